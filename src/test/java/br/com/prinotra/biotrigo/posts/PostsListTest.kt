/*
 * Tests the Bionews list. It covers the rows of each category, links that open outside the app,
 * the highlights pager, and the scroll reset when the category changes. It also covers
 * pull-to-refresh against a failing reply and an empty reply. The backend answer is replaced
 * through GetPosts.apiService; setting it back to null brings the real answers back, which the
 * later pulls in each test rely on. Log types recorded by the backend confirm each visit, refresh
 * and failure.
 */
package br.com.prinotra.biotrigo.posts

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import br.com.prinotra.biotrigo.AppTest
import br.com.prinotra.biotrigo.cultivars.loggedTypes
import br.com.prinotra.biotrigo.cultivars.pullDown
import br.com.prinotra.biotrigo.cultivars.pullWhileBackendIsDown
import br.com.prinotra.biotrigo.cultivars.scrollTo
import br.com.prinotra.biotrigo.cultivars.startOnCultivars
import br.com.prinotra.biotrigo.cultivars.startedIntent
import br.com.prinotra.biotrigo.cultivars.verticalList
import br.com.prinotra.biotrigo.features.posts.models.Post
import br.com.prinotra.biotrigo.features.posts.services.get.GetPosts
import java.time.Duration
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Config(qualifiers = "w360dp-h720dp")
class PostsListTest : AppTest() {


    @Test
    fun eachCategoryListsItsPostsAndTheHighlightsPagerOpensAPost() {
        openPosts()
        compose.onNodeWithText("segunda-feira, 20 de maio de 2024").assertExists()
        // The News list carries no notifications header.
        compose.onNodeWithText("Notifications").assertDoesNotExist()
        scrollTo(hasText("19 de abril de 2024"))
        // News is logged as seen once its list has stayed 2 s, on the next visit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        selectCategory("Podcasts")
        waitForText("Podcast: manejo de giberela")
        selectCategory("Videos")
        waitForText("Vídeo: regulagem da semeadora")
        compose.onNodeWithText("Vídeo: regulagem da semeadora").performClick()
        // Tapping a video row starts a view intent with the video's link instead of opening a
        // detail.
        assertEquals("https://videos.example/301", startedIntent().dataString)
        selectCategory("News")
        compose.onNode(highlightsPager).performTouchInput { swipeLeft() }
        compose.onNodeWithText("Dia de campo em Passo Fundo").performClick()
        waitForText("Resumo: dia de campo em passo fundo")
        // Each category's visit and load is expected to be logged, along with the detail of post
        // 103 opened from the pager.
        waitUntilDone { loggedTypes().containsAll(listOf("N_lo", "P", "P_lo", "Vi", "Vi_lo", "N", "N_d:103")) }
    }

    @Test
    fun switchingCategoryShowsTheNewListFromItsTop() {
        openPosts("Videos", "Vídeo: regulagem da semeadora")
        selectCategory("News")
        scrollTo(hasText("19 de abril de 2024"))
        selectCategory("Videos")
        waitForText("LATEST VIDEOS")
        // The vertical scroll position is zero, so the list returned to its top even though News
        // had been scrolled down.
        assertEquals(0f, compose.onNode(verticalList).fetchSemanticsNode().config[SemanticsProperties.VerticalScrollAxisRange].value())
    }

    @Test
    fun pullToRefreshShowsLoadingThenTheConnectionErrorAndLoadsAgain() {
        openPosts()
        // The fake service suspends on this deferred, so the load stays in progress until
        // pullWhileBackendIsDown completes it; its lambda restores the real service.
        val reply = CompletableDeferred<List<Post>>()
        GetPosts.apiService = object : GetPosts {
            override suspend fun getPosts(type: String) = reply.await()
        }
        pullWhileBackendIsDown(reply) { GetPosts.apiService = null }
        // A list that is still loading takes no new pull, so the test waits for the load to end
        // first.
        waitForLoad()
        pullDown()
        waitForText("Nova cultivar chega ao mercado")
        waitUntilDone { loggedTypes().containsAll(listOf("N_re", "N_fa")) }
    }

    @Test
    fun anEmptyReplyShowsNoPosts() {
        openPosts("Videos", "Vídeo: regulagem da semeadora")
        GetPosts.apiService = object : GetPosts {
            override suspend fun getPosts(type: String) = emptyList<Post>()
        }
        // The service is static and shared, so finally restores it even when the wait fails,
        // keeping later steps and tests on the real answers.
        try {
            pullDown()
            waitForText("No posts found")
        } finally {
            GetPosts.apiService = null
        }
        waitForLoad()
        pullDown()
        waitForText("Vídeo: regulagem da semeadora")
        // Both pulls, the empty one and the restored one, log "Vi_re", giving two.
        waitUntilDone { loggedTypes().count { it == "Vi_re" } == 2 }
    }
}
