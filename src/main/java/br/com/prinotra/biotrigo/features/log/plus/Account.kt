/*
 * Gives each Account event a log code built from the "Ac" root plus an underscore suffix, with a
 * null id. Location, Login and Registration codes extend this same root.
 */
package br.com.prinotra.biotrigo.features.log.plus

enum class Account: AnyLogValue {
    didAppear, logoutAlert, edit, deleteAlert, save;

    /**
     * The when has no else branch, so a new constant will not compile until it gets a code here.
     */
    override val value: LogValue
        get() = when(this) {
            didAppear -> LogValue("Ac", null)
            logoutAlert -> LogValue("Ac_lo_a",  null)
            edit -> LogValue("Ac_ed",  null)
            deleteAlert -> LogValue("Ac_de_a",  null)
            save -> LogValue("Ac_sa",  null)
        }
}
