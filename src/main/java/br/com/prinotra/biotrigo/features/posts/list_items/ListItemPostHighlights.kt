/*
 * Renders a highlights section: an uppercase header, a swipeable horizontal pager with one card
 * per post, and a centred row of dots marking the visible page. The pager and the dot row share
 * one pager state, so swiping changes which dot is highlighted. Taps on a card go to the posts
 * actions object, along with the context and view model held in the posts views package.
 */
package br.com.prinotra.biotrigo.features.posts.list_items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.features.posts.models.Post
import br.com.prinotra.biotrigo.features.posts.views.context
import br.com.prinotra.biotrigo.features.posts.views.postVM
import br.com.prinotra.biotrigo.features.posts.views.postsActions
import br.com.prinotra.biotrigo.ui.theme.p0
import br.com.prinotra.biotrigo.ui.theme.p32

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ListItemPostHighlights(
    posts: List<Post>,
    onPostSelected: (post: Post) -> Unit,
) {
    Box(
        Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            stringResource(R.string.highlights).uppercase(),
            modifier = Modifier,
            style = MaterialTheme.typography.titleSmall,
            color = Color.Gray.copy(alpha = 1.0f),
            fontWeight = FontWeight.Normal,
            maxLines = 1,
        )
    }

    // Remembered across recompositions. The dot row below reads its currentPage and recomposes
    // whenever the page changes.
    val pagerState = rememberPagerState()
    HorizontalPager(
        count = posts.size,
        state = pagerState,
        itemSpacing = p0,
        reverseLayout = false,
    ) { pageIndex ->
        val post = posts[pageIndex]
        // The click reads postsActions and context with !!, so both must be set before a card is
        // tapped, or a NullPointerException is thrown.
        ListCardPostHighlight(
            post = post,
            onClick = { postsActions!!.selectedPostItem(context!!, postVM, post) },
        )
    }

    // Page indicator dots
    Row(
        Modifier
            .height(p32)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // There is one dot per post. With three posts and currentPage 1, the second dot takes the
        // primary colour and the other two are faint gray. An empty list shows only the header,
        // with no pages and no dots.
        repeat(posts.size) { pageIndex ->
            val color = if (pagerState.currentPage == pageIndex)
                MaterialTheme.colorScheme.primary else Color.LightGray.copy(alpha = 0.25f)
            // Padding comes before size, so each 8 dp circle sits inside a 16 dp slot.
            Box(
                modifier = Modifier
                    .padding(4.dp)
                    .clip(CircleShape)
                    .background(color)
                    .size(8.dp)
            )
        }
    }
}
