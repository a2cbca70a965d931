/*
 * Done keyboard action that sets isEditing and submits the edited account fields through
 * actions.saveEditing, passing userVM and null in the second value slot.
 */
package br.com.prinotra.biotrigo.features.access.views

import android.content.Context

import androidx.compose.foundation.text.KeyboardActionScope

import br.com.prinotra.biotrigo.features.access.models.UserInput
import br.com.prinotra.biotrigo.features.access.navigation.AccountViewActions

internal class AccountSaveOnDone(
    private val actions: AccountViewActions,
    private val context: Context,
    private val editingAccountFields: List<UserInput>
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        isEditing = true
        // The list needs at least six entries, read by position in the order 0, 3, 2, 4, 5, so
        // reordering it changes what is saved.
        actions.saveEditing(
            context,
            userVM,
            editingAccountFields[0].value,
            null,
            editingAccountFields[3].value,
            editingAccountFields[2].value,
            editingAccountFields[4].value,
            editingAccountFields[5].value
        )
    }
}
