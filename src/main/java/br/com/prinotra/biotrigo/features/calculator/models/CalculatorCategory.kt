/*
 * Holds a calculator category's id, integer titles and type, defaulting to seeding density.
 */
package br.com.prinotra.biotrigo.features.calculator.models

data class CalculatorCategory(
    var id: Int,
    var title: Int,
    var shortTitle: Int,
    var type: CalculatorCategoryType = CalculatorCategoryType.seedingDensityDetermination
)
