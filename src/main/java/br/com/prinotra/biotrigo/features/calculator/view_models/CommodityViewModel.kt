/*
 * Loads the commodity list once when the view model is created and keeps the chosen commodity as
 * Compose state, so composables reading it recompose when it changes.
 */
package br.com.prinotra.biotrigo.features.calculator.view_models

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.prinotra.biotrigo.features.calculator.models.Commodity
import br.com.prinotra.biotrigo.features.calculator.services.get.getCommodities
import kotlinx.coroutines.launch

class CommodityViewModel : ViewModel() {
    val commodities = getCommodities()

    /**
     * Starts at the list's first entry, so getCommodities must return a non-empty list or first()
     * throws.
     */
    var commoditySelected by mutableStateOf(commodities.first())

    fun onCommoditySelected(commodity: Commodity) {
        viewModelScope.launch {
            commoditySelected = commodity
        }
    }
}
