/*
 * Draws a single-line text field as a list row whose text is owned by the caller: the field shows
 * the value parameter, and edits, including clearing, are passed out through onValueChanged.
 * ListItemInput keeps focus in remembered state and uses it to choose between the ClearIconButton
 * and an optional trailing icon, and to widen the end padding. It also picks password masking, a
 * phone mask transformation or plain display, and places a divider after the row.
 */
package br.com.prinotra.biotrigo.base.main.list_items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import br.com.prinotra.biotrigo.ui.theme.P0
import br.com.prinotra.biotrigo.ui.theme.P2

/**
 * The caller must store the string it receives in onValueChanged and pass it back as value, since
 * the field never holds its own copy of the text. With isPhone set, phoneMask and maskChar control
 * both the display and how long the input may be. leadingIcon and trailingIcon are only drawn when
 * they are not null.
 */
@Composable
fun ListItemInput(
    value: String,
    label: String?,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    imeAction: ImeAction = ImeAction.Default,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.Words,
    keyboardType: KeyboardType = KeyboardType.Text,
    isPhone: Boolean = false,
    phoneMask: String = "(00) 00000 0000",
    maskChar: Char = '0',
    leadingIcon: ImageVector? = null,
    trailingIcon: ImageVector? = null,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    onValueChanged: (String) -> Unit,
    onClick: () -> Unit = {}
) {
    // Focus is remembered across recompositions because the trailing slot and the end padding are
    // recalculated from it on each pass.
    var hasFocus = remember { mutableStateOf(false) }
    // Setting this local to "" in the clear handler does not persist, because each recomposition
    // reassigns it from value. The field only appears empty once the caller hands back the empty
    // string.
    var text = value

    // The clickable modifier covers the whole column, so onClick is tied to the row's area and not
    // to text changes.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(P0)
            .clickable(onClick = onClick),
    ) {
        // Focus is read before the end padding is applied, so a focused field gets 10.dp of extra
        // end space next to the fixed P0 and P2 padding.
        TextField(
            modifier = Modifier
                .onFocusChanged { focusState ->
                    hasFocus.value = focusState.hasFocus
                }
                .padding(end = if (hasFocus.value) 10.dp else 0.dp)
                .fillMaxWidth()
                .padding(start = P0, top = P2, end = P0, bottom = P2),
            value = text,
            enabled = enabled,
            readOnly = readOnly,
            textStyle = MaterialTheme.typography.titleMedium,
            label = if (label == null) null else {
                {
                    Text(text = label)
                }
            },
            leadingIcon = if (leadingIcon == null) null else {
                { Icon(imageVector = leadingIcon, contentDescription = "") }
            },
            trailingIcon = {
                if (hasFocus.value && text.isNotEmpty())
                    ClearIconButton(onClick = {
                        text = ""
                        onValueChanged(text)
                    })
                else {
                    // When the clear button is not shown and no trailingIcon is given, the slot
                    // lambda still exists but draws nothing.
                    if (trailingIcon != null)
                        Icon(imageVector = trailingIcon, contentDescription = "")
                }
            },
            isError = false,
            visualTransformation =
            if (keyboardType == KeyboardType.Password)
                PasswordVisualTransformation()
            else {
                // This branch is reached only when keyboardType is not Password, so password
                // masking wins even when isPhone is true. With the default mask "(00) 00000 0000"
                // and maskChar '0' there are 11 placeholders, so onValueChange keeps at most the
                // first 11 characters.
                if (isPhone)
                    PhoneVisualTransformation(mask = phoneMask, maskChar = maskChar)
                else
                    VisualTransformation.None
            },
            keyboardOptions = KeyboardOptions(
                capitalization = capitalization,
                keyboardType = keyboardType,
                imeAction = imeAction
            ),

            keyboardActions = keyboardActions,
            onValueChange = { newValue ->
                // Phone input is limited to the number of placeholder characters in the mask
                if (isPhone)
                    onValueChanged(newValue.take(phoneMask.count { it == maskChar }))
                else
                    onValueChanged(newValue)
            },
            singleLine = true,
            colors = TextFieldDefaults.colors(
                focusedTextColor = Color.Black,
                disabledTextColor = Color.Black,
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                unfocusedTextColor = Color.Black,
                cursorColor = Color.Black,
                disabledLabelColor = Color.LightGray,
                unfocusedLabelColor = MaterialTheme.colorScheme.surfaceTint,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                disabledLeadingIconColor = Color.DarkGray,
                disabledTrailingIconColor = Color.DarkGray,
                disabledIndicatorColor = Color.Transparent
            )
        )
    }

    // The divider sits outside the Column, so it is emitted into the caller's layout as a sibling
    // of the row. It is inset by 16.dp on both sides and drawn in onSurface at 8% alpha.
    Divider(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
        color = MaterialTheme.colorScheme.onSurface.copy(0.08f)
    )
}

/**
 * Shows a clear icon tinted with the theme's onSurface color and no content description, and runs
 * onClick when it is tapped.
 */
@Composable
fun ClearIconButton(onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        content = {
            Icon(
                imageVector = Icons.Default.Clear,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurface
            )
        }
    )
}
