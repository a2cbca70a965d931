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
     * Shows the same logo on both sides, with the notifications icon on the right. Its tap
     * handlers are empty, so taps have no effect from this bar.
     */
    val topBarLambda: @Composable () -> Unit = {
        CustomTopBar(
            title = stringResource(R.string.bio),
            subtitle = stringResource(R.string.NEWS),
            titleIcon = null,
            logo1 = painterResource(R.mipmap.ic_logo),
            logo2 = painterResource(R.mipmap.ic_logo),
            logo2Icon = Icons.Outlined.Notifications,
            logo2Tap = {},
            logo2Description = null,
            logo2Badge = null,
            onTitleTap = {},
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
     * operators throw NullPointerException if either is null at that moment. okText is uppercased
     * with the default locale.
     */
    val connectionErrorLambda: @Composable LazyItemScope.() -> Unit = {
        DefaultAlertDialog(
            title = stringResource(R.string.connection_error),
            message = stringResource(R.string.connection_error_message),
            okText = stringResource(R.string.ok).uppercase(),
            onOkTap = {
                postsActions!!.dismissConnectionErrorDialog(context!!, postVM)
            },
        )
    }

}
