/*
 * Builds a centre-aligned Material 3 top app bar whose title row shows an optional 30 dp image
 * followed by the bold title text. The left slot appears only when notificationIcon is given, and
 * a tap routes through the shared postsActions with the shared context and postVM. The right slot
 * depends on the imported userLogged flag: logged-in users get a text button and others get an
 * icon button, and both call rightBarButtonAction. The primary-colour ripple is supplied locally
 * around each icon button.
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
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import br.com.prinotra.biotrigo.features.cultivars.views.userLogged
import br.com.prinotra.biotrigo.features.posts.views.context
import br.com.prinotra.biotrigo.features.posts.views.postVM
import br.com.prinotra.biotrigo.features.posts.views.postsActions
import br.com.prinotra.biotrigo.ui.theme.custom.rippleThemePrimary

@Composable
fun IconDefaultTopBar(
    title: String,
    subtitle: String?,
    painter: Painter?,
    secondaryPainter: Painter?,
    contentDescription: String? = null,
    notificationIcon: ImageVector? = null,
    dismissButtonAction: () -> Unit,
    controller: NavController? = null,
    rightBarButtonText: String?,
    rightBarButtonIcon: ImageVector?,
    rightBarButtonAction: () -> Unit
) {
    // Devices below Android 9 (API 28) keep Bold for the title, while API 28 and above switch to
    // ExtraBold, so the same call renders heavier text on newer systems.
    var titleFontWeight = FontWeight.Bold
    var subtitleFontWeight = FontWeight.Normal
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        titleFontWeight = FontWeight.ExtraBold
        subtitleFontWeight = FontWeight.SemiBold
    }

    // Compose calls each slot lambda while it builds the bar, so the null checks inside them are
    // evaluated again whenever the bar recomposes.
    CenterAlignedTopAppBar(
        title = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // With a null painter no image is drawn, but the 2 dp Spacer below is still added,
                // so the title always starts 2 dp after whatever precedes it.
                if (painter != null) {
                    Image(
                        painter = painter,
                        contentDescription = "",
                        modifier = Modifier
                            .size(30.dp, 30.dp)
                            .padding(top = 0.dp)
                    )
                }
                Spacer(modifier = Modifier.width(2.dp))
                Text(
                    text = buildAnnotatedString {
                        // The span's font weight takes precedence over the weight in titleLarge,
                        // so the title uses the SDK-dependent weight chosen above rather than the
                        // typography default.
                        append(AnnotatedString(title, SpanStyle(fontWeight = titleFontWeight)))
                    },
                    style = MaterialTheme.typography.titleLarge
                )
            }
        },
        navigationIcon = {
            if (notificationIcon != null) {
                // Providing rippleThemePrimary here makes the IconButton's press ripple use that
                // configuration instead of the inherited one.
                CompositionLocalProvider(LocalRippleConfiguration provides rippleThemePrimary) {
                    IconButton(onClick = {
                        // The notifications icon opens the notifications list, any other icon returns to the initial screen
                        if (notificationIcon == Icons.Outlined.Notifications) {
                            // Both branches dereference postsActions and context with !!, so each
                            // must be non-null by the time the button is tapped, or the click
                            // throws a NullPointerException.
                            postsActions!!.notificationsItem(context!!, postVM)
                        } else {
                            postsActions!!.initialScreen(context!!, postVM)
                        }
                    }) {
                        if (notificationIcon != null) {
                            Icon(
                                notificationIcon,
                                contentDescription,
                                tint = MaterialTheme.colorScheme.primary
                            )
                        }
                    }
                }
            }
        },
        actions = {
            if (userLogged) {
                // A logged-in user sees the button only when both the icon and the text are
                // non-null, even though only the text is drawn.
                if (rightBarButtonIcon != null && rightBarButtonText != null) {
                    TextButton(onClick = { rightBarButtonAction() }) {
                        Text(
                            text = rightBarButtonText,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            } else {
                // The ripple configuration wraps the whole logged-out branch, so it applies to the
                // IconButton created below.
                CompositionLocalProvider(LocalRippleConfiguration provides rippleThemePrimary) {
                    if (rightBarButtonIcon != null && rightBarButtonText != null) {
                        // For a logged-out user, the label text is not drawn; it becomes the
                        // icon's content description, which accessibility services read aloud.
                        IconButton(onClick = { rightBarButtonAction() }) {
                            if (rightBarButtonIcon != null) {
                                Icon(
                                    rightBarButtonIcon,
                                    rightBarButtonText,
                                    tint = MaterialTheme.colorScheme.primary
                                )
                            }
                        }
                    }
                }
            }
        }
    )
}
