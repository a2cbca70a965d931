/*
 * Renders one list row by index: the Post found at that index in items goes to ItemsPosts,
 * together with the index, both post lists and the selected category.
 */
package br.com.prinotra.biotrigo.features.posts.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import br.com.prinotra.biotrigo.features.posts.models.Post
import br.com.prinotra.biotrigo.features.posts.models.PostCategory

private class PostsListItemContent(
    private val items: List<Post>,
    private val highLightedPosts: List<Post>,
    private val posts: List<Post>,
    private val postCategorySelected: PostCategory
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items' bounds, or this read throws.
        val post = items[index]
        ItemsPosts(post, index, highLightedPosts, posts, postCategorySelected)
    }
}
