/*
 * Holds an id with a mutable list of CultivarCategory values grouped under it.
 */
package br.com.prinotra.biotrigo.features.cultivars.models

data class CultivarCategoryGroup(
    var id: Int,
    var cultivarCategories: MutableList<CultivarCategory>
)
