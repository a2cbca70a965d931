/*
 * Shows a swipeable gallery of images with a row of page dots beneath it. Each page holds a
 * ZoomableGallery, and its zoom callback sets a flag that turns off swiping, so a zoomed image can
 * be panned without changing pages. The pager's current page is sent as a flow to
 * PagerPositionCollector, which records it in the disease view model. Heights and padding differ
 * when the SDK version is above 34.
 */
package br.com.prinotra.biotrigo.base.main.components.controls

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import br.com.prinotra.biotrigo.base.main.models.Image
import br.com.prinotra.biotrigo.ui.theme.p20
import br.com.prinotra.biotrigo.ui.theme.p0
import br.com.prinotra.biotrigo.ui.theme.p32
import br.com.prinotra.biotrigo.ui.theme.p48
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ViewPagerSlider(
    pagerState: PagerState, array: List<Image>, zoomEnabled: Boolean
) {
    // True while the current image reports being zoomed. It is kept across recompositions and
    // changes only through onZoomChange.
    val isScrolled = remember { mutableStateOf(false) }

    // The pager fills 95% of the height when the SDK version is above 34 and 96% otherwise,
    // leaving room for the dot row.
    HorizontalPager(
        count = array.size,
        modifier = Modifier
            .fillMaxHeight(if (Build.VERSION.SDK_INT > 34) .95F else .96F),
        state = pagerState,
        userScrollEnabled = !isScrolled.value
    ) { page ->
        val image: Image = array[page]
        ZoomableGallery(
            item = image,
            onZoomChange = { isScrolled.value = it },
            isZoomable = zoomEnabled
        )
    }

    // Keyed on pagerState, so collection restarts only when a different state object is passed in.
    // snapshotFlow emits the starting page first and then each change of page.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect(PagerPositionCollector)
    }

    Row(
        Modifier
            .height(if (Build.VERSION.SDK_INT > 34) p48 else p32)
            .padding(bottom = if (Build.VERSION.SDK_INT > 34) p20 else p0)
            .fillMaxWidth(),
        Arrangement.Center,
        Alignment.CenterVertically
    ) {
        // With zero or one image no dots are drawn. For example, three images give three 8dp dots,
        // and the dot at currentPage uses the primary color.
        if (array.size > 1) {
            repeat(array.size) {
                val color = if (pagerState.currentPage == it)
                    MaterialTheme.colorScheme.primary else Color.LightGray.copy(alpha = 0.25F)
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

}
