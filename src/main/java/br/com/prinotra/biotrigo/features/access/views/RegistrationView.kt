/*
 * Renders the registration form and reacts to the state emitted by userVM. RegistrationContent
 * shows RegistrationMainView and logs an appearance event once. RegistrationMainView lists the
 * ordered registration fields as inputs, with a location picker after the third, and sends all six
 * values to actions.register from both the Save button and the keyboard Done action. The collected
 * userVM.state then picks an overlay: a progress dialog, a one-shot success handler, or a warning
 * dialog. The top-level registerError flag links the two: validation dialogs set it, and the
 * register callbacks read it to decide whether to log.
 */
package br.com.prinotra.biotrigo.features.access.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController

import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.base.main.components.bars.DefaultTopBar
import br.com.prinotra.biotrigo.base.main.components.dialogs.ActivityIndicatorTitleAlertDialog
import br.com.prinotra.biotrigo.base.main.components.dialogs.DefaultAlertDialog
import br.com.prinotra.biotrigo.base.main.list_items.ListItemAction
import br.com.prinotra.biotrigo.base.main.list_items.ListItemInput
import br.com.prinotra.biotrigo.base.main.list_items.ListItemSection
import br.com.prinotra.biotrigo.features.access.models.User
import br.com.prinotra.biotrigo.features.access.navigation.RegistrationViewActions
import br.com.prinotra.biotrigo.features.access.view_models.UserState
import br.com.prinotra.biotrigo.features.log.plus.Registration
import br.com.prinotra.biotrigo.features.posts.views.context
import br.com.prinotra.biotrigo.features.posts.views.logVM
import br.com.prinotra.biotrigo.ui.theme.P32

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Top-level flag shared by every composition of this screen, and it outlives the screen itself.
 * Validation-error branches below set it to true while their dialog is composed, and nothing in
 * this file sets it back to false. So once any validation dialog has appeared, every later
 * register attempt also logs a register event.
 */
var registerError = false

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RegistrationContent(navController: NavController, actions: RegistrationViewActions) {
        RegistrationMainView(navController, actions)
        // A constant key of null makes the effect run once each time RegistrationContent enters
        // composition, not on recomposition.
        LaunchedEffect(key1 = null) {
            // The coroutine is started in a fresh CoroutineScope, not in the effect's own scope.
            // It is therefore not cancelled if the screen leaves composition before the log call
            // finishes.
            CoroutineScope(Dispatchers.Default).launch {
                logVM.log = logVM.getLogData(context, Registration.didAppear.value.rawValue)
            }
        }

}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RegistrationMainView(navController: NavController, actions: RegistrationViewActions) {
        val topAppBarState = rememberTopAppBarState()
        val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(topAppBarState)

        val context = LocalContext.current

        // collectAsState recomposes this function on each emission, so the fields always reflect
        // the latest input typed through onRegistrationFormInputEntered.
        val userState = userVM.userState.collectAsState()
        // The code depends on the fields' order: indices 0 to 5 are passed positionally to
        // register, index 2 is the phone input, index 3 becomes the email and index 5 the password
        // on success.
        val registrationFields = userState.value.registrationFields

        // currentState is read once per composition and only selects the overlay in the when block
        // at the end; the form itself is always drawn underneath it.
        val currentState = userVM.state.collectAsState().value
        val focusManager = LocalFocusManager.current

        val listState = rememberLazyListState()

        // These assignments run on every recomposition, not once, so both flags stay false for as
        // long as this screen is being recomposed.
        logVM.sendLogin = false
        logVM.sendCountry = false

        // Scrolling the form drops the keyboard focus
        val nestedScrollConnection = remember {
            // The object is remembered without keys, so it keeps the focusManager captured in the
            // first composition.
            object : NestedScrollConnection {
                override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                    focusManager.clearFocus()
                    // Returning Offset.Zero consumes none of the scroll, so the list still scrolls
                    // normally; the callback only clears focus on the side.
                    return Offset.Zero
                }
            }
        }

        val currentRoute = navController.currentBackStackEntry?.destination?.route
        // These start as the close label and icon and are replaced with the back arrow when
        // getOpenedMore() reports true.
        var navigationDescription = stringResource(R.string.close)
        var navigationIcon: ImageVector = Icons.Filled.Close
        if (userVM.getOpenedMore()){
            navigationDescription = stringResource(R.string.back)
            navigationIcon = Icons.Filled.ArrowBack
        }
        // Hooking the top bar's pinned scroll behavior into the Scaffold lets the bar follow the
        // list's scroll without collapsing.
        Scaffold(
            modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection) ,
            topBar = {
                DefaultTopBar(
                    title = stringResource(R.string.registration),
                    navigationIconDescription = navigationDescription,
                    navigationIcon = navigationIcon,
                    navigationAction = {
                        focusManager.clearFocus()
                        actions.dismissView(context)
                    },
                    navController = navController,
                    actionLabel = stringResource(R.string.save),
                    actionIcon = null,
                    rightBarButtonAction = {
                        actions.register(
                            context,
                            userVM,
                            registrationFields[0].value,
                            registrationFields[1].value,
                            registrationFields[2].value,
                            registrationFields[3].value,
                            registrationFields[4].value,
                            registrationFields[5].value
                        )
                        focusManager.clearFocus()
                        if(registerError) {
                            // The flag checked here is whatever earlier compositions left in it,
                            // because it is only written while a validation dialog is being
                            // composed. A validation failure from this same click is not yet
                            // reflected at this point.
                            logVM.log = logVM.getLogData(context, Registration.register.value.rawValue)
                        }
                    }
                )
            },
        ){ innerPadding ->
            Column(
                modifier = Modifier.padding(innerPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Two nested-scroll connections are in play: the Scaffold's one drives the top
                // bar, and this inner one drops focus when the list scrolls.
                LazyColumn(
                    state = listState,
                    modifier = Modifier
                        .nestedScroll(nestedScrollConnection)
                        .fillMaxHeight()
                ) {
                    // size holds the last valid index. With the six fields that register reads,
                    // size is 5, so only the sixth field gets ImeAction.Done and every earlier one
                    // gets Next.
                    itemsIndexed(registrationFields) { index, input ->
                        val size = registrationFields.size - 1
                        // The personal-information header is emitted inside the first item rather
                        // than as a separate list item, so it scrolls together with field 0.
                        if (index == 0) {
                            ListItemSection(
                                title = stringResource(R.string.personal_information).uppercase(Locale.ROOT),
                            )
                        }
                        // The keyboard traits are inferred by checking whether the localized label
                        // contains the localized words for name, password, email or phone.
                        // Password is tested before email, and email before phone. A label
                        // containing both the password and the email words therefore gets
                        // KeyboardType.Password.
                        ListItemInput(
                            value = input.value,
                            label = stringResource(input.description),
                            keyboardActions = KeyboardActions(
                                onDone = {
                                    actions.register(
                                        context,
                                        userVM,
                                        registrationFields[0].value,
                                        registrationFields[1].value,
                                        registrationFields[2].value,
                                        registrationFields[3].value,
                                        registrationFields[4].value,
                                        registrationFields[5].value
                                    )
                                    focusManager.clearFocus()
                                    if(registerError) {
                                        // onDone repeats the Save button's sequence exactly, so
                                        // pressing Done on the last field behaves the same as
                                        // tapping Save.
                                        logVM.log = logVM.getLogData(context, Registration.register.value.rawValue)
                                    }
                                },
                                onNext = { focusManager.moveFocus(FocusDirection.Down) }
                            ),
                            imeAction = if(index == size) ImeAction.Done else ImeAction.Next,
                            capitalization = if(stringResource(input.description).contains(stringResource(R.string.name)))
                                                KeyboardCapitalization.Words else KeyboardCapitalization.None,
                            keyboardType = if(stringResource(input.description).contains(stringResource(R.string.password)))
                                                KeyboardType.Password else if(stringResource(input.description).contains(stringResource(R.string.email))) KeyboardType.Email
                                            else if(stringResource(input.description).contains(stringResource(R.string.phone))) KeyboardType.Number
                                            else KeyboardType.Text,
                            isPhone = index == 2,
                            onValueChanged = { value ->
                                userVM.onRegistrationFormInputEntered(
                                    input,
                                    value
                                )
                            },
                        )
                        // Inserting the location picker and the access header inside item 2 splits
                        // the form into fields 0 to 2 under personal information and fields 3 to 5
                        // under access.
                        if (index == 2) {
                            ListItemAction(
                                title = when {
                                    // A selected city takes priority over a selected place. Either
                                    // one is shown as name, comma, space and then the state, for
                                    // example a city named Passo Fundo with abbreviation RS shows
                                    // as "Passo Fundo, RS". placeSelected requires placeState to
                                    // be non-null, because of the !! operator.
                                    userVM.citySelected != null -> userVM.citySelected!!.name + stringResource(R.string.comma) + stringResource(R.string.space_text) + userVM.citySelected!!.stateAbbrv
                                    userVM.placeSelected != null -> userVM.placeSelected!!.name + stringResource(R.string.comma) + stringResource(R.string.space_text) + userVM.placeState!!
                                    else -> stringResource(R.string.select_location)
                                },
                                color = MaterialTheme.colorScheme.primary,
                                onClick = { actions.openLocationSelection(context)},
                                style = MaterialTheme.typography.bodyLarge,
                                textAlign = TextAlign.Center,
                            )
                            // Extra top padding (P32) separates the access section from the
                            // location picker above it.
                            ListItemSection(
                                title = stringResource(R.string.access).uppercase(Locale.ROOT),
                                topPadding = P32,
                            )
                        }
                    }
                }
                // States without a branch fall into else and show no overlay, leaving only the
                // form.
                when (currentState) {
                    is UserState.Loading -> {
                        // Clearing focus hides the keyboard while the progress dialog covers the
                        // form.
                        focusManager.clearFocus()
                        ActivityIndicatorTitleAlertDialog(
                            title = stringResource(R.string.signing_in)
                        )
                    }
                    is UserState.RegistrationSuccess -> {
                        // Keying on currentState means a new RegistrationSuccess instance restarts
                        // the effect, while recompositions with the same instance do not.
                        LaunchedEffect(currentState) {
                            val user = User()
                            // The credentials are copied from the form fields (index 3 and index
                            // 5) rather than taken from userVM.user, so they hold exactly what the
                            // user typed.
                            user.email = registrationFields[3].value
                            user.password = registrationFields[5].value
                            // shouldSendN is cleared before userRegistered runs, so any logging
                            // triggered inside userRegistered already sees it as false.
                            logVM.shouldSendN = false
                            actions.userRegistered(context, user)
                            // This runs once per entry into RegistrationSuccess, not on every
                            // recomposition. userRegistered is expected to move the state or the
                            // screen away.
                            logVM.log = logVM.getLogData(context, Registration.userRegistered.value.rawValue, userVM.user.id)
                        }
                    }
                    is UserState.AlreadyRegistered -> {
                        DefaultAlertDialog(
                            title = stringResource(R.string.warning),
                            message = stringResource(R.string.user_already_registered),
                            dismissText = stringResource(R.string.ok).uppercase(Locale.ROOT),
                            onDismiss = { actions.dismissConnectionErrorDialog(context, userVM) }
                        )
                        // This log call sits directly in composition, not in an effect. It runs
                        // again on every recomposition for as long as the state stays
                        // AlreadyRegistered.
                        logVM.log = logVM.getLogData(context, Registration.userAlreadyRegistered.value.rawValue)
                    }
                    is UserState.Error -> {
                        focusManager.clearFocus()
                        DefaultAlertDialog(
                            title = stringResource(R.string.connection_error),
                            message = stringResource(R.string.connection_error_message),
                            dismissText = stringResource(R.string.ok).uppercase(Locale.ROOT),
                            onDismiss = { actions.dismissConnectionErrorDialog(context, userVM) }
                        )
                        // Like the already-registered case, this log call repeats on each
                        // recomposition while the Error state persists.
                        logVM.log = logVM.getLogData(context, Registration.registerFailed.value.rawValue)
                    }
                    is UserState.EmailNotTyped -> {
                        focusManager.clearFocus()
                        DefaultAlertDialog(
                            title = stringResource(R.string.warning),
                            message = stringResource(R.string.type_email),
                            dismissText = stringResource(R.string.ok).uppercase(Locale.ROOT),
                            onDismiss = { actions.dismissConnectionErrorDialog(context, userVM) }
                        )
                        // Only the validation-failure branches set registerError; the
                        // AlreadyRegistered and Error branches log directly instead.
                        registerError = true
                    }

                    is UserState.EmailNotValid -> {
                        focusManager.clearFocus()
                        DefaultAlertDialog(
                            title = stringResource(R.string.warning),
                            message = stringResource(R.string.type_valid_email),
                            dismissText = stringResource(R.string.ok).uppercase(Locale.ROOT),
                            onDismiss = { actions.dismissConnectionErrorDialog(context, userVM) }
                        )
                        // Each validation branch has the same shape: clear focus, show a warning
                        // dialog whose dismissal goes through dismissConnectionErrorDialog, and
                        // set registerError.
                        registerError = true
                    }
                    is UserState.PasswordNotTyped -> {
                        focusManager.clearFocus()
                        DefaultAlertDialog(
                            title = stringResource(R.string.warning),
                            message = stringResource(R.string.type_password),
                            dismissText = stringResource(R.string.ok).uppercase(Locale.ROOT),
                            onDismiss = { actions.dismissConnectionErrorDialog(context, userVM) }
                        )
                        // The same dismiss handler is shared by the connection-error and
                        // validation dialogs, so dismissing any of them goes through one action.
                        registerError = true
                    }

                    is UserState.PasswordNotValid -> {
                        focusManager.clearFocus()
                        DefaultAlertDialog(
                            title = stringResource(R.string.warning),
                            message = stringResource(R.string.type_valid_password),
                            dismissText = stringResource(R.string.ok).uppercase(Locale.ROOT),
                            onDismiss = { actions.dismissConnectionErrorDialog(context, userVM) }
                        )
                        // Setting the flag here happens during composition, so it is already true
                        // before the user can press Save or Done again.
                        registerError = true
                    }
                    is UserState.NameAndLastNameNotTyped -> {
                        focusManager.clearFocus()
                        DefaultAlertDialog(
                            title = stringResource(R.string.warning),
                            message = stringResource(R.string.type_name_lastname),
                            dismissText = stringResource(R.string.ok).uppercase(Locale.ROOT),
                            onDismiss = { actions.dismissConnectionErrorDialog(context, userVM) }
                        )
                        // Missing name and last name is reported as its own state, separate from
                        // the email, password and phone checks.
                        registerError = true
                    }

                    is UserState.PhoneNotTyped -> {
                        focusManager.clearFocus()
                        DefaultAlertDialog(
                            title = stringResource(R.string.warning),
                            message = stringResource(R.string.type_phone_number),
                            dismissText = stringResource(R.string.ok).uppercase(Locale.ROOT),
                            onDismiss = { actions.dismissConnectionErrorDialog(context, userVM) }
                        )
                        // Phone has two distinct states: empty (this one) and present but invalid
                        // (the next branch).
                        registerError = true
                    }
                    is UserState.PhoneNotValid -> {
                        focusManager.clearFocus()
                        DefaultAlertDialog(
                            title = stringResource(R.string.warning),
                            message = stringResource(R.string.type_valid_phone_number),
                            dismissText = stringResource(R.string.ok).uppercase(Locale.ROOT),
                            onDismiss = { actions.dismissConnectionErrorDialog(context, userVM) }
                        )
                        // The invalid-phone message is shown on its own; the phone field keeps its
                        // value because the registration fields are untouched here.
                        registerError = true
                    }
                    is UserState.PasswordConfirmationNotTyped -> {
                        focusManager.clearFocus()
                        DefaultAlertDialog(
                            title = stringResource(R.string.warning),
                            message = stringResource(R.string.type_password_confirmation),
                            dismissText = stringResource(R.string.ok).uppercase(Locale.ROOT),
                            onDismiss = { actions.dismissConnectionErrorDialog(context, userVM) }
                        )
                        // Password confirmation is checked separately for being empty and for not
                        // matching the password.
                        registerError = true
                    }
                    is UserState.PasswordConfirmationNotValid -> {
                        focusManager.clearFocus()
                        DefaultAlertDialog(
                            title = stringResource(R.string.warning),
                            message = stringResource(R.string.password_confirmation_does_not_match_password),
                            dismissText = stringResource(R.string.ok).uppercase(Locale.ROOT),
                            onDismiss = { actions.dismissConnectionErrorDialog(context, userVM) }
                        )
                        // The mismatch message compares the confirmation against the password
                        // field; the form keeps both values for correction.
                        registerError = true
                    }
                    is UserState.LocationNotSelected -> {
                        focusManager.clearFocus()
                        DefaultAlertDialog(
                            title = stringResource(R.string.warning),
                            message = stringResource(R.string.location_not_selected),
                            dismissText = stringResource(R.string.ok).uppercase(Locale.ROOT),
                            onDismiss = { actions.dismissConnectionErrorDialog(context, userVM) }
                        )
                        // This state comes from a missing location choice made through the picker
                        // under field 2, not from any text input.
                        registerError = true
                    }
                    else -> {}
            }
        }
    }
}
