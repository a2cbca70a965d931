/*
 * Builds the three fixed parts of a post detail screen from one Post: the header text, the cover
 * image and the source line. Each takes the whole width with 16dp sides and 8dp above and below,
 * so the parts line up when stacked.
 */
package br.com.prinotra.biotrigo.features.posts.list_items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.features.posts.models.Post
import br.com.prinotra.biotrigo.ui.theme.p6
import br.com.prinotra.biotrigo.ui.theme.p8
import br.com.prinotra.biotrigo.ui.theme.p16
import br.com.prinotra.biotrigo.util.dateFormatLong

import coil.compose.AsyncImage

/**
 * Head of the post detail: title, subtitle (left out when empty) and the long date.
 */
@Composable
fun ListItemPostDetailHeader(post: Post, modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth().padding(horizontal = p16, vertical = p8)) {
        Text(text = post.title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
        // An empty subtitle drops its spacer too, so the date sits 8dp below the title instead of
        // 16dp.
        if (post.subtitle.isNotEmpty()) {
            Spacer(modifier = Modifier.height(p8))
            Text(text = post.subtitle, style = MaterialTheme.typography.titleMedium)
        }
        Spacer(modifier = Modifier.height(p8))
        // The date is always shown, formatted by dateFormatLong, in the primary colour that sets
        // it apart from the title.
        Text(
            text = dateFormatLong(post.date),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * The post's cover image at full width with its caption below; a tap calls onClick.
 */
@Composable
fun ListItemPostDetailImage(post: Post, onClick: () -> Unit = {}) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = p16, vertical = p8)) {
        // FillWidth scales the image to the full width and lets its height follow the aspect
        // ratio, so nothing is cropped. clip before clickable keeps the ripple inside the corners.
        AsyncImage(
            model = post.image,
            contentDescription = post.imageCaption,
            contentScale = ContentScale.FillWidth,
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(p6)).clickable { onClick() }
        )
        // Without a caption, neither the text nor its 8dp gap is drawn.
        if (post.imageCaption.isNotEmpty()) {
            Text(
                text = post.imageCaption,
                modifier = Modifier.padding(top = p8),
                color = Color.Gray,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Footer of the post detail naming the source of the post.
 */
@Composable
fun ListItemPostDetailSource(post: Post, modifier: Modifier = Modifier) {
    // Assembled from two resources and the source: labels "Source" and ":" with source X read
    // "Source: X". An empty source still shows the label.
    Text(
        text = stringResource(R.string.source) + stringResource(R.string.colon) + " " + post.source,
        modifier = modifier.fillMaxWidth().padding(horizontal = p16, vertical = p8),
        color = Color.Gray,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.bodySmall
    )
}
