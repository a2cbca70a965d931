/*
 * Closed set of four singleton category kinds, so a when over CultivarCategoryType can cover every
 * case without an else branch.
 */
package br.com.prinotra.biotrigo.features.cultivars.models

sealed class CultivarCategoryType {

    object animalNutrition : CultivarCategoryType()

    object exclusiveLicencing : CultivarCategoryType()

    object porfolioBiotrigo : CultivarCategoryType()

    object specialWheats : CultivarCategoryType()


}
