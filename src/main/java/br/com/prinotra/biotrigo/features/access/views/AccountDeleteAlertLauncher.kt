/*
 * Logs the delete-alert event: each invoke starts a new coroutine on Dispatchers.Default that
 * builds log data with the current user id and passes it to logVM.setLog.
 */
package br.com.prinotra.biotrigo.features.access.views

import android.content.Context

import br.com.prinotra.biotrigo.features.log.plus.Account
import br.com.prinotra.biotrigo.features.posts.views.logVM

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private class AccountDeleteAlertLauncher(private val context: Context) {
    operator fun invoke() {
        // The scope is not tied to any lifecycle, so it does not cancel the job.
        CoroutineScope(Dispatchers.Default).launch {
            logVM.setLog(logVM.getLogData(context, Account.deleteAlert.value.rawValue, userVM.user.id))
        }
    }
}
