/*
 * Models form fields as sealed subtypes, each pairing mutable typed text with a string resource id
 * for its label; all start empty, and a when over UserInput can be exhaustive.
 */
package br.com.prinotra.biotrigo.features.access.models

import br.com.prinotra.biotrigo.R

sealed class UserInput {
    /**
     * Mutable, so the text can be updated in place on the same instance.
     */
    abstract var value: String
    /**
     * An R.string id; each subtype defaults it to its own label.
     */
    abstract val description: Int

    data class Email(override var value: String = "", override val description: Int = R.string.email) : UserInput()

    data class Phone(override var value: String = "", override val description: Int = R.string.phone) : UserInput()

    data class FirstName(
        override var value: String = "",
        override val description: Int = R.string.first_name
    ) : UserInput()

    data class LastName(
        override var value: String = "",
        override val description: Int = R.string.last_name
    ) : UserInput()

    data class Password(
        override var value: String = "",
        override val description: Int = R.string.password
    ) : UserInput()

    data class PasswordConfirmation(
        override var value: String = "",
        override val description: Int = R.string.password_confirmation
    ) : UserInput()

    data class Location(
        override var value: String = "",
        override val description: Int = R.string.select_location
    ) : UserInput()
}
