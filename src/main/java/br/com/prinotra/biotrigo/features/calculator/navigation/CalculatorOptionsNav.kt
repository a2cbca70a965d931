/*
 * Route string the options screen navigates to once a category is chosen.
 */
package br.com.prinotra.biotrigo.features.calculator.navigation

object CalculatorOptionsNav {
    const val CALCULATOR_OPTIONS_VIEW_CALCULATOR_VIEW = "calculator_options_view_calculator_view"
}
