/*
 * Draws a one-line outlined search field with a search icon and a placeholder. The caller controls
 * it: the field shows searchText and only reports edits through onChangeText.
 */
package br.com.prinotra.biotrigo.base.main.components.controls

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.ui.theme.P16
import br.com.prinotra.biotrigo.ui.theme.P8

/**
 * Search field for the top of a list: the typed text goes to onChangeText, and the clear button,
 * shown while there is text, calls onClearText.
 */
@Composable
fun CustomSearchBar(
    searchText: String,
    modifier: Modifier = Modifier,
    onChangeText: (String) -> Unit,
    onClearText: () -> Unit,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // The caller's modifier comes first, so full width and the P16/P8 padding are added after
    // whatever it sets. Unless the value from onChangeText is fed back into searchText, typed text
    // never appears.
    OutlinedTextField(
        value = searchText,
        onValueChange = onChangeText,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = P16, vertical = P8),
        placeholder = { Text(stringResource(R.string.search)) },
        leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
        trailingIcon = {
            if (searchText.isNotEmpty()) {
                // onClearText must empty searchText for the button to go away, because the
                // button's visibility follows searchText alone.
                IconButton(onClick = onClearText) {
                    Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.close))
                }
            }
        },
        singleLine = true,
        textStyle = MaterialTheme.typography.bodyLarge,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = keyboardActions
    )
}
