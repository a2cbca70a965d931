/*
 * Draws a center-aligned Material 3 top app bar whose title is two texts side by side: the main
 * title, then a suffix in the theme's primary color. An optional navigation icon runs the dismiss
 * callback and then navigates up when a NavController is given. An optional right action button
 * appears only when both its icon and description are supplied. Both buttons get the ripple from
 * rippleThemePrimary through a CompositionLocalProvider, and the title's weight depends on the
 * device's API level.
 */
package br.com.prinotra.biotrigo.ui.theme.custom

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController

/**
 * navigationIcon defaults to null, and with no icon nothing is drawn in the navigation slot, so
 * dismissButtonAction cannot fire from this bar. rightBarButtonDescription and rightBarButtonIcon
 * have no defaults, so callers must pass them even when they are null.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NavigationTopBarBiotrigo(
    title: String,
    titleSuffix: String,
    navigationIconDescription: String? = null,
    navigationIcon: ImageVector? = null,
    dismissButtonAction: () -> Unit,
    navController: NavController? = null,
    rightBarButtonDescription: String?,
    rightBarButtonIcon: ImageVector?,
    rightBarButtonAction: () -> Unit,
) {

    val fontWeight = when {
        android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P -> FontWeight.SemiBold
        else -> FontWeight.Normal
    }

    // On Android P (API 28) and later the title is ExtraBold, and on older devices it falls back
    // to Bold. For example, a device on API 26 takes the else branch and draws the title in Bold.
    val titleFontWeight = when {
        android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P -> FontWeight.ExtraBold
        else -> FontWeight.Bold
    }

    CenterAlignedTopAppBar(
        title = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The Row starts at the leading edge, so the suffix directly follows the title
                // with no space added between them.
                Text(
                    buildAnnotatedString {
                        append(
                            AnnotatedString(
                                title,
                                spanStyle = SpanStyle(fontWeight = titleFontWeight)
                            )
                        )
                    }
                )
                // Unlike the title, the suffix is ExtraBold on every API level and always uses the
                // primary color.
                Text(
                    buildAnnotatedString {
                        append(
                            AnnotatedString(
                                titleSuffix,
                                spanStyle = SpanStyle(fontWeight = FontWeight.ExtraBold)
                            )
                        )
                    },
                    color = MaterialTheme.colorScheme.primary
                )
            }
        },
        navigationIcon = {
            navigationIcon?.let { icon ->
                CompositionLocalProvider(LocalRippleConfiguration provides rippleThemePrimary) {
                    // Tapping the navigation icon runs dismissButtonAction and then navigates up
                    // when a navController is given.
                    IconButton(
                        onClick = {
                            dismissButtonAction()
                            navController?.navigateUp()
                        },
                    ) {
                        // The icon is tinted with the primary color so it matches the suffix and
                        // the ripple.
                        Icon(
                            imageVector = icon,
                            contentDescription = navigationIconDescription,
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }
                }
            }
        },
        actions = {
            CompositionLocalProvider(LocalRippleConfiguration provides rippleThemePrimary) {
                // If either the icon or the description is null, the actions slot stays empty and
                // rightBarButtonAction is never invoked.
                if (rightBarButtonIcon != null && rightBarButtonDescription != null) {
                    IconButton(
                        onClick = {
                            rightBarButtonAction()
                        },
                    ) {
                        if (rightBarButtonIcon != null)
                            Icon(
                                imageVector = rightBarButtonIcon,
                                contentDescription = rightBarButtonDescription,
                                tint = MaterialTheme.colorScheme.primary
                            )
                    }
                }
            }
        })
}
