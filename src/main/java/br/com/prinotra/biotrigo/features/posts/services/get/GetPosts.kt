/*
 * Declares a Retrofit service that fetches posts from get/posts.php, sending the requested type as
 * the type query parameter. Gson converts the JSON array it returns into Post objects.
 */
package br.com.prinotra.biotrigo.features.posts.services.get

import br.com.prinotra.biotrigo.features.posts.models.Post
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface GetPosts {
    @GET("get/posts.php")
    suspend fun getPosts(@Query("type") type: String): List<Post>
    companion object {
        var apiService: GetPosts? = null
        // Builds the client on the first call and keeps it in apiService, so later calls reuse the
        // same instance.
        fun getInstance(): GetPosts {
                if (apiService == null) apiService =
                    Retrofit.Builder().baseUrl("https://service.example/api/")
                        .addConverterFactory(GsonConverterFactory.create()).build()
                        .create(GetPosts::class.java)
                return apiService!!
            }
    }
}
