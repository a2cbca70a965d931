/*
 * Declares the password recovery endpoint with a lazily built, shared Retrofit client.
 */
package br.com.prinotra.biotrigo.features.access.services.set

import br.com.prinotra.biotrigo.features.access.models.User
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Asks for a password recovery e-mail for the account with the given e-mail and answers an empty
 * account; HTTP 400 when no account has it.
 */
interface SetRecoverAccountPassword {

    /**
     * Response<User> keeps the 400 from throwing, so the caller tells an unknown e-mail from
     * success by code() or isSuccessful, and body() is null on the error. A User with only its
     * e-mail sends only that field, since Gson skips nulls.
     */
    @POST("set/recover_password.php")
    suspend fun setRecoverAccountPassword(@Body user: User): Response<User>

    companion object {

        private var apiService: SetRecoverAccountPassword? = null

        fun getInstance(): SetRecoverAccountPassword {
            // Built once on first use and then shared.
            if (apiService == null) {
                apiService = Retrofit.Builder()
                    .baseUrl("https://app.example/austn/api/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(SetRecoverAccountPassword::class.java)
            }
            // Non-null here because the branch above sets it on the first call.
            return apiService!!
        }
    }
}
