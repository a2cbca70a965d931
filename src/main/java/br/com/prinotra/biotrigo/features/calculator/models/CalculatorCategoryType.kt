/*
 * Closed set of calculator category kinds; seedingDensityDetermination is its only case.
 */
package br.com.prinotra.biotrigo.features.calculator.models

sealed class CalculatorCategoryType {
    object seedingDensityDetermination : CalculatorCategoryType()
}
