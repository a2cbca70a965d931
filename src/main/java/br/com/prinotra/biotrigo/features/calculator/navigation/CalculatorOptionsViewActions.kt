/*
 * Bundles the options screen's callbacks as lambdas capturing one NavHostController. Choosing a
 * category logs its title, then hands it to CalculatorCategoryViewModel, and only then navigates
 * to the calculator route, so the view model already holds the choice when that screen opens.
 * dismissView pops the back stack.
 */
package br.com.prinotra.biotrigo.features.calculator.navigation

import android.content.Context
import android.util.Log

import androidx.navigation.NavHostController

import br.com.prinotra.biotrigo.features.calculator.models.CalculatorCategory
import br.com.prinotra.biotrigo.features.calculator.view_models.CalculatorCategoryViewModel

class CalculatorOptionsViewActions(navController: NavHostController) {
    val onCalculatorOptionSelected: (Context, CalculatorCategoryViewModel, CalculatorCategory) -> Unit = { context, calculatorCategoryVM, calculatorCategorySelected ->
        Log.d("Selected", calculatorCategorySelected.title.toString())
        calculatorCategoryVM.onCalculatorOptionSelected(calculatorCategorySelected)
        navController.navigate(CalculatorOptionsNav.CALCULATOR_OPTIONS_VIEW_CALCULATOR_VIEW)
    }

    val dismissView: () -> Unit = {
        navController.navigateUp()
    }
}
