/*
 * Renders one tappable result row for the calculator, with a bold, centered number formatted by
 * setDescriptionNumberGeneral, then a unit text, then a thin divider underneath. A "kilogram of
 * seeds per" string resource is placed before the unit unless the suffix equals the
 * seeds-per-linear-meter string. That check resolves both resources through the imported context
 * on every composition. The provider swaps the ripple configuration, so the click feedback follows
 * RippleThemeLightGray.
 */
package br.com.prinotra.biotrigo.features.calculator.list_items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.core.content.ContextCompat
import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.features.posts.views.context
import br.com.prinotra.biotrigo.ui.theme.P0
import br.com.prinotra.biotrigo.ui.theme.P16
import br.com.prinotra.biotrigo.ui.theme.P64
import br.com.prinotra.biotrigo.ui.theme.custom.RippleThemeLightGray
import br.com.prinotra.biotrigo.util.setDescriptionNumberGeneral

/**
 * The number is formatted with an empty suffix so that the unit can be drawn separately in its own
 * styles. The default onClick is a no-op, so the row stays clickable but does nothing.
 */
@Composable
fun ListItemResult (
    value: Float,
    decimals: String,
    suffix: String,
    color: Color = MaterialTheme.colorScheme.onSurface,
    onClick: () -> Unit = {}
){

    val textBold = FontWeight.Bold
    val textRegular = FontWeight.Normal

    CompositionLocalProvider(
        value = LocalRippleConfiguration provides RippleThemeLightGray
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = P0)
                .clickable(onClick = onClick)
        ) {

            // The context must be non-null when this row composes, because the prefix check
            // dereferences it with !!. The prefix keeps a trailing space so it doesn't run into
            // the suffix text.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(all = P16),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The seed-count unit is shown without the "kilogram of seeds per" prefix
                val prefix = if(suffix != ContextCompat.getString(context!!, R.string.seeds_per_linear_meter)){
                    "${ContextCompat.getString(context!!, R.string.kilogram_of_seeds_per)} "
                } else {
                    ""
                }

                // The fixed P64 width means the unit text starts at the same horizontal offset
                // whatever the number's length.
                Text(
                    text = setDescriptionNumberGeneral(value,
                        decimals = decimals,
                        suffix = ""
                    ),
                    style = MaterialTheme.typography.titleLarge,
                    modifier = Modifier.width(P64),
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = textBold,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.width(P16))

                Text(
                    text = prefix,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = textRegular,
                )

                // The prefix is regular and the suffix bold, so only the unit part of the label
                // stands out.
                Text(
                    text = suffix,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = textBold,
                )
            }
        }

        // The divider sits outside the clickable Column, so tapping it triggers nothing. It is
        // inset P16 on each side.
        Divider(
            modifier = Modifier.padding(start = P16, end = P16),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f)
        )
    }
}
