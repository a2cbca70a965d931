/*
 * Keyboard action callback that clears focus from whichever element holds it, such as a text
 * field's Done action.
 */
package br.com.prinotra.biotrigo.features.access.views

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

internal class AccountClearFocusOnDone(
    private val focusManager: FocusManager
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        focusManager.clearFocus()
    }
}
