/*
 * Retrofit service for yield-estimate logs that POSTs a LogYieldEstimate as a Gson-encoded body to
 * set/log.php from a coroutine and reads the reply back as LogYieldEstimate.
 */
package br.com.prinotra.biotrigo.features.log.services

import br.com.prinotra.biotrigo.features.log.models.LogYieldEstimate
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

// Log de ação
// Calculadora de dados de plantio
interface SetLogYieldEstimate {
    @POST("set/log.php")
    suspend fun setLogYieldEstimate(@Body logYieldEstimate: LogYieldEstimate): Response<LogYieldEstimate>

    companion object {
        // Public, mutable cache shared by every read of instance; whatever is stored here is
        // handed out instead of a new client.
        var apiService: SetLogYieldEstimate? = null

        val instance: SetLogYieldEstimate?
            get() {
                if (apiService == null) {
                    val retrofit: Retrofit = Retrofit.Builder()
                        .baseUrl("https://app.example/austn/api/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                    apiService = retrofit.create(SetLogYieldEstimate::class.java)
                }
                // Asserted non-null after the lazy build above, while the declared type stays
                // SetLogYieldEstimate?, so callers must still handle null.
                return apiService!!
            }
    }
}
