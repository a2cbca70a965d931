/*
 * Draws the header above the cultivar list: a category segmented control, a spacer and a faint
 * divider, stacked from the top. The control's item width is the screen width minus p32, split
 * equally among the categories. The font shrinks on narrow screens, and the spacer's height
 * depends on how many categories exist. Taps are passed unchanged to onItemSelected.
 */
package br.com.prinotra.biotrigo.features.cultivars.list_items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.prinotra.biotrigo.features.cultivars.components.controls.MultipleItemsSegmentedControlCultivarCategory
import br.com.prinotra.biotrigo.features.cultivars.models.CultivarCategory
import br.com.prinotra.biotrigo.ui.theme.p0
import br.com.prinotra.biotrigo.ui.theme.p14
import br.com.prinotra.biotrigo.ui.theme.p32
import br.com.prinotra.biotrigo.ui.theme.p4
import br.com.prinotra.biotrigo.util.isScreenWidthDpSmallerThan
import br.com.prinotra.biotrigo.util.screenWidthDp

@Composable
fun ListHeaderCultivarCategories(
    cultivarCategoriesCount: Int,
    cultivarSelectedCount: Int,
    cultivarCategories: List<CultivarCategory>,
    cultivarCategorySelected: CultivarCategory,
    onItemSelected: (cultivarSelected: CultivarCategory) -> Unit
) {

    val activeBackgroundColor = MaterialTheme.colorScheme.primary
    val innerPaddingButtons = p4

    // For example, a 360 dp screen with p32 at 32 and 4 categories gives (360 − 32) / 4 = 82 dp
    // per item.
    val controlWidthDp = (screenWidthDp() - p32.value) / cultivarCategories.size

    // Below 400 dp the text is fixed at 9 sp. Otherwise TextUnit.Unspecified leaves the size to
    // the control's default.
    val controlFontSize = if (isScreenWidthDpSmallerThan(400f))
        9f.sp
    else
        TextUnit.Unspecified

    // The gap is 27 dp when there is more than one category and 10 dp otherwise.
    val heightDp = if (cultivarCategoriesCount > 1)
        27f.dp
    else
        10f.dp

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = p0,
                top = p14,
                end = p0,
                bottom = p0
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        MultipleItemsSegmentedControlCultivarCategory(
            modifier = Modifier
                .padding(
                    start = p0,
                    top = p0,
                    end = p0,
                    bottom = p0
                ),
            items = cultivarCategories,
            initialSelected = cultivarCategorySelected.id - 1,
            fixedWidth = true,
            itemWidth = controlWidthDp.dp,
            defaultColor = activeBackgroundColor,
            fontSize = controlFontSize,
            selectionMode = cultivarSelectedCount,
            onItemSelection = onItemSelected
        )

        Spacer(
            modifier = Modifier.height(height = heightDp)
        )

        Divider(
            modifier = Modifier.padding(
                start = 0.dp,
                end = 0.dp
            ),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f)
        )
    }
}
