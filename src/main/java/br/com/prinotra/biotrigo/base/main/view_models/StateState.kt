/*
 * Lists load phases for states: Loading, Success, Error and Refreshing.
 */
package br.com.prinotra.biotrigo.base.main.view_models

sealed class StateState{
    object Loading : StateState()
    object Success : StateState()
    object Error   : StateState()
    object Refreshing : StateState()
}
