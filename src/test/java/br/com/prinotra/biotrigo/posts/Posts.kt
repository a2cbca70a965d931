/*
 * Helpers the posts tests share, written as AppTest extensions. openPosts goes from Cultivars to a
 * Bionews category. selectCategory and waitForLoad keep steps in order by polling the post and
 * state view models until their loads end. openPost, waitForImage and openGallery scroll to a node
 * before touching it. openGallery returns to the detail it came from, so a test can open images
 * one after another.
 */
package br.com.prinotra.biotrigo.posts

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import br.com.prinotra.biotrigo.AppTest
import br.com.prinotra.biotrigo.base.main.view_models.StateState
import br.com.prinotra.biotrigo.cultivars.scrollTo
import br.com.prinotra.biotrigo.cultivars.startOnCultivars
import br.com.prinotra.biotrigo.cultivars.verticalList
import br.com.prinotra.biotrigo.features.posts.view_models.PostState
import br.com.prinotra.biotrigo.features.posts.views.postVM
import br.com.prinotra.biotrigo.features.posts.views.stateVM
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The top bar's icon button: the bell on the posts list, the close icon on the notifications list. */
val barIcon = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)

/** The pager of highlighted posts above the list. */
val highlightsPager = hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange)

/**
 * Opens the Bionews tab on this category (the process keeps the one chosen last) and waits for a
 * title of its list; the activities started so far (the start's permission request) are dropped.
 */
fun AppTest.openPosts(category: String = "News", title: String = "Colheita de trigo avança no Sul") {
    startOnCultivars()
    // Clearing here means later checks of the last started intent see only what the test itself
    // started.
    shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
    compose.onNode(hasText("Bionews") and isSelectable()).performClick()
    // The tab's first load and the category's would race for the one log of a load.
    waitForLoad()
    selectCategory(category)
    waitForText(title)
}

/**
 * Waits for the loads a step started, if any, to end: the posts, and the states a pull reloads
 * too (until then the pull's indicator spins and the list takes no new pull).
 */
fun AppTest.waitForLoad() {
    // Letting the UI settle first means a load the step started is already in progress before the
    // condition is polled; otherwise the condition could pass before the load begins.
    compose.waitForIdle()
    waitUntilDone { postVM.state.value != PostState.Loading && stateVM.state.value != StateState.Refreshing }
}

/** Shows this category, waiting for its list when the step loads it. */
fun AppTest.selectCategory(category: String) {
    compose.onNodeWithText(category).performClick()
    waitForLoad()
}

/** Scrolls the list to the post with this title and taps it. */
fun AppTest.openPost(title: String) {
    scrollTo(hasText(title))
    compose.onNodeWithText(title).performClick()
}

/** Pulls the list down from a text below the top bar, which covers the first pixels of some lists. */
fun AppTest.pullBelowTheBar() = compose.onNode(verticalList).performTouchInput { swipeDown(startY = top + 100) }

/** Scrolls to an image of a post and waits until it has loaded: until then it takes no room. */
fun AppTest.waitForImage(image: SemanticsMatcher) {
    scrollTo(image)
    // A height of zero means the image has not loaded yet.
    waitUntilDone { compose.onNode(image).fetchSemanticsNode().size.height > 0 }
}

/**
 * Taps an image of a post once it has loaded, waits for the badge of the gallery page it opens and
 * closes the gallery.
 */
fun AppTest.openGallery(image: SemanticsMatcher, page: String, title: String) {
    waitForImage(image)
    compose.onNode(image).performClick()
    // The page badge shows the zero-based page, so the cover gives "0".
    waitForText(page)
    compose.onNodeWithContentDescription("Close").performClick()
    waitForText(title)
}
