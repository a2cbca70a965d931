/*
 * Draws an account header in Jetpack Compose: a badge with the user's initials placed above a
 * centered, editable text field. The badge text comes from the user's name, while the field shows
 * a value that the caller holds and replaces through onValueChanged. Keyboard options, colors and
 * text styles are parameters with defaults. One ripple configuration is supplied to everything
 * inside. The field has transparent container and indicator colors, so only its centered text is
 * visible.
 */
package br.com.prinotra.biotrigo.features.access.list_items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.features.access.models.User
import br.com.prinotra.biotrigo.ui.theme.P0
import br.com.prinotra.biotrigo.ui.theme.P104
import br.com.prinotra.biotrigo.ui.theme.P16
import br.com.prinotra.biotrigo.ui.theme.P2
import br.com.prinotra.biotrigo.ui.theme.P52
import br.com.prinotra.biotrigo.ui.theme.custom.RippleThemeLightGray
import br.com.prinotra.biotrigo.util.getInitials

/**
 * The user argument feeds only the badge text, while value and onValueChanged drive the field. The
 * text style defaults read MaterialTheme at the call site, so they follow whatever theme wraps the
 * caller.
 */
@Composable
fun ListHeaderAccount(
    user: User = TODO(),
    value: String,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    imeAction: ImeAction = ImeAction.Default,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.Words,
    type: KeyboardType = KeyboardType.Text,
    onValueChanged: (String) -> Unit,
    backgroundColor: Color = Color.LightGray,
    textStyleName: TextStyle = MaterialTheme.typography.displayMedium,
    textStyleEmail: TextStyle = MaterialTheme.typography.displaySmall,
    modifier: Modifier = Modifier,
    isDisabled: Boolean = false,
) {
    // Every descendant, including the TextField's press feedback, reads RippleThemeLightGray from
    // LocalRippleConfiguration instead of the theme's default ripple.
    CompositionLocalProvider(LocalRippleConfiguration provides RippleThemeLightGray) {
        // A zero-radius corner shape keeps square corners but still clips any drawing to the
        // bounds of the caller's modifier.
        Column(modifier = modifier.clip(RoundedCornerShape(0.dp))) {
            // Fills the available width so the badge can center horizontally and the field can
            // stretch across the full width, all inset by P16.
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(P16),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                // The shape clip on this Box trims the colored Row inside it, so the background
                // takes the rounded outline with radius P52 rather than a plain square of size
                // P104.
                Box(
                    modifier = Modifier
                        .size(P104)
                        .clip(RoundedCornerShape(P52))
                        .align(Alignment.CenterHorizontally),
                ) {
                    // Supplies the badge's background color at the same size as the clipping Box.
                    Row(
                        Modifier
                            .size(P104)
                            .background(backgroundColor),
                    ) {
                        // An empty or null name shows the ellipsis string resource instead of
                        // calling getInitials, so getInitials only ever receives a non-empty name.
                        // wrapContentHeight centers the text vertically within the fixed size, and
                        // textAlign centers it horizontally.
                        Text(
                            text = if (user.name.isNullOrEmpty()) stringResource(R.string.ellipsis)
                            else getInitials(user.name),
                            modifier = Modifier
                                .size(P104)
                                .wrapContentHeight(Alignment.CenterVertically),
                            color = Color.White,
                            fontWeight = FontWeight.ExtraBold,
                            textAlign = TextAlign.Center,
                            style = textStyleName,
                        )
                    }
                }
                Box {
                    // The field is controlled: it shows only the value passed in, so if the caller
                    // ignores onValueChanged, typed text will not appear. isDisabled maps to
                    // readOnly and leaves enabled at its default. Text can then still be focused
                    // and selected but not edited. singleLine is false, so long text wraps onto
                    // new lines instead of scrolling sideways.
                    TextField(
                        value = value,
                        onValueChange = { newValue -> onValueChanged(newValue) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = P0, top = P2, end = P0, bottom = P2),
                        readOnly = isDisabled,
                        textStyle = textStyleEmail.copy(
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center,
                        ),
                        visualTransformation = VisualTransformation.None,
                        keyboardOptions = KeyboardOptions(
                            capitalization = capitalization,
                            keyboardType = type,
                            imeAction = imeAction,
                        ),
                        keyboardActions = keyboardActions,
                        singleLine = false,
                        colors = TextFieldDefaults.colors(
                            focusedTextColor = Color.Black,
                            disabledTextColor = Color.LightGray,
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                            unfocusedTextColor = Color.Black,
                            cursorColor = Color.Black,
                            disabledLabelColor = Color.LightGray,
                            unfocusedLabelColor = MaterialTheme.colorScheme.surfaceTint,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                        ),
                    )
                }
            }
        }
    }
}
