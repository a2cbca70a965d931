/*
 * Retrofit service that posts a LogSeedingDensity to the same set/log.php path as SetLog, through
 * a suspend call with a Gson-encoded body, and parses the reply into LogSeedingDensity.
 */
package br.com.prinotra.biotrigo.features.log.services

import br.com.prinotra.biotrigo.features.log.models.LogSeedingDensity
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

// Log de ação
// Calculadora de densidade e sementeira
interface SetLogSeedingDensity {
    @POST("set/log.php")
    suspend fun setLogSeedingDensity(@Body logSeedingDensity: LogSeedingDensity): Response<LogSeedingDensity>

    companion object {
        var apiService: SetLogSeedingDensity? = null

        val instance: SetLogSeedingDensity?
            get() {
                // A client is built only while apiService is null; later calls return the cached
                // service.
                if (apiService == null) {
                    val retrofit: Retrofit = Retrofit.Builder()
                        .baseUrl("https://app.example/austn/api/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                    apiService = retrofit.create(SetLogSeedingDensity::class.java)
                }
                // Asserted non-null after the build above, yet the declared type stays nullable,
                // so callers still receive SetLogSeedingDensity?.
                return apiService!!
            }
    }
}
