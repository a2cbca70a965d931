/*
 * The single App event, Started, logs code "As" with no id.
 */
package br.com.prinotra.biotrigo.features.log.plus

enum class App: AnyLogValue {

    Started;

    override val value: LogValue
        get() = when(this) {
            Started -> LogValue("As", null)
        }
}
