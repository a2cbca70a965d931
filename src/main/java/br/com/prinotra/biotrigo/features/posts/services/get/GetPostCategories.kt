package br.com.prinotra.biotrigo.features.posts.services.get

import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.features.posts.models.PostCategory
import br.com.prinotra.biotrigo.features.posts.models.PostCategoryType

/**
 * Order matters: PostCategoryViewModel selects the first entry by default and notification
 * selection picks the last, so news must stay first and notifications last.
 */
fun getPostCategories(): List<PostCategory> {
    return listOf(
        PostCategory(
            id = 1,
            name = R.string.news,
            type = PostCategoryType.CategoryNews
        ),
        PostCategory(
            id = 2,
            name = R.string.podcasts,
            type = PostCategoryType.CategoryPodcasts
        ),
        PostCategory(
            id = 3,
            name = R.string.videos,
            type = PostCategoryType.CategoryVideos
        ),
        PostCategory(
            id = 7,
            name = R.string.notifications,
            type = PostCategoryType.CategoryNotifications
        ),
    )
}
