/*
 * Renders one tappable list row for a VCU region. The row shows an optional colour swatch, a bold
 * one-line title and an optional two-line description, with a faint inset divider below. The
 * caller passes the region and the id of the selected region, and the divider is left out when the
 * two ids match. The whole column handles the click, and a composition local around it sets the
 * ripple style.
 */
package br.com.prinotra.biotrigo.features.cultivars.list_items

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import br.com.prinotra.biotrigo.features.cultivars.models.VCURegion
import br.com.prinotra.biotrigo.ui.theme.P16
import br.com.prinotra.biotrigo.ui.theme.P2
import br.com.prinotra.biotrigo.ui.theme.P20
import br.com.prinotra.biotrigo.ui.theme.P36
import br.com.prinotra.biotrigo.ui.theme.P4
import br.com.prinotra.biotrigo.ui.theme.custom.RippleThemeLightGray

/**
 * With the default selectedId of -1, every region whose id is not -1 gets a divider.
 */
@Composable
fun ListItemVCURegion(
    region: VCURegion = TODO(),
    selectedId: Int = -1,
    containerColor: Color = MaterialTheme.colorScheme.primary,
    onClick: () -> Unit = {},
    titleStyle: TextStyle = MaterialTheme.typography.labelLarge,
    descriptionStyle: TextStyle = MaterialTheme.typography.titleSmall,
    modifier: Modifier = Modifier,
) {
    // Providing the ripple configuration here makes the clickable below use RippleThemeLightGray
    // instead of the theme's default ripple.
    CompositionLocalProvider(LocalRippleConfiguration provides RippleThemeLightGray) {
        // Clip comes before clickable so the ripple is bounded by the shape. With 0.dp corners
        // that is simply the rectangular bounds.
        Column(modifier = modifier
            .clip(RoundedCornerShape(0.dp))
            .clickable(onClick = onClick)
        ) {
            // The minimum height P36 keeps title-only rows from collapsing shorter than rows with
            // a description.
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .heightIn(min = P36),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically) {

                // When displayColor is false, both the swatch and its spacer are skipped, so the
                // text starts right at the row padding.
                if (region.displayColor) {
                    Box(
                        modifier = Modifier
                            .size(P20)
                            .clip(RoundedCornerShape(P4))) {
                        // Channels are divided by 255f to map 0–255 values into the 0–1 float
                        // range Compose expects. For example, r = 128 becomes about 0.502. Alpha
                        // is fixed at fully opaque. The outer box clips this square to P4 rounded
                        // corners.
                        Box(
                            modifier = Modifier
                                .background(Color(
                                    red = region.r / 255f,
                                    green = region.g / 255f,
                                    blue = region.b / 255f,
                                    alpha = 1f,
                                ))
                                .size(P20)
                        )
                    }
                    Spacer(modifier = Modifier.width(P16))
                }

                // weight(1f) gives the text the width left after the swatch and trailing spacer.
                // Long text is therefore cut off by maxLines instead of pushing the spacer out.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .padding(0.dp)
                        .align(Alignment.CenterVertically)
                ) {
                    Column() {
                        Text(
                            text = region.title,
                            fontWeight = FontWeight.Bold,
                            maxLines = 1,
                            style = titleStyle
                        )
                        // A null description adds neither the P2 gap nor a second text line.
                        region.description?.let {
                            Spacer(Modifier.height(P2))
                            Text(
                                text = it,
                                fontWeight = FontWeight.Normal,
                                maxLines = 2,
                                style = descriptionStyle
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.width(P16))
            }
            // The selected row draws no divider. The line is inset 16.dp on both sides to match
            // the row padding, at 8% of the onSurface colour.
            if (region.id != selectedId)
                Divider(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        end = 16.dp,
                    ),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f)
                )
        }
    }
}
