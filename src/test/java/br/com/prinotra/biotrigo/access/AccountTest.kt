/*
 * Drives the account screen end to end. Every test signs in through the More tab with openAccount,
 * acts on the account screen, then checks three things: what the screen shows, the backend's
 * stored record for that e-mail, and the log types recorded. The user view model, userVM, is read
 * directly to confirm the signed-in user id and its state. openAccount must come first, because
 * every later click assumes the account screen is open and idle.
 */
package br.com.prinotra.biotrigo.access

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import br.com.prinotra.biotrigo.features.access.view_models.UserState
import br.com.prinotra.biotrigo.features.access.views.userVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AccountTest : AccessTest() {

    /** Signs in from More > Account, which then opens the account. */
    private fun openAccount(email: String, password: String) {
        moreAccount()
        type("E-mail", email)
        type("Password", password)
        click("Sign in")
        // The 60-second wait covers the sign-in round trip, and ACCOUNT DETAILS appears only once
        // the account screen has opened.
        waitForText("ACCOUNT DETAILS", timeoutMillis = 60_000)
        // the sign-in's activity indicator is dismissed 200 ms after it
        await { userVM.state.value == UserState.Default }
    }

    @Test
    fun editsPhoneAndCityAfterThePasswordRule() {
        openAccount("ana@example.com", "senha123")
        compose.onNodeWithText("A").assertExists()
        compose.onNodeWithText("Passo Fundo, RS").assertExists()
        click("Edit")
        // Saving with both password fields empty must stop at the password rule before anything is
        // sent.
        click("Save")
        waitForText("Type a password.")
        click("OK")
        // The phone is shown formatted but replaced with bare digits, and the record check below
        // expects those bare digits, not the formatted form.
        compose.onNodeWithText("(54) 99999 0001").performTextReplacement("51911112222")
        // Tapping the current city opens the location picker, whose state list must load before a
        // city can be chosen.
        click("Passo Fundo, RS")
        waitForText("Paraná", timeoutMillis = 60_000)
        click("Paraná")
        click("Londrina")
        click("Select")
        type("Password", "senha123")
        type("Password confirmation", "senha123")
        click("Save")
        // Edit reappearing marks the end of the save and the return to view mode.
        waitForText("Edit", timeoutMillis = 60_000)
        val ana = user("ana@example.com")
        // The stored record must hold both the unformatted phone and the chosen city's id.
        assertTrue("\"cellphone\":\"51911112222\"" in ana && "\"cityId\":4113700" in ana)
        compose.onNodeWithText("Londrina, PR").assertExists()
        await { logged("Ac_u_ed_s") }
    }

    @Test
    fun signsOutAndForgetsTheSavedLogin() {
        openAccount("ana@example.com", "senha123")
        click("Sign out")
        // Two nodes read Sign out, so the confirmation button is picked by its dialog ancestor.
        compose.onNode(hasText("Sign out") and hasAnyAncestor(isDialog())).performClick()
        waitForText("Create account")
        assertNull(userVM.user.id)
        // Signing out leaves the saved e-mail preference as an empty string, since the null
        // default would show if the key were gone.
        assertEquals("", compose.activity.getPreferences(0).getString("string_preference_user_email", null))
        await { logged("Ac_u_lo") }
    }

    @Test
    fun sendsTheDeleteRequestAfterItsAlert() {
        openAccount("bruno@example.com", "trigo2024")
        click("Edit")
        click("Delete account")
        click("Delete")
        // The "request sent" alert stays only when the answer takes over the 200 ms after which
        // the request resets the screen state, so it is not waited for.
        await { logged("Ac_u_de_s") }
        assertTrue("deleteRequested" in user("bruno@example.com"))
        assertNull(userVM.user.id)
        waitForText("Create account")
    }
}
