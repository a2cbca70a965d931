/*
 * Fetches text through HTTPDataHandler.read and parses it with org.json; the two public methods
 * differ only in whether an Accept: application/json header is sent.
 */
package br.com.prinotra.biotrigo.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a URL and parses its reply as a JSON object.
 */
public class JSONParser {

	/**
	 * Returns null when the request fails (the connection-error flag is then set) or when the
	 * reply is not a JSON object.
	 */
	public JSONObject getJSONFromUrl(String url) {
		return parse(HTTPDataHandler.read(url, null));
	}

	/**
	 * The same for the REST services, which are asked for JSON explicitly.
	 */
	public JSONObject getJSONFromUrlPBA(String url) {
		return parse(HTTPDataHandler.read(url, "application/json"));
	}

	private JSONObject parse(String content) {
		if (content == null) {
			return null;
		}
		try {
			// A reply whose top level is an array or plain text throws JSONException and so yields
			// null.
			return new JSONObject(content);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
