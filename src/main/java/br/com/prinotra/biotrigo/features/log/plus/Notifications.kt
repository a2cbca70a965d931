/*
 * Notifications list events under "Nt": appearance, load success "_lo", load failure "_fa" and
 * refresh "_re", all with a null id.
 */
package br.com.prinotra.biotrigo.features.log.plus

enum class Notifications: AnyLogValue {
    DidAppear, NotificationsLoaded, NotificationsFailed, Refresh;

    override val value: LogValue
        get() = when(this) {
            DidAppear -> LogValue("Nt", null)
            NotificationsLoaded -> LogValue("Nt_lo", null)
            NotificationsFailed -> LogValue("Nt_fa", null)
            Refresh -> LogValue("Nt_re", null)
        }
}
