package br.com.prinotra.biotrigo.features.access.view_models

import br.com.prinotra.biotrigo.features.access.models.UserInput

/**
 * Each list builds its own UserInput instances, so a field in one list is a separate object from
 * the same kind in another.
 */
val DefaultList = listOf(
    UserInput.FirstName(),
    UserInput.LastName(),
    UserInput.Email()
)

val LoginList = listOf(
    UserInput.Email(),
    UserInput.Password()
)

val RegistrationList = listOf(
    UserInput.FirstName(),
    UserInput.LastName(),
    UserInput.Phone(),
    UserInput.Email(),
    UserInput.Password(),
    UserInput.PasswordConfirmation()
)

val AccountList = listOf(
    UserInput.FirstName(),
    UserInput.Location(),
    UserInput.Email(),
    UserInput.Phone()
)

/**
 * This matches AccountList in order, with the two password fields added last.
 */
val EditingAccountList = listOf(
    UserInput.FirstName(),
    UserInput.Location(),
    UserInput.Email(),
    UserInput.Phone(),
    UserInput.Password(),
    UserInput.PasswordConfirmation()
)
