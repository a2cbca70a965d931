/*
 * Single-case enum whose value is one fixed LogValue code with a null second argument.
 */
package br.com.prinotra.biotrigo.features.log.plus

enum class VCUMap: AnyLogValue {
    // Montar códigos
    didAppear;

    override val value: LogValue get() {
        return when (this) {
            didAppear -> LogValue("C_d_r", null)
        }
    }
}
