/*
 * Provides the fixed list of commodities the calculator offers, each tying an id to a title string
 * resource and a commodity type.
 */
package br.com.prinotra.biotrigo.features.calculator.services.get

import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.features.calculator.models.Commodity
import br.com.prinotra.biotrigo.features.calculator.models.CommodityType

fun getCommodities(): List<Commodity> {
    // Ids run 1 to 3 in list order, so each id minus one equals its index here.
    return listOf(
        Commodity(
            id = 1,
            title = R.string.wheat,
            type = CommodityType.wheat,
        ),
        Commodity(
            id = 2,
            title = R.string.soybean,
            type = CommodityType.soybean,
        ),
        Commodity(
            id = 3,
            title = R.string.maize,
            type = CommodityType.maize,
        ),
    )
}
