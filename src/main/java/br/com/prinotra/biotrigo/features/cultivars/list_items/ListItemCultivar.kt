/*
 * Renders one row of a cultivar list as a stateless Compose item. A clickable column holds a
 * padded row with the title and an optional subtitle, an optional cropped image with a rotated
 * badge laid over it, and an optional check mark, and a divider sits below the row. The caller
 * decides selection and which row is last by passing selectedId and lastId, which are compared
 * with cultivar.id. Taps are reported only through onClick.
 */
package br.com.prinotra.biotrigo.features.cultivars.list_items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.features.cultivars.models.Cultivar
import br.com.prinotra.biotrigo.ui.theme.P0
import br.com.prinotra.biotrigo.ui.theme.P12
import br.com.prinotra.biotrigo.ui.theme.P16
import br.com.prinotra.biotrigo.ui.theme.P36
import br.com.prinotra.biotrigo.ui.theme.P4
import br.com.prinotra.biotrigo.ui.theme.P48
import br.com.prinotra.biotrigo.ui.theme.P6
import br.com.prinotra.biotrigo.ui.theme.P8
import br.com.prinotra.biotrigo.ui.theme.custom.RippleThemeLightGray

import coil.compose.AsyncImage

@Composable
fun ListItemCultivar(
    cultivar: Cultivar = TODO(),
    lastId: Int = -1,
    selectedId: Int = -1,
    showImage: Boolean = false,
    showCheck: Boolean = true,
    onClick: () -> Unit = {},
    titleStyle: TextStyle = MaterialTheme.typography.titleLarge,
    subtitleStyle: TextStyle = MaterialTheme.typography.bodyLarge,
    modifier: Modifier = Modifier
) {
    // Providing RippleThemeLightGray here replaces the theme's ripple configuration for the
    // clickable indication below.
    CompositionLocalProvider(LocalRippleConfiguration provides RippleThemeLightGray) {
        // The clip with 0 dp corners bounds the ripple to the column's rectangle. Because
        // clickable sits on the whole column, taps on the text, image, check or divider all call
        // onClick.
        Column(
            modifier = modifier
                .clip(shape = RoundedCornerShape(0.dp))
                .clickable { onClick() }
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(P16)
                    .heightIn(min = P36),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Weight 1f gives the text box whatever width is left after the spacer, image and
                // check are measured. Its CenterVertically alignment overrides the row's
                // Alignment.Top for this child only.
                Box(
                    modifier = Modifier
                        .weight(weight = 1f, fill = true)
                        .fillMaxWidth()
                        .padding(
                            start = P0,
                            top = P12,
                            end = P0,
                            bottom = P12
                        )
                        .align(Alignment.CenterVertically)
                ) {
                    Column {
                        Text(
                            text = cultivar.title,
                            fontWeight = FontWeight.Bold,
                            style = titleStyle
                        )

                        // The spacer and subtitle appear only for a non-null subtitle, and the !!
                        // below relies on this check.
                        if (cultivar.subtitle != null) {
                            Spacer(modifier = Modifier.height(P8))

                            // The end padding uses the same three-part condition as the image
                            // block below. When the image is shown, no extra padding is added.
                            // Otherwise P48 is reserved on the right of the subtitle.
                            Text(
                                text = cultivar.subtitle!!,
                                modifier = Modifier.padding(
                                    end = if (cultivar.imageCropped != null && cultivar.imageCropped!!.isNotEmpty() && showImage)
                                        P0 else P48
                                ),
                                fontWeight = FontWeight.SemiBold,
                                maxLines = 5,
                                style = subtitleStyle
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.width(P4))

                // The image is shown only when imageCropped is non-null, non-empty and showImage
                // is true. An empty string is skipped just like null.
                if (cultivar.imageCropped != null && cultivar.imageCropped!!.isNotEmpty() && showImage) {
                    // A badge adds top padding (P16 instead of P6), which leaves room for the
                    // rotated badge that overlaps the image's top edge.
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(
                                top = if (cultivar.imageNewRelease != null) P16 else P6
                            )
                    ) {
                        AsyncImage(
                            model = cultivar.imageCropped,
                            contentDescription = null,
                            modifier = Modifier
                                .width(160.dp)
                                .height(160.dp)
                                .clip(RoundedCornerShape(P6)),
                            contentScale = ContentScale.Fit,
                        )

                        if (cultivar.imageNewRelease != null) {
                            // The badge starts at x = 98 dp inside the 160 dp image, so its 95 dp
                            // width reaches 193 dp and extends 33 dp past the image's right edge.
                            // It is then rotated 30 degrees about its own centre.
                            Box(
                                modifier = Modifier
                                    .offset(x = 98.dp, y = (-2).dp)
                                    .rotate(degrees = 30f)
                            ) {
                                AsyncImage(
                                    model = cultivar.imageNewRelease,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .width(95.dp)
                                        .height(30.dp)
                                        .clip(RoundedCornerShape(P6)),
                                    contentScale = ContentScale.Fit,
                                )
                            }
                        }
                    }
                }

                // When showCheck is true, every row lays out the icon. Unselected rows tint it
                // Transparent, so the icon keeps its width and the text does not shift when the
                // selection moves.
                if (showCheck) {
                    Box(modifier = Modifier.align(Alignment.CenterVertically)) {
                        Icon(
                            imageVector = Icons.Filled.Check,
                            contentDescription = stringResource(R.string.selected),
                            tint = if (cultivar.id == selectedId) MaterialTheme.colorScheme.primary else Color.Transparent
                        )
                    }
                }
            }

            // The divider is drawn under every row except the one whose id equals lastId. If ids
            // are duplicated, each row sharing lastId loses its divider.
            if (cultivar.id != lastId) {
                Divider(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f)
                )
            }
        }
    }
}
