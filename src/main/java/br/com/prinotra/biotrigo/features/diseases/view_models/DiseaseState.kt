/*
 * Lists the screen states that DiseaseViewModel publishes through its state flow.
 */
package br.com.prinotra.biotrigo.features.diseases.view_models

sealed class DiseaseState {
    object Loading : DiseaseState()
    object Success : DiseaseState()
    object Default : DiseaseState()
    object Error : DiseaseState()
    object Refreshing : DiseaseState()

}
