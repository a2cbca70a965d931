/*
 * Declares a Retrofit service for a GET of the countries list. Its companion builds the client
 * once and hands out the same instance afterwards.
 */
package br.com.prinotra.biotrigo.base.main.services.get

import br.com.prinotra.biotrigo.base.main.models.Country
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

interface GetCountries {
    @GET("get/countries.php")
    suspend fun getCountries(): List<Country>

    companion object {
        // Null until the first getInstance call; later calls return this cached proxy.
        var apiService: GetCountries? = null
        fun getInstance(): GetCountries {
            if (apiService == null) {
                apiService = Retrofit.Builder()
                    .baseUrl("https://app.example/austn/api/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(GetCountries::class.java)
            }
            return apiService!!
        }
    }
}
