/*
 * Holds the shared test setup: a Compose rule that launches MainActivity, an idling resource
 * registered around each test, and helpers that poll the screen or the backend's recorded entries
 * until a condition holds or a timeout passes. The backend is started once per test class, before
 * any activity is launched.
 */
package br.com.prinotra.biotrigo

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.espresso.IdlingRegistry
import androidx.test.espresso.IdlingResource
import br.com.prinotra.biotrigo.base.main.views.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric never draws a dialog's window, and a Compose view lays out a changed text field in
 * its draw, so a dialog with a text field never settles: this lays out each Compose view that
 * waits for it whenever the test waits for the app.
 */
private object DialogLayout : IdlingResource {
    override fun getName() = "DialogLayout"
    override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback?) {}
    /**
     * Always returns true, so it never delays a wait; its only job is the layout pass run each
     * time idleness is polled.
     */
    override fun isIdleNow(): Boolean {
        fun layOut(v: View) {
            // Only Compose roots with pending measure or layout are laid out, and the recursion
            // visits every child, so a Compose root nested anywhere in a window is found.
            if (v is ViewRootForTest && v.hasPendingMeasureOrLayout) v.measureAndLayoutForTest()
            if (v is ViewGroup) for (i in 0 until v.childCount) layOut(v.getChildAt(i))
        }
        // windowViews holds the root view of every window, dialogs included, which is how dialogs
        // are reached.
        WindowManagerGlobal.getInstance().windowViews.forEach(::layOut)
        return true
    }
}

/**
 * Base of the app's end-to-end tests: MainActivity under Robolectric, against the backend
 * stand-in (stubs/backend), which the app reaches at its own host names (stubs/hosts).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Before
    fun layOutDialogs() {
        IdlingRegistry.getInstance().register(DialogLayout)
    }

    @After
    fun stopLayingOutDialogs() {
        // The registry is shared by the whole process, so the resource is removed after each test
        // and does not carry into other test classes.
        IdlingRegistry.getInstance().unregister(DialogLayout)
    }

    /** Waits until a node shows this text (or contains it, with substring). */
    fun waitForText(text: String, substring: Boolean = false, timeoutMillis: Long = 15_000) {
        // waitUntil polls the block until it is true and throws once the timeout passes; with
        // substring false the text must match a node's whole text.
        compose.waitUntil(timeoutMillis) {
            compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
        }
    }

    /** Waits, letting the app's main thread run its posted work, until condition holds. */
    fun waitUntilDone(timeoutMillis: Long = 15_000, condition: () -> Boolean) {
        compose.waitUntil(timeoutMillis) {
            // Robolectric's main looper is paused, so queued main-thread tasks, such as delivered
            // responses, run only when idled here before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle()
            condition()
        }
    }

    /** Waits until the backend has recorded count logs of this type (the app's log codes). */
    fun waitForLogs(type: String, count: Int = 1) = waitUntilDone { logs(type).size >= count }

    /** The logs of this type the backend has recorded. */
    fun logs(type: String) = Backend.recorded("logs").filter { it.contains("\"type\":\"$type\"") }

    /**
     * Waits for the first tab's cultivars, closing the login screen that the first start of the
     * process opens over them.
     */
    fun startAtCultivars() {
        // Polls for whichever screen appears first, then closes the login only if it is the one
        // showing.
        compose.waitUntil(15_000) {
            compose.onAllNodesWithText("Aurora").fetchSemanticsNodes().isNotEmpty() ||
                compose.onAllNodesWithText("Create account").fetchSemanticsNodes().isNotEmpty()
        }
        if (compose.onAllNodesWithText("Create account").fetchSemanticsNodes().isNotEmpty()) {
            compose.onNodeWithContentDescription("Close").performClick()
            waitForText("Aurora")
        }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Runs once per test class, before the rule launches the activity.
            Backend.start()
        }
    }
}
