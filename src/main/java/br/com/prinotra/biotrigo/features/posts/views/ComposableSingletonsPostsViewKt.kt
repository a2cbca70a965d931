package br.com.prinotra.biotrigo.features.posts.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.base.main.components.bars.CustomTopBar
import br.com.prinotra.biotrigo.base.main.components.dialogs.DefaultAlertDialog

import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

internal object ComposableSingletonsPostsViewKt {

    /**
     * Logo, title and the notifications icon. The handlers passed here are empty: CustomTopBar
     * itself opens the notifications list when that icon is tapped.
     */
    val topBarLambda: @Composable () -> Unit = {
        CustomTopBar(
            title = stringResource(R.string.bio),
            subtitle = stringResource(R.string.NEWS),
            rightIcon = null,
            logo = painterResource(R.mipmap.ic_logo),
            trailingLogo = painterResource(R.mipmap.ic_logo),
            icon = Icons.Outlined.Notifications,
            dismissButtonAction = {},
            iconDescription = null,
            description = null,
            rightIconDescription = null,
            rightBarButtonAction = {},
        )
    }

    /**
     * Same styling as the other screens' indicators; keep them in step if the theme pairing
     * changes.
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

    /**
     * postsActions and context are read when OK is tapped, not when the dialog is composed. The !!
     * operators throw NullPointerException if either is null at that moment. confirmText is uppercased
     * with the default locale.
     */
    val connectionErrorLambda: @Composable LazyItemScope.() -> Unit = {
        DefaultAlertDialog(
            title = stringResource(R.string.connection_error),
            message = stringResource(R.string.connection_error_message),
            confirmText = stringResource(R.string.ok).uppercase(),
            onConfirm = {
                postsActions!!.dismissConnectionErrorDialog(context!!, postVM)
            },
        )
    }

}
