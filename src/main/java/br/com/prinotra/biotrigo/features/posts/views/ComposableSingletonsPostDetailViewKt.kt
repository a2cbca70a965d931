/*
 * Supplies shared composable lambdas for a post detail view: a pull-to-refresh indicator themed
 * like the notifications one, and a lazy-list item that draws ListItemBlank.
 */
package br.com.prinotra.biotrigo.features.posts.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

import br.com.prinotra.biotrigo.base.main.list_items.ListItemBlank

import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

internal object ComposableSingletonsPostDetailViewKt {

    /**
     * Colors and shape come from MaterialTheme each time it composes, so they follow the
     * surrounding theme.
     */
    val refreshIndicatorLambda: @Composable (state: SwipeRefreshState, trigger: Dp) -> Unit = { state, trigger ->
        SwipeRefreshIndicator(
            state = state,
            refreshTriggerDistance = trigger,
            scale = true,
            backgroundColor = MaterialTheme.colorScheme.onPrimary,
            contentColor = MaterialTheme.colorScheme.primary,
            shape = MaterialTheme.shapes.medium,
        )
    }
    /**
     * The LazyItemScope receiver lets it serve as item content in a lazy list; the scope itself
     * goes unused.
     */
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        ListItemBlank()
    }

}
