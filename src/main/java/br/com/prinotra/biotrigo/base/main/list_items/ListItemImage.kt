/*
 * Shows a remote image across the full width at a fixed height, with optional pinch zoom kept in
 * local state.
 */
package br.com.prinotra.biotrigo.base.main.list_items

import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage

/**
 * An image loaded from imageData (a URL) in a row of imageSize height; with useInternetPinching it
 * can be pinched to zoom.
 */
@Composable
fun ListItemImage(
    imageData: String?,
    modifier: Modifier = Modifier,
    imageSize: Dp,
    contentScale: ContentScale = ContentScale.Fit,
    useInternetPinching: Boolean = false
) {
    // The scale survives recomposition but starts again at 1 when the item leaves the composition.
    var scale by remember { mutableStateOf(1f) }
    // Only zoom is used, and pan and rotation are dropped. The scale never goes below 1: pinching
    // by 0.5 at 1.5 gives 0.75, which is raised to 1.
    val state = rememberTransformableState { zoomChange, _, _ ->
        scale = (scale * zoomChange).coerceAtLeast(1f)
    }
    // The zoom modifiers are added only with useInternetPinching; the transform state exists
    // either way but then has nothing attached.
    AsyncImage(
        model = imageData,
        contentDescription = null,
        contentScale = contentScale,
        modifier = modifier
            .fillMaxWidth()
            .height(imageSize)
            .then(
                if (useInternetPinching) Modifier
                    .transformable(state)
                    .graphicsLayer(scaleX = scale, scaleY = scale)
                else Modifier
            )
    )
}
