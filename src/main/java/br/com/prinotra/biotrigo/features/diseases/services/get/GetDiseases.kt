/*
 * Declares a Retrofit endpoint that returns the disease list decoded by Gson, along with a lazily
 * built shared client instance.
 */
package br.com.prinotra.biotrigo.features.diseases.services.get

import br.com.prinotra.biotrigo.features.diseases.models.Disease

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

interface GetDiseases {
    @GET("get/diseases.php")
    suspend fun getDiseases():  List<Disease>

    companion object {
        var apiService: GetDiseases? = null

        // Builds the client only on the first call. Later calls return the cached apiService,
        // which is public and can be replaced.
        fun getInstance() : GetDiseases {
            if (apiService == null) {
                apiService = Retrofit.Builder()
                    .baseUrl("https://wheat-api.example/austn/api/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(GetDiseases::class.java)
            }
            return apiService!!
        }
    }
}
