/*
 * Calculator has one event, didAppear, logged as "Cal" with a null id.
 */
package br.com.prinotra.biotrigo.features.log.plus

enum class Calculator: AnyLogValue {

    didAppear;

    override val value: LogValue
        get() = when(this) {
            didAppear -> LogValue("Cal", null)
        }
}
