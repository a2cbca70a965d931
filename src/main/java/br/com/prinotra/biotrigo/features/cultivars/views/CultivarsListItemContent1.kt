/*
 * Draws one row of a lazy cultivar list. The lazy scope passes a row index, which picks the
 * cultivar that ListItemCultivar draws. A click clears focus before the cultivar goes to the view
 * actions.
 */
package br.com.prinotra.biotrigo.features.cultivars.views

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import br.com.prinotra.biotrigo.features.cultivars.list_items.ListItemCultivar
import br.com.prinotra.biotrigo.features.cultivars.models.Cultivar
import br.com.prinotra.biotrigo.features.cultivars.models.CultivarCategory
import br.com.prinotra.biotrigo.features.cultivars.navigation.CultivarsViewActions

class CultivarsListItemContent1(
    private val items: List<Cultivar>,
    private val cultivarCategorySelected: CultivarCategory?,
    private val localFocusManager: FocusManager,
    private val actions: CultivarsViewActions,
    private val context: Context
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        with(lazyItemScope) {
            // The index must lie in 0 until items.size, or this lookup throws.
            val cultivar = items[index]
            // The selected category must be non-null and its last section must hold at least one
            // item, or !! or last() throws while composing.
            ListItemCultivar(
                cultivar,
                cultivarCategorySelected!!.sections.last().items.last().id,
                onClick = {
                    localFocusManager.clearFocus()
                    actions.onCultivarSelected(context, cultivarVM, cultivar)
                }
            )
        }
    }
}
