/*
 * Registration events under "Ac_r", which extends Account's "Ac" root, covering the submit action
 * and its outcomes; every id is null.
 */
package br.com.prinotra.biotrigo.features.log.plus

enum class Registration: AnyLogValue {
    didAppear, register, userRegistered, userAlreadyRegistered, registerFailed;

    override val value: LogValue
        get() = when(this) {
            didAppear -> LogValue("Ac_r",  null)
            register -> LogValue("Ac_r_r",  null)
            // A new user gets "_s", the success suffix Login also uses, while an account that
            // already exists gets its own "_ar" code.
            userRegistered -> LogValue("Ac_r_s",  null)
            userAlreadyRegistered -> LogValue("Ac_r_ar",  null)
            registerFailed -> LogValue("Ac_r_fa",  null)
        }
}
