/*
 * Checks that a first start shows the login screen, that closing it reveals the cultivars, and
 * that all five tabs are present.
 */
package br.com.prinotra.biotrigo

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.performClick
import org.junit.Test

class MainActivityTest : AppTest() {

    @Test
    fun startShowsTheFiveTabsAndTheCultivarsFromTheBackend() {
        // A first start without a saved login opens the login screen over the cultivars.
        waitForText("Create account")
        compose.onNodeWithContentDescription("Close").performClick()
        waitForText("Aurora")
        // isSelectable limits each match to a tab, so a list row with the same text does not
        // satisfy it.
        listOf("Cultivars", "Bionews", "Calculator", "Diseases", "More").forEach {
            compose.onNode(hasText(it) and isSelectable()).assertExists()
        }
    }
}
