/*
 * City selection events logged under "Ac_sc"; selected and searching add "_s" and "_se" to that
 * stem, all with a null id.
 */
package br.com.prinotra.biotrigo.features.log.plus

enum class City: AnyLogValue {

    didAppear, selected, searching;

    override val value: LogValue
        get() = when(this) {
            didAppear -> LogValue("Ac_sc",  null)
            selected -> LogValue("Ac_sc_s",  null)
            searching -> LogValue("Ac_sc_se",  null)
        }
}
