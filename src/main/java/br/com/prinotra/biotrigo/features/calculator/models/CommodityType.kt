/*
 * Closed set of commodity kinds: maize, soybean and wheat, as singletons.
 */
package br.com.prinotra.biotrigo.features.calculator.models

sealed class CommodityType {
    object maize : CommodityType()
    object soybean : CommodityType()
    object wheat : CommodityType()
}
