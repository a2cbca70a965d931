/*
 * Renders a Jetpack Compose login screen with a top bar, a scrollable list of login fields and one
 * dialog or side effect chosen by the current state of a shared user view model. The top bar's
 * right action signs in with the first two fields. Each recomposition resets shared view-model
 * flags, then sets them again if the current route is "more_view_login_view"; that route also
 * swaps the close icon for a back arrow. On success the screen saves the user's email and password
 * to preferences, pops itself and may open the account view. Several outcomes start logging
 * coroutines, and LoginContent wraps the screen and logs its appearance once.
 */
package br.com.prinotra.biotrigo.features.access.views

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.base.main.components.bars.DefaultTopBar
import br.com.prinotra.biotrigo.base.main.components.dialogs.ActivityIndicatorTitleAlertDialog
import br.com.prinotra.biotrigo.base.main.components.dialogs.DefaultAlertDialog
import br.com.prinotra.biotrigo.base.main.components.dialogs.InputAlertDialog
import br.com.prinotra.biotrigo.features.access.navigation.LoginViewActions
import br.com.prinotra.biotrigo.features.access.view_models.UserState
import br.com.prinotra.biotrigo.features.access.view_models.UserViewModel
import br.com.prinotra.biotrigo.features.cultivars.views.shouldOpenLogin
import br.com.prinotra.biotrigo.features.cultivars.views.userLogged
import br.com.prinotra.biotrigo.features.log.plus.Login
import br.com.prinotra.biotrigo.features.log.view_models.LogViewModel
import br.com.prinotra.biotrigo.features.posts.views.logVM as postsLogVM
import br.com.prinotra.biotrigo.util.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Top-level mutable flag that LoginMainView resets to false on every composition, so a value set
 * by another screen does not outlive a visit to this one.
 */
var registration = false
var success = false
/**
 * Single file-level instances shared by every composable that imports them, so their state
 * persists across recompositions and navigation rather than being scoped to this screen.
 */
val userVM = UserViewModel()
val logVM = LogViewModel()

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoginMainView(
    navController: NavController,
    actions: LoginViewActions
) {
    // The app-bar state feeds a pinned scroll behavior, which keeps the bar fixed; its
    // nested-scroll connection is attached to the Scaffold below.
    val state = rememberTopAppBarState()
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(state)
    val context = LocalContext.current
    // collectAsState subscribes to the view model's flows, so any new user state or view state
    // recomposes this function and re-runs the whole when block below.
    val userState = userVM.userState.collectAsState().value
    val viewState = userVM.state.collectAsState().value
    val fields = userState.loginFields
    val focusManager = LocalFocusManager.current
    // The remembered list state keeps the field list's scroll position across recompositions.
    val lazyVerticalGridState = rememberLazyListState()
    // These resets run during composition, not in an effect, so they repeat on every recomposition
    // and clear any place or city selection while the login screen is shown.
    registration = false
    userVM.placeSelected = null
    userVM.citySelected = null
    // remember keeps one connection object across recompositions; its onPreScroll returns
    // Offset.Zero, so it consumes no scroll and the list still scrolls normally while focus is
    // cleared.
    val userInputNestedScrollConnection = remember {
        // Scrolling the list hides the keyboard
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                focusManager.clearFocus()
                return Offset.Zero
            }
        }
    }

    // Defaults to a close icon and label; only the route check below switches them to back.
    var topBarTitle = stringResource(id = R.string.close)
    var topBarImageVector = Icons.Default.Close
    // The back-stack entry is read once per composition, not observed, so the route is the one
    // current when this composition runs.
    val backStackEntry = navController.currentBackStackEntry
    var route = backStackEntry?.destination?.route
    // Both flags are cleared before the route check so that entering login from any other route
    // does not keep a stale true from an earlier visit.
    userVM.shouldOpenAccountViewAfterSignIn = false
    userVM.setOpenedMore(false)
    // Example: reached as "more_view_login_view", the flag becomes true, and on Success the screen
    // pops itself and then navigates to "more_view_account_view".
    if (route == "more_view_login_view") {
        userVM.shouldOpenAccountViewAfterSignIn = true
        userVM.setOpenedMore(true)
        topBarTitle = stringResource(id = R.string.back)
        topBarImageVector = Icons.AutoMirrored.Filled.ArrowBack
    }

    // The Scaffold's nested scroll feeds the pinned app-bar behavior, while the inner list uses
    // its own connection to clear focus.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
       topBar = {
           DefaultTopBar(
               title = stringResource(id = R.string.app_name),
               navigationIconDescription = topBarTitle,
               actionIcon = null,
               navigationIcon = topBarImageVector,
               navigationAction = {
                   focusManager.clearFocus()
                   actions.dismissView(
                       context,
                       userVM)
               },
               navController = navController,
               actionLabel = stringResource(id = R.string.sign_in),
               rightBarButtonAction = {
                   postsLogVM.log = postsLogVM.getLogData(context, Login.login.value.rawValue)
                   focusManager.clearFocus()
                   actions.signIn(context, userVM, fields[0].value, fields[1].value)
               },
           )
       },
       content = { paddingValues ->
           Column(
               Modifier.padding(paddingValues),
               Arrangement.Top,
               Alignment.Start) {
                   // Builds one lazy item per login field; the fields list is both the item source
                   // and the data passed to each item.
                   LazyColumn(
                       modifier = Modifier
                           .nestedScroll(userInputNestedScrollConnection)
                           .fillMaxHeight(),
                       state = lazyVerticalGridState) {
                           // LoginMainViewItemContent returns a function that is invoked at once
                           // with the lazy item scope and the item index.
                           itemsIndexed(fields) { index, _ ->
                               LoginMainViewItemContent(
                                   items = fields,
                                   loginFields = fields,
                                   focusManager = focusManager,
                                   loginViewActions = actions,
                                   context = context)(this, index)
                           }
                       }
                   // Drawn after the list in the same Column, so the chosen dialog overlays the
                   // fields; states not listed fall to the empty else branch and show nothing
                   // extra.
                   when (viewState) {
                       is UserState.Success -> {
                           // Keep the credentials of the signed-in user
                           val forLogin = SharedPreferences()
                           // The context must be an Activity for this cast to succeed, and the
                           // user's email must be non-null for the !! assertion; either failure
                           // throws during composition.
                           forLogin.savePreferenceString(
                               context as Activity,
                               stringResource(R.string.string_preference_user_email),
                               userVM.user.email!!
                           )
                           // The password is stored the same way under its own preference key, so
                           // both values are written on every composition that lands in Success.
                           val passwordLogin = SharedPreferences()
                           passwordLogin.savePreferenceString(
                               context,
                               stringResource(R.string.string_preference_user_password),
                               userVM.user.password!!
                           )
                           // A constant key makes the effect run once each time the Success branch
                           // enters composition and not again on later recompositions.
                           LaunchedEffect(key1 = true) {
                               // The login screen is popped first, so the account view is pushed
                               // on top of the previous screen and Back from it skips login.
                               navController.navigateUp()
                               if (userVM.shouldOpenAccountViewAfterSignIn) {
                                   navController.navigate("more_view_account_view")
                               }
                           }

                           // The logging coroutine runs in a new scope on the default dispatcher,
                           // not the effect's scope, so it keeps running after navigateUp removes
                           // this screen.
                           LaunchedEffect(key1 = true) {
                               CoroutineScope(Dispatchers.Default).launch {
                                   logLoginSuccess(context)
                               }
                           }
                       }

                       is UserState.Loading -> {
                           // Clearing focus during composition hides the keyboard while the
                           // progress dialog is shown.
                           focusManager.clearFocus()
                           ActivityIndicatorTitleAlertDialog(title = stringResource(R.string.signing_in))
                       }
                       is UserState.Error -> {
                           focusManager.clearFocus()
                           // Every warning dialog here confirms through
                           // dismissConnectionErrorDialog, so all of them share one dismiss path
                           // in the actions.
                           DefaultAlertDialog(
                               title = stringResource(R.string.connection_error),
                               message = stringResource(R.string.connection_error_message),
                               confirmText = stringResource(id = R.string.ok).uppercase(),
                               onConfirm = {
                                   actions.dismissConnectionErrorDialog(context, userVM)
                               }
                           )
                           // The failed-login log fires once per entry into the Error state, not
                           // on each recomposition of it.
                           LaunchedEffect(key1 = true) {
                               CoroutineScope(Dispatchers.Default).launch {
                                   loginFailedLog(context)
                               }
                           }
                       }
                       is UserState.EmailNotTyped -> {
                           focusManager.clearFocus()
                           DefaultAlertDialog(
                               title = stringResource(R.string.warning),
                               message = stringResource(id = R.string.type_email),
                               confirmText = stringResource(id = R.string.ok).uppercase(),
                               onConfirm = {
                                   actions.dismissConnectionErrorDialog(context, userVM)
                               }
                           )
                       }
                       is UserState.PasswordNotTyped -> {
                           focusManager.clearFocus()
                           DefaultAlertDialog(
                               title = stringResource(R.string.warning),
                               message = stringResource(id = R.string.type_your_password),
                               confirmText = stringResource(id = R.string.ok).uppercase(),
                               onConfirm = {
                                   actions.dismissConnectionErrorDialog(context, userVM)
                               }
                           )
                       }
                       is UserState.EmailNotValid -> {
                           focusManager.clearFocus()
                           DefaultAlertDialog(
                               title = stringResource(R.string.warning),
                               message = stringResource(id = R.string.type_valid_email),
                               confirmText = stringResource(id = R.string.ok).uppercase(),
                               onConfirm = {
                                   actions.dismissConnectionErrorDialog(context, userVM)
                               }
                           )
                       }
                       is UserState.PasswordNotValid -> {
                           focusManager.clearFocus()
                           DefaultAlertDialog(
                               title = stringResource(R.string.warning),
                               message = stringResource(id = R.string.type_valid_password),
                               confirmText = stringResource(id = R.string.ok).uppercase(),
                               onConfirm = {
                                   actions.dismissConnectionErrorDialog(context, userVM)
                               }
                           )
                       }
                       is UserState.ForgotPassword -> {
                           focusManager.clearFocus()
                           // The recovery email lives only while this branch is composed; leaving
                           // ForgotPassword and entering it again starts from an empty field.
                           val email = remember { mutableStateOf("") }
                           // On confirm, recoverPassword receives the typed email and the
                           // forgot-password log data is built afterwards; Cancel goes through
                           // dismissForgotPasswordDialog.
                           InputAlertDialog(
                               title = stringResource(R.string.password_recovery),
                               message = stringResource(R.string.forgot_password_message),
                               confirmText = stringResource(R.string.send),
                               onConfirmClick = {
                                   actions.recoverPassword(context,
                                       userVM,
                                       email.value)
                                   postsLogVM.log = postsLogVM.getLogData(context, Login.forgotPassword.value.rawValue)
                               },
                               dismissText = stringResource(R.string.cancel),
                               onDismissClick = {
                                   actions.dismissForgotPasswordDialog(
                                       context,
                                       userVM)
                               },
                               label = stringResource(R.string.email),
                               value = email.value,
                               onValueChanged = {
                                   email.value = it
                                   isTyping = true
                               }
                           )
                       }
                       is UserState.UserNotFound -> {
                           focusManager.clearFocus()
                           DefaultAlertDialog(
                               title = stringResource(R.string.connection_error),
                               message = stringResource(R.string.forgot_password_email_dont_match),
                               confirmText = stringResource(id = R.string.ok).uppercase(),
                               onConfirm = {
                                   actions.dismissConnectionErrorDialog(context, userVM)
                               }
                           )
                           // A user-not-found result is logged with the same failure logger as a
                           // connection error.
                           LaunchedEffect(key1 = true) {
                               CoroutineScope(Dispatchers.Default).launch {
                                   loginFailedLog(context)
                               }
                           }
                       }
                       is UserState.ForgotPasswordSuccess -> {
                           // The message is the first resource, a space, the recovered user's
                           // email and then the second resource joined without a separator.
                           DefaultAlertDialog(
                               title = stringResource(R.string.warning),
                               message = stringResource(R.string.forgot_password_email_send) + " ${userVM.getUserRecover().email}" + stringResource(R.string.forgot_password_send_message),
                               confirmText = stringResource(id = R.string.ok).uppercase(),
                               onConfirm = {
                                   actions.dismissConnectionErrorDialog(context, userVM)
                               }
                           )
                           // Logs the successful recovery once per entry into this state, on the
                           // default dispatcher.
                           LaunchedEffect(key1 = true){
                               CoroutineScope(Dispatchers.Default).launch { logForgotPasswordSuccess(context) }
                           }
                       }
                       is UserState.ForgotPasswordUserNotFound ->{
                           DefaultAlertDialog(
                               title = stringResource(R.string.warning),
                               message = stringResource(R.string.forgot_password_email_dont_match),
                               confirmText = stringResource(id = R.string.ok).uppercase(),
                               onConfirm = {
                                   actions.dismissConnectionErrorDialog(context, userVM)
                               }
                           )
                           // Logs a recovery attempt for an unknown email once per entry into this
                           // state.
                           LaunchedEffect(key1 = true) {
                               CoroutineScope(Dispatchers.Default).launch {
                                   logForgotPasswordNotFound(context)
                               }
                           }
                       }
                       is UserState.Saving -> {
                           // Shows a progress dialog titled with the saving string, clearing focus
                           // first as the loading state does.
                           focusManager.clearFocus()
                           ActivityIndicatorTitleAlertDialog(title = stringResource(R.string.saving))
                       }
                       is UserState.RequestDelete -> {
                           // Clears the shared login flags from the cultivars views on every
                           // recomposition in this state, before the warning dialog is shown.
                           shouldOpenLogin = false
                           userLogged = false
                           DefaultAlertDialog(
                               title = stringResource(R.string.warning),
                               message = stringResource(id = R.string.delete_request),
                               confirmText = stringResource(id = R.string.ok).uppercase(),
                               onConfirm = {
                                   actions.dismissConnectionErrorDialog(context, userVM)
                               }
                           )
                       }
                       else -> {}
                   }
               }
           }
   )
}

/**
 * Entry composable for the login destination: draws the screen, then starts the one-time
 * appearance logging.
 */
@Composable
fun LoginContent(
    navController: NavController,
    actions: LoginViewActions
    ) {
    LoginMainView(navController = navController, actions = actions)
    // With a constant key this runs once per entry into composition; shouldSendN is set on the
    // composition's coroutine after the logging job is launched, not inside that job.
    LaunchedEffect(key1 = true){
        CoroutineScope(Dispatchers.Default).launch { logLoginDidAppear() }
        postsLogVM.shouldSendN = false
    }
}
