/*
 * Shows the selected calculator's title as a bold row in the theme's primary colour.
 */
package br.com.prinotra.biotrigo.features.calculator.list_items

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import br.com.prinotra.biotrigo.base.main.list_items.ListItemText
import br.com.prinotra.biotrigo.features.calculator.models.CalculatorCategory

/**
 * Row naming the calculator in use by its full title.
 */
@Composable
fun ListItemCalculatorCategory(calculatorCategory: CalculatorCategory) {
    // title is a string resource id, resolved here so the row follows the current locale.
    ListItemText(
        text = stringResource(calculatorCategory.title),
        color = MaterialTheme.colorScheme.primary,
        weight = FontWeight.Bold
    )
}
