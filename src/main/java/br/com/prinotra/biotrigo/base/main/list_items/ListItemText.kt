/*
 * Renders a full-width text row at least minHeight tall, padded and centred vertically, optionally
 * followed by an inset faint divider. Text containing "[" is split on the bracket characters so
 * the bracketed part shows in bold between normal-weight parts. Other text is drawn with the
 * caller's colour, weight and alignment.
 */
package br.com.prinotra.biotrigo.base.main.list_items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

import br.com.prinotra.biotrigo.ui.theme.P16
import br.com.prinotra.biotrigo.ui.theme.P48
import br.com.prinotra.biotrigo.ui.theme.P8

@Composable
fun ListItemText(
    text: String,
    color: Color = Color.Black,
    textAlign: TextAlign = TextAlign.Start,
    style: TextStyle = MaterialTheme.typography.titleSmall,
    weight: FontWeight = FontWeight.SemiBold,
    minHeight: Dp = P48,
    divider: Boolean = true,
) {
    // The Column holds only the text; the divider is emitted after it as a sibling, so it lands in
    // whatever layout the caller puts this item in.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = minHeight)
            .padding(
                start = P16,
                top = P8,
                end = P16,
                bottom = P8,
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // The part enclosed in [ ] is shown in bold
        if (text.contains("[")) {
            // Splitting on both brackets turns "Total [5] kg" into ["Total ", "5", " kg"]; only
            // the first three pieces are appended, so anything after a second bracket pair is not
            // shown.
            val value = text.split("[", "]")
            val annotatedString = buildAnnotatedString {
                append(
                    AnnotatedString(
                        value[0],
                        SpanStyle(
                            fontWeight = FontWeight.Normal,
                        )
                    )
                )
                // "Total [5" splits to ["Total ", "5"], so these size checks keep short splits
                // from indexing past the end.
                if (value.size > 1) {
                    append(
                        AnnotatedString(
                            value[1],
                            SpanStyle(
                                fontWeight = FontWeight.Bold,
                            )
                        )
                    )
                }
                if (value.size > 2) {
                    append(
                        AnnotatedString(
                            value[2],
                            SpanStyle(
                                fontWeight = FontWeight.Normal,
                            )
                        )
                    )
                }
            }
            // Only style is passed here, so color, weight and textAlign affect only the plain-text
            // branch.
            Text(
                text = annotatedString,
                style = style,
            )
        } else {
            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth(),
                color = color,
                fontWeight = weight,
                textAlign = textAlign,
                style = style,
            )
        }
    }
    // The divider uses the same P16 side insets as the text, in onSurface at 8% alpha.
    if (divider) {
        Divider(
            modifier = Modifier.padding(start = P16, end = P16),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f),
        )
    }
}
