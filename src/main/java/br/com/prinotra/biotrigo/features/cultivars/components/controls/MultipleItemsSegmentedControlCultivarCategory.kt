/*
 * Draws a row of outlined buttons, one per category, each showing an icon, a title and a bold
 * subtitle. The selected index lives in remembered state, but on every recomposition it is
 * recomputed from `cultivarCategoryVM.cultivarCategorySelected` when `selectionMode` is 0 or 1.
 * That same selected category's hex color tints the borders, the fills and the text, falling back
 * to `defaultColor` when it has none. Each composition also schedules a reset of the view model's
 * `onNotificationRecived` flag. A click updates the local selection and reports the item through
 * `onItemSelection`, except when there is only one item.
 */
package br.com.prinotra.biotrigo.features.cultivars.components.controls

import android.os.Handler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.features.cultivars.models.CultivarCategory
import br.com.prinotra.biotrigo.features.cultivars.views.cultivarCategoryVM
import br.com.prinotra.biotrigo.ui.theme.p0
import br.com.prinotra.biotrigo.ui.theme.p12
import br.com.prinotra.biotrigo.ui.theme.p16
import br.com.prinotra.biotrigo.ui.theme.p2
import br.com.prinotra.biotrigo.ui.theme.p4
import br.com.prinotra.biotrigo.ui.theme.p8
import br.com.prinotra.biotrigo.util.dpToPx

@Composable
fun MultipleItemsSegmentedControlCultivarCategory(
    modifier: Modifier,
    items: List<CultivarCategory>,
    initialSelected: Int = 0,
    fixedWidth: Boolean = false, // true = fixed width, false = width by content
    itemWidth: Dp = 120.dp,
    cornerRadius: Dp = p4,
    defaultColor: Color = MaterialTheme.colorScheme.primary,
    fontSize: TextUnit = TextUnit.Unspecified,
    selectionMode: Int,
    onItemSelection: (CultivarCategory) -> Unit
) {
    // Starts at `initialSelected`, but modes 0 and 1 below overwrite it on each recomposition, so
    // only other modes keep the value set by clicks.
    var selected by remember { mutableStateOf(initialSelected) }

    // Every use below dereferences this with `!!`, so the view model must hold a selected category
    // whenever this composes, whatever the mode.
    val cultivarCategorySelected = cultivarCategoryVM.cultivarCategorySelected

    // Criando um Handler
    val handler = Handler()
    // Criando um temporizador com Handler
    val runnable = remember {
        // Remembered so the same Runnable instance is posted on every recomposition, while a new
        // Handler is built each time; each recomposition schedules one more reset 100 ms later.
        Runnable {
            // Seta false no final da execução
            cultivarCategoryVM.onNotificationRecived = false
        }
    }

    // Duração de 100 milissegundos - Não alterar
    handler.postDelayed(runnable, 100)

    // Mode 0 maps the one-based id straight to an index, so id 3 selects index 2.
    when (selectionMode) {
        0 -> {
            selected = cultivarCategorySelected!!.id - 1
        }

        // Não altera a seleção enquanto tiver menos de 5 linhas
        1 -> {
            // With the view model's `cultivars` list at five or more entries, id 5 gives index 1
            // and id 4 gives index 0; below five entries the previous selection stays.
            if (cultivarCategoryVM.cultivars.size >= 5) {
                // O id começa sempre em 1 e o índice 0
                // Caso ocupe a posição 5 devemos converter para 4
                selected = cultivarCategorySelected!!.id - 4
            }
        }
    }

    // Sem cor definida na categoria,
    // deverá ser selecionada a cor padrão
    val selectedColor = if (cultivarCategorySelected!!.color == null)
        // The stored color has no leading '#', so "FF0000" becomes "#FF0000" before parsing; a
        // string `parseColor` cannot read throws `IllegalArgumentException`.
        defaultColor
    else
        Color(android.graphics.Color.parseColor("#" + cultivarCategorySelected.color))

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = p0, top = p0, end = p0, bottom = p0),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Each button moves left by its index in dp, so index 2 shifts 2dp and neighbouring 1dp
        // borders overlap into one line. The zIndex draws the selected button's border above its
        // neighbours.
        items.forEachIndexed { index, item ->
            val itemModifier =
                (if (fixedWidth) Modifier.width(itemWidth) else Modifier.wrapContentSize())
                    .offset(x = -index.dp, y = 0.dp)
                    .zIndex(if (selected == index) 1f else 0f)

            val shape = when (index) {
                // The pixel value of `cornerRadius`, truncated to Int, is used as a corner
                // percentage. A single item matches this branch before the last-item branch, so
                // all four of its corners are rounded.
                0 -> RoundedCornerShape(
                    topStartPercent = cornerRadius.dpToPx().toInt(),
                    topEndPercent = if (items.size == 1) cornerRadius.dpToPx().toInt() else 0,
                    bottomStartPercent = cornerRadius.dpToPx().toInt(),
                    bottomEndPercent = if (items.size == 1) cornerRadius.dpToPx().toInt() else 0
                ) // Primeiro item - esquerda arredondado
                // Reached only when there are at least two items, since a single item is caught by
                // index 0 above.
                items.size - 1 -> RoundedCornerShape(
                    topStartPercent = 0,
                    topEndPercent = cornerRadius.dpToPx().toInt(),
                    bottomEndPercent = cornerRadius.dpToPx().toInt(),
                    bottomStartPercent = 0
                ) // Último item - direita arredondado
                else -> RoundedCornerShape(0, 0, 0, 0) // Itens do meio - sem arredondamento
            }

            // Every button, selected or not, gets its border in the view model's selected category
            // color rather than the item's own color.
            val border = BorderStroke(1.dp, selectedColor)

            // The selected button is filled with `defaultColor` only when this item has no color.
            // Otherwise it is filled with the view model's category color, not with `item.color`
            // itself.
            val colors = if (index == selected)
                ButtonDefaults.outlinedButtonColors(
                    containerColor = if (item.color == null)
                        defaultColor
                    else
                        selectedColor
                )
            else {
                // A lone item is always filled, even when `selected` points elsewhere, because it
                // cannot be clicked into selection.
                if (items.size == 1)
                    ButtonDefaults.outlinedButtonColors(
                        containerColor = selectedColor
                    )
                else
                    ButtonDefaults.outlinedButtonColors(
                        containerColor = Color.Transparent
                    )
            }

            // With exactly one item the click does nothing, matching the always-filled style
            // above.
            OutlinedButton(
                onClick = {
                    if (items.size != 1) {
                        // In modes 0 and 1 this local value lasts only until the next
                        // recomposition recomputes it from the view model, so the callback is what
                        // makes the choice stick.
                        selected = index
                        onItemSelection(item)
                    }
                },
                modifier = itemModifier,
                shape = shape,
                colors = colors,
                border = border,
                contentPadding = PaddingValues(
                    start = 0.dp,
                    top = p8,
                    end = 0.dp,
                    bottom = p8
                )
            ) {
                // White goes on filled buttons. Unselected buttons in a multi-item row sit on a
                // transparent fill, so they use the category color instead.
                val itemContentColor =
                    if (index == selected) Color.White else if (items.size >= 2) selectedColor else Color.White

                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    Spacer(modifier = Modifier.height(p0))

                    // `item.icon` must be a vector drawable resource id, since it is loaded
                    // through `vectorResource`.
                    Icon(
                        imageVector = ImageVector.vectorResource(item.icon),
                        contentDescription = stringResource(id = R.string.bottom_bar_icon),
                        modifier = Modifier.height(p16),
                        tint = itemContentColor
                    )

                    Spacer(modifier = Modifier.height(p2))

                    // Texto sem padding
                    Text(
                        text = item.title,
                        modifier = if (fontSize != TextUnit.Unspecified)
                            Modifier.height(p12)
                        else Modifier.wrapContentHeight(),
                        color = itemContentColor,
                        fontSize = fontSize,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodySmall
                    )

                    Spacer(modifier = Modifier.height(p0))

                    // The subtitle uses the same height and ellipsis rules as the title, but in
                    // bold.
                    Text(
                        text = item.subtitle,
                        modifier = if (fontSize != TextUnit.Unspecified)
                            Modifier.height(p12)
                        else Modifier.wrapContentHeight(),
                        color = itemContentColor,
                        fontSize = fontSize,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodySmall
                    )

                    Spacer(modifier = Modifier.height(p0))
                }
            }

        }
    }
}
