/*
 * Shows a pull-to-refresh list of notification posts inside a scaffold, using shared view models
 * (postVM, postCategoryVM, stateVM, logVM) and file-level globals rather than parameters.
 * NotificationsContent must run first: it fixes up the selected category and stores the actions
 * and Android context that later clicks and log calls read. NotificationsMainView picks the list
 * order, logs the screen appearing and passes the current PostState down. NotificationsListView
 * then fetches notifications if none are held and turns that state into either loading, error or
 * item rows. Each row is drawn by ItemsNotifications.
 */
package br.com.prinotra.biotrigo.features.posts.views

import android.content.Context
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.base.main.components.views.ErrorView
import br.com.prinotra.biotrigo.base.main.components.views.LoadingView
import br.com.prinotra.biotrigo.base.main.list_items.ListItemSection
import br.com.prinotra.biotrigo.base.main.models.State
import br.com.prinotra.biotrigo.base.main.view_models.StateState
import br.com.prinotra.biotrigo.features.access.views.userVM
import br.com.prinotra.biotrigo.features.log.plus.Notifications
import br.com.prinotra.biotrigo.features.posts.list_items.ListItemPost
import br.com.prinotra.biotrigo.features.posts.models.Post
import br.com.prinotra.biotrigo.features.posts.models.PostCategory
import br.com.prinotra.biotrigo.features.posts.models.PostCategoryType
import br.com.prinotra.biotrigo.features.posts.navigation.PostsViewActions
import br.com.prinotra.biotrigo.features.posts.view_models.PostState
import br.com.prinotra.biotrigo.ui.theme.p0
import br.com.prinotra.biotrigo.ui.theme.p56
import br.com.prinotra.biotrigo.ui.theme.p64
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun NotificationsContent(
    navController: NavController,
    actions: PostsViewActions
) {
    // When a previous category was saved and the current selection's id is not 7, the saved one is
    // put back as the selection. NotificationsMainView saves it under the same id test.
    if (postVM.previousCategory != null && !(postCategoryVM.postCategorySelected.id == 7)) {
        postCategoryVM.postCategorySelected = postVM.previousCategory!!
    }
    // These globals must be set here, before the main view composes, because the refresh log call
    // and each item's click read them with no other source.
    postsActions = actions
    context = LocalContext.current
    NotificationsMainView(actions)
}

@Composable
fun NotificationsMainView(
    actions: PostsViewActions
) {
    val postState: PostState by postVM.state.collectAsState()
    val stateState: StateState by stateVM.state.collectAsState()
    // The value is discarded. Reading it only makes this view recompose when the user state
    // changes.
    userVM.state.collectAsState().value

    // The selection is saved as previous unless its id is 7, so that category is never the one
    // NotificationsContent restores.
    if (!(postCategoryVM.postCategorySelected.id == 7)) {
        postVM.previousCategory = postCategoryVM.postCategorySelected
    }
    // The last category in postCategories is used, not the selected one, so the list must not be
    // empty.
    val postCategorySelected: PostCategory = postCategoryVM.postCategories.last()
    // asReversed gives a reversed view of the same list, not a copy. For CategoryNotifications the
    // plain list is used, and the second reversal below shows it newest-last-first. For other
    // types the two reversals cancel out, so [a, b, c] is shown as [a, b, c].
    var notifications: MutableList<Post> = postVM.notifications.asReversed()
    val states: List<State> = stateVM.states
    if (postCategorySelected.type == PostCategoryType.CategoryNotifications) {
        notifications = postVM.notifications
    }
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())

    // The spinner shows while either the post view model or the state view model is refreshing.
    val isRefreshing = postState == PostState.Refreshing || stateState == StateState.Refreshing
    val refreshState = rememberSwipeRefreshState(isRefreshing)

    LaunchedEffect(Unit) {
        // Launched once when the view enters composition, on the Default dispatcher, so building
        // the appear log stays off the main thread.
        CoroutineScope(Dispatchers.Default).launch {
            logVM.log = logVM.getLogData(context, Notifications.DidAppear.value.rawValue)
        }
    }

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = ComposableSingletonsNotificationViewKt.topBarLambda
    ) {
        // Setting Refreshing before the fetch makes isRefreshing true at once, so the indicator
        // stays up until getDataByType moves postVM to another state.
        SwipeRefresh(
            state = refreshState,
            onRefresh = {
                postVM.mutableState.value = PostState.Refreshing
                postVM.getDataByType(postCategoryVM.postCategories.last().type)
                logVM.log = logVM.getLogData(
                    context,
                    Notifications.Refresh.value.rawValue
                )
            },
            modifier = Modifier.fillMaxSize(),
            indicator = { state, trigger ->
                SwipeRefreshIndicator(state = state, refreshTriggerDistance = trigger)
            }
        ) {
            NotificationsListView(
                notifications.asReversed(),
                states,
                postCategorySelected,
                postState,
                it
            )
        }
    }
}

@Composable
fun NotificationsListView(
    posts: List<Post>,
    states: List<State>,
    postCategorySelected: PostCategory,
    postVMState: PostState,
    values: PaddingValues
) {
    // Called on every composition, but it only starts a fetch when it is needed.
    GetNotifications(postCategorySelected)
    val list: List<Post> = posts
    // Starts at 0 and is filled by onSizeChanged after the first layout. LoadingView and ErrorView
    // get this height so they can size to the list area.
    var listViewHeight by remember { mutableStateOf(0) }
    val listState = rememberLazyListState()
    Column(
        modifier = Modifier
            .offset(x = p0, y = p0)
            .padding(top = if (Build.VERSION.SDK_INT > 34) p56 else p0)
            .onSizeChanged {
                listViewHeight = it.height
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxHeight(),
            state = listState
        ) {
                // In Success and Refreshing a non-empty list shows its rows. When the list is
                // empty, Success shows a no-notifications message, but Refreshing shows the
                // connection error text, the same as Error and Default.
                when (postVMState) {
                    is PostState.Loading -> {
                        item { LoadingView(values, listViewHeight) }
                    }
                    is PostState.Success -> {
                        if (list.isNotEmpty()) {
                            itemsIndexed(list) { index, post ->
                                ItemsNotifications(post, index, list, postCategorySelected)
                            }
                        } else {
                            item {
                                ErrorView(
                                    message = stringResource(R.string.no_notifications_found),
                                    paddingValues = values,
                                    height = listViewHeight
                                )
                            }
                        }
                    }
                    is PostState.Error -> {
                        item {
                            ErrorView(
                                message = stringResource(R.string.connection_error_pull_to_refresh),
                                paddingValues = values,
                                height = listViewHeight
                            )
                        }
                    }

                    is PostState.Refreshing -> {
                        if (list.isNotEmpty()) {
                            itemsIndexed(list) { index, post ->
                                ItemsNotifications(post, index, list, postCategorySelected)
                            }
                        } else {
                            item {
                                ErrorView(
                                    message = stringResource(R.string.connection_error_pull_to_refresh),
                                    paddingValues = values,
                                    height = listViewHeight
                                )
                            }
                        }
                    }
                    is PostState.Default -> {
                        item {
                            ErrorView(
                                message = stringResource(R.string.connection_error_pull_to_refresh),
                                paddingValues = values,
                                height = listViewHeight
                            )
                        }
                    }
                }
        }
    }
}

@Composable
fun ItemsNotifications(post: Post, i: Int, posts: List<Post>, postCategorySelected: PostCategory) {
    // The header title is empty for any category type other than CategoryNotifications.
    val title: String =
        if (postCategorySelected.type == PostCategoryType.CategoryNotifications) stringResource(R.string.recent_notifications).uppercase()
        else ""

    // Only the row at index 0 adds the section header, so it appears once, above the first post.
    if (i == 0) {
        ListItemSection(title = title, topPadding = p64)
    }

    // Every row passes the id of the last post in the list as selectedId. posts.last() cannot fail
    // here, because rows are only built from a non-empty list.
    val id: Int = posts.last().id

    ListItemPost(
        post = post,
        selectedId = id,
        onClick = {
            postsActions!!.selectedNotificationItem(context!!, postVM, post)
        },
    )
}

@Composable
fun GetNotifications(postCategorySelected: PostCategory) {
    // A fetch starts only for CategoryNotifications and only while postVM holds no notifications.
    // Because the key is Unit, the effect runs once while this branch stays composed. When the
    // branch leaves composition and returns, it can fire again.
    if ((postCategorySelected.type == PostCategoryType.CategoryNotifications) && !postVM.notifications.isNotEmpty()) {
        LaunchedEffect(Unit) {
            postVM.getDataByType(postCategorySelected.type)
        }
    }
}
