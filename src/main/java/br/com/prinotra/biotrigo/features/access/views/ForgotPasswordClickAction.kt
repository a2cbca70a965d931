/*
 * Wraps LoginViewActions and a Context as a no-argument function that shows the forgot-password
 * dialog and passes it the package-level userVM.
 */
package br.com.prinotra.biotrigo.features.access.views

import android.content.Context
import br.com.prinotra.biotrigo.features.access.navigation.LoginViewActions

internal class ForgotPasswordClickAction(
    private val actions: LoginViewActions,
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        actions.showForgotPasswordDialog(
            context,
            userVM
        )
    }

}
