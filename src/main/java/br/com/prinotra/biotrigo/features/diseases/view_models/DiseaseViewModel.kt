/*
 * Holds the disease screen's data and status. getDiseases fetches the list in viewModelScope,
 * copies it into the observable diseases list and sets state to Success or Error. After each fetch
 * it logs the outcome while sendDisease is set, and if a notification asked for a disease, it
 * selects the match. refresh and getDiseaseNotification set their flags before calling
 * getDiseases, so the fetch sees them. The remaining fields keep the selected disease, image and
 * pager position for the views.
 */
package br.com.prinotra.biotrigo.features.diseases.view_models

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import br.com.prinotra.biotrigo.base.main.models.Image
import br.com.prinotra.biotrigo.features.diseases.models.Disease
import br.com.prinotra.biotrigo.features.diseases.services.get.GetDiseases
import br.com.prinotra.biotrigo.features.diseases.views.diseaseActions
import br.com.prinotra.biotrigo.features.diseases.views.diseaseVM
import br.com.prinotra.biotrigo.features.log.plus.Disease as DiseaseLog
import br.com.prinotra.biotrigo.features.posts.views.context
import br.com.prinotra.biotrigo.features.posts.views.logVM

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DiseaseViewModel: ViewModel() {
    /**
     * Replaced with a new list on each fetch, so allDiseases always reads the latest result.
     */
    private var _allDiseases: SnapshotStateList<Disease> = mutableStateListOf()
    private val allDiseases: List<Disease>
        get() = _allDiseases
    var errorMessage: String by mutableStateOf("")
    val diseases: MutableList<Disease> = mutableStateListOf()
    var diseaseSelected: Disease? by mutableStateOf(null)
    /**
     * Starts as Loading, so collectors see loading until the first fetch ends.
     */
    internal val mutableState = MutableStateFlow<DiseaseState>(DiseaseState.Loading)
    val state: StateFlow<DiseaseState> = mutableState.asStateFlow()
    /**
     * Gates outcome logging: a fetch logs only while this is true and then clears it, and refresh
     * sets it again.
     */
    var sendDisease: Boolean = true

    fun getDiseases() {
        viewModelScope.launch {
            val service = GetDiseases.getInstance()
            try {
                // Empties the visible list before the network call, so a failed fetch leaves it
                // empty.
                diseases.removeAll(diseases)
                _allDiseases = service.getDiseases().toMutableStateList()
                for (disease in allDiseases) {
                    if (diseases.size >= allDiseases.size) break
                    diseases.add(disease)
                }
                mutableState.value = DiseaseState.Success
            } catch (e: Exception) {
                mutableState.value = DiseaseState.Error
                errorMessage = e.message.toString()
            } finally {
                // Log the load result only once per fetch cycle
                viewModelScope.launch {
                    if(sendDisease) {
                        if (mutableState.value == DiseaseState.Success) {
                            logVM.setLog(
                                logVM.getLogData(
                                    context,
                                    DiseaseLog.diseasesLoaded.value.rawValue
                                )
                            )
                        } else if (mutableState.value == DiseaseState.Error) {
                            logVM.setLog(
                                logVM.getLogData(
                                    context,
                                    DiseaseLog.diseasesFailed.value.rawValue
                                )
                            )
                        }
                        sendDisease = false
                    }
                }
            }
            // Runs after the try block, so the search sees the new list. After an Error, it
            // searches the emptied list and selects nothing.
            if(openDisease) {
                openDiseaseNotification()
                openDisease = false
            }
        }
    }

    fun dismissConnectionErrorDialog() {
        // Sets Default to leave the Error state without fetching again.
        mutableState.value = DiseaseState.Default
    }

    var enteredInGallery: Boolean = false
    var imageSelected: Image? = null
    var pagerPosition: Int? = null

    fun onDiseaseSelected(disease: Disease) {
        diseaseSelected = disease
    }
    fun onImageSelected(image: Image) {
        imageSelected = image
    }

    fun refresh() {
        // Replaced by Success or Error once the launched fetch completes.
        mutableState.value = DiseaseState.Refreshing
        sendDisease = true
        getDiseases()
        // Logs the refresh itself right away, before the fetch it started has finished.
        logVM.setLog(
            logVM.getLogData(
                context,
                DiseaseLog.refresh.value.rawValue
            )
        )
    }

    var diseaseCode: Int? = null
    var openDisease: Boolean = false

    /**
     * Stores the code and sets openDisease, so the end of the fetch opens that disease and then
     * clears the flag.
     */
    fun getDiseaseNotification(code: Int) {
        diseaseCode = code
        openDisease = true
        getDiseases()
    }

    fun openDiseaseNotification() {
        // Selects the first disease whose id equals diseaseCode. If none matches, nothing is
        // selected.
        for(disease in diseases) {
            if(disease.id == diseaseCode) {
                diseaseActions!!.onDiseaseSelected(context!!, diseaseVM, disease)
                break
            }
        }
    }
}
