/*
 * Builds the Compose account screen that shows the signed-in user's profile as a read-only list
 * and can switch it into an editable form. On every composition it copies userVM.user into
 * userVM's accountFields and, while the edit form is empty, into editingAccountFields. It then
 * uses the UserState collected from userVM.state to choose which list, which top-bar labels and
 * which dialog to draw. Outside Editing, the top bar's right button starts editing; inside
 * Editing, it passes the edited values to AccountViewActions.saveEditing. Validation, logout and
 * delete states each show a DefaultAlertDialog whose buttons call back into AccountViewActions,
 * and screen events are recorded through logVM.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.base.main.components.bars.DefaultTopBar
import br.com.prinotra.biotrigo.base.main.components.dialogs.DefaultAlertDialog
import br.com.prinotra.biotrigo.features.access.models.UserInput
import br.com.prinotra.biotrigo.features.access.navigation.AccountViewActions
import br.com.prinotra.biotrigo.features.access.view_models.UserState
import br.com.prinotra.biotrigo.features.cultivars.views.shouldOpenLogin
import br.com.prinotra.biotrigo.features.cultivars.views.userLogged
import br.com.prinotra.biotrigo.features.log.plus.Account
import br.com.prinotra.biotrigo.features.log.plus.UserLog
import br.com.prinotra.biotrigo.features.posts.views.logVM
import br.com.prinotra.biotrigo.util.SharedPreferences

/**
 * Global mutable flag. In this file it is only assigned once, set to true just before saveEditing
 * is called from the top bar.
 */
var isEditing: Boolean = false
var isTyping: Boolean = false

@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterial3Api::class)
@Composable
fun AccountContent(
    navController: NavController,
    actions: AccountViewActions,
) {
     // Thin wrapper: all state reading, field refreshing and layout happen in AccountMainView.
     AccountMainView(navController, actions)
}

/**
 * Reads userVM on every composition, refreshes both field lists from userVM.user, then draws
 * either the read-only list or the editing list and at most one dialog, chosen by the current
 * UserState. LocalContext must be an Activity, because the logout and delete confirmations cast it
 * to one.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun AccountMainView(navController: NavController,
        actions: AccountViewActions) {
    // Pinned behavior keeps the top bar fixed; its nested scroll connection is attached to the
    // Scaffold below.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    val context = LocalContext.current
    // userState carries the two field lists and state carries the UserState. Both are collected,
    // so a new emission recomposes this function and reruns every field write below.
    val myUserContent = userVM.userState.collectAsState()
    val stateFlow = userVM.state
    val mUserState = stateFlow.collectAsState().value
    // The read-only list is addressed by position: 0 name, 1 location, 2 email, 3 phone.
    // accountFields therefore needs at least four entries, or the writes below throw.
    val userAccountFields = myUserContent.value.accountFields
    val focusManager = LocalFocusManager.current
    val commaText = stringResource(R.string.comma)
    val spaceText = stringResource(R.string.space_text)
    // Separator placed between location parts, as in city name + commaSpace + state abbreviation.
    val commaSpace = commaText + spaceText
    (userAccountFields[0] as UserInput).value = userVM.user.name.toString()
    // Location text for the read-only list, taken from the first rule that fits: city and state
    // abbreviation, then city and state name, then state name and country, then country alone,
    // otherwise an empty string. Example: a city named Lima whose state has no abbreviation but is
    // named Norte gives Lima + commaSpace + Norte.
    var ciudadEstado: String? = null
    val city = userVM.user.city
    val estado = city?.state?.abbreviation
    val pais = city?.state?.country?.name
    ciudadEstado = if (city != null &&
            !city.name.isNullOrEmpty() &&
            !estado.isNullOrEmpty()) {
        city.name + commaSpace + estado
    } else if (city != null &&
        !city.name.isNullOrEmpty() &&
        !city.state?.name.isNullOrEmpty()) {
        city.name + commaSpace + city.state?.name
    } else if (city != null &&
        !city.state?.name.isNullOrEmpty() &&
        !pais.isNullOrEmpty()) {
        city.state?.name + commaSpace + pais
    } else if (!pais.isNullOrEmpty()) {
        pais
    } else ""
    (userAccountFields[1] as UserInput).value = ciudadEstado
    (userAccountFields[2] as UserInput).value = userVM.user.email.toString()
    // A missing phone becomes an empty field rather than the text that toString gives for null.
    if (userVM.user.cellphone != null) {
        (userAccountFields[3] as UserInput).value = userVM.user.cellphone.toString()
    } else {
        (userAccountFields[3] as UserInput).value = ""
    }
    // The editing list uses positions 0 name, 1 location, 2 email, 3 phone, plus 4 and 5, so it
    // needs at least six entries.
    val editingUserAccountFields = myUserContent.value.editingAccountFields
    val city2 = userVM.citySelected
    val cityName = city2?.name
    // State part of the edited location: the selected city's abbreviation, else placeState, else
    // the state saved on the user.
    val cityState: String? = (userVM.citySelected?.stateAbbrv ?: userVM.placeState ?: userVM.user.state)
    val placeSelected = userVM.placeSelected
    val placeName = placeSelected?.name
    // The edited location prefers the newly selected city, then the selected place, each joined to
    // cityState. With no state it falls back to the bare place name, and with nothing selected it
    // falls back to the saved location built above. Example: citySelected named Lima with
    // stateAbbrv LM gives Lima + commaSpace + LM.
    ciudadEstado = if (cityName != null &&
        !cityState.isNullOrEmpty()) {
        cityName + commaSpace + cityState
    } else if (placeName != null &&
        !cityState.isNullOrEmpty()) {
            placeName + commaSpace + cityState
    } else placeName ?: ciudadEstado
    // Written on every composition, so a new city or place selection appears in the form at once.
    editingUserAccountFields[1].value = ciudadEstado
    // An empty name field marks the form as not yet filled, and only then are the saved profile
    // values copied in, so recomposition does not overwrite typed text. If the user clears the
    // name completely, the next composition refills all of these fields from the profile.
    if (editingUserAccountFields[0].value == "") {
        editingUserAccountFields[0].value = userVM.user.name.toString()
        editingUserAccountFields[2].value = userVM.user.email.toString()
        if (userVM.user.cellphone != null) {
            editingUserAccountFields[3].value = userVM.user.cellphone.toString()
        } else {
            editingUserAccountFields[3].value = ""
        }
        // Fields 4 and 5 always start empty. They are sent as the last two arguments of
        // saveEditing.
        editingUserAccountFields[4].value = ""
        editingUserAccountFields[5].value = ""
    }
    // Remembered so the scroll position survives recomposition.
    val listState = rememberLazyListState()
    // Scrolling the list dismisses the keyboard
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                focusManager.clearFocus()
                // Returning zero consumes none of the scroll, so the list still scrolls while
                // focus is being cleared.
                return Offset.Zero
            }
        }
    }
    // The right bar button reads save while editing and edit otherwise.
    val editTitle =
        if (mUserState == UserState.Editing) stringResource(R.string.save) else stringResource(R.string.edit)
    // Plain local vars, not Compose state. The content block reassigns them to cancel and a close
    // icon while editing, and back to back and the arrow otherwise; the top bar lambda reads them.
    var navigationActionTitle = stringResource(R.string.back)
    var navigationIcon: ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    Scaffold(modifier = Modifier
        .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            DefaultTopBar(
                title = stringResource(R.string.account),
                navigationIconDescription = navigationActionTitle,
                navigationIcon = navigationIcon,
                navigationAction = remember(focusManager, mUserState, actions, context) { {
                    // The remember is keyed on mUserState, so the lambda is rebuilt after a state
                    // change; without that key it would keep testing the state it was created
                    // with.
                    focusManager.clearFocus()
                    // While editing, the navigation button cancels the edit; otherwise it closes
                    // the screen.
                    if (mUserState == UserState.Editing) {
                        actions.cancelEditing(context, userVM)
                    } else {
                        actions.dismissView(context)
                    }
                }
                },
                navController = navController,
                actionLabel = editTitle,
                actionIcon = null,
                rightBarButtonAction = remember(
                    mUserState,
                    actions,
                    context,
                    editingUserAccountFields,
                    focusManager
                ) {
                    {
                        // Keyed on mUserState and the editing list, so this check and the values
                        // read below are current when tapped.
                        if (mUserState == UserState.Editing) {
                            isEditing = true
                            // Argument order follows saveEditing: the name from index 0, null,
                            // then the phone from index 3 before the email from index 2, then
                            // indexes 4 and 5.
                            actions.saveEditing(
                                context,
                                userVM,
                                (editingUserAccountFields[0] as UserInput).value,
                                null,
                                (editingUserAccountFields[3] as UserInput).value,
                                (editingUserAccountFields[2] as UserInput).value,
                                (editingUserAccountFields[4] as UserInput).value,
                                (editingUserAccountFields[5] as UserInput).value,
                            )
                        } else if (mUserState != UserState.Editing) {
                            // Entering edit mode: focus is dropped, resetEditFields is called
                            // before editingAccount changes the state, and the tap is logged as
                            // Account.edit with the user id.
                            focusManager.clearFocus()
                            userVM.resetEditFields()
                            actions.editingAccount(context, userVM)
                            val myLog = logVM.getLogData(context, Account.edit.value.rawValue,
                                userVM.user.id)
                            logVM.setLog(myLog)
                        }
                    }
                }
            )
        }) { innerPadding ->
            Column(modifier = Modifier
                .padding(innerPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // The editing list stays on screen under the delete request and every validation
                // alert, so typed values remain visible behind the dialog. Every other state,
                // including Logout, shows the read-only list.
                LazyColumn(modifier = Modifier
                    .nestedScroll(nestedScrollConnection)
                    .fillMaxHeight(),
                    state = listState,
                    content = {
                        if (mUserState is UserState.Editing ||
                            mUserState == UserState.RequestDelete ||
                            mUserState == UserState.EmailNotTyped ||
                            mUserState == UserState.EmailNotValid ||
                            mUserState == UserState.PasswordNotTyped ||
                            mUserState == UserState.PasswordConfirmationNotTyped ||
                            mUserState == UserState.PasswordNotValid ||
                            mUserState == UserState.PasswordConfirmationNotValid ||
                            mUserState == UserState.PhoneNotTyped ||
                            mUserState == UserState.PhoneNotValid ||
                            mUserState == UserState.NameAndLastNameNotTyped) {
                            // AccountItemContent returns a function, which is invoked with the
                            // item scope and the row index to draw that row.
                            itemsIndexed(editingUserAccountFields) { index, _ ->
                                AccountItemContent(
                                    editingUserAccountFields,
                                    editingUserAccountFields,
                                    actions,
                                    context,
                                    focusManager
                                )(this, index)
                            }
                        } else {
                            itemsIndexed(userAccountFields) { index, _ ->
                                AccountMainItemContent(
                                    userAccountFields,
                                    userAccountFields,
                                    focusManager,
                                )(this, index)
                            }
                        }
                   }
                )
                // At most one dialog is drawn, picked by mUserState, and it stays on screen for as
                // long as that state holds.
                if (mUserState is UserState.Editing) {
                    navigationActionTitle = stringResource(R.string.cancel)
                    navigationIcon = Icons.Filled.Close
                } else if (mUserState is UserState.Logout) {
                    // This log call sits directly in composition, so it is sent on every
                    // recomposition while the state is Logout, and only when the user has an id.
                    if (userVM.user.id != null) {
                        val myLog = logVM.getLogData(context, Account.logoutAlert.value.rawValue,
                            userVM.user.id)
                        logVM.setLog(myLog)
                    }
                    // The red confirm button shows "logout" and performs the sign-out; the dismiss
                    // button shows "cancel" and, like a tap outside, only leaves the dialog.
                    DefaultAlertDialog(1,
                        title = stringResource(R.string.warning),
                        message = stringResource(R.string.advisory_logout),
                        dismissText = stringResource(R.string.cancel),
                        onConfirm = remember(context, actions) { {
                            // Stored email and password are overwritten with empty strings before
                            // signing out; the cast requires LocalContext to be an Activity.
                            SharedPreferences().savePreferenceString(
                                context as Activity,
                                context.getString(R.string.string_preference_user_email), "")
                            SharedPreferences().savePreferenceString(
                                context as Activity,
                                context.getString(R.string.string_preference_user_password), "")
                            // The loggedOut event is built and sent before actions.signOut runs,
                            // using the user id read at this point.
                            val myLog = logVM.getLogData(context, UserLog.loggedOut.value.rawValue,
                                userVM.user.id)
                            logVM.setLog(myLog)
                            // Both global login flags are reset before actions.signOut is called.
                            shouldOpenLogin = false
                            userLogged = false
                            actions.signOut(context)
                        }
                        },
                        confirmText = stringResource(R.string.logout),
                        onDismiss = remember(actions, context) { {
                            actions.cancelEditing(context, userVM)
                        }
                        }
                    )
                } else if (mUserState is UserState.RequestDelete) {
                    // The same pairing applies here: the "delete" confirm button sends the request
                    // and "cancel" (or a tap outside) returns to editing.
                    DefaultAlertDialog(
                        type = 1,
                        title = stringResource(R.string.warning),
                        message = stringResource(R.string.advisory_delete),
                        dismissText = stringResource(R.string.cancel),
                        onConfirm = remember(context, actions) { {
                            // As with logout, the stored credentials are cleared first, then the
                            // delete request is sent and the login fields are cleaned.
                            SharedPreferences().savePreferenceString(
                                context as Activity,
                                context.getString(R.string.string_preference_user_email), "")
                            SharedPreferences().savePreferenceString(
                                context as Activity,
                                context.getString(R.string.string_preference_user_password), "")
                            actions.deleteAccountRequest(context, userVM)
                            userVM.cleanLoginFields()
                        }
                        },
                        confirmText = stringResource(R.string.delete),
                        onDismiss = remember(actions, context) {
                            { actions.editingAccount(context, userVM)
                        }
                        }
                    )
                    // Unlike the logout log above, this runs once each time the branch enters
                    // composition, not on every recomposition.
                    LaunchedEffect(Unit) {
                        val myLog = logVM.getLogData(context, Account.deleteAlert.value.rawValue,
                            userVM.user.id)
                        logVM.setLog(myLog)
                    }
                } else if (mUserState is UserState.EmailNotTyped) {
                    // Each validation state drops focus and shows a one-button alert with an
                    // uppercased OK label. Tapping it calls editingAccount, and the editing list
                    // still holds the user's input for correction. Type and dismiss text are left
                    // to the dialog's defaults.
                    focusManager.clearFocus()
                    DefaultAlertDialog(
                        title = stringResource(R.string.warning),
                        message = stringResource(R.string.type_email),
                        confirmText = stringResource(R.string.ok).uppercase(),
                        onConfirm = remember(actions, context) { 
                            { actions.editingAccount(context, userVM)
                        }
                        },
                    )
                } else if (mUserState is UserState.PhoneNotTyped) {
                    // Same pattern, for a phone number that was not typed.
                    focusManager.clearFocus()
                    DefaultAlertDialog(
                        title = stringResource(R.string.warning),
                        message = stringResource(R.string.type_phone_number),
                        confirmText = stringResource(R.string.ok).uppercase(),
                        onConfirm = remember(actions, context) {
                            { actions.editingAccount(context, userVM)
                        }
                        }
                    )
                } else if (mUserState is UserState.EmailNotValid) {
                    // Same pattern, for an email that was typed but is not valid.
                    focusManager.clearFocus()
                    DefaultAlertDialog(
                        title = stringResource(R.string.warning),
                        message = stringResource(R.string.type_valid_email),
                        confirmText = stringResource(R.string.ok).uppercase(),
                        onConfirm = remember(actions, context) { 
                            { actions.editingAccount(context, userVM)
                        }
                        },
                    )
                } else if (mUserState is UserState.PhoneNotValid) {
                    focusManager.clearFocus()
                    DefaultAlertDialog(
                        title = stringResource(R.string.warning),
                        message = stringResource(R.string.type_valid_phone_number),
                        confirmText = stringResource(R.string.ok).uppercase(),
                        onConfirm = remember(actions, context) {
                            { actions.editingAccount(context, userVM)
                        }
                        }
                    )
                } else if (mUserState is UserState.PasswordNotTyped) {
                    // Same pattern, for a password that was not typed.
                    focusManager.clearFocus()
                    DefaultAlertDialog(
                        title = stringResource(R.string.warning),
                        message = stringResource(R.string.type_password),
                        confirmText = stringResource(R.string.ok).uppercase(),
                        onConfirm = remember(actions, context) {
                            { actions.editingAccount(context, userVM)
                        }
                        }
                    )
                } else if (mUserState is UserState.PasswordNotValid) {
                    focusManager.clearFocus()
                    DefaultAlertDialog(
                        title = stringResource(R.string.warning),
                        message = stringResource(R.string.type_valid_password),
                        confirmText = stringResource(R.string.ok).uppercase(),
                        onConfirm = remember(actions, context) { 
                            { actions.editingAccount(context, userVM)
                        }
                        }
                    )
                } else if (mUserState is UserState.NameAndLastNameNotTyped) {
                    // Same pattern, for a missing name and last name.
                    focusManager.clearFocus()
                    DefaultAlertDialog(
                        title = stringResource(R.string.warning),
                        message = stringResource(R.string.type_name_lastname),
                        confirmText = stringResource(R.string.ok).uppercase(),
                        onConfirm = remember(actions, context) {
                            { actions.editingAccount(context, userVM)
                        }
                        }
                    )
                } else if (mUserState is UserState.PasswordConfirmationNotTyped) {
                    focusManager.clearFocus()
                    DefaultAlertDialog(
                        title = stringResource(R.string.warning),
                        message = stringResource(R.string.type_password_confirmation),
                        confirmText = stringResource(R.string.ok).uppercase(),
                        onConfirm = remember(actions, context) { 
                            { actions.editingAccount(context, userVM)
                        }
                        }
                    )
                } else if (mUserState is UserState.PasswordConfirmationNotValid) {
                    // Same pattern, for a confirmation that does not match the password.
                    focusManager.clearFocus()
                    DefaultAlertDialog(
                        title = stringResource(R.string.warning),
                        message = stringResource(R.string.password_confirmation_does_not_match_password),
                        confirmText = stringResource(R.string.ok).uppercase(),
                        onConfirm = remember(actions, context) {
                            { actions.editingAccount(context, userVM)
                        }
                        }
                    )
                } else {
                    // Any other state restores the back label and arrow icon, undoing the cancel
                    // and close values set while editing.
                    navigationActionTitle = stringResource(R.string.back)
                    navigationIcon = Icons.AutoMirrored.Filled.ArrowBack
                }
            }
        }
    // Keyed on Unit, so didAppear is logged once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        val myLog = logVM.getLogData(context, Account.didAppear.value.rawValue,
            userVM.user.id)
        logVM.setLog(myLog)
    }
}
