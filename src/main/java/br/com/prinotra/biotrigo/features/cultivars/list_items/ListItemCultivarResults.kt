/*
 * Shows a list of yield results as a horizontally scrolling row of cards, with a faint divider
 * below it. Each card is separated by a P16 gap, and P16 spacers sit at both ends.
 */
package br.com.prinotra.biotrigo.features.cultivars.list_items

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.prinotra.biotrigo.features.cultivars.models.YieldResult
import br.com.prinotra.biotrigo.ui.theme.P0
import br.com.prinotra.biotrigo.ui.theme.P16

@Composable
fun ListItemCultivarResults(
    yieldResults: List<YieldResult>
) {
    // Remembered across recompositions, so the row keeps its scroll offset when it is redrawn.
    val state = rememberScrollState()

    Row(
        modifier = Modifier
            .padding(
                start = P0,
                top = P16,
                end = P0,
                bottom = P16
            )
            .fillMaxHeight()
            .horizontalScroll(state)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Spacer(modifier = Modifier.width(width = P16))

        yieldResults.forEachIndexed { index, yieldResult ->
            ListCardYieldResult(yieldResult = yieldResult)

            // Adds a gap only when the card is not the last one. With three results this gives:
            // spacer, card, gap, card, gap, card, spacer. An empty list shows only the two end
            // spacers.
            if(index != yieldResults.size - 1) {
                Spacer(modifier = Modifier.width(width = P16))
            }
        }

        Spacer(modifier = Modifier.width(width = P16))
    }

    // A sibling of the Row, so it stays put while the cards scroll.
    Divider(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = .08f)
    )
}
