package br.com.prinotra.biotrigo.features.calculator.views

import br.com.prinotra.biotrigo.features.calculator.models.CalculatorResultData

/**
 * Content-type lambda for the results list that always returns null, so all rows share one type.
 */
internal class ResultsListItemContentType(
    private val items: List<CalculatorResultData?>
) : (Int) -> Any? {

    // Reads the item but assigns no content type.
    override fun invoke(p1: Int) = items[p1].let { null }
}
