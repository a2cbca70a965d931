/*
 * Draws a centered Material 3 top app bar on a transparent background, with a bold title, an
 * optional leading icon button and a right-hand action area built purely from the arguments. The
 * leading button and the icon actions are wrapped in the rippleThemePrimary ripple configuration,
 * while the text-only action uses the default ripple. The choice of what appears on the right
 * hinges on rightBarButtonIcon: without it only a label button can show, with it one or two icon
 * buttons show.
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
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController
import br.com.prinotra.biotrigo.ui.theme.custom.rippleThemePrimary

/**
 * Every click is forwarded to a caller lambda. The bar holds no state of its own, so each
 * recomposition rebuilds it from the current parameters.
 */
@Suppress("DEPRECATION")
@Composable
fun DefaultTopBarTransparent(
    title: String,
    navigationIconDescription: String? = null,
    color: Color? = MaterialTheme.colorScheme.primary,
    navigationIcon: ImageVector? = null,
    onNavigationClick: () -> Unit = {},
    navController: NavController? = null,
    rightBarButtonLabel: String?,
    rightBarButtonIcon: ImageVector?,
    rightBarButtonAction: () -> Unit,
    secondaryBarButtonDescription: String? = null,
    secondaryBarButtonIcon: ImageVector? = null,
    onSecondaryBarButtonClick: () -> Unit = {}
) {
    // Heavier title weight from API 28 on
    var fontWeight = FontWeight.Bold
    if (Build.VERSION.SDK_INT >= 28) {
        fontWeight = FontWeight.ExtraBold
    }

    // Only the container color is overridden to transparent, so whatever lies behind the bar shows
    // through while the other bar colors keep their defaults.
    CenterAlignedTopAppBar(
        title = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = title,
                    fontWeight = fontWeight,
                    style = MaterialTheme.typography.titleLarge,
                )
            }

        },
        navigationIcon = {
            if (navigationIcon != null && navigationIconDescription != null && navController != null) {
                // All three of navigationIcon, navigationIconDescription and navController must be
                // non-null for the button to appear. navController only gates visibility, and a
                // click runs onNavigationClick instead.
                CompositionLocalProvider(
                    LocalRippleConfiguration provides rippleThemePrimary
                ) {
                    IconButton(
                        onClick = { onNavigationClick() },
                    ) {
                        Icon(
                            imageVector = navigationIcon,
                            contentDescription = navigationIconDescription,
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }
                }
            }
        },
        actions = {
            if (rightBarButtonIcon == null) {
                // With no icon, a label such as "Save" yields a text button, and a null label
                // leaves the actions empty. The secondary button is never shown in this branch.
                if (rightBarButtonLabel != null) {
                    TextButton(
                        onClick = { rightBarButtonAction() }
                    ) {
                        Text(
                            text = rightBarButtonLabel,
                            fontWeight = FontWeight.ExtraBold,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            } else {
                // The ripple configuration covers both icon buttons in this row.
                CompositionLocalProvider(
                    LocalRippleConfiguration provides rippleThemePrimary
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The secondary button is placed before, that is left of, the main action
                        // and only appears when its icon is given.
                        if (secondaryBarButtonIcon != null) {
                            IconButton(
                                onClick = { onSecondaryBarButtonClick() },
                            ) {
                                // The color is force-unwrapped here and below, so a null color
                                // with any icon present fails at composition. The default primary
                                // avoids that.
                                Icon(
                                    imageVector = secondaryBarButtonIcon,
                                    contentDescription = secondaryBarButtonDescription,
                                    tint = color!!
                                )
                            }
                        }
                        IconButton(
                            onClick = { rightBarButtonAction() },
                        ) {
                            // The label doubles as the accessibility description and may be null.
                            Icon(
                                imageVector = rightBarButtonIcon,
                                contentDescription = rightBarButtonLabel,
                                tint = color!!
                            )
                        }
                    }
                }
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = Color.Transparent
        )
    )
}
