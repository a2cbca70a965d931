/*
 * Exposes the calculator screen's callbacks as lambdas over one NavHostController, with view
 * models passed in per call. Selection and dialog callbacks only forward to CommodityViewModel or
 * CalculatorCategoryViewModel, the open callbacks push CalculatorNav routes, and dismissView pops
 * the back stack. Calculation is routed by the selected category's type.
 */
package br.com.prinotra.biotrigo.features.calculator.navigation

import android.content.Context

import androidx.navigation.NavHostController

import br.com.prinotra.biotrigo.features.calculator.models.CalculatorCategoryType
import br.com.prinotra.biotrigo.features.calculator.models.CalculatorInput
import br.com.prinotra.biotrigo.features.calculator.models.Commodity
import br.com.prinotra.biotrigo.features.calculator.view_models.CalculatorCategoryViewModel
import br.com.prinotra.biotrigo.features.calculator.view_models.CommodityViewModel
import br.com.prinotra.biotrigo.features.cultivars.models.Cultivar

class CalculatorViewActions(navController: NavHostController) {
    val onCommoditySelected: (Context, CommodityViewModel, Commodity) -> Unit = { _, commodityVM, commoditySelected ->
        commodityVM.onCommoditySelected(commoditySelected)
    }

    val onCultivarSelected: (Context, CalculatorCategoryViewModel, Cultivar) -> Unit = { _, calculatorCategoryVM, cultivarSelected ->
        calculatorCategoryVM.onCultivarSelected(cultivarSelected)
    }

    val openCultivarSelectionView: (Context) -> Unit = {
        navController.navigate(CalculatorNav.CALCULATOR_VIEW_CULTIVAR_SELECTION_VIEW)
    }

    val openCalculatorInstructionsView: (Context) -> Unit = {
        navController.navigate(CalculatorNav.CALCULATOR_VIEW_CALCULATOR_INSTRUCTIONS_VIEW)
    }

    /**
     * The index is written onto the input object itself before showInputDialog, so the view model
     * receives it already tagged with its position.
     */
    val showInputDialog: (Context, CalculatorCategoryViewModel, CalculatorInput, Int) -> Unit = { _, calculatorCategoryVM, calculatorInput, index ->
        calculatorInput.index = index
        calculatorCategoryVM.showInputDialog(calculatorInput)
    }

    /**
     * Needs a category selected beforehand: the !! throws NullPointerException when
     * calculatorCategorySelected is null. A new CalculatorCategoryType case needs its own branch
     * here.
     */
    val calculate: (CalculatorCategoryViewModel, Commodity) -> Unit = { calculatorCategoryVM, commoditySelected ->
        when (calculatorCategoryVM.calculatorCategorySelected!!.type) {
            is CalculatorCategoryType.seedingDensityDetermination -> {
                calculatorCategoryVM.calculateSeedingDensityDetermination(commoditySelected)
            }
        }
    }

    /**
     * Hides the results by clearing showResults directly, not through a view-model method.
     */
    val dismissResultsView: (CalculatorCategoryViewModel) -> Unit = { calculatorCategoryVM ->
        calculatorCategoryVM.showResults = false
    }

    val dismissInputDialog: (Context, CalculatorCategoryViewModel) -> Unit = { _, calculatorCategoryVM ->
        calculatorCategoryVM.dismissInputDialog()
    }

    val dismissView: () -> Unit = {
        navController.navigateUp()
    }
}
