/*
 * Renders one Characteristic row of a lazy list by casting the entry at the index and showing its
 * item and description through ListItemCultivarDetail in accentColor.
 */
package br.com.prinotra.biotrigo.features.cultivars.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import br.com.prinotra.biotrigo.features.cultivars.list_items.ListItemCultivarDetail
import br.com.prinotra.biotrigo.features.cultivars.models.Characteristic

internal class CharacteristicItem(
  private val items: kotlin.collections.List<Any?>
) {
  @Composable
  operator fun invoke(
    scope: LazyItemScope,
    index: Int
  ) {
    // An entry that is not a Characteristic fails here with ClassCastException.
    val it: Characteristic = items[index] as Characteristic
    ListItemCultivarDetail(item = it.item, description = it.description, color = accentColor, 1)
  }
}
