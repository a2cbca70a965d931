/*
 * Renders a screen listing the VCU regions of the currently selected cultivar: an optional map
 * image, one row per region, optional note paragraphs and a fixed footer.
 * CultivarVCURegionsContent draws CultivarVCURegionsMainView and, once per composition entry, logs
 * the appearance and sets vcuOpened. The main view wraps everything in a Scaffold whose close
 * button calls actions.dismissView, then hands the selected cultivar to
 * CultivarVCURegionsListView. All three read shared selection state (cultivarVM.cultivarSelected,
 * cultivarCategoryVM.cultivarCategorySelected), which must be filled before this screen is
 * composed.
 */
package br.com.prinotra.biotrigo.features.cultivars.views

import android.content.Context
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.base.main.components.bars.DefaultTopBar
import br.com.prinotra.biotrigo.base.main.list_items.ListItemImage
import br.com.prinotra.biotrigo.base.main.list_items.ListItemTextContent
import br.com.prinotra.biotrigo.features.cultivars.list_items.ListItemFooter
import br.com.prinotra.biotrigo.features.cultivars.list_items.ListItemVCURegion
import br.com.prinotra.biotrigo.features.cultivars.models.Cultivar
import br.com.prinotra.biotrigo.features.cultivars.models.CultivarCategoryType
import br.com.prinotra.biotrigo.features.cultivars.navigation.CultivarsViewActions
import br.com.prinotra.biotrigo.features.log.plus.VCUMap
import br.com.prinotra.biotrigo.features.posts.views.context
import br.com.prinotra.biotrigo.features.posts.views.logVM
import br.com.prinotra.biotrigo.ui.theme.P0
import br.com.prinotra.biotrigo.ui.theme.P12
import br.com.prinotra.biotrigo.ui.theme.P16
import br.com.prinotra.biotrigo.ui.theme.P48
import br.com.prinotra.biotrigo.ui.theme.dark_green_color
import br.com.prinotra.biotrigo.util.isScreenWidthDpSmallerThan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Entry point for the screen: composes the main view and fires the one-time appearance log.
 */
@Composable
fun CultivarVCURegionsContent(
    navController: NavController,
    actions: CultivarsViewActions
) {
    CultivarVCURegionsMainView(
        navController = navController,
        actions = actions
    )

    // Logs the screen appearance once and marks the VCU view as opened
    LaunchedEffect(key1 = Unit) {
        // The log call runs in its own scope on Dispatchers.Default, so it leaves the main thread
        // and is launched independently of the LaunchedEffect's coroutine.
        val coroutineScope = CoroutineScope(Dispatchers.Default)
        coroutineScope.launch {
            // The result of getLogData is stored on logVM.log; the `!!` means a null
            // cultivarSelected at this point throws instead of logging.
            logVM.log = logVM.getLogData(
                context = context,
                type = VCUMap.didAppear.value.rawValue,
                contentId = cultivarVM.cultivarSelected!!.id
            )

            // Set only after the log data has been built, inside the same launched block.
            vcuOpened = true
        }
    }
}

@Composable
fun CultivarVCURegionsMainView(
    navController: NavController,
    actions: CultivarsViewActions
) {
    // Pinned behavior keeps the top bar fixed; it still needs the nestedScroll modifier below to
    // receive the list's scroll events.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    val context = LocalContext.current

    val title = stringResource(id =  R.string.vcu_regions)
    // The close string doubles as the accessibility description of the navigation icon.
    val description = stringResource(id = R.string.close)
    val cultivar = cultivarVM.cultivarSelected

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            DefaultTopBar(
                title = title,
                navigationIconDescription = description,
                navigationIcon = Icons.Filled.Close,
                navController = navController,
                navigationAction = remember(actions) {{
                    // Closing goes through the view actions rather than popping navController
                    // directly.
                    actions.dismissView()
                }},
                actionLabel = null, actionIcon = null, rightBarButtonAction = remember { {} }
            )
        }
    ) { padding ->
        cultivar?.let {
            CultivarVCURegionsListView(
                it = padding,
                context = context,
                cultivarSelected = cultivar,
                actions = actions
            )
        }
    }
}

/**
 * Builds the scrollable content in a fixed order: map image, region rows, notes, footer.
 */
@Composable
fun CultivarVCURegionsListView(
    it: PaddingValues,
    context: Context,
    cultivarSelected: Cultivar,
    actions: CultivarsViewActions
) {

    // Holds the measured height in pixels; starts at 0 until the first onSizeChanged callback.
    var screenHeight by remember { mutableStateOf(value = 0) }

    // Requires a selected category; `!!` throws if none is set.
    val category = cultivarCategoryVM.cultivarCategorySelected!!.categoryType
    // Animal-nutrition cultivars get dark_green_color for region rows; every other category uses
    // the theme's primary color.
    val listItemColor = when (category) {
        CultivarCategoryType.animalNutrition -> dark_green_color
        else -> MaterialTheme.colorScheme.primary
    }

    // On API levels above 34 the column gets P48 top and bottom, then another P48 top; on 34 or
    // lower only the single P48 top applies.
    val modifier =  Modifier
        .padding(vertical =  if (Build.VERSION.SDK_INT > 34) P48 else P0 )
        .padding(top = P48)
        .offset(x = P0, y = P0)
        .onSizeChanged {
            screenHeight = it.height
        }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LazyColumn(modifier = Modifier.fillMaxHeight()) {
            // The map image and its divider are added only when vcuMap is non-null.
            cultivarSelected.vcuMap?.let {
                item {
                    // Image size is 650.dp unless isScreenWidthDpSmallerThan(600f) reports true,
                    // in which case it is 300.dp.
                    ListItemImage(
                        imageData = cultivarSelected.vcuMap,
                        modifier = Modifier.padding(start = P16, top = P12, end = P16, bottom = P12),
                        imageSize = if (!isScreenWidthDpSmallerThan(600f)) 650.dp else 300.dp,
                        contentScale = ContentScale.Fit,
                        useInternetPinching = false
                    )

                    Divider(
                        modifier = Modifier.padding(start = P16, end = P16),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f)
                    )
                }
            }
            // One ListItemVCURegion per region, all tinted with the category color chosen above;
            // the index is not used.
            itemsIndexed(
                items = cultivarSelected.vcuRegions,
            ) { indexKey, regionData ->
                ListItemVCURegion(
                    region = regionData,
                    containerColor = listItemColor
                )
            }

            // Notes are skipped entirely when vcuNote is null; an empty list adds no items.
            cultivarSelected.vcuNote?.let { vcuNote ->
                itemsIndexed(
                    items = vcuNote,
                ) { indexKey, articleData ->
                    ListItemTextContent(
                        textContent = articleData,
                        modifier = Modifier,
                        isLastItem = indexKey == vcuNote.size - 1
                    )
                }
            }

            // The footer is always the last item, present even when there are no regions or notes.
            item {
                ListItemFooter(
                    note = stringResource(id = R.string.vcu_regions_footer),
                    modifier = Modifier
                )
            }
        }
    }
}
