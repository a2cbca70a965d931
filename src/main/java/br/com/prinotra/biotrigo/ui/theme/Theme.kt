/*
 * Wraps content in MaterialTheme with one fixed light scheme. There is no dark scheme and no
 * dynamic colour, so the app looks the same whatever the system setting.
 */
package br.com.prinotra.biotrigo.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * Roles not named here keep lightColorScheme's defaults. surfaceTint uses the primary green, which
 * Material 3 blends into surfaces with tonal elevation.
 */
private val LightColorScheme = lightColorScheme(
    primary = md_theme_light_primary,
    onPrimary = md_theme_light_onPrimary,
    primaryContainer = md_theme_light_primaryContainer,
    onPrimaryContainer = md_theme_light_onPrimaryContainer,
    onSurface = md_theme_light_onSurface,
    inverseOnSurface = md_theme_light_inverseOnSurface,
    surfaceTint = md_theme_light_primary
)

/**
 * The app's Material 3 theme: its light colours and the Montserrat typography.
 */
@Composable
fun BiotrigoTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = LightColorScheme,
        typography = Typography,
        content = content
    )
}
