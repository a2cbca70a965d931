/*
 * Lists the calculator instructions in a lazy column under a top bar whose close button calls
 * actions.dismissView. Each pair of string resources in instructions becomes an upper-case section
 * title with its body text below. Adding a pair to the list adds an entry at that position, with
 * no other change.
 */
package br.com.prinotra.biotrigo.features.calculator.views

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController

import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.base.main.components.bars.DefaultTopBar
import br.com.prinotra.biotrigo.base.main.list_items.ListItemBlank
import br.com.prinotra.biotrigo.base.main.list_items.ListItemSection
import br.com.prinotra.biotrigo.base.main.list_items.ListItemText
import br.com.prinotra.biotrigo.features.calculator.navigation.CalculatorViewActions

/**
 * Title and text of each instruction: the inputs in the order of the seeding density form, then
 * the factors to consider.
 */
private val instructions = listOf(
    R.string.ins_planter_spacing to R.string.ins_planter_spacing_desc,
    R.string.ins_desired_plant_population to R.string.ins_desired_plant_population_desc,
    R.string.ins_thousand_kernel_weight to R.string.ins_thousand_kernel_weight_desc,
    R.string.ins_germination to R.string.ins_germination_desc,
    R.string.ins_pure_seeds to R.string.ins_pure_seeds_desc,
    R.string.ins_planting_correction to R.string.ins_planting_correction_desc,
    R.string.ins_factors_consideration to R.string.ins_factors_consideration_desc,
)

/**
 * Instructions of the calculator, opened from its info button; the close button goes back.
 */
@Composable
fun CalculatorInstructionsContent(navController: NavController, actions: CalculatorViewActions) {
    // Scaffold hands the bar's height down as padding, which the list applies so its first row
    // isn't drawn under the bar. The bar gets no action label or icon and an empty right-button
    // action.
    Scaffold(
        topBar = {
            DefaultTopBar(
                title = stringResource(R.string.instructions),
                navigationIconDescription = stringResource(R.string.close),
                navigationIcon = Icons.Filled.Close,
                navigationAction = { actions.dismissView() },
                navController = navController,
                actionLabel = null,
                actionIcon = null,
                rightBarButtonAction = {}
            )
        }
    ) { padding ->
        LazyColumn(modifier = Modifier.padding(padding)) {
            // Each Pair is destructured into the title and text ids. The title is upper-cased at
            // display time, so the resource keeps its normal case.
            items(instructions) { (title, text) ->
                ListItemSection(title = stringResource(title).uppercase())
                // Normal weight and bodyLarge set the body apart from the bold upper-case title
                // above it.
                ListItemText(
                    text = stringResource(text),
                    style = MaterialTheme.typography.bodyLarge,
                    weight = FontWeight.Normal,
                    divider = false
                )
            }
            // One blank row after the last instruction, so the final text does not end flush with
            // the bottom of the list.
            item { ListItemBlank() }
        }
    }
}
