/*
 * Turns a tapped more-menu entry into a navigation call. The entry's type picks the route, and for
 * the account entry the route also depends on whether the shared user view model holds a user id.
 */
package br.com.prinotra.biotrigo.features.more.navigation

import android.content.Context
import android.util.Log
import androidx.navigation.NavHostController
import br.com.prinotra.biotrigo.features.access.views.userVM
import br.com.prinotra.biotrigo.features.more.models.MoreItem
import br.com.prinotra.biotrigo.features.more.models.MoreItemType

class MoreViewActions(navController: NavHostController) {
    /**
     * The context argument is ignored, and only the selected item's type drives the branch.
     */
    val onMoreItemSelected: (context: Context, moreItem: MoreItem) -> Unit = { _, moreItemSelected ->
        Log.d("TAG = ", "MESSAGE")
        when (moreItemSelected.type) {
            is MoreItemType.Account -> {
                // Logged-in users go to their account, others to the login screen
                if (userVM.user.id != null) {
                    navController.navigate(MoreNav.MORE_VIEW_ACCOUNT_VIEW)
                } else {
                    navController
                        .navigate(route = MoreNav.MORE_VIEW_LOGIN_VIEW)
                }
            }

            is MoreItemType.About -> {
                // The about screen opens whatever the sign-in state.
                navController.navigate(route = MoreNav.MORE_VIEW_ABOUT_VIEW)
            }
        }
    }
}
