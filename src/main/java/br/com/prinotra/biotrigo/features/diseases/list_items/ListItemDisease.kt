/*
 * Draws one disease as a tappable list row: an optional square thumbnail from the disease's first
 * image, then its bold name and, when present, an italic scientific name. A thin divider follows
 * the row unless the disease's id equals selectedId. Taps anywhere on the row, divider included,
 * call onClick.
 */
package br.com.prinotra.biotrigo.features.diseases.list_items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import br.com.prinotra.biotrigo.features.diseases.models.Disease
import br.com.prinotra.biotrigo.ui.theme.p12
import br.com.prinotra.biotrigo.ui.theme.p36
import br.com.prinotra.biotrigo.ui.theme.p6
import br.com.prinotra.biotrigo.ui.theme.p72
import br.com.prinotra.biotrigo.ui.theme.p8
import br.com.prinotra.biotrigo.ui.theme.custom.RippleThemeLightGray
import coil.compose.AsyncImage

@Composable
fun ListItemDisease(
    disease: Disease = TODO(),
    selectedId: Int = -1,
    position: Int = -1,
    highlighted: Boolean = false,
    showImage: Boolean = true,
    onClick: () -> Unit = { },
    titleStyle: TextStyle = MaterialTheme.typography.titleLarge,
    subtitleStyle: TextStyle = MaterialTheme.typography.bodyLarge,
    modifier: Modifier = Modifier,
) {
    // Everything inside this provider uses RippleThemeLightGray for touch feedback, so the row's
    // press ripple differs from the theme default.
    CompositionLocalProvider(LocalRippleConfiguration provides RippleThemeLightGray) {
        // The clickable sits on the outer column, so the divider area also reacts to taps. The
        // zero-radius clip keeps the ripple inside the rectangular bounds.
        Column(
            modifier = modifier.clip(RoundedCornerShape(0.dp)).clickable { onClick() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The minimum height of p36 stops the row from shrinking when there is no image and
            // the text is short.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .heightIn(min = p36),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // isNotEmpty is evaluated first, so first() is never reached on an empty image
                // list, where it would throw NoSuchElementException.
                if (disease.images.isNotEmpty() && showImage) {
                    AsyncImage(
                        model = disease.images.first().url,
                        contentDescription = null,
                        modifier = Modifier
                            .width(p72)
                            .height(p72)
                            .clip(RoundedCornerShape(p6))
                            .align(Alignment.CenterVertically),
                        contentScale = ContentScale.Crop
                    )
                }
                // This spacer is outside the image condition, so the text keeps a p12 indent even
                // when no thumbnail is drawn.
                Spacer(Modifier.width(p12))
                // weight(1f, true) gives the text box all width left after the image and spacer,
                // so long names wrap instead of overflowing.
                Box(
                    modifier = Modifier
                        .weight(1f, true)
                        .fillMaxWidth()
                        .padding(0.dp, 0.dp, 0.dp, 0.dp)
                        .align(
                            Alignment.CenterVertically
                        ), contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = disease.name, fontWeight = FontWeight.Bold,
                            style = titleStyle
                        )
                        // Copying the property to a local lets the compiler smart-cast it to a
                        // non-null String for Text.
                        val scientificName = disease.scientificName
                        // When the scientific name is null, both the gap and the italic line are
                        // skipped, so the name stands alone.
                        if (scientificName != null) {
                            Spacer(Modifier.height(p8))
                            Text(
                                text = scientificName, fontWeight = FontWeight.Normal,
                                fontStyle = FontStyle.Italic, maxLines = 5,
                                style = subtitleStyle
                            )
                        }
                    }
                }
            }
            // For example, with selectedId 3 the row for disease 3 has no divider and the row for
            // disease 4 has one. With the default -1, every row shows a divider unless some
            // disease has id -1.
            if (disease.id != selectedId) {
                // The 16dp side insets match the row's own padding, and the 8% alpha onSurface
                // keeps the line faint.
                Divider(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f)
                )
            }
        }
    }
}
