package br.com.prinotra.biotrigo.ui.theme.custom

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RippleConfiguration
import androidx.compose.ui.graphics.Color

/* * Custom Ripple Theme for white color */
@OptIn(ExperimentalMaterial3Api::class)
val rippleThemeWhite = RippleConfiguration(
    color = Color.White.copy(alpha = 0.5f),
    rippleAlpha = RippleAlpha(
        draggedAlpha = 0.5f,
        focusedAlpha = 0.5f,
        hoveredAlpha = 0.5f,
        pressedAlpha = 0.5f
    )
)
