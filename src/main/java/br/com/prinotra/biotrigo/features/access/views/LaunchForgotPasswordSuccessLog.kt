/*
 * Runs logForgotPasswordSuccess in a new coroutine on Dispatchers.Default, so the caller returns
 * at once without waiting for the log to be stored.
 */
package br.com.prinotra.biotrigo.features.access.views

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun launchForgotPasswordSuccessLog(
    context: Context
) {
    CoroutineScope(Dispatchers.Default).launch {
        logForgotPasswordSuccess(
            context = context
        )
    }
}
