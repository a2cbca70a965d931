/*
 * Stateless callback that forwards each call to userVM.logout.
 */
package br.com.prinotra.biotrigo.features.access.views

internal object AccountLogoutAction : Function0<Unit> {
    override fun invoke() {
        userVM.logout()
    }
}
