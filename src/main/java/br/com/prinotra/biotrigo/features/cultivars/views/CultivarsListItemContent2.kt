/*
 * Renders the cultivar at a given index of a lazy list through ListItemCultivar. A click on the
 * row drops focus first and only then reports the cultivar and context to the view actions.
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

class CultivarsListItemContent2(
    private val items: List<Cultivar>,
    private val cultivarCategorySelected: CultivarCategory?,
    private val localFocusManager: FocusManager,
    private val actions: CultivarsViewActions,
    private val context: Context
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        with(lazyItemScope) {
            // An index outside items throws here rather than drawing an empty row.
            val cultivar = items[index]
            // The second argument is the id of the last item in the last section, so a null
            // category or an empty last section fails at composition.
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
