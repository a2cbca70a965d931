/*
 * Podcast list events under "P": appearance, load success, load failure and refresh, each logged
 * with a null id.
 */
package br.com.prinotra.biotrigo.features.log.plus

enum class Podcast: AnyLogValue {
    DidAppear, PodcastsLoaded, PodcastsFailed, Refresh;

    override val value: LogValue
        get() = when(this) {
            DidAppear -> LogValue("P", null)
            PodcastsLoaded -> LogValue("P_lo", null)
            PodcastsFailed -> LogValue("P_fa", null)
            Refresh -> LogValue("P_re", null)
        }
}
