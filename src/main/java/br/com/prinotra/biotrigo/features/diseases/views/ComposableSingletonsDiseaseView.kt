/*
 * Defines one pull-to-refresh indicator lambda with the same themed SwipeRefreshIndicator settings
 * as diseaseDetailRefreshLambda.
 */
package br.com.prinotra.biotrigo.features.diseases.views

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

/**
 * Colours and shape are read from MaterialTheme each time this composes, so the indicator follows
 * the theme in effect.
 */
val diseaseRefreshLambda = @Composable { state: SwipeRefreshState, refreshTriggerDistance: Dp ->
  SwipeRefreshIndicator(
    state = state,
    refreshTriggerDistance = refreshTriggerDistance,
    scale = true,
    backgroundColor = MaterialTheme.colorScheme.onPrimary,
    contentColor = MaterialTheme.colorScheme.primary,
    shape = MaterialTheme.shapes.medium,
  )
}
