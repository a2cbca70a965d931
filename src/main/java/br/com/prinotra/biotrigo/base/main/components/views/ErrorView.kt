/*
 * Centres a half-transparent, semi-bold message under a list's header, in a box whose height is
 * capped by a value given in pixels.
 */
package br.com.prinotra.biotrigo.base.main.components.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import br.com.prinotra.biotrigo.ui.theme.P32
import br.com.prinotra.biotrigo.util.pxToDp

/**
 * A message (an error or an empty result) in the space left below a list's header, height in
 * pixels at most, so that a list item after it (the connection error dialog) is still composed.
 */
@Composable
fun ErrorView(message: String, paddingValues: PaddingValues, height: Int) {
    // The pixel height is converted by pxToDp before it becomes the cap. heightIn comes before
    // both paddings, so paddingValues and the P32 side padding fall inside the cap. A short
    // message makes the box only as tall as it needs to be.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = height.pxToDp().dp)
            .padding(paddingValues)
            .padding(horizontal = P32),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = message,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
