/*
 * Reads the app's version name and the device's Android id from the system, returning an empty
 * string instead of null so callers can concatenate them without checks.
 */
package br.com.prinotra.biotrigo.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * Facts about the installed app and the device, sent with the logs and the catalogue requests.
 */
class DeviceMethods {

    /**
     * The app's version name from the package manager, e.g. "1.0".
     */
    fun getApkVersion(context: Context): String {
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    /**
     * The device's Android id, which stays the same for this app on this device.
     */
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }
}
