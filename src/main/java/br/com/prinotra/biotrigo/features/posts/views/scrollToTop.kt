/*
 * Jumps the list to its first item at offset zero, without animation.
 */
package br.com.prinotra.biotrigo.features.posts.views

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToTop(listState: LazyListState) {
    listState.scrollToItem(0, 0)
}
