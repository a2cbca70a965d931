/*
 * Loads the country list for Compose screens and tracks which country and state the user picked.
 * getCountries runs the request in viewModelScope, swaps in the result and publishes Success or
 * Error through the state flow. refresh sets Refreshing and re-runs the load. The sendCountry flag
 * makes only the first finished load after creation or a refresh write a log entry.
 */
package br.com.prinotra.biotrigo.base.main.view_models

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.prinotra.biotrigo.base.main.models.Country
import br.com.prinotra.biotrigo.base.main.models.State
import br.com.prinotra.biotrigo.base.main.services.get.GetCountries
import br.com.prinotra.biotrigo.features.access.views.logVM
import br.com.prinotra.biotrigo.features.posts.views.context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import br.com.prinotra.biotrigo.features.log.plus.Country as LogCountry

class CountryViewModel : ViewModel(){

    private var _countries = mutableStateListOf<Country>()
    var sendCountry = true // Whether the result of the next load should be logged
    var errorMessage: String by mutableStateOf("")

    /**
     * Reads whatever list _countries currently refers to, so after a load it returns the newly
     * built list rather than the original empty one.
     */
    val countries: List<Country>
        get() = _countries


    var countrySelected by mutableStateOf<Country?>(null)

    var stateSelected by mutableStateOf<State?>(null)

    private val mutableState : MutableStateFlow<CountryState> = MutableStateFlow(CountryState.Loading)
    val state : StateFlow<CountryState> = mutableState.asStateFlow()

    fun getCountries(){
       // Launch a coroutine in the view model scope
           viewModelScope.launch {
               val countries = GetCountries.getInstance()
               try {
                   _countries = countries.getCountries().toMutableStateList()
                   mutableState.value = CountryState.Success
               } catch (e: Exception){
                   mutableState.value = CountryState.Error
                    // If the exception has no message, toString on null stores the text "null".
                    errorMessage = e.message.toString()
               } finally {
                   // Runs after either outcome. For example, the first load succeeds, logs
                   // countriesLoaded and clears the flag, so a second getCountries call without
                   // refresh logs nothing.
                   if (sendCountry) {
                       if (mutableState.value == CountryState.Success) {
                           logVM.log = logVM.getLogData(
                               context,
                               LogCountry.countriesLoaded.value.rawValue
                           )// Logging that the countries were loaded
                       } else if (mutableState.value == CountryState.Error) {
                           logVM.log = logVM.getLogData(
                               context,
                               LogCountry.countriesFailed.value.rawValue
                           )// Logging error state data in consequence of failed data loading
                       }
                       // Cleared whichever branch ran, so logging happens at most once per
                       // refresh.
                       sendCountry = false
                   }
               }
           }

    }

    fun onStateItemClick(state: State){
        Log.i("State", "Info $state")
        stateSelected = state
    }

    fun refresh() {
        mutableState.value = CountryState.Refreshing
        sendCountry = true
        getCountries()
        // getCountries only launches the coroutine, so this refresh entry is written without
        // waiting for the request to finish.
        logVM.log = logVM.getLogData(
            context,
            LogCountry.refresh.value.rawValue
        ) // Logging refresh country for new data loading
    }
}
