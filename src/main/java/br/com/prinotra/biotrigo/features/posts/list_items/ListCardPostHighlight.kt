/*
 * Draws a tappable highlight card for one post. It shows a cropped image that takes whatever
 * height is left, then the title, an optional subtitle, the formatted date and, if asked, a faint
 * divider. A screen-width check fixes the card's total height, so only the image grows or shrinks
 * while the text keeps its natural size. Every ripple inside the card uses rippleThemeWhite, which
 * a composition local supplies around the whole layout.
 */
package br.com.prinotra.biotrigo.features.posts.list_items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import br.com.prinotra.biotrigo.features.posts.models.Post
import br.com.prinotra.biotrigo.ui.theme.p0
import br.com.prinotra.biotrigo.ui.theme.p12
import br.com.prinotra.biotrigo.ui.theme.p16
import br.com.prinotra.biotrigo.ui.theme.p6
import br.com.prinotra.biotrigo.ui.theme.custom.rippleThemeWhite
import br.com.prinotra.biotrigo.util.dateFormatLong
import br.com.prinotra.biotrigo.util.isScreenWidthDpSmallerThan

import coil.compose.AsyncImage

/**
 * onClick defaults to a no-op, so the card is still clickable and shows a ripple even when the
 * caller passes nothing. topPadding only sets the inner column's top inset.
 */
@Composable
fun ListCardPostHighlight(
    post: Post,
    onClick: () -> Unit = { },
    topPadding: Dp = p0,
    modifier: Modifier = Modifier,
    showDivider: Boolean = false,
) {
    // Providing LocalRippleConfiguration here makes the clickable below draw rippleThemeWhite
    // instead of the theme default. Anything composed inside inherits it as well.
    CompositionLocalProvider(LocalRippleConfiguration provides rippleThemeWhite) {
        // These are declared as uninitialised vals, so the compiler requires each branch below to
        // assign every one of them exactly once.
        val rounded: Dp
        val paddingStart: Dp
        val paddingEnd: Dp
        val topPaddingPost: Dp
        val paddingBottom: Dp
        val height: Dp

        // Compact screens get a shorter card
        if (isScreenWidthDpSmallerThan(600f)) {
            // A radius of 0.dp leaves the outer clip with square corners; only the image is
            // rounded, with p6. The two branches differ only in height.
            rounded = 0.dp
            paddingStart = p16
            paddingEnd = p16
            topPaddingPost = topPadding
            paddingBottom = p0
            height = 320.dp
        } else {
            rounded = 0.dp
            paddingStart = p16
            paddingEnd = p16
            topPaddingPost = topPadding
            paddingBottom = p0
            height = 420.dp
        }

        // The caller's modifier comes first, so its constraints combine with the fixed height.
        // clip comes before clickable, so the ripple stays inside the clipped shape.
        Column(
            modifier = modifier
                .height(height = height)
                .clip(RoundedCornerShape(rounded))
                .clickable(onClick = onClick),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = paddingStart,
                        top = topPaddingPost,
                        end = paddingEnd,
                        bottom = paddingBottom
                    ),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                // weight(1f) gives the image all the height the text, spacers and divider don't
                // claim. For example, on a 320.dp card where padding, text and divider use 150.dp,
                // the image gets 170.dp. Long titles and subtitles therefore shrink the image. A
                // null contentDescription makes accessibility services skip it.
                AsyncImage(
                    model = post.image,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .clip(RoundedCornerShape(p6))
                        .align(Alignment.CenterHorizontally),
                )

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = p0, top = p12, end = p0, bottom = p0)
                        .align(Alignment.CenterHorizontally),
                ) {
                    Column(
                        modifier = Modifier,
                    ) {

                        Text(
                            text = post.title,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.titleLarge,
                        )

                        // The subtitle is treated as absent when it is null or empty. In that case
                        // neither the spacer nor its Text is emitted, and the date sits 8.dp below
                        // the title.
                        if (post.subtitle?.isNotEmpty() == true) {
                            Spacer(modifier = Modifier.height(8.dp))

                            Text(
                                text = post.subtitle,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }

                        Spacer(modifier = Modifier.height(8.dp))

                        // The date string comes from dateFormatLong and is drawn in the scheme's
                        // primary colour.
                        Text(
                            text = dateFormatLong(post.date),
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.bodySmall,
                            maxLines = 2,
                            color = MaterialTheme.colorScheme.primary,
                        )
                    }
                }
                // Because the divider sits inside the same column as the weighted image, turning
                // it on takes its spacer and line height away from the image. The line uses
                // onSurface at 8% alpha.
                if (showDivider) {
                    Spacer(modifier = Modifier.height(p16))
                    Divider(
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f),
                    )
                }
            }
        }
    }
}
