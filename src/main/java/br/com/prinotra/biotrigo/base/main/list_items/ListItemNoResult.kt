/*
 * Renders an empty-state placeholder: a faded icon centered above a bold title and a dimmed
 * subtitle. One composable stacks a row that holds the image over a column that holds the two
 * texts. Both sit inside an outer column pushed down by a large top padding. A light-gray ripple
 * configuration is provided to all of this content. The caller can override text alignment and
 * both text styles.
 */
package br.com.prinotra.biotrigo.base.main.list_items

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import br.com.prinotra.biotrigo.ui.theme.P128
import br.com.prinotra.biotrigo.ui.theme.P16
import br.com.prinotra.biotrigo.ui.theme.P80
import br.com.prinotra.biotrigo.ui.theme.custom.RippleThemeLightGray

/**
 * The style defaults are read from MaterialTheme when the function is called, so they follow the
 * current theme. The single textAlign value applies to the title and the subtitle alike.
 */
@Composable
fun ListItemNoResult(
    image: ImageVector,
    title: String,
    subtitle: String,
    textAlign: TextAlign = TextAlign.Center,
    titleStyle: TextStyle = MaterialTheme.typography.headlineMedium,
    subtitleStyle: TextStyle = MaterialTheme.typography.labelMedium,
    modifier: Modifier = Modifier
) {
    // Any ripple drawn by content inside this block uses RippleThemeLightGray instead of the
    // inherited configuration.
    CompositionLocalProvider(LocalRippleConfiguration provides RippleThemeLightGray) {
        // The two padding calls add up: P16 on every side, then P128 more on top, so the top inset
        // is P16 plus P128.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(P16)
                .padding(top = P128),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // The full-width Box lets Alignment.Center place the icon in the horizontal middle
                // of the row.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterVertically)) {

                    // size(P80) fixes the icon's bounds first, so the later fill modifiers cannot
                    // grow it past P80. An alpha of .2f draws it at 20% opacity.
                    Image(
                        imageVector = image,
                        contentDescription = "",
                        modifier = modifier
                            .align(Alignment.Center)
                            .size(P80)
                            .fillMaxHeight()
                            .fillMaxWidth(),
                        alpha = .2f
                    )
                }
            }
            Column(
                modifier = modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The explicit ExtraBold weight takes precedence over any font weight set in
                // titleStyle.
                Text(
                    text = title,
                    modifier = modifier.fillMaxWidth(),
                    fontWeight = FontWeight.ExtraBold,
                    textAlign = textAlign,
                    style = titleStyle
                )

                // alpha(.4f) dims the subtitle to 40% opacity, and SemiBold likewise overrides the
                // weight in subtitleStyle.
                Text(
                    text = subtitle,
                    modifier = modifier
                        .fillMaxWidth()
                        .alpha(.4f),
                    fontWeight = FontWeight.SemiBold,
                    textAlign = textAlign,
                    style = subtitleStyle
                )
            }
        }
    }
}
