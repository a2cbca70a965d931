/*
 * Draws one highlight row of the cultivar detail list from the shared item list and the selected
 * cultivar.
 */
package br.com.prinotra.biotrigo.features.cultivars.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import br.com.prinotra.biotrigo.base.main.list_items.ListItemTextContent
import br.com.prinotra.biotrigo.base.main.models.TextContent
import br.com.prinotra.biotrigo.features.cultivars.models.Cultivar

class CultivarDetailListHighlightItem15(
    private val items: List<Any?>,
    private val cultivarSelected: Cultivar,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // The item must be an ArrayList of TextContent or the cast throws; the row counts as last
        // when index equals highlights.size - 1, so with 3 highlights index 2 is last, which
        // assumes the items line up with highlights.
        ListItemTextContent(
            textContent = item as ArrayList<TextContent>,
            modifier = Modifier,
            isLastItem = index == cultivarSelected.highlights.size - 1
        )
    }
}
