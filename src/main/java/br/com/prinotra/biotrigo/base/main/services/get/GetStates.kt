/*
 * Same shape as GetCountries but for states: a suspend GET decoded by Gson into a List<State>,
 * served from a lazily built shared instance.
 */
package br.com.prinotra.biotrigo.base.main.services.get

import br.com.prinotra.biotrigo.base.main.models.State
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

interface GetStates {
    @GET("get/states.php")
    suspend fun getStates(): List<State>

    companion object {
        var apiService: GetStates? = null
        // Builds the Retrofit client on the first call with the Gson converter, so the JSON array
        // decodes into State objects.
        fun getInstance(): GetStates {
            if (apiService == null) {
                apiService = Retrofit.Builder()
                    .baseUrl("https://app.example/austn/api/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(GetStates::class.java)
            }
            return apiService!!
        }
    }
}
