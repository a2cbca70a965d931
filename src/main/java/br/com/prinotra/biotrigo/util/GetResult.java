/*
 * Wraps HTTPDataHandler.read without an Accept header and turns its null failure result into an
 * empty string for callers that expect text.
 */
package br.com.prinotra.biotrigo.util;

/**
 * Reads the reply of a service call that answers with plain text.
 */
public class GetResult {

	/**
	 * Returns the reply body, or "" when the request fails (the connection-error flag is then set).
	 */
	public String getRESTFileContent(String url) {
		String content = HTTPDataHandler.read(url, null);
		return content != null ? content : "";
	}
}
