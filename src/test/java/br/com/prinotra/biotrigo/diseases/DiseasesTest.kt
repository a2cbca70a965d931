/*
 * Tests the Diseases tab against the backend's disease data: the list, a disease's detail with
 * sharing and its image gallery, opening a disease from a notification, and pull-to-refresh while
 * the service is stubbed to fail. openTab waits for Brusone so the list has loaded, and
 * openBrusone continues to its detail. The refresh test reuses the shared pullWhileBackendIsDown
 * step, swapping GetDiseases.apiService and then setting it back to null.
 */
package br.com.prinotra.biotrigo.diseases

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import br.com.prinotra.biotrigo.AppTest
import br.com.prinotra.biotrigo.cultivars.loggedTypes
import br.com.prinotra.biotrigo.cultivars.openNotification
import br.com.prinotra.biotrigo.cultivars.pullDown
import br.com.prinotra.biotrigo.cultivars.pullWhileBackendIsDown
import br.com.prinotra.biotrigo.cultivars.sharedText
import br.com.prinotra.biotrigo.cultivars.startOnCultivars
import br.com.prinotra.biotrigo.cultivars.startedIntent
import br.com.prinotra.biotrigo.features.diseases.models.Disease
import br.com.prinotra.biotrigo.features.diseases.services.get.GetDiseases
import br.com.prinotra.biotrigo.features.diseases.views.diseaseVM
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

@Config(qualifiers = "w360dp-h720dp")
class DiseasesTest : AppTest() {

    private fun openTab() {
        startOnCultivars()
        // isSelectable narrows the match to the tab itself.
        compose.onNode(hasText("Diseases") and isSelectable()).performClick()
        waitForText("Brusone")
    }

    private fun openBrusone() {
        openTab()
        compose.onNodeWithText("Brusone", substring = true).performClick()
        // Causal agent is a detail heading, so it shows that the detail has opened.
        waitForText("Causal agent")
    }

    @Test
    fun listShowsTheBackendsDiseases() {
        openTab()
        // Names and causal agents are matched as substrings of the list rows' text.
        listOf("Ferrugem da folha", "Puccinia triticina", "Giberela", "Pyricularia oryzae").forEach {
            compose.onNodeWithText(it, substring = true).assertExists()
        }
        compose.waitUntil(5_000) { loggedTypes().containsAll(listOf("D", "D_lo")) }
    }

    @Test
    fun detailShowsHeaderAndSectionsAndShares() {
        openBrusone()
        listOf("Pyricularia oryzae", "SINTOMAS", "MANEJO", "Evitar semeaduras precoces em regiões quentes.")
            .forEach { compose.onNodeWithText(it).assertExists() }
        compose.onNodeWithContentDescription("Share").performClick()
        val shared = startedIntent().sharedText()!!
        // The shared text must carry the name, the causal agent and the link ending in id 3, the
        // same id the share and detail logs carry.
        assertTrue(shared, listOf("Brusone", "Pyricularia oryzae", "https://seeds.example/doencas/3").all { shared.contains(it) })
        compose.waitUntil(5_000) { loggedTypes().containsAll(listOf("D_d:3", "D_d_s:3")) }
    }

    @Test
    fun imageOpensTheGallery() {
        openBrusone()
        // The image is found by its description, and Close then returns from the gallery to the
        // detail.
        compose.onNode(hasContentDescription("Sintoma 1")).performClick()
        compose.onNodeWithContentDescription("Close").performClick()
        waitForText("Causal agent")
        // The gallery's log type also carries the disease's id, 3.
        compose.waitUntil(5_000) { loggedTypes().contains("D_d_g:3") }
    }

    @Test
    fun notificationOpensTheDisease() {
        // Navigating to the route and loading disease 2 together open a disease the way a
        // notification does.
        openNotification("post_view_diseases_notification") { diseaseVM.getDiseaseNotification(2) }
        waitForText("Fusarium graminearum")
        compose.onNodeWithText("Causal agent").assertExists()
    }

    @Test
    fun refreshShowsLoadingThenTheConnectionErrorWhenTheBackendIsDown() {
        openTab()
        val reply = CompletableDeferred<List<Disease>>()
        // The stub holds every load until reply completes, which the helper does with a failure.
        GetDiseases.apiService = object : GetDiseases {
            override suspend fun getDiseases() = reply.await()
        }
        pullWhileBackendIsDown(reply) { GetDiseases.apiService = null }
        // With the real service back, a second pull reloads the list.
        pullDown()
        waitForText("Brusone")
        // Both log types are polled for, since logs reach the backend asynchronously.
        compose.waitUntil(5_000) { loggedTypes().containsAll(listOf("D_re", "D_fa")) }
    }
}
