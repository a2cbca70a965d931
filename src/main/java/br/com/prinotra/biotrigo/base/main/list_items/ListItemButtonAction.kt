/*
 * Draws a tappable row: a full-width column of height P80 centres a rounded pill of the given
 * width, which holds an optional leading icon and a one-line title. A custom ripple configuration
 * wraps the whole row. The outer column and the pill both call the same onClick, so a tap anywhere
 * in the row runs the action.
 */
package br.com.prinotra.biotrigo.base.main.list_items

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import br.com.prinotra.biotrigo.ui.theme.P0
import br.com.prinotra.biotrigo.ui.theme.P12
import br.com.prinotra.biotrigo.ui.theme.P24
import br.com.prinotra.biotrigo.ui.theme.P32
import br.com.prinotra.biotrigo.ui.theme.P48
import br.com.prinotra.biotrigo.ui.theme.P80
import br.com.prinotra.biotrigo.ui.theme.custom.RippleThemeLightGray

/**
 * The defaults for textColor and textStyle are read from MaterialTheme, so they come from whatever
 * theme encloses the call site.
 */
@Composable
fun ListItemButtonAction(
    title: String,
    backgroundColor: Color = Color.White,
    textColor: Color = MaterialTheme.colorScheme.primary,
    width: Dp =  240.dp,
    onClick: () -> Unit = {},
    icon: ImageVector? = null,
    textStyle: TextStyle = MaterialTheme.typography.titleLarge,
    textAlign: TextAlign = TextAlign.Center,
    fontWeight: FontWeight = FontWeight.SemiBold
) {
    // Providing RippleThemeLightGray here changes the ripple for both clickable modifiers below,
    // and only inside this row.
    CompositionLocalProvider(
        value = LocalRippleConfiguration provides RippleThemeLightGray,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(P80)
                    .padding(P0)
                    .clickable { onClick() },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The clip comes before clickable and background, so both the ripple and the fill
                // stay inside the rounded shape. A tap inside the pill is handled by this inner
                // clickable. A tap on the surrounding column area falls through to the outer one,
                // and either way onClick runs once per tap.
                Box(
                    modifier = Modifier
                        .width(width)
                        .height(P48)
                        .clip(RoundedCornerShape(P24))
                        .clickable { onClick() }
                        .background(backgroundColor),
                    contentAlignment = Alignment.TopStart
                ) {
                    // When icon is null, only the title is drawn. When it is present, the icon is
                    // tinted white whatever textColor or backgroundColor are, and it sits at the
                    // start edge, shifted right by P12.
                    icon?.let {
                        Image(
                            imageVector = it,
                            contentDescription = "",
                            modifier = Modifier
                                .size(P32)
                                .offset(x = P12)
                                .align(Alignment.CenterStart),
                            colorFilter = ColorFilter.tint(Color.White)
                        )
                    }
                    // The text fills the pill's width, so textAlign decides where the title sits
                    // across the whole pill. Because it is drawn after the icon, it is painted
                    // over the icon where the two overlap. maxLines = 1 cuts off long titles at
                    // one line.
                    Text(
                        text = title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center),
                        color = textColor,
                        fontWeight = fontWeight,
                        textAlign = textAlign,
                        maxLines = 1,
                        style = textStyle

                    )
                }
            }
        }
    )
}
