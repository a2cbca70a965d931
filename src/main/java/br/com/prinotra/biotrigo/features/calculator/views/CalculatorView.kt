/*
 * Builds the seeding-density calculator screen in Compose, backed by top-level view models that
 * outlive the screen. CalculatorMainView sends a usage log once, then picks the input list from
 * the state flow of the selected commodity and the selected category. It hosts CalculatorListView
 * inside a Scaffold, overlays ResultsListView in a bottom sheet while showResults is set, and
 * shows an input dialog while the category state is InputData. Navigation, dialog dismissal and
 * calculation all go through CalculatorViewActions, which receives the shared view model so it can
 * change the state this screen reads.
 */
package br.com.prinotra.biotrigo.features.calculator.views

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.navigation.NavController
import br.com.prinotra.biotrigo.base.main.components.dialogs.InputAlertDialog
import br.com.prinotra.biotrigo.base.main.list_items.ListItemAction
import br.com.prinotra.biotrigo.base.main.list_items.ListItemBlank
import br.com.prinotra.biotrigo.base.main.list_items.ListItemSection
import br.com.prinotra.biotrigo.features.calculator.list_items.ListItemCalculatorCategory
import br.com.prinotra.biotrigo.features.calculator.models.CalculatorCategoryType
import br.com.prinotra.biotrigo.features.calculator.models.CalculatorInput
import br.com.prinotra.biotrigo.features.calculator.models.CalculatorResult
import br.com.prinotra.biotrigo.features.calculator.models.Commodity
import br.com.prinotra.biotrigo.features.calculator.models.CommodityType
import br.com.prinotra.biotrigo.features.calculator.navigation.CalculatorViewActions
import br.com.prinotra.biotrigo.features.calculator.view_models.CalculatorCategoryState
import br.com.prinotra.biotrigo.features.calculator.view_models.CalculatorCategoryViewModel
import br.com.prinotra.biotrigo.features.calculator.view_models.CommodityViewModel
import br.com.prinotra.biotrigo.features.cultivars.models.Cultivar
import br.com.prinotra.biotrigo.features.log.plus.Instructions
import br.com.prinotra.biotrigo.features.log.plus.SelectCultivar
import br.com.prinotra.biotrigo.features.log.view_models.LogViewModel
import br.com.prinotra.biotrigo.ui.theme.custom.NavigationTopBarBiotrigo
import br.com.prinotra.biotrigo.ui.theme.p0
import br.com.prinotra.biotrigo.ui.theme.p16
import br.com.prinotra.biotrigo.ui.theme.p24
import br.com.prinotra.biotrigo.ui.theme.p36
import br.com.prinotra.biotrigo.ui.theme.p48
import br.com.prinotra.biotrigo.ui.theme.p56
import br.com.prinotra.biotrigo.ui.theme.p64
import br.com.prinotra.biotrigo.util.setDescriptionInputPlaceholder
import br.com.prinotra.biotrigo.util.setDescriptionRange
import br.com.prinotra.biotrigo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("LongLogTag")

// *************************************** VARIABLES ***************************************
var resultHectare: Float = 0.0f
var resultLinear: Float = 0.0f
/**
 * Created once when the file's declarations are first loaded and shared by every composition. It
 * supplies the commodity list and the selected commodity here, and also the default commodityName
 * of ResultsListView.
 */
val commodityVM = CommodityViewModel()
/**
 * Shared like commodityVM: the selected category, cultivar, inputs and results outlive the screen.
 */
val calculatorCategoryVM = CalculatorCategoryViewModel()
/**
 * Usage logs of the calculator screens, with their own send flags.
 */
val logVM = LogViewModel()

var correction = true
var storageData: ArrayList<String> = arrayListOf()
/**
 * Overwritten on every recomposition of CalculatorMainView before it is passed to
 * CalculatorListView, so it always holds the list chosen in the last pass.
 */
var calculatorInputs: List<CalculatorInput> = listOf()

// *************************************** COMPOSABLES ***************************************
@Composable
fun CalculatorContent(navController: NavController,
                      actions: CalculatorViewActions){

    // Only delegates to CalculatorMainView with the same arguments.
    CalculatorMainView(navController, actions)

}

// *************************************** MAIN VIEW ***************************************
@SuppressLint("LongLogTag",
    "FlowOperatorInvokedInComposition",
    "CoroutineCreationDuringComposition"
)

/**
 * Reads the selection and results from the shared view models and wires them into a Scaffold, the
 * results sheet and the value dialog. It recomposes when the collected category state or the
 * collected per-commodity input state changes.
 */
@Composable
fun CalculatorMainView(navController: NavController,
                       actions: CalculatorViewActions){

    // Pinned behaviour keeps the top bar fixed while the list scrolls. Its connection is attached
    // to the Scaffold through nestedScroll below.
    val scrollBehavior =
        TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    val context: Context = LocalContext.current
    // A category must already be selected before this screen is shown. If it is null, the non-null
    // assertion throws during composition.
    val calculatorCategorySelected = calculatorCategoryVM.calculatorCategorySelected!!
    val title = stringResource(calculatorCategorySelected.shortTitle)

    val details = stringResource(R.string.back)
    // Collected as Compose state, so a change in the view model's state recomposes this view. This
    // is what opens the input dialog further down and closes it again.
    val state =
        calculatorCategoryVM.state.collectAsState().value

    val commodities = commodityVM.commodities
    val commoditySelected = commodityVM.commoditySelected
    val cultivar = calculatorCategoryVM.cultivarSelected
    val calculatorResults = calculatorCategoryVM.calculatorResults
    val calculatorInputSelected = calculatorCategoryVM.calculatorInputSelected
    // Remembered, so the bottom sheet keeps its expansion state across recompositions while
    // showResults stays true.
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    val showResults = calculatorCategoryVM.showResults
    val focusManager = LocalFocusManager.current

    // The Unit key makes this run once, when the view enters composition, and not on later
    // recompositions. The inner launch uses a new CoroutineScope on Dispatchers.Default. That
    // scope is not tied to the effect, so leaving the screen does not cancel the log sending.
    LaunchedEffect(Unit) {
        CoroutineScope(Dispatchers.Default).launch {

            // CalculatorMainViewSendLog(context) returns a function, which is then invoked with
            // the launched coroutine's scope as its receiver.
            CalculatorMainViewSendLog(context)(this)

        }
    }

    // Both levels of this when are used as expressions, so each one must cover every case. A new
    // commodity type or category type therefore needs a branch here before the code compiles.
    calculatorInputs = when (commoditySelected.type) {

        is CommodityType.wheat -> {

            // The flow is collected inside the branch, so only the selected commodity's state is
            // observed. Switching commodity moves the collection to another flow.
            val calculatorsWheatState by
                calculatorCategoryVM.calculatorCategoryWheatState.collectAsState()

            when (calculatorCategoryVM.calculatorCategorySelected!!.type) {

                is CalculatorCategoryType.seedingDensityDetermination -> {

                    calculatorsWheatState.calculationInputsSeedingDensity

                }

            }

        }
        is CommodityType.soybean -> {

            val calculatorsSoybeanState by
                calculatorCategoryVM.calculatorCategorySoybeanState.collectAsState()

            when (calculatorCategoryVM.calculatorCategorySelected!!.type) {

                is CalculatorCategoryType.seedingDensityDetermination -> {

                    calculatorsSoybeanState.calculationInputsSeedingDensity

                }

            }

        }
        is CommodityType.maize -> {

            val calculatorsMaizeState by
                calculatorCategoryVM.calculatorCategoryMaizeState.collectAsState()

            when (calculatorCategoryVM.calculatorCategorySelected!!.type) {

                is CalculatorCategoryType.seedingDensityDetermination -> {

                    calculatorsMaizeState.calculationInputsSeedingDensity

                }

            }

        }

    }

    // The content lambda's padding parameter is passed on to CalculatorListView and, through the
    // sheet's content lambda, to ResultsListView.
    Scaffold(

        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            NavigationTopBarBiotrigo(
                stringResource(R.string.calculator),
                " " +
                        stringResource(R.string.biotrigo)
                            .uppercase(),
                null,
                null,
                {

                },
                navController = navController,
                stringResource(R.string.info),
                Icons.Outlined.Info,
                {
                    // Opens the instructions screen and records the instructions' did-appear
                    // event, built with the current context.
                    actions.openCalculatorInstructionsView(context)
                    logVM.setLog(logVM.getLogData(context, Instructions.didAppear.value.rawValue))
                }
            )
        },
        content = {
            CalculatorListView(it,
                context,
                calculatorInputs,
                commodities,
                commoditySelected,
                cultivar,
                actions
            )
            if(showResults){
                // Shown only while showResults is true. Swiping or tapping outside hands the view
                // model to actions.dismissResultsView instead of changing the flag here.
                ModalBottomSheet(
                        onDismissRequest = {
                            actions.dismissResultsView(calculatorCategoryVM)
                        },
                    sheetState = sheetState,
                    containerColor = MaterialTheme.colorScheme.onPrimary
                ) {
                    // Inside the sheet's content lambda, it still refers to the Scaffold's padding
                    // values.
                    ResultsListView(
                        it,
                        context,
                        calculatorResults,
                        actions
                    )
                }
            }
            when(state) {

                is CalculatorCategoryState.InputData -> {

                    // This runs on every recomposition while the state is InputData, so any
                    // focused field loses focus before the dialog takes input.
                    focusManager.clearFocus()

                    // The current value as text, used as the fallback when the field is left
                    // empty. For example, a value of 250.0f gives "250.0", so confirming an empty
                    // field writes 250.0 back.
                    val value = calculatorInputSelected?.value.toString()
                    // The remember has no key, so the typed text survives recompositions while
                    // this branch stays in composition. It starts again as "" each time the branch
                    // re-enters composition, which happens when the state becomes InputData again.
                    var updatedValue by remember{ mutableStateOf("") }

                    InputAlertDialog(
                        stringResource(calculatorInputSelected!!.instruction),
                        setDescriptionRange(context, calculatorInputSelected),
                        confirmText = stringResource(R.string.set),
                        onConfirmClick = {
                            // An empty field means the user kept the current value, so it falls
                            // back to it.
                            if(updatedValue == ""){
                                updatedValue = value
                            }

                            // The value is always parsed from updatedValue. After the fallback
                            // above, this is the previous value's text, so confirming an untouched
                            // dialog writes the same number back. Text that is not a number is
                            // rejected: the view model is not updated and the dialog stays open.
                            updatedValue.toFloatOrNull()?.let { parsedValue ->
                                calculatorCategoryVM.onFormValueChanged(
                                    commoditySelected = commoditySelected,
                                    calculatorInput = calculatorInputSelected,
                                    newValue = parsedValue,
                                    index = calculatorInputSelected.index
                                )

                                actions.dismissInputDialog(context, calculatorCategoryVM)
                            }
                        },
                        dismissText = stringResource(R.string.cancel),
                        onDismissClick = {
                            actions.dismissInputDialog(context, calculatorCategoryVM)
                        },
                        value = updatedValue,
                        label = setDescriptionInputPlaceholder(context, calculatorInputSelected),
                        onValueChanged = {
                            updatedValue = it
                        },
                        keyboardType = KeyboardType.Number
                    )


                }

                else -> {}

            }

        }
    )
}

@SuppressLint(
    "FlowOperatorInvokedInComposition",
    "CoroutineCreationDuringComposition"
)

/**
 * Lays out the scrollable form: a pinned header, the category and cultivar rows for wheat only,
 * one row per calculator input, and the calculate action at the end.
 */
@Composable
fun CalculatorListView(it: PaddingValues,
                       context: Context,
                       calculatorInputs: List<CalculatorInput>,
                       commodities: List<Commodity>,
                       commoditySelected: Commodity,
                       cultivar: Cultivar?,
                       actions: CalculatorViewActions){

    val boxHeight = remember { mutableStateOf(0) }

    // Padding modifiers in a chain add up. On SDK 35 or higher the top is p64 + p56 and the bottom
    // is p64 + p48. On SDK 34 or lower the top is p64 + p0 and the bottom is p64 + p16.
    Column(

        Modifier
            .padding(vertical = p64)
            .padding(bottom = if (Build.VERSION.SDK_INT > 34) p48 else p16)
            .padding(top = if (Build.VERSION.SDK_INT > 34) p56 else p0)
            .offset(x = p0, y = p0)
            .onSizeChanged { size ->
                boxHeight.value = size.height
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        LazyColumn(
            Modifier.fillMaxHeight()
        ) {

            // Stays pinned at the top of the list while the rows below scroll under it.
            stickyHeader {

                calculatorListHeader()

            }

            // For soybean and maize, neither the category row nor the cultivar picker is added, so
            // the list starts directly with the inputs.
            if(commoditySelected.type == CommodityType.wheat){

                item {

                    ListItemCalculatorCategory(calculatorCategoryVM.calculatorCategorySelected!!)
                    ListItemSection("", stringResource(R.string.cultivar).uppercase(), p0, false)
                    // With no cultivar chosen, the row shows the select-cultivar prompt in light
                    // gray. Once a cultivar is set, it shows the cultivar's title in black.
                    ListItemAction(title = cultivar?.title ?: stringResource(R.string.select_cultivar),
                        color = if (cultivar != null) {Color.Black} else Color.LightGray,
                        fontWeight = FontWeight.Bold,
                        onClick = {
                            actions.openCultivarSelectionView(context)
                            logVM.setLog(logVM.getLogData(null, SelectCultivar.didAppear.value.rawValue))
                        },
                        style = MaterialTheme.typography.labelMedium)

                }

            }

            // One lazy item per input. CalculatorListItem gets the whole list and returns a
            // function, which is invoked with the item scope and the index to draw that entry.
            itemsIndexed(calculatorInputs){index, _ ->

                CalculatorListItem(calculatorInputs, actions, context, commoditySelected)(this, index)

            }

            // The closing item puts the calculate action between two blank spacers, and it is
            // always added after the inputs. Calculate hands the shared view model and the
            // selected commodity to the actions object.
            item {

                ListItemBlank(p36, true)
                ListItemAction(title = stringResource(R.string.calculate),
                    fontWeight = FontWeight.Bold,
                    onClick = {
                        actions.calculate(calculatorCategoryVM, commoditySelected)
                    })
                ListItemBlank(p24, false)

            }

        }

    }

}

@SuppressLint("LongLogTag",
    "FlowOperatorInvokedInComposition",
    "CoroutineCreationDuringComposition"
)

/**
 * The default commodityName is read from commodityVM when the function is called. The call in
 * CalculatorMainView does not pass one, so the sheet shows the currently selected commodity's
 * title.
 */
@Composable
fun ResultsListView(it: PaddingValues,
                    context: Context,
                    list: List<CalculatorResult>?,
                    actions: CalculatorViewActions,
                    commodityName: String = stringResource(commodityVM.commoditySelected.title)){

    Column(
        Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        LazyColumn {

            // The header item is added even when the list is null.
            item {

                resultsListHeader()
                
            }

            // A null list leaves only the header. A non-null list, even an empty one, also gets
            // the footer after its rows.
            if (list != null) {

                // Like the input rows, ResultsListItemContent returns a function, which is invoked
                // with the item scope and the index of each result.
                itemsIndexed(list){index, _ ->

                    ResultsListItemContent(list, context, commodityName)(this, index)

                }

                item {

                    resultsListFooter()

                }

            }

        }

    }

}
