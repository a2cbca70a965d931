/*
 * News list events under "N": appearance, load success, load failure and refresh, each with a null
 * id.
 */
package br.com.prinotra.biotrigo.features.log.plus

enum class News: AnyLogValue {
    DidAppear, NewsLoaded, NewsFailed, Refresh;

    override val value: LogValue
        get() = when(this) {
            DidAppear -> LogValue("N", null)
            NewsLoaded -> LogValue("N_lo", null)
            NewsFailed -> LogValue("N_fa", null)
            Refresh -> LogValue("N_re", null)
        }
}
