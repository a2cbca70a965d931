package br.com.prinotra.biotrigo.base.main.view_models

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.prinotra.biotrigo.base.main.models.State
import br.com.prinotra.biotrigo.base.main.services.get.GetStates
import br.com.prinotra.biotrigo.features.posts.views.postVM
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class StateViewModel : ViewModel() {

    /**
     * The list reference is replaced on each successful load, so readers must go through states
     * rather than keep the old list.
     */
    private var _states = mutableStateListOf<State>()
    val states: List<State> get() = _states
    var errorMessage by mutableStateOf("")
    /*
        Indicates the state of the query. Sets the state to 'Success'
        to indicate that it has been completed without errors or
        set the state to 'Error' indicating that there was an error
        during the request.
    */
    private val mutableState = MutableStateFlow<StateState>(StateState.Loading)
    /**
     * Exposed read-only; only this class moves the flow between Loading, Refreshing, Success and
     * Error.
     */
    val state: StateFlow<StateState> = mutableState.asStateFlow()


    /*
        Clears the loaded posts and requests the list of states.
         - If successful, the received list replaces the current
        states and the state is set to 'Success'.
         - On failure, the state is set to 'Error' and the
        exception message is stored in errorMessage.
    */
    fun getStates(){
        viewModelScope.launch {
            val service = GetStates.getInstance()
            try {
                // Posts are cleared before the request, so they stay empty even when the request
                // then fails.
                postVM.posts.removeAll(postVM.posts)
                 _states = service.getStates().toMutableStateList()
                mutableState.value = StateState.Success
            } catch (e: Exception){
                mutableState.value = StateState.Error
                // A null exception message becomes the text "null" here.
                errorMessage = e.message.toString()
            }

        }

    }
    fun onStateItemClick(state: State){
        Log.i("State", "Info $state")


    }

    /**
     * Refreshing is set synchronously, before the coroutine runs, so observers see it at once.
     */
    fun refresh(){
        mutableState.value = StateState.Refreshing
        getStates()
    }

}
