/*
 * Provides the fixed composable pieces for the city selection list: a themed pull-to-refresh
 * indicator, a placeholder row shown when no city matches, and a blank row. As vals of an object,
 * each lambda is built once and shared by every use.
 */
package br.com.prinotra.biotrigo.features.access.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.base.main.list_items.ListItemBlank
import br.com.prinotra.biotrigo.base.main.list_items.ListItemText
import br.com.prinotra.biotrigo.ui.theme.P128

import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

internal object ComposableSingletonsSelectCityView {
  /**
   * Styled the same way as the indicators of the other screens. State and trigger distance pass
   * through unchanged, and theme colours and shape are read when it composes, so they follow the
   * active theme.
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
   * Centered light-gray titleLarge text in normal weight, at least P128 tall, with its divider
   * turned on.
   */
  internal val noResultsLambda: @Composable LazyItemScope.() -> Unit = {
    ListItemText(
      text = stringResource(R.string.no_city_found),
      color = Color.LightGray,
      textAlign = TextAlign.Center,
      style = MaterialTheme.typography.titleLarge,
      weight = FontWeight.Normal,
      minHeight = P128,
      divider = true
    )
  }

  /**
   * Calls ListItemBlank with its default spacing, while the state selection screen passes P56.
   */
  internal val blankLambda: @Composable LazyItemScope.() -> Unit = {
    ListItemBlank()
  }
}
