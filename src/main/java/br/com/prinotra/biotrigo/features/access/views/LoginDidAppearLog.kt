/*
 * Stores in logVM.log the log data for Login.didAppear, built from the context imported from the
 * posts views package rather than from a parameter.
 */
package br.com.prinotra.biotrigo.features.access.views

import br.com.prinotra.biotrigo.features.log.plus.Login
import br.com.prinotra.biotrigo.features.posts.views.context
import br.com.prinotra.biotrigo.features.posts.views.logVM

internal fun logLoginDidAppear() {
    logVM.log = logVM.getLogData(context, Login.didAppear.value.rawValue)
}
