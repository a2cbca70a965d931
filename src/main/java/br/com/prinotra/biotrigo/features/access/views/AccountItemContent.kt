/*
 * Renders one row of the account screen's lazy list for each index it is called with. Index 0
 * draws the account header followed by the account-details section title. Every other index draws
 * an input row whose label, keyboard, icons and editability are chosen by its position. Field
 * values come from items, while editingAccountFields only decides which index counts as last.
 * Edits go to userVM.onEditingAccountInputEntered, the Done key runs AccountSaveOnDone, and taps
 * are handed to AccountLocationAction; after the last field the delete-account action and spacing
 * are appended.
 */
package br.com.prinotra.biotrigo.features.access.views

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType

import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.base.main.list_items.ListItemAction
import br.com.prinotra.biotrigo.base.main.list_items.ListItemBlank
import br.com.prinotra.biotrigo.base.main.list_items.ListItemInput
import br.com.prinotra.biotrigo.base.main.list_items.ListItemSection
import br.com.prinotra.biotrigo.features.access.list_items.ListHeaderAccount
import br.com.prinotra.biotrigo.features.access.models.UserInput
import br.com.prinotra.biotrigo.features.access.navigation.AccountViewActions

/**
 * Implements the composable item-content function type so an instance can be passed straight to a
 * lazy list, reading its constructor fields on every call.
 */
class AccountItemContent(
    val items: List<UserInput>,
    val editingAccountFields: List<UserInput>,
    val actions: AccountViewActions,
    val context: Context,
    val localFocusManager: FocusManager,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override operator fun invoke(
        item: LazyItemScope, index: Int
    ) {
        // The row is picked purely by position, so items must follow the order the checks below
        // assume: 1 city, 2 email, 3 phone, 4 and up passwords.
        val field = this.items[index]

        when {
            // Index 0 emits both the header and the section title, so the first input row is index
            // 1.
            index == 0 -> {
                ListHeaderAccount(
                    user = userVM.user,
                    value = field.value,
                    onValueChanged = { value ->
                        userVM.onEditingAccountInputEntered(field, value)
                    },
                    isDisabled = true,
                )

                ListItemSection(title = stringResource(R.string.account_details).uppercase())
            }

            else -> {
                // With four editing fields lastIndex is 3, so only index 3 gets Done and every
                // other input gets Next.
                val lastIndex = editingAccountFields.size - 1
                val action = when (index) {
                    lastIndex -> ImeAction.Done
                    else -> ImeAction.Next
                }

                // City and phone get a label only while the user has no value for them, and
                // password rows always get one. For example, index 1 with a null city shows the
                // field's description, while a set city gives null.
                val supportingText = when {
                    (index == 1 && userVM.user.city == null) -> { // cidade
                        stringResource(field.description)
                    }

                    (index == 3 && userVM.user.cellphone == null) -> { // celular
                        stringResource(field.description)
                    }

                    (index >= 4) -> { // senhas
                        stringResource(field.description)
                    }

                    else -> {
                        null
                    }
                }

                // Done builds an AccountSaveOnDone from actions, context and the editing fields
                // and invokes it with the keyboard action scope, while Next only clears focus.
                // Indices below 4 use a text keyboard and 4 and up a password keyboard.
                ListItemInput(
                    value = field.value, label = supportingText,
                    keyboardActions = KeyboardActions(
                        onDone = {
                            AccountSaveOnDone(actions, context, editingAccountFields)(this)
                        },
                        onNext = {
                            localFocusManager.clearFocus()
                        }
                    ),
                    imeAction = action,
                    capitalization = KeyboardCapitalization.None,
                    keyboardType = when {
                        (index < 4) -> KeyboardType.Text
                        else -> KeyboardType.Password
                    },
                    isPhone = (index == 3),
                    leadingIcon = when (index) {
                        // Index 0 never reaches this branch, so else covers only the password rows
                        // at 4 and up.
                        2 -> { // email
                            Icons.Outlined.Email
                        }

                        3 -> { // phone
                            Icons.Outlined.Phone
                        }

                        1 -> { // city
                            Icons.Outlined.LocationOn
                        }

                        else -> {
                            Icons.Outlined.Lock
                        }
                    },
                    trailingIcon = when (index) {
                        // Only the city row shows an arrow, and it is also read-only and disabled
                        // below, so it takes no typing.
                        1 -> {
                            Icons.AutoMirrored.Outlined.KeyboardArrowRight
                        }

                        else -> {
                            null
                        }
                    },
                    readOnly = index == 1,
                    enabled = (index != 1),
                    onValueChanged = remember(field) {
                        { value ->
                            userVM.onEditingAccountInputEntered(field, value)
                        }
                    },
                    onClick = remember(index, actions, context) {
                        // Keyed on index, actions and context, remember keeps the same
                        // AccountLocationAction instance across recompositions until one of them
                        // changes.
                        AccountLocationAction(index, actions, context)
                    },
                )

                // This is the same test as lastIndex, so the delete action follows the row that
                // received Done.
                if (index == editingAccountFields.size - 1) {
                    ListItemBlank()

                    val destructive = stringResource(R.string.delete_account)
                    // Tapping this row asks for the delete confirmation.
                    ListItemAction(
                        title = destructive,
                        color = Color.Red,
                        onClick = AccountDeleteRequestAction,
                        style = MaterialTheme.typography.bodyLarge,
                        fontWeight = FontWeight.Bold,
                    )

                    // Three blank rows pad the end of the list below the delete action.
                    ListItemBlank()
                    ListItemBlank()
                    ListItemBlank()
                }
            }
        }
    }
}
