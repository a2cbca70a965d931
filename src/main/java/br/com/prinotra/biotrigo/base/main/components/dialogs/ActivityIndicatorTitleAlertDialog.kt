/*
 * Shows a modal dialog with a title and a spinning progress indicator but no buttons, so the
 * caller closes it by no longer composing it.
 */
package br.com.prinotra.biotrigo.base.main.components.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun ActivityIndicatorTitleAlertDialog(title: String, onDismissRequest: () -> Unit = {}) {
    // Empty button slots leave nothing to tap; back press or an outside tap only calls
    // onDismissRequest, which does nothing by default.
    AlertDialog(
        onDismissRequest = { onDismissRequest() },
        confirmButton = {},
        dismissButton = {},
        title = { Text(text = title) },
        // Body shows an indeterminate progress indicator while work is running
        text = { CircularProgressIndicator() },
        containerColor = MaterialTheme.colorScheme.primaryContainer
    )
}
