/*
 * Text-change callback bound to one UserInput that forwards each new string to userVM, then sets
 * isTyping to true.
 */
package br.com.prinotra.biotrigo.features.access.views

import br.com.prinotra.biotrigo.features.access.models.UserInput

private class AccountFieldEditTyping(
    private val userInput: UserInput
) : Function1<String, Unit> {
    override fun invoke(newValue: String) {
        userVM.onEditingAccountInputEntered(userInput, newValue)
        isTyping = true
    }
}
