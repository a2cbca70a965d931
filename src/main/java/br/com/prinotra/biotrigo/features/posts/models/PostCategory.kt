/*
 * Pairs an id and an Int title with one category type.
 */
package br.com.prinotra.biotrigo.features.posts.models

data class PostCategory(
    var id: Int,
    var title: Int,
    var type: PostCategoryType
)
