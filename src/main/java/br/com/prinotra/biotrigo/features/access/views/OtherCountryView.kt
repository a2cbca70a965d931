/*
 * Shows a screen where the user searches for a place outside the default list and confirms a
 * country or picks a place, logging each step through the shared logVM. SelectOtherCountryContent
 * stores the composition context in the shared top-level context, registers the navigation actions
 * and composes the main view. The main view adds a top bar, whose confirm button passes
 * getCountryVM() to actions.locationSelected, and a swipe-to-refresh wrapper around the list view.
 * The list view runs a place search on every recomposition while its text is non-empty and draws
 * the shared locationAutofill results under a pinned search bar. Tapping a result fetches the
 * place and its state-level component into userVM in the background.
 */
package br.com.prinotra.biotrigo.features.access.views

import android.content.Context
import android.os.Build

import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import br.com.prinotra.biotrigo.features.access.navigation.RegistrationViewActions
import br.com.prinotra.biotrigo.features.access.view_models.SelectPlaceViewModel
import br.com.prinotra.biotrigo.features.access.view_models.locationAutofill
import br.com.prinotra.biotrigo.features.diseases.views.refreshData
import br.com.prinotra.biotrigo.features.log.plus.AnotherLocation
import br.com.prinotra.biotrigo.features.posts.views.context
import br.com.prinotra.biotrigo.ui.theme.p0
import br.com.prinotra.biotrigo.ui.theme.p48
import br.com.prinotra.biotrigo.ui.theme.p64

import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun SelectOtherCountryContent(
    navController: NavController,
    actions: RegistrationViewActions
) {
    // Writes the top-level context from the posts views package, so code reading that shared value
    // sees this screen's Context from now on.
    context = LocalContext.current

    // Registers the actions before the main view composes, so anything that reads the registered
    // actions already finds this screen's set.
    setRegistrationActions(actions)

    SelectOtherCountryMainView(
        navController = navController,
        actions = actions
    )

    // The Unit key makes this effect run once each time the screen enters composition, not on
    // every recomposition, so didAppear is logged once per appearance.
    LaunchedEffect(Unit) {
        // The log call runs in a new CoroutineScope on the Default dispatcher rather than in the
        // effect's own scope, so leaving the screen does not cancel it.
        CoroutineScope(Dispatchers.Default).launch {
            logVM.log = logVM.getLogData(
                context = context,
                type = AnotherLocation.didAppear.value.rawValue
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectOtherCountryMainView(
    navController: NavController,
    actions: RegistrationViewActions
) {
    val state = rememberTopAppBarState()
    // The pinned behaviour keeps the top bar in place, and the Scaffold's nestedScroll modifier
    // feeds it the content's scroll so the bar can react while staying fixed.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(state)
    val context = LocalContext.current
    val refreshState = rememberSwipeRefreshState(isRefreshing = false)

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            DefaultTopBar(
                title = stringResource(id = R.string.search_city),
                navigationIconDescription = stringResource(id = R.string.back),
                navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
                navigationAction = {
                    actions.dismissView(context)
                },
                navController = navController,
                actionLabel = stringResource(id = R.string.select),
                actionIcon = null,
                rightBarButtonAction = {
                    CoroutineScope(Dispatchers.Default).launch {
                        // Clears the chosen city in a background coroutine that is launched and
                        // not awaited, while locationSelected below runs straight away on the
                        // calling thread.
                        userVM.citySelected = null
                    }

                    actions.locationSelected(
                        context,
                        getCountryVM()
                    )

                    logVM.log = logVM.getLogData(
                        context = context,
                        type = AnotherLocation.selected.value.rawValue
                    )
                }
            )
        },
    ) { contentPadding ->
        SwipeRefresh(
            state = refreshState,
            onRefresh = { refreshData() },
            modifier = Modifier
                .fillMaxSize()
                .padding(top = p64),
            indicator = { indicatorState, trigger ->
                SwipeRefreshIndicator(
                    state = indicatorState,
                    refreshTriggerDistance = trigger
                )
            }
        ) {
            SelectOtherCountryListView(
                it = contentPadding,
                context = context,
                message = "",
                actions = actions
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SelectOtherCountryListView(
    it: PaddingValues,
    context: Context,
    message: String,
    actions: RegistrationViewActions
) {
    // Updated from the column's measured height in pixels each time its size changes.
    var headerHeight by remember { mutableStateOf(0) }

    var searchText by remember { mutableStateOf("") }
    // Derived from searchText during composition (see below) rather than set by user events.
    var showSearch by remember { mutableStateOf(false) }

    val currentContext = LocalContext.current

    // Built during composition from the current context, and its methods drive both the search and
    // the place lookups below.
    val locationVM = SelectPlaceViewModel(context = currentContext)

    val listState = rememberLazyListState()

    val focus = LocalFocusManager.current

    // Scrolling the list dismisses the keyboard of the search field
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            /**
             * Clearing focus on every pre-scroll hides the keyboard as soon as the user drags the
             * list.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                focus.clearFocus()

                // Returning Offset.Zero consumes nothing, so the list still scrolls by the full
                // drag distance.
                return Offset.Zero
            }
        }
    }

    // Runs on each recomposition: any non-empty text, for example "cur", starts
    // searchPlaces("cur") and shows results. Clearing the text to "" hides the results without
    // searching.
    if (searchText.isNotEmpty()) {
        locationVM.searchPlaces(searchText)
        showSearch = true
    } else {
        showSearch = false
    }

    Column(
        modifier = Modifier
            .padding(
                top = when {
                    // On API levels above 34, for example 35, the column gets p48 of top padding;
                    // on 34 and below it gets none.
                    Build.VERSION.SDK_INT > 34 -> {
                        p48
                    }

                    else -> {
                        p0
                    }
                }
            )
            .offset(p0, p0)
            .onSizeChanged { size ->
                headerHeight = size.height
            }
    ) {
        LazyColumn(
            modifier = Modifier
                .nestedScroll(connection = nestedScrollConnection)
                .fillMaxHeight(),
            state = listState
        ) {

            // A sticky header keeps the search bar pinned at the top while result rows scroll
            // beneath it.
            stickyHeader {
                // The Surface paints a background behind the search bar so that rows scrolling
                // under the pinned header do not show through.
                Surface {
                    CustomSearchBar(
                        searchText = searchText,
                        modifier = Modifier.onFocusChanged {
                            // Logs a "searching" event each time the field gains focus, not when
                            // it loses focus.
                            if (it.isFocused) {
                                logVM.log = logVM.getLogData(
                                    context = currentContext,
                                    type = AnotherLocation.searching.value.rawValue
                                )
                            }
                        },
                        onChangeText = { searchText = it },
                        onClearText = { searchText = "" },
                        keyboardActions = KeyboardActions(
                            onDone = { focus.clearFocus() }
                        )
                    )
                }
            }

            when {
                // The rows come from the top-level locationAutofill list, not from a value
                // returned by searchPlaces, so they show whatever that shared list holds at
                // composition.
                showSearch -> {
                    if (locationAutofill.isNotEmpty()) {
                        // Each result must have a non-null address and placeId, because both are
                        // force-unwrapped for the row text and title.
                        itemsIndexed(items = locationAutofill) { _, item ->
                            ListItemSelectableAction(
                                text = item.address!!,
                                textStyle = MaterialTheme.typography.bodyLarge,
                                textAlign = TextAlign.Start,
                                fontWeight = FontWeight.SemiBold,
                                title = item.placeId!!,
                                code = locationVM.localitySelected!!,
                                selected = true,
                                onClick = {
                                    actions.onLocalitySelected(
                                        currentContext,
                                        locationVM,
                                        item
                                    )

                                    CoroutineScope(Dispatchers.Default).launch {
                                        // The place has to be stored first, because the next step
                                        // force-unwraps placeSelected. Running both steps in one
                                        // coroutine keeps that order.
                                        userVM.placeSelected = locationVM.getPlace(placeId = item.placeId)

                                        // Takes the state or province from the fetched place's
                                        // address components, using the Google Places type name
                                        // for first-level administrative areas.
                                        userVM.placeState = locationVM.getAddressComponent(
                                            type = "administrative_area_level_1",
                                            place = userVM.placeSelected!!
                                        )
                                    }
                                }
                            )
                        }
                    }
                }
                else -> {
                    // With no search shown, the list holds one empty item besides the sticky
                    // header.
                    item { }
                }
            }
        }
    }
}
