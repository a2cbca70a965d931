/*
 * Draws one detail row for a cultivar screen: a label and a value joined into a single styled
 * text, centred in a padded row, with an optional thin divider underneath. The caller picks the
 * value colour, the text style, and whether the divider appears through `position`. Everything
 * runs inside a provider that sets the ripple configuration to `RippleThemeLightGray` for this
 * subtree.
 */
package br.com.prinotra.biotrigo.features.cultivars.list_items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.ui.theme.p12
import br.com.prinotra.biotrigo.ui.theme.p16
import br.com.prinotra.biotrigo.ui.theme.p24
import br.com.prinotra.biotrigo.ui.theme.p32
import br.com.prinotra.biotrigo.ui.theme.custom.RippleThemeLightGray

@Composable
fun ListItemCultivarDetail(
    item: String,
    description: String,
    color: Color = MaterialTheme.colorScheme.primary,
    position: Int = -1,
    style: TextStyle = MaterialTheme.typography.bodyMedium,
    modifier: Modifier = Modifier
) {
    // Only composables inside this block read `RippleThemeLightGray` from
    // `LocalRippleConfiguration`. The caller's surroundings keep their own ripple configuration.
    CompositionLocalProvider(LocalRippleConfiguration provides RippleThemeLightGray) {
        // The caller's modifier goes first, then a clip with a zero-radius shape. The content is
        // clipped to plain rectangular bounds.
        Column(
            modifier = modifier
                .clip(RoundedCornerShape(0.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The row fills the width and keeps at least `p24` of height even when the text is
            // short. The padding is uneven: `p16` above and `p12` below.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = p32, top = p16, end = p32, bottom = p12)
                    .heightIn(min = p24),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                // Label in normal weight, value in bold with the given color
                val htmlString = buildAnnotatedString {
                    // The label is followed by the colon and space string resources, all in normal
                    // weight. For example, item "Ciclo" and description "Precoce" become the
                    // label, separator, then the bold value. The string is not remembered, so it
                    // is rebuilt on every recomposition.
                    append(
                        AnnotatedString(
                            text = item +
                                stringResource(id = R.string.colon) +
                                stringResource(id = R.string.space_text),
                            spanStyle = SpanStyle(
                                fontWeight = FontWeight.Normal,
                            )
                        )
                    )
                    description?.let {
                        append(
                            AnnotatedString(
                                text = description,
                                spanStyle = SpanStyle(
                                    color = color,
                                    fontWeight = FontWeight.Bold,
                                )
                            )
                        )
                    }
                }
                // Long text wraps and is centred. Anything beyond three lines is cut off by the
                // default clip overflow.
                Text(
                    text = htmlString,
                    style = style,
                    textAlign = TextAlign.Center,
                    maxLines = 3,
                )
            }
            // The divider appears only when `position` is exactly 1. The default −1, and values
            // such as 0 or 2, show no divider.
            if (position == 1) {
                // The divider is inset 16dp on each side and uses `onSurface` at 8% alpha, so it
                // follows the theme's light or dark surface colour.
                Divider(
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            end = 16.dp
                        ),
                    color = MaterialTheme.colorScheme
                        .onSurface
                        .copy(alpha = 0.08f)
                )
            }
        }
    }
}
