/*
 * Builds the wheat diseases screen in Compose: a scaffold with a top bar, a pull-to-refresh
 * wrapper and a lazy list whose rows are chosen by the view model's state. One DiseaseViewModel
 * lives at file level and is shared by every call, together with the stored actions and a detail
 * flag. DiseasesContent saves the actions and then composes DiseasesMainView. That view collects
 * the state, starts the first load through getDiseasesData and passes the state and list to
 * DiseasesListView. A pull gesture calls refreshData, and confirming the error dialog goes through
 * the stored actions, so DiseasesContent must run before that dialog can be confirmed.
 */
package br.com.prinotra.biotrigo.features.diseases.views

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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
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
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.base.main.components.bars.DefaultTopBar
import br.com.prinotra.biotrigo.base.main.components.dialogs.DefaultAlertDialog
import br.com.prinotra.biotrigo.base.main.components.views.ErrorView
import br.com.prinotra.biotrigo.base.main.components.views.LoadingView
import br.com.prinotra.biotrigo.features.diseases.list_items.ListItemDisease
import br.com.prinotra.biotrigo.features.diseases.models.Disease
import br.com.prinotra.biotrigo.features.diseases.navigation.DiseasesViewActions
import br.com.prinotra.biotrigo.features.diseases.view_models.DiseaseState
import br.com.prinotra.biotrigo.features.diseases.view_models.DiseaseViewModel
import br.com.prinotra.biotrigo.ui.theme.p0
import br.com.prinotra.biotrigo.ui.theme.p128
import br.com.prinotra.biotrigo.ui.theme.p16
import br.com.prinotra.biotrigo.ui.theme.p48
import br.com.prinotra.biotrigo.ui.theme.p64
import br.com.prinotra.biotrigo.util.dpToPx

import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

/**
 * Assigned by DiseasesContent and read with !! in the error dialog's confirm handler, which throws
 * if it is still null.
 */
var diseaseActions: DiseasesViewActions? = null
/**
 * Set to true on every composition of DiseasesMainView.
 */
var diseaseDetail = false

/**
 * Created once at top level, so its state and disease list outlive the screen and are kept across
 * navigations; getDiseasesData depends on this to skip refetching.
 */
val diseaseVM = DiseaseViewModel()

@Composable
fun DiseasesContent(navController: NavController, actions: DiseasesViewActions) {
    diseaseActions = actions
    DiseasesMainView(navController, actions)
}

@Composable
fun DiseasesMainView(navController: NavController, actions: DiseasesViewActions) {
    // collectAsState is called without an initial value, so state is a StateFlow, and each new
    // state it emits recomposes this view.
    val state = diseaseVM.state.collectAsState().value
    val topAppBarState = rememberTopAppBarState()
    val scrollBehavior =
        TopAppBarDefaults.pinnedScrollBehavior(state = topAppBarState)
    // The refreshing flag starts false and is never set in this file; refresh progress is shown by
    // the Refreshing state instead.
    val swipeState = rememberSwipeRefreshState(false)
    val context = LocalContext.current
    val title = stringResource(R.string.wheat_diseases)
    val back = stringResource(R.string.back)
    // Runs on every recomposition, not only on first entry, so the pager position is reset each
    // time.
    diseaseVM.pagerPosition = 0
    getDiseasesData()
    // Read straight from the view model rather than from state, taking whatever list it holds at
    // this composition.
    val diseases = diseaseVM.diseases
    diseaseDetail = true
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            DefaultTopBar(
                title = title,
                navigationIconDescription = null,
                color = MaterialTheme.colorScheme.primary,
                navigationAction = {},
                navController = navController,
                actionIcon = null,
                actionLabel = null,
                rightBarButtonAction = {}
            )
        },
        content = { values ->
            SwipeRefresh(
                state = swipeState,
                onRefresh = { refreshData() },
                modifier = Modifier
                    .fillMaxSize()
                    .padding(vertical = p64),
                indicator = { indicatorState, trigger ->
                    SwipeRefreshIndicator(state = indicatorState, refreshTriggerDistance = trigger)
                },
                content = { DiseasesListView(values, context, state, diseases, actions) }
            )
        }
    )
}

@Composable
fun DiseasesListView(
    it: PaddingValues,
    context: Context,
    diseaseVMState: DiseaseState,
    diseases: List<Disease>,
    actions: DiseasesViewActions
) {
    // Measured height of the list area, used to size the loading and error views
    var heightTotal by remember { mutableStateOf(0) }
    // On SDK above 34 the list gets 48dp top and 54dp bottom padding, otherwise 0 top and 16dp
    // bottom. onSizeChanged stores the height in pixels, which is 0 on the first frame and updated
    // after layout.
    Column(
        modifier = Modifier
            .padding(bottom = if (Build.VERSION.SDK_INT > 34) 54.dp else p16)
            .padding(top = if (Build.VERSION.SDK_INT > 34) p48 else p0)
            .offset(x = p0, y = p0)
            .onSizeChanged { heightTotal = it.height },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LazyColumn(modifier = Modifier.fillMaxHeight()) {
            // Each state fills the list with different items: a loading view, disease rows, an
            // error with a dialog, or a plain error for any state not matched.
            when (diseaseVMState) {
                is DiseaseState.Loading -> item {
                    // The loading view is taller than the measured area by p128 converted with
                    // dpToPx; for example, a height of 1500 plus a conversion of 384 gives 1884.
                    // Refreshing passes only heightTotal.
                    LoadingView(
                        it,
                        heightTotal + p128.dpToPx().toInt()
                    )
                }

                is DiseaseState.Success -> itemsIndexed(
                    items = diseases) { _, item ->
                    ListItemDisease(
                        disease = item,
                        selectedId = diseases.last().id.toInt(),
                        onClick = {
                            actions.onDiseaseSelected(
                                context,
                                diseaseVM,
                                item
                            )
                        }
                    )
                }

                is DiseaseState.Error -> {
                    // The error branch emits two items, the pull-to-refresh message and a modal
                    // dialog, both inside the list.
                    item {
                        ErrorView(
                            message = stringResource(R.string.connection_error_pull_to_refresh),
                            paddingValues = it,
                            height = heightTotal
                        )
                    }
                    item {
                        DefaultAlertDialog(
                            title = stringResource(R.string.connection_error),
                            message = stringResource(R.string.connection_error_message),
                            confirmText = stringResource(R.string.ok).uppercase(),
                            onConfirm = {
                                diseaseActions!!.dismissConnectionErrorDialog(
                                    context,
                                    diseaseVM
                                )
                            }
                        )
                    }
                }

                is DiseaseState.Refreshing -> item { LoadingView(it, heightTotal) }

                else -> item {
                    // Shows the same message as Error but no dialog.
                    ErrorView(
                        message = stringResource(R.string.connection_error_pull_to_refresh),
                        paddingValues = it,
                        height = heightTotal
                    )
                }
            }

        }
    }
}

/**
 * A plain function, so the non-composable onRefresh lambda can call it.
 */
fun refreshData() {
    diseaseVM.refresh()
}

/**
 * Must be composable because LaunchedEffect can only run inside composition.
 */
@Composable
fun getDiseasesData() {
    // A fetch is launched only while the shared list is empty. Keyed on Unit, it runs once while
    // it stays in composition and leaves once the list fills.
    if (diseaseVM.diseases.isEmpty()) {
        LaunchedEffect(key1 = Unit) {
            diseaseVM.getDiseases()
        }
    }
}
