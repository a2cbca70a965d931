/*
 * Turns a FocusManager into a keyboard-action callback that moves focus one step down and ignores
 * the KeyboardActionScope it is given.
 */
package br.com.prinotra.biotrigo.features.access.views

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

internal class FocusDownKeyAction(
    private val localFocusManager: FocusManager
) : (KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {
        localFocusManager.moveFocus(
            focusDirection = FocusDirection.Down
        )
    }

}
