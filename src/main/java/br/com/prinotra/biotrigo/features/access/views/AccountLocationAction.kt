package br.com.prinotra.biotrigo.features.access.views

import android.content.Context

import br.com.prinotra.biotrigo.features.access.navigation.AccountViewActions

/**
 * Click handler for an account field row; only one row position reacts.
 */
internal class AccountLocationAction(
    private val index: Int,
    private val actions: AccountViewActions,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        // Only the field at position 1 opens the location picker
        if (index == 1) actions.openLocationSelection(context)
    }
}
