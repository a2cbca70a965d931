/*
 * Log codes for picking another location, all nested under "Ac_al", which extends Account's "Ac"
 * root; every id is null.
 */
package br.com.prinotra.biotrigo.features.log.plus

enum class AnotherLocation: AnyLogValue {
    didAppear, selected, searching;

    override val value: LogValue
        get() = when(this) {
            didAppear -> LogValue("Ac_al",  null)
            selected -> LogValue("Ac_al_s",  null)
            searching -> LogValue("Ac_al_se",  null)
        }
}
