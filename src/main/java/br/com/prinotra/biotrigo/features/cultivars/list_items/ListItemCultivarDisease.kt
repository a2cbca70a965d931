/*
 * Draws one row of a cultivar's disease list: an optional thumbnail, the disease name with an
 * optional level description, and a half-circle gauge that shows the disease level against a
 * maximum. An optional observation line and a divider follow the row. Every value comes from the
 * given Disease, so the item keeps no state of its own. Taps go straight to onClick, and
 * selectedId only decides whether the divider is drawn.
 */
package br.com.prinotra.biotrigo.features.cultivars.list_items

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.features.diseases.models.Disease
import br.com.prinotra.biotrigo.ui.theme.custom.RippleThemeLightGray
import br.com.prinotra.biotrigo.ui.theme.p0
import br.com.prinotra.biotrigo.ui.theme.p12
import br.com.prinotra.biotrigo.ui.theme.p16
import br.com.prinotra.biotrigo.ui.theme.p36
import br.com.prinotra.biotrigo.ui.theme.p56
import br.com.prinotra.biotrigo.ui.theme.p6
import br.com.prinotra.biotrigo.ui.theme.p72
import br.com.prinotra.biotrigo.ui.theme.p8
import br.com.prinotra.biotrigo.util.Format
import br.com.prinotra.biotrigo.util.setDescriptionNumberGeneral

import coil.compose.AsyncImage

@Composable
fun ListItemCultivarDisease(
    disease: Disease = TODO(),
    selectedId: Int = -1,
    position: Int = -1,
    isSelected: Boolean = false,
    showImage: Boolean = true,
    color: Color = MaterialTheme.colorScheme.primary,
    onClick: () -> Unit = {},
    nameStyle: TextStyle = MaterialTheme.typography.labelLarge,
    descriptionStyle: TextStyle = MaterialTheme.typography.titleSmall,
    modifier: Modifier = Modifier
) {
    // Sets the ripple configuration to the light-gray one, so the clickable Column below uses that
    // ripple instead of the theme default.
    CompositionLocalProvider(LocalRippleConfiguration provides RippleThemeLightGray) {
        // Clipping to a zero-radius shape keeps the ripple inside the item's rectangle, which
        // covers both the main row and the observation text.
        Column(
            modifier = modifier
                .clip(shape = RoundedCornerShape(0.dp))
                .clickable { onClick() }
        ) {
            // heightIn keeps the row at least p36 tall even when the name is one short line and no
            // image is shown.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .heightIn(min = p36),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The thumbnail appears only when the image string is non-empty and showImage is
                // true; if either fails, nothing is drawn in its place.
                if (disease.image.isNotEmpty() && showImage) {
                    AsyncImage(
                        model = disease.image,
                        contentDescription = null,
                        modifier = Modifier
                            .width(p72)
                            .height(p72)
                            .clip(RoundedCornerShape(p6))
                            .align(alignment = Alignment.CenterVertically),
                        contentScale = ContentScale.FillBounds
                    )
                }

                // This spacer is added whether or not the image is shown, so without a thumbnail
                // the text still starts p12 inside the row padding.
                Spacer(modifier = Modifier.width(p12))

                // weight(1f) gives the text whatever width is left after the fixed-width image,
                // the spacers and the p56 gauge. Long names therefore wrap within maxLines instead
                // of pushing the gauge out of the row.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                        .align(alignment = Alignment.CenterVertically)
                ) {
                    Column {
                        // The observation number is appended directly to the name with no
                        // separator, so any spacing must come from the number's own text.
                        val label = if (disease.diseaseObservationNumber != null)
                            disease.name + disease.diseaseObservationNumber
                        else
                            disease.name

                        Text(
                            text = label,
                            fontWeight = FontWeight.Bold,
                            maxLines = 3,
                            style = nameStyle
                        )

                        // The spacer and description are added together, so a disease without a
                        // levelDescription leaves no empty gap under its name.
                        if (disease.levelDescription != null) {
                            Spacer(modifier = Modifier.height(p8))
                            // The !! is needed because the compiler cannot smart-cast this
                            // property, and the null check just above is what makes it non-null
                            // here.
                            Text(text = disease.levelDescription!!,
                                fontWeight = FontWeight.SemiBold,
                                maxLines = 2,
                                style = descriptionStyle
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.width(p16))

                // Disease level representation
                Box(
                    modifier = Modifier
                        .width(p56)
                        .fillMaxHeight()
                        .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                        .align(alignment = Alignment.CenterVertically)
                ) {
                    // Scales a level from 0 to 9 onto a half circle (0-180 degrees)
                    val levelMax = 9.0

                    // Disease level progress bar
                    val sweep = (disease.level * 180) / levelMax

                    // sweep maps the level linearly onto 0–180 degrees. For example, level 4.5
                    // gives 4.5 * 180 / 9 = 90 degrees, which fills half the track, and level 9
                    // fills all of it. The divisor is always 9; disease.maxLevel is used only in
                    // the text below.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        // The Canvas has no size modifier, so the arcs are placed by their
                        // explicit 54dp size, and the Spacer below sets where the level text sits
                        // relative to them.
                        Canvas(
                            modifier = Modifier
                                .align(Alignment.Start)
                        ) {
                            // Gray background track. Compose measures angles clockwise from 3
                            // o'clock, so starting at 180 and sweeping 180 draws the upper
                            // half-circle from left to right. The 20f stroke width is in raw
                            // pixels, while the 54dp size is converted with toPx.
                            drawArc(
                                color = Color.LightGray,
                                startAngle = 180f,
                                sweepAngle = 180f,
                                useCenter = false,
                                size = Size(width = 54.dp.toPx(), height = 54.dp.toPx()),
                                style = Stroke(
                                    width = 20f,
                                    cap = StrokeCap.Round
                                )
                            )

                            // The level arc is drawn after the track, so it paints over it with
                            // the same geometry, starting at the left end and running clockwise by
                            // sweep. A level of 0 gives a sweep of 0.
                            drawArc(
                                color = color,
                                startAngle = 180f,
                                sweepAngle = sweep.toFloat(),
                                useCenter = false,
                                size = Size(width = 54.dp.toPx(), height = 54.dp.toPx()),
                                style = Stroke(
                                    width = 20f,
                                    cap = StrokeCap.Round
                                )
                            )
                        }

                        // This gap separates the gauge arcs from the numeric grade row beneath
                        // them.
                        Spacer(modifier = Modifier.height(p16))

                        // Level value and maximum
                        Row(
                            modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                        ) {
                            // Actual grade
                            val actualGrade = if (disease.level == 0f)
                                // When the level is exactly 0f, both numbers are replaced by
                                // string resources. Any other level is formatted through
                                // setDescriptionNumberGeneral with Format().precisionZero and an
                                // empty third argument.
                                stringResource(R.string.s)
                            else
                                setDescriptionNumberGeneral(disease.level,
                                    Format().precisionZero,
                                    ""
                                )
                            // At level 0 the grade is gray; otherwise it takes the same color as
                            // the gauge arc, so the two match.
                            Text(
                                text = actualGrade,
                                color = if (disease.level == 0f) Color.Gray else color,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center,
                                maxLines = 1,
                                style = MaterialTheme.typography.headlineSmall
                            )

                            // Maximum grade
                            val maximumGrade = if (disease.level == 0f)
                                // The maximum follows the same level-0 test as the grade, so both
                                // numbers are replaced together or not at all.
                                stringResource(R.string.i)
                            else
                                setDescriptionNumberGeneral(disease.maxLevel,
                                    Format().precisionZero,
                                    ""
                                )
                            // The slash is always prepended. At level 0 this part takes the bold
                            // headline style, so both halves look the same size; otherwise it
                            // shrinks to bodyMedium beside the larger grade.
                            Text(
                                text = "/${maximumGrade}",
                                color = Color.Gray,
                                fontWeight = if (disease.level == 0f) FontWeight.Bold else FontWeight.Normal,
                                textAlign = TextAlign.Center,
                                maxLines = 1,
                                style = if (disease.level == 0f) MaterialTheme.typography.headlineSmall else MaterialTheme.typography.bodyMedium
                            )
                        }
                    }
                }
            }

            // Observation
            if (disease.diseaseObservation != null) {
                // The observation sits below the main row with no top padding, is inset p16 at the
                // sides, and keeps a minimum height of p36.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = p16, top = p0, end = p16, bottom = p8)
                        .heightIn(min = p36),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    // The observation is capped at three gray lines in the description style, so a
                    // long note cannot make the item grow without limit.
                    Text(
                        text = disease.diseaseObservation!!,
                        color = Color.Gray,
                        fontWeight = FontWeight.Normal,
                        maxLines = 3,
                        style = descriptionStyle
                    )
                }
            }

            // selectedId defaults to -1, so with default arguments every row gets a divider unless
            // a disease has id -1. The row whose id equals selectedId is drawn without one.
            if (disease.id != selectedId) {
                // onSurface at 8% alpha gives a faint line inset 16dp on each side, in line with
                // the row's 16dp padding.
                Divider(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f)
                )
            }
        }
    }
}
