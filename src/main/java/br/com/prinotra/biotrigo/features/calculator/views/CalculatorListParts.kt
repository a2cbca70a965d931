/*
 * Builds the fixed pieces around the calculator's lists: the commodity switch at the top, and the
 * title and bottom spacing of the results sheet. The switch reads and updates the shared
 * commodityVM and writes an entry to logVM.
 */
package br.com.prinotra.biotrigo.features.calculator.views

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.base.main.list_items.ListItemBlank
import br.com.prinotra.biotrigo.base.main.list_items.ListItemSection
import br.com.prinotra.biotrigo.features.calculator.list_items.ListHeaderCommodities
import br.com.prinotra.biotrigo.features.log.plus.SeedingDensityCalculator
import br.com.prinotra.biotrigo.features.posts.views.context
import br.com.prinotra.biotrigo.ui.theme.p0
import br.com.prinotra.biotrigo.ui.theme.p48

/**
 * Sticky head of the calculator list: the commodity switch. A change selects the commodity in
 * commodityVM, which swaps the input list, and is logged.
 */
@Composable
fun calculatorListHeader() {
    Surface {
        // The selection is applied first. The log entry is then built with the posts views'
        // context and the commodity-change event's raw value.
        ListHeaderCommodities(
            commodities = commodityVM.commodities,
            commoditySelected = commodityVM.commoditySelected,
            onItemSelected = {
                commodityVM.onCommoditySelected(it)
                logVM.log = logVM.getLogData(context, SeedingDensityCalculator.commodityChanged.value.rawValue)
            }
        )
    }
}

/**
 * Title of the results sheet.
 */
@Composable
fun resultsListHeader() {
    // topPadding p0 puts the title at the sheet's top edge.
    ListItemSection(title = stringResource(R.string.results).uppercase(), topPadding = p0)
}

/**
 * Space below the last result, so it clears the bottom of the sheet.
 */
@Composable
fun resultsListFooter() {
    ListItemBlank(p48, false)
}
