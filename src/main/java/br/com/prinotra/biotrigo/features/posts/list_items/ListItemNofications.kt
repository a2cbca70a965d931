/*
 * Draws one post as a clickable notification row in Compose. The left side holds the title and the
 * formatted date, an optional cropped thumbnail sits on the right, and a thin divider runs below.
 * The whole item sits inside a ripple configuration provider, so click feedback uses
 * RippleThemeLightGray. The caller owns the selection state and passes in the selected id, which
 * only decides whether the divider is drawn.
 */
package br.com.prinotra.biotrigo.features.posts.list_items

import androidx.compose.foundation.clickable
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import br.com.prinotra.biotrigo.features.posts.models.Post
import br.com.prinotra.biotrigo.ui.theme.p12
import br.com.prinotra.biotrigo.ui.theme.p6
import br.com.prinotra.biotrigo.ui.theme.p8
import br.com.prinotra.biotrigo.ui.theme.custom.RippleThemeLightGray
import br.com.prinotra.biotrigo.util.dateFormat
import coil.compose.AsyncImage

@Composable
fun ListItemNotifications(
    post: Post = TODO(),
    selectedId: Int = -1,
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
) = CompositionLocalProvider(LocalRippleConfiguration provides RippleThemeLightGray) {
    // Clipping to a zero-radius shape keeps the ripple inside the item's rectangle. Placing
    // clickable on the outer Column makes the text row and the divider one tap target.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(0.dp))
            .clickable { onClick() }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {

            // weight(1f) gives the text all the width left after the 12dp spacer and the 80dp
            // image, so a long title wraps instead of pushing the image out of the row.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(0.dp, 0.dp, 0.dp, 0.dp)
                    .align(alignment = Alignment.CenterVertically),
                contentAlignment = Alignment.TopStart
            ) {
                Column {
                    Text(
                        modifier = Modifier,
                        text = post.title,
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.SemiBold
                    )

                    Spacer(
                        modifier = Modifier.height(height = p8)
                    )

                    // The date is held to a single line, while the title above has no line limit.
                    Text(
                        modifier = Modifier,
                        text = dateFormat(post.date),
                        style = MaterialTheme.typography.bodySmall,
                        maxLines = 1,
                        fontWeight = FontWeight.SemiBold,
                        color = MaterialTheme.colorScheme.primary
                    )



                }

            }

            Spacer(
                modifier = Modifier.width(p12)
            )

            // An empty image string skips the thumbnail, but the 12dp spacer before it is still
            // placed at the row's end.
            if (post.image.isNotEmpty())
                AsyncImage(
                    modifier = Modifier
                        .width(80.dp)
                        .height(70.dp)
                        .clip(RoundedCornerShape(p6))
                        .align(alignment = Alignment.CenterVertically),
                    model = post.image,
                    contentScale = ContentScale.Crop,
                    contentDescription = null
                )
        }

        // The divider is hidden only for the selected post; for example, with selectedId 5 the
        // post with id 5 shows no divider.
        if (post.id != selectedId)
            Divider(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f)
            )
    }
}
