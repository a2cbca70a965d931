/*
 * Draws a full-width blank row that spaces out list content.
 */
package br.com.prinotra.biotrigo.base.main.list_items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import br.com.prinotra.biotrigo.ui.theme.P64

/**
 * Empty row of min_spacer height; with material it takes the surface colour, else it is clear.
 */
@Composable
fun ListItemBlank(min_spacer: Dp = P64, material: Boolean = true) {
    // Width is filled before the background, so the colour covers the whole row; the height is
    // exact, P64 unless given.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(min_spacer)
            .background(if (material) MaterialTheme.colorScheme.surface else Color.Transparent)
    )
}
