/*
 * Exercises a cultivar's detail screen. open starts on the cultivar list, taps the named cultivar
 * and waits for See map, which shows once the detail has loaded. Tests then expand sections,
 * follow related cultivars, diseases and VCU regions, and read the Intents the app starts for
 * share and video through startedIntent. The backend's log types carry the content id, so entries
 * such as C_d:1 pair a type with id 1.
 */
package br.com.prinotra.biotrigo.cultivars

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onChildAt
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import br.com.prinotra.biotrigo.AppTest
import br.com.prinotra.biotrigo.features.cultivars.views.cultivarCategoryVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

@Config(qualifiers = "w360dp-h720dp")
class CultivarDetailTest : AppTest() {

    private fun open(cultivar: String) {
        startOnCultivars()
        // The name is matched as a substring of the list entry's text.
        compose.onNodeWithText(cultivar, substring = true).performClick()
        waitForText("See map")
    }

    @Test
    fun detailOptionsSectionsShareAndVideo() {
        open("Aurora")
        // Tapping a section header expands it, and its first line confirms the content.
        compose.onNodeWithText("QUALITY", substring = true).performClick()
        waitForText("Classificação: Pão")
        compose.onNodeWithText("CHARACTERISTICS", substring = true).performClick()
        waitForText("Ciclo: Médio")
        listOf("Pratylenchus brachyurus: FR 0.6", "Semear de 310 a 360 sementes aptas por m².", "83 sc/ha", "RELATED CULTIVARS")
            .forEach { scrollTo(hasText(it)) }
        compose.onNodeWithContentDescription("Share").performClick()
        // startedIntent consumes the next started Intent, so this call gets the share chooser and
        // the next call gets the video.
        val shared = startedIntent().sharedText()!!
        assertTrue(shared, shared.contains("Aurora") && shared.contains("https://seeds.example/cultivares/1"))
        // Scrolling back to the top and tapping the list's first child opens the video.
        compose.onNode(verticalList).performScrollToIndex(0).onChildAt(0).performClick()
        assertEquals("https://videos.example/cultivar/1", startedIntent().dataString)
        // The expected link and log ids both use 1, the id this cultivar is shared with.
        compose.waitUntil(5_000) { loggedTypes().containsAll(listOf("C_d:1", "C_d_cc:1", "C_d_cc:2", "C_d_s:1")) }
    }

    @Test
    fun relatedCultivarOpensAndBackReturns() {
        open("Aurora")
        // Matching a click action picks the related-cultivar card rather than any other text
        // reading Cerro.
        scrollTo(hasText("Cerro") and hasClickAction())
        compose.onNode(hasText("Cerro") and hasClickAction()).performClick()
        // 89 sc/ha shows the related cultivar is open, and Back then returns to the first detail
        // with 83 sc/ha.
        scrollTo(hasText("89 sc/ha"))
        compose.onNodeWithContentDescription("Back").performClick()
        scrollTo(hasText("83 sc/ha"))
    }

    @Test
    fun diseaseRowsShowTheirLevelLegendAndOpenTheDisease() {
        open("Bravo")
        // All three texts must belong to one node, the disease row.
        scrollTo(hasText("Giberela") and hasText("7") and hasText("/9"))
        // Level 0 reads S/I (no information); an observation marks the name and follows the row.
        scrollTo(hasText("Brusone¹") and hasText("S") and hasText("/I") and hasText("¹ Reação em avaliação."))
        // Tapping the row opens that disease's own detail.
        compose.onNode(hasText("Giberela") and hasClickAction()).performClick()
        waitForText("Causal agent")
        compose.onNodeWithText("Fusarium graminearum").assertExists()
    }

    @Test
    fun vcuRegionsOpenFromTheDetail() {
        open("Aurora")
        compose.onNodeWithText("See map").performClick()
        waitForText("Região 1")
        compose.onNodeWithText("Moderadamente quente e úmida").assertExists()
        compose.onNodeWithContentDescription("Close").performClick()
        waitForText("See map")
        compose.waitUntil(5_000) { loggedTypes().contains("C_d_r:1") }
    }

    @Test
    fun notificationOpensTheCultivar() {
        // The route and the call together open the cultivar with id 5 from its category.
        openNotification("cultivars") { cultivarCategoryVM.getCultivarNotification("special_wheats", 5) }
        waitForText("See map")
        scrollTo(hasText("95 sc/ha"))
    }
}
