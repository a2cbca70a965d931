/*
 * Tests the notifications list that the bar icon opens from Bionews, and the detail of a
 * notification. It checks the list's order on screen, the share text, the gallery, and that
 * pull-to-refresh reloads the list and the detail. It also checks what happens when the activity's
 * view model is asked for a post notification: a podcast opens in the app and a video opens
 * outside it. The checks use on-screen positions, the last started intent and the log types the
 * backend recorded.
 */
package br.com.prinotra.biotrigo.posts

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import br.com.prinotra.biotrigo.AppTest
import br.com.prinotra.biotrigo.cultivars.loggedTypes
import br.com.prinotra.biotrigo.cultivars.openNotification
import br.com.prinotra.biotrigo.cultivars.sharedText
import br.com.prinotra.biotrigo.cultivars.startedIntent
import br.com.prinotra.biotrigo.features.cultivars.views.cultivarVM
import br.com.prinotra.biotrigo.features.posts.views.postCategories
import br.com.prinotra.biotrigo.features.posts.views.postCategoryVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Config(qualifiers = "w360dp-h720dp")
class PostNotificationsTest : AppTest() {

    /**
     * Top edge of a text's node in root coordinates; a smaller value means the text sits higher on
     * the screen.
     */
    private fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    @Test
    fun theBellListsTheNotificationsNewestFirstAndTheirDetailRefreshesInPlace() {
        openPosts("Podcasts", "Podcast: manejo de giberela")
        compose.onNode(barIcon).performClick()
        waitForText("RECENT NOTIFICATIONS")
        waitForText("Alerta de ferrugem da folha")
        // Newest first: the weather bulletin must sit above the rust alert.
        assertTrue(top("Novo boletim meteorológico") < top("Alerta de ferrugem da folha"))
        compose.onNodeWithText("Novo boletim meteorológico").performClick()
        waitForText("Resumo: novo boletim meteorológico")
        compose.onNodeWithContentDescription("Share").performClick()
        // A notification's share has no link line, so the footer comes right after the summary
        // with a single line break, unlike the post shares.
        assertEquals("Notification🔔\n\nNovo boletim meteorológico\nResumo: novo boletim meteorológico\nFor Android\nDownload the app📱\nhttps://app.example/download",
            startedIntent().sharedText())
        openGallery(hasContentDescription("Foto: Biotrigo"), "0", "Novo boletim meteorológico")
        pullBelowTheBar()
        // Pulling on the detail is expected to bring the count of "Nt_lo" logs to two.
        waitUntilDone { loggedTypes().count { it == "Nt_lo" } == 2 }
        waitForLoad()
        // The date appears only once the pulled detail has reloaded, on the same screen.
        waitForText("quarta-feira, 8 de maio de 2024")
        compose.onNodeWithContentDescription("Back").performClick()
        waitForText("RECENT NOTIFICATIONS")
        pullBelowTheBar()
        waitUntilDone { loggedTypes().contains("Nt_re") }
        // Closing the list goes back to the posts on the category chosen before.
        compose.onNode(barIcon).performClick()
        waitForText("Podcast: manejo de giberela")
        compose.onNode(hasText("Podcasts") and isSelected()).assertExists()
        waitUntilDone { loggedTypes().containsAll(listOf("Nt", "Nt_d:602", "Nt_d_s:602", "Nt_d_g:602")) }
    }

    @Test
    fun aPodcastOrVideoNotificationOpensItAsMainActivityAsksIt() {
        // The posts screen opens with the second entry of postCategories already chosen.
        openNotification("posts") { postCategoryVM.postCategorySelected = postCategories[1] }
        // The reply opens the post through the actions the posts screen hands on once composed.
        compose.waitForIdle()
        // Runs on the UI thread because it drives the view model and the navigation it triggers;
        // asking for podcast 202 must show that post's detail in the app.
        compose.runOnUiThread { compose.activity.postVM.getPostNotification("podcasts", 202) }
        waitForText("Resumo: podcast: semeadura no tempo certo")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Clears earlier intents so that the wait below sees only what the video request starts.
        app.clearNextStartedActivities()
        compose.runOnUiThread {
            postCategoryVM.postCategorySelected = postCategories[2]
            cultivarVM.navController!!.navigate("posts")
            // A video notification starts a view intent with the post's page instead of opening a
            // detail, whichever category was chosen before.
            compose.activity.postVM.getPostNotification("videos", 301)
        }
        // The request is answered asynchronously, so the test polls until an activity has been
        // started.
        waitUntilDone { app.peekNextStartedActivity() != null }
        assertEquals("https://seeds.example/posts/301", startedIntent().dataString)
    }
}
