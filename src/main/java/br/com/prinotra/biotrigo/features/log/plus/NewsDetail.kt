/*
 * News detail events nested under "N_d", extending the News "N" code, for share and gallery.
 */
package br.com.prinotra.biotrigo.features.log.plus

enum class NewsDetail: AnyLogValue {
    DidAppear, Share, Gallery;

    override val value: LogValue
        get() = when(this) {
            DidAppear -> LogValue("N_d", null)
            Share -> LogValue("N_d_s", null)
            Gallery -> LogValue("N_d_g", null)
        }
}
