/*
 * Closed set of two singleton detail kinds, so a when over them can be exhaustive.
 */
package br.com.prinotra.biotrigo.features.cultivars.models

sealed class CultivarDetailType{

    object industrialQuality: CultivarDetailType()

    object agronomicCharacteristics: CultivarDetailType()

}
