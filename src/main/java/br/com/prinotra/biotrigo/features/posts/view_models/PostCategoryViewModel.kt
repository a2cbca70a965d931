/*
 * Holds the selected post category as Compose state, so composables that read postCategorySelected
 * recompose when it changes.
 */
package br.com.prinotra.biotrigo.features.posts.view_models

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.prinotra.biotrigo.features.posts.models.PostCategory
import br.com.prinotra.biotrigo.features.posts.services.get.getPostCategories
import kotlinx.coroutines.launch

class PostCategoryViewModel: ViewModel() {
    val postCategories = getPostCategories()

    /**
     * first() needs a non-empty category list; with getPostCategories this is news (id 1).
     */
    var postCategorySelected: PostCategory by mutableStateOf(postCategories.first())

    fun onPostCategorySelected(postCategory: PostCategory) {
        viewModelScope.launch {
            postCategorySelected = postCategory
        }
    }
}
