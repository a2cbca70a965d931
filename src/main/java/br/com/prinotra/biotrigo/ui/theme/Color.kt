/*
 * Fixed opaque ARGB colours, all with alpha FF. The md_theme ones feed Theme.kt's light colour
 * scheme; the last three are for the bars and a dark green.
 */
package br.com.prinotra.biotrigo.ui.theme

import androidx.compose.ui.graphics.Color

val md_theme_light_primary = Color(0xFF2E7D32)
val md_theme_light_onPrimary = Color(0xFFFFFFFF)
val md_theme_light_primaryContainer = Color(0xFFC8E6C9)
val md_theme_light_onPrimaryContainer = Color(0xFF0B2E0D)
val md_theme_light_onSurface = Color(0xFF1B1C18)
val md_theme_light_inverseOnSurface = Color(0xFFF2F1EA)

val navigation_bottom_bar_color = Color(0xFFFFFFFF)
val navigation_bar_color = Color(0xFFFFFFFF)
val dark_green_color = Color(0xFF1B5E20)
