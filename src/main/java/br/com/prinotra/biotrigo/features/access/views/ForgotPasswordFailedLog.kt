/*
 * Builds log data from the given context and the raw value of Login.forgotPasswordFailed, then
 * stores the result in logVM.log.
 */
package br.com.prinotra.biotrigo.features.access.views

import android.content.Context
import br.com.prinotra.biotrigo.features.log.plus.Login
import br.com.prinotra.biotrigo.features.posts.views.logVM

internal fun logForgotPasswordFailed(
    context: Context
) {
    logVM.log = logVM.getLogData(
        context = context,
        type = Login.forgotPasswordFailed.value.rawValue
    )
}
