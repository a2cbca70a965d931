/*
 * Forwards each new text value to userVM.onLoginFormInputEntered, together with the UserInput that
 * this listener was built for.
 */
package br.com.prinotra.biotrigo.features.access.views

import br.com.prinotra.biotrigo.features.access.models.UserInput

internal class UserInputChangeListener(
    private val userInput: UserInput
) : (String) -> Unit {
    override fun invoke(
        value: String
    ) {
        userVM.onLoginFormInputEntered(
            userInput = userInput,
            newValue = value
        )
    }
}
