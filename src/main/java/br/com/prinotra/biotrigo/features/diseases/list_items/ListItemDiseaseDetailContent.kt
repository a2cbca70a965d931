/*
 * Splits one section's parts by type into header rows and rich text.
 */
package br.com.prinotra.biotrigo.features.diseases.list_items

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import br.com.prinotra.biotrigo.base.main.list_items.ListItemSection
import br.com.prinotra.biotrigo.base.main.list_items.ListItemTextContent
import br.com.prinotra.biotrigo.base.main.models.TextContent

/**
 * One section of the disease detail: its "title" parts as the section header, the other parts as
 * rich text.
 */
@Composable
fun ListItemDiseaseDetailContent(item: List<TextContent>, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        // Every title part becomes its own header. All of them are drawn above the text, even when
        // titles sit between other parts.
        item.filter { it.type == "title" }.forEach { ListItemSection(title = it.content.uppercase()) }
        // The rest keep their relative order and go to ListItemTextContent in one call.
        ListItemTextContent(textContent = item.filter { it.type != "title" }, context = LocalContext.current)
    }
}
