/*
 * Defines two reusable composable lambdas: one emits a blank list row, and one draws a
 * pull-to-refresh indicator styled from the current Material theme.
 */
package br.com.prinotra.biotrigo.features.diseases.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import br.com.prinotra.biotrigo.base.main.list_items.ListItemBlank
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

/**
 * The LazyItemScope receiver lets this be passed as a lazy-list item body, though the body ignores
 * the receiver and only emits ListItemBlank.
 */
val diseaseDetailItemLambda: @Composable LazyItemScope.() -> Unit = { ListItemBlank() }

/**
 * Takes the same state and trigger-distance pair as SwipeRefresh's indicator slot; scale = true
 * grows the indicator during the pull.
 */
val diseaseDetailRefreshLambda = @Composable { state: SwipeRefreshState, refreshTriggerDistance: Dp ->
  SwipeRefreshIndicator(
    state = state,
    refreshTriggerDistance = refreshTriggerDistance,
    scale = true,
    backgroundColor = MaterialTheme.colorScheme.onPrimary,
    contentColor = MaterialTheme.colorScheme.primary,
    shape = MaterialTheme.shapes.medium,
  )
}
