/*
 * Draws a full-width header row with a text label centred on the theme's inverseOnSurface
 * background, leaving a transparent gap above it.
 */
package br.com.prinotra.biotrigo.base.main.components.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun StickHeaderView(text: String) {
    Box(modifier = Modifier
        .fillMaxWidth()
        .defaultMinSize(minHeight = 50.dp)
        .padding(top = 14.dp)
        .background(MaterialTheme.colorScheme.inverseOnSurface)) {
        Text(text, modifier = Modifier.align(Alignment.Center))
    }
}
