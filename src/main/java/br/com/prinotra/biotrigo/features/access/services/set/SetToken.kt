/*
 * Declares the push-token registration endpoint with a lazily built, shared Retrofit client; its
 * body is a Token, not a User.
 */
package br.com.prinotra.biotrigo.features.access.services.set

import br.com.prinotra.biotrigo.features.access.models.Token
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Registers the device's push token for the user in it; the answer echoes the token.
 */
interface SetToken {

    /**
     * Response<Token> turns HTTP errors into a status the caller checks rather than an exception.
     * Network failures still throw IOException.
     */
    @POST("set/token.php")
    suspend fun setToken(@Body token: Token): Response<Token>

    companion object {

        private var apiService: SetToken? = null

        fun getInstance(): SetToken {
            // Built once on first use and then shared.
            if (apiService == null) {
                apiService = Retrofit.Builder()
                    .baseUrl("https://app.example/austn/api/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(SetToken::class.java)
            }
            return apiService!!
        }
    }
}
