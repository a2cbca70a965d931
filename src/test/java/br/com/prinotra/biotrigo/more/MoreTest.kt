/*
 * Tests the More tab. openMoreTab starts on Cultivars, selects the tab and waits for its About
 * entry, and every test calls it first. One test checks that the account entry leads to the login
 * form when nobody is logged in. The other walks the About page and checks that its website button
 * starts a view intent and leaves an "A_bw" log.
 */
package br.com.prinotra.biotrigo.more

import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performScrollToNode
import br.com.prinotra.biotrigo.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MoreTest : AppTest() {

    private fun openMoreTab() {
        startAtCultivars()
        compose.onNode(hasText("More") and isSelectable()).performClick()
        waitForText("About")
    }

    @Test
    fun accountOpensTheLoginWhenNoUserIsLoggedIn() {
        openMoreTab()
        compose.onNodeWithText("Account").performClick()
        waitForText("Forgot password?")
    }

    @Test
    fun aboutShowsTheCompaniesTheVersionAndOpensTheWebsite() {
        openMoreTab()
        compose.onNodeWithText("About").performClick()
        waitForText("About us")
        // The About page's list is the node that can scroll, and each text is scrolled into view
        // before it is found or tapped.
        val list = compose.onNode(hasScrollAction())
        list.performScrollToNode(hasText("Biotrigo Genética"))
        list.performScrollToNode(hasText("© Biotrigo Genética. Version 1.0"))
        list.performScrollToNode(hasText("Biotrigo website"))
        compose.onNodeWithText("Biotrigo website").performClick()
        // Robolectric records started activities instead of running them, so the intent the tap
        // started is read back from the activity's shadow.
        val intent = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://seed-company.example", intent.dataString)
        waitForLogs("A_bw")
    }
}
