/*
 * Builds log data for the Videos DidAppear event and hands it to logVM.setLog.
 */
package br.com.prinotra.biotrigo.features.posts.views

import br.com.prinotra.biotrigo.features.log.plus.Videos

suspend fun logVideosDidAppear() {
    logVM.setLog(logVM.getLogData(context, Videos.DidAppear.value.rawValue))
}
