/*
 * Renders the list at the given index as a ListItemTextContent block and marks the row that falls
 * at the end of the cultivar's suggestions.
 */
package br.com.prinotra.biotrigo.features.cultivars.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import br.com.prinotra.biotrigo.base.main.list_items.ListItemTextContent
import br.com.prinotra.biotrigo.base.main.models.TextContent
import br.com.prinotra.biotrigo.features.cultivars.models.Cultivar

internal class SuggestionItem(
    private val items: kotlin.collections.List<Any?>,
    private val cultivar: Cultivar
) {
  @Composable
  operator fun invoke(
    scope: LazyItemScope,
    index: Int
  ) {
    val it: ArrayList<*> = items[index] as ArrayList<*>
    // Last is measured against cultivar.suggestions, not items. With 3 suggestions only index 2 is
    // last; with none, size - 1 is -1 and no index matches.
    val isLast = index == cultivar.suggestions.size - 1
    ListItemTextContent(
        textContent = it as ArrayList<TextContent>,
        modifier = Modifier,
        isLastItem = isLast
    )
  }
}
