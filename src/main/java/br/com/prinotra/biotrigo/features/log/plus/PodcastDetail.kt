/*
 * Podcast detail events nested under "P_d"; ListenPodcast adds "_l" beside the share and gallery
 * codes.
 */
package br.com.prinotra.biotrigo.features.log.plus

enum class PodcastDetail: AnyLogValue {
    DidAppear, Share, Gallery, ListenPodcast;

    override val value: LogValue
        get() = when(this) {
            DidAppear -> LogValue("P_d", null)
            Share -> LogValue("P_d_s", null)
            Gallery -> LogValue("P_d_g", null)
            ListenPodcast -> LogValue("P_d_l", null)
        }
}
