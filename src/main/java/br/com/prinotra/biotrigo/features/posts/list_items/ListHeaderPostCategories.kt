/*
 * Renders a horizontally scrollable row of post-category chips and skips any notification
 * category. When the tabs are narrower than the screen, the row is centred. Each tab writes its
 * measured width into a state map. The summed widths then set the row's edge padding on the next
 * recomposition. The selection comes in as a parameter and leaves through onPostCategorySelected,
 * while ChoiceChipContent draws each chip's tinted surface and label.
 */
package br.com.prinotra.biotrigo.features.posts.list_items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp

import br.com.prinotra.biotrigo.features.posts.models.PostCategory
import br.com.prinotra.biotrigo.features.posts.models.PostCategoryType
import br.com.prinotra.biotrigo.ui.theme.p0
import br.com.prinotra.biotrigo.ui.theme.p6
import br.com.prinotra.biotrigo.ui.theme.p8
import br.com.prinotra.biotrigo.ui.theme.p12
import br.com.prinotra.biotrigo.ui.theme.p14
import br.com.prinotra.biotrigo.ui.theme.p16
import br.com.prinotra.biotrigo.util.pxToDp
import br.com.prinotra.biotrigo.util.screenDensity
import br.com.prinotra.biotrigo.util.screenWidth

/**
 * Passed as the row's indicator so no selection underline is drawn; only the chip colors show
 * which category is selected.
 */
private val emptyTabIndicator: @Composable (List<TabPosition>) -> Unit = {}

@Composable
fun ListHeaderPostCategories(
    postCategories: List<PostCategory>,
    postCategorySelected: PostCategory,
    onPostCategorySelected: (PostCategory) -> Unit,
) {
    CompositionLocalProvider {
        // Widths are in pixels, keyed by the tab's index in the unfiltered postCategories. The map
        // is recreated when the list changes, and since it is snapshot state, every write from
        // onSizeChanged triggers a recomposition with a new sum.
        val childWidths = remember(postCategories) { mutableStateMapOf<Int, Int>() }
        // This is zero before any tab has been measured, so the first pass uses half the screen
        // width as the edge padding.
        val accumulatedChildWidth = childWidths.values.sum()

        // With a 1080 px screen and tabs summing to 600 px, each side gets (1080 - 600) / 2 = 240
        // px, converted with pxToDp. Tabs wider than the screen give a negative value, which is
        // clamped to 0 dp. If screenWidth is null, nothing is drawn.
        screenWidth?.let { _screenWidth ->
            val edgePadding: Dp = ((_screenWidth - accumulatedChildWidth) / 2).pxToDp().dp.coerceAtLeast(0.dp)
            // Indexed against the filtered list because skipped notification categories emit no
            // Tab, so positions in this list match positions in the row.
            val selectedPostCategoryIndex = postCategories
                .filter { it.type != PostCategoryType.CategoryNotifications }
                .indexOf(postCategorySelected)

            ScrollableTabRow(
                selectedTabIndex = selectedPostCategoryIndex,
                modifier = Modifier.padding(start = p0, top = p14, end = p0, bottom = p0),
                edgePadding = edgePadding,
                indicator = emptyTabIndicator,
                divider = {}
            ) {
                postCategories.forEachIndexed { index, postCategory ->
                    val selected = postCategory == postCategorySelected

                    // Skip notifications category
                    if (postCategory.type == PostCategoryType.CategoryNotifications) {
                        // Acts as a continue, so no Tab is emitted and no width is recorded for
                        // this index.
                        return@forEachIndexed
                    }

                    // onSizeChanged comes after padding, so it measures inside it. The fixed 24
                    // (for index 0) or 12, scaled by screenDensity, is added back to account for
                    // the outer horizontal padding. At density 3 with a 200 px measured width,
                    // index 0 stores 72 + 200 = 272.
                    Tab(
                        modifier = Modifier
                            .background(MaterialTheme.colorScheme.inverseOnSurface.copy(alpha = 0f))
                            .padding(
                                start = if (index == 0) p12 else p6,
                                top = p12,
                                end = if (index == postCategories.size - 1) p12 else p6,
                                bottom = p12
                            )
                            .clip(MaterialTheme.shapes.small)
                            .onSizeChanged { size ->
                                childWidths[index] = ((if (index == 0) 24 else 12) * screenDensity()).toInt() + size.width
                            },
                        selected = selected,
                        onClick = { onPostCategorySelected(postCategory) }
                    ) {
                        // fixed density with a clamped font scale for the tab content
                        CompositionLocalProvider(
                            LocalDensity provides Density(
                                2.5f,
                                LocalDensity.current.fontScale.coerceIn(
                                    0.8f,
                                    1.2f
                                )
                            )
                        ) {
                            // Because of the clamp, a system font scale of 1.5 is rendered here as
                            // 1.2, and 0.6 as 0.8.
                            ChoiceChipContent(
                                text = stringResource(postCategory.title),
                                selected = selected,
                                modifier = Modifier.padding(horizontal = p0, vertical = p0)
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun ChoiceChipContent(
    text: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
) {
    // Both container colors use 10% alpha, so the chip is a light tint of primary when selected
    // and of surfaceTint otherwise.
    val containerColor = if (selected)
        MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
    else
        MaterialTheme.colorScheme.surfaceTint.copy(alpha = 0.1f)

    val contentColor = if (selected)
        MaterialTheme.colorScheme.primary else
        MaterialTheme.colorScheme.onSurface

    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.small,
        color = containerColor,
        contentColor = contentColor
    ) {
        Text(
            modifier = Modifier.padding(horizontal = p16, vertical = p8),
            text = text,
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.SemiBold
        )
    }
}
