/*
 * Supplies About-screen callbacks: one logs a fixed debug line, the other moves up through the
 * given navigation controller.
 */
package unnamed

import android.content.Context
import android.util.Log

import androidx.navigation.NavHostController

class AboutViewActions(
    navController: NavHostController
) {

    val onAboutItemSelected: (Context) -> Unit = { context ->
        Log.d("TAG = ", "MESSAGE")
    }

    val dismissView: () -> Unit = { navController.navigateUp() }
}
