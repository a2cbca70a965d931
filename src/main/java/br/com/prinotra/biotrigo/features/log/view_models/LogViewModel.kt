/*
 * Builds usage logs of three kinds (general events, yield estimates and seeding densities), posts
 * them to remote services and keeps the copy each service returns. The get methods only assemble
 * model objects. Assigning to log, logSeedingDensity or logYieldEstimate does not store the value;
 * it launches a request in viewModelScope. Only a 200 response replaces the backing field, so the
 * getter returns the previous value until that coroutine finishes. Exceptions end up in
 * errorMessage, a Compose state, and the send flags are plain booleans that clearSend resets
 * together.
 */
package br.com.prinotra.biotrigo.features.log.view_models

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.prinotra.biotrigo.features.access.view_models.UserState
import br.com.prinotra.biotrigo.features.log.models.Log
import br.com.prinotra.biotrigo.features.log.models.LogSeedingDensity
import br.com.prinotra.biotrigo.features.log.models.LogYieldEstimate
import br.com.prinotra.biotrigo.features.log.services.SetLog
import br.com.prinotra.biotrigo.features.log.services.SetLogSeedingDensity
import br.com.prinotra.biotrigo.features.log.services.SetLogYieldEstimate
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * Month is written without zero padding and hours on a 24-hour clock; every yield log built here
 * takes its dateTime from this one shared formatter.
 */
val sdf = SimpleDateFormat("yyyy/M/dd HH:mm:ss")

class LogViewModel : ViewModel() {
    // These flags are plain vars with no observers. clearSend resets these eight, but not changed,
    // send or shouldSendN.
    var sendCultivar = false
    var sendDisease = false
    var sendAccount = false
    var sendLogin = false
    var sendCountry = false
    var commodityChanged = false
    var indexChanged = false
    var sendCalculator = false


    // The backing fields are public, so writing _log directly skips the request that assigning log
    // starts.
    var _log: Log = Log()
    var _logYield : LogYieldEstimate = LogYieldEstimate()
    var _logDensity: LogSeedingDensity = LogSeedingDensity()

    // The state starts at UserState.Default, and no code in this class moves it; state is its
    // read-only view.
    private val _state = MutableStateFlow<UserState>(UserState.Default)
    // Holds the message of the latest exception and is never cleared here, so an old error
    // survives a later success. A null message becomes the text "null".
    var errorMessage: String by mutableStateOf("")
    val state = _state.asStateFlow()

    var changed = false
    // Each getYieldData or getDensityLog call overwrites these, so only the most recently built
    // log is kept.
    var dataOfYield: LogYieldEstimate = LogYieldEstimate()
    var dataOfDensity: LogSeedingDensity = LogSeedingDensity()
    var send = false
    var shouldSendN: Boolean = true

    var log: Log
        get() = _log
        // The JvmName avoids a JVM signature clash with the setLog(Log) method. Assignment returns
        // at once, and _log changes later or not at all.
        @JvmName("sendLog") set(value) = setLog(value)

    var logSeedingDensity: LogSeedingDensity
        get() = _logDensity
        @JvmName("sendLogSeedingDensity") set(value) = setLogSeedingDensity(value)

    var logYieldEstimate: LogYieldEstimate
        get() = _logYield
        @JvmName("sendLogYieldEstimate") set(value) = setLogYieldEstimate(value)

    fun clearSend() {
        sendCultivar = false
        sendDisease = false
        sendAccount = false
        sendLogin = false
        sendCountry = false
        commodityChanged = false
        indexChanged = false
        sendCalculator = false
    }


    // The context is unused; every other Log field keeps its default.
    fun getLogData(context: Context?, type: String, contentId: Int? = null): Log {
        return Log(type = type, contentId = contentId)
    }

    fun getYieldData(
        context: Context,
        type: String,
        commodity: String,
        thousandKernelWeight: Float,
        spacing: Float,
        spikes: Float,
        grains: Float,
        losses: Float,
        result: Float
    ): LogYieldEstimate {
        // The timestamp is taken when the log is built, not when it is sent, and logDelayed
        // starts false.
        val dateString = sdf.format(Date())
        dataOfYield =
        LogYieldEstimate(
            type = type,
            commodity = commodity,
            thousandKernelWeight = thousandKernelWeight,
            spacing = spacing,
            spikes = spikes,
            grains = grains,
            loss = losses,
            resultHectare = result,
            logDelayed = false,
            deviceDate = dateString)
        return dataOfYield
    }

    fun getDensityLog(
        context: Context,
        type: String,
        commodity: String,
        spacing: Float,
        plantPopulation: Float,
        thousandKernelWeight: Float,
        germination: Float,
        pureSeeds: Float,
        correction: Float,
        resultHectare: Float,
        resultLinear: Float,
    ): LogSeedingDensity {
        // This log gets no deviceDate or logDelayed value here: their defaults stay.
        dataOfDensity =
        LogSeedingDensity(
            type = type,
            commodity = commodity,
            spacing = spacing,
            plantPopulation = plantPopulation,
            thousandKernelWeight = thousandKernelWeight,
            germination = germination,
            pureSeeds = pureSeeds,
            correction = correction,
            resultHectare = resultHectare,
            resultLinear = resultLinear
        )
        return dataOfDensity
    }

    // The activeNetwork call needs API 23.
    @RequiresApi(Build.VERSION_CODES.M)
    fun networkAvailable(context: Context): Boolean {
        val mgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // With no active network the capabilities are null and the result is false. A network with
        // none of these three transports also gives false.
        return mgr.getNetworkCapabilities(mgr.activeNetwork)?.run {
            when {
                hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        } ?: false
    }

    fun setLog(LogT: Log) {

        // The coroutine is cancelled when the ViewModel is cleared, which drops any request still
        // in flight.
        viewModelScope.launch {
            var response: Response<Log>? = null
            // If instance is null, response stays null and the method ends without setting
            // errorMessage.
            val instance = SetLog.instance
            android.util.Log.d("LOGTYPE", "type: ${LogT.type }           id: ${LogT.contentId}")
            try {
                response = instance?.setLog(LogT)
            } catch (e: Exception) {
                errorMessage = e.message.toString()
                // This return leaves only the coroutine. The second try is skipped, so _log is
                // unchanged.
                return@launch
            }
            try {
                // Any status other than 200, including other 2xx codes, leaves _log as it was. An
                // empty 200 body makes the !! throw, and that exception is caught below.
                if (response != null && response.code() == 200) {
                    _log = response.body()!!
                }
            } catch (e: Exception) {
                errorMessage = e.message.toString()
            }
        }
    }

    fun setLogSeedingDensity(LogT: LogSeedingDensity) {
        var response: Response<LogSeedingDensity>
        viewModelScope.launch {
            val instance = SetLogSeedingDensity.instance!!
            try {
                response = instance.setLogSeedingDensity(LogT)
                // The !! on an empty 200 body throws inside this try, so its message reaches
                // errorMessage and _logDensity keeps its old value.
                if (response.code() == 200) {
                    _logDensity = response.body()!!
                }
            } catch (e: Exception) {
                errorMessage = e.message.toString()
            }
        }
    }

    fun setLogYieldEstimate(LogT: LogYieldEstimate) {
        var response: Response<LogYieldEstimate>
        viewModelScope.launch {
            val instance = SetLogYieldEstimate.instance!!
            try {
                response = instance.setLogYieldEstimate(LogT)
                // Follows the same rule as the density request: only a 200 with a body replaces
                // _logYield.
                if (response.code() == 200) {
                    _logYield = response.body()!!
                }
            } catch (e: Exception) {
                errorMessage = e.message.toString()
            }
        }
    }
}
