/*
 * Holds the fixed parts of the cultivar detail screen as lambda values in one object: a
 * pull-to-refresh indicator, uppercase section headers, a gray nematodes note and a blank item.
 * Because each is a val in an object, every caller reuses the same lambda instance. The header,
 * note and blank lambdas take a LazyItemScope receiver, so they can only run as content of lazy
 * list items.
 */
package br.com.prinotra.biotrigo.features.cultivars.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.base.main.list_items.ListItemBlank
import br.com.prinotra.biotrigo.base.main.list_items.ListItemSection
import br.com.prinotra.biotrigo.base.main.list_items.ListItemText
import br.com.prinotra.biotrigo.ui.theme.p32
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

// Shared composable lambdas used by the cultivar detail screen
internal object ComposableSingletonsCultivarDetailViewKt {
    /**
     * Passes the caller's state and trigger distance straight to SwipeRefreshIndicator. Colors and
     * shape are read from MaterialTheme each time the lambda runs, so they follow whatever theme
     * is in effect where the indicator is placed.
     */
    internal val refreshIndicatorLambda: @Composable (SwipeRefreshState, Dp) -> Unit =
        { state, trigger ->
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
     * Uses ListItemSection's default top padding, while every other header here passes p32.
     * Kotlin's uppercase() without a locale converts the same way whatever the device locale is.
     */
    internal val vcuRegionsHeaderLambda: @Composable LazyItemScope.() -> Unit =
        {
            ListItemSection(title = stringResource(id = R.string.vcu_regions).uppercase())
        }
    internal val diseaseReactionHeaderLambda: @Composable LazyItemScope.() -> Unit =
        {
            ListItemSection(title = stringResource(id = R.string.disease_reaction).uppercase(), topPadding = p32)
        }
    internal val nematodesHeaderLambda: @Composable LazyItemScope.() -> Unit =
        {
            ListItemSection(title = stringResource(id = R.string.nematodes).uppercase(), topPadding = p32)
        }
    /**
     * Unlike the headers, this text is not uppercased and is drawn in gray in the titleSmall
     * style.
     */
    internal val nematodesNoteLambda: @Composable LazyItemScope.() -> Unit =
        {
            ListItemText(
                text = stringResource(id = R.string.nematodes_note),
                color = Color.Gray,
                style = MaterialTheme.typography.titleSmall
            )
        }
    internal val highlightsHeaderLambda: @Composable LazyItemScope.() -> Unit =
        {
            ListItemSection(title = stringResource(id = R.string.highlights).uppercase(), topPadding = p32)
        }
    internal val plantingSuggestionsHeaderLambda: @Composable LazyItemScope.() -> Unit =
        {
            ListItemSection(title = stringResource(id = R.string.planting_suggestions).uppercase(), topPadding = p32)
        }
    internal val yieldResultsHeaderLambda: @Composable LazyItemScope.() -> Unit =
        {
            ListItemSection(title = stringResource(id = R.string.yield_results).uppercase(), topPadding = p32)
        }
    internal val relatedCultivarsHeaderLambda: @Composable LazyItemScope.() -> Unit =
        {
            ListItemSection(title = stringResource(id = R.string.related_cultivars).uppercase(), topPadding = p32)
        }
    /**
     * Calls ListItemBlank with no arguments, so its look comes entirely from that component's
     * defaults.
     */
    internal val blankLambda: @Composable LazyItemScope.() -> Unit =
        {
            ListItemBlank()
        }
}
