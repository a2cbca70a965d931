/*
 * Supplies lazy-list item keys by passing each index and the result at that index to the key
 * function.
 */
package br.com.prinotra.biotrigo.features.calculator.views

import br.com.prinotra.biotrigo.features.calculator.models.CalculatorResultData

internal class ResultsListItemKey(
    private val key: (Int, CalculatorResultData) -> Any,
    private val items: List<CalculatorResultData>
) : (Int) -> Any {

    override fun invoke(p1: Int) = key(p1, items[p1])
}
