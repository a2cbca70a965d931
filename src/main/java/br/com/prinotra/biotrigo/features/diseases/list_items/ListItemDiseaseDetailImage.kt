/*
 * Renders one disease image with its caption inside a padded column, sized by screen width.
 */
package br.com.prinotra.biotrigo.features.diseases.list_items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import br.com.prinotra.biotrigo.base.main.models.Image
import br.com.prinotra.biotrigo.ui.theme.p16
import br.com.prinotra.biotrigo.ui.theme.p6
import br.com.prinotra.biotrigo.ui.theme.p8
import br.com.prinotra.biotrigo.util.isScreenWidthDpSmallerThan

import coil.compose.AsyncImage

/**
 * One page of the disease image pager: the picture, which opens the gallery when tapped, over its
 * caption.
 */
@Composable
fun ListItemDiseaseDetailImage(image: Image, onImageSelected: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(start = p16, top = p8, end = p16)) {
        // Crop fills the full-width box, trimming the edges rather than leaving bars. The box is
        // 220dp tall when isScreenWidthDpSmallerThan(600f) holds and 400dp otherwise. clip
        // precedes clickable so the ripple keeps the rounded corners, and the caption doubles as
        // the description for accessibility services.
        AsyncImage(
            model = image.url,
            contentDescription = image.caption,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxWidth()
                .height(if (isScreenWidthDpSmallerThan(600f)) 220.dp else 400.dp)
                .clip(RoundedCornerShape(p6))
                .clickable { onImageSelected() }
        )
        // The caption is always drawn, 8dp below the picture, even when empty.
        Text(text = image.caption, color = Color.Gray, style = MaterialTheme.typography.bodySmall,
            modifier = Modifier.padding(top = p8))
    }
}
