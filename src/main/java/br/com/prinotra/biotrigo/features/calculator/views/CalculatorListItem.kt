/*
 * Builds one row of the calculator's lazy list of inputs. The row is a section header with the
 * input's description in uppercase, followed by a stepper with the input's value, decimals, unit
 * and range. Tapping the stepper asks the actions object to open an input dialog. The minus and
 * plus buttons pass the value shifted by one step, with the selected commodity and row index, to
 * calculatorCategoryVM.onFormValueChanged. Each callback is remembered, keyed on the values it
 * captures, so it is rebuilt only when one of them changes.
 */
package br.com.prinotra.biotrigo.features.calculator.views

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import br.com.prinotra.biotrigo.base.main.list_items.ListItemSection
import br.com.prinotra.biotrigo.base.main.list_items.ListItemStepper
import br.com.prinotra.biotrigo.features.calculator.models.CalculatorInput
import br.com.prinotra.biotrigo.features.calculator.models.Commodity
import br.com.prinotra.biotrigo.features.calculator.navigation.CalculatorViewActions
import br.com.prinotra.biotrigo.ui.theme.p8

internal class CalculatorListItem(
    private val items: List<CalculatorInput>,
    private val actions: CalculatorViewActions,
    private val context: Context,
    private val commoditySelected: Commodity
) {

    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        // Throws if index is outside items, so the list must be sized from this same list.
        val item = items[index]

        ListItemSection(
            "",
            stringResource(item.description).uppercase(),
            p8,
            true
        )
        // Step example: value 2.5 with step 0.5 sends 2.0 on decrement and 3.0 on increment, with
        // no limit applied here.
        ListItemStepper(
            item.value,
            item.decimals,
            stringResource(item.unit),
            range = item.range,
            onClick = remember(actions, context, item, index) {{
                actions.showInputDialog(
                    context,
                    calculatorCategoryVM,
                    item,
                    index
                )
            }},
            onDecrement = remember(commoditySelected, item, index) {{
                calculatorCategoryVM.onFormValueChanged(
                    commoditySelected,
                    item,
                    item.value - item.step,
                    index
                )
            }},
            onIncrement = remember(commoditySelected, item, index) {{
                calculatorCategoryVM.onFormValueChanged(
                    commoditySelected,
                    item,
                    item.value + item.step,
                    index
                )
            }}
        )
    }
}
