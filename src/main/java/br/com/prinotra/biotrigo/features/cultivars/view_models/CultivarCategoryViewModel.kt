/*
 * Fetches cultivar categories from the GetCultivars service and gives each an icon and a
 * CultivarCategoryType based on its type string. It exposes the categories to Compose through
 * snapshot state and exposes load progress through a StateFlow. loadCultivars drives everything.
 * It replaces the backing list, rebuilds cultivars in place and picks a default selection. It then
 * sets Success or Error and logs the result while sendCultivar is armed. If a notification asked
 * for it, it finally opens the matching cultivar. refresh and getCultivarNotification set their
 * flags before calling loadCultivars. setCultivarGroups reads the selection to fill
 * previousCultivarCategory and secondPageCultivarCategory, and it reads and clears the shared
 * onAppear flag.
 */
package br.com.prinotra.biotrigo.features.cultivars.view_models

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.features.calculator.views.logVM as calculatorLogVM
import br.com.prinotra.biotrigo.features.cultivars.models.CultivarCategory
import br.com.prinotra.biotrigo.features.cultivars.models.CultivarCategoryType
import br.com.prinotra.biotrigo.features.cultivars.services.get.GetCultivars
import br.com.prinotra.biotrigo.features.cultivars.views.cultivarVM
import br.com.prinotra.biotrigo.features.cultivars.views.cultivarsActions
import br.com.prinotra.biotrigo.features.cultivars.views.onAppear
import br.com.prinotra.biotrigo.features.log.plus.Cultivar as LogCultivar
import br.com.prinotra.biotrigo.features.posts.views.context
import br.com.prinotra.biotrigo.features.posts.views.logVM as postsLogVM
import br.com.prinotra.biotrigo.util.DeviceMethods

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CultivarCategoryViewModel : ViewModel() {

    //Cultivar Notification
    var openCultivar : Boolean = false
    /**
     * Set by getCultivarNotification and matched against cultivar.id in openCultivarNotification.
     */
    var cultivarCode : Int? = null
    /**
     * Matched against category.type, so it must equal one of the raw type strings the service
     * returns.
     */
    var cultivarType : String? = null

    var onNotificationRecived : Boolean = false

    // Variaveis para controlar a ordem da cultivar na lista
    var previousCultivarCategory : CultivarCategory? = null
    /**
     * Filled only by setCultivarGroups, and no method shown here resets it to null.
     */
    var secondPageCultivarCategory : CultivarCategory? = null

    /**
     * Reassigned with a new list on each successful fetch, and the getter below always returns the
     * current one.
     */
    private var _allCultivars : SnapshotStateList<CultivarCategory> = mutableStateListOf()
    val allCultivars: List<CultivarCategory>
        get() = _allCultivars

    /**
     * If the exception has no message, toString on the null gives the text "null".
     */
    var errorMessage : String by mutableStateOf(value = "")
    /**
     * Emptied and refilled in place, so observers keep the same list instance across reloads.
     */
    val cultivars : MutableList<CultivarCategory> = mutableStateListOf()
    var cultivarCategorySelected : CultivarCategory? by mutableStateOf(null)
    private val mutableState = MutableStateFlow<CultivarCategoryState>(value = CultivarCategoryState.Loading)
    val state: StateFlow<CultivarCategoryState> = mutableState.asStateFlow()

    /**
     * Arms the load-result log, which fires once and then stays silent until refresh sets this to
     * true again.
     */
    var sendCultivar : Boolean = true

    fun loadCultivars(){
        viewModelScope.launch {
            val cultivarsService = GetCultivars.getInstance()
            try {
                // A null context makes the assertion throw here, and the catch below turns that
                // into the Error state.
                _allCultivars = cultivarsService
                    .getCultivars(appVersion = DeviceMethods().getApkVersion(context = context!!)).toMutableStateList()
                // Emptying the list before refilling stops repeated loads from stacking duplicate
                // categories.
                cultivars.removeAll(cultivars)
                /* Mapea as cultivares de acordo com o tipo */
                allCultivars.forEach { cultivarCategory  ->
                    when (cultivarCategory.type) {
                        "special_wheats" -> {
                            cultivarCategory.icon = R.drawable.tab_icon_special_wheats
                            cultivarCategory.categoryType = CultivarCategoryType.specialWheats
                        }
                        "portfolio_biotrigo" -> {
                            cultivarCategory.icon = R.drawable.tab_icon_cultivars
                            cultivarCategory.categoryType = CultivarCategoryType.porfolioBiotrigo
                        }
                        "animal_nutrition" -> {
                            cultivarCategory.icon = R.drawable.tab_icon_animal_nutrition
                            cultivarCategory.categoryType = CultivarCategoryType.animalNutrition
                        }
                        "exclusive_licensing" -> {
                            cultivarCategory.icon = R.drawable.tab_icon_cultivars
                            cultivarCategory.categoryType = CultivarCategoryType.exclusiveLicencing
                        }
                        "licenciamentos_exclusivos" -> {
                            // The Portuguese type keys map to the same results as their English
                            // counterparts, so "licenciamentos_exclusivos" and
                            // "exclusive_licensing" both give exclusiveLicencing.
                            cultivarCategory.icon = R.drawable.tab_icon_cultivars
                            cultivarCategory.categoryType = CultivarCategoryType.exclusiveLicencing
                        }
                        "nutricao_animal" -> {
                            cultivarCategory.icon = R.drawable.tab_icon_animal_nutrition
                            cultivarCategory.categoryType = CultivarCategoryType.animalNutrition
                        }
                        "trigos_especiais" -> {
                            cultivarCategory.icon = R.drawable.tab_icon_special_wheats
                            cultivarCategory.categoryType = CultivarCategoryType.specialWheats
                        }
                        else -> {
                            // Any unrecognised type falls back to the generic cultivars icon and
                            // the portfolio type.
                            cultivarCategory.icon = R.drawable.tab_icon_cultivars
                            cultivarCategory.categoryType = CultivarCategoryType.porfolioBiotrigo
                        }
                    }
                    cultivars.add(element = cultivarCategory)
                }
                // An existing selection survives reloads. If the service returns no categories,
                // first() throws NoSuchElementException, and the load ends in Error.
                if(cultivarCategorySelected == null){
                    cultivarCategorySelected = cultivars.first()
                }
                mutableState.value = CultivarCategoryState.Success
            }
            catch (exception: Exception) {
                mutableState.value = CultivarCategoryState.Error
                errorMessage = exception.message.toString()
            }
            finally {
                // Logging runs in its own coroutine, and the outer coroutine continues to the
                // notification check without waiting for it.
                viewModelScope.launch {
                    if(sendCultivar){
                        if(mutableState.value == CultivarCategoryState.Success) {
                            calculatorLogVM.setLog(
                                calculatorLogVM.getLogData(
                                    context = context,
                                    type = LogCultivar.cultivarsLoaded.value.rawValue
                                )
                            )
                        }
                        else if(mutableState.value == CultivarCategoryState.Error){
                            calculatorLogVM.setLog(
                                calculatorLogVM.getLogData(
                                    context = context,
                                    type = LogCultivar.cultivarsFailed.value.rawValue
                                )
                            )
                        }
                        // Disarming here means notification-triggered reloads do not log again.
                        sendCultivar = false
                    }
                }
            }
            // This runs after both success and failure, and it searches whatever cultivars
            // currently holds. The flag is cleared so later loads don't reopen the same cultivar.
            if(openCultivar){
                openCultivarNotification()
                openCultivar = false
            }
        }
    }

    /* Seta uma dada categoria de cultivar selecionada
    * @param cultivarCategory, cultivar selecionada pelo usuário
    * */
    fun onCultivarCategorySelected(cultivarCategory: CultivarCategory) {
        // The assignment happens inside a coroutine, so it takes effect when that coroutine runs
        // rather than immediately.
        viewModelScope.launch {
            cultivarCategorySelected = cultivarCategory
        }
    }

    /* Atualiza a lista de cultivares */
    fun refresh(){
        // The UI stays in Refreshing until loadCultivars sets Success or Error.
        mutableState.value = CultivarCategoryState.Refreshing
        sendCultivar = true
        loadCultivars()
        // The refresh event is logged immediately, before the reload has finished and whatever its
        // outcome.
        calculatorLogVM.setLog(
            postsLogVM.getLogData(
                context = context,
                type = LogCultivar.refresh.value.rawValue
            )
        )
    }

    /* Seta uma nova categoria de cultivar selecionada
    * @param category, nova categoria selecionada
    * */
    fun changeCategory(category: CultivarCategory) {
        // Assigning first guarantees that the non-null assertion below sees a value. The launched
        // update then writes the same category again.
        cultivarCategorySelected = category
        onCultivarCategorySelected(cultivarCategory = cultivarCategorySelected!!)
    }

    /* Fecha o dialog de erro de conexão */
    fun dismissConnectionErrorDialog() { mutableState.value = CultivarCategoryState.Default }



    /**
     * Stores the target, then reloads so the match is made against freshly fetched categories.
     */
    fun getCultivarNotification(type : String, code : Int){
        cultivarType = type
        cultivarCode = code
        openCultivar = true
        loadCultivars()
    }

    fun openCultivarNotification(){
        // The search does not stop at the first hit. Each cultivar whose id matches inside a
        // category of the right type selects that category and calls onCultivarSelected.
        for(category in cultivars){
            if(category.type == cultivarType) {
                for (section in category.sections) {
                    for (cultivar in section.items) {
                        if (cultivar.id == cultivarCode) {
                            changeCategory(category = category)
                            // This throws if cultivarsActions or context is null when a match is
                            // found.
                            cultivarsActions!!.onCultivarSelected(
                                context!!,
                                cultivarVM,
                                cultivar
                            )
                        }
                    }
                }
            }
        }
    }

    fun setCultivarGroups(){
        for(cat in cultivars) {
            /* Divide as cultivares em 2 spaces
            * Necessário encontrar a cultivar selecionada para que a mesma apareça primeiro
            * e guardar a cultivar posteriormente
            * */
            if (cultivarCategorySelected?.id == cat.id) {
                // Category ids up to 3 count as first-page categories. For example, suppose the
                // selected id is 2, there are 5 categories and onAppear is true. Then previous
                // becomes category 2, second page becomes cultivars[3], and onAppear turns false
                // so that default is applied only once.
                if (cat.id <= 3) {
                    previousCultivarCategory = cat
                    if (onAppear && cultivars.size > 3) {
                        secondPageCultivarCategory = cultivars[3]
                        onAppear = false
                    }
                } else {
                    // A selected id above 3 goes to the second page, and the previous category
                    // keeps whatever it already held.
                    secondPageCultivarCategory = cat
                }
            }
            /* Enquanto não encontra uma cultivar selecionada adiciona cultivares previamente */
            if (previousCultivarCategory == null)
                // The first category visited fills an empty slot. Because the field is never
                // cleared, a value from an earlier call persists unless a selected category with
                // id 3 or below replaces it.
                previousCultivarCategory = cat
        }
    }
}
