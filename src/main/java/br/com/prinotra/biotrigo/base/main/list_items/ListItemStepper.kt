/*
 * Renders one list row that shows a formatted number beside a keypad icon and a pair of
 * press-and-hold minus/plus buttons, with a faint inset divider after it. The composable keeps no
 * state: the caller passes in the value and must change it when onDecrement or onIncrement fires.
 * Each button calls its callback only while the value is strictly inside the range, so the stepper
 * stops at the bounds. A light-gray ripple configuration is provided around all of the content.
 */
package br.com.prinotra.biotrigo.base.main.list_items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.base.main.components.controls.RepeatingButton
import br.com.prinotra.biotrigo.ui.theme.custom.RippleThemeLightGray
import br.com.prinotra.biotrigo.ui.theme.p0
import br.com.prinotra.biotrigo.ui.theme.p16
import br.com.prinotra.biotrigo.ui.theme.p6
import br.com.prinotra.biotrigo.ui.theme.p8
import br.com.prinotra.biotrigo.util.dpToPx
import br.com.prinotra.biotrigo.util.setDescriptionNumberGeneral

/**
 * The expression body returns the Unit result of CompositionLocalProvider, so the ripple
 * configuration reaches the clickable column and everything inside it, including the buttons.
 */
@Composable
fun ListItemStepper(
    value: Float,
    decimals: String,
    suffix: String,
    color: Color = MaterialTheme.colorScheme.onSurface,
    range: ClosedRange<Int>,
    onClick: () -> Unit = { },
    onDecrement: () -> Unit = { },
    onIncrement: () -> Unit = { }
) = CompositionLocalProvider(LocalRippleConfiguration provides RippleThemeLightGray) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(p0)
            .clickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The value is formatted by setDescriptionNumberGeneral using the decimals pattern and
            // the suffix, and maxLines keeps it to a single line.
            Text(
                text = setDescriptionNumberGeneral(value, decimals, suffix),
                modifier = Modifier
                    .padding(start = p16, top = p8, end = p16, bottom = p8)
                    .fillMaxHeight(),
                color = color,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = MaterialTheme.typography.titleMedium
            )
            Box(
                modifier = Modifier
                    .clickable(enabled = false){}
                    .padding(start = p0, top = p8, end = p16, bottom = p8),
                contentAlignment = Alignment.TopStart
            ) {
                // The Box places both rows at its top-start corner. The negative x offset moves
                // the icon 30dp to the left, out of the Box and into the gap before the buttons,
                // without changing the Box's measured size.
                Row(
                    modifier = Modifier.offset(x = (-30).dp, y = p6),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.icon_keypad),
                        contentDescription = stringResource(R.string.type),
                        tint = MaterialTheme.colorScheme.onPrimaryContainer
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // This spacer moves the buttons 16dp to the right of the Box's start, away
                    // from where the icon is drawn.
                    Spacer(modifier = Modifier.width(p16))
                    // The check runs before the step. With range 20..50 and value 20f, 20 > 20 is
                    // false and nothing happens; 20.5f still decrements. The corner percentage
                    // comes from p6 converted to pixels, so it depends on screen density. Only the
                    // outer left corners are rounded.
                    RepeatingButton(
                        onClick = { if (value > range.start) onDecrement() },
                        shape = RoundedCornerShape(
                            topStartPercent = p6.dpToPx().toInt(), topEndPercent = 0,
                            bottomEndPercent = 0, bottomStartPercent = p6.dpToPx().toInt()
                        ),
                        content = { Text("-") }
                    )
                    // Shifting this button 1dp left makes its edge overlap the minus button's
                    // edge, and zIndex 1 draws it on top. With range 20..50, value 49.5f still
                    // increments but 50f does not, so the callback decides how far past the check
                    // a step goes.
                    RepeatingButton(
                        modifier = Modifier
                            .offset(x = (-1).dp, y = 0.dp)
                            .zIndex(1f),
                        onClick = { if (value < range.endInclusive) onIncrement() },
                        shape = RoundedCornerShape(
                            topStartPercent = 0, topEndPercent = p6.dpToPx().toInt(),
                            bottomEndPercent = p6.dpToPx().toInt(), bottomStartPercent = 0
                        ),
                        content = { Text("+") }
                    )
                }
            }
        }
    }
    // The divider is emitted as a second child after the column, so where it appears depends on
    // the caller's layout. Its 0.08 alpha makes it faint.
    Divider(
        modifier = Modifier.padding(start = p16, end = p16),
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f)
    )
}

/**
 * The value 35 lies inside 20..50, so both buttons would act, but the empty callbacks mean the
 * shown value never changes.
 */
@Preview
@Composable
fun Preview() {
    val range: ClosedRange<Int> = 20..50
    ListItemStepper(
        value = 35f, decimals = "#.#", suffix = "some string",
        range = range, onClick = {}, onDecrement = {}, onIncrement = {}
    )
}
