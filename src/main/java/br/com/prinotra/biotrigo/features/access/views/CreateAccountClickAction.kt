/*
 * Wraps LoginViewActions and a Context as a no-argument function, so that a click handler can open
 * the create-account view.
 */
package br.com.prinotra.biotrigo.features.access.views

import android.content.Context
import br.com.prinotra.biotrigo.features.access.navigation.LoginViewActions

internal class CreateAccountClickAction(
    private val actions: LoginViewActions,
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        actions.openCreateAccountView(context)
    }

}
