/*
 * Builds log data for the News DidAppear event and hands it to logVM.setLog.
 */
package br.com.prinotra.biotrigo.features.posts.views

import br.com.prinotra.biotrigo.features.log.plus.News

suspend fun logNewsDidAppear() {
    logVM.setLog(logVM.getLogData(context, News.DidAppear.value.rawValue))
}
