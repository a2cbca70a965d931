/*
 * Gathers the account screen's callbacks as lambda properties that a view calls with a Context,
 * which none of them read. Navigation goes to the NavHostController given to the constructor.
 * Editing, validation and dialog state are handed to a UserViewModel. That view model is either
 * passed in as an argument or, in signOut, the top-level userVM imported from the views package.
 */
package br.com.prinotra.biotrigo.features.access.navigation

import android.content.Context
import androidx.navigation.NavHostController
import br.com.prinotra.biotrigo.features.access.view_models.UserViewModel
import br.com.prinotra.biotrigo.features.access.views.userVM

/**
 * Holds no state of its own; every property is a fixed lambda that captures the controller.
 */
class AccountViewActions(navController: NavHostController) {

    val dismissView: (Context) -> Unit = { _ ->
        navController.navigateUp()
    }

    val editingAccount: (Context, UserViewModel) -> Unit = { _, userVM ->
        userVM.editingAccount()
    }

    /**
     * Leaves edit mode first and only then resets the edit fields.
     */
    val cancelEditing: (Context, UserViewModel) -> Unit = { _, userVM: UserViewModel ->
        userVM.cancelEditingAccount()
        userVM.resetEditFields()
    }

    /**
     * Validates the edited values through the same routine as registration, but with isEditing set
     * to true; lastName is the only nullable value and is passed on unchanged.
     */
    val saveEditing: (Context, UserViewModel, String, String?, String, String, String, String) -> Unit =
        {
            _, userVM: UserViewModel, name: String,
            lastName: String?, phoneNumber: String,
            email: String, password: String,
            passwordConfirmation: String,
            ->
            userVM.validateRegistrationItems(
                name = name,
                lastName = lastName,
                phoneNumber = phoneNumber,
                email = email,
                password = password,
                passwordConfirmation = passwordConfirmation,
                isEditing = true,
            )
        }

    /**
     * Opens the same location screen as the registration flow, using the route defined in
     * RegistrationNav.
     */
    val openLocationSelection: (Context) -> Unit = { _ ->
        navController.navigate(RegistrationNav.REGISTRATION_VIEW_SELECT_LOCATION)
    }

    /**
     * Pops the current screen and opens the login route, given here as a literal string. Only
     * after that does it copy the user's own id into the view model, clear the edit fields and
     * record a delete request for that user.
     */
    val deleteAccountRequest: (Context, UserViewModel) -> Unit =
        { _, currentUserVM: UserViewModel ->
            navController.navigateUp()
            navController.navigate("more_view_login_view")
            currentUserVM.setUserId(currentUserVM.user.id)
            currentUserVM.cleanEditFields()
            currentUserVM.setAccountDeleteRequest(currentUserVM.user)
        }

    /**
     * Takes no view model. It clears login and edit fields on the imported top-level userVM before
     * popping back and opening the same login route as deleteAccountRequest.
     */
    val signOut: (Context) -> Unit = { _ ->
        userVM.cleanLoginFields()
        userVM.cleanEditFields()
        navController.navigateUp()
        navController.navigate("more_view_login_view")
    }

    val showConnectionErrorDialog: (Context, UserViewModel) -> Unit = { _, userVM ->
        userVM.showConnectionErrorDialog()
    }

    val dismissConnectionErrorDialog: (Context, UserViewModel) -> Unit = { _, userVM ->
        userVM.dismissConnectionErrorDialog()
    }

    val showActivityIndicatorDialog: (Context, UserViewModel) -> Unit = { _, userVM ->
        userVM.showActivityIndicatorDialog()
    }

}
