/*
 * Keyboard action callback that moves focus to the next focusable element below, so an IME action
 * steps from one field to the next.
 */
package br.com.prinotra.biotrigo.features.access.views

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

internal class AccountMoveFocusDown(
    private val focusManager: FocusManager
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Down)
    }
}
