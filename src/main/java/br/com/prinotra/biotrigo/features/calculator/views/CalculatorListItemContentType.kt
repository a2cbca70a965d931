package br.com.prinotra.biotrigo.features.calculator.views

import br.com.prinotra.biotrigo.features.calculator.models.CalculatorInput

/**
 * Content-type lambda for the calculator list that always returns null, so all rows share one
 * type.
 */
internal class CalculatorListItemContentType(
    private val items: List<CalculatorInput?>
) : (Int) -> Any? {

    // Reads the item but assigns no content type.
    override fun invoke(p1: Int) = items[p1].let { null }
}
