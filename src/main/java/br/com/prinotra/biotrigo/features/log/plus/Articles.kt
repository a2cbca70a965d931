/*
 * Articles screen events; Refresh adds "_re" to the screen's "Ar" code, and neither one carries an
 * id.
 */
package br.com.prinotra.biotrigo.features.log.plus

enum class Articles: AnyLogValue {
    DidAppear, Refresh;

    override val value: LogValue
        get() = when(this) {
            DidAppear -> LogValue("Ar", null)
            Refresh -> LogValue("Ar_re", null)
        }
}
