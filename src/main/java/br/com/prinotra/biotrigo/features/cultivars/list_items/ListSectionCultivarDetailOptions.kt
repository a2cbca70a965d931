/*
 * Draws a row of cultivar detail options as a segmented control, with a faint divider below it,
 * sized from the current screen width. The segment width, corner radius and text size are worked
 * out on each composition and passed to MultipleItemsSegmentedControlCultivarDetailOption.
 * Selections go straight to the caller's onItemSelected, and this composable keeps no state of its
 * own.
 */
package br.com.prinotra.biotrigo.features.cultivars.list_items

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Spacer

import br.com.prinotra.biotrigo.features.cultivars.components.controls.MultipleItemsSegmentedControlCultivarDetailOption
import br.com.prinotra.biotrigo.features.cultivars.models.CultivarDetailOption
import br.com.prinotra.biotrigo.ui.theme.p0
import br.com.prinotra.biotrigo.ui.theme.p16
import br.com.prinotra.biotrigo.ui.theme.p32
import br.com.prinotra.biotrigo.ui.theme.p4
import br.com.prinotra.biotrigo.ui.theme.p8
import br.com.prinotra.biotrigo.util.isScreenWidthDpSmallerThan
import br.com.prinotra.biotrigo.util.screenWidthDp

@Composable
fun ListSectionCultivarDetailOptions(
    cultivarDetailOptions: List<CultivarDetailOption>,
    cultivarDetailOptionSelected: CultivarDetailOption,
    color: Color = MaterialTheme.colorScheme.primary,
    onItemSelected: (CultivarDetailOption) -> Unit
) {
    val screenWidthDp = screenWidthDp()
    // Each segment takes an equal share of the screen width minus the side keylines
    val widthItemSegmentedControl: Dp = ((screenWidthDp.dp - p32) / cultivarDetailOptions.size)
    val widthCorner: Dp = p4
    val isScreenWidthSmall = isScreenWidthDpSmallerThan(400f)
    // Below 400dp the labels shrink to 9.sp. Otherwise Unspecified leaves the text size to the
    // control's default.
    val textSegmentedControlSize = if (isScreenWidthSmall) 9.sp else TextUnit.Unspecified

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = p0, top = p32, end = p0, bottom = p0)
    ) {
        // initialIndex is the selected id minus one, so ids must start at 1 and follow list order.
        // For example, id 1 selects index 0.
        MultipleItemsSegmentedControlCultivarDetailOption(
            items = cultivarDetailOptions,
            initialIndex = cultivarDetailOptionSelected.id - 1,
            equalWidth = true,
            itemWidth = widthItemSegmentedControl,
            cornerRadius = widthCorner,
            color = color,
            textSize = textSegmentedControlSize,
            onItemSelection = onItemSelected
        )
        Spacer(modifier = Modifier.height(p8))
        // The divider is inset by p16 on each side and drawn at 8% alpha over onSurface.
        Divider(
            modifier = Modifier.padding(start = p16, end = p16),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = .08f)
        )
    }
}
