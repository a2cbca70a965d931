/*
 * Text-change callback bound to one UserInput; each new string goes to userVM together with that
 * input.
 */
package br.com.prinotra.biotrigo.features.access.views

import br.com.prinotra.biotrigo.features.access.models.UserInput

private class AccountFieldEdit(
    private val userInput: UserInput
) : Function1<String, Unit> {
    override fun invoke(newValue: String) {
        userVM.onEditingAccountInputEntered(userInput, newValue)
    }
}
