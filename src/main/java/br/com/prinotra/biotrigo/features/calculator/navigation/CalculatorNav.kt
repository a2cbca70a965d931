/*
 * Route strings that CalculatorViewActions passes to navigate to open the instructions and
 * cultivar-selection destinations.
 */
package br.com.prinotra.biotrigo.features.calculator.navigation

object CalculatorNav {
    const val CALCULATOR_VIEW_CALCULATOR_INSTRUCTIONS_VIEW = "calculator_view_calculator_instructions_view"
    const val CALCULATOR_VIEW_CULTIVAR_SELECTION_VIEW = "calculator_view_cultivar_selection_view"
}
