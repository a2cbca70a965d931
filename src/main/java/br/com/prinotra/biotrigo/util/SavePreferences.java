/*
 * Each call opens an editor on the default preferences, stores one boolean or string under the key
 * and writes it with commit, which blocks until the value is written to disk.
 */
package br.com.prinotra.biotrigo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Writes values to the app's default SharedPreferences (read back by the login and account screens).
 */
public class SavePreferences {

	public void SavePreferencesBoolean(String key, boolean value, Context context) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public void SavePreferencesString(String key, String value, Context context) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putString(key, value);
		editor.commit();
	}
}
