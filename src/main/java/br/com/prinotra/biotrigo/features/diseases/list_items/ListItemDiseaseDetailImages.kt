/*
 * Shows a disease's images in a swipeable horizontal pager, with a row of dot indicators under it,
 * and reports a tapped image through the callback. On composition it reads shared view-model flags
 * to jump back to a saved page. The dots read the same pager state as the pager, so they follow
 * each swipe.
 */
package br.com.prinotra.biotrigo.features.diseases.list_items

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import br.com.prinotra.biotrigo.base.main.models.Image
import br.com.prinotra.biotrigo.features.diseases.models.Disease
import br.com.prinotra.biotrigo.features.diseases.views.diseaseVM
import br.com.prinotra.biotrigo.ui.theme.p0
import br.com.prinotra.biotrigo.ui.theme.p32

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState

import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ListItemDiseaseImages(disease: Disease, onImageSelected: (Image) -> Unit) {
    val scope = rememberCoroutineScope()
    val pagerState = rememberPagerState()
    // Restores the last viewed page when coming back from the gallery
    scope.launch {
        if (diseaseVM.enteredInGallery){
            // pagerPosition must be set whenever enteredInGallery is true, or the non-null
            // assertion throws.
            pagerState.scrollToPage(diseaseVM.pagerPosition!!)
            // Clearing the flag stops the launch, which runs again on every recomposition, from
            // snapping back to the saved page.
            diseaseVM.enteredInGallery = false
        }
    }

    HorizontalPager(count = disease.images.count(), itemSpacing = p0, state = pagerState) { page ->
        val image = disease.images[page]
        // The callback is wrapped so that the caller receives this page's image.
        ListItemDiseaseDetailImage(image, onImageSelected = { onImageSelected(image) })
    }

    Row(
        Modifier
            .height(p32)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // One dot per image, matching the pager count. With three images and currentPage 1, the
        // second dot uses the primary color and the other two are faint gray.
        repeat(disease.images.count()) { iteration ->
            val color =
                if (pagerState.currentPage == iteration) MaterialTheme.colorScheme.primary else Color.LightGray.copy(
                    alpha = 0.25f
                )
            // Padding comes before size, so each 8dp circle sits in a 16dp slot.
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
