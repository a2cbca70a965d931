/*
 * Shows cultivar category groups in a horizontal pager, one header of categories per page, with a
 * row of page dots below and a log entry when page 1 is reached. State is shared through
 * cultivarCategoryVM and logVM: each page reads the stored first and second page categories and
 * writes back the selection that fits the current page. logVM.changed is set while page 0 is
 * showing and cleared after the page 1 log entry is written. A notification flag forces a jump to
 * page 1. A category picked in a header goes to the actions object.
 */
package br.com.prinotra.biotrigo.features.cultivars.list_items

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch
import br.com.prinotra.biotrigo.features.cultivars.models.CultivarCategoryGroup
import br.com.prinotra.biotrigo.features.cultivars.navigation.CultivarsViewActions
import br.com.prinotra.biotrigo.features.cultivars.views.cultivarCategoryVM
import br.com.prinotra.biotrigo.features.log.plus.Cultivar
import br.com.prinotra.biotrigo.features.posts.views.logVM
import br.com.prinotra.biotrigo.ui.theme.p0
import br.com.prinotra.biotrigo.ui.theme.p32
import br.com.prinotra.biotrigo.ui.theme.p76

@SuppressLint("ResourceAsColor")
@OptIn(ExperimentalPagerApi::class)
@Composable
fun ListItemCultivarCategories(
    context: Context,
    cultivarCategoriesGroups: List<CultivarCategoryGroup>,
    actions: CultivarsViewActions
) {
    // Read once per composition, before the pager writes a new selection. The dot colour below
    // therefore reflects the selection as it was when this composition started.
    val cultivarCategorySelected = cultivarCategoryVM.cultivarCategorySelected
    val scope = rememberCoroutineScope()
    val lazyListState = rememberLazyListState()
    val pagerState = rememberPagerState()
    val pageCount = cultivarCategoriesGroups.size
    HorizontalPager(
        count = pageCount,
        state = pagerState,
        itemSpacing = p0
    ) { page ->
        val cultivarCategoriesOrg = cultivarCategoriesGroups[page].cultivarCategories
        var firstPageCultivarCategory = cultivarCategoryVM.previousCultivarCategory
        val secondPageCultivarCategory = cultivarCategoryVM.secondPageCultivarCategory
        // Showing page 0 sets this flag again, so returning to page 1 can write another log entry
        // at the bottom of this function.
        if (pagerState.currentPage == 0) logVM.changed = true
        if (cultivarCategoryVM.onNotificationRecived) {
            // The Unit key runs this jump only once while this page stays in composition, not on
            // every recomposition.
            LaunchedEffect(Unit) { pagerState.scrollToPage(1) }
            firstPageCultivarCategory = cultivarCategoryVM.previousCultivarCategory
        } else {
            // Only pages 0 and 1 store a selection in the view model; any later page leaves it
            // unchanged.
            when (currentPage) {
                0 -> cultivarCategoryVM.cultivarCategorySelected = firstPageCultivarCategory
                1 -> cultivarCategoryVM.cultivarCategorySelected = secondPageCultivarCategory
            }
        }
        ListHeaderCultivarCategories(
            cultivarCategoriesCount = pageCount,
            cultivarSelectedCount = currentPage,
            cultivarCategories = cultivarCategoriesOrg,
            cultivarCategorySelected = (if (page == 1) secondPageCultivarCategory else firstPageCultivarCategory)!!
        ) { cultivarAlt ->
            scope.launch { lazyListState.scrollToItem(0, 0) }
            actions.onCultivarCategorySelected(context, cultivarCategoryVM, cultivarAlt)
            logVM.indexChanged = true
        }
    }
    // With a single group no dots are drawn.
    if (cultivarCategoriesGroups.size > 1) {
        Row(
            Modifier
                .padding(top = p76)
                .height(p32)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Draws one dot per group.
            repeat(cultivarCategoriesGroups.count()) {
                val catColor =
                    when {
                        cultivarCategorySelected?.color == null -> {
                            MaterialTheme.colorScheme.primary
                        }
                        else -> {
                            // The stored colour must be a hex string without a leading hash,
                            // because this line adds the hash before parsing.
                            Color(android.graphics.Color.parseColor("#${cultivarCategorySelected.color}"))
                        }
                    }
                if (cultivarCategoriesGroups.size > 1) {
                    Box(
                        modifier = Modifier
                            .padding(4.dp)
                            .clip(CircleShape)
                            .background(
                                when (pagerState.currentPage) {
                                    // Only pages 0 and 1 get a coloured dot for the active page.
                                    // For example, with 3 groups on page 1, dot 1 uses the
                                    // category colour and dots 0 and 2 are grey. On page 2 every
                                    // dot is grey.
                                    0 -> if (pagerState.currentPage == it) MaterialTheme.colorScheme.primary else Color.LightGray.copy(
                                        alpha = 0.25f
                                    )
                                    1 -> if (pagerState.currentPage == it) catColor else Color.LightGray.copy(
                                        alpha = 0.25f
                                    )
                                    else -> Color.LightGray.copy(alpha = 0.25f)
                                }
                            )
                            .size(8.dp)
                    )
                }
            }
        }
    }
    // The page check runs first, so the lookup at index 1 runs only when a second page exists. The
    // entry is written only when that group holds exactly one category.
    if (pagerState.currentPage == 1 && logVM.changed && cultivarCategoriesGroups[1].cultivarCategories.size == 1) {
        logVM.log = logVM.getLogData(
            context,
            Cultivar.categoryChanged.value.rawValue,
            cultivarCategoryVM.secondPageCultivarCategory!!.id
        )
        // Clearing the flag stops this entry from being written again on each recomposition until
        // page 0 sets it again.
        logVM.changed = false
    }
}
