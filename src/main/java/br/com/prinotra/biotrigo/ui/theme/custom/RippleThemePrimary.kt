package br.com.prinotra.biotrigo.ui.theme.custom

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RippleConfiguration
import br.com.prinotra.biotrigo.ui.theme.md_theme_light_primary

/* * Custom Ripple Theme for primary color */
@OptIn(ExperimentalMaterial3Api::class)
val rippleThemePrimary = RippleConfiguration(
    color = md_theme_light_primary,
    rippleAlpha = RippleAlpha(
        draggedAlpha = 0.5f,
        focusedAlpha = 0.5f,
        hoveredAlpha = 0.5f,
        pressedAlpha = 0.5f
    )
)
