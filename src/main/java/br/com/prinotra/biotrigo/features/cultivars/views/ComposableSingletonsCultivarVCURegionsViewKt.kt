package br.com.prinotra.biotrigo.features.cultivars.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import br.com.prinotra.biotrigo.base.main.list_items.ListItemBlank

// Shared composable lambdas used by the VCU regions screen
internal object ComposableSingletonsCultivarVCURegionsViewKt {
    /**
     * Blank list item for the VCU regions list. It has no arguments or state of its own.
     */
    internal val blankLambda: @Composable LazyItemScope.() -> Unit =
        {
            ListItemBlank()
        }
}
