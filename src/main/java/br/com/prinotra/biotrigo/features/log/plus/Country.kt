/*
 * Country screen events under the "Ac_ss" stem: appearance, selection, another country, list load
 * success or failure, and refresh, each with a null id.
 */
package br.com.prinotra.biotrigo.features.log.plus

enum class Country: AnyLogValue {
    didAppear, selected, anotherCountry, countriesLoaded, countriesFailed, refresh;

    override val value: LogValue
        get() = when(this) {
            didAppear -> LogValue("Ac_ss",  null)
            selected -> LogValue("Ac_ss_s",  null)
            anotherCountry -> LogValue("Ac_ss_ac",  null)
            // Load outcomes use "_lo" and "_fa", the same suffixes the Cultivar, Disease, News,
            // Podcast and other list enums use.
            countriesLoaded -> LogValue("Ac_ss_lo",  null)
            countriesFailed -> LogValue("Ac_ss_fa",  null)
            refresh -> LogValue("Ac_ss_re",  null)
        }
}
