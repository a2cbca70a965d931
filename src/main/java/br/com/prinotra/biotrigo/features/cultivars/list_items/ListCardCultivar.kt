/*
 * Draws one cultivar as a 160dp-wide card: a square image, a one-line title and an optional
 * two-line subtitle, all tappable as one.
 */
package br.com.prinotra.biotrigo.features.cultivars.list_items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import br.com.prinotra.biotrigo.features.cultivars.models.Cultivar
import br.com.prinotra.biotrigo.ui.theme.P6
import br.com.prinotra.biotrigo.ui.theme.P8

import coil.compose.AsyncImage

/**
 * Card of a related cultivar: its cropped image over the title and subtitle; a tap calls onClick.
 */
@Composable
fun ListCardCultivar(cultivar: Cultivar, onClick: () -> Unit = {}) {
    // clip comes before clickable so the touch ripple stays inside the rounded corners.
    Column(
        modifier = Modifier
            .width(160.dp)
            .clip(RoundedCornerShape(P6))
            .clickable { onClick() }
    ) {
        // Fit shows the whole image inside the 160dp square without cropping. The description is
        // null because the title below names the cultivar.
        AsyncImage(
            model = cultivar.imageCropped,
            contentDescription = null,
            modifier = Modifier
                .width(160.dp)
                .height(160.dp)
                .clip(RoundedCornerShape(P6)),
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.height(P8))
        // One line with an ellipsis keeps a long title from making the card taller.
        Text(text = cultivar.title, fontWeight = FontWeight.Bold, maxLines = 1,
            overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleMedium)
        // A null subtitle draws nothing, so that card ends after the title.
        cultivar.subtitle?.let {
            Text(text = it, maxLines = 2, overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodySmall)
        }
    }
}
