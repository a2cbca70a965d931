/*
 * Notification detail events nested under "Nt_d", the Notifications "Nt" code plus "_d", for share
 * and gallery.
 */
package br.com.prinotra.biotrigo.features.log.plus

enum class NotificationsDetail: AnyLogValue {
    DidAppear, Share, Gallery;

    override val value: LogValue
        get() = when(this) {
            DidAppear -> LogValue("Nt_d", null)
            Share -> LogValue("Nt_d_s", null)
            Gallery -> LogValue("Nt_d_g", null)
        }
}
