/*
 * Provides a button that fires its click callback repeatedly for as long as it is held, speeding
 * up the longer the press lasts. A pointer-input handler waits for each press and launches a
 * coroutine that calls the latest callback and then sleeps. After each call the sleep shrinks by a
 * fixed fraction, down to a floor. When the finger lifts or the gesture is cancelled, that
 * coroutine is stopped. A preview function renders one sample instance.
 */
package br.com.prinotra.biotrigo.base.main.components.controls

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Create
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import br.com.prinotra.biotrigo.ui.theme.p1
import br.com.prinotra.biotrigo.ui.theme.p36
import br.com.prinotra.biotrigo.ui.theme.p48
import br.com.prinotra.biotrigo.ui.theme.p6
import br.com.prinotra.biotrigo.ui.theme.custom.rippleThemePrimary
import br.com.prinotra.biotrigo.util.dpToPx

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The wrapped OutlinedButton gets an empty onClick, so taps and holds reach the caller only
 * through the pointerInput loop below. A quick tap therefore still yields exactly one call, made
 * on press-down.
 */
@Composable
fun RepeatingButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation = ButtonDefaults.buttonElevation(),
    shape: CornerBasedShape = MaterialTheme.shapes.small,
    border: BorderStroke = BorderStroke(p1, Color.Transparent),
    colors: ButtonColors = ButtonDefaults.buttonColors(containerColor = Color(212, 206, 200).copy(alpha = 0.40f), contentColor = Color.Black),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    maxDelayMillis: Long = 1000L,
    minDelayMillis: Long = 5L,
    delayDecayFactor: Float = 0.15f,
    content: @Composable RowScope.() -> Unit,
) {
    // The gesture coroutine restarts only when interactionSource or enabled changes, so it reads
    // onClick through this state to always invoke the most recent lambda without restarting.
    val currentClickListener by rememberUpdatedState(onClick)
    CompositionLocalProvider(
        LocalRippleConfiguration provides rippleThemePrimary
    ) {
        OutlinedButton(
            onClick = {},
            modifier = modifier
                .padding(top = 3.dp, bottom = 3.dp)
                .size(p48, p36)
                .pointerInput(interactionSource, enabled) {
                    // Each iteration handles one complete press, from first down to release, then
                    // loops to await the next press.
                    forEachGesture {
                        coroutineScope {
                            // Wait for the first down event, it doesn't matter if current pass
                            // indicates that the event is consumed
                            awaitPointerEventScope {
                                // requireUnconsumed = false lets the press start even if the
                                // button's own click handling already consumed the down event.
                                val down = awaitFirstDown(requireUnconsumed = false)
                                // Launched in the enclosing coroutineScope so the repeat loop runs
                                // concurrently while the pointer scope below waits for release.
                                val heldButtonJob = launch {
                                    var currentDelayMillis = maxDelayMillis
                                    while (enabled && down.pressed) {
                                        // The first call happens immediately on press, before any
                                        // delay.
                                        currentClickListener()
                                        delay(currentDelayMillis)
                                        // Shorten the delay on every repetition, never below minDelayMillis
                                        val nextMillis = currentDelayMillis - (currentDelayMillis * delayDecayFactor)
                                        // With the defaults, the delays run 1000, 850, 722, 613
                                        // and so on. toLong() truncates each value. Once the
                                        // result drops below 5, for example 5 - 0.75 = 4.25 giving
                                        // 4, it is clamped back to 5.
                                        currentDelayMillis = nextMillis.toLong().coerceAtLeast(minDelayMillis)
                                    }
                                }
                                // Returns when the pointer lifts, or with null when the gesture is
                                // consumed elsewhere or leaves the bounds. Either way, the loop is
                                // then stopped.
                                waitForUpOrCancellation()
                                // Cancellation lands at the next delay suspension, so no further
                                // clicks fire after release.
                                heldButtonJob.cancel()
                            }
                        }
                    }
                },
            enabled = enabled,
            shape = shape,
            colors = colors,
            elevation = elevation,
            border = border,
            contentPadding = PaddingValues(p1),
            interactionSource = interactionSource,
            content = content
        )
    }
}

/**
 * Design-time preview with a no-op click, showing a button shifted left and layered above
 * siblings, with only its right-hand corners rounded and two icons inside.
 */
@Composable
@Preview
fun Preview() {
    RepeatingButton(
        modifier = Modifier
            .offset(x = (-1).dp, y = 0.dp)
            .zIndex(1f),
        onClick = {},
        shape = RoundedCornerShape(
            topStartPercent = 0,
            topEndPercent = p6.dpToPx().toInt(),
            bottomEndPercent = p6.dpToPx().toInt(),
            bottomStartPercent = 0,
        ),
        content = {
            Icon(Icons.Default.Create, contentDescription = null, modifier = Modifier.padding(top = p1))
            Icon(Icons.Default.Create, contentDescription = null, modifier = Modifier.padding(top = p1))
        }
    )
}
