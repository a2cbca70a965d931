/*
 * Draws one selectable option in a list: a clickable full-width column holding a row with wrapped
 * text and an optional check mark, followed by an inset divider. Taps anywhere in the column go to
 * onClick, and its ripple uses RippleThemeLightGray supplied through LocalRippleConfiguration.
 * Whether the option looks chosen is worked out here from id against selectedId or title against
 * code, and the caller supplies all of these values.
 */
package br.com.prinotra.biotrigo.base.main.list_items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.ui.theme.p0
import br.com.prinotra.biotrigo.ui.theme.p16
import br.com.prinotra.biotrigo.ui.theme.custom.RippleThemeLightGray

/**
 * The visible label is text, while title is used only for comparison with code. With the defaults
 * id -2 and selectedId -1, a row is highlighted only when its title equals "-2".
 */
@Composable
fun ListItemSelectableAction(
    title: String,
    onClick: () -> Unit = {},
    id: Int = -2,
    code: String = "-2",
    selectedId: Int? = -1,
    text: String = "-1",
    selected: Boolean = false,
    textStyle: TextStyle = MaterialTheme.typography.titleLarge,
    textAlign: TextAlign = TextAlign.Center,
    fontWeight: FontWeight = FontWeight.SemiBold,
) {
    // The provider wraps the clickable column, so the ripple configuration is in scope when
    // clickable reads it.
    CompositionLocalProvider(
        LocalRippleConfiguration provides RippleThemeLightGray
    ) {
        // The click area is the whole column, so taps on the divider strip also call onClick.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(p0)
                .clickable { onClick() }
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(p16),
                verticalAlignment = Alignment.Top
            ) {
                // Because of weight(1f), the text box takes all the width the icon leaves, which
                // pushes the check mark to the end. CenterVertically overrides the Row's Top
                // alignment for this child.
                Box(
                    modifier = Modifier
                        .weight(1f, fill = true)
                        .fillMaxWidth()
                        .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                        .align(alignment = Alignment.CenterVertically)
                ) {
                    // Text longer than three lines is cut off.
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = text,
                        // Highlighted when the option matches the selected id or its title matches the code
                        color = if (id == selectedId || title == code) MaterialTheme.colorScheme.primary
                        else Color.Black,
                        fontWeight = fontWeight,
                        textAlign = textAlign,
                        maxLines = 3,
                        style = textStyle,
                    )
                }
                // A null selectedId hides the icon even when selected is true.
                if (selected && selectedId != null) {
                    Box(
                        modifier = Modifier
                            .align(alignment = Alignment.CenterVertically)
                    ) {
                        // The icon is drawn on every row that passes the check above. Rows that
                        // don't match get a transparent tint, so the icon is invisible there but
                        // still takes up its space.
                        Icon(
                            imageVector = Icons.Filled.Check,
                            contentDescription = stringResource(id = R.string.selected),
                            tint = if (id == selectedId || title == code) MaterialTheme.colorScheme.primary else Color.Transparent
                        )
                    }
                }

            }

            // The divider is inset by p16 on both sides and drawn in onSurface at 8% opacity.
            Divider(
                modifier = Modifier
                    .padding(
                        start = p16,
                        end = p16,
                    ),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f),
            )
        }
    }
}
