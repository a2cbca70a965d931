/*
 * Renders a full-width, single-line tappable text item for lists, optionally followed by a thin
 * divider. A column wraps a padded row holding the text, and the whole column is the click target.
 * The ripple configuration comes from RippleThemeLightGray through a composition local whose scope
 * also covers the divider. Callers can change the color, style, alignment and weight of the text,
 * and the defaults come from the Material theme.
 */
package br.com.prinotra.biotrigo.base.main.list_items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import br.com.prinotra.biotrigo.ui.theme.P0
import br.com.prinotra.biotrigo.ui.theme.P16
import br.com.prinotra.biotrigo.ui.theme.custom.RippleThemeLightGray

@Composable
fun ListItemAction(
    title: String,
    color: Color = MaterialTheme.colorScheme.primary,
    onClick: () -> Unit = {},
    style: TextStyle = MaterialTheme.typography.titleLarge,
    textAlign: TextAlign = TextAlign.Center,
    fontWeight: FontWeight = FontWeight.SemiBold,
    showDivider: Boolean = true
) {
    // Every clickable inside this block uses this ripple configuration instead of the theme
    // default, so it sets this item's press feedback.
    CompositionLocalProvider(LocalRippleConfiguration provides RippleThemeLightGray) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(P0)
            .clickable { onClick() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(P16), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // With maxLines = 1, longer titles are cut off at one line instead of wrapping.
                // fillMaxWidth lets textAlign place the text across the whole row.
                Text(
                    title,
                    modifier = Modifier.fillMaxWidth(),
                    color = color,
                    fontWeight = fontWeight,
                    textAlign = textAlign,
                    maxLines = 1,
                    style = style
                )
            }
        }
        // The divider sits outside the clickable column, so tapping it does not call onClick. It
        // is inset by P16 on both sides and drawn in onSurface at 8% alpha.
        if(showDivider) {
            Divider(
                modifier = Modifier.padding(start = P16, end = P16),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f))
        }
    }
}
