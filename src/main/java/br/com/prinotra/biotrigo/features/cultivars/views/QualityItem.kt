/*
 * Renders the Quality at the given index as a ListItemCultivarDetail row that shows its item and
 * description in accentColor.
 */
package br.com.prinotra.biotrigo.features.cultivars.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import br.com.prinotra.biotrigo.features.cultivars.list_items.ListItemCultivarDetail
import br.com.prinotra.biotrigo.features.cultivars.models.Quality

internal class QualityItem(
  private val items: kotlin.collections.List<Any?>
) {
  @Composable
  operator fun invoke(
    scope: LazyItemScope,
    index: Int
  ) {
    // An entry that is not a Quality throws ClassCastException here.
    val it: Quality = items[index] as Quality
    ListItemCultivarDetail(item = it.item, description = it.description, color = accentColor, 1)
  }
}
