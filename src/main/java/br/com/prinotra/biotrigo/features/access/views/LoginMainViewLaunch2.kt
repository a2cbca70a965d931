/*
 * Runs loginFailedLog on a new coroutine on the default dispatcher and returns at once, doing the
 * same work as loginFailedLaunch.
 */
package br.com.prinotra.biotrigo.features.access.views

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun loginMainViewLaunch2(
    context: Context,
) {
    CoroutineScope(Dispatchers.Default).launch {
        loginFailedLog(context)
    }
}
