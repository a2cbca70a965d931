package br.com.prinotra.biotrigo.ui.theme.custom

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/* * Modifier for toggleable without the effect of a ripple */
fun Modifier.noRippleToggleable(
    value: Boolean,
    onValueChange: (Boolean) -> Unit
) = composed {
    // Remembered so the same source survives recomposition; a new one each time would drop
    // in-flight press state.
    val interactionSource = remember { MutableInteractionSource() }
    // With indication null no visual feedback is drawn, but toggling still works and reports the
    // negated value.
    toggleable(
        value = value,
        interactionSource = interactionSource,
        indication = null, // sin efecto de ripple
        onValueChange = onValueChange
    )
}

/* * Modifier for clickable without the effect of a ripple */
fun Modifier.noRippleClickable(
    onClick: () -> Unit
) = composed {
    // Same remembered source as the toggleable variant, keyed to this call site.
    val interactionSource = remember { MutableInteractionSource() }
    // Clicks are still handled and announced for accessibility; only the ripple is suppressed.
    clickable(
        interactionSource = interactionSource,
        indication = null, // sin efecto de ripple
        onClick = { onClick() }
    )
}

/* * Modifier for selectable without the effect of a ripple */
fun Modifier.noRippleSelectable(
    onClick: () -> Unit
) = composed {
    // Selected is always true and enabled always true, so the element never reports an unselected
    // state.
    val interactionSource = remember { MutableInteractionSource() }
    selectable(
        selected = true,
        interactionSource = interactionSource,
        indication = null, // sin efecto de ripple
        enabled = true,
        onClick = { onClick() }
    )
}
