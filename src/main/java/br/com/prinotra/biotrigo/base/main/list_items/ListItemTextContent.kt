/*
 * Lays out one content block. All image parts come first, as full-width clickable images; every
 * other part then goes into one annotated text with bold runs and tappable links.
 */
package br.com.prinotra.biotrigo.base.main.list_items

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import br.com.prinotra.biotrigo.base.main.models.TextContent
import br.com.prinotra.biotrigo.ui.theme.P16
import br.com.prinotra.biotrigo.ui.theme.P32
import br.com.prinotra.biotrigo.ui.theme.P8
import br.com.prinotra.biotrigo.util.openUrl
import coil.compose.AsyncImage

/**
 * One paragraph of rich content. Parts of type "image" show their content (a URL) as an image that
 * calls onClick; the other parts are joined into one text, "bold" parts in bold, and a part with a
 * url link makes its start..end characters (the whole part without them) a link opened with
 * context. The last item of a block gets a larger bottom padding.
 */
@Composable
fun ListItemTextContent(
    textContent: List<TextContent>,
    modifier: Modifier = Modifier,
    isLastItem: Boolean = false,
    context: Context? = null,
    onClick: () -> Unit = {}
) {
    // One link style, built from the current theme, serves every link in the paragraph.
    val linkStyle = TextLinkStyles(
        SpanStyle(color = MaterialTheme.colorScheme.primary, textDecoration = TextDecoration.Underline)
    )
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = P16, end = P16, top = P8, bottom = if (isLastItem) P32 else P8)
    ) {
        // Images keep their list order but always sit above the text, whatever their place among
        // the parts; each one runs the same onClick.
        textContent.filter { it.type == "image" }.forEach { image ->
            AsyncImage(
                model = image.content,
                contentDescription = image.notes,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onClick)
            )
        }
        // start records the paragraph's length before each part is appended, so a link's start and
        // end, which are given inside its part, become positions in the whole paragraph.
        val paragraph = buildAnnotatedString {
            textContent.filter { it.type != "image" }.forEach { item ->
                val start = length
                if (item.type == "bold") {
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(item.content) }
                } else {
                    append(item.content)
                }
                if (item.url.link.isNotEmpty()) {
                    // Example: after "Veja " (5 characters), a part "site aqui" with start 5 and
                    // end 9 links characters 10 to 14, which is "aqui". With both null, the link
                    // covers all of "site aqui", characters 5 to 14.
                    addLink(
                        LinkAnnotation.Clickable(item.url.link, linkStyle) {
                            // With no context the link is still styled, but a tap opens nothing.
                            context?.openUrl(item.url.link)
                        },
                        start + (item.url.start ?: 0),
                        start + (item.url.end ?: item.content.length)
                    )
                }
            }
        }
        // A block made only of images adds no empty Text after them.
        if (paragraph.isNotEmpty()) {
            Text(text = paragraph, style = MaterialTheme.typography.bodyLarge)
        }
    }
}
