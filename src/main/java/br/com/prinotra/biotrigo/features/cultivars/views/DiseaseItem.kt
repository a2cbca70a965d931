/*
 * Renders one Disease row of a lazy list, handing ListItemCultivarDisease the disease, accentColor
 * and a click action built from the shared actions and context.
 */
package br.com.prinotra.biotrigo.features.cultivars.views

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import br.com.prinotra.biotrigo.features.cultivars.list_items.ListItemCultivarDisease
import br.com.prinotra.biotrigo.features.cultivars.navigation.CultivarsViewActions
import br.com.prinotra.biotrigo.features.diseases.models.Disease

internal class DiseaseItem(
  private val items: kotlin.collections.List<Any?>,
  private val actions: CultivarsViewActions,
  private val context: Context
) {
  @Composable
  operator fun invoke(
    scope: LazyItemScope,
    index: Int
  ) {
    val it: Disease = items[index] as Disease
    // remember rebuilds the action only when actions, context or the disease change, so
    // recompositions of the same row reuse one instance.
    val action = remember(actions, context, it) { CultivarDetailListDiseaseAction(actions, context, it) }
    ListItemCultivarDisease(disease = it, color = accentColor, onClick = action, modifier =
        Modifier)
  }
}
