/*
 * Renders a post as a clickable list row in Jetpack Compose, plus two helpers that display HTML
 * strings. ListItemPost lays out the title and the formatted date beside an optional cropped
 * thumbnail, and leaves out the bottom divider for the row whose id matches selectedId. HtmlText
 * hosts a platform TextView that shows the parsed HTML with its formatting spans. HText parses the
 * HTML and shows only its plain text in a Compose Text.
 */
package br.com.prinotra.biotrigo.features.posts.list_items

import android.os.Build
import android.text.Html
import android.widget.TextView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import br.com.prinotra.biotrigo.features.posts.models.Post
import br.com.prinotra.biotrigo.ui.theme.P12
import br.com.prinotra.biotrigo.ui.theme.P6
import br.com.prinotra.biotrigo.ui.theme.P8
import br.com.prinotra.biotrigo.ui.theme.custom.RippleThemeLightGray
import br.com.prinotra.biotrigo.util.dateFormat
import coil.compose.AsyncImage

@Composable
fun ListItemPost(post: Post = TODO(), selectedId: Int = -1, onClick: () -> Unit = {}, modifier: Modifier = Modifier) {
    // The clickable below reads LocalRippleConfiguration from this scope, so the ripple
    // configuration provided here sets its press feedback.
    CompositionLocalProvider(LocalRippleConfiguration provides RippleThemeLightGray) {
        Column(
            modifier = modifier
                .clip(RoundedCornerShape(0.dp))
                .clickable { onClick() }
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) gives the text all the width left after the spacer and, when present,
                // the 80 dp image. CenterVertically overrides the Row's Top alignment for this
                // child.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                        .align(Alignment.CenterVertically)
                ) {
                    Column {
                        Text(
                            text = post.title,
                            modifier = Modifier,
                            style = MaterialTheme.typography.titleMedium,
                            fontWeight = FontWeight.SemiBold,
                        )
                        Spacer(modifier = Modifier.height(P8))

                        Text(
                            text = dateFormat(post.date),
                            modifier = Modifier,
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.bodySmall,
                            fontWeight = FontWeight.SemiBold,
                            maxLines = 1,
                        )
                    }
                }

                Spacer(modifier = Modifier.width(P12))

                // An empty image string skips the thumbnail, so the text column then spans the row
                // except for the spacer.
                if (post.image.isNotEmpty()) {
                    AsyncImage(
                        model = post.image,
                        contentDescription = null,
                        modifier = Modifier
                            .width(80.dp)
                            .height(70.dp)
                            .clip(shape = RoundedCornerShape(P6))
                            .align(Alignment.CenterVertically),
                        contentScale = ContentScale.Crop,
                    )
                }
            }

            // The divider appears under every row except the one whose id equals selectedId. With
            // the default of -1, each row gets a divider unless a post's id is -1.
            if(post.id != selectedId) {
                Divider(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f)
                )
            }
        }
    }
}

@Composable
fun HtmlText(html: String, modifier: Modifier = Modifier) {
    // remember(html) keeps the same update lambda until html changes, and a new html yields a new
    // lambda that sets the TextView's text again.
    val update: (TextView) -> Unit = remember(html) {
        { it.setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH)) }
    }
    // The factory creates the TextView when this composable enters composition, and update fills
    // in its text.
    AndroidView(factory = { context -> TextView(context) }, modifier = modifier, update = update)
}

@Composable
fun HText(
    description: String,
    modifier: Modifier = Modifier
) {

    // Html.fromHtml with a flags argument exists only from API 24 (N), so older devices take the
    // HtmlCompat branch in the same legacy mode.
    val annotatedText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(
            description,
            Html.FROM_HTML_MODE_LEGACY
        )
    } else {
        val sourceString =
            HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY)
        sourceString
    }

    val interactionSource = remember { MutableInteractionSource() }

    Text(
        text = annotatedText.toString(),
        modifier = Modifier,
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.SemiBold,
        overflow = TextOverflow.Ellipsis,
        maxLines = Int.MAX_VALUE,
    )
}
