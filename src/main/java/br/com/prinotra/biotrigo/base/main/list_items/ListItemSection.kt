/*
 * Draws a full-width list section header: an optional bold gray label stacked above a single-line
 * gray title, then a faint divider inset on both sides. Callers set the top spacing and whether
 * the label shows.
 */
package br.com.prinotra.biotrigo.base.main.list_items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp

import br.com.prinotra.biotrigo.ui.theme.P0
import br.com.prinotra.biotrigo.ui.theme.P16
import br.com.prinotra.biotrigo.ui.theme.P28
import br.com.prinotra.biotrigo.ui.theme.P8

@Composable
fun ListItemSection(
    label: String = "",
    title: String,
    topPadding: Dp = P16,
    showLabel: Boolean = false
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = P16, top = topPadding, end = P16, bottom = P8)
    ) {
        // The label string is only read when this is true, so the empty default never renders.
        if (showLabel) {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // maxLines = 1 keeps a long label to one line.
                Text(
                    text = label,
                    modifier = Modifier,
                    color = Color.Gray.copy(alpha = 1f),
                    fontWeight = FontWeight.ExtraBold,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
        // Box stacks its children at the same origin, so the title is pushed down by P28 to clear
        // a visible label. With no label, P0 keeps it at the top.
        Row(
            modifier = Modifier.padding(top = if (showLabel) P28 else P0),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = title,
                modifier = Modifier,
                color = Color.Gray.copy(alpha = 1f),
                fontWeight = FontWeight.Normal,
                maxLines = 1,
                style = MaterialTheme.typography.titleSmall
            )
        }
    }
    // The divider is emitted beside the Box, not inside it, so the caller's parent layout decides
    // where it sits.
    Divider(
        modifier = Modifier.padding(start = P16, end = P16),
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f)
    )
}
