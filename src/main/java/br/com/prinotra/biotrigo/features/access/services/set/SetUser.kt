/*
 * Declares the registration endpoint with a lazily built, shared Retrofit client.
 */
package br.com.prinotra.biotrigo.features.access.services.set

import br.com.prinotra.biotrigo.features.access.models.User
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Registers the given user; the answer is the stored account, or HTTP 400 when the e-mail is
 * already registered.
 */
interface SetUser {

    /**
     * Returning Response<User> lets the caller read the 400 for a taken e-mail from code() instead
     * of catching it; body() is null then. Gson omits the User's null fields from the body.
     */
    @POST("set/user.php")
    suspend fun setUser(@Body user: User): Response<User>

    companion object {

        private var apiService: SetUser? = null

        fun getInstance(): SetUser {
            // Built once on first use and then shared.
            if (apiService == null) {
                apiService = Retrofit.Builder()
                    .baseUrl("https://app.example/austn/api/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(SetUser::class.java)
            }
            return apiService!!
        }
    }
}
