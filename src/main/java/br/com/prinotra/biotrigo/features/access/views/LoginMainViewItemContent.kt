/*
 * Draws one row of the login list for a given index. Before the first row it adds a section
 * header. Each row gets a text input for its item. After the last login field it adds
 * forgot-password and create-account actions. The class keeps the lists and handlers once and is
 * called for each index from a lazy list scope. Callbacks are wrapped in remember, keyed on their
 * inputs, so recomposition reuses the same action objects. The last field's Done key signs in, and
 * the fields before it move focus down.
 */
package br.com.prinotra.biotrigo.features.access.views

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.base.main.list_items.ListItemAction
import br.com.prinotra.biotrigo.base.main.list_items.ListItemBlank
import br.com.prinotra.biotrigo.base.main.list_items.ListItemInput
import br.com.prinotra.biotrigo.base.main.list_items.ListItemSection
import br.com.prinotra.biotrigo.features.access.models.UserInput
import br.com.prinotra.biotrigo.features.access.navigation.LoginViewActions
import java.util.Locale

internal class LoginMainViewItemContent(
    private val items: List<UserInput>,
    private val loginFields: List<UserInput>,
    private val focusManager: FocusManager,
    private val loginViewActions: LoginViewActions,
    private val context: Context,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The input reads items, but the Done action and the account links are placed by the size
        // of loginFields, so both lists are indexed by the same position; with two login fields,
        // index 1 gets Done and the links.
        val item = items[index]

        // Show header for Login
        val lastFieldIndex = loginFields.size - 1
        if (index == 0) {
            ListItemSection(
                title = stringResource(id = R.string.access).uppercase(Locale.ROOT),
            )
        }

        val imeAction = if (index == lastFieldIndex) {
            ImeAction.Done
        } else {
            ImeAction.Next
        }
        // Both actions are always built, but only the one matching imeAction can fire: Done on the
        // last field and Next on the others.
        val keyboardActions = KeyboardActions(
            onDone = remember(focusManager, loginViewActions, context, loginFields) {
                SignInKeyboardAction(
                    focusManager,
                    loginViewActions,
                    context,
                    loginFields
                )
            },
            onNext = remember(focusManager) { FocusDownKeyAction(focusManager) },
        )

        // Index 0 gets an email keyboard and every later field gets a password keyboard; the
        // change listener is remembered with item as its key.
        ListItemInput(
            item.value,
            stringResource(item.description),
            keyboardActions,
            imeAction = imeAction,
            capitalization = KeyboardCapitalization.None,
            keyboardType = if (index == 0) KeyboardType.Email else KeyboardType.Password,
            onValueChanged = remember(item) { UserInputChangeListener(item) },
        )

        // Account actions below the last field
        if (index == loginFields.size - 1) {
            ListItemBlank()

            ListItemAction(
                title = stringResource(id = R.string.forgot_password_title_action),
                color = Color.DarkGray,
                onClick = remember(loginViewActions, context) {
                    ForgotPasswordClickAction(loginViewActions, context)
                },
                style = MaterialTheme.typography.titleSmall,
            )

            ListItemAction(
                title = stringResource(id = R.string.create_account_title_action),
                color = Color.DarkGray,
                onClick = remember(loginViewActions, context) {
                    CreateAccountClickAction(loginViewActions, context)
                },
                style = MaterialTheme.typography.titleSmall,
            )

            ListItemBlank()
        }
    }
}
