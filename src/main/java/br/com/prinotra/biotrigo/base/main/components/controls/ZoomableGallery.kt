/*
 * Shows one gallery image with an optional number badge and lets the user zoom it by pinch or
 * double-tap, then pan and optionally rotate it while zoomed. Four remembered state values (scale,
 * rotation, offsetX, offsetY) are written by the double-tap handler and the pinch loop. For
 * drawing, they are read only inside graphicsLayer. The caller learns the zoom state through
 * onZoomChange, which gets true while zoomed and false after a reset.
 */
package br.com.prinotra.biotrigo.base.main.components.controls

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import br.com.prinotra.biotrigo.base.main.models.Image
import br.com.prinotra.biotrigo.ui.theme.p0
import br.com.prinotra.biotrigo.ui.theme.p18
import br.com.prinotra.biotrigo.ui.theme.p2
import br.com.prinotra.biotrigo.ui.theme.p3
import br.com.prinotra.biotrigo.ui.theme.p32
import br.com.prinotra.biotrigo.ui.theme.p36

import coil.compose.AsyncImage

import kotlin.math.max
import kotlin.math.min

/**
 * The caller's modifier goes on the image, not on the outer box. minScale and maxScale only clamp
 * what is drawn, and the stored scale can go past them.
 */
@Composable
fun ZoomableGallery(
    modifier: Modifier = Modifier,
    minScale: Float = 1.0f,
    maxScale: Float = 2.5f,
    contentScale: ContentScale = ContentScale.Fit,
    rotatable: Boolean = false,
    isZoomable: Boolean = true,
    item: Image,
    onZoomChange: (Boolean) -> Unit,
    showBadge: Boolean = true
) {
    // The stored scale is unclamped. Pinching from 2.0 by a factor of 1.5 stores 3.0, which the
    // default maxScale draws as 2.5.
    val scale = remember { mutableStateOf(1f) }
    // Rotation accumulates across gestures, and neither reset path clears it. It is applied only
    // when rotatable is true.
    val rotation = remember { mutableStateOf(1f) }
    // The offsets start at 1f, and both reset paths write 1f back. Pan deltas are added on top of
    // that value.
    val offsetX = remember { mutableStateOf(1f) }
    val offsetY = remember { mutableStateOf(1f) }
    val scope = rememberCoroutineScope()
    // Passed to combinedClickable with indication null, so taps draw no ripple.
    val source = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .clip(RectangleShape)
            .background(Color.Transparent)
            .combinedClickable(
                interactionSource = source,
                indication = null,
                onDoubleClick = {
                    if (scale.value >= 2f) {
                        scale.value = 1f
                        offsetX.value = 1f
                        offsetY.value = 1f
                        onZoomChange(false)
                    } else if (isZoomable) {
                        scale.value = 3f
                        onZoomChange(true)
                    }
                },
                onClick = {}
            )
            .pointerInput(Unit) {
                // pointerInput is keyed on Unit, so this check is read when the handler starts. A
                // later change of isZoomable does not restart the handler.
                if (isZoomable) {
                    // Pinch to zoom; pan and rotate only while zoomed in, reset once zoomed out
                    forEachGesture {
                        awaitPointerEventScope {
                            // Each gesture begins at the first finger down, and the loop below
                            // runs until every pointer is lifted.
                            awaitFirstDown()
                            do {
                                val event = awaitPointerEvent()
                                // The zoom factor is relative to the previous event, so
                                // multiplying accumulates. A one-finger drag gives 1 and leaves
                                // the scale unchanged.
                                scale.value *= event.calculateZoom()
                                // Pan and rotation are applied only when the scale is strictly
                                // above 1. At exactly 1, for example a one-finger drag on an
                                // unzoomed image, the else branch runs and keeps the image at
                                // rest.
                                if (scale.value > 1) {
                                    // Called on every event while zoomed, not only when zoom
                                    // begins.
                                    onZoomChange(true)
                                    val offset = event.calculatePan()
                                    offsetX.value += offset.x
                                    offsetY.value += offset.y
                                    rotation.value += event.calculateRotation()
                                } else {
                                    // Snaps back to 1 instead of keeping a smaller scale, so
                                    // pinching never reaches a minScale below 1.
                                    // onZoomChange(false) fires on each such event.
                                    scale.value = 1f
                                    offsetX.value = 1f
                                    offsetY.value = 1f
                                    onZoomChange(false)
                                }
                            } while (event.changes.any { it.pressed })
                        }
                    }
                }
            }
    ) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()) {
            // The badge is a p36 box in the bottom-end corner. It holds a rounded chip in the
            // primary colour showing the image's number.
            if (showBadge) {
                Box(
                    modifier = Modifier
                        .width(p36)
                        .height(p36)
                        .align(Alignment.BottomEnd)
                ) {
                    Row(
                        Modifier
                            .width(p32)
                            .height(p32)
                            .padding(start = p2, top = p2, end = p3, bottom = p3)
                            .align(Alignment.Center)
                            .clip(RoundedCornerShape(p18))
                            .background(MaterialTheme.colorScheme.primary)
                    ) {
                        Text(
                            text = item.number.toString(),
                            modifier = Modifier
                                .padding(
                                    start = p0,
                                    top = p3,
                                    end = p0,
                                    bottom = p0
                                )
                                .size(p32),
                            color = Color.White,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }
        }
        Row {
            // Loaded asynchronously from item.url. The caller's modifier comes first, so the
            // graphicsLayer transforms apply after it.
            AsyncImage(
                model = item.url,
                contentDescription = null,
                modifier = modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .graphicsLayer {
                        // When isZoomable is false no transform is set, and the image draws at
                        // rest whatever the state holds.
                        if (isZoomable) {
                            // Clamped as max(minScale, min(maxScale, scale)). With the defaults, a
                            // stored 3.0 draws at 2.5 and a stored 1.0 draws at 1.0.
                            scaleX = max(minScale, min(maxScale, scale.value))
                            scaleY = max(minScale, min(maxScale, scale.value))
                            if (rotatable) rotationZ = rotation.value
                            translationX = offsetX.value
                            translationY = offsetY.value
                        }
                    },
                contentScale = contentScale
            )
        }
    }
}
