/*
 * Models five singleton states for cultivar categories: default, loading, refreshing, success or
 * error, with no data carried.
 */
package br.com.prinotra.biotrigo.features.cultivars.view_models

sealed class CultivarCategoryState {

    object Refreshing: CultivarCategoryState()
    object Default: CultivarCategoryState()
    object Loading: CultivarCategoryState()
    object Error: CultivarCategoryState()
    object Success: CultivarCategoryState()
}
