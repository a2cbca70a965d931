/*
 * Stateless callback that forwards each call to userVM.deleteAcccountRequest.
 */
package br.com.prinotra.biotrigo.features.access.views

internal object AccountDeleteRequestAction : Function0<Unit> {
    override fun invoke() {
        userVM.deleteAcccountRequest()
    }
}
