/*
 * Heads the disease detail with the name and, if known, the labelled causal agent.
 */
package br.com.prinotra.biotrigo.features.diseases.list_items

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.features.diseases.models.Disease
import br.com.prinotra.biotrigo.ui.theme.p16
import br.com.prinotra.biotrigo.ui.theme.p8

/**
 * Top of the disease detail: the disease's name, then its causal agent (the scientific name, in
 * italics) when it has one.
 */
@Composable
fun ListItemDiseaseDetailHeader(item: Disease, modifier: Modifier = Modifier) {
    // The caller's modifier comes first. The 8dp bottom padding is half the 16dp of the other
    // sides, keeping the header close to the content below.
    Column(modifier = modifier.fillMaxWidth().padding(start = p16, top = p16, end = p16, bottom = p8)) {
        Text(text = item.name, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
        // A null scientificName leaves out the spacer, label and name together; an empty one still
        // shows the label.
        item.scientificName?.let {
            Spacer(modifier = Modifier.height(p8))
            // The label text comes from resources, so it follows the locale.
            Text(text = stringResource(R.string.causal_agent), color = Color.Gray, style = MaterialTheme.typography.labelMedium)
            Text(text = it, fontStyle = FontStyle.Italic, style = MaterialTheme.typography.bodyLarge)
        }
    }
}
