/*
 * Cultivar detail events, each code nested under "C_d", which extends Cultivar's "C" code; every
 * id is null.
 */
package br.com.prinotra.biotrigo.features.log.plus

enum class CultivarDetail : AnyLogValue {
    didAppear, characteristicChanged, share, whatsApp;

    override val value: LogValue
        get() = when (this) {
            didAppear -> LogValue("C_d", null)
            characteristicChanged -> LogValue("C_d_cc", null)
            share -> LogValue("C_d_s", null)
            whatsApp -> LogValue("C_d_wp", null)
        }
}
