/*
 * Holds a result's id, value, decimals text and stringRes; the companion value is shared, separate
 * from each instance's.
 */
package br.com.prinotra.biotrigo.features.calculator.models

data class CalculatorResult(
    var id: Int,
    var value: Float,
    var decimals: String = "#",
    var stringRes: Int
) {
    companion object {
        var value: Float = 0f
    }
}
