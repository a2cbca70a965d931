/*
 * Performs blocking HTTP GETs and returns the body as a UTF-8 string. GetHTTPData, GetResult and
 * JSONParser all go through the package-private read, which reports any failure twice: as a null
 * result and by raising AppDelegate's connection-error flag, which the screens check after a fetch
 * and reset.
 */
package br.com.prinotra.biotrigo.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET of a text reply.
 */
public class HTTPDataHandler {

	/**
	 * Returns the body of a 200 reply, or null when the request fails; a failure sets
	 * AppDelegate's connection-error flag.
	 */
	public String GetHTTPData(String urlString) {
		return read(urlString, null);
	}

	static String read(String urlString, String accept) {
		HttpURLConnection con = null;
		try {
			con = (HttpURLConnection) new URL(urlString).openConnection();
			con.setConnectTimeout(15000);
			con.setReadTimeout(30000);
			if (accept != null) {
				con.setRequestProperty("Accept", accept);
			}
			// Any status but 200, for example 404 or 500, is turned into an exception so it takes
			// the same failure path as a network error.
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new java.io.IOException("HTTP " + con.getResponseCode());
			}
			InputStream in = con.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			AppDelegate.getInstance().setErroConexao(true);
			return null;
		} finally {
			// Runs on success and on failure, so the connection is released either way.
			if (con != null) {
				con.disconnect();
			}
		}
	}
}
