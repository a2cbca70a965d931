/*
 * Shows a pull-to-refresh list of cultivars grouped by category and section, with a pinned search
 * bar that filters them by title. CultivarsSelectionMainView builds the top bar and the refresh
 * wrapper, and CultivarsListView renders the list. Which list branch is drawn depends on the state
 * exposed by the shared cultivarCategoryVM. A tap selects a cultivar in calculatorCategoryVM right
 * away. Close restores the cultivar saved in beforeCultivar, while Select makes the current choice
 * the new saved one. Top-level variables hold the view model, the search results and the logging
 * flag, so every call of these functions shares them.
 */
package br.com.prinotra.biotrigo.features.calculator.views

import android.content.Context
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.base.main.components.bars.DefaultTopBar
import br.com.prinotra.biotrigo.base.main.components.controls.CustomSearchBar
import br.com.prinotra.biotrigo.base.main.components.views.ErrorView
import br.com.prinotra.biotrigo.base.main.components.views.LoadingView
import br.com.prinotra.biotrigo.base.main.list_items.ListItemSection
import br.com.prinotra.biotrigo.features.calculator.navigation.CalculatorViewActions
import br.com.prinotra.biotrigo.features.cultivars.list_items.ListItemCultivar
import br.com.prinotra.biotrigo.features.cultivars.models.Cultivar
import br.com.prinotra.biotrigo.features.cultivars.models.CultivarCategory
import br.com.prinotra.biotrigo.features.cultivars.view_models.CultivarCategoryState
import br.com.prinotra.biotrigo.features.cultivars.view_models.CultivarCategoryViewModel
import br.com.prinotra.biotrigo.features.log.plus.Cultivar as CultivarPlus
import br.com.prinotra.biotrigo.features.log.plus.SelectCultivar
import br.com.prinotra.biotrigo.ui.theme.p0
import br.com.prinotra.biotrigo.ui.theme.p16
import br.com.prinotra.biotrigo.ui.theme.p32
import br.com.prinotra.biotrigo.ui.theme.p48
import br.com.prinotra.biotrigo.util.removeNonSpacingMarks
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

/**
 * Cultivar to restore when the view is closed without pressing Select; it is overwritten only by
 * the Select action, so it persists between openings of this view.
 */
var beforeCultivar: Cultivar? = null
/**
 * Set while the list shows a loading placeholder and cleared after the first Success render logs
 * its appear event, so that event is logged once per load or refresh cycle.
 */
var sended = false
/**
 * A single view model instance at top level, so loaded data and its state outlive any one
 * composition of this view.
 */
val cultivarCategoryVM = CultivarCategoryViewModel()
/**
 * Snapshot list filled by searchCultivars and read by the search branch of the list; it is cleared
 * and refilled on each composition while the search text is non-empty.
 */
var filteredData: SnapshotStateList<Cultivar> = mutableStateListOf()

@Composable
fun CultivarSelectionContent(
    navController: NavController,
    actions: CalculatorViewActions
) {
    CultivarsSelectionMainView(navController = navController, actions = actions)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CultivarsSelectionMainView(
    navController: NavController,
    actions: CalculatorViewActions
){
    val appBarState = rememberTopAppBarState()
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(appBarState)
    val swipeRefreshState = rememberSwipeRefreshState(isRefreshing = false)
    val context = LocalContext.current

    val title  = stringResource(id = R.string.cultivars)
    val leadingButtonDescription = stringResource(R.string.back)

    // This runs during composition, so it is called again on every recomposition of this function.
    cultivarCategoryVM.loadCultivars()

    val cultivarCategories = cultivarCategoryVM.cultivars
    // Read once per composition; both the list's check mark and the id logged by Select use this
    // captured value.
    val selectedCultivar   = calculatorCategoryVM.cultivarSelected

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            DefaultTopBar(
                title = title,
                navigationIconDescription = stringResource(id = R.string.close),
                navigationIcon = Icons.Filled.Close,
                navigationAction = {
                    actions.dismissView()
                    calculatorCategoryVM.onCultivarSelected(beforeCultivar)
                },
                navController = navController,
                actionLabel = stringResource(R.string.select),
                actionIcon = null,
                rightBarButtonAction = {
                    actions.dismissView()
                    beforeCultivar = calculatorCategoryVM.cultivarSelected
                    logVM.setLog(logVM.getLogData(
                        context = context,
                        type = SelectCultivar.selected.value.rawValue,
                        contentId = selectedCultivar?.id
                    ))
                }
            )
        },
        content = {
            SwipeRefresh(
                state = swipeRefreshState,
                onRefresh = { refreshData() },
                modifier = Modifier.fillMaxSize().padding(
                    horizontal = 0.dp,
                    vertical = 64.dp
                ),
                indicator = { state, trigger ->
                    SwipeRefreshIndicator(state = state, refreshTriggerDistance = trigger)
                },
                content = {
                    CultivarsListView(
                        it = it,
                        context = context,
                        cultivarCategories = cultivarCategories,
                        cultivarSelected = selectedCultivar,
                        actions = actions,
                    )
                }
            )
        }
    )
}

/**
 * Asks the view model to reload; the list then moves through the Refreshing state and back to
 * Success or Error.
 */
fun refreshData() {
    cultivarCategoryVM.refresh()
}

@Composable
fun CultivarsListView(
    it: PaddingValues,
    context: Context,
    cultivarCategories: List<CultivarCategory>,
    cultivarSelected: Cultivar?,
    actions: CalculatorViewActions
) {
    val values = it
    // Measured height of the wrapping Column in pixels, starting at 0, passed to the loading and
    // error views so they can fill the visible list area.
    var listHeight = remember { mutableStateOf(0) }
    val searchTextState = remember{ mutableStateOf("") }
    val isSearching = remember{ mutableStateOf(false)}

    // collectAsState recomposes this function whenever the view model's state flow emits.
    val uiState = cultivarCategoryVM.state.collectAsState().value

    val focusManager = LocalFocusManager.current
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // Kept across recompositions so the same connection object stays attached to the list.
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            /**
             * Any scroll gesture on the list clears focus, which dismisses the search keyboard.
             * Returning Zero consumes nothing, so the list still scrolls by the full amount.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                focusManager.clearFocus()
                return Offset.Zero
            }
        }
    }

    // The filter is recomputed during composition, so the results follow each keystroke. Clearing
    // the text switches the list back to the grouped view.
    if (searchTextState.value.isNotEmpty()){
        searchCultivars(
            searchText = searchTextState.value,
            cultivarCategories = cultivarCategories
        )
        isSearching.value = true
    } else {
        isSearching.value = false
    }

    // This column up pushes content down
    Column(
        modifier = Modifier.padding(
            bottom = if (Build.VERSION.SDK_INT > 34) 54.dp else p16
        ).padding(
            top = if (Build.VERSION.SDK_INT > 34) p48 else p0
        ).offset(
            x = p0,
            y = p0
        ).onSizeChanged { size ->
            listHeight.value = size.height
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LazyColumn(
            modifier = Modifier
                .nestedScroll(nestedScrollConnection)
                .fillMaxHeight(),
            state = listState,
        ) {
            // A sticky header keeps the search bar pinned while the cultivars scroll under it, and
            // the Surface draws a background behind it.
            stickyHeader {
                Surface {
                    CustomSearchBar(
                        searchText = searchTextState.value,
                        modifier = Modifier.onFocusChanged {
                            // Logs a searching event each time the bar gains focus, not on each
                            // typed character.
                            if (it.isFocused) {
                                logVM.setLog(logVM.getLogData(
                                    context = context,
                                    type = SelectCultivar.searching.value.rawValue
                                ))
                            }
                        },
                        onChangeText = {
                            searchTextState.value = it
                        },
                        onClearText = {
                            searchTextState.value = ""
                        },
                        keyboardActions = KeyboardActions(
                            onDone = {
                                focusManager.clearFocus()
                            }
                        )
                    )
                }
            }

            when (uiState) {
                is CultivarCategoryState.Loading -> {
                    item {
                        LoadingView(paddingValues = values, height = listHeight.value)
                    }
                    // Set when this branch is built, so the next Success render knows a load has
                    // just finished.
                    sended = true
                }

                is CultivarCategoryState.Success -> {
                    // Example: Loading sets the flag, the first Success render logs didAppear and
                    // clears it, and later Success recompositions log nothing until another
                    // Loading or Refreshing.
                    if (sended) {
                        logVM.setLog(logVM.getLogData(
                            context = context,
                            type = CultivarPlus.didAppear.value.rawValue
                        ))
                        sended = false
                    }
                    if (isSearching.value){
                        // Search results form one flat list with no section headers. A tap here
                        // always goes through actions.onCultivarSelected, so it never clears the
                        // selection.
                        if (filteredData.size > 0){
                            itemsIndexed(
                                items = filteredData,
                            ) { _, cultivar ->
                                ListItemCultivar(
                                    cultivar = cultivar,
                                    lastId = -1,
                                    selectedId = (cultivarSelected?.id ?: -1),
                                    showImage = false,
                                    showCheck = true,
                                    onClick = { actions.onCultivarSelected(context, calculatorCategoryVM, cultivar) },
                                    titleStyle = MaterialTheme.typography.labelLarge,
                                    subtitleStyle = MaterialTheme.typography.labelMedium
                                )
                            }
                        } else {
                            // With no matches the list body is a single empty item, leaving only
                            // the search bar visible.
                            item { }
                        }
                    } else {
                        cultivarCategories.forEach { category ->
                            item {
                                ListItemSection(
                                    title = "${category.title.uppercase()}${stringResource(id = R.string.space_text)}${category.subtitle.uppercase()}",
                                    topPadding = p32
                                )
                            }
                            category.sections.forEach { section ->
                                itemsIndexed(
                                    items = section.items,
                                ) { _, cultivar ->
                                    ListItemCultivar(
                                        cultivar = cultivar,
                                        lastId = cultivarCategories.last().sections.last().items.last().id,
                                        selectedId = (cultivarSelected?.id ?: -1),
                                        showImage = false,
                                        showCheck = true,
                                        onClick = {
                                            // Tapping the already selected cultivar clears the selection
                                            if (cultivarSelected?.id == cultivar.id) {
                                                if (cultivarSelected?.id == cultivar.id) {
                                                    calculatorCategoryVM.onCultivarSelected(null)
                                                }
                                            } else {
                                                // Any other cultivar is selected through the
                                                // calculator actions, which receive the context and
                                                // calculatorCategoryVM along with the tapped
                                                // cultivar.
                                                actions.onCultivarSelected(context, calculatorCategoryVM, cultivar)
                                            }
                                        },
                                        titleStyle = MaterialTheme.typography.labelLarge,
                                        subtitleStyle = MaterialTheme.typography.labelMedium
                                    )
                                }
                            }
                        }
                    }
                }

                is CultivarCategoryState.Error -> {
                    // On failure the list shows an error message that points the user to
                    // pull-to-refresh, which calls refreshData.
                    item {
                        ErrorView(message = stringResource(id = R.string.connection_error_pull_to_refresh), paddingValues = values, height = listHeight.value)
                    }
                }

                is CultivarCategoryState.Refreshing -> {
                    // Refreshing shows the same placeholder as Loading and likewise arms the
                    // appear log.
                    item {
                        LoadingView(paddingValues = values, height = listHeight.value)
                    }
                    sended = true
                }

                else -> {
                    // Any state not matched above shows the same error view as Error.
                    item {
                        ErrorView(message = stringResource(id = R.string.connection_error_pull_to_refresh), paddingValues = values, height = listHeight.value)
                    }
                }
            }
        }
    }
}

fun searchCultivars(
    searchText: String,
    cultivarCategories: List<CultivarCategory>
) {
    // Clearing first stops results from earlier keystrokes from piling up, since this list is
    // filled again on every call.
    filteredData.clear()
    cultivarCategories.forEach { category ->
        category.sections.forEach { section ->
            section.items.forEach { cultivar ->
                if (cultivar.title.removeNonSpacingMarks().contains(
                        searchText.removeNonSpacingMarks(),
                        true
                    )) { filteredData.add(cultivar) }
            }
        }
    }
}
