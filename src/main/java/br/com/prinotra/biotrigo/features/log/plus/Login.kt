/*
 * Login screen events under "Ac_l", which extends Account's "Ac" root, covering the login and
 * forgot-password flows; every id is null.
 */
package br.com.prinotra.biotrigo.features.log.plus

enum class Login: AnyLogValue {
    didAppear, login, loginSuccess, loginFailed, forgotPassword, forgotPasswordSuccess, forgotPasswordNotFound, forgotPasswordFailed;

    override val value: LogValue
        get() = when(this) {
            didAppear -> LogValue("Ac_l",  null)
            // The login action is logged as "Ac_l_t", separate from its outcome codes, which take
            // "_s" or "_fa".
            login -> LogValue("Ac_l_t",  null)
            loginSuccess -> LogValue("Ac_l_s",  null)
            loginFailed -> LogValue("Ac_l_fa",  null)
            // Forgot-password events nest one level deeper under "Ac_l_fp" and add "_nf" beside
            // the usual success and failure suffixes.
            forgotPassword -> LogValue("Ac_l_fp",  null)
            forgotPasswordSuccess -> LogValue("Ac_l_fp_s",  null)
            forgotPasswordNotFound -> LogValue("Ac_l_fp_nf",  null)
            forgotPasswordFailed -> LogValue("Ac_l_fp_fa",  null)
        }
}
