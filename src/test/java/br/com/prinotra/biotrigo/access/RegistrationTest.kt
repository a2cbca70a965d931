/*
 * Registers new users through the access form, from the first-start screen or from More, then
 * checks the backend record. fillIn types the same valid values into every field and leaves the
 * location picker open on its state list. Each test then only has to choose a place and save.
 */
package br.com.prinotra.biotrigo.access

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import br.com.prinotra.biotrigo.features.access.views.userVM
import br.com.prinotra.biotrigo.util.md5
import org.junit.Assert.assertTrue
import org.junit.Test

class RegistrationTest : AccessTest() {

    private fun fillIn(email: String, fromMore: Boolean = false) {
        if (fromMore) moreAccount() else start()
        click("Create account")
        type("First name", "Carla")
        type("Last name", "Dias")
        type("Phone", "54988887777")
        type("E-mail", email)
        type("Password", "segredo")
        type("Password confirmation", "segredo")
        click("Select location")
        waitForText("Rio Grande do Sul", timeoutMillis = 60_000)
    }

    @Test
    fun registersWithAStateAndCityAfterAKnownEmail() {
        fillIn("bruno@example.com")
        click("Rio Grande do Sul")
        click("Carazinho")
        click("Select")
        // Picking the city returns to the form, where the typed phone now shows formatted.
        compose.onNodeWithText("(54) 98888 7777").assertExists()
        click("Save")
        // An e-mail already in use stops the save with an alert. Only the e-mail is replaced
        // afterwards, so the other fields keep their values.
        waitForText("This e-mail is already registered.", timeoutMillis = 60_000)
        click("OK")
        compose.onNode(hasText("E-mail") and hasSetTextAction()).performTextReplacement("carla@example.com")
        click("Save")
        waitForText("Aurora", timeoutMillis = 60_000)
        val carla = user("carla@example.com")
        // The record keeps the phone's bare digits and the password's md5 hash, not the plain
        // password.
        assertTrue(userVM.user.id != null && "\"cityId\":4304705" in carla && md5("segredo") in carla && "54988887777" in carla)
    }

    @Test
    fun registersInAnotherCountryThroughPlacesAndFromMoreOpensTheAccount() {
        fillIn("diego@example.com", fromMore = true)
        click("Other country")
        compose.onNode(hasSetTextAction()).performTextInput("rosario")
        click("Rosario, Santa Fe, Argentina")
        // Select is pressed only after the chosen place has reached the view model's placeState.
        await { userVM.placeState != null }
        click("Select")
        compose.onNodeWithText("Rosario, SF").assertExists()
        click("Save")
        // Registering from More ends on the account screen, where Sign out shows, rather than on
        // the cultivar list.
        waitForText("Sign out", timeoutMillis = 60_000)
        assertTrue("\"cityName\":\"Rosario\",\"state\":\"SF\",\"country\":\"Argentina\"" in user("diego@example.com"))
    }
}
