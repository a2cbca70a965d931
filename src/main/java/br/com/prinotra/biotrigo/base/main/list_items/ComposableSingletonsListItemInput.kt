/*
 * Holds a single shared composable that draws a grey Clear icon at 55% opacity, so every caller
 * reuses one lambda instance.
 */
package br.com.prinotra.biotrigo.base.main.list_items

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object ComposableSingletonsListItemInput {
    val clearIcon: @Composable () -> Unit = { // read-only property
        Icon(
            imageVector = Icons.Filled.Clear,
            contentDescription = "Clear",
            tint = Color.Gray.copy(alpha = 0.55f)
        )
    }
}
