/*
 * Renders a tappable list row with a leading icon and text, and optionally a faint divider beneath
 * it. Callers can override colours, text styling, minimum height and the click action through
 * parameters with defaults.
 */
package br.com.prinotra.biotrigo.base.main.list_items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.ui.theme.p12
import br.com.prinotra.biotrigo.ui.theme.p16
import br.com.prinotra.biotrigo.ui.theme.p48
import br.com.prinotra.biotrigo.ui.theme.p8

/**
 * The defaults for contentDescription and style call stringResource and MaterialTheme, so they are
 * evaluated in the caller's composition each time they are omitted.
 */
@Composable
fun ListItemTextIcon(
    text: String,
    icon: ImageVector,
    contentDescription: String = stringResource(R.string.blank_text),
    iconColor: Color = Color.Black,
    textColor: Color = Color.Black,
    textAlign: TextAlign = TextAlign.Start,
    style: TextStyle = MaterialTheme.typography.bodyMedium,
    fontWeight: FontWeight = FontWeight.Normal,
    minHeight: Dp = p48,
    showDivider: Boolean = true,
    onClick: () -> Unit = {}
) {
    // clickable comes before padding, so the whole row, padding included, takes taps and shows the
    // ripple; heightIn sets only a floor, and taller text grows the row.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(minHeight)
            .clickable(onClick = { onClick.invoke() })
            .padding(
                start = p16,
                top = p8,
                end = p16,
                bottom = p8
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Because the Text fills the remaining width, SpaceBetween leaves no free space, and
        // textAlign positions the text within that width; Top alignment keeps the icon level with
        // the first line when the text wraps.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                imageVector = icon,
                contentDescription = contentDescription,
                tint = iconColor
            )
            Spacer(modifier = Modifier.width(p12))

            Text(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                color = textColor,
                fontWeight = fontWeight,
                textAlign = textAlign,
                style = style
            )
        }
    }
    // The Divider is emitted after the Column rather than inside it, so where it lands depends on
    // the caller's parent layout; its 16dp inset matches the row's horizontal padding.
    if (showDivider) {
        Divider(
            modifier = Modifier.padding(
                start = p16,
                end = p16,
            ),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f)
        )
    }
}
