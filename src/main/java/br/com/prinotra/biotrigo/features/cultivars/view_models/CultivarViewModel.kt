/*
 * Holds the screen state for browsing cultivars: the chosen cultivar, a list of earlier choices
 * left when jumping to related ones, the chosen detail option, an error text and a load-state
 * flow. The selection handlers replace Compose-observed fields, so screens reading them recompose.
 * The flow starts as Loading.
 */
package br.com.prinotra.biotrigo.features.cultivars.view_models

import android.util.Log

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController

import br.com.prinotra.biotrigo.features.cultivars.models.Cultivar
import br.com.prinotra.biotrigo.features.cultivars.models.CultivarDetailOption
import br.com.prinotra.biotrigo.features.cultivars.services.get.getCultivarDetailOptions

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CultivarViewModel: ViewModel() {

    var navController: NavController? = null

    private var _allcultivars      = mutableStateListOf<Cultivar>()

    var errorMessage               by mutableStateOf("")

    var cultivarSelected           by mutableStateOf<Cultivar?>(null)
    /**
     * Each related jump appends the current selection here, which is null if nothing was chosen
     * yet.
     */
    var previousCultivarsSelected: SnapshotStateList<Cultivar?> = mutableStateListOf<Cultivar?>()
    
    private val mutableState = MutableStateFlow<CultivarState>(CultivarState.Loading)
    val state: StateFlow<CultivarState> = mutableState.asStateFlow()


    val cultivarDetailOptions = getCultivarDetailOptions()
    /**
     * first() throws on an empty list, so at least one detail option must exist when the view
     * model is built.
     */
    var cultivarDetailOptionSelected by mutableStateOf( cultivarDetailOptions.first() )

    /**
     * Returns the snapshot list itself behind a read-only type, so callers see later changes.
     */
    fun getCultivars(): List<Cultivar> = _allcultivars

    fun onCultivarSelected(cultivar: Cultivar) {
        Log.i("Cultivar", "Info $cultivar")
        cultivarSelected = cultivar
    }

    fun onCultivarRelatedSelected(cultivar: Cultivar) {
        Log.i("CultivarRelated", "Info $cultivar")
        // Appending before reassigning records the previous cultivar, not the new one.
        previousCultivarsSelected.add(cultivarSelected)
        cultivarSelected = cultivar
    }

    fun onCultivarDetailOptionSelected(calculatorDetailOption: CultivarDetailOption) {
        Log.i("Cultivar Detail Option", "Info $calculatorDetailOption")
        cultivarDetailOptionSelected = calculatorDetailOption
    }

    fun refresh() {
        // Only changes the flow's value and starts no loading itself.
        mutableState.value = CultivarState.Refreshing
    }
}
