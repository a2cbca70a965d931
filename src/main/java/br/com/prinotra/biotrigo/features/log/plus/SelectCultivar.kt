/*
 * Gives each cultivar-selection event (appear, selected, searching) its own fixed LogValue code
 * with a null second argument.
 */
package br.com.prinotra.biotrigo.features.log.plus

enum class SelectCultivar: AnyLogValue {
    // Montar códigos
    didAppear,
    selected,
    searching;

    override val value: LogValue get() {
        return when (this) {
            didAppear -> LogValue("Cal_sc", null)
            selected -> LogValue("Cal_sc_s", null)
            searching -> LogValue("Cal_sc_se", null)
        }
    }
}
