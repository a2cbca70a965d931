/*
 * Draws one nematode row of the cultivar detail list from the shared item list, tinted with
 * accentColor.
 */
package br.com.prinotra.biotrigo.features.cultivars.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import br.com.prinotra.biotrigo.features.cultivars.list_items.ListItemCultivarNematode
import br.com.prinotra.biotrigo.features.cultivars.models.Nematode

class CultivarDetailListNematodeItem12(
    private val items: List<Any?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // The item at this index must be a Nematode; any other type makes the cast throw.
        ListItemCultivarNematode(nematode = item as Nematode, accentColor = accentColor)
    }
}
