/*
 * Builds log data for the DigitalEvents DidAppear event and hands it to logVM.setLog.
 */
package br.com.prinotra.biotrigo.features.posts.views

import br.com.prinotra.biotrigo.features.log.plus.DigitalEvents

suspend fun logDigitalEventsDidAppear() {
    logVM.setLog(logVM.getLogData(context, DigitalEvents.DidAppear.value.rawValue))
}
