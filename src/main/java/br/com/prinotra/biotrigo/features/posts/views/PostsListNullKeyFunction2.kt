package br.com.prinotra.biotrigo.features.posts.views

import br.com.prinotra.biotrigo.features.posts.models.Post

private class PostsListNullKeyFunction2(
    private val items: List<Post>
) : (Int) -> Any? {
    // Reads the item at the index but gives no content type
    override fun invoke(index: Int): Any? = null.also { items[index] }
}
