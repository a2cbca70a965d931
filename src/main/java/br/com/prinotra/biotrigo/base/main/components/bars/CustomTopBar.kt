/*
 * Draws a centered Material 3 top app bar with an optional logo, a title and optional subtitle in
 * two font weights, an optional left icon button and an optional right icon button. Text weights
 * are picked from the running Android version before composition. The left button's action is
 * chosen from the icon it shows and calls the shared `postsActions` with the `context` and
 * `postVM` values from the posts views package. Both buttons take their ripple from
 * `rippleThemePrimary` through `LocalRippleConfiguration`.
 */
package br.com.prinotra.biotrigo.base.main.components.bars

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import br.com.prinotra.biotrigo.features.posts.views.context
import br.com.prinotra.biotrigo.features.posts.views.postVM
import br.com.prinotra.biotrigo.features.posts.views.postsActions
import br.com.prinotra.biotrigo.ui.theme.custom.rippleThemePrimary

/**
 * The left button's click does not call `dismissButtonAction`; the right button's click calls only
 * `rightBarButtonAction`.
 */
@Composable
fun CustomTopBar(
    title: String,
    subtitle: String?,
    description: String?,
    logo: Painter?,
    trailingLogo: Painter?,
    iconDescription: String? = null,
    icon: ImageVector? = null,
    dismissButtonAction: () -> Unit,
    navController: NavController? = null,
    rightIconDescription: String?,
    rightIcon: ImageVector?,
    rightBarButtonAction: () -> Unit
) {
    // Weight
    var customWeightBold = FontWeight.Bold
    // These Bold and Normal weights are used below API 28.
    var customWeightLight = FontWeight.Normal

    // On API 28 (P) and above, the heavier pair is used: ExtraBold for the title and SemiBold for
    // the subtitle.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        customWeightBold = FontWeight.ExtraBold
        customWeightLight = FontWeight.SemiBold
    }

    CenterAlignedTopAppBar(
        title = {
            Row (
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The logo is drawn at 30x30 dp only when a painter is passed. Without one, the
                // row starts with the spacer.
                logo?.let { icon ->
                    Image(
                        painter = icon, contentDescription = "",
                        modifier = Modifier
                            .size(30.dp, 30.dp)
                            .padding(top = 0.dp)
                    )
                }

                // The 2 dp gap is always added, even when there is no logo.
                Spacer(Modifier.width(2.dp))

                // Text Builder
                val builder = AnnotatedString.Builder().apply {
                    // The title and subtitle are joined with no separator. For example, title
                    // "Bio" and subtitle "trigo" render as "Biotrigo", with "Bio" in the heavier
                    // weight.
                    append(
                        AnnotatedString(
                            title,
                            SpanStyle(
                                fontWeight = customWeightBold
                            )
                        )
                    )
                    // When the subtitle is null, the text holds only the title span.
                    subtitle?.let {
                        append(
                            AnnotatedString(
                                subtitle,
                                SpanStyle(
                                    fontWeight = customWeightLight
                                )
                            )
                        )
                    }
                }


                // `titleLarge` sets the size and other text settings. The weights in each span
                // take precedence over the style's weight.
                Text(
                    text = builder.toAnnotatedString(),
                    style = MaterialTheme.typography.titleLarge
                )
            }
        },
        navigationIcon = {
            icon?.let { icon ->
                CompositionLocalProvider(LocalRippleConfiguration provides rippleThemePrimary) {
                    // A click with the outlined Notifications icon opens the notifications item.
                    // Any other icon calls `initialScreen`. Both paths throw a
                    // NullPointerException if `postsActions` or `context` is still null when the
                    // button is tapped.
                    IconButton(onClick = {
                        if (icon == Icons.Outlined.Notifications) {
                            postsActions!!.notificationsItem(context!!, postVM)
                        } else {
                            postsActions!!.initialScreen(context!!, postVM)
                        }
                    }) {
                        icon?.let { it1 ->
                            Icon(
                                imageVector = it1,
                                contentDescription = iconDescription,
                                tint = MaterialTheme.colorScheme.primary
                            )
                        }
                    }
                }
            }
        },
        actions = {
            CompositionLocalProvider(LocalRippleConfiguration provides rippleThemePrimary) {
                // The right button appears only when both the icon and its description are
                // non-null. If either is missing, the actions slot stays empty.
                if (rightIcon != null && rightIconDescription != null) {
                    IconButton(onClick = { rightBarButtonAction() }) {
                        rightIcon?.let { rightIcon ->
                            Icon(
                                imageVector = rightIcon,
                                contentDescription = rightIconDescription,
                                tint = MaterialTheme.colorScheme.primary
                            )
                        }
                    }
                }
            }
        })
}
