/*
 * Draws the commodity picker at the top of the calculator list. It shows a segmented control with
 * one equal-width segment per commodity, then a small gap and a faint divider. The caller passes
 * in the selected commodity and receives taps through the callback, so no selection state is kept
 * here.
 */
package br.com.prinotra.biotrigo.features.calculator.list_items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import br.com.prinotra.biotrigo.features.calculator.components.controls.MultipleItemsSegmentedControl
import br.com.prinotra.biotrigo.features.calculator.models.Commodity
import br.com.prinotra.biotrigo.ui.theme.p0
import br.com.prinotra.biotrigo.ui.theme.p14
import br.com.prinotra.biotrigo.ui.theme.p32
import br.com.prinotra.biotrigo.ui.theme.p4
import br.com.prinotra.biotrigo.ui.theme.p8
import br.com.prinotra.biotrigo.util.isScreenWidthDpSmallerThan
import br.com.prinotra.biotrigo.util.screenWidthDp

@Composable
fun ListHeaderCommodities(
    commodities: List<Commodity>,
    commoditySelected: Commodity,
    onItemSelected: (commodity: Commodity) -> Unit,
) {
    // Each segment gets an equal share of the screen width minus the side keylines
    val width = (screenWidthDp().dp - p32) / commodities.size
    // Screens narrower than 400 dp get 9 sp labels; on wider screens Unspecified lets the control
    // keep its default text size.
    val textSize = if (isScreenWidthDpSmallerThan(400f)) 9.sp else TextUnit.Unspecified
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = p0, top = p14, end = p0, bottom = p0),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The starting segment is found from the commodity id rather than its list position. So
        // ids must be 1-based and follow list order: id 1 selects segment 0 and id 3 selects
        // segment 2.
        MultipleItemsSegmentedControl(
            items = commodities,
            initialIndex = commoditySelected.id - 1,
            overlap = true,
            itemWidth = width,
            cornerRadius = p4,
            selectedColor = MaterialTheme.colorScheme.primary,
            fontSize = textSize,
            onItemSelection = onItemSelected
        )
        Spacer(modifier = Modifier.height(p8))
        // onSurface at 8% alpha gives a faint rule that separates the header from the list below.
        Divider(
            modifier = Modifier.padding(start = 0.dp, end = 0.dp),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f)
        )
    }
}
