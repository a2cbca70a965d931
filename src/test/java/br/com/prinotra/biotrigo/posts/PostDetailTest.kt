/*
 * Opens post details from the Bionews list and checks what each shows, the text its Share button
 * sends, the links it starts and the gallery page each image opens. Each test starts through
 * openPosts and the shared posts helpers. Shares and links are checked by reading the last started
 * intent. The fixed 360 by 720 dp screen keeps the same rows and images inside the list's window
 * on every run.
 */
package br.com.prinotra.biotrigo.posts

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import br.com.prinotra.biotrigo.AppTest
import br.com.prinotra.biotrigo.cultivars.loggedTypes
import br.com.prinotra.biotrigo.cultivars.scrollTo
import br.com.prinotra.biotrigo.cultivars.sharedText
import br.com.prinotra.biotrigo.cultivars.startedIntent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

@Config(qualifiers = "w360dp-h720dp")
class PostDetailTest : AppTest() {

    /**
     * Footer added to every shared text: the news share puts it after the post's link, the podcast
     * share after the episode link.
     */
    private val download = "\n\nFor Android\nDownload the app📱\nhttps://app.example/download"

    @Test
    fun newsDetailShowsThePostSharesItAndOpensItsImagesAndLink() {
        openPosts()
        openPost("Nova cultivar chega ao mercado")
        waitForText("Resumo: nova cultivar chega ao mercado")
        listOf("sexta-feira, 19 de abril de 2024", "Foto: Biotrigo", "Nova cultivar chega ao mercado: texto completo da publicação.")
            .forEach { compose.onNodeWithText(it).assertExists() }
        compose.onNodeWithContentDescription("Share").performClick()
        // The news share holds the category label, a blank line, then the title, summary and post
        // link on their own lines, then the footer.
        assertEquals("News📰\n\nNova cultivar chega ao mercado\nResumo: nova cultivar chega ao mercado\nhttps://seeds.example/posts/102$download",
            startedIntent().sharedText())
        // The cover opens the gallery at its first page, a content image at its own.
        openGallery(hasContentDescription("Foto: Biotrigo"), "0", "Nova cultivar chega ao mercado")
        scrollTo(hasText("Source: Biotrigo"))
        compose.onNodeWithText("Ver o catálogo de cultivares").performClick()
        assertEquals("https://seeds.example/cultivares", startedIntent().dataString)
        // A content image without a description is matched by its empty description and tap
        // action; it is the first image after the cover, so it opens page 1.
        openGallery(hasContentDescription("") and hasClickAction(), "1", "Source: Biotrigo")
        // Opening the post, sharing it and opening its gallery are each expected to record a log
        // type ending in the post's id 102.
        waitUntilDone { loggedTypes().containsAll(listOf("N_d:102", "N_d_s:102", "N_d_g:102")) }
    }

    @Test
    fun aTappedContentImageOpensTheGalleryAtThatImage() {
        openPosts()
        compose.onNode(highlightsPager).performTouchInput { swipeLeft() }
        compose.onNodeWithText("Dia de campo em Passo Fundo").performClick()
        // Gallery pages hold the cover first and then the content images in order, so the first
        // content image opens page 1 and the next one opens page 2.
        openGallery(hasContentDescription("Mapa do dia de campo"), "1", "Dia de campo em Passo Fundo: texto completo da publicação.")
        waitForImage(hasContentDescription("Parcelas de cultivares"))
        compose.onNode(hasContentDescription("Parcelas de cultivares")).performClick()
        waitForText("2")
    }

    @Test
    fun podcastDetailPlaysTheEpisodeAndSharesIt() {
        openPosts("Podcasts", "Podcast: manejo de giberela")
        openPost("Podcast: manejo de giberela")
        waitForText("Resumo: podcast: manejo de giberela")
        // Images loading after the scroll would push the button out of the list's window.
        waitForImage(hasContentDescription("Foto: Biotrigo"))
        // The listen button also has an empty description and a tap action, so its text is
        // excluded to match only the image.
        waitForImage(hasContentDescription("") and hasClickAction() and !hasText("Listen to the podcast"))
        scrollTo(hasText("Listen to the podcast"))
        compose.onNodeWithText("Listen to the podcast").performClick()
        val episode = "https://seeds.example/arq/podcast/episodio_201.wav"
        assertEquals(episode, startedIntent().dataString)
        compose.onNodeWithContentDescription("Share").performClick()
        // Unlike the news share, the podcast share has no summary: the title is followed by a
        // blank line, the button's label and the episode link.
        assertEquals("Podcast🎧\n\nPodcast: manejo de giberela\n\nListen to the podcast\n$episode$download", startedIntent().sharedText())
        waitUntilDone { loggedTypes().containsAll(listOf("P_d:201", "P_d_l:201", "P_d_s:201")) }
    }
}
