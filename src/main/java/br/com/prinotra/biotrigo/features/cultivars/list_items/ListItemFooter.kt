/*
 * Puts a note at the end of a list with room beneath it.
 */
package br.com.prinotra.biotrigo.features.cultivars.list_items

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

import br.com.prinotra.biotrigo.ui.theme.P16
import br.com.prinotra.biotrigo.ui.theme.P32

/**
 * Closing note of a list, in small grey centred text.
 */
@Composable
fun ListItemFooter(note: String, modifier: Modifier = Modifier) {
    // The caller's modifier is applied first, so its own padding lands outside the fixed one.
    // fillMaxWidth is what lets the centring take effect, and the 32dp bottom gap is twice the
    // 16dp sides.
    Text(
        text = note,
        modifier = modifier
            .fillMaxWidth()
            .padding(start = P16, top = P16, end = P16, bottom = P32),
        color = Color.Gray,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodySmall
    )
}
