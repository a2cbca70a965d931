/*
 * Drives the login, registration, account editing, password recovery and account deletion flows
 * for one user. Validation methods check form values in a fixed order. Each one either pushes a
 * specific failure state onto the outcome flow or launches a network request in viewModelScope.
 * Each request then sets the outcome from the HTTP code or the exception, and may replace the
 * cached _user. Form text lives on a second flow of UserState.Content, rebuilt from list copies on
 * each keystroke. After a login or sign-up attempt, any stored push token is resent bound to the
 * current user's id.
 */
package br.com.prinotra.biotrigo.features.access.view_models

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import br.com.prinotra.biotrigo.base.main.models.City
import br.com.prinotra.biotrigo.features.access.models.Token
import br.com.prinotra.biotrigo.features.access.models.User
import br.com.prinotra.biotrigo.features.access.models.UserInput
import br.com.prinotra.biotrigo.features.access.services.get.GetUser
import br.com.prinotra.biotrigo.features.access.services.set.EditUser
import br.com.prinotra.biotrigo.features.access.services.set.SetAccountDeleteRequest
import br.com.prinotra.biotrigo.features.access.services.set.SetRecoverAccountPassword
import br.com.prinotra.biotrigo.features.access.services.set.SetToken
import br.com.prinotra.biotrigo.features.access.services.set.SetUser
import br.com.prinotra.biotrigo.features.access.views.logVM
import br.com.prinotra.biotrigo.features.log.plus.Account
import br.com.prinotra.biotrigo.features.log.plus.UserLog
import br.com.prinotra.biotrigo.features.posts.views.context
import br.com.prinotra.biotrigo.util.SharedPreferences
import br.com.prinotra.biotrigo.util.md5

import com.google.android.libraries.places.api.model.Place

import java.util.NoSuchElementException
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import retrofit2.HttpException

/**
 * These are top-level lists, so every UserViewModel starts with these same UserInput instances.
 * The clean and reset methods address entries by position, so the order in each list matters.
 */
val DefaultList = listOf(
    UserInput.FirstName(),
    UserInput.LastName(),
    UserInput.Email()
)

/**
 * Index 0 is the email and index 1 is the password, which are the positions cleanLoginFields
 * clears.
 */
val LoginList = listOf(
    UserInput.Email(),
    UserInput.Password()
)

/**
 * Six entries, indices 0 to 5, and cleanRegistrationFields blanks all of them.
 */
val RegistrationList = listOf(
    UserInput.FirstName(),
    UserInput.LastName(),
    UserInput.Phone(),
    UserInput.Email(),
    UserInput.Password(),
    UserInput.PasswordConfirmation()
)

/**
 * resetEditFields copies indices 0, 2 and 3 (name, email, phone) into the editing list. Index 1,
 * the location, is restored through citySelected instead.
 */
val AccountList = listOf(
    UserInput.FirstName(),
    UserInput.Location(),
    UserInput.Email(),
    UserInput.Phone()
)

/**
 * Matches AccountList in its first four positions so values can be copied by index. Indices 4 and
 * 5 hold the password pair, which is blanked on each clean or reset.
 */
val EditingAccountList = listOf(
    UserInput.FirstName(),
    UserInput.Location(),
    UserInput.Email(),
    UserInput.Phone(),
    UserInput.Password(),
    UserInput.PasswordConfirmation()
)

/**
 * Exposes two independent flows: state for one-off outcomes and userState for form contents.
 */
class UserViewModel : ViewModel() {

    // Compose state holding the exception message of the last failed request. It is set together
    // with UserState.Error.
    var errorMessage by mutableStateOf("")

    // Holds the server's reply to the last token registration that returned 200.
    internal var _token = Token()
    // The current account. Successful requests replace the whole object, so a reference taken
    // earlier keeps the old data.
    internal var _user = User()

    private var openedMore = false

    val user get() = _user

    var deleted = false

    // Reset to false by cleanLoginFields.
    var shouldOpenAccountViewAfterSignIn = false

    // Set by onCityItemClick. Any non-null value satisfies the location check in
    // validateRegistrationItems, and a city id of 0 is sent as null.
    var citySelected: City? by mutableStateOf(null)

    // When set, getPlaceLocation reads the city, state and country names from it. It is a plain
    // field, not Compose state, so assigning it triggers no recomposition.
    var placeSelected: Place? = null

    var placeState: String? by mutableStateOf(null)

    fun getOpenedMore(): Boolean {
        return openedMore
    }

    fun setOpenedMore(s: Boolean) {
        this.openedMore = s
    }

    // Outcome flow, starting at Default. A StateFlow keeps only its latest value, so a state
    // written quickly after another can replace it before observers see the first.
    internal val mutableState = MutableStateFlow<UserState>(UserState.Default)
    val state = mutableState.asStateFlow()

    // Last raw push token passed to getToken. getUser and setUser resend it after their request
    // finishes, whether that request succeeded or failed.
    internal var tokenT: String? = null

    fun getUserRecover(): User {
        return userRecover
    }

    // A separate User used only by recoverPassword. Filling in its email leaves _user untouched.
    private val userRecover: User = User()

    // Form contents, seeded with the five top-level lists, which are shared rather than copied.
    private val _userState = MutableStateFlow(
        UserState.Content(
            userInputs = DefaultList,
            loginFields = LoginList,
            registrationFields = RegistrationList,
            accountFields = AccountList,
            editingAccountFields = EditingAccountList,
        )
    )

    fun getUserId(): Int? {
        return userId
    }

    fun setUserId(s: Int?) {
        this.userId = s
    }

    // Read only by setAccountDeleteRequest, for its success log entry.
    private var userId: Int? = null
    // City, state and country names filled by getPlaceLocation and sent with registration or edit
    // requests when a place is selected.
    private var nameCity: String? = null

    fun getNameCity(): String? {
        return nameCity
    }

    fun setNameCity(nameCity: String?) {
        this.nameCity = nameCity
    }

    fun getNameState(): String? {
        return nameState
    }

    fun setNameState(nameState: String?) {
        this.nameState = nameState
    }

    fun getNameCountry(): String? {
        return nameCountry
    }

    fun setNameCountry(nameCountry: String?) {
        this.nameCountry = nameCountry
    }

    private var nameState: String? = null
    private var nameCountry: String? = null
    val userState = _userState.asStateFlow()

    // Fills nameCity, nameState and nameCountry from placeSelected by way of SelectPlaceViewModel.
    // With no place selected it does nothing, so earlier names stay. The third argument is true
    // only for the state lookup.
    fun getPlaceLocation() {
        if (placeSelected != null) {
            // This is the top-level context imported from the posts views, not a parameter. The !!
            // throws if that context is null.
            var context = context!!

            val model = SelectPlaceViewModel(context)

            this.nameCity = model.getAddressComponent(
                "locality",
                placeSelected!!,
                false
            )

            this.nameState = model.getAddressComponent(
                "administrative_area_level_1",
                placeSelected!!,
                true
            )

            this.nameCountry = model.getAddressComponent(
                "country",
                placeSelected!!,
                false
            )

            // If the locality lookup yields null or an empty string, the second-level
            // administrative area is used as the city name instead.
            if(this.nameCity == "" || this.nameCity == null) {
                this.nameCity = model.getAddressComponent(
                    "administrative_area_level_2",
                    placeSelected!!,
                    false
                )
            }
        }
    }

    //region Requests
    fun getToken(token: String) {
        // tokenT is stored before the launch body builds the Token, so later logins can resend it.
        // The user id is read when the coroutine runs, so the id sent is whatever _user holds at
        // that moment.
        viewModelScope.launch {
            val newToken = Token()

            tokenT = token

            newToken.userId = user.id
            newToken.token = token
            newToken.platform = 2

            setToken(newToken)
        }
    }

    // Only a 200 reply updates _token. Other codes and any thrown exception are ignored, and no
    // UserState is emitted in either case.
    fun setToken(tokenT: Token) {
        viewModelScope.launch {
            val server = SetToken.getInstance()
            try {
                val call = server.setToken(tokenT)
                if (call.code() == 200) {
                    // A 200 reply with a null body throws here, and the catch below swallows it.
                    _token = call.body()!!
                }
            } catch (e: Exception) {
                //erro ao tentar definir token
            }
        }
    }

    // Sends the current _user with the email and the already hashed password set. The server's
    // reply then replaces _user.
    fun getUser(email: String, password: String) {
        viewModelScope.launch {
            val server = GetUser.getInstance()
            try {
                user.email = email
                user.password = password
                _user = server.getUser(user)
                // Copies the hashed password onto the reply. saveEditingAccount and the isEditing
                // comparison in validateRegistrationItems later rely on it.
                user.password = password
                mutableState.value = UserState.Success
                // Sets Success first. The timer then resets the state to Default 200 ms later.
                dismissActivityIndicatorDialog()
            } catch (e: HttpException) {
                userNotFound()
            } catch (e: Exception) {
                mutableState.value = UserState.Error
                errorMessage = e.message.toString()
            }

            // Runs after both the success and the failure branches.
            tokenT?.let { getToken(it) }
        }
    }

    // A 200 reply sets RegistrationSuccess and stores the returned user, and a 400 reply sets
    // AlreadyRegistered. Any other code leaves the state unchanged.
    fun setUser(userT: User) {
        viewModelScope.launch {
            val server = SetUser.getInstance()
            try {
                val call = server.setUser(userT)
                if (call.code() == 200) {
                    mutableState.value = UserState.RegistrationSuccess
                    _user = call.body()!!
                } else if (call.code() == 400) {
                    mutableState.value = UserState.AlreadyRegistered
                }
            } catch (e: Exception) {
                mutableState.value = UserState.Error
                errorMessage = e.message.toString()
            }

            tokenT?.let { getToken(it) }
        }
    }

    // Any response first emits Editing. On a 200 reply, the reply becomes _user and the submitted
    // email and password are saved to preferences. That password is the hash prepared by
    // validateRegistrationItems.
    fun editUser(userT: User) {
        viewModelScope.launch {
            val server = EditUser.getInstance()
            try {
                val call = server.editUser(userT)
                mutableState.value = UserState.Editing
                if (call.code() == 200) {
                    _user = call.body()!!

                    // The cast requires context to be an Activity. If the cast fails, the
                    // exception reaches the catch and becomes Error.
                    SharedPreferences().savePreferenceString(
                        context as Activity,
                        "string_preference_user_email",
                        userT.email!!
                    )

                    SharedPreferences().savePreferenceString(
                        context as Activity,
                        "string_preference_user_password",
                        userT.password!!
                    )
                    logVM.setLog(logVM.getLogData(context, UserLog.edited.value.rawValue, userT.id))
                } else {
                    logVM.setLog(logVM.getLogData(context, UserLog.editFailed.value.rawValue, userT.id))
                    // A non-200 reply shows the connection-error state. The dismissal below then
                    // resets it to Default after 200 ms.
                    showConnectionErrorDialog()
                }

                // Runs in both branches, so Editing or Error turns into Default 200 ms later.
                dismissActivityIndicatorDialog()
            } catch (e: Exception) {
                mutableState.value = UserState.Error
                errorMessage = e.message.toString()
            }
        }
    }

    fun setAccountDeleteRequest(userT: User) {
        viewModelScope.launch {
            val server = SetAccountDeleteRequest.getInstance()
            try {
                // The 200 ms reset to Default is scheduled before the request is sent, not after
                // its result.
                dismissActivityIndicatorDialog()

                _user = server.setAccountDeleteRequest(userT)

                // A success is logged with the userId field, while a failure is logged with
                // userT.id.
                logVM.setLog(logVM.getLogData(context, UserLog.deleted.value.rawValue, userId))

                mutableState.value = UserState.RequestDelete
            } catch (e: Exception) {
                mutableState.value = UserState.Error
                logVM.setLog(logVM.getLogData(context, UserLog.deleteFailed.value.rawValue, userT.id))
                errorMessage = e.message.toString()
            }
        }
    }

    // Any response first emits ForgotPassword. A 200 reply then switches to ForgotPasswordSuccess
    // and a 400 reply to ForgotPasswordUserNotFound. Other codes leave ForgotPassword in place.
    fun setRecoverAccountPassword(userT: User) {
        viewModelScope.launch {
            val server = SetRecoverAccountPassword.getInstance()
            try {
                val call = server.setRecoverAccountPassword(userT)
                mutableState.value = UserState.ForgotPassword

                if (call.code() == 200) {
                    // The reply replaces _user.
                    _user = call.body()!!
                    forgotPasswordSuccess()
                } else if (call.code() == 400) {
                    forgotPasswordUserNotFound()
                }
            } catch (e: Exception) {
                mutableState.value = UserState.Error
                errorMessage = e.message.toString()
            }
        }
    }
    //endregion

    //region validateFunctions
    fun validateLoginItems(
        email: String,
        password: String
    ) {
        // Email validation
        if (email.isNotEmpty()) {
            if (email.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}".toRegex())) {
                // Password validation
                if (password.isNotEmpty()) {
                    // Needs at least four characters: abc gives PasswordNotValid, abcd passes.
                    if (password.length >= 4) {
                        // Hashed before getUser, so the request carries the MD5 hash, not the
                        // typed text.
                        val passwordMD5 = md5(password)
                        getUser(email, passwordMD5)
                    } else {
                        mutableState.value = UserState.PasswordNotValid
                    }
                } else {
                    mutableState.value = UserState.PasswordNotTyped
                }
            } else {
                mutableState.value = UserState.EmailNotValid
            }

        } else {
            mutableState.value = UserState.EmailNotTyped
        }
    }

    fun validateRegistrationItems(
        name: String,
        lastName: String?,
        phoneNumber: String,
        email: String,
        password: String,
        passwordConfirmation: String,
        isEditing: Boolean = false
    ) {
        //First name and last name validation
        if (name.isEmpty() || lastName.isNullOrEmpty() && !isEditing) {
            // && binds tighter than ||, so this reads as name empty OR (last name missing AND not
            // editing). An empty name always fails, while a missing last name fails only on
            // sign-up.
            mutableState.value = UserState.NameAndLastNameNotTyped
            return
        }
        else if(name.isNotEmpty() && name != "  ") {
            var nomeFinal = name.trim()

            if (nomeFinal.length < 1) {
                mutableState.value = UserState.NameAndLastNameNotTyped
                return
            }
        }
        else {
            mutableState.value = UserState.NameAndLastNameNotTyped
            return
        }

        // Cell number validation
        if (phoneNumber.isNotEmpty()) {
            // Only the length is checked: exactly 11 characters, e.g. 11987654321 passes. Any
            // character counts toward the length.
            if (phoneNumber.length == 11) {
                // Email validation
                if (email.isNotEmpty()) {
                    if (email.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}".toRegex())) {
                        // User location validation
                        if (citySelected != null || placeSelected != null || user.city != null) {
                            // Password validation
                            if (password.isNotEmpty()) {
                                if (password.length >= 4) {
                                    // Confirm password validation
                                    if (password == passwordConfirmation) {
                                        // A fresh User carries only the validated fields. Anything
                                        // not set here goes out with User's defaults.
                                        val reqUser = User()
                                        reqUser.name = name
                                        // The last name is sent only on sign-up. When editing it
                                        // stays unset.
                                        if ((!lastName.isNullOrEmpty() && !isEditing)) {
                                            reqUser.lastname = lastName
                                        }
                                        if (isEditing) {
                                            // Editing targets the current account by copying its
                                            // id.
                                            reqUser.id = user.id
                                        }
                                        reqUser.cellphone = phoneNumber
                                        reqUser.email = email
                                        // When editing, a password equal to the stored hash is
                                        // sent as is, and anything else is hashed.
                                        // saveEditingAccount passes user.password, so an unchanged
                                        // password is not hashed twice.
                                        reqUser.password = if (isEditing && password == user.password) password else md5(password)

                                        if (citySelected != null || placeSelected != null || user.city != null) {
                                            citySelected?.id?.let {
                                                // A city id of 0 is sent as null. A null
                                                // citySelected or a null id leaves cityId unset.
                                                reqUser.cityId = if (it == 0) null else it
                                            }

                                            // A selected place adds the names from
                                            // getPlaceLocation, so cityId and these names can be
                                            // sent together.
                                            if (placeSelected != null) {
                                                getPlaceLocation()
                                                reqUser.cityName = nameCity
                                                reqUser.state = nameState
                                                reqUser.country = nameCountry
                                            }
                                        }
                                        if (isEditing) {
                                            editUser(reqUser)
                                            // The save is logged right after the edit is launched,
                                            // before its result is known.
                                            logVM.setLog(logVM.getLogData(context, Account.save.value.rawValue, user.id))
                                        } else {
                                            setUser(reqUser)
                                        }
                                    } else {
                                        mutableState.value = UserState.PasswordConfirmationNotValid
                                    }
                                } else {
                                    mutableState.value = UserState.PasswordNotValid
                                }
                            } else {
                                mutableState.value = UserState.PasswordNotTyped
                            }
                        } else {
                            mutableState.value = UserState.LocationNotSelected
                        }
                    } else {
                        mutableState.value = UserState.EmailNotValid
                    }
                } else {
                    mutableState.value = UserState.EmailNotTyped
                }
            } else {
                mutableState.value = UserState.PhoneNotValid
            }
        } else {
            mutableState.value = UserState.PhoneNotTyped
        }
    }
    //endregion

    //region editTextFunctions
    fun onLoginFormInputEntered(userInput: UserInput, newValue: String) {
        // Works on copies of all five lists: it replaces the matching login entry with a new input
        // holding newValue, then publishes a new Content.
        val _loginFields = getLoginFields()
        val _registrationFields = getRegistrationFields()
        val _accountFields = getAccountFields()
        val _editingAccountFields = getEditingAccountFields()
        val _userInputs = getUserInputs()

        // Throws NoSuchElementException when no login entry equals userInput, and then nothing is
        // published.
        val index = indexOf(userState.value.loginFields, userInput)

        // Any type not listed falls to else and becomes PasswordConfirmation.
        val newUserInput = when (userInput) {
            is UserInput.FirstName -> UserInput.FirstName(newValue)
            is UserInput.LastName -> UserInput.LastName(newValue)
            is UserInput.Email -> UserInput.Email(newValue)
            is UserInput.Password -> UserInput.Password(newValue)
            else -> UserInput.PasswordConfirmation(newValue)
        }

        _loginFields[index] = newUserInput

        // Builds a new Content because a StateFlow ignores a value equal to the current one.
        _userState.value = UserState.Content(
            userInputs = _userInputs,
            loginFields = _loginFields,
            registrationFields = _registrationFields,
            accountFields = _accountFields,
            editingAccountFields = _editingAccountFields
        )
    }

    // Follows the same copy, replace and publish steps as the login handler, aimed at the
    // registration list and adding a Phone case.
    fun onRegistrationFormInputEntered(userInput: UserInput, newValue: String) {
        val _loginFields = getLoginFields()
        val _registrationFields = getRegistrationFields()
        val _userInputs = getUserInputs()
        val _accountFields = getAccountFields()
        val _editingAccountFields = getEditingAccountFields()

        val index = indexOf(userState.value.registrationFields, userInput)

        val newUserInput = when (userInput) {
            is UserInput.FirstName -> UserInput.FirstName(newValue)
            is UserInput.LastName -> UserInput.LastName(newValue)
            is UserInput.Phone -> UserInput.Phone(newValue)
            is UserInput.Email -> UserInput.Email(newValue)
            is UserInput.Password -> UserInput.Password(newValue)
            else -> UserInput.PasswordConfirmation(newValue)
        }

        _registrationFields[index] = newUserInput

        _userState.value = UserState.Content(
            userInputs = _userInputs,
            loginFields = _loginFields,
            registrationFields = _registrationFields,
            accountFields = _accountFields,
            editingAccountFields = _editingAccountFields
        )
    }

    // Follows the same copy, replace and publish steps, aimed at the editing list.
    fun onEditingAccountInputEntered(userInput: UserInput, newValue: String) {
        val _loginFields = getLoginFields()
        val _registrationFields = getRegistrationFields()
        val _userInputs = getUserInputs()
        val _accountFields = getAccountFields()
        val _editingAccountFields = getEditingAccountFields()

        val index = indexOf(userState.value.editingAccountFields, userInput)

        val newUserInput = when (userInput) {
            is UserInput.FirstName -> UserInput.FirstName(newValue)
            is UserInput.LastName -> UserInput.LastName(newValue)
            is UserInput.Phone -> UserInput.Phone(newValue)
            is UserInput.Email -> UserInput.Email(newValue)
            is UserInput.Password -> UserInput.Password(newValue)
            else -> UserInput.PasswordConfirmation(newValue)
        }

        _editingAccountFields[index] = newUserInput

        _userState.value = UserState.Content(
            userInputs = _userInputs,
            loginFields = _loginFields,
            registrationFields = _registrationFields,
            accountFields = _accountFields,
            editingAccountFields = _editingAccountFields
        )
    }



    //endregion

    //region cityList
    fun onCityItemClick(city: City) {
        // Logs the outcome flow object, then stores the city. Being Compose state, the new city
        // recomposes its readers.
        Log.i("City", "Info $state")
        citySelected = city
    }
    //endregion

    private fun getLoginFields(): MutableList<UserInput> {
        // These getters return mutable copies, so the handlers never change the published lists
        // themselves.
        return userState.value.loginFields.toMutableList()
    }

    private fun getRegistrationFields(): MutableList<UserInput> {
        return userState.value.registrationFields.toMutableList()
    }

    private fun getAccountFields(): MutableList<UserInput> {
        return userState.value.accountFields.toMutableList()
    }

    private fun getEditingAccountFields(): MutableList<UserInput> {
        return userState.value.editingAccountFields.toMutableList()
    }

    private fun getUserInputs(): MutableList<UserInput> {
        return userState.value.userInputs.toMutableList()
    }

    // Returns the position of the first entry equal to field, scanning once in the loop and again
    // in indexOf. Throws if nothing matches.
    private fun indexOf(userInputs: List<UserInput>, field: UserInput): Int {
        for (currentField in userInputs) {
            if (currentField == field) {
                return userInputs.indexOf(currentField)
            }
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    private fun buildUserData(userInputs: List<UserInput>): String {
        val stringBuilder = StringBuilder()
        for (userInput in userInputs) {
            stringBuilder.append("${userInput.value} ")
        }
        return stringBuilder.toString()
    }

    fun cleanLoginFields() {
        shouldOpenAccountViewAfterSignIn = false
        // getToken reads user.id, so token registrations made after this send the cleared id.
        user.id = null
        // Writes value in place on the current inputs and emits nothing on userState. Before any
        // keystroke, these inputs are the shared top-level instances.
        userState.value.loginFields[0].value = ""
        userState.value.loginFields[1].value = ""
    }

    fun cleanEditFields() {
        // Index 1, the location, is skipped. The location resets through citySelected to the
        // user's saved city.
        citySelected = user.city
        userState.value.editingAccountFields[0].value = ""
        userState.value.editingAccountFields[2].value = ""
        userState.value.editingAccountFields[3].value = ""
        userState.value.editingAccountFields[4].value = ""
        userState.value.editingAccountFields[5].value = ""
    }

    fun resetEditFields() {
        citySelected = user.city
        // Copies by matching index, which relies on the two lists sharing their first four
        // positions. Both password entries are blanked.
        userState.value.editingAccountFields[0].value =  userState.value.accountFields[0].value
        userState.value.editingAccountFields[2].value =  userState.value.accountFields[2].value
        userState.value.editingAccountFields[3].value =  userState.value.accountFields[3].value
        userState.value.editingAccountFields[4].value = ""
        userState.value.editingAccountFields[5].value = ""
    }

    fun cleanRegistrationFields() {
        // Indices 0 to 5 must stay within RegistrationList's size.
        userState.value.registrationFields[0].value = ""
        userState.value.registrationFields[1].value = ""
        userState.value.registrationFields[2].value = ""
        userState.value.registrationFields[3].value = ""
        userState.value.registrationFields[4].value = ""
        userState.value.registrationFields[5].value = ""
    }



    //region openDialogs
    fun showConnectionErrorDialog() {
        // Error doubles as the trigger for the connection-error dialog, and dismissing it returns
        // to Default.
        mutableState.value = UserState.Error
    }

    fun dismissConnectionErrorDialog() {
        mutableState.value = UserState.Default
    }

    fun showForgotPasswordDialog() {
        mutableState.value = UserState.ForgotPassword
    }

    fun dismissForgotPasswordDialog() {
        mutableState.value = UserState.Default
    }

    fun showActivityIndicatorDialog() {
        mutableState.value = UserState.Loading
    }

    fun dismissActivityIndicatorDialog() {
        // A new Timer sets Default after 200 ms on its own thread, and a MutableStateFlow value
        // may be set from any thread. A state written within those 200 ms is overwritten.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                mutableState.value = UserState.Default
            }
        }, 200)
    }
    //endregion

    //region userStates
    fun recoverPassword(context: Context, email: String) {
        dismissForgotPasswordDialog()
        // Closes the dialog, shows Saving, then sends userRecover with the typed email.
        mutableState.value = UserState.Saving
        userRecover.email = email
        setRecoverAccountPassword(userRecover)
    }

    fun editingAccount() {
        mutableState.value = UserState.Editing
    }

    fun registrationDone() {
        mutableState.value = UserState.Default
    }

    fun forgotPasswordSuccess() {
        mutableState.value = UserState.ForgotPasswordSuccess
    }

    fun forgotPasswordUserNotFound() {
        mutableState.value = UserState.ForgotPasswordUserNotFound
    }

    fun userNotFound() {
        mutableState.value = UserState.UserNotFound
    }

    fun cancelEditingAccount() {
        mutableState.value = UserState.Default
    }

    fun saveEditingAccount() {
        // SavingAccountModification is set first, but any validation failure or request result
        // overwrites it.
        mutableState.value = UserState.SavingAccountModification
        // Validates name, phone and email taken from user. The stored hash is passed as both
        // password and confirmation, so the match passes and the hash is sent unchanged. toString
        // turns null fields into the text null.
        validateRegistrationItems(user.name.toString(), user.lastname.toString(), user.cellphone.toString(),
            user.email.toString(), user.password.toString(), user.password.toString(), isEditing = true)
    }

    fun deleteAcccountRequest() {
        // Only sets the state. The request itself is sent by setAccountDeleteRequest.
        mutableState.value = UserState.RequestDelete
    }

    fun logout() {
        mutableState.value = UserState.Logout
    }
    //endregion
}
