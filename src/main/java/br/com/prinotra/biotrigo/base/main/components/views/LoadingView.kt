/*
 * Fills the area below a list header with a centred spinner in the theme's primary colour.
 */
package br.com.prinotra.biotrigo.base.main.components.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.prinotra.biotrigo.util.pxToDp

/**
 * A progress indicator centred in the space left below a list's header; height is that space in
 * pixels.
 */
@Composable
fun LoadingView(paddingValues: PaddingValues, height: Int) {
    // Unlike ErrorView's cap, this height is fixed: the box always takes the full pixel height,
    // converted by pxToDp, and paddingValues sits inside it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height.pxToDp().dp)
            .padding(paddingValues),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
    }
}
