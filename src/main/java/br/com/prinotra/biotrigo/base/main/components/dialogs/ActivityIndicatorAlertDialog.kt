/*
 * Shows a modal dialog with an indeterminate spinner beside a title, for use while some work runs.
 * It has no buttons, so the dialog goes away only when the caller stops composing it; onDismiss
 * just passes a back press or outside tap on to the caller.
 */
package br.com.prinotra.biotrigo.base.main.components.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.progressSemantics
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import br.com.prinotra.biotrigo.ui.theme.p0
import br.com.prinotra.biotrigo.ui.theme.p12
import br.com.prinotra.biotrigo.ui.theme.p16
import br.com.prinotra.biotrigo.ui.theme.p32

/**
 * The default onDismiss ignores dismiss requests, so a caller that passes none keeps the dialog up
 * until it removes it from composition.
 */
@Composable
fun ActivityIndicatorAlertDialog(
    title: String,
    onDismiss: () -> Unit = {},
) {
    // The empty confirmButton and dismissButton slots give the dialog no buttons. Inside the text
    // slot, the Column's offset moves the drawn content down by p12 without changing the size
    // measured for the dialog.
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {},
        dismissButton = {},
        text = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(p0)
                    .offset(x = p0, y = p12),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    modifier = Modifier.padding(16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // With no progress value the indicator spins without end, and
                    // progressSemantics() with no arguments marks it as indeterminate for
                    // accessibility services.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .progressSemantics()
                            .size(p32),
                    )
                    Spacer(
                        modifier = Modifier
                            .width(p16),
                    )
                    // The Box has the same p32 height as the indicator. The centered title
                    // therefore lines up with the spinner's middle, even though the Row aligns its
                    // children to the top.
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier.height(p32),
                    ) {
                        Text(
                            text = title,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.titleMedium,
                        )
                    }
                }
            }
        },
        containerColor = MaterialTheme.colorScheme.primaryContainer,
    )
}
