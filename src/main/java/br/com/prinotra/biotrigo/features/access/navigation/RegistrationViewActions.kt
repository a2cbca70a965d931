/*
 * Supplies the registration flow's callbacks: submitting the form, stepping through location
 * selection, and finishing once a user is registered. Selection pushes the location screen, then
 * either the state screen or the city search screen, and locationSelected pops two entries to
 * unwind that pair. Most actions receive their view model as an argument. userRegistered instead
 * works on the top-level userVM imported from the views package.
 */
package br.com.prinotra.biotrigo.features.access.navigation

import android.content.Context
import android.os.Handler
import androidx.navigation.NavHostController
import br.com.prinotra.biotrigo.base.main.models.City
import br.com.prinotra.biotrigo.base.main.models.State
import br.com.prinotra.biotrigo.base.main.view_models.CountryViewModel
import br.com.prinotra.biotrigo.features.access.models.User
import br.com.prinotra.biotrigo.features.access.view_models.AutocompleteResult
import br.com.prinotra.biotrigo.features.access.view_models.SelectPlaceViewModel
import br.com.prinotra.biotrigo.features.access.view_models.UserViewModel
import br.com.prinotra.biotrigo.features.access.views.userVM

class RegistrationViewActions(navController: NavHostController) {

    /**
     * Shows the activity indicator and then validates the form. isEditing is left at the view
     * model's default here, while the account screen's saveEditing passes true.
     */
    val register: (Context, UserViewModel, String, String, String, String, String, String) -> Unit =
        { context, userVM: UserViewModel, firstName: String, lastName: String, phoneNumber: String, email: String, password: String, passwordConfirmation: String ->
            showActivityIndicatorDialog(context, userVM)
            userVM.validateRegistrationItems(
                name = firstName,
                lastName = lastName,
                phoneNumber = phoneNumber,
                email = email,
                password = password,
                passwordConfirmation = passwordConfirmation
            )
        }

    val dismissView: (Context) -> Unit = { _ ->
        navController.navigateUp()
    }

    val openLocationSelection: (Context) -> Unit = { _ ->
        navController.navigate(RegistrationNav.REGISTRATION_VIEW_SELECT_LOCATION)
    }

    /**
     * Stores the chosen state in the country view model before pushing the state screen, so the
     * selection is already set when that screen appears.
     */
    val onStateSelected: (Context, CountryViewModel, State) -> Unit =
        { _, countryVM: CountryViewModel, state: State ->
            countryVM.onStateItemClick(state = state)
            navController.navigate(RegistrationNav.COUNTRIES_VIEW_SELECT_STATE)
        }

    /**
     * Only passes the city to the view model; no navigation takes place.
     */
    val onCitySelected: (Context, UserViewModel, City) -> Unit =
        { _, userVM: UserViewModel, city: City ->
            userVM.onCityItemClick(city = city)
        }

    val openSearchCity: (Context) -> Unit = { _ ->
        navController.navigate(RegistrationNav.OTHER_COUNTRIES_VIEW_SELECT)
    }

    /**
     * Passes the chosen autocomplete result to the place view model without navigating.
     */
    val onLocalitySelected: (Context, SelectPlaceViewModel, AutocompleteResult) -> Unit =
        { _, placeVM: SelectPlaceViewModel, locality: AutocompleteResult ->
            placeVM.onLocalityItemClick(it = locality)
        }

    /**
     * Ignores both arguments and pops two back-stack entries. After openLocationSelection followed
     * by onStateSelected or openSearchCity, those two pops return to the screen that started
     * location selection.
     */
    val locationSelected: (Context, CountryViewModel) -> Unit = { _, _ ->
        navController.navigateUp()
        navController.navigateUp()
    }

    val showConnectionErrorDialog: (Context, UserViewModel) -> Unit = { _, userVM ->
        userVM.showConnectionErrorDialog()
    }

    val dismissConnectionErrorDialog: (Context, UserViewModel) -> Unit = { _, userVM ->
        userVM.dismissConnectionErrorDialog()
    }

    val showActivityIndicatorDialog: (Context, UserViewModel) -> Unit = { context, userVM ->
        userVM.showActivityIndicatorDialog()
    }

    val dismissActivityIndicatorDialog: (Context, UserViewModel) -> Unit = { context, userVM ->
        userVM.dismissActivityIndicatorDialog()
    }

    /**
     * Declared as var, so callers can replace it. It marks registration as done on the imported
     * userVM, pops two entries, and opens the account route only when getOpenedMore() returns
     * true.
     */
    var userRegistered: (Context, User) -> Unit = { _, user ->
        val email = user.email.toString()
        val password = user.password.toString()
        userVM.registrationDone()
        navController.navigateUp()
        navController.navigateUp()

        if (userVM.getOpenedMore()) {
            navController.navigate("more_view_account_view")
        }

        val runnable = Runnable {
            // Runs 1.5 × 1,000 = 1500 ms after posting, on the Looper of the thread that created
            // the Handler. It clears the edit fields and then the registration fields, which keep
            // their values until it runs.
            userVM.cleanEditFields()
            userVM.cleanRegistrationFields()
        }
        Handler().postDelayed(runnable, (1.5 * 1_000).toLong())

    }
}
