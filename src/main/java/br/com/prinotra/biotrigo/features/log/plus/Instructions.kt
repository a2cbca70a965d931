/*
 * Logs the Instructions screen as "Cal_i", nesting it under Calculator's "Cal" code.
 */
package br.com.prinotra.biotrigo.features.log.plus

enum class Instructions : AnyLogValue {

    didAppear;

    override val value: LogValue
        get() = when(this) {
            didAppear -> LogValue("Cal_i", null)
        }
}
