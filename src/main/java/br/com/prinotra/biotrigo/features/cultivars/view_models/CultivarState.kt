/*
 * Load states for cultivar screens: success, loading, refreshing and error.
 */
package br.com.prinotra.biotrigo.features.cultivars.view_models

sealed class CultivarState {
    object Success : CultivarState()
    object Loading : CultivarState()
    object Refreshing : CultivarState()
    object Error : CultivarState()
}
