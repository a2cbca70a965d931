/*
 * Declares the account deletion request endpoint with its own lazily built Retrofit client,
 * separate from those of the other access services.
 */
package br.com.prinotra.biotrigo.features.access.services.set

import br.com.prinotra.biotrigo.features.access.models.User
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Asks for the deletion of the account with the given id and answers an empty account, which
 * signs the user out; an unknown account is an HTTP error (404), which the call throws.
 */
interface SetAccountDeleteRequest {

    /**
     * Gson leaves null fields out of the body, so a User holding only its id sends just that.
     * Connection failures throw IOException alongside the HTTP errors.
     */
    @POST("set/account_delete_request.php")
    suspend fun setAccountDeleteRequest(@Body user: User): User

    companion object {

        private var apiService: SetAccountDeleteRequest? = null

        fun getInstance(): SetAccountDeleteRequest {
            // Built once on first use and then shared.
            if (apiService == null) {
                apiService = Retrofit.Builder()
                    .baseUrl("https://app.example/austn/api/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(SetAccountDeleteRequest::class.java)
            }
            return apiService!!
        }
    }
}
