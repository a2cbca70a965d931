/*
 * Draws a tappable 16:9 video preview: the thumbnail fills the box and a round play button sits in
 * the centre.
 */
package br.com.prinotra.biotrigo.base.main.list_items

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import br.com.prinotra.biotrigo.ui.theme.P16
import br.com.prinotra.biotrigo.ui.theme.P64
import coil.compose.AsyncImage

/**
 * A video's thumbnail (media, a URL) with a play button in the accent colour c; a tap runs action.
 */
@Composable
fun ListItemVideoImage(media: String, c: Color, action: () -> Unit) {
    // Padding comes before aspectRatio and clickable, so the 16:9 shape and the tap area are the
    // inside of the P16 margin, not the margin itself.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(P16)
            .aspectRatio(16f / 9f)
            .clickable(onClick = action),
        contentAlignment = Alignment.Center
    ) {
        // matchParentSize gives the image the box's size without changing that size; Crop fills
        // the 16:9 area and cuts off whatever sticks out.
        AsyncImage(
            model = media,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.matchParentSize()
        )
        // The P64 circle is drawn before the inner P16 padding, so the white arrow fills what is
        // left in the middle.
        Icon(
            imageVector = Icons.Filled.PlayArrow,
            contentDescription = null,
            tint = Color.White,
            modifier = Modifier
                .size(P64)
                .background(c, CircleShape)
                .padding(P16)
        )
    }
}
