/*
 * Maps user-account events to fixed LogValue codes, each with a null second argument. Edit and
 * delete each have separate success and failure cases, so callers pick the case that matches the
 * outcome.
 */
package br.com.prinotra.biotrigo.features.log.plus

enum class UserLog: AnyLogValue {
    // Montar códigos
    loggedOut,
    edited,
    editFailed,
    deleted,
    deleteFailed;

    override val value: LogValue get() {
        return when (this) {
            loggedOut -> LogValue("Ac_u_lo", null)
            edited -> LogValue("Ac_u_ed_s", null)
            editFailed -> LogValue("Ac_u_ed_fa", null)
            deleted -> LogValue("Ac_u_de_s" , null)
            deleteFailed -> LogValue("Ac_u_de_fa", null)
        }
    }
}
