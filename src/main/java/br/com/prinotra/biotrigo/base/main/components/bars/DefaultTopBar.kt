/*
 * Draws a Material 3 centered top app bar with a heavy-weight title, an optional leading
 * navigation button and a trailing action area. The trailing area shows either a text button or
 * one or two icon buttons, depending on whether actionIcon is supplied. Icon buttons get the
 * rippleThemePrimary ripple configuration and are tinted with color. The bar only reports clicks
 * through the passed callbacks, and navController is only checked for presence, not called.
 */
package br.com.prinotra.biotrigo.base.main.components.bars

import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController
import br.com.prinotra.biotrigo.ui.theme.custom.rippleThemePrimary

@Composable
fun DefaultTopBar(
    title: String,
    navigationIconDescription: String? = null,
    color: Color? = MaterialTheme.colorScheme.primary,
    navigationIcon: ImageVector? = null,
    navigationAction: () -> Unit = {},
    navController: NavController? = null,
    actionLabel: String?,
    actionIcon: ImageVector?,
    rightBarButtonAction: () -> Unit,
    extraIconDescription: String? = null,
    extraIcon: ImageVector? = null,
    extraAction: () -> Unit = {}
) {
    // Heavier title weight on API 28 and newer
    var fontWeight = FontWeight.Bold
    if (Build.VERSION.SDK_INT >= 28) {
        fontWeight = FontWeight.ExtraBold
    }

    CenterAlignedTopAppBar(
        title = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The title uses the weight chosen above together with the theme's titleLarge
                // style, placed at the start of a row.
                Text(text = title, fontWeight = fontWeight, style = MaterialTheme.typography.titleLarge)
            }
        },
        navigationIcon = {
            if (navigationIcon != null && navigationIconDescription != null && navController != null) {
                // This button shows only when navigationIcon, navigationIconDescription and
                // navController are all non-null; if any one is null, the navigation slot stays
                // empty.
                CompositionLocalProvider(LocalRippleConfiguration provides rippleThemePrimary) {
                    IconButton(onClick = { navigationAction() }) {
                        // color must be non-null whenever an icon is drawn, because every tint
                        // unwraps it with !!, so an explicit null argument throws
                        // NullPointerException.
                        Icon(
                            imageVector = navigationIcon,
                            contentDescription = navigationIconDescription,
                            tint = color!!
                        )
                    }
                }
            }
        },
        actions = {
            if (actionIcon == null) {
                // With no actionIcon, a text button appears only if actionLabel is given, and
                // extraIcon is ignored; with neither, the actions slot is empty.
                if (actionLabel != null)
                    TextButton(onClick = { rightBarButtonAction() }) {
                        Text(
                            text = actionLabel,
                            fontWeight = FontWeight.ExtraBold,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
            } else {
                CompositionLocalProvider(LocalRippleConfiguration provides rippleThemePrimary) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The extra icon sits to the left of the main action icon and can appear
                        // only when actionIcon is set.
                        if (extraIcon != null)
                            IconButton(onClick = { extraAction() }) {
                                Icon(
                                    imageVector = extraIcon,
                                    contentDescription = extraIconDescription,
                                    tint = color!!
                                )
                            }
                        // The label's text button and this icon button both call
                        // rightBarButtonAction, and here actionLabel becomes the icon's content
                        // description.
                        IconButton(onClick = { rightBarButtonAction() }) {
                            Icon(
                                imageVector = actionIcon,
                                contentDescription = actionLabel,
                                tint = color!!
                            )
                        }
                    }
                }
            }
        }
    )
}
