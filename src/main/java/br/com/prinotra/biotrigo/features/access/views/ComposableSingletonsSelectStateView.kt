/*
 * Supplies the fixed composable pieces for the state selection list: a themed pull-to-refresh
 * indicator, a section row with no title, and a blank row. Each is created once as an object val
 * and shared by all callers.
 */
package br.com.prinotra.biotrigo.features.access.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

import br.com.prinotra.biotrigo.base.main.list_items.ListItemBlank
import br.com.prinotra.biotrigo.base.main.list_items.ListItemSection
import br.com.prinotra.biotrigo.ui.theme.P26
import br.com.prinotra.biotrigo.ui.theme.P56

import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

internal object ComposableSingletonsSelectStateView {
  /**
   * Draws the indicator with the caller's pull state and trigger distance. scale = true sizes it
   * with the pull, and its colours and shape come from the active MaterialTheme.
   */
  internal val refreshIndicatorLambda: @Composable (SwipeRefreshState, Dp) -> Unit = {
      state: SwipeRefreshState, refreshTriggerDistance: Dp ->
    SwipeRefreshIndicator(
        state = state,
        refreshTriggerDistance = refreshTriggerDistance,
        scale = true,
        backgroundColor = MaterialTheme.colorScheme.onPrimary,
        contentColor = MaterialTheme.colorScheme.primary,
        shape = MaterialTheme.shapes.medium
    )
  }

  /**
   * This section row has no header text and a top padding of P26.
   */
  internal val sectionLambda: @Composable LazyItemScope.() -> Unit = {
    ListItemSection(title = "", topPadding = P26)
  }

  /**
   * This is a P56-tall blank row.
   */
  internal val blankLambda: @Composable LazyItemScope.() -> Unit = {
    ListItemBlank(min_spacer = P56)
  }
}
