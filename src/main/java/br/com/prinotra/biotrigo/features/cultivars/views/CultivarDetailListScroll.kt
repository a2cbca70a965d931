/*
 * Jumps the detail list back to its first item without animation, launching on the main dispatcher
 * because scrollToItem is a suspend call.
 */
package br.com.prinotra.biotrigo.features.cultivars.views

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CultivarDetailListScroll(private val listState: LazyListState) {

    fun scrollToTop() {
        CoroutineScope(Dispatchers.Main).launch {
            listState.scrollToItem(0)
        }
    }

}
