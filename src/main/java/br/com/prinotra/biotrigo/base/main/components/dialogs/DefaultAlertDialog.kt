/*
 * Shows a Material 3 alert dialog with a bold title, an optional message and optional confirm and
 * dismiss buttons. Each button and the message appear only when their text is non-null. The type
 * value picks the confirm button's styling. Tapping outside the dialog calls the same handler as
 * the dismiss button.
 */
package br.com.prinotra.biotrigo.base.main.components.dialogs

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import br.com.prinotra.biotrigo.ui.theme.p1

/**
 * Only type 0 or 1 draws a confirm button, so any other value leaves the confirm slot empty even
 * when confirmText is given.
 */
@Composable
fun DefaultAlertDialog(
    type: Int = 0, // 0 -> default dialog, 1 -> warning dialog
    title: String,
    message: String? = null,
    confirmText: String? = null,
    onConfirm: () -> Unit = {},
    dismissText: String? = null,
    onDismiss: () -> Unit = {}
){
    // onDismissRequest reuses onDismiss, so an outside tap or back press behaves like pressing the
    // dismiss button.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            confirmText?.let {
                // Type 0 gives an outlined button bordered in the theme's primary color.
                if(type == 0)
                    OutlinedButton(
                        onClick = onConfirm,
                        border = BorderStroke(p1, color = MaterialTheme.colorScheme.primary)
                    ) {
                        Text(text = confirmText)
                    }

                // Type 1 marks a warning with a red border and red text.
                if(type == 1)
                    OutlinedButton(
                        onClick = onConfirm,
                        border = BorderStroke(p1, color = Color.Red)
                    ) {
                        Text(text = confirmText, color = Color.Red)
                    }
            }
        },
        dismissButton = {
            dismissText?.let {
                // The dismiss button is filled with primary at 75% alpha, under a fully opaque
                // primary border, which sets it apart from the confirm button.
                Button(
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.75f)
                    ),
                    onClick = onDismiss,
                    border = BorderStroke(p1, color = MaterialTheme.colorScheme.primary)
                ) {
                    Text(text = dismissText)
                }
            }
        },
        title = {
            Text(
                text = title,
                style = MaterialTheme.typography.labelLarge,
                fontWeight = FontWeight.Bold
            )
        },
        text = {
            message?.let {
                // When message is null the body slot stays empty; otherwise the text is dark gray
                // at 80% alpha.
                Text(
                    text = message,
                    style = MaterialTheme.typography.bodyLarge,
                    fontWeight = FontWeight.Medium,
                    color = Color.DarkGray.copy(alpha = 0.8f)
                )
            }
        },
        containerColor = MaterialTheme.colorScheme.primaryContainer
    )
}
