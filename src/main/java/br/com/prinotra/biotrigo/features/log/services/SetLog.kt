package br.com.prinotra.biotrigo.features.log.services

import br.com.prinotra.biotrigo.features.log.models.Log
import br.com.prinotra.biotrigo.features.posts.views.logVM
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Posts a generic Log to the same endpoint as the calculator-specific log services.
 */
interface SetLog {
    @POST("set/log.php")
    suspend fun setLog(@Body log: Log): Response<Log>

    companion object {
        // Built once, then shared by every later call.
        var apiService: SetLog? = null

        // Returns null while the log view model has sending disabled
        val instance: SetLog?
            get() {
                // The client is only built while logVM.send is false, so it can stay unbuilt for a
                // long time.
                if (apiService == null && !logVM.send) {
                    val retrofit: Retrofit = Retrofit.Builder()
                        .baseUrl("https://app.example/austn/api/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                    apiService = retrofit.create(SetLog::class.java)
                }
                // Whenever logVM.send is true this returns null, even if a client was built
                // earlier.
                return if (!logVM.send) {
                    apiService!!
                } else {
                    null
                }
            }
    }
}
