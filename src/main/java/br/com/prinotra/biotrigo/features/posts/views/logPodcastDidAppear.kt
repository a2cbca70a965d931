/*
 * Builds log data for the Podcast DidAppear event and hands it to logVM.setLog.
 */
package br.com.prinotra.biotrigo.features.posts.views

import br.com.prinotra.biotrigo.features.log.plus.Podcast

suspend fun logPodcastDidAppear() {
    logVM.setLog(logVM.getLogData(context, Podcast.DidAppear.value.rawValue))
}
