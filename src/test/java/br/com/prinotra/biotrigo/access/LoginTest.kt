/*
 * Covers sign-in, its failure and password recovery. Each test types into the access form, waits
 * for the screen that follows, then checks the user view model's id, the saved preferences, and
 * the log types or records the backend received. Fields are found by their labels.
 */
package br.com.prinotra.biotrigo.access

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.test.espresso.Espresso.pressBack
import br.com.prinotra.biotrigo.features.access.views.userVM
import br.com.prinotra.biotrigo.util.md5
import com.google.firebase.iid.FirebaseInstanceId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class LoginTest : AccessTest() {

    @Test
    fun signsInFromTheKeyboardKeepsTheLoginAndSendsTheDeviceToken() {
        start()
        type("E-mail", "ana@example.com")
        type("Password", "senha123")
        // Matching both the label and a set-text action picks the field itself, and its IME action
        // submits the form like the button does.
        compose.onNode(hasText("Password") and hasSetTextAction()).performImeAction()
        waitForText("Aurora", timeoutMillis = 60_000)
        val token = FirebaseInstanceId.getInstance().token
        // The device token is sent after sign-in, so the test waits for a tokens record carrying
        // both user id 1 and this device's token.
        await { logged("Ac_l_s") && Backend.recorded("tokens").any { "\"userId\":1," in it && token in it } }
        assertEquals(1, userVM.user.id)
        // Comparing the whole preferences map proves only these two keys are kept, with the
        // password stored as its md5 hash, never as typed.
        assertEquals(
            mapOf("string_preference_user_email" to "ana@example.com", "string_preference_user_password" to md5("senha123")),
            compose.activity.getPreferences(0).all
        )
        assertTrue(logged("Ac_l") && logged("Ac_l_t"))
    }

    @Test
    fun aWrongPasswordFromTheMoreTabShowsTheFailureAlert() {
        moreAccount()
        type("E-mail", "ana@example.com")
        type("Password", "errada")
        click("Sign in")
        waitForText("No account was found with this e-mail.", timeoutMillis = 60_000)
        await { logged("Ac_l_fa") }
        assertNull(userVM.user.id)
    }

    @Test
    fun forgotPasswordTellsSentOrNotFound() {
        start()
        // Back cancels the dialog: nothing is sent.
        click("Forgot password?")
        // The address is typed first to show that Back discards a filled-in request too.
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("ana@example.com")
        pressBack()
        compose.onNode(isDialog()).assertDoesNotExist()
        // An unknown address gets the not-found alert, which must be dismissed before the next
        // request.
        recover("nobody@example.com")
        waitForText("No account was found with this e-mail.", timeoutMillis = 60_000)
        click("OK")
        recover("bruno@example.com")
        waitForText("sent to bruno@example.com. Check", substring = true, timeoutMillis = 60_000)
        await { logged("Ac_l_fp_nf") && logged("Ac_l_fp_s") }
        // Only the address that has an account is marked, the other seeded account stays unmarked,
        // and no one is signed in.
        assertTrue("recoveryRequested" in user("bruno@example.com") && "recoveryRequested" !in user("ana@example.com"))
        assertNull(userVM.user.id)
    }

    private fun recover(email: String) {
        click("Forgot password?")
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput(email)
        click("Send")
    }
}
