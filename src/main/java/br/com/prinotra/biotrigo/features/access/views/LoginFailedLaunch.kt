/*
 * Runs loginFailedLog on a new coroutine on the default dispatcher, so the caller returns before
 * the log data is built.
 */
package br.com.prinotra.biotrigo.features.access.views

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun loginFailedLaunch(
    context: Context,
) {
    CoroutineScope(Dispatchers.Default).launch {
        loginFailedLog(context)
    }
}
