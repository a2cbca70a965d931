/*
 * Shows the posts screen for the selected category and handles pull-to-refresh. A set of top-level
 * view models is shared by every function here, so cached lists, the selected category and the
 * logging flags live for as long as the process does. PostsContent resets logging and hands off to
 * PostsMainView. PostsMainView settles which category to show, picks that category's highlighted
 * and regular lists from postVM, and records one appearance log each time a category branch enters
 * composition. It then wraps PostsListView in a SwipeRefresh whose onRefresh calls refreshData.
 * PostsListView fetches lazily through getData and draws a sticky category header followed by rows
 * from ItemsPosts.
 */
package br.com.prinotra.biotrigo.features.posts.views

import android.content.Context
import android.os.Build
import android.os.Handler

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.base.main.components.views.ErrorView
import br.com.prinotra.biotrigo.base.main.components.views.LoadingView
import br.com.prinotra.biotrigo.base.main.list_items.ListItemSection
import br.com.prinotra.biotrigo.base.main.models.State
import br.com.prinotra.biotrigo.base.main.view_models.StateState
import br.com.prinotra.biotrigo.base.main.view_models.StateViewModel
import br.com.prinotra.biotrigo.base.main.views.logsToSend
import br.com.prinotra.biotrigo.features.cultivars.views.cultivarVM
import br.com.prinotra.biotrigo.features.log.plus.Articles
import br.com.prinotra.biotrigo.features.log.plus.DigitalEvents
import br.com.prinotra.biotrigo.features.log.plus.News
import br.com.prinotra.biotrigo.features.log.plus.Podcast
import br.com.prinotra.biotrigo.features.log.plus.Videos
import br.com.prinotra.biotrigo.features.log.view_models.LogViewModel
import br.com.prinotra.biotrigo.features.posts.list_items.ListCardPostHighlight
import br.com.prinotra.biotrigo.features.posts.list_items.ListHeaderPostCategories
import br.com.prinotra.biotrigo.features.posts.list_items.ListItemPost
import br.com.prinotra.biotrigo.features.posts.list_items.ListItemPostHighlights
import br.com.prinotra.biotrigo.features.posts.models.Post
import br.com.prinotra.biotrigo.features.posts.models.PostCategory
import br.com.prinotra.biotrigo.features.posts.models.PostCategoryType
import br.com.prinotra.biotrigo.features.posts.navigation.PostsViewActions
import br.com.prinotra.biotrigo.features.posts.view_models.PostCategoryViewModel
import br.com.prinotra.biotrigo.features.posts.view_models.PostState
import br.com.prinotra.biotrigo.features.posts.view_models.PostViewModel
import br.com.prinotra.biotrigo.ui.theme.P0
import br.com.prinotra.biotrigo.ui.theme.P16
import br.com.prinotra.biotrigo.ui.theme.P30
import br.com.prinotra.biotrigo.ui.theme.P48
import br.com.prinotra.biotrigo.util.openUrl

import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every click handler in ItemsPosts reads this with !!, so it must be non-null before any post row
 * is tapped. refreshData also passes it to getLogData.
 */
var context: Context? = null
/**
 * Assigned by PostsContent on each composition and unwrapped with !! by the row click handlers.
 */
var postsActions: PostsViewActions? = null
/**
 * These view models are created once, when the file's top-level properties are first accessed, and
 * are shared by all composables here. Their lists and selection therefore persist across
 * recompositions and across visits to the screen.
 */
val postVM = PostViewModel()
val stateVM = StateViewModel()
val logVM = LogViewModel()
val postCategoryVM = PostCategoryViewModel()
/**
 * Read once at initialization and handed to the sticky category header on every composition.
 */
val postCategories = postCategoryVM.postCategories

/**
 * Gates the news appearance log together with logVM.shouldSendN. Code here only sets it back to
 * true, when another category's branch enters composition; podcasts works the same way for the
 * podcast log.
 */
var bionews = true
var podcasts = true

/**
 * Runs on every recomposition. It stores the actions for the row click handlers, switches logVM
 * sending off, clears pending sends, sets sendDetail and calls logsToSend before composing the
 * main view.
 */
@Composable
fun PostsContent(navController: NavController, actions: PostsViewActions) {
    postsActions = actions
    logVM.send = false
    logVM.clearSend()
    sendDetail = true
    logsToSend()

    PostsMainView(navController = navController, actions)
}

/**
 * Settles which category is shown, picks the matching lists from postVM, logs an appearance, and
 * lays out the app bar and pull-to-refresh around PostsListView.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PostsMainView(
    navController: NavController,
    actions: PostsViewActions,
) {
    // Hands the navigation controller to cultivarVM on every composition.
    cultivarVM.navController = navController

    // Remembers the most recent selection whose id isn't 7, and does so only while
    // previousCategory isn't id 7 either. For example, selecting id 3 stores 3; selecting id 7
    // afterwards leaves 3 in place.
    if (postVM.previousCategory?.id != 7) if (postCategoryVM.postCategorySelected.id != 7) {
        postVM.previousCategory = postCategoryVM.postCategorySelected
    }

    val postState = postVM.state.collectAsState().value
    val stateState = stateVM.state.collectAsState().value

    val postCategorySelected =
        if (postVM.previousCategory != null && postCategoryVM.postCategorySelected.id == 7)
            postVM.previousCategory!!
        else
            postCategoryVM.postCategorySelected
    postCategoryVM.postCategorySelected = postCategorySelected


    // Reset to an empty list on every composition of the screen.
    postVM.postContentImages = arrayListOf()
    // The news lists are the defaults. Magazine keeps both of them, while Events, Articles and
    // Notifications replace only items.
    var posts: List<Post> = postVM.highlightedPosts
    var items: List<Post> = postVM.posts
    val states = stateVM.states

    when (postCategorySelected.type) {
        is PostCategoryType.CategoryNews -> {
            posts = postVM.highlightedPosts
            items = postVM.posts

            // LaunchedEffect(Unit) runs once each time this branch enters composition, so
            // switching away and back logs again. The log runs in a separate CoroutineScope on
            // Dispatchers.Default, so leaving the branch doesn't cancel it.
            LaunchedEffect(Unit) {
                // The news log also waits for logVM.shouldSendN, which getData sets 2000 ms after
                // news is composed with posts already cached.
                if (bionews && logVM.shouldSendN) {
                    CoroutineScope(Dispatchers.Default).launch {
                        logNewsDidAppear()
                    }
                }
                podcasts = true
            }
        }

        is PostCategoryType.CategoryPodcasts -> {
            posts = postVM.highlightedPodcasts
            items = postVM.podcasts

            LaunchedEffect(Unit) {
                // Only the podcasts flag gates this log. Entering podcasts sets bionews back to
                // true.
                if (podcasts) {
                    CoroutineScope(Dispatchers.Default).launch {
                        logPodcastDidAppear()
                    }
                }
                bionews = true
            }
        }

        is PostCategoryType.CategoryVideos -> {
            posts = postVM.highlightedVideos
            items = postVM.videos

            // Videos, events and articles always log on entry and set both flags back to true.
            LaunchedEffect(Unit) {
                CoroutineScope(Dispatchers.Default).launch {
                    logVideosDidAppear()
                }
                bionews = true
                podcasts = true
            }
        }

        is PostCategoryType.CategoryMagazine -> {

        }

        is PostCategoryType.CategoryEvents -> {
            // Only items changes here. The highlighted list stays the news one, but ItemsPosts
            // never draws highlights for events.
            items = postVM.events

            LaunchedEffect(Unit) {
                CoroutineScope(Dispatchers.Default).launch {
                    logDigitalEventsDidAppear()
                }
                bionews = true
                podcasts = true
            }
        }

        is PostCategoryType.CategoryArticles -> {
            items = postVM.articles

            LaunchedEffect(Unit) {
                CoroutineScope(Dispatchers.Default).launch {
                    logArticlesDidAppear()
                }
                bionews = true
                podcasts = true
            }
        }

        is PostCategoryType.CategoryNotifications -> {
            // No appearance log is made for notifications, and neither flag is touched.
            items = postVM.notifications
        }
    }

    val appBarState = rememberTopAppBarState()
    val scrollState = rememberScrollState()
    // The pinned behavior is linked to the Scaffold through nestedScroll below.
    val topAppBarScrollBehavior =
        TopAppBarDefaults.pinnedScrollBehavior(appBarState)
    // The spinner shows while either postVM or stateVM is in its Refreshing state. The value is
    // recomputed on each composition.
    val swipeRefreshState = rememberSwipeRefreshState(postState == PostState.Refreshing || stateState == StateState.Refreshing)

    // The 50 dp vertical padding on SwipeRefresh sits on top of the Scaffold's inner padding,
    // which is passed down as innerPadding.
    Scaffold(
        modifier = Modifier.nestedScroll(topAppBarScrollBehavior.nestedScrollConnection),
        topBar = { OsmosisAppBar() }
    ) { innerPadding ->
        SwipeRefresh(state = swipeRefreshState,
            onRefresh = {
                refreshData(
                    postCategorySelected = postCategorySelected
                )
            },
            modifier = Modifier.fillMaxSize().padding(vertical = 50.dp),
            indicator = { refreshState, triggerDistance ->
                SwipeRefreshIndicator(state = refreshState, refreshTriggerDistance = triggerDistance)
            }) {
            // The highlighted list goes first and the regular list second, matching
            // PostsListView's parameter order.
            PostsListView(posts, items, states, postCategorySelected, postState, stateState, innerPadding)
        }
    }
}

/**
 * Loads the category's data when needed and renders a lazy list. The list has a sticky category
 * header, then either a loading view, post rows or an error message chosen by postVMState.
 * stateVMState is accepted here but does not affect what is drawn.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PostsListView(
    highLightedPosts: List<Post>,
    posts: List<Post>,
    states: List<State>,
    postCategorySelected: PostCategory,
    postVMState: PostState,
    stateVMState: StateState,
    it: PaddingValues
) {
    // Called on every composition. Its fetches sit inside LaunchedEffect(Unit), so they fire only
    // when a branch enters composition with an empty cached list.
    getData(postCategorySelected)

    // Holds the Column's measured height in pixels, updated by onSizeChanged. It is passed to the
    // loading and error views alongside the padding.
    var sizePostCategory by
        remember {
            mutableStateOf(0)
        }

    val lazyListState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    // Above UPSIDE_DOWN_CAKE (API 34) the column gets 54 dp bottom and P48 top padding; otherwise
    // it gets P30 and P0.
    Column(
        modifier = Modifier
            .padding(bottom = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) 54.dp else P30)
            .padding(top = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) P48 else P0)
            .offset(P0, P0)
            .onSizeChanged {
                sizePostCategory = it.height
            }
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxHeight(),
            state = lazyListState
        ) {
            // The category bar stays pinned while the posts scroll under it.
            stickyHeader {
                ListHeaderPostCategories(
                    postCategories = postCategories,
                    postCategorySelected = postCategorySelected,
                    onPostCategorySelected = {
                        scope.launch {
                            // scrollToItem is a suspend function, so it is launched in the
                            // remembered scope. The list returns to the top before the new
                            // category's rows replace the old ones.
                            lazyListState.scrollToItem(0)
                        }
                        postCategoryVM.onPostCategorySelected(it)
                    }
                )
            }

            // Success and Refreshing both render whatever list is cached. Loading shows a spinner,
            // and Error and Default show the pull-to-refresh connection message.
            when (postVMState) {
                is PostState.Loading -> {
                    item {
                        LoadingView(paddingValues = it, sizePostCategory)
                    }
                }

                is PostState.Success -> {
                    // An empty list after success gets the "no publications" message for Articles
                    // and Events, and "no posts" for every other category.
                    if (posts.isNotEmpty()) {
                        itemsIndexed(posts) { index, post ->
                            ItemsPosts(post, index, highLightedPosts, posts, postCategorySelected)
                        }
                    } else {
                        item {
                            if (postCategorySelected.type == PostCategoryType.CategoryArticles || postCategorySelected.type == PostCategoryType.CategoryEvents) {
                                ErrorView(
                                    message = stringResource(R.string.no_publications_found),
                                    paddingValues = it, sizePostCategory
                                )
                            } else {
                                ErrorView(
                                    message = stringResource(R.string.no_posts_found),
                                    paddingValues = it, sizePostCategory
                                )
                            }
                        }
                    }
                }

                is PostState.Error -> {
                    item {
                        ErrorView(
                            message = stringResource(R.string.connection_error_pull_to_refresh),
                            paddingValues = it, sizePostCategory
                        )
                    }

                    item(content = ComposableSingletonsPostsViewKt.connectionErrorLambda)
                }

                is PostState.Refreshing -> {
                    // During a refresh the cached rows stay visible if there are any. An empty
                    // list, which is likely because refreshData clears before fetching, shows the
                    // connection message instead.
                    if (posts.isNotEmpty()) {
                        itemsIndexed(posts) { index, post ->
                            ItemsPosts(post, index, highLightedPosts, posts, postCategorySelected)
                        }
                    } else {
                        item {
                            ErrorView(
                                message = stringResource(R.string.connection_error_pull_to_refresh),
                                paddingValues = it, sizePostCategory
                            )
                        }
                    }
                }

                is PostState.Default -> {
                    item {
                        ErrorView(
                            message = stringResource(R.string.connection_error_pull_to_refresh),
                            paddingValues = it, sizePostCategory
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one row of the list. Its layout depends on the category and on whether the row is at index
 * 0, and clicks either open the post through postsActions or open a video URL.
 */
@Composable
fun ItemsPosts(
    post: Post,
    index: Int,
    highLightedPosts: List<Post>,
    posts: List<Post>,
    postCategorySelected: PostCategory
) {
    // The section title is the category's "latest" string in upper case. Notifications fall to
    // else and get an empty title.
    val sectionTitle = when (postCategorySelected.type) {
        is PostCategoryType.CategoryNews -> {
            stringResource(R.string.latest_news).uppercase()
        }

        is PostCategoryType.CategoryPodcasts -> {
            stringResource(R.string.latest_podcasts).uppercase()
        }

        is PostCategoryType.CategoryVideos -> {
            stringResource(R.string.latest_videos).uppercase()
        }

        is PostCategoryType.CategoryMagazine -> {
            stringResource(R.string.latest_editions).uppercase()
        }

        is PostCategoryType.CategoryEvents -> {
            stringResource(R.string.latest_events).uppercase()
        }

        is PostCategoryType.CategoryArticles -> {
            stringResource(R.string.latest_articles).uppercase()
        }

        else -> ""
    }

    // For news, podcasts, magazine and articles, row 0 draws the highlight carousel, then the
    // section title, then the first post. posts.first() is the same post as this row.
    if (index == 0 && postCategorySelected.type != PostCategoryType.CategoryVideos &&
        postCategorySelected.type != PostCategoryType.CategoryEvents &&
        postCategorySelected.type != PostCategoryType.CategoryNotifications) {
        ListItemPostHighlights(
            posts = highLightedPosts,
            onPostSelected = postVM::onPostSelected
        )
        ListItemSection(
            title = sectionTitle,
            topPadding = P16
        )
        // Every ListItemPost receives the last post's id as selectedId, whatever its own index.
        ListItemPost(
            post = posts.first(),
            selectedId = posts.last().id,
            onClick = {
                postsActions!!.selectedPostItem(context!!, postVM, post)
            }
        )
    } else {
        // This covers rows after 0 for list-style categories, plus every notifications row, which
        // the index-0 branch excludes.
        if (postCategorySelected.type != PostCategoryType.CategoryVideos &&
            postCategorySelected.type != PostCategoryType.CategoryEvents) {
            ListItemPost(
                post = post,
                selectedId = posts.last().id,
                onClick = {
                    postsActions!!.selectedPostItem(context!!, postVM, post)
                }
            )
        } else {
            // Videos and events put the section title above the first card only, and have no
            // highlight carousel.
            if (index == 0) {
                ListItemSection(
                    title = sectionTitle,
                    topPadding = P16
                )
            }

            ListCardPostHighlight(
                post = post,
                onClick = {
                    if (postCategorySelected.type == PostCategoryType.CategoryVideos || postCategorySelected.type == PostCategoryType.CategoryEvents) {
                        // A post with a video opens its URL through openUrl. A post without one
                        // goes through selectedPostItem, as list rows do.
                        if (post.video != null) {
                            context!!.openUrl(post.video!!.url)
                        } else {
                            postsActions!!.selectedPostItem(context!!, postVM, post)
                        }
                    } else {
                        postsActions!!.selectedPostItem(context!!, postVM, post)
                    }
                },
                topPadding = P16,
                showDivider = true
            )
        }
    }
}

/**
 * Fetches the category's posts only when postVM's cached list for that type is empty. Each
 * LaunchedEffect(Unit) fires once per entry into composition, so recompositions don't refetch.
 * Magazine never fetches.
 */
@Composable
fun getData(postCategorySelected: PostCategory) {
    when (postCategorySelected.type) {
        is PostCategoryType.CategoryNews -> {
            if (postVM.posts.isEmpty()) {
                LaunchedEffect(Unit) {
                    postVM.getDataByType(
                        postCategorySelected.type
                    )
                }
            } else {
                // The no-argument Handler posts to the calling thread's looper. A runnable is
                // queued on every composition of news with cached posts, so three recompositions
                // queue three runnables that all set the same flag.
                val handler = Handler()
                val runnable = Runnable {
                    logVM.shouldSendN = true
                }
                handler.postDelayed(runnable, 2000)
            }
        }

        is PostCategoryType.CategoryPodcasts -> {
            if (postVM.podcasts.isEmpty()) {
                LaunchedEffect(Unit) {
                    postVM.getDataByType(
                        postCategorySelected.type
                    )
                }
            }
        }

        is PostCategoryType.CategoryVideos -> {
            if (postVM.videos.isEmpty()) {
                LaunchedEffect(Unit) {
                    postVM.getDataByType(
                        postCategorySelected.type
                    )
                }
            }
        }

        is PostCategoryType.CategoryMagazine -> {

        }

        is PostCategoryType.CategoryEvents -> {
            if (postVM.events.isEmpty()) {
                LaunchedEffect(Unit) {
                    postVM.getDataByType(
                        postCategorySelected.type
                    )
                }
            }
        }

        is PostCategoryType.CategoryArticles -> {
            if (postVM.articles.isEmpty()) {
                LaunchedEffect(Unit) {
                    postVM.getDataByType(
                        postCategorySelected.type
                    )
                }
            }
        }

        is PostCategoryType.CategoryNotifications -> {
            if (postVM.notifications.isEmpty()) {
                LaunchedEffect(Unit) {
                    postVM.getDataByType(
                        postCategorySelected.type
                    )
                }
            }
        }
    }
}

/**
 * Runs from SwipeRefresh's onRefresh outside composition. It always calls stateVM.refresh first,
 * then refetches and logs a refresh event for the selected category.
 */
fun refreshData(
    postCategorySelected: PostCategory
) {
    stateVM.refresh()

    when (postCategorySelected.type) {
        is PostCategoryType.CategoryNews -> {
            // The cached list is cleared first, so the isEmpty check passes and a fresh fetch is
            // always issued.
            postVM.posts.clear()

            if (postVM.posts.isEmpty()) postVM.getDataByType(
                postCategorySelected.type
            )

            // The refresh event is logged with the current context, which may still be null at
            // this point.
            logVM.setLog(logVM.getLogData(context,
                News.Refresh.value.rawValue
            ))
        }

        is PostCategoryType.CategoryPodcasts -> {
            postVM.podcasts.clear()

            if (postVM.podcasts.isEmpty()) postVM.getDataByType(
                postCategorySelected.type
            )

            logVM.setLog(logVM.getLogData(context,
                Podcast.Refresh.value.rawValue
            ))
        }

        is PostCategoryType.CategoryVideos -> {
            postVM.videos.clear()

            if (postVM.videos.isEmpty()) postVM.getDataByType(
                postCategorySelected.type
            )

            logVM.setLog(logVM.getLogData(context,
                Videos.Refresh.value.rawValue
            ))
        }

        is PostCategoryType.CategoryEvents -> {
            postVM.events.clear()

            if (postVM.events.isEmpty()) postVM.getDataByType(
                postCategorySelected.type
            )

            logVM.setLog(logVM.getLogData(context,
                DigitalEvents.Refresh.value.rawValue
            ))
        }

        is PostCategoryType.CategoryArticles -> {
            // For articles this only logs the refresh event; the articles list is neither cleared
            // nor refetched here.
            logVM.setLog(logVM.getLogData(context,
                Articles.Refresh.value.rawValue
            ))
        }

        is PostCategoryType.CategoryNotifications -> {
            // Notifications clear postVM.notifications before fetching by the notifications type.
            postVM.notifications.clear()

            // No refresh event is logged for notifications.
            if (postVM.notifications.isEmpty()) postVM.getDataByType(
                postCategorySelected.type
            )
        }

        else -> {}
    }
}
