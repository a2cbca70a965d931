/*
 * Downloads a URL with HttpURLConnection and decodes the body with BitmapFactory on the calling
 * thread; the screens call it from AsyncTask background work.
 */
package br.com.prinotra.biotrigo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image.
 */
public class GetImage {

	/**
	 * Returns the decoded image, or null when it cannot be downloaded or decoded.
	 */
	public static Bitmap downloadImage(String url) {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			// Timeouts are in milliseconds, 15 s to connect and 30 s to read; either one running
			// out ends in the null return.
			con.setConnectTimeout(15000);
			con.setReadTimeout(30000);
			InputStream in = con.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			con.disconnect();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
