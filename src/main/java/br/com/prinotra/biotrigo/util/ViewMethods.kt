/*
 * Sets both system bars to the given color while the composable stays in composition, and restores
 * the theme colors when it leaves. The effect is keyed on Unit, so it runs once; a later color
 * change is not applied.
 */
package br.com.prinotra.biotrigo.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.Color

import com.google.accompanist.systemuicontroller.rememberSystemUiController

import br.com.prinotra.biotrigo.ui.theme.navigation_bar_color
import br.com.prinotra.biotrigo.ui.theme.navigation_bottom_bar_color

@Composable
fun setStatusBarColor(color: Color) {
    val systemUiController = rememberSystemUiController()

    DisposableEffect(Unit) {
        systemUiController.setSystemBarsColor(
            color = color
        )
        // On leaving, the navigation and status bars return to the theme colors, not to whatever
        // they were before.
        onDispose {
            systemUiController.setNavigationBarColor(
                color = navigation_bottom_bar_color
            )
            systemUiController.setStatusBarColor(
                color = navigation_bar_color
            )
        }
    }
}
