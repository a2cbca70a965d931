/*
 * Builds the Montserrat family from two bundled font resources. It also builds a Material 3
 * Typography that keeps every default size, line height and weight but swaps in that family.
 * BiotrigoTheme passes this Typography to MaterialTheme, so any text that reads its style from the
 * theme uses Montserrat.
 */
package br.com.prinotra.biotrigo.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import br.com.prinotra.biotrigo.R

/**
 * The app's font family: Montserrat regular for normal text, medium for heavier weights.
 */
val montserrat = FontFamily(
    Font(R.font.montserrat_regular, FontWeight.Normal),
    Font(R.font.montserrat_medium, FontWeight.Medium)
)

/**
 * A default Typography serves only as the source of the stock styles. Each role below copies its
 * style and changes nothing but the font family.
 */
private val defaultTypography = Typography()

/**
 * All fifteen roles are listed; a role left out would fall back to the default style with the
 * system font. The family has files only for Normal and Medium. Roles asking for another weight
 * get the nearer of those two files, which Compose may then embolden by synthesis.
 */
val Typography = Typography(
    displayLarge = defaultTypography.displayLarge.copy(fontFamily = montserrat),
    displayMedium = defaultTypography.displayMedium.copy(fontFamily = montserrat),
    displaySmall = defaultTypography.displaySmall.copy(fontFamily = montserrat),
    headlineLarge = defaultTypography.headlineLarge.copy(fontFamily = montserrat),
    headlineMedium = defaultTypography.headlineMedium.copy(fontFamily = montserrat),
    headlineSmall = defaultTypography.headlineSmall.copy(fontFamily = montserrat),
    titleLarge = defaultTypography.titleLarge.copy(fontFamily = montserrat),
    titleMedium = defaultTypography.titleMedium.copy(fontFamily = montserrat),
    titleSmall = defaultTypography.titleSmall.copy(fontFamily = montserrat),
    bodyLarge = defaultTypography.bodyLarge.copy(fontFamily = montserrat),
    bodyMedium = defaultTypography.bodyMedium.copy(fontFamily = montserrat),
    bodySmall = defaultTypography.bodySmall.copy(fontFamily = montserrat),
    labelLarge = defaultTypography.labelLarge.copy(fontFamily = montserrat),
    labelMedium = defaultTypography.labelMedium.copy(fontFamily = montserrat),
    labelSmall = defaultTypography.labelSmall.copy(fontFamily = montserrat)
)
