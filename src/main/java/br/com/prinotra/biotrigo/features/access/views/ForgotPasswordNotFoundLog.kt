/*
 * Builds log data from the given context and the raw value of Login.forgotPasswordNotFound, then
 * stores the result in logVM.log.
 */
package br.com.prinotra.biotrigo.features.access.views

import android.content.Context
import br.com.prinotra.biotrigo.features.log.plus.Login
import br.com.prinotra.biotrigo.features.posts.views.logVM

internal fun logForgotPasswordNotFound(
    context: Context
) {
    logVM.log = logVM.getLogData(
        context = context,
        type = Login.forgotPasswordNotFound.value.rawValue
    )
}
