/*
 * Looks up the platform's status_bar_height dimension by name through the held context;
 * getIdentifier gives 0 when it is absent, and then 0 pixels is returned.
 */
package br.com.prinotra.biotrigo.util;

import android.content.Context;

/**
 * Screen dimensions the layouts need.
 */
public class DimensionMethods {

	private Context context;

	public DimensionMethods(Context context) {
		this.context = context;
	}

	/**
	 * The status bar height in pixels, 0 when the system does not tell it.
	 */
	public int getStatusBarHeight() {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}
}
