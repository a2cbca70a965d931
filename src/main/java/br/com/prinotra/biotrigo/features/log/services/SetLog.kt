/*
 * Declares a suspend Retrofit call that POSTs a Gson-serialized Log to set/log.php and parses the
 * reply back into a Log. instance builds the client on first use and reuses it afterwards.
 */
package br.com.prinotra.biotrigo.features.log.services

import br.com.prinotra.biotrigo.features.log.models.Log
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

interface SetLog {
    @POST("set/log.php")
    suspend fun setLog(@Body log: Log): Response<Log>

    companion object {
        // Cache for instance; any non-null value assigned here is returned without building a
        // client.
        var apiService: SetLog? = null

        val instance: SetLog?
            get() {
                if (apiService == null) {
                    val retrofit: Retrofit = Retrofit.Builder()
                        .baseUrl("https://app.example/austn/api/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                    apiService = retrofit.create(SetLog::class.java)
                }
                return apiService
            }
    }
}
