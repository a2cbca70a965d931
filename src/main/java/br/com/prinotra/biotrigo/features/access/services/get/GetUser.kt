/*
 * Declares the sign-in endpoint with a lazily built, shared Retrofit client that uses Gson to
 * convert both the User body and the reply.
 */
package br.com.prinotra.biotrigo.features.access.services.get

import br.com.prinotra.biotrigo.features.access.models.User
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Signs in: the server answers the account whose e-mail and MD5 password match the given
 * user, and an HTTP error (401) otherwise, which the call throws.
 */
interface GetUser {

    /**
     * Gson leaves null fields out of the body, so a User holding only email and password sends
     * just those two.
     */
    @POST("get/user.php")
    suspend fun getUser(@Body user: User): User

    companion object {

        private var apiService: GetUser? = null

        fun getInstance(): GetUser {
            // Built once on first use and then shared.
            if (apiService == null) {
                apiService = Retrofit.Builder()
                    .baseUrl("https://app.example/austn/api/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(GetUser::class.java)
            }
            return apiService!!
        }
    }
}
