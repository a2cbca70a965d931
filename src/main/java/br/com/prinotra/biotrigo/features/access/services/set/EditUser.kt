/*
 * Declares the account edit endpoint with a lazily built, shared Retrofit client.
 */
package br.com.prinotra.biotrigo.features.access.services.set

import br.com.prinotra.biotrigo.features.access.models.User
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Saves the changed fields of the account with the given id and answers the stored account.
 */
interface EditUser {

    /**
     * Response<User> keeps HTTP failures from throwing, so the caller checks isSuccessful and
     * reads body(), which is null on an error. Gson omits null fields, so only the fields set on
     * the User are sent.
     */
    @POST("edit/user.php")
    suspend fun editUser(@Body user: User): Response<User>

    companion object {

        private var apiService: EditUser? = null

        fun getInstance(): EditUser {
            // Built once on first use and then shared.
            if (apiService == null) {
                apiService = Retrofit.Builder()
                    .baseUrl("https://app.example/austn/api/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(EditUser::class.java)
            }
            return apiService!!
        }
    }
}
