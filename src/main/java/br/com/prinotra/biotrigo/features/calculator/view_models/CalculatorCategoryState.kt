/*
 * Models calculator screen states as a sealed hierarchy, so a when over it can be exhaustive: two
 * stateless objects and one data class per commodity holding yield-estimate and seeding-density
 * input lists.
 */
package br.com.prinotra.biotrigo.features.calculator.view_models

import br.com.prinotra.biotrigo.features.calculator.models.CalculatorInput

sealed class CalculatorCategoryState {
    object Default : CalculatorCategoryState()
    object InputData : CalculatorCategoryState()
    /**
     * Both lists default to empty, so a state can exist before any inputs are known.
     */
    data class ContentWheat(
        val calculationInputsYieldEstimate: List<CalculatorInput> = listOf(),
        val calculationInputsSeedingDensity: List<CalculatorInput> = listOf(),
    ) : CalculatorCategoryState()
    data class ContentSoybean(
        val calculationInputsYieldEstimate: List<CalculatorInput> = listOf(),
        val calculationInputsSeedingDensity: List<CalculatorInput> = listOf(),
    ) : CalculatorCategoryState()
    data class ContentMaize(
        val calculationInputsYieldEstimate: List<CalculatorInput> = listOf(),
        val calculationInputsSeedingDensity: List<CalculatorInput> = listOf(),
    ) : CalculatorCategoryState()
}
