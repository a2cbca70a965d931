/*
 * Records a yield-estimate log entry as JSON and reads it back. Device, user, cultivar, date,
 * version and device-id fields take their defaults from global view-model and context state when
 * an instance is built, while the measurement fields come from the caller. ObjectToGson merges
 * this instance's context fields with another instance's measurements into one JSON string marked
 * as delayed, and gsonToObject parses such a string back into an instance.
 */
package br.com.prinotra.biotrigo.features.log.models

import android.os.Build

import br.com.prinotra.biotrigo.features.access.views.userVM
import br.com.prinotra.biotrigo.features.calculator.views.calculatorCategoryVM
import br.com.prinotra.biotrigo.features.log.view_models.sdf
import br.com.prinotra.biotrigo.features.posts.views.context
import br.com.prinotra.biotrigo.util.DeviceMethods

import com.google.firebase.firestore.util.Assert.hardAssert
import com.google.gson.Gson

import java.util.Date

/**
 * Defaults are read at construction, so cultivarId and cultivarDescription reflect whichever
 * cultivar calculatorCategoryVM holds at that moment, and version and deviceId stay null while
 * context is null.
 */
data class LogYieldEstimate(
    val device: String? = Build.MANUFACTURER + " " + Build.MODEL,
    val os: Int? = Build.VERSION.SDK_INT,
    val userId: Int? = userVM.user.id,
    val platform: String? = "Android",
    val type: String? = null,
    val commodity: String? = null,
    var cultivarId: Int? = calculatorCategoryVM.cultivarSelected?.id,
    var cultivarDescription: String? = calculatorCategoryVM.cultivarSelected?.title,
    val thousandKernelWeight: Float? = null,
    val spacing: Float? = null,
    val spikes: Float? = null,
    val grains: Float? = null,
    val loss: Float? = null,
    val resultHectare: Float? = null,
    val logDelayed: Boolean? = null,
    val deviceDate: String? = sdf.format(Date()),
    val version: String? = context?.let { DeviceMethods().getApkVersion(it) },
    val deviceId: String? = context?.let { DeviceMethods().getDeviceId(it) }
) {
    // The receiver supplies device, os, userId, platform, the cultivar fields, deviceDate, version
    // and deviceId, while logYield supplies type, commodity and the five measurement values.
    fun ObjectToGson(logYield: LogYieldEstimate): String {
        // logDelayed is passed as true whatever logYield carries, so a log built with logDelayed =
        // false or null still serialises with logDelayed true.
        val toJson = Gson().toJson(
            LogYieldEstimate(
                device, os, userId, platform, logYield.type, logYield.commodity,
                cultivarId, cultivarDescription, logYield.thousandKernelWeight, logYield.spacing,
                logYield.spikes, logYield.grains, logYield.loss, logYield.resultHectare,
                true, deviceDate, version, deviceId
            )
        )
        // The message string is assembled from the same merged values, except that it shows
        // logYield's own logDelayed rather than the forced true.
        hardAssert(
            true, toJson, " (\"" +
                    "device: $device, " +
                    "userId: $userId," +
                    "os: $os, " +
                    "platform: $platform, " +
                    "type:${logYield.type}, \n " +
                    "            commodity: ${logYield.commodity}," +
                    "cultivarID: $cultivarId, " +
                    "cultivarDescription: $cultivarDescription, " +
                    "thousandKernelWeight: ${logYield.thousandKernelWeight}, \n " +
                    "            spacing: ${logYield.spacing}, " +
                    "spikes: ${logYield.spikes}, " +
                    "grains: ${logYield.grains}," +
                    " loss: ${logYield.loss}," +
                    " resultHectare: ${logYield.resultHectare}, \n " +
                    "            logDelayed: ${logYield.logDelayed}," +
                    " deviceDate: $deviceDate, version: $version, deviceId: $deviceId " +
                    "\")"
        )
        // Returns the JSON text, and neither the receiver nor logYield is modified.
        return toJson
    }

    // The result comes entirely from jsonString, and the receiver's fields feed only the message
    // string below.
    fun gsonToObject(jsonString: String): LogYieldEstimate {
        // Gson builds a new instance, not the receiver, with field values taken from the JSON keys
        // matching each property name.
        val logYield = Gson().fromJson(jsonString, LogYieldEstimate::class.java)
        // This message lists the receiver's fields, not those of the parsed logYield, so the two
        // can differ.
        hardAssert(
            true, jsonString, " (\"" +
                    "device: $device, " +
                    "userId: $userId," +
                    "os: $os, " +
                    "platform: $platform, " +
                    "type: $type, \n " +
                    "            commodity: $commodity," +
                    "cultivarID: $cultivarId, " +
                    "cultivarDescription: $cultivarDescription, " +
                    "thousandKernelWeight: $thousandKernelWeight, \n " +
                    "            spacing: $spacing, " +
                    "spikes: $spikes, " +
                    "grains: $grains," +
                    " loss: $loss," +
                    " resultHectare: $resultHectare, " +
                    "logDelayed: $logDelayed \n " +
                    "            deviceDate: $deviceDate, " +
                    "version: $version, deviceId: $deviceId \")"
        )
        return logYield
    }
}
