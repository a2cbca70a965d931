/*
 * Cultivar list events under the bare "C" code, covering category change, WhatsApp, load result,
 * refresh and search; every id is null.
 */
package br.com.prinotra.biotrigo.features.log.plus

enum class Cultivar: AnyLogValue {
    didAppear, categoryChanged, whatsApp, cultivarsLoaded, cultivarsFailed, refresh, searching;

    /**
     * With no else branch, adding a constant without a code here stops compilation instead of
     * falling back to a default log.
     */
    override val value: LogValue
        get() = when(this) {
            didAppear -> LogValue("C",  null)
            categoryChanged -> LogValue("C_cc",  null)
            whatsApp -> LogValue("C_wp",  null)
            cultivarsLoaded -> LogValue("C_lo",  null)
            cultivarsFailed -> LogValue("C_fa",  null)
            refresh -> LogValue("C_re",  null)
            searching -> LogValue("C_se",  null)
        }

}
