/*
 * Shows related cultivars as a horizontally scrolling row of cards, spaced like the results row
 * and followed by the same faint divider. Tapping a card passes the context, the shared cultivarVM
 * and that card's cultivar to the shared cultivarsActions handler. Each time this composable runs,
 * it also sets the shared vcuOpened flag back to false after drawing the divider.
 */
package br.com.prinotra.biotrigo.features.cultivars.list_items

import android.content.Context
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import br.com.prinotra.biotrigo.features.cultivars.models.Cultivar
import br.com.prinotra.biotrigo.features.cultivars.views.cultivarVM
import br.com.prinotra.biotrigo.features.cultivars.views.cultivarsActions
import br.com.prinotra.biotrigo.features.cultivars.views.vcuOpened
import br.com.prinotra.biotrigo.ui.theme.P0
import br.com.prinotra.biotrigo.ui.theme.P16

@Composable
fun ListItemCultivarsRelated(
    context: Context = LocalContext.current,
    cultivars: List<Cultivar>,
    onCultivarSelected: () -> Unit
) {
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

        // Each click lambda captures its own cultivar, so tapping the second card passes
        // cultivars[1].
        cultivars.forEachIndexed { index, cultivar ->
            ListCardCultivar(cultivar = cultivar) {
                // Because of the !!, cultivarsActions must be assigned before any card is tapped,
                // or the click throws a NullPointerException.
                cultivarsActions!!.onCultivarRelatedSelected.invoke(context, cultivarVM, cultivar)
            }

            // A gap follows every card except the last, so a single cultivar gets no gap.
            if (index != cultivars.size - 1) {
                Spacer(modifier = Modifier.width(width = P16))
            }
        }

        Spacer(modifier = Modifier.width(width = P16))
    }

    Divider(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = .08f)
    )

    /* Reset the VCU opened flag of the detail view */
    vcuOpened = false
}
