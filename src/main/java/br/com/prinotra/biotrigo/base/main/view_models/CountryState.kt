/*
 * Marks the phase of the country load; CountryViewModel starts in Loading and refresh() sets
 * Refreshing.
 */
package br.com.prinotra.biotrigo.base.main.view_models

sealed class CountryState {
    object Loading : CountryState()
    object Success : CountryState()
    object Error   : CountryState()
    object Refreshing : CountryState()
}
