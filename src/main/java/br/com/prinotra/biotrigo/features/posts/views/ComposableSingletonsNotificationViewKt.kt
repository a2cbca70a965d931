/*
 * Holds ready-made composable lambdas for a notifications view: a CustomTopBar with a close icon,
 * the notifications title, a blank subtitle and a trailing logo, plus a themed pull-to-refresh
 * indicator. Each value is built once, when the object is first accessed, so every read returns
 * the same lambda instance.
 */
package br.com.prinotra.biotrigo.features.posts.views

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp

import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.base.main.components.bars.CustomTopBar

import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

internal object ComposableSingletonsNotificationViewKt {

    /**
     * Notifications top bar with the close icon. The handlers passed here are empty: CustomTopBar
     * itself goes back to the posts tab when the close icon is tapped.
     */
    val topBarLambda: @Composable () -> Unit = {
        CustomTopBar(
            title = stringResource(R.string.notifications),
            subtitle = stringResource(R.string.blank_text),
            rightIcon = null,
            logo = null,
            trailingLogo = painterResource(R.mipmap.ic_logo),
            icon = Icons.Outlined.Close,
            dismissButtonAction = {},
            iconDescription = "",
            description = null,
            rightIconDescription = null,
            rightBarButtonAction = {},
        )
    }

    /**
     * The caller supplies the refresh state and trigger distance. Colors and shape are read from
     * the MaterialTheme that wraps the call site at composition time, with onPrimary as the
     * background and primary as the content color.
     */
    val refreshIndicatorLambda: @Composable (SwipeRefreshState, Dp) -> Unit = { state, trigger ->
        SwipeRefreshIndicator(
            state = state, refreshTriggerDistance = trigger,
            scale = true,
            backgroundColor = MaterialTheme.colorScheme.onPrimary,
            contentColor = MaterialTheme.colorScheme.primary,
            shape = MaterialTheme.shapes.medium,
        )
    }
}
