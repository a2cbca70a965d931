/*
 * Draws a centered row of outlined buttons, one per Commodity, that acts as a single-choice
 * segmented control. The chosen index lives in remembered state seeded from initialIndex. A tap
 * writes that state and then reports the tapped item through onItemSelection. The selected button
 * is filled with selectedColor and raised above its neighbours, while the others stay transparent
 * with a faded border.
 */
package br.com.prinotra.biotrigo.features.calculator.components.controls

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import br.com.prinotra.biotrigo.features.calculator.models.Commodity
import br.com.prinotra.biotrigo.ui.theme.P0
import br.com.prinotra.biotrigo.ui.theme.P4
import br.com.prinotra.biotrigo.ui.theme.P12
import br.com.prinotra.biotrigo.util.dpToPx

@Composable
fun MultipleItemsSegmentedControl(
    items: List<Commodity>,
    initialIndex: Int = 0,
    overlap: Boolean = false,
    itemWidth: Dp = 120.dp,
    cornerRadius: Dp = P4,
    selectedColor: Color = MaterialTheme.colorScheme.primary,
    fontSize: TextUnit = TextUnit.Unspecified,
    onItemSelection: (Commodity) -> Unit
){
    // remember keeps the index across recompositions, so initialIndex is read only on first
    // composition and later changes to it do not move the selection; an out-of-range initialIndex
    // leaves no button highlighted.
    val selectedIndex = remember { mutableStateOf(initialIndex) }
    // Reassigned for each item just before that item's border is built.
    var color = selectedColor

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(P0, P0, P0, P0),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ){
        items.forEachIndexed { index, item->
            val modifier = if (index==0){
                if(overlap){
                    Modifier
                        .width(itemWidth)
                        .offset(0.dp, 0.dp)
                        .zIndex(if(selectedIndex.value == index) 1f else 0f)
                }else{
                    Modifier
                        .wrapContentSize()
                        .offset(0.dp, 0.dp)
                        .zIndex(if(selectedIndex.value == index) 1f else 0f)
                }
            }else{
                // Following items shift left by their index so adjacent borders overlap
                if(overlap){
                    // With overlap every button takes the fixed itemWidth, otherwise it sizes to
                    // its content; e.g. index 2 shifts 2.dp left and index 1 shifts 1.dp, so each
                    // neighbouring pair overlaps by 1.dp, the border width.
                    Modifier
                        .width(itemWidth)
                        .offset(-index.dp, 0.dp)
                        .zIndex(if(selectedIndex.value == index) 1f else 0f)
                }else{
                    Modifier
                        .wrapContentSize()
                        .offset(-index.dp, 0.dp)
                        .zIndex(if(selectedIndex.value == index) 1f else 0f)
                }
            }
            // The when branches are tried in order, so with a single item only the index-0 branch
            // applies and only its start corners round; middle buttons keep square corners.
            val shape = when(index){
                0 -> RoundedCornerShape(cornerRadius.dpToPx().toInt(), 0, 0, cornerRadius.dpToPx().toInt())
                items.size-1 -> RoundedCornerShape(0, cornerRadius.dpToPx().toInt(), cornerRadius.dpToPx().toInt(), 0)
                else -> RoundedCornerShape(0, 0, 0, 0)
            }
            // Unselected borders use selectedColor at 75% alpha, and the selected one uses it at
            // full strength.
            color = if (selectedIndex.value!=index) selectedColor.copy(alpha = 0.75f) else selectedColor
            // Tapping the already selected button still calls onItemSelection again.
            OutlinedButton(
                onClick = {
                    selectedIndex.value = index
                    onItemSelection(item)
                },
                modifier = modifier,
                shape = shape,
                border = BorderStroke(1.dp, color),
                colors = if(selectedIndex.value == index){
                    // The selected button is filled with selectedColor, which is why its label
                    // switches to white below.
                    ButtonDefaults.outlinedButtonColors(
                        containerColor = selectedColor
                    )
                }else{
                    ButtonDefaults.outlinedButtonColors(
                        containerColor = Color.Transparent
                    )
                }
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // A given fontSize fixes the label height to P12, otherwise the height wraps
                    // the text; either way the title stays on one line and is cut with an
                    // ellipsis.
                    Text(
                        text = stringResource(item.title),
                        modifier  = if(fontSize != TextUnit.Unspecified) Modifier.height(P12) else Modifier.wrapContentHeight(),
                        color = if (selectedIndex.value == index) Color.White
                        else selectedColor,
                        fontSize = fontSize,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall
                    )

                }
            }
        }
    }
}
