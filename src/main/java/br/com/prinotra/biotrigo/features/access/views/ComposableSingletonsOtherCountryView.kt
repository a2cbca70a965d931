/*
 * Holds fixed composable pieces for a list screen with pull-to-refresh: a refresh indicator styled
 * from the current Material theme and a placeholder row for an empty result. Each is a val of an
 * object, so it is created once and every caller reuses the same lambda instance.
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
import br.com.prinotra.biotrigo.base.main.list_items.ListItemText
import br.com.prinotra.biotrigo.ui.theme.P128

import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

internal object ComposableSingletonsOtherCountryView {
  /**
   * Passes the caller's pull state and trigger distance straight through, so the swipe logic
   * decides progress. scale = true lets the indicator grow as it is pulled, and the onPrimary
   * background with primary content reverses the theme's usual pair.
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
   * Empty-result row at least P128 high, so the message keeps a stable position; it keeps its
   * divider even though it is the only row shown.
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
}
