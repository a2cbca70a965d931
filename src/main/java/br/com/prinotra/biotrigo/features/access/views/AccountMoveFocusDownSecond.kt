/*
 * Keyboard action callback that moves focus downward to the next focusable element, letting the
 * keyboard action advance between fields.
 */
package br.com.prinotra.biotrigo.features.access.views

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

private class AccountMoveFocusDownSecond(
    private val focusManager: FocusManager
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Down)
    }
}
