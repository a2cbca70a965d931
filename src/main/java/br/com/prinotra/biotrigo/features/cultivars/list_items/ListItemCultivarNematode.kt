/*
 * Shows one nematode reaction of a cultivar as a detail row.
 */
package br.com.prinotra.biotrigo.features.cultivars.list_items

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import br.com.prinotra.biotrigo.features.cultivars.models.Nematode

/**
 * Nematode row of the cultivar detail: the nematode's name, then the cultivar's reaction factor in
 * the accent colour, drawn as a detail line with a divider.
 */
@Composable
fun ListItemCultivarNematode(nematode: Nematode, accentColor: Color) {
    // The caller supplies the colour; the row always passes position 1 to ListItemCultivarDetail.
    ListItemCultivarDetail(item = nematode.name, description = nematode.factor, color = accentColor, position = 1)
}
