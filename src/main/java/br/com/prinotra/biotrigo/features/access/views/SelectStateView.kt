/*
 * Shows a screen that lists states grouped by country, driven by one file-level CountryViewModel
 * whose state flow picks between loading, list, error and refreshing content. SelectStateMainView
 * asks for countries when the cached list is empty, passes an appearance event to logVM once, and
 * wraps the list in pull-to-refresh that calls refresh on the same view model. SelectStateListView
 * highlights the state matching userVM's selected city and forwards taps to the registration
 * actions. The top-level vars are shared by every call through their getters and setters, so the
 * view model and its country list outlive recompositions and screen visits.
 */
package br.com.prinotra.biotrigo.features.access.views

import android.content.Context
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.base.main.components.bars.DefaultTopBar
import br.com.prinotra.biotrigo.base.main.components.views.ErrorView
import br.com.prinotra.biotrigo.base.main.components.views.LoadingView
import br.com.prinotra.biotrigo.base.main.list_items.ListItemAction
import br.com.prinotra.biotrigo.base.main.list_items.ListItemSection
import br.com.prinotra.biotrigo.base.main.models.City
import br.com.prinotra.biotrigo.base.main.models.Country
import br.com.prinotra.biotrigo.base.main.view_models.CountryState
import br.com.prinotra.biotrigo.base.main.view_models.CountryViewModel
import br.com.prinotra.biotrigo.features.access.navigation.RegistrationViewActions
import br.com.prinotra.biotrigo.features.log.plus.Country as Events
import br.com.prinotra.biotrigo.ui.theme.p0
import br.com.prinotra.biotrigo.ui.theme.p128
import br.com.prinotra.biotrigo.ui.theme.p16
import br.com.prinotra.biotrigo.ui.theme.p32
import br.com.prinotra.biotrigo.ui.theme.p48
import br.com.prinotra.biotrigo.ui.theme.p64
import br.com.prinotra.biotrigo.util.dpToPx
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Held at file level and reached only through its getter and setter; the composables below use the
 * actions passed in as parameters instead.
 */
private var registrationActions: RegistrationViewActions? = null
private var job: Job? = null
/**
 * This flag and sended are reset by SelectStateMainView on every composition.
 */
private var launchInReentry: Boolean = false
private var sended: Boolean = false
/**
 * Created once when the file's class is first loaded and shared by every composition, so its
 * countries list persists and getCountriesData stops fetching once that list has been filled.
 */
private val countryVM: CountryViewModel = CountryViewModel()

fun getRegistrationActions(): RegistrationViewActions? {
     return registrationActions
}
fun setRegistrationActions(value: RegistrationViewActions?) {
    registrationActions = value
}
fun getCountryVM(): CountryViewModel {
     return countryVM
}
fun getLaunchInReentry(): Boolean {
     return launchInReentry
}
fun setLaunchInReentry(value: Boolean) {
    launchInReentry = value
}
fun getSended(): Boolean {
     return sended
}
fun setSended(value: Boolean) {
    sended = value
}

@Composable
fun SelectStateContent(navController: NavController, actions: RegistrationViewActions) {
    SelectStateMainView(navController, actions)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectStateMainView(navController: NavController, actions: RegistrationViewActions) {
    val topBarState: TopAppBarState = rememberTopAppBarState()
    val scrollBehavior: TopAppBarScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(topBarState)
    val context: Context = LocalContext.current
    // collectAsState subscribes to the view model's state, so each change recomposes this screen,
    // and the value picks the branch drawn in SelectStateListView.
    val countryVMState: CountryState = getCountryVM().state.collectAsState().value
    // These setters sit outside remember or an effect, so they run again on every recomposition,
    // not only on first display.
    setSended(false)
    setLaunchInReentry(true)
    val refreshState: SwipeRefreshState = rememberSwipeRefreshState(false)
    val selectStateTitle: String = stringResource(R.string.select_state)
    val backText: String = stringResource(R.string.back)
    // Composable call whose effect starts a fetch only while the cached country list is empty.
    getCountriesData()
    // Read as a plain property rather than as state, so new countries reach the list only when
    // something else recomposes, such as the state flow changing.
    val countries: List<Country> = getCountryVM().countries

    // The Unit key runs this once each time the screen enters composition; the inner
    // CoroutineScope moves the log call onto Dispatchers.Default and is not tied to composition,
    // so leaving the screen does not cancel it.
    LaunchedEffect(Unit) {
        CoroutineScope(Dispatchers.Default).launch {
            logVM.setLog(logVM.getLogData(context, Events.didAppear.value.rawValue))
        }
    }
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            DefaultTopBar(
                title = selectStateTitle,
                navigationIconDescription = backText,
                navigationIcon = Icons.Filled.ArrowBack,
                navigationAction = { actions.dismissView(context) },
                navController = navController,
                actionIcon = null,
                actionLabel = null,
                rightBarButtonAction = {}
            )
        },
        content = { it ->
            SwipeRefresh(
                state = refreshState,
                onRefresh = { refreshData() },
                modifier = Modifier
                    .fillMaxSize()
                    .padding(vertical = p64, horizontal = 0.dp),
                indicator = { state, trigger ->
                    SwipeRefreshIndicator(state = state, refreshTriggerDistance = trigger)
                }
            ) {
                // it is the Scaffold's inner padding, passed through to the loading and error
                // views.
                SelectStateListView(it, context, countryVMState, countries, actions)
            }
        }
    )
}

@Composable
fun SelectStateListView(it: PaddingValues, context: Context, countryVMState: CountryState, countries: List<Country>, actions: RegistrationViewActions) {
    // Measured Column height in pixels; it starts at 0, so the first loading or error view gets a
    // smaller height until onSizeChanged reports a size and triggers recomposition.
    var height by remember { mutableStateOf(0) }
    // Extra top padding of p48 applies only when the SDK level is above 34; otherwise p0 is used.
    Column(
        modifier = Modifier
            .padding(bottom = p16)
            .padding(top = if (Build.VERSION.SDK_INT > 34) p48 else p0)
            .offset(x = p0, y = p0)
            .onSizeChanged {
                height = it.height
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxHeight()
        ) {
            when (countryVMState) {
                is CountryState.Loading -> {
                    item {
                        // The initial loading view gets the measured height plus p128 after
                        // dpToPx, so it is taller than the Refreshing one, which gets height
                        // alone; for example, with height 1000 and dpToPx giving 256, it receives
                        // 1256.
                        LoadingView(it, height + p128.dpToPx().toInt())
                    }
                }
                is CountryState.Success -> {
                    // For each country, in list order, one header item is emitted, followed by one
                    // row for each of its states.
                    for (country in countries) {
                        item {
                            val countryName = country.name.uppercase()
                            ListItemSection(title = countryName)
                        }

                        itemsIndexed(country.states!!) { _, state ->
                            val name: String = state.name
                            val citySelected: City? = userVM.citySelected
                            // A state is highlighted if its id matches the state of the selected
                            // city; if not, it is highlighted when its abbreviation equals that
                            // city's stateAbbrv. For example, a selected city whose state object
                            // is null but whose stateAbbrv is "RS" still highlights the state with
                            // abbreviation "RS".
                            val color: Color = if (citySelected != null && citySelected.state != null && state.id == citySelected.state!!.id) {
                                MaterialTheme.colorScheme.primary
                            } else if (state.abbreviation == userVM.citySelected?.stateAbbrv) {
                                MaterialTheme.colorScheme.primary
                            } else {
                                Color.Black
                            }
                            ListItemAction(title = name, color = color, {
                                // The shared view model and the tapped state go to
                                // onStateSelected, then the selection event is logged with the
                                // state's id on the calling thread, unlike the appearance log.
                                actions.onStateSelected(context, getCountryVM(), state)
                                logVM.setLog(logVM.getLogData(context, Events.selected.value.rawValue, state.id))
                            }, style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Start, fontWeight = FontWeight.SemiBold)
                        }
                    }

                    item {  }

                    item {
                        val anotherCountry = stringResource(id = R.string.other_country)
                        // The row after all countries opens the city search for locations outside
                        // the listed countries and logs the anotherCountry event.
                        ListItemAction(title = anotherCountry, color = MaterialTheme.colorScheme.primary, {
                            actions.openSearchCity(context)
                            logVM.setLog(logVM.getLogData(context, Events.anotherCountry.value.rawValue))
                        }, style = MaterialTheme.typography.labelLarge, textAlign = TextAlign.Center, fontWeight = FontWeight.SemiBold)
                    }

                    item {  }
                }
                is CountryState.Error -> {
                    item {
                        // The message asks the user to pull down, which reaches refreshData
                        // through SwipeRefresh's onRefresh.
                        ErrorView(
                            message = stringResource(R.string.connection_error_pull_to_refresh),
                            it,
                            height = height
                        )
                    }
                }
                is CountryState.Refreshing -> {
                    item {
                        // Refreshing is drawn as a loading view sized to the measured height only.
                        LoadingView(it, height)
                    }
                }
            }
        }
    }
}

/**
 * Called from the pull gesture; it goes straight to the shared view model, which reports progress
 * through its state flow.
 */
fun refreshData() {
    getCountryVM().refresh()
}
@Composable
fun getCountriesData() {
    val countries: List<Country> = getCountryVM().countries
    if (countries.isEmpty()) {
        LaunchedEffect(Unit) {
            // The Unit key means one request per entry into composition while the list stays
            // empty; once countries are cached, the if skips the effect entirely.
            getCountryVM().getCountries()
        }
    }
}
