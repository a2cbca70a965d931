/*
 * Builds the cultivar screen: a scaffold with a top bar, pull-to-refresh and a lazy list whose
 * content follows the state of the category view model. Data comes from top-level view model
 * instances created once when the file's properties are first initialized and shared by every
 * composition. CultivarsMainView starts the data load and a stored-credential login, then hands
 * state to CultivarsListView. The list view splits allCultivars into two groups by id, filters the
 * selected category's items into filteredData while a search is typed, and picks a loading, error,
 * search-result or sectioned list. Top-level vars such as userLogged, shouldOpenLogin, firstList
 * and filteredData outlive recompositions, so their values carry over between visits to the
 * screen.
 */
package br.com.prinotra.biotrigo.features.cultivars.views

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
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
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavController
import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.base.main.components.bars.IconDefaultTopBar
import br.com.prinotra.biotrigo.base.main.components.controls.CustomSearchBar
import br.com.prinotra.biotrigo.base.main.components.dialogs.DefaultAlertDialog
import br.com.prinotra.biotrigo.base.main.components.views.ErrorView
import br.com.prinotra.biotrigo.base.main.components.views.LoadingView
import br.com.prinotra.biotrigo.base.main.list_items.ListItemSection
import br.com.prinotra.biotrigo.features.access.view_models.UserState
import br.com.prinotra.biotrigo.features.access.views.userVM
import br.com.prinotra.biotrigo.features.cultivars.list_items.ListItemCultivar
import br.com.prinotra.biotrigo.features.cultivars.list_items.ListItemCultivarCategories
import br.com.prinotra.biotrigo.features.cultivars.models.Cultivar
import br.com.prinotra.biotrigo.features.cultivars.models.CultivarCategory
import br.com.prinotra.biotrigo.features.cultivars.models.CultivarCategoryGroup
import br.com.prinotra.biotrigo.features.cultivars.navigation.CultivarsViewActions
import br.com.prinotra.biotrigo.features.cultivars.view_models.CultivarCategoryState
import br.com.prinotra.biotrigo.features.cultivars.view_models.CultivarCategoryViewModel
import br.com.prinotra.biotrigo.features.cultivars.view_models.CultivarViewModel
import br.com.prinotra.biotrigo.features.diseases.views.diseaseActions
import br.com.prinotra.biotrigo.features.log.plus.Login
import br.com.prinotra.biotrigo.features.log.plus.Cultivar as LogCultivar
import br.com.prinotra.biotrigo.features.posts.views.logVM
import br.com.prinotra.biotrigo.features.posts.views.context
import br.com.prinotra.biotrigo.ui.theme.P0
import br.com.prinotra.biotrigo.ui.theme.P128
import br.com.prinotra.biotrigo.ui.theme.P16
import br.com.prinotra.biotrigo.ui.theme.P32
import br.com.prinotra.biotrigo.ui.theme.P40
import br.com.prinotra.biotrigo.ui.theme.P48
import br.com.prinotra.biotrigo.ui.theme.P64
import br.com.prinotra.biotrigo.util.SharedPreferences
import br.com.prinotra.biotrigo.util.dpToPx
import br.com.prinotra.biotrigo.util.removeNonSpacingMarks
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

/**
 * Set by CultivarsContent on every composition and read later by the error dialog's dismiss
 * handler, so CultivarsContent must have run before that dialog can be dismissed.
 */
var cultivarsActions: CultivarsViewActions? = null
/**
 * Only ever set to true in this file, by a known user id or a UserState.Success, so once a login
 * is seen the sign-in button stays hidden.
 */
var userLogged = false
/**
 * Single instances shared across every composition of this screen, so loaded data and the selected
 * category survive leaving and re-entering it.
 */
val cultivarCategoryVM = CultivarCategoryViewModel()
val cultivarVM = CultivarViewModel()
/**
 * Holds the value diseaseActions had when this file's top-level properties were initialized;
 * reassigning diseaseActions later does not change it.
 */
val diseaseSomeAction = diseaseActions

/**
 * Filled once from allCultivars, only while firstList is empty, and never cleared here, so later
 * reloads do not regroup them.
 */
val firstList: MutableList<CultivarCategory> = mutableListOf()
val secondList: MutableList<CultivarCategory> = mutableListOf()

@Composable
fun CultivarsContent(navController: NavController, actions: CultivarsViewActions) {

    // Read straight from the shared view model on each composition and passed down unchanged.
    val cultivars = cultivarCategoryVM.cultivars

    // Assigns the shared top-level context declared with the posts views, so code there uses this
    // screen's context.
    context = LocalContext.current
    // Stores the controller on the shared view model so it can navigate without receiving it as a
    // parameter.
    cultivarVM.navController = navController
    cultivarsActions = actions

    CultivarsMainView(navController, cultivars, actions)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CultivarsMainView(
    navController: NavController,
    cultivarCategories: List<CultivarCategory>,
    actions: CultivarsViewActions
) {
    // collectAsState subscribes to the state flow, so each new state value recomposes this view
    // and reaches the list.
    val cultivarCategoryVMState = cultivarCategoryVM.state.collectAsState().value

    // These shared flags are reset on every composition of this view, not only the first one.
    VCUMapL = false
    vcuOpened = false
    segmentChanged = false

    // The returned state is discarded; no scroll behavior is attached to the top bar.
    rememberTopAppBarState()
    // Created with refreshing = false and never set to true here; the indicator slot below is
    // empty, so nothing is drawn while pulling.
    val swipeRefreshState = rememberSwipeRefreshState(false)
    val context = LocalContext.current
    val stringTitle = stringResource(R.string.cultivars)
    val stringBack = stringResource(R.string.back)

    // Collected so a finished login recomposes this view and the check below can mark the user as
    // logged in.
    val userState = userVM.state.collectAsState().value

    /**
     * Obtem todos os dados de cultivares
     */
    getCultivarsData()

    /**
     * Se o usuário não está logado, procura dados de usuário nas Shared Preferences. Se encontrar, loga. Caso contrário, continua não logado
     */
    checkLoginCredentials(context, actions)

    // Atualiza status de login do usuário
    if (userVM.user.id != null) userLogged = userVM.user.id != null

    // Covers the case where the id is still null during composition but the login flow has already
    // reported success.
    if(userState is UserState.Success) {
        userLogged = true
    }

    // Atualiza dados
    val cultivars = cultivarCategoryVM.cultivars

    // Both branches give the same value: the selected category, or null when none is selected.
    val cvSelected = if (cultivarCategoryVM.cultivarCategorySelected != null) {
        cultivarCategoryVM.cultivarCategorySelected
    } else {
        null
    }

    // Falls back to the theme primary color; the stored color must be hex without a leading '#',
    // e.g. "1E88E5" becomes parseColor("#1E88E5").
    var categoryColor = MaterialTheme.colorScheme.primary
    if (cultivarCategoryVM.cultivarCategorySelected != null) {
        categoryColor = if (cultivarCategoryVM.cultivarCategorySelected!!.color != null) {
            Color(android.graphics.Color.parseColor("#" + cultivarCategoryVM.cultivarCategorySelected!!.color))
        } else {
            MaterialTheme.colorScheme.primary
        }
    }

    // View
    Scaffold(
        topBar = {
            val defaultImage =
                painterResource(R.mipmap.ic_logo)
            val stringDescription =
                if (!userLogged && !shouldOpenLogin) {
                    // The sign-in label, icon and action are shown only when nobody is logged in
                    // and the automatic credential check has already run.
                    stringResource(R.string.sign_in)
                } else {
                    stringResource(R.string.blank_text)
                }
            val imageVectorAddAction =
                if (!userLogged && !shouldOpenLogin) {
                    Icons.AutoMirrored.Filled.ExitToApp
                } else {
                    null
                }
            val addAction = if (!userLogged && !shouldOpenLogin) {
                // When the button is hidden, an empty lambda is passed so the bar still gets a
                // non-null action.
                actions.openLoginView
            } else {
                {}
            }
            IconDefaultTopBar(
                title = stringTitle,
                subtitle = null,
                notificationIcon = null,
                painter = defaultImage,
                secondaryPainter = null,
                contentDescription = null,
                dismissButtonAction = {},
                controller = navController,
                rightBarButtonText = stringDescription,
                rightBarButtonIcon = imageVectorAddAction,
                rightBarButtonAction = addAction
            )
        }) {

            // A pull gesture calls refreshData, which asks the view model to refresh; the
            // resulting Refreshing state is what shows progress.
            SwipeRefresh(
                state = swipeRefreshState,
                onRefresh = { refreshData() },
                modifier = Modifier
                    .fillMaxSize()
                    .padding(vertical = P64),
                indicator = { state: SwipeRefreshState, trigger: Dp -> // Trigger representa a distância em que o indicador deve ser acionado

                }) {

                // The first argument is the Scaffold's content padding, forwarded to the loading
                // and error views.
                CultivarsListView(
                    it,
                    context,
                    cultivarCategoryVMState,
                    cultivars,
                    cvSelected,
                    actions
                )
            }
        }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CultivarsListView(
    it: PaddingValues,
    context: Context,
    cultivarCategoryVMState: CultivarCategoryState,
    cultivarCategories: List<CultivarCategory>,
    category: CultivarCategory?,
    actions: CultivarsViewActions
) {

    // Properties
    var height by remember { mutableStateOf(0) }
    // Remembered only while this composable stays in the composition, so the search text is
    // cleared when the screen is left.
    var search by remember { mutableStateOf("") }
    var searching by remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    val focusManager = LocalFocusManager.current
    // Rebuilt from firstList and secondList on each composition where categories exist, and read
    // by the category header.
    val grouped = remember { mutableStateListOf<CultivarCategoryGroup>() }
    val scope = rememberCoroutineScope()
    val all = cultivarCategoryVM.allCultivars

    // Clears focus on any scroll, which hides the keyboard; returning Offset.Zero consumes none of
    // the scroll, so the list still scrolls normally.
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {

            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource,
            ): Offset {

                focusManager.clearFocus()

                return Offset.Zero
            }
        }
    }

    // Set lists by category if not set already
    if (cultivarCategories.isNotEmpty()) {
        // Cleared first so repeated compositions do not add duplicate groups.
        grouped.clear()

        if (firstList.size == 0) {
            for (item in all) {
                // Example: cultivars with ids 1, 2 and 3 go to the first group; id 4 and above go
                // to the second.
                if (item.id <= 3) {
                    firstList.add(item)
                } else {
                    secondList.add(item)
                }
            }
        }

        // Group 1 is always added, even when empty; toMutableList copies the list so the group
        // does not share the top-level list.
        grouped.add(
            CultivarCategoryGroup(
                1,
                firstList.toMutableList()
            )
        )

        val array2 = secondList

        // Group 2 is added only when it has items, so grouped can hold one or two entries.
        if (secondList.isNotEmpty()) {
            grouped.add(
                CultivarCategoryGroup(
                    2,
                    array2.toMutableList()
                )
            )
        }
    }

    // Set data if there's cultivar category selected
    if (category != null) {
        // The search runs during composition, on every recomposition while text is present, and
        // refills filteredData each time.
        if (search.isNotEmpty()) {
            searchCultivars(search, category)
            searching = true
        } else {
            searching = false
        }
    }

    // Devices reporting an SDK level above 34 get larger bottom and top padding: P40 and P48
    // instead of P16 and P0.
    val pd = if (Build.VERSION.SDK_INT > 34) P40 else P16
    val pd2 = if (Build.VERSION.SDK_INT > 34) P48 else P0

    Column(modifier = Modifier
        .padding(bottom = pd)
        .padding(top = pd2)
        .offset(P0, P0)
        .onSizeChanged { size -> height = size.height }) { // Coluna para delimitar filterbar e lista
        Surface(modifier = Modifier) {
        }
        LazyColumn(state = listState,
            modifier = Modifier
                .nestedScroll(nestedScrollConnection)
                .fillMaxHeight()
        ) {

            // The search bar and category selector stay pinned at the top while the items scroll
            // under them.
            stickyHeader {
                Surface {
                    CustomSearchBar(
                        search,
                        Modifier.onFocusChanged { focusState ->
                            if (focusState.isFocused) {
                                // Each time the search bar gains focus, a searching log entry is
                                // built and stored on the log view model.
                                logVM.log = logVM.getLogData(context, LogCultivar.searching.value.rawValue)
                            }
                        },
                        { search = it },
                        { search = "" },
                        KeyboardActions(
                            onDone = { focusManager.clearFocus() }
                        )
                    )
                }

                Surface {
                    // The category selector appears only when a category is selected and the first
                    // group has categories.
                    if (category != null && grouped.isNotEmpty() && grouped[0].cultivarCategories.isNotEmpty()) {
                        // Called on every recomposition of this header, not only when the groups
                        // change.
                        cultivarCategoryVM.setCultivarGroups()

                        ListItemCultivarCategories(context, grouped, actions)

                        // The flag is consumed right after logging, so each category change
                        // produces one log entry with the selected category id.
                        if (logVM.indexChanged) {
                            logVM.log = logVM.getLogData(
                                context,
                                LogCultivar.categoryChanged.value.rawValue,
                                category.id
                            )
                            logVM.indexChanged = false
                        }
                    }
                }
            }

            // Each state adds its own items below the sticky header; only Success shows cultivars.
            when (cultivarCategoryVMState) {
                is CultivarCategoryState.Loading -> {
                    focusManager.clearFocus()
                    item {
                        // The loading view's height is the measured column height plus P128
                        // converted to pixels, which the Refreshing branch does not add.
                        LoadingView(it, height + P128.dpToPx().toInt())
                    }
                }
                is CultivarCategoryState.Success -> {
                    // Search results come from filteredData, filled by searchCultivars during this
                    // same composition.
                    if (searching) {
                        if (filteredData.size > 0) {
                            itemsIndexed(filteredData) { index, item ->
                                CultivarsListItemContent1(
                                    filteredData, category,
                                    focusManager, actions, context
                                )(this, index)
                            }
                        } else {
                            // Shown when the search matched no cultivar in the selected category.
                            item(content = ComposableSingletonsCultivarsViewKt.noResultsLambda) // No results view
                        }
                    } else {
                        // Requires a selected category whenever the state is Success and no search
                        // is active.
                        for (section in category!!.sections) {
                            // A section header is added only for sections marked for display, and
                            // its title is upper-cased.
                            if (section.display && search.isEmpty()) {
                                item {
                                    ListItemSection(
                                        title = section.title.uppercase(),
                                        topPadding = P32
                                    )
                                }
                            }

                            // Items keep their section order; each row receives the whole section
                            // list and its index.
                            itemsIndexed(section.items) { index, item ->
                                CultivarsListItemContent2(
                                    section.items, category,
                                    focusManager, actions, context
                                )(this, index)
                            }
                        }
                    }
                }
                is CultivarCategoryState.Error -> {
                    focusManager.clearFocus()
                    item {
                        // The error view and the alert dialog are both added, so the dialog
                        // appears on top of the pull-to-refresh hint.
                        ErrorView(stringResource(R.string.connection_error_pull_to_refresh), it, height)
                    }
                    item {
                        DefaultAlertDialog(
                            title = stringResource(R.string.connection_error),
                            message = stringResource(R.string.connection_error_message),
                            dismissText = stringResource(R.string.ok).uppercase(),
                            onDismiss = {
                                cultivarsActions!!.dismissConnectionErrorDialog(context, cultivarCategoryVM)
                            }
                        )
                    }
                }
                is CultivarCategoryState.Refreshing -> {
                    // Refreshing clears focus like Loading but sizes the loading view with the
                    // plain column height.
                    focusManager.clearFocus()
                    item {
                        LoadingView(it, height)
                    }
                }
                is CultivarCategoryState.Default -> {
                    // In the default state the same pull-to-refresh hint as for errors is shown,
                    // inviting a manual load.
                    item {
                        ErrorView(stringResource(R.string.connection_error_pull_to_refresh), it, height)
                    }
                }

            } // when() State end
        }
    }
} // Content end

/**
 * Delegates to the view model; the resulting state changes reach the list through the collected
 * state flow.
 */
fun refreshData() {
    cultivarCategoryVM.refresh()
}

/**
 * While allCultivars is empty, LaunchedEffect(Unit) starts one load each time this call enters the
 * composition; once data exists the effect is no longer composed and no load starts.
 */
@Composable
fun getCultivarsData() {
    // Obtem todos os dados de cultivares
    if (cultivarCategoryVM.allCultivars.isEmpty()) {
        LaunchedEffect(Unit) {
            cultivarCategoryVM.loadCultivars()
        }
    }
}

/**
 * Matching is a case-insensitive substring test after both strings pass through
 * removeNonSpacingMarks; for example a search for "ab" matches a title "xAByz".
 */
fun searchCultivars(searchText: String, cultivarCategorySelected: CultivarCategory) {
    // Faz a busca entre todos os dados
    filteredData.clear()

    // Obter as seções de cultivares na categoria de cultivar selecionada
    val cultivarSections = cultivarCategorySelected.sections
    // Results follow section order, then item order within each section, so the list keeps the
    // category's layout.
    for (section in cultivarSections) {

        // Fazer a busca com letra maiúscula ou minúscula
        for (item in section.items) {

            val titleWithoutDiacritics = item.title.removeNonSpacingMarks()
            val searchTextWithoutDiacritics = searchText.removeNonSpacingMarks()

            val titleContainsSearchText = titleWithoutDiacritics.contains(searchTextWithoutDiacritics, ignoreCase = true)

            if (titleContainsSearchText) {
                filteredData.add(item)
            }
        }
    }
}

/**
 * A snapshot state list, so every change made by searchCultivars recomposes the rows that read it.
 */
var filteredData: SnapshotStateList<Cultivar> = mutableStateListOf()
var onAppear = true
/**
 * Starts true and is set to false on the first credential check, so the automatic login or login
 * prompt runs at most once per process.
 */
var shouldOpenLogin = true

@Composable
fun checkLoginCredentials(context: Context, actions: CultivarsViewActions) {
    // Carregar dados de sessão do usuário, se houver

    if (userVM.user.id == null && shouldOpenLogin) {

        val sharedPref = SharedPreferences()
        val userEmail = sharedPref.getPreferenceString(
            context as Activity,
            stringResource(
                id = R.string.string_preference_user_email
            )
        ) as String
        val userPassword = SharedPreferences().getPreferenceString(
            context,
            stringResource(
                id = R.string.string_preference_user_password
            )
        ) as String

        // Automatic login needs both the email and the password; if either is empty the login view
        // is offered instead.
        val hasUserCredentials = userEmail.isNotEmpty() && userPassword.isNotEmpty()

        if (hasUserCredentials) {
            // getUser is called once, and shouldOpenLogin is cleared so rejected credentials do not
            // retry on each recomposition.
            LaunchedEffect(Unit) {
                shouldOpenLogin = false
                userVM.getUser(userEmail, userPassword)

                // After 500 ms the user is checked on the current thread's looper, and a
                // login-success entry is logged only if a name has arrived by then.
                val handler = Handler()
                handler.postDelayed({
                    if (!userVM.user.name.isNullOrEmpty()) {
                        logVM.log = logVM.getLogData(
                            context,
                            Login.loginSuccess.value.rawValue,
                            userVM.user.id
                        )
                    }
                }, 500)
            }
        } else {
            // Cleared before opening the login view so it is not reopened on later recompositions;
            // without network the login view is not opened and the check is not repeated.
            shouldOpenLogin = false

            if (logVM.networkAvailable(context)) {
                actions.openLoginView()
            }
        }
    }
}
