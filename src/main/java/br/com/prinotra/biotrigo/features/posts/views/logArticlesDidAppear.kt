/*
 * Builds log data for the Articles DidAppear event and hands it to logVM.setLog.
 */
package br.com.prinotra.biotrigo.features.posts.views

import br.com.prinotra.biotrigo.features.log.plus.Articles

suspend fun logArticlesDidAppear() {
    logVM.setLog(logVM.getLogData(context, Articles.DidAppear.value.rawValue))
}
