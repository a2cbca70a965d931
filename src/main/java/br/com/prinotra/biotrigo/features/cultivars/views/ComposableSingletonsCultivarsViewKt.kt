/*
 * Holds the fixed parts of the cultivar list screen as lambda values in one object: a
 * pull-to-refresh indicator built with the same arguments as the detail screen's, an empty
 * composable and a centered no-results message. Because each is a val in an object, it is created
 * once and reused by every caller.
 */
package br.com.prinotra.biotrigo.features.cultivars.views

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
import br.com.prinotra.biotrigo.ui.theme.p128
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

// Shared composable lambdas used by the cultivar list screen
internal object ComposableSingletonsCultivarsViewKt {
    internal val refreshIndicatorLambda: @Composable (SwipeRefreshState, Dp) -> Unit =
        { state: SwipeRefreshState, trigger: Dp ->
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
     * Emits nothing. It can fill a composable slot where no content should appear.
     */
    internal val emptyLambda: @Composable () -> Unit = { }

    /**
     * The final false is positional after named arguments. Kotlin allows this only when the named
     * arguments sit in their own positions, so false binds to the parameter right after minHeight
     * in ListItemText.
     */
    internal val noResultsLambda: @Composable LazyItemScope.() -> Unit =
        {
            ListItemText(
                text = stringResource(id = R.string.no_cultivar_found),
                color = Color.LightGray,
                textAlign = TextAlign.Center,
                 style = MaterialTheme.typography.titleLarge,
                weight = FontWeight.Normal,
                minHeight = p128,
                false
            )
        }
}
