package br.com.prinotra.biotrigo.base.main.components.controls

import br.com.prinotra.biotrigo.features.diseases.views.diseaseVM
import kotlinx.coroutines.flow.FlowCollector

// Stores the current gallery page in the disease view model.
internal object PagerPositionCollector : FlowCollector<Int> {
    /**
     * Each emitted page both marks the gallery as entered and stores its index, so a page change
     * always sets the flag as well.
     */
    override suspend fun emit(value: Int) {
        diseaseVM.enteredInGallery = true
        diseaseVM.pagerPosition = value
    }
}
