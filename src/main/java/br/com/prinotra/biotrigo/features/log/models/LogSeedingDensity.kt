/*
 * Records one seeding-density calculation as a log entry and turns it into JSON and back with
 * Gson. The constructor defaults fill in device, OS, user, selected cultivar, timestamps, app
 * version and device id from app-wide state when an instance is built. ObjectToGson takes those
 * context fields from the receiver and the calculation fields from its argument. gsonToObject
 * rebuilds an entry from JSON.
 */
package br.com.prinotra.biotrigo.features.log.models

import android.os.Build
import br.com.prinotra.biotrigo.features.access.views.userVM
import br.com.prinotra.biotrigo.features.calculator.views.calculatorCategoryVM
import br.com.prinotra.biotrigo.features.log.view_models.sdf
import br.com.prinotra.biotrigo.features.posts.views.context
import br.com.prinotra.biotrigo.util.DeviceMethods
import com.google.firebase.firestore.util.Assert
import com.google.gson.Gson
import java.util.Date

/**
 * The defaults read userVM.user, calculatorCategoryVM.cultivarSelected, sdf and context when an
 * instance is created, so they reflect the state at that moment. date and deviceDate are formatted
 * from separate Date() calls. version and deviceId are null while context is null.
 */
data class LogSeedingDensity(
    val device:String? = Build.MANUFACTURER + " " + Build.MODEL,
    val os:Int? = Build.VERSION.SDK_INT,
    val platform:String? = "Android",
    val userId:Int? = userVM.user.id,
    var type: String? = null,
    val commodity: String? = null,
    var cultivarId : Int? = calculatorCategoryVM.cultivarSelected?.id,
    var cultivarDescription: String? = calculatorCategoryVM.cultivarSelected?.title,
    var spacing: Float? = null,
    var plantPopulation: Float? = null,
    var thousandKernelWeight: Float? = null,
    var date: String? = sdf.format(Date()),
    var germination: Float? = null,
    var pureSeeds: Float? = null,
    var correction: Float? = null,
    var resultHectare: Float? = null,
    var resultLinear: Float? = null,
    var logDelayed: Boolean? = false,
    val deviceDate: String? = sdf.format(Date()),
    val version: String? = context?.let { DeviceMethods().getApkVersion(it) },
    val deviceId: String? = context?.let { DeviceMethods().getDeviceId(it) },
    val message: String? = null){
    // Builds a new entry that mixes two sources. The receiver supplies device, user, cultivar,
    // date, version, deviceId and message; logDensity supplies type, commodity and the numeric
    // inputs and results. Any type or numbers set on the receiver are ignored, and logDelayed is
    // written as true whatever either object holds.
    fun ObjectToGson(logDensity: LogSeedingDensity):String{
        val jsonLog = Gson().toJson(LogSeedingDensity(
            device = device,
            os = os,
            platform = platform,
            userId = userId,
            type = logDensity.type,
            commodity = logDensity.commodity,
            cultivarId= cultivarId,
            cultivarDescription = cultivarDescription,
            spacing = logDensity.spacing,
            plantPopulation = logDensity.plantPopulation,
            thousandKernelWeight = logDensity.thousandKernelWeight,
            date= date,
            germination = logDensity.germination,
            pureSeeds = logDensity.pureSeeds,
            correction = logDensity.correction,
            resultHectare = logDensity.resultHectare,
            resultLinear = logDensity.resultLinear,
            logDelayed = true,
            deviceDate = deviceDate,
            version = version,
            deviceId = deviceId,
            message = message
        ))
        // The condition is the literal true, so this call does not throw, and jsonLog is returned
        // unchanged.
        Assert.hardAssert(true, jsonLog,"(\"device: $device,os: $os,platform: $platform, userId: $userId,\n" +
                "              type: ${logDensity.type}, commodity: ${logDensity.commodity},cultivarID: $cultivarId, cultivarDescription: $cultivarDescription, spacing: ${logDensity.spacing}, \n" +
                "              plantPopulation: ${logDensity.plantPopulation}, thousandKernelWeight: ${logDensity.thousandKernelWeight}, date: $date, germination: ${logDensity.germination}, \n" +
                "              pureSeeds ${logDensity.pureSeeds}, correction: ${logDensity.correction},resultHectare: ${logDensity.resultHectare}, resultLinear: ${logDensity.resultLinear}, logDelayed: true},\n" +
                "              deviceDate: $deviceDate, version: $version, deviceId: $deviceDate, message: $message  \")")
        return jsonLog

    }
    // The result comes only from jsonString; the receiver's fields appear only in the assert
    // message. Every constructor parameter has a default, so Kotlin provides a no-argument
    // constructor that Gson can use. Keys missing from the JSON keep the defaults of the device
    // and user at parse time, not the values from when the entry was logged.
    fun gsonToObject(jsonString: String):LogSeedingDensity{
        val jsonObject = Gson().fromJson(jsonString,LogSeedingDensity::class.java)
        Assert.hardAssert(true,jsonString,"(\"device: $device,os: $os,platform: $platform, userId: $userId,\n" +
                "              type: $type, commodity: $commodity,cultivarID: $cultivarId, cultivarDescription: $cultivarDescription, spacing: $spacing, \n" +
                "              plantPopulation: $plantPopulation, thousandKernelWeight: $thousandKernelWeight, date: $date, germination: $germination, \n" +
                "              pureSeeds $pureSeeds, correction: $correction,resultHectare: $resultHectare, resultLinear: $resultLinear, logDelayed: $logDelayed,\n" +
                "              deviceDate: $deviceDate, version: $version, deviceId: $deviceDate, message: $message  \")")

        return jsonObject
    }
}
