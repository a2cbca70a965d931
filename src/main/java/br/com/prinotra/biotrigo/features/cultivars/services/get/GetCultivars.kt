/*
 * Declares a Retrofit endpoint that returns cultivar categories parsed by Gson, with a companion
 * that lazily builds one shared client in getInstance and lets setApiService replace or clear it.
 */
package br.com.prinotra.biotrigo.features.cultivars.services.get

import br.com.prinotra.biotrigo.features.cultivars.models.CultivarCategory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header

interface GetCultivars {

    /**
     * This path resolves against the base URL given in getInstance.
     */
    @GET("get/cultivars.php")
    suspend fun getCultivars(
        @Header("X-App-Version") appVersion: String
    ): List<CultivarCategory>

    companion object {

        private var apiService: GetCultivars? = null

        fun getApiService(): GetCultivars? {
            return apiService
        }

        fun setApiService(apiService: GetCultivars?) {
            this.apiService = apiService
        }
        fun getInstance(): GetCultivars {

            // Any null value, including one cleared through setApiService, makes the next call
            // build a new client.
            if (apiService == null) {
                apiService = Retrofit.Builder()
                    .baseUrl("https://app-backend.example/austn/api/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(GetCultivars::class.java)
            }

            return apiService!!
        }

    }

}
