/*
 * Pairs a commodity's id and integer title with its CommodityType.
 */
package br.com.prinotra.biotrigo.features.calculator.models

data class Commodity(
    var id: Int,
    var title: Int,
    var type: CommodityType
)
