/*
 * Runs each validation rule on a new UserViewModel without any UI and reads the state it ends in.
 * registration starts from values that all pass, with a city chosen, and each case breaks one
 * value, so the asserted state belongs to that value's own rule. login does the same for the two
 * login fields.
 */
package br.com.prinotra.biotrigo.access

import br.com.prinotra.biotrigo.base.main.models.City
import br.com.prinotra.biotrigo.base.main.models.State
import br.com.prinotra.biotrigo.features.access.view_models.UserState
import br.com.prinotra.biotrigo.features.access.view_models.UserViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The form rules of login, registration and account edit: each stops at its own state. */
@RunWith(RobolectricTestRunner::class)
class UserRulesTest {

    private fun registration(
        name: String = "Carla", last: String? = "Dias", phone: String = "54988887777", email: String = "c@example.com",
        password: String = "segredo", confirmation: String = password, located: Boolean = true, editing: Boolean = false,
    ): UserState = UserViewModel().run {
        // Without this city the form stops at LocationNotSelected, so the city is set in every
        // case except that one.
        if (located) citySelected = City(1, "Carazinho", "RS", State(21, "Rio Grande do Sul", "RS", null, null), 0)
        validateRegistrationItems(name, last, phone, email, password, confirmation, editing)
        state.value
    }

    private fun login(email: String, password: String) = UserViewModel().run { validateLoginItems(email, password); state.value }

    @Test
    fun eachFieldHasItsRule() {
        assertEquals(UserState.NameAndLastNameNotTyped, registration(name = ""))
        // A name made only of spaces counts as not typed.
        assertEquals(UserState.NameAndLastNameNotTyped, registration(name = " "))
        assertEquals(UserState.NameAndLastNameNotTyped, registration(last = ""))
        // With editing on and the last name null, a seven-digit phone is rejected as not valid
        // rather than as not typed.
        assertEquals(UserState.PhoneNotValid, registration(last = null, phone = "5498888", editing = true))
        assertEquals(UserState.PhoneNotTyped, registration(phone = ""))
        assertEquals(UserState.EmailNotTyped, registration(email = ""))
        // An address with no dot after the at sign fails.
        assertEquals(UserState.EmailNotValid, registration(email = "c@example"))
        assertEquals(UserState.LocationNotSelected, registration(located = false))
        assertEquals(UserState.PasswordNotTyped, registration(password = ""))
        // Three characters are too few for a password, both here and at login.
        assertEquals(UserState.PasswordNotValid, registration(password = "abc"))
        assertEquals(UserState.PasswordConfirmationNotValid, registration(confirmation = "segredo2"))
        assertEquals(UserState.EmailNotTyped, login("", "segredo"))
        assertEquals(UserState.EmailNotValid, login("ana@", "segredo"))
        assertEquals(UserState.PasswordNotTyped, login("ana@example.com", ""))
        assertEquals(UserState.PasswordNotValid, login("ana@example.com", "abc"))
    }
}
