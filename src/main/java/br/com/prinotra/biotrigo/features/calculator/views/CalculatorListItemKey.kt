/*
 * Supplies lazy-list item keys by passing each index and the calculator input at that index to the
 * key function.
 */
package br.com.prinotra.biotrigo.features.calculator.views

import br.com.prinotra.biotrigo.features.calculator.models.CalculatorInput

internal class CalculatorListItemKey(
    private val key: (Int, CalculatorInput) -> Any,
    private val items: List<CalculatorInput>
) : (Int) -> Any {

    override fun invoke(p1: Int): Any = key.invoke(p1, items[p1])
}
