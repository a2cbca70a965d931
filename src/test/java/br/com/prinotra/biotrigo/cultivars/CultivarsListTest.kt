/*
 * Covers the cultivar list in three areas: category switching and name search, pull-to-refresh
 * against a backend stubbed to fail, and the selection logs from the calculator's cultivar picker.
 * The refresh test swaps GetCultivars' service for one that waits on a CompletableDeferred, so the
 * test decides when and how the load ends.
 */
package br.com.prinotra.biotrigo.cultivars

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import br.com.prinotra.biotrigo.AppTest
import br.com.prinotra.biotrigo.features.cultivars.models.CultivarCategory
import br.com.prinotra.biotrigo.features.cultivars.services.get.GetCultivars
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

@Config(qualifiers = "w360dp-h720dp")
class CultivarsListTest : AppTest() {

    @Test
    fun categoriesSwitchAndSearchFiltersTheSelectedCategoryByName() {
        startOnCultivars()
        // Duna belongs to another category, so it stays absent until that category is chosen.
        compose.onNodeWithText("Duna").assertDoesNotExist()
        compose.onNodeWithText("Trigos especiais", substring = true).performClick()
        waitForText("Duna", substring = true)
        compose.onNodeWithText("Aurora", substring = true).assertDoesNotExist()
        // Case and accents are ignored.
        compose.onNodeWithText("Search").performTextInput("ESTRÊ")
        waitForText("Estrela", substring = true)
        compose.onNodeWithText("Duna", substring = true).assertDoesNotExist()
        // Only the selected category is searched.
        compose.onNodeWithText("ESTRÊ").performTextReplacement("Aurora")
        waitForText("No cultivar found")
        // Log types arrive asynchronously, so they are polled for up to five seconds.
        compose.waitUntil(5_000) { loggedTypes().containsAll(listOf("C", "C_lo", "C_cc:2", "C_se")) }
    }

    @Test
    fun pullToRefreshLoadsAgainAndADownBackendShowsTheConnectionError() {
        startOnCultivars()
        // The stub returns only when reply completes, and failing reply makes the load fail as if
        // the backend were down.
        val reply = CompletableDeferred<List<CultivarCategory>>()
        GetCultivars.setApiService(object : GetCultivars {
            override suspend fun getCultivars(appVersion: String) = reply.await()
        })
        // restore runs even if the helper fails, putting the service back for the pull that
        // follows.
        pullWhileBackendIsDown(reply) { GetCultivars.setApiService(null) }
        pullDown()
        waitForText("Aurora", substring = true)
        compose.waitUntil(5_000) { loggedTypes().containsAll(listOf("C_re", "C_fa")) }
        // The list load is logged at least twice: once for the first load and once for the reload
        // after the failure.
        assertTrue(loggedTypes().count { it == "C_lo" } >= 2)
    }

    @Test
    fun cultivarSelectionLogsReachTheBackend() {
        startOnCultivars()
        compose.onNode(hasText("Calculator") and isSelectable()).performClick()
        compose.onNodeWithText("Select a cultivar").performClick()
        compose.onNodeWithText("Search").performTextInput("Bra")
        waitForText("Bravo", substring = true)
        compose.onNodeWithText("Bravo", substring = true).performClick()
        compose.onNodeWithText("Select").performClick()
        // Cal_sc_s:2 carries the chosen cultivar's content id.
        compose.waitUntil(5_000) { loggedTypes().containsAll(listOf("Cal_sc", "Cal_sc_se", "Cal_sc_s:2")) }
    }
}
