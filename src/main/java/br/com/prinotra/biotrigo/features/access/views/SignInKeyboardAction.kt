/*
 * Handles the keyboard's sign-in action in three steps: it clears focus, asks LoginViewActions to
 * sign in with the values of the first two login fields, and then records a Login.login log entry.
 */
package br.com.prinotra.biotrigo.features.access.views

import android.content.Context
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import br.com.prinotra.biotrigo.features.access.models.UserInput
import br.com.prinotra.biotrigo.features.access.navigation.LoginViewActions
import br.com.prinotra.biotrigo.features.log.plus.Login
import br.com.prinotra.biotrigo.features.posts.views.logVM

internal class SignInKeyboardAction(
    private val localFocusManager: FocusManager,
    private val actions: LoginViewActions,
    private val context: Context,
    private val loginFields: List<UserInput>
) : (KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {
        localFocusManager.clearFocus()
        // loginFields must hold at least two entries, or the indexing throws; their order decides
        // which value is sent as the first argument and which as the second.
        actions.signIn(
            context,
            userVM,
            loginFields[0].value,
            loginFields[1].value
        )
        // This runs right after signIn returns, whatever the outcome, because no result is
        // checked.
        logVM.log = logVM.getLogData(
            context = context,
            type = Login.login.value.rawValue
        )
    }

}
