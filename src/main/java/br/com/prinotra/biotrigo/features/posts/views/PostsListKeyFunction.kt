/*
 * Wraps an (index, item) key lambda as an index-only function by supplying items[index], so index
 * 2 passes items[2].
 */
package br.com.prinotra.biotrigo.features.posts.views

import br.com.prinotra.biotrigo.features.posts.models.Post

private class PostsListKeyFunction(
    private val key: (index: Int, item: Post) -> Any,
    private val items: List<Post>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
