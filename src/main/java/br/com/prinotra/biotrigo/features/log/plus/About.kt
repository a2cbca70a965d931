/*
 * Maps each About event to a fixed log code with a null id; every code starts with the "A" that
 * didAppear logs on its own.
 */
package br.com.prinotra.biotrigo.features.log.plus

enum class About: AnyLogValue {
    didAppear, biotrigoWebsite, biotrigoContact, austn;

    override val value: LogValue
        get() = when(this) {
            didAppear -> LogValue("A", null)
            biotrigoWebsite -> LogValue("A_bw", null)
            biotrigoContact -> LogValue("A_bwc", null)
            austn -> LogValue("A_aw", null)
        }
}
