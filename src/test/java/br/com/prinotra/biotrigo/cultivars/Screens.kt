/*
 * Holds shared steps for the screen tests, written as AppTest extensions. startOnCultivars must
 * run first in a test, because it clears the login screen and resets the category. scrollTo and
 * pullDown act on the single vertical list, and pullWhileBackendIsDown drives a stubbed service
 * through loading and failure. startedIntent and loggedTypes read back what the app sent out.
 */
package br.com.prinotra.biotrigo.cultivars

import android.content.Intent
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import br.com.prinotra.biotrigo.AppTest
import br.com.prinotra.biotrigo.features.cultivars.views.cultivarVM
import java.io.IOException
import kotlinx.coroutines.CompletableDeferred
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The screen's vertical list (category and image pagers scroll sideways). */
val verticalList = SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)

/**
 * Closes the login screen the process's first start opens over the cultivars, then shows the first
 * category (the process keeps the one chosen last).
 */
fun AppTest.startOnCultivars() {
    // Waiting for idle lets the first composition finish, so the login screen is found whenever it
    // is going to show.
    compose.waitForIdle()
    // fetchSemanticsNodes returns an empty list instead of failing, so the close is skipped when
    // no login screen is shown.
    if (compose.onAllNodesWithText("Create account").fetchSemanticsNodes().isNotEmpty())
        compose.onNodeWithContentDescription("Close").performClick()
    waitForText("Portfólio")
    // Tapping Portfólio selects the first category, whatever category the process kept from an
    // earlier test.
    compose.onNodeWithText("Portfólio").performClick()
    waitForText("Aurora", substring = true)
}

/**
 * onNode needs exactly one match, so this fails if more than one vertically scrolling node is on
 * screen.
 */
fun AppTest.scrollTo(node: SemanticsMatcher) = compose.onNode(verticalList).performScrollToNode(node)

fun AppTest.pullDown() = compose.onNode(verticalList).performTouchInput { swipeDown() }

/**
 * Pulls the list down while the service awaits reply: the loading view shows, then the connection
 * error once the reply fails; restore puts the backend's service back.
 */
fun AppTest.pullWhileBackendIsDown(reply: CompletableDeferred<*>, restore: () -> Unit) {
    try {
        pullDown()
        // The pull must come before the failure so that the indeterminate loading indicator can be
        // seen.
        compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertExists()
        reply.completeExceptionally(IOException("backend down"))
        // The list shows the inline message and an alert titled Connection error, and OK closes
        // the alert.
        waitForText("Could not connect. Pull down to try again.")
        waitForText("Connection error")
        compose.onNodeWithText("OK").performClick()
    } finally {
        // Running restore in finally means a failed assertion still puts the service back for
        // later steps.
        restore()
    }
}

/** Opens a notification's screen as MainActivity does once the navigation host is up. */
fun AppTest.openNotification(route: String, action: () -> Unit) {
    startOnCultivars()
    compose.runOnUiThread {
        // The !! throws if the navigation controller is not set yet, which is why the cultivar
        // screen is reached first and both calls run together on the UI thread.
        cultivarVM.navController!!.navigate(route)
        action()
    }
}

/** The Intent the app last started. */
fun startedIntent(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/** The text a share chooser carries. */
fun Intent.sharedText(): String? = getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT)

/** The log types the backend received, with their content ids. */
fun loggedTypes(): List<String> = Backend.recorded("logs").map {
    // Group 1 is the type and group 3 the optional contentId. An unmatched group reads as an empty
    // string, so a record with type C_d and contentId 1 gives C_d:1, and a record without
    // contentId gives its type alone. The !! throws on a record with no type. Because .* is
    // greedy, the last contentId after the type is the one taken.
    Regex("\"type\":\"([^\"]*)\"(.*\"contentId\":(\\d+))?").find(it)!!.let { m -> m.groupValues[1] + (m.groupValues[3].takeIf { it.isNotEmpty() }?.let { ":$it" } ?: "") }
}
