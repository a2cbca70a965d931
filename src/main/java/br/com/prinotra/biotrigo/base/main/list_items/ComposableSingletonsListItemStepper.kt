/*
 * Keeps the minus and plus button labels as single shared lambdas that use the same semibold
 * titleMedium style, so both sides of a stepper look alike.
 */
package br.com.prinotra.biotrigo.base.main.list_items

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import br.com.prinotra.biotrigo.R

internal object ComposableSingletonsListItemStepper {
    /**
     * The RowScope receiver means this label can only be placed in a Row-scoped slot, such as a
     * button's content.
     */
    val minusLabel: @Composable RowScope.() -> Unit = { // read-only property
        Text(
            text = stringResource(id = R.string.minus),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium
        )
    }
    val plusLabel: @Composable RowScope.() -> Unit = { // read-only property
        Text(
            text = stringResource(id = R.string.plus),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium
        )
    }
}
