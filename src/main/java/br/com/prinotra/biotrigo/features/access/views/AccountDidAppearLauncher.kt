/*
 * Logs the didAppear event: each invoke starts a coroutine on Dispatchers.Default that builds log
 * data without a user id and passes it to logVM.setLog.
 */
package br.com.prinotra.biotrigo.features.access.views

import android.content.Context

import br.com.prinotra.biotrigo.features.log.plus.Account
import br.com.prinotra.biotrigo.features.posts.views.logVM

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private class AccountDidAppearLauncher(private val context: Context) {
    operator fun invoke() {
        // This standalone scope is never cancelled by the screen.
        CoroutineScope(Dispatchers.Default).launch {
            logVM.setLog(logVM.getLogData(context, Account.didAppear.value.rawValue))
        }
    }
}
