package br.com.prinotra.biotrigo

import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import br.com.prinotra.biotrigo.base.main.views.MainActivity
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Base of the app's end-to-end tests: MainActivity under Robolectric, against the backend
 * stand-in (stubs/backend), which the app reaches at its own host names (stubs/hosts).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /** Waits until a node shows this text (or contains it, with substring). */
    fun waitForText(text: String, substring: Boolean = false, timeoutMillis: Long = 15_000) {
        compose.waitUntil(timeoutMillis) {
            compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
        }
    }

    /** Waits, letting the app's main thread run its posted work, until condition holds. */
    fun waitUntilDone(timeoutMillis: Long = 15_000, condition: () -> Boolean) {
        compose.waitUntil(timeoutMillis) {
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
            Backend.start()
        }
    }
}
