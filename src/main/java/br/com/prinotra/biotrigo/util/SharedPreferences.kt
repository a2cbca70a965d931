/*
 * Stores single strings in the activity's private preferences and string lists as Gson JSON in the
 * "saveData" file. That file is opened from the imported context when the class is constructed.
 * Saving a list replaces the whole JSON stored under its key.
 */
package br.com.prinotra.biotrigo.util

import android.app.Activity
import android.content.Context

import br.com.prinotra.biotrigo.features.posts.views.context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SharedPreferences {
    /**
     * Null when context is null, which turns the list save into a no-op and the list
     * read into an empty list.
     */
    private val sharedPreferences = context?.getSharedPreferences("saveData",Context.MODE_PRIVATE)
    private val gson = Gson()

    fun savePreferenceString(activity: Activity, key: String, value: String) {
        val preferences = activity.getPreferences(Context.MODE_PRIVATE) ?: return
        val editor = preferences.edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun getPreferenceString(activity: Activity, key: String): String? {
        val preferences = activity.getPreferences(Context.MODE_PRIVATE) ?: return null
        // A missing key yields "", and null comes back only when no preferences object is
        // available.
        return preferences.getString(key, "")
    }

    fun saveArrayList(key: String, list: ArrayList<String>) {
        val jsonString = gson.toJson(list)
        sharedPreferences?.edit()?.putString(key, jsonString)?.apply()
    }

    fun getArrayList(key: String): ArrayList<String> {
        val jsonString = sharedPreferences?.getString(key, null)
        // The TypeToken keeps the generic type so that Gson builds an ArrayList<String>.
        val type = object : TypeToken<ArrayList<String>>() {}.type
        // A missing key gives null JSON, and Gson returns null for that, so an empty list is
        // returned.
        return gson.fromJson(jsonString, type) ?: ArrayList()
    }
}
