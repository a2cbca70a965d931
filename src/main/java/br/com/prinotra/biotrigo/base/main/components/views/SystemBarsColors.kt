/*
 * Sets the system navigation bar colour from inside composition through the Accompanist system UI
 * controller, applying it after each successful composition.
 */
package br.com.prinotra.biotrigo.base.main.components.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

import br.com.prinotra.biotrigo.ui.theme.navigation_bar_color

import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun setNavigationBarColor(color: Color? = navigation_bar_color) {
    val systemUiController = rememberSystemUiController()

    // The lambda is remembered per controller and colour pair, so the same instance is reused
    // until either of them changes.
    SideEffect(
        effect =  remember(systemUiController, color) {
        {
            // A null colour skips the call and leaves the bar's current colour as it is.
            color?.let {
                systemUiController.setNavigationBarColor(
                    color = color
                )
            }
        }
    })
}
