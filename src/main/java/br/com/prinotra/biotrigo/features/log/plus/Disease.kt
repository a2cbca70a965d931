/*
 * Disease list events under "D", with WhatsApp, load success, load failure and refresh as
 * suffixes; every id is null.
 */
package br.com.prinotra.biotrigo.features.log.plus

enum class Disease: AnyLogValue {
    didAppear, whatsApp, diseasesLoaded, diseasesFailed, refresh;

    override val value: LogValue
        get() = when(this) {
            didAppear -> LogValue("D", null)
            whatsApp -> LogValue("D_wp",  null)
            diseasesLoaded -> LogValue("D_lo",  null)
            diseasesFailed -> LogValue("D_fa",  null)
            refresh -> LogValue("D_re",  null)
        }
}
