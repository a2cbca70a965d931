/*
 * Draws a horizontal segmented control with one outlined button for each CultivarDetailOption, and
 * each button shows an uppercase title above an uppercase subtitle. Which button is selected is
 * held in local remembered state that starts at initialIndex. A click updates that state and then
 * passes the tapped item to onItemSelection. Buttons after the first are shifted left so that the
 * borders of neighbouring buttons overlap, and the selected button is raised in z-order so its
 * border draws on top. The subtitle reads the shared cultivarCategoryVM, so a selected category
 * with a non-null type must exist before this composes.
 */
package br.com.prinotra.biotrigo.features.cultivars.components.controls

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.features.cultivars.models.CultivarDetailOption
import br.com.prinotra.biotrigo.features.cultivars.models.CultivarDetailType
import br.com.prinotra.biotrigo.features.cultivars.views.cultivarCategoryVM
import br.com.prinotra.biotrigo.ui.theme.P0
import br.com.prinotra.biotrigo.ui.theme.P12
import br.com.prinotra.biotrigo.ui.theme.P4
import br.com.prinotra.biotrigo.ui.theme.P8
import br.com.prinotra.biotrigo.util.dpToPx

/**
 * An empty items list produces an empty row. initialIndex is not range-checked: an index outside
 * items leaves every button unselected until the user clicks one.
 */
@Composable
fun MultipleItemsSegmentedControlCultivarDetailOption(
    items: List<CultivarDetailOption>,
    initialIndex: Int = 0,
    equalWidth: Boolean = false,
    itemWidth: Dp = 120.dp,
    cornerRadius: Dp = P4,
    color: Color = MaterialTheme.colorScheme.primary,
    textSize: TextUnit = TextUnit.Unspecified,
    onItemSelection: (CultivarDetailOption) -> Unit
) {

    // remember has no keys, so the selection survives recomposition, but later changes to
    // initialIndex or items do not reset it.
    val selectedIndex = remember { mutableStateOf(initialIndex) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = P0, top = P0, end = P0, bottom = P0),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Example of the shift: the button at index 3 is offset by -3.dp, which cancels the gaps
        // that the 1.dp borders of the three earlier buttons would leave.
        for (index in items.indices) {

            // Each following button is shifted left so adjacent borders overlap
            val amount = (index * -1).dp

            // The local state changes before the callback runs, so the highlight moves even if the
            // caller ignores the selection.
            OutlinedButton(
                onClick = {
                    selectedIndex.value = index
                    onItemSelection(items[index])
                },
                modifier = when (index) {
                    // The first button keeps a zero offset. Within each index branch, the two
                    // modifiers differ only in width.
                    0 -> {
                        // With equalWidth, every button takes itemWidth. Otherwise each button
                        // sizes to its own text.
                        if (equalWidth) {
                            Modifier
                                .width(itemWidth)
                                .offset(0.dp, 0.dp)
                                .zIndex(if (selectedIndex.value == index) 1f else 0f)
                        } else {
                            Modifier
                                .wrapContentSize()
                                .offset(0.dp, 0.dp)
                                .zIndex(if (selectedIndex.value == index) 1f else 0f)
                        }
                    }
                    else -> {
                        if (equalWidth) {
                            Modifier
                                .width(itemWidth)
                                .offset(amount, 0.dp)
                                .zIndex(if (selectedIndex.value == index) 1f else 0f)
                        } else {
                            Modifier
                                .wrapContentSize()
                                .offset(amount, 0.dp)
                                .zIndex(if (selectedIndex.value == index) 1f else 0f)
                        }
                    }

                },
                shape = when (index) {
                    // The float overload of RoundedCornerShape takes pixel sizes, so the radius is
                    // converted first. when picks the first branch that matches, so a single item
                    // gets rounded corners on its left side only.
                    0 -> RoundedCornerShape(
                        topStart = cornerRadius.dpToPx(),
                        topEnd = 0f,
                        bottomEnd = 0f,
                        bottomStart = cornerRadius.dpToPx()
                    )
                    // With two items, index 1 lands here, giving the pair rounded outer corners
                    // and square inner corners.
                    items.size - 1 -> RoundedCornerShape(
                        topStart = 0f,
                        topEnd = cornerRadius.dpToPx(),
                        bottomEnd = cornerRadius.dpToPx(),
                        bottomStart = 0f
                    )
                    else -> RoundedCornerShape(
                        topStart = 0f,
                        topEnd = 0f,
                        bottomEnd = 0f,
                        bottomStart = 0f
                    )
                },
                border = BorderStroke(1.dp, color),
                colors = if (selectedIndex.value == index) {
                    // The selected button is filled with the accent color, and its text switches
                    // to white so it stays readable.
                    ButtonDefaults.outlinedButtonColors(containerColor = color)
                } else {
                    // Unselected buttons are see-through and use the accent color for both border
                    // and text.
                    ButtonDefaults.outlinedButtonColors(containerColor = Color.Transparent)
                }
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {

                    // The P8 spacers at the top and bottom set the vertical padding inside the
                    // button.
                    Spacer(modifier = Modifier.height(P8))
                    // When a textSize is passed, each line is fixed to height P12. Otherwise the
                    // line wraps to the style's height.
                    Text(
                        modifier = if (textSize != TextUnit.Unspecified) Modifier.height(P12) else Modifier.wrapContentHeight(),
                        text = stringResource(id = items[index].title).uppercase(),
                        color = if(selectedIndex.value == index) Color.White else color,
                        style = MaterialTheme.typography.bodySmall,
                        fontSize = textSize,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        fontWeight = FontWeight.Normal,
                    )
                    // A zero-height spacer places the subtitle directly under the title.
                    Spacer(modifier = Modifier.height(P0))
                    // The !! operators require cultivarCategorySelected and its type to be
                    // non-null and throw otherwise. In the "nutricao_animal" category, the
                    // industrialQuality item shows R.string.nutricional instead of its own
                    // subtitle.
                    Text(
                        modifier = if (textSize != TextUnit.Unspecified) Modifier.height(P12) else Modifier.wrapContentHeight(),
                        text = if (cultivarCategoryVM.cultivarCategorySelected!!.type!! == "nutricao_animal" && items[index].type == CultivarDetailType.industrialQuality) stringResource(id = R.string.nutricional).uppercase() else stringResource(id = items[index].subtitle).uppercase(),
                        color = if (selectedIndex.value == index) Color.White else color,
                        style = MaterialTheme.typography.bodySmall,
                        fontSize = textSize,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        fontWeight = FontWeight.Bold
                    )
                    // This closing spacer mirrors the top one, so the two lines sit centred
                    // vertically.
                    Spacer(modifier = Modifier.height(P8))
                }
            }
        }
    }

}
