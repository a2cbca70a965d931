/*
 * A sealed, closed set of post category kinds, each a singleton object built with its own tag
 * string.
 */
package br.com.prinotra.biotrigo.features.posts.models

/**
 * Being sealed, a when over these types can cover every case without an else.
 */
sealed class PostCategoryType(tag: String) {

    object CategoryNews : PostCategoryType("news")
    object CategoryMagazine : PostCategoryType("magazine")
    object CategoryPodcasts : PostCategoryType("podcasts")
    object CategoryEvents : PostCategoryType("events")
    object CategoryArticles : PostCategoryType("articles")
    object CategoryVideos : PostCategoryType("videos")
    object CategoryNotifications : PostCategoryType("notifications")

}
