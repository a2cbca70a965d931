/*
 * Checks the usage logs the app sends to the backend: one start log per launch, and one log for
 * each visit to a tab, so returning to Cultivars after Diseases gives a second "C" log while the
 * start log stays single.
 */
package br.com.prinotra.biotrigo.log

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.performClick
import br.com.prinotra.biotrigo.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class UsageLogTest : AppTest() {

    @Test
    fun theAppStartOnceAndEachTabOncePerVisitReachTheBackend() {
        startAtCultivars()
        waitForLogs("As")
        waitForLogs("C")
        compose.onNode(hasText("Diseases") and isSelectable()).performClick()
        waitForLogs("D")
        compose.onNode(hasText("Cultivars") and isSelectable()).performClick()
        waitForLogs("C", 2)
        compose.waitForIdle()
        assertEquals(1, logs("As").size)
        assertEquals(2, logs("C").size)
        val started = logs("As").single()
        // The start log's JSON must carry the Android platform and version 1.0; if the check
        // fails, the log text is the failure message.
        assertTrue(started, started.contains("\"platform\":\"Android\"") && started.contains("\"version\":\"1.0\""))
    }
}
