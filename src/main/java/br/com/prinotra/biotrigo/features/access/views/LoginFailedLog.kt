/*
 * Replaces logVM.log with the data that getLogData returns for the raw value of Login.loginFailed.
 */
package br.com.prinotra.biotrigo.features.access.views

import android.content.Context
import br.com.prinotra.biotrigo.features.log.plus.Login
import br.com.prinotra.biotrigo.features.posts.views.logVM

internal fun loginFailedLog(
    context: Context,
) {
    logVM.log = logVM.getLogData(context, Login.loginFailed.value.rawValue)
}
