/*
 * Closed set of singleton load states, so a when over PostState can be exhaustive.
 */
package br.com.prinotra.biotrigo.features.posts.view_models

sealed class PostState {
    object Default: PostState()
    object Loading: PostState()
    object Refreshing: PostState()
    object Error: PostState()
    object Success: PostState()
}
