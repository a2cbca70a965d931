/*
 * Base for the access tests: helpers to reach the login screen, fill fields by their label, click
 * by text and check the backend's recorded users and logs.
 */
package br.com.prinotra.biotrigo.access

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import br.com.prinotra.biotrigo.AppTest
import br.com.prinotra.biotrigo.features.access.views.userVM
import br.com.prinotra.biotrigo.features.cultivars.views.shouldOpenLogin
import org.junit.After
import org.robolectric.annotation.Config

/**
 * The access jobs from a first start, which opens the login screen; the user is signed out after
 * each test, so the next one starts the same way.
 */
@Config(qualifiers = "w400dp-h1400dp")
abstract class AccessTest : AppTest() {

    @After
    fun signOut() {
        // userVM and shouldOpenLogin live for the whole process, so they are reset here; without
        // this the next test would not start at the login screen.
        userVM.cleanLoginFields()
        userVM.cleanRegistrationFields()
        userVM.dismissConnectionErrorDialog()
        shouldOpenLogin = true
    }

    /**
     * Waits up to 60 seconds, four times AppTest's default.
     */
    fun start() = waitForText("Create account", timeoutMillis = 60_000)

    /** Closes the start's login screen and opens More > Account, the login screen while signed out. */
    fun moreAccount() {
        start()
        compose.onNodeWithContentDescription("Close").performClick()
        compose.onNode(hasText("More") and isSelectable()).performClick()
        click("Account")
    }

    /**
     * Picks the node that shows the label and accepts text, which is the field, not a plain label
     * with the same text.
     */
    fun type(label: String, text: String) = compose.onNode(hasText(label) and hasSetTextAction()).performTextInput(text)

    /**
     * Fails unless exactly one node shows the text.
     */
    fun click(text: String) = compose.onNodeWithText(text).performClick()

    /** Waits while the main looper runs, which takes in the answers of the backend. */
    fun await(condition: () -> Boolean) = compose.waitUntil(60_000) { compose.waitForIdle(); condition() }

    fun logged(type: String) = logs(type).isNotEmpty()

    /**
     * Throws if no recorded user entry contains the exact "email":"<email>" text.
     */
    fun user(email: String) = Backend.recorded("users").first { "\"email\":\"$email\"" in it }
}
