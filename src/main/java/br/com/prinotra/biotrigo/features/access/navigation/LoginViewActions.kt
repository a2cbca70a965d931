/*
 * Gathers the login screen's callbacks as lambda properties. Each one takes a Context, and most
 * also take a UserViewModel, which handles dialogs, validation and password recovery. Routing goes
 * through the NavHostController given to the constructor.
 */
package br.com.prinotra.biotrigo.features.access.navigation

import android.content.Context
import androidx.navigation.NavHostController
import br.com.prinotra.biotrigo.features.access.view_models.UserViewModel

class LoginViewActions(navController: NavHostController) {

    /**
     * Raises the activity indicator before validation starts, so it is already showing while the
     * email and password are checked; this action never dismisses it.
     */
    val signIn: (Context, UserViewModel, String, String) -> Unit = { context, userVM, email, password ->
        showActivityIndicatorDialog(context, userVM)
        userVM.validateLoginItems(email, password)
    }

    val openCreateAccountView: (Context) -> Unit = { _ ->
        navController.navigate(LoginNav.LOGIN_VIEW_CREATE_ACCOUNT)
    }

    /**
     * Clears the login fields before popping back, so the fields are empty if the screen is opened
     * again.
     */
    val dismissView: (Context, UserViewModel) -> Unit = { _, userVM ->
        userVM.cleanLoginFields()
        navController.navigateUp()
    }

    val showConnectionErrorDialog: (Context, UserViewModel) -> Unit = { _, userVM ->
        userVM.showConnectionErrorDialog()
    }

    val dismissConnectionErrorDialog: (Context, UserViewModel) -> Unit = { _, userVM ->
        userVM.dismissConnectionErrorDialog()
    }

    val showForgotPasswordDialog: (Context, UserViewModel) -> Unit = { context, userVM ->
        userVM.showForgotPasswordDialog()
    }

    val dismissForgotPasswordDialog: (Context, UserViewModel) -> Unit = { context, userVM ->
        userVM.dismissForgotPasswordDialog()
    }

    val showActivityIndicatorDialog: (Context, UserViewModel) -> Unit = { context, userVM ->
        userVM.showActivityIndicatorDialog()
    }

    val dismissActivityIndicatorDialog: (Context, UserViewModel) -> Unit = { context, userVM ->
        userVM.dismissActivityIndicatorDialog()
    }

    /**
     * The only login action that passes its Context on; it hands it to recoverPassword together
     * with the email.
     */
    val recoverPassword: (Context, UserViewModel, String) -> Unit = { context, userVM, email ->
        userVM.recoverPassword(context, email)
    }
}
