/*
 * Shows a set of images full screen on white: a transparent top bar whose close button runs
 * actions.dismissView, and a swipeable pager over the images below it.
 */
package br.com.prinotra.biotrigo.base.main.components.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.base.main.components.bars.DefaultTopBarTransparent
import br.com.prinotra.biotrigo.base.main.components.controls.ViewPagerSlider
import br.com.prinotra.biotrigo.base.main.models.Image
import br.com.prinotra.biotrigo.base.main.navigation.ImageGalleryViewActions
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState

/**
 * Full-screen gallery of images, opened on the page at index; the close button goes back.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun ImageGalleryView(
    navController: NavHostController,
    actions: ImageGalleryViewActions,
    imageSelected: Image,
    images: List<Image>,
    index: Int,
    zoomEnabled: Boolean = true
) {
    // initialPage is read only when the state is first remembered, so a later change of index does
    // not move the pager.
    val pagerState = rememberPagerState(initialPage = index)
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        // The title comes from imageSelected and stays the same while the user pages to other
        // images; navController is passed on to the bar.
        DefaultTopBarTransparent(
            title = imageSelected.title,
            navController = navController,
            rightBarButtonLabel = stringResource(R.string.close),
            rightBarButtonIcon = Icons.Filled.Close,
            rightBarButtonAction = actions.dismissView
        )
        // zoomEnabled defaults to true and is handed to ViewPagerSlider unchanged.
        ViewPagerSlider(pagerState = pagerState, array = images, zoomEnabled = zoomEnabled)
    }
}
