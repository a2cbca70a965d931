/*
 * Lists every screen state the user view model can emit. The singleton objects mark one-off
 * outcomes such as loading, saving, a single validation failure or a server reply. Content instead
 * carries the field lists the login, registration and account forms render, and lives on its own
 * flow next to these outcomes.
 */
package br.com.prinotra.biotrigo.features.access.view_models

import br.com.prinotra.biotrigo.features.access.models.UserInput

sealed class UserState {
    object Loading: UserState()
    object Refreshing: UserState()
    object Saving: UserState()
    object Success: UserState()
    object Error: UserState()
    object Default: UserState()
    object RegistrationSuccess: UserState()
    object Logout: UserState()
    object AlreadyRegistered: UserState()
    object Editing: UserState()
    object SavingAccountModification: UserState()
    object NameAndLastNameNotTyped: UserState()
    object LocationNotSelected: UserState()
    object PhoneNotTyped: UserState()
    object PhoneNotValid: UserState()
    object EmailNotTyped: UserState()
    object EmailNotValid: UserState()
    object PasswordNotTyped: UserState()
    object PasswordNotValid: UserState()
    object PasswordConfirmationNotTyped: UserState()
    object PasswordConfirmationNotValid: UserState()
    object UserNotFound: UserState()
    object ForgotPassword: UserState()
    object ForgotPasswordUserNotFound: UserState()
    object ForgotPasswordSuccess: UserState()
    object RequestDelete: UserState()

    /**
     * Keeps a separate UserInput list for each form, so replacing one entry in one list leaves the
     * other four as they were. The view model publishes a whole new Content on every input change,
     * copying all five lists each time.
     */
    data class Content(
        val userInputs: List<UserInput> = emptyList(),
        var loginFields: List<UserInput> = emptyList<UserInput>(),
        var registrationFields: List<UserInput> = emptyList<UserInput>(),
        var accountFields: List<UserInput> = emptyList<UserInput>(),
        var editingAccountFields: List<UserInput> = emptyList<UserInput>(),
    ): UserState()
}
