/*
 * Stacks one yield result in a 200dp-wide column. Every value is taken as given from YieldResult,
 * and the accent colour comes from the shared accentColor of the cultivar views rather than from a
 * parameter.
 */
package br.com.prinotra.biotrigo.features.cultivars.list_items

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import br.com.prinotra.biotrigo.features.cultivars.models.YieldResult
import br.com.prinotra.biotrigo.features.cultivars.views.accentColor
import br.com.prinotra.biotrigo.ui.theme.P16
import br.com.prinotra.biotrigo.ui.theme.P4
import br.com.prinotra.biotrigo.ui.theme.P8

import coil.compose.AsyncImage

/**
 * Card of one yield result: the company logo, the yield in the accent colour, its type and area,
 * the producer, and the locality beside its state flag.
 */
@Composable
fun ListCardYieldResult(yieldResult: YieldResult) {
    Column(modifier = Modifier.width(200.dp)) {
        // Only the height is fixed at 40dp. Fit scales the logo to it without cropping, keeping
        // its aspect ratio.
        AsyncImage(
            model = yieldResult.companyImage,
            contentDescription = null,
            modifier = Modifier.height(40.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.height(P8))
        // The value is shown unformatted, as the string the model holds.
        Text(text = yieldResult.value, color = accentColor, fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall)
        // Type and area type share one line, joined by a single space.
        Text(text = "${yieldResult.type} ${yieldResult.areaType}", fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodyMedium)
        // A 4dp gap separates the figures from the producer lines.
        Spacer(modifier = Modifier.height(P4))
        Text(text = yieldResult.producer, style = MaterialTheme.typography.bodySmall)
        // Centred vertically so the 16dp flag lines up with the small locality text.
        Row(verticalAlignment = Alignment.CenterVertically) {
            AsyncImage(model = yieldResult.stateFlag, contentDescription = null, modifier = Modifier.size(P16))
            Spacer(modifier = Modifier.width(P4))
            Text(text = yieldResult.locality, color = Color.Gray, style = MaterialTheme.typography.bodySmall)
        }
    }
}
