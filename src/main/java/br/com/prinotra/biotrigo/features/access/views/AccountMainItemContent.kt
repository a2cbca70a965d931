/*
 * Renders one row of an account screen in a lazy list. Position 0 draws the account header bound
 * to items[0] plus a details section title. Every later position draws an input bound to
 * items[position], and each row writes edits straight back into its UserInput's value. Keyboard
 * actions either move on or finish on the last field, and the row at accountFields.size - 1 also
 * appends spacing and a logout action.
 */
package br.com.prinotra.biotrigo.features.access.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.LocationOn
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
import br.com.prinotra.biotrigo.ui.theme.p100

/**
 * Position must be a valid index into items, while accountFields only decides which position
 * counts as the last field.
 */
class AccountMainItemContent(
    private val items: List<UserInput>,
    private val accountFields: List<UserInput>,
    private val localFocusManager: FocusManager,
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        position: Int,
    ) {
        val inputItem = items[position]
        // With four accountFields, lastIndex is 3: rows 1 and 2 get ImeAction.Next, and row 3 gets
        // Done plus the logout block below it.
        val lastIndex = accountFields.size - 1

        when (val index = position) {
            0 -> {
                // The header shows and edits inputItem.value as its text (the name), so items[0]
                // must hold that value.
                ListHeaderAccount(
                    user = userVM.user,
                    onValueChanged = { inputItem.value = it },
                    value = inputItem.value,
                    isDisabled = false,
                )

                ListItemSection(
                    title = stringResource(R.string.account_details)
                        .uppercase()
                )
            }

            else -> {
                ListItemInput(
                    value = inputItem.value,
                    // The hint is shown only while the user has no value for the field
                    label = when {
                        // Only indices 1 to 3 can show a hint, each tied to a different user
                        // field; any later index gets no label.
                        index == 1 && userVM.user.city == null -> stringResource(inputItem.description)
                        index == 2 && userVM.user.email == null -> stringResource(inputItem.description)
                        index == 3 && userVM.user.cellphone == null -> stringResource(inputItem.description)
                        else -> null
                    },
                    keyboardActions = KeyboardActions(
                        onNext = remember(localFocusManager) { AccountMoveFocusDown(localFocusManager) },
                        onDone = remember(localFocusManager) { AccountClearFocusOnDone(localFocusManager) },
                    ),
                    imeAction = if (index == lastIndex) ImeAction.Done
                    else ImeAction.Next,
                    capitalization = KeyboardCapitalization.None,
                    keyboardType = KeyboardType.Text,
                    leadingIcon = when (index) {
                        1 -> Icons.Outlined.LocationOn
                        2 -> Icons.Outlined.Email
                        else -> Icons.Outlined.Phone
                    },
                    readOnly = index == 3 && userVM.user.cellphone != null,
                    onValueChanged = {
                        inputItem.value = it
                    },

                    )

                // Repeats the lastIndex comparison, so the logout block renders only under the
                // final field row.
                if (position == accountFields.size - 1) {

                    ListItemBlank()

                    ListItemAction(
                        title = stringResource(R.string.logout),
                        color = Color.Red,
                        style = MaterialTheme.typography.bodyLarge,
                        fontWeight = FontWeight.Bold,
                        onClick = AccountLogoutAction,
                    )

                    ListItemBlank(p100, false)
                }

            }
        }
    }
}
