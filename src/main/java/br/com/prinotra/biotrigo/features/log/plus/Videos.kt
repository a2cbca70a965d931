/*
 * Maps the Videos events (appearance, load success, load failure, refresh) to fixed LogValue
 * codes; the when is exhaustive, so a new case needs a new branch.
 */
package br.com.prinotra.biotrigo.features.log.plus

enum class Videos: AnyLogValue {
    // Montar códigos
    DidAppear,
    VideosLoaded,
    VideosFailed,
    Refresh;

    override val value: LogValue get() {
        return when (this) {
            DidAppear -> LogValue("Vi", null)
            VideosLoaded -> LogValue("Vi_lo", null)
            VideosFailed -> LogValue("Vi_fa", null)
            Refresh -> LogValue("Vi_re", null)
        }
    }
}
