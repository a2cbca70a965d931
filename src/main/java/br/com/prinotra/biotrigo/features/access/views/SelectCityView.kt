/*
 * Shows a searchable list of the cities of the currently selected state, logs when the screen
 * appears, when search gains focus and when a city is picked, and on re-entry scrolls to the
 * user's city. SelectCityContent renders SelectCityMainView, which builds the top bar and
 * pull-to-refresh wrapper and hands the state's cities to SelectCityListView. The list view
 * refills the file-level filteredData through searchCities during composition, so that list is
 * shared by every instance of this screen. userCityIndex writes the found index back into
 * userVM.citySelected before the scroll uses it.
 */
package br.com.prinotra.biotrigo.features.access.views

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.base.main.components.bars.DefaultTopBar
import br.com.prinotra.biotrigo.base.main.components.controls.CustomSearchBar
import br.com.prinotra.biotrigo.base.main.list_items.ListItemSelectableAction
import br.com.prinotra.biotrigo.base.main.models.City
import br.com.prinotra.biotrigo.features.access.navigation.RegistrationViewActions
import br.com.prinotra.biotrigo.features.access.view_models.SelectPlaceViewModel
import br.com.prinotra.biotrigo.features.diseases.views.refreshData
import br.com.prinotra.biotrigo.features.log.plus.City as LogCity
import br.com.prinotra.biotrigo.features.posts.views.context
import br.com.prinotra.biotrigo.ui.theme.p0
import br.com.prinotra.biotrigo.ui.theme.p16
import br.com.prinotra.biotrigo.ui.theme.p48
import br.com.prinotra.biotrigo.ui.theme.p64
import br.com.prinotra.biotrigo.util.removeNonSpacingMarks
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private var job: Job? = null
/**
 * Snapshot state list, so clearing and refilling it in searchCities recomposes the rows that read
 * it; being top-level it keeps its contents between visits to the screen.
 */
var filteredData = mutableStateListOf<City>()
/**
 * Built when this file's top-level properties are first initialized, which needs the imported
 * context to be non-null at that moment or the !! throws.
 */
var placeVM = SelectPlaceViewModel(context!!)

@Composable
internal fun SelectCityContent(
    navController: NavController,
    actions: RegistrationViewActions
) {
    SelectCityMainView(navController, actions)
    // The constant key makes this effect run once each time the content enters composition, not on
    // every recomposition.
    LaunchedEffect(null) {
        // The log is fetched on a separate scope that is not cancelled with the composition, so
        // the next line runs without waiting for it to finish.
        CoroutineScope(Dispatchers.Default).launch {
            logVM.log = logVM.getLogData(context, LogCity.didAppear.value.rawValue)
        }
        logVM.sendAccount = false
    }
}

@SuppressLint("StateFlowValueCalledInComposition")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SelectCityMainView(
    navController: NavController,
    actions: RegistrationViewActions
) {
    val state = rememberTopAppBarState()
    // Pinned behaviour keeps the top bar in place; its connection is wired into the Scaffold below
    // so the bar can react to list scrolling.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(state = state)
    val activity = LocalContext.current
    val swipeRefreshState = rememberSwipeRefreshState(false)
    // Read once per composition; the list content later requires both this value and its cities to
    // be non-null.
    val stateSelected = getCountryVM().stateSelected
    Scaffold(
        topBar = {
            DefaultTopBar(
                navController = navController,
                title = stringResource(R.string.cities),
                navigationIconDescription = stringResource(R.string.back),
                navigationIcon = Icons.Filled.ArrowBack,
                navigationAction = { actions.dismissView(activity) },
                actionLabel = stringResource(R.string.select),
                actionIcon = null,
                rightBarButtonAction = {
                    actions.locationSelected(activity, getCountryVM())
                }
            )
        },
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        content = { paddings ->
            SwipeRefresh(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(vertical = p64),
                state = swipeRefreshState,
                onRefresh = { refreshData() },
                indicator = { refreshState, trigger ->
                    SwipeRefreshIndicator(state = refreshState, refreshTriggerDistance = trigger)
                },
                content = {
                    SelectCityListView(
                        it = paddings,
                        context = activity,
                        cities = stateSelected!!.cities!!,
                        actions = actions
                    )
                }
            )
        }
    )
}

@SuppressLint("StateFlowValueCalledInComposition")
@Composable
internal fun SelectCityListView(
    it: PaddingValues,
    context: Context,
    cities: List<City>,
    actions: RegistrationViewActions
) {
    // Filled by onSizeChanged on the column and used to derive the scroll offset on re-entry; it
    // stays 0 until the first layout.
    var parentHeight by remember { mutableStateOf(0) }
    var searchText by remember { mutableStateOf("") }
    var searchVisible by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val connection = remember {
        object : NestedScrollConnection {
            /**
             * Runs before the list consumes any scroll and returns Offset.Zero, so it takes none
             * of the scroll and only drops focus, hiding the keyboard when the user drags the
             * list.
             */
            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                focusManager.clearFocus()
                return Offset.Zero
            }
        }
    }
    // The search runs during composition on every recomposition with non-empty text; e.g. "curi"
    // matches "Curitiba" because the comparison ignores case after removeNonSpacingMarks is
    // applied to both sides.
    if (searchText.isNotEmpty()) {
        searchCities(searchText, cities)
        searchVisible = true
    } else {
        searchVisible = false
    }
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .padding(bottom = p16)
            .padding(top = if (Build.VERSION.SDK_INT > 34) p48 else p0)
            .offset(x = p0, y = p0)
            .onSizeChanged { parentHeight = it.height }
    ) {
        LazyColumn(
            state = listState,
            modifier = Modifier
                .nestedScroll(connection)
                .fillMaxHeight()
        ) {
            // The search bar stays pinned above the rows while they scroll.
            stickyHeader {
                Surface {
                    CustomSearchBar(
                        searchText = searchText,
                        modifier = Modifier.onFocusChanged {
                            // Logs a searching event each time the bar gains focus, not once per
                            // search.
                            if (it.isFocused) {
                                logVM.log = logVM.getLogData(
                                    context,
                                    LogCity.searching.value.rawValue
                                )
                            }
                        },
                        onChangeText = { searchText = it },
                        onClearText = { searchText = "" },
                        keyboardActions = KeyboardActions(
                            onDone = { focusManager.clearFocus() }
                        )
                    )
                }
            }
            if (searchVisible) {
                // With no matches an empty item is emitted, so only the search bar is visible.
                if (filteredData.size > 0) {
                    // The filtered rows call onCitySelected before clearing
                    // placeVM.localitySelected, while the full list below clears it first.
                    itemsIndexed(filteredData) { _, item ->
                        ListItemSelectableAction(
                            title = item.name, text = item.name,
                            onClick = {
                                actions.onCitySelected(
                                    context,
                                    userVM,
                                    item
                                )
                                placeVM.localitySelected = null
                                logVM.log = logVM.getLogData(
                                    context,
                                    LogCity.selected.value.rawValue,
                                    item.id
                                )
                            },
                            id = item.id,
                            selectedId = userVM.citySelected?.id,
                            selected = true,
                            textStyle = MaterialTheme.typography.bodyLarge,
                            textAlign = TextAlign.Start,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                } else {
                    item {}
                }
            } else {
                itemsIndexed(cities) { _, item ->
                    ListItemSelectableAction(
                        title = item.name, text = item.name,
                        onClick = {
                            placeVM.localitySelected = null
                            actions.onCitySelected(context, userVM, item)
                            logVM.log = logVM.getLogData(
                                context,
                                LogCity.selected.value.rawValue,
                                item.id
                            )
                        },
                        id = item.id,
                        selectedId = userVM.citySelected?.id,
                        selected = true,
                        textStyle = MaterialTheme.typography.bodyLarge,
                        textAlign = TextAlign.Start,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
            // Trailing empty item after the last city row.
            item {}
        }
        // On re-entry, scroll the list so the user's city is shown
        if (getLaunchInReentry()) {
            // Clears the re-entry flag when the names differ, but the scroll checks below still
            // run in this same composition because the outer check has already passed.
            if (getCountryVM().stateSelected!!.name != userVM.citySelected?.name) {
                setLaunchInReentry(false)
            }
            // If the user's city carries a state object matching the shown state by id, the index
            // is found by scanning cities; otherwise a match on state abbreviation falls back to
            // the index already stored on citySelected, which must be non-null.
            if (
                userVM.citySelected?.state != null &&
                getCountryVM().stateSelected!!.id == userVM.citySelected?.state!!.id
            ) {
                job = coroutineScope.launch {
                    // The negative offset asks for the target row to sit 42% of the column height
                    // below the top; e.g. parentHeight 1000 gives -420. A new scroll is launched
                    // on every recomposition while the re-entry flag stays set.
                    listState.scrollToItem(
                        index = userCityIndex(cities),
                        scrollOffset = -(parentHeight * 0.42).toInt()
                    )
                }
            } else if (getCountryVM().stateSelected!!.abbreviation == userVM.citySelected?.stateAbbrv) {
                job = coroutineScope.launch {
                    listState.scrollToItem(
                        index = userVM.citySelected?.index!!,
                        scrollOffset = -(parentHeight * 0.42).toInt()
                    )
                }
            }
        }
    }
}

/**
 * Clears the shared list first, then appends matches in the order of the input list; an empty
 * searchText would match every city, but the only caller passes non-empty text.
 */
fun searchCities(searchText: String, cities: List<City>) {
    filteredData.clear()
    cities.forEach { city ->
        if (city.name.removeNonSpacingMarks().contains(searchText.removeNonSpacingMarks(), true)) {
            filteredData.add(city)
        }
    }
}

/**
 * Scans every city without stopping early, so with duplicate ids the last match wins; each match
 * copies its id and index into userVM.citySelected, and the match's index must be non-null.
 */
fun userCityIndex(cities: List<City>): Int {
    cities.forEach { city ->
        if (city.id == userVM.user.city?.id) {
            userVM.citySelected?.id = city.id
            // If citySelected is null the id write above is skipped by the safe call and no index
            // is stored.
            if (userVM.citySelected != null) {
                userVM.citySelected!!.index = city.index!!
            }
        }
    }
    // Throws when citySelected or its index is null; when no city matches, the index already
    // stored on citySelected is returned unchanged.
    return userVM.citySelected?.index!!
}
