/*
 * DigitalEvents list events under "De": appearance, load success "_lo", load failure "_fa" and
 * refresh "_re", none with an id.
 */
package br.com.prinotra.biotrigo.features.log.plus

enum class DigitalEvents: AnyLogValue {
    DidAppear, EventsLoaded, EventsFailed, Refresh;

    override val value: LogValue
        get() = when(this) {
            DidAppear -> LogValue("De", null)
            EventsLoaded -> LogValue("De_lo", null)
            EventsFailed -> LogValue("De_fa", null)
            Refresh -> LogValue("De_re", null)
        }
}
