/*
 * Launches MainActivity with notification extras, both as a fresh start and as a new intent to a
 * running activity. Each test checks the detail each notification type opens. The tests do not
 * extend AppTest, so they start the backend themselves once per class and poll the screen with
 * their own waitForText.
 */
package br.com.prinotra.biotrigo.routing

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import br.com.prinotra.biotrigo.base.main.views.MainActivity
import java.time.Duration
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A tapped notification's extras (type, code) open the right place, on start and when running. */
@RunWith(RobolectricTestRunner::class)
class NotificationRoutingTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun notification(type: String, code: String) =
        Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("type", type).putExtra("code", code)

    /** Lets the app settle, then passes the 1.5 s MainActivity waits before routing. */
    private fun route() {
        compose.waitForIdle()
        // 1600 ms is just past the 1.5 s wait, so the delayed routing runs within this step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
    }

    private fun waitForText(text: String) = compose.waitUntil(15_000) {
        // Under Robolectric the main looper runs delayed work only when its clock is moved, so
        // each poll moves it forward 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aDiseaseNotificationOpensThatDisease() {
        ActivityScenario.launch<MainActivity>(notification("diseases", "2"))
        route()
        waitForText("Fusarium graminearum")
    }

    @Test
    fun aCultivarNotificationOpensTheCultivarInItsCategory() {
        ActivityScenario.launch<MainActivity>(notification("special_wheats", "5"))
        route()
        waitForText("Estrela")
        // "See map" appears only on the cultivar's detail, so it confirms the app went past the
        // category list.
        waitForText("See map")
    }

    @Test
    fun aNotificationsNotificationOpensThatNotification() {
        ActivityScenario.launch<MainActivity>(notification("notifications", "601"))
        route()
        waitForText("Alerta de ferrugem da folha")
    }

    @Test
    fun aNewsNotificationTappedWhileRunningOpensThatPost() {
        // setup() takes the activity through create, start and resume; newIntent then delivers the
        // notification to the running activity.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        compose.waitForIdle()
        activity.newIntent(notification("bionews", "102"))
        route()
        waitForText("Nova cultivar chega ao mercado")
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            Backend.start()
        }
    }
}
