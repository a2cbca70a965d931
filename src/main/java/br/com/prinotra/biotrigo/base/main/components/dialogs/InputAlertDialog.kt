/*
 * Shows a Material 3 alert dialog that asks for one line of text, with an optional message, an
 * optional label and up to two buttons. The text is hoisted: the field displays the value the
 * caller passes in and reports every edit through onValueChanged, including a clear from the
 * trailing icon. The caller must store the new text and recompose the dialog with it. A remembered
 * focus flag controls the clear icon and the extra end padding, and a launched effect focuses the
 * field when it first composes.
 */
package br.com.prinotra.biotrigo.base.main.components.dialogs

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import br.com.prinotra.biotrigo.base.main.list_items.ClearIconButton
import br.com.prinotra.biotrigo.ui.theme.P0
import br.com.prinotra.biotrigo.ui.theme.P1
import br.com.prinotra.biotrigo.ui.theme.P2

/**
 * Each button appears only when its text is non-null. keyboardType also chooses the masking:
 * Password hides the characters, and any other type, Email by default, shows them. For example,
 * with value "ab", typing "c" calls onValueChanged("abc"), but the field keeps showing "ab" until
 * the caller passes "abc" back.
 */
@Composable
fun InputAlertDialog(
    title: String,
    message: String? = null,
    dismissText: String? = null,
    onDismissClick: () -> Unit = {},
    confirmText: String? = null,
    onConfirmClick: () -> Unit = {},
    value: String = "",
    label: String? = "",
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    imeAction: ImeAction = ImeAction.Done,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    keyboardType: KeyboardType = KeyboardType.Email,
    onValueChanged: (String) -> Unit,
) {
    // Attached to the text field through its modifier, and asked for focus by the launched effect
    // at the end of the dialog body.
    val focusRequester = FocusRequester()
    // Remembered so the flag survives recomposition. It is true while the text field holds focus,
    // and it gates both the clear icon and the 10 dp end padding.
    val focusState = remember { mutableStateOf(false) }
    // Local copy of the value, cleared by the trailing icon before notifying the caller
    var textValue = value

    // Tapping outside the dialog or pressing back calls onDismissClick, the same callback as the
    // outlined button, so the caller receives both as one dismissal.
    AlertDialog(
        onDismissRequest = { onDismissClick() },
        confirmButton = {
            if (dismissText != null) {
                // Rendered only when dismissText is non-null. If both texts are null the dialog
                // has no buttons, and it closes only through onDismissRequest.
                OutlinedButton(
                    border = BorderStroke(P1, MaterialTheme.colorScheme.primary),
                    onClick = { onDismissClick() }
                ) {
                    Text(text = dismissText)
                }
            }
        },
        dismissButton = {
            if (confirmText != null) {
                // Clicking calls onConfirmClick with no argument, so the caller must read the
                // entered text from its own hoisted state.
                Button(
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.75f)),
                    border = BorderStroke(P1, MaterialTheme.colorScheme.primary),
                    onClick = { onConfirmClick() }
                ) {
                    Text(text = confirmText)
                }
            }
        },
        title = {
            Text(
                text = title,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelLarge
            )
        },
        text = {
            Column(
                verticalArrangement = Arrangement.Center
            ) {
                // A null message leaves only the text field in the column.
                if (message != null) {
                    Text(
                        text = message,
                        color = Color.DarkGray.copy(alpha = 0.8f),
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }

                // The focused-only 10 dp end padding comes before fillMaxWidth, so the field
                // narrows by 10 dp while it has focus. The P0/P2 padding is then applied inside
                // that width.
                OutlinedTextField(
                    modifier = Modifier
                        .onFocusChanged {
                            // Writing this state recomposes the field, which shows or hides the
                            // clear icon and adds or removes the end padding.
                            focusState.value = it.hasFocus
                        }
                        .padding(end = if (focusState.value) 10.dp else 0.dp)
                        .fillMaxWidth()
                        .padding(
                            start = P0,
                            top = P2,
                            end = P0,
                            bottom = P2)
                        .focusRequester(focusRequester = focusRequester),
                    value = textValue,
                    onValueChange = {
                        onValueChanged(it)
                    },
                    textStyle = MaterialTheme.typography.titleMedium,
                    label = {
                        if (label != null) {
                            // With the default empty string, the slot still renders an empty Text.
                            // A null label leaves the slot empty.
                            Text(text = label)
                        }
                    },
                    trailingIcon = {
                        if (focusState.value && textValue.isNotEmpty()) {
                            // Shown only while the field is focused and textValue is non-empty.
                            // For example, a focused field holding "abc" shows it, and an
                            // unfocused or empty field hides it.
                            ClearIconButton {
                                textValue = ""
                                // Clearing the local copy alone would not last, because textValue
                                // is reset to value on the next recomposition. Passing "" here
                                // lets the caller store it, so the field stays empty.
                                onValueChanged(textValue)
                            }
                        }
                    },
                    visualTransformation =
                    if (keyboardType == KeyboardType.Password) PasswordVisualTransformation()
                    else VisualTransformation.None,
                    keyboardOptions = KeyboardOptions(
                        capitalization = capitalization,
                        keyboardType = keyboardType,
                        imeAction = imeAction),
                    keyboardActions = keyboardActions,
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = Color.Black,
                        unfocusedTextColor = Color.Black,
                        disabledTextColor = Color.LightGray,
                        focusedContainerColor =  Color.Transparent,
                        unfocusedContainerColor =  Color.Transparent,
                        disabledContainerColor = Color.Transparent,
                        errorContainerColor = Color.Transparent,
                        cursorColor = Color.Black,
                        focusedIndicatorColor =  MaterialTheme.colorScheme.primary,
                        unfocusedIndicatorColor =  MaterialTheme.colorScheme.primary,
                        disabledLabelColor = Color.LightGray,
                        unfocusedLabelColor =  MaterialTheme.colorScheme.surfaceTint,
                    )
                )
                // The Unit key runs this once when the field enters the dialog's composition, so
                // the keyboard opens on it without a tap (the dialog composes after this function).
                LaunchedEffect(Unit) {
                    focusRequester.requestFocus()
                }
            }
        },
        containerColor = MaterialTheme.colorScheme.primaryContainer,
    )
}
