/*
 * Builds the fixed list of post categories locally, with string-resource titles and no network
 * call. PostCategoryViewModel starts on the first entry (news), so reordering changes the initial
 * tab.
 */
package br.com.prinotra.biotrigo.features.posts.services.get

import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.features.posts.models.PostCategory
import br.com.prinotra.biotrigo.features.posts.models.PostCategoryType

fun getPostCategories(): List<PostCategory> {
    // Ids run 1, 2, 3, 7, so an id cannot be used as a list index.
    return listOf(
        PostCategory(
            id = 1,
            title = R.string.news,
            type = PostCategoryType.CategoryNews
        ),
        PostCategory(
            id = 2,
            title = R.string.podcasts,
            type = PostCategoryType.CategoryPodcasts
        ),
        PostCategory(
            id = 3,
            title = R.string.videos,
            type = PostCategoryType.CategoryVideos
        ),
        PostCategory(
            id = 7,
            title = R.string.notifications,
            type = PostCategoryType.CategoryNotifications
        ),
    )
}
