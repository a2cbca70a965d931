/*
 * Shows the detail screen for the post that postVM already holds. PostDetailContent builds the
 * share intent during composition and sends an appearance log once. It hosts PostDetailListView
 * inside a scaffold that has a share button and pull-to-refresh. PostDetailListView picks its rows
 * from PostState and turns image taps into gallery navigation plus a log entry. Two top-level vars
 * carry shared state: sendDetail gates the appearance log, and shareIntent is written by
 * createPostDetailShareContent and read by the share button. Each log call picks the notification,
 * podcast or news event type with the same test: the selected category first, then whether
 * podcastURL is set.
 */
package br.com.prinotra.biotrigo.features.posts.views

import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.base.main.components.bars.DefaultTopBarTransparent
import br.com.prinotra.biotrigo.base.main.components.views.ErrorView
import br.com.prinotra.biotrigo.base.main.components.views.LoadingView
import br.com.prinotra.biotrigo.base.main.list_items.ListItemButtonAction
import br.com.prinotra.biotrigo.base.main.list_items.ListItemTextContent
import br.com.prinotra.biotrigo.base.main.models.Image
import br.com.prinotra.biotrigo.base.main.view_models.StateState
import br.com.prinotra.biotrigo.features.log.plus.NewsDetail
import br.com.prinotra.biotrigo.features.log.plus.NotificationsDetail
import br.com.prinotra.biotrigo.features.log.plus.PodcastDetail
import br.com.prinotra.biotrigo.features.posts.list_items.ListItemPostDetailHeader
import br.com.prinotra.biotrigo.features.posts.list_items.ListItemPostDetailImage
import br.com.prinotra.biotrigo.features.posts.list_items.ListItemPostDetailSource
import br.com.prinotra.biotrigo.features.posts.models.Post
import br.com.prinotra.biotrigo.features.posts.models.PostCategoryType
import br.com.prinotra.biotrigo.features.posts.navigation.PostsViewActions
import br.com.prinotra.biotrigo.features.posts.view_models.PostState
import br.com.prinotra.biotrigo.ui.theme.P0
import br.com.prinotra.biotrigo.ui.theme.P128
import br.com.prinotra.biotrigo.ui.theme.P16
import br.com.prinotra.biotrigo.ui.theme.P56
import br.com.prinotra.biotrigo.ui.theme.P64
import br.com.prinotra.biotrigo.ui.theme.P8
import br.com.prinotra.biotrigo.util.dpToPx
import br.com.prinotra.biotrigo.util.openUrl

import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

var isRefreshing = false
/**
 * Top-level, so it outlives this screen: once the appearance log sets it to false, later
 * compositions send no DidAppear log while it stays false.
 */
var sendDetail = true
/**
 * Rewritten by createPostDetailShareContent on every composition of PostDetailContent, so the
 * share button always starts the intent for the post currently shown.
 */
var shareIntent: Intent? = null

/**
 * Screen root: it requires postVM.postSelected to be set before composition, because the !! below
 * throws otherwise. The pull-to-refresh indicator spins while either the post state or the general
 * state is Refreshing, and a pull calls refreshData with the category that was selected at
 * composition time.
 */
@Composable
fun PostDetailContent(navController: NavController, actions: PostsViewActions) {

    // Top bar behavior.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())

    // Captured once here and used inside the log coroutine and the click handlers that run later.
    val context = LocalContext.current
    val labelBlank = stringResource(R.string.blank_text)
    val labelNavigationContentDescription = stringResource(R.string.back)

    // State.
    val stateState = stateVM.state.collectAsState().value
    val postState = postVM.state.collectAsState().value
    val postCategorySelected = postCategoryVM.postCategorySelected

    // States.
    val swipeRefreshState = rememberSwipeRefreshState(isRefreshing = postState == PostState.Refreshing || stateState == StateState.Refreshing)

    // Post.
    val postSelected = postVM.postSelected!!

    // Share content.
    createPostDetailShareContent(postSelected)

    // Send log message.
    LaunchedEffect(key1 = null, block = {
        CoroutineScope(Dispatchers.Default).launch {
            // The coroutine runs on Dispatchers.Default in a fresh CoroutineScope, not in the
            // effect's scope, so leaving the screen does not cancel it; key null makes the effect
            // start only when the screen enters composition.
            if (sendDetail) {
                // The notifications category wins over every other test, so a notification post is
                // logged as a notification even if it has a podcastURL.
                if (postCategoryVM.postCategorySelected.type == PostCategoryType.CategoryNotifications) {
                    logVM.log = logVM.getLogData(context = context, type = NotificationsDetail.DidAppear.value.rawValue, contentId = postVM.postSelected!!.id)
                } else {
                    // Outside notifications, a non-null podcastURL marks the post as a podcast,
                    // and every other post is logged as news.
                    if (postSelected.podcastURL != null) logVM.log = logVM.getLogData(context = context, type = PodcastDetail.DidAppear.value.rawValue, contentId = postVM.postSelected!!.id)
                    else logVM.log = logVM.getLogData(context = context, type = NewsDetail.DidAppear.value.rawValue, contentId = postVM.postSelected!!.id)
                }
                bionews = false
                podcasts = false
                // Cleared only after the log call, so a failure inside getLogData leaves the flag
                // true and the next entry tries again.
                sendDetail = false
            }
        }
    })

    // Scaffold.
    Scaffold(
        modifier = Modifier.nestedScroll(connection = scrollBehavior.nestedScrollConnection),
        topBar = {
            DefaultTopBarTransparent(title = labelBlank, navigationIconDescription = labelNavigationContentDescription, navigationIcon = Icons.Filled.ArrowBack, onNavigationClick = {
                actions.dismissView()
            }, navController = navController, rightBarButtonLabel = stringResource(R.string.share), rightBarButtonIcon = Icons.Filled.Share, rightBarButtonAction = {
                context.startActivity(shareIntent)
                if (postCategoryVM.postCategorySelected.type == PostCategoryType.CategoryNotifications) {
                    // The chooser is started first and the Share event is logged afterwards, using
                    // the same category-then-podcast choice as the appearance log.
                    logVM.log = logVM.getLogData(context = context, type = NotificationsDetail.Share.value.rawValue, contentId = postVM.postSelected!!.id)
                } else {
                    if (postSelected.podcastURL != null) logVM.log = logVM.getLogData(context = context, type = PodcastDetail.Share.value.rawValue, contentId = postVM.postSelected!!.id)
                    else logVM.log = logVM.getLogData(context = context, type = NewsDetail.Share.value.rawValue, contentId = postVM.postSelected!!.id)
                }
            })
        }, content = { paddings ->

            SwipeRefresh(state = swipeRefreshState, onRefresh = {
                refreshData(postCategorySelected = postCategorySelected)
            }, modifier = Modifier.fillMaxSize(), indicator = { state, trigger ->
                SwipeRefreshIndicator(
                    state = state,
                    refreshTriggerDistance = trigger,
                )
            }
            ) {
                // The scaffold paddings are handed down to the loading and error views, not
                // applied to this slot.
                PostDetailListView(it = paddings, context = context, postSelected = postSelected, actions = actions)
            }
        })
}

/**
 * Body of the detail screen. It measures its own height so that the loading and error views can
 * fill the space. imageDetail is a plain local, not remembered, so it only carries the image from
 * a click handler to actions.onGallery within that same click. Categories are read again from
 * postCategoryVM inside the lambdas, so each click sees the current category.
 */
@Composable
fun PostDetailListView(it: PaddingValues, context: Context, postSelected: Post, actions: PostsViewActions) {

    // State.
    val postState = postVM.state.collectAsState().value
    val postCategorySelected = postCategoryVM.postCategorySelected

    // Pixel height of the outer Column, written by onSizeChanged; it starts at 0, so views built
    // before the first measurement get the bare height or the P128 extra alone.
    val loadingHeight = remember { mutableStateOf(0) }

    // Gallery image.
    var imageDetail: Image? = null

    if (postSelected.image != null) {
        Image(0, "", "", "", postSelected.image!!, 0, "")
    }

    Column(modifier = Modifier
        .fillMaxSize()
        .onSizeChanged {
            loadingHeight.value = with(it) { height }
        }, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {


        // List.
        LazyColumn(modifier = Modifier
            // Fill parent.
            .fillMaxHeight()
            // Padding.
            .padding(
                top = if (Build.VERSION.SDK_INT > 34) {
                    // Only API levels above 34, that is 35 and up, push the list down by P56;
                    // older levels start it at P0.
                    P56
                } else {
                    P0
                }, bottom = if (postCategoryVM.postCategorySelected.type == PostCategoryType.CategoryNotifications) {
                    // Notification posts get no bottom gap; every other category reserves P64 at
                    // the bottom.
                    P0
                } else {
                    P64
                }
            ), contentPadding = PaddingValues(top = P8)) {

            // List content.
            when (postState) {
                // Loading.
                is PostState.Loading -> {
                    item {
                        // loadingHeight is in pixels, so P128 is converted with dpToPx before the
                        // two are added; a 1800 px column gives 1800 plus the pixel value of P128.
                        LoadingView(paddingValues = it, height = loadingHeight.value + P128.dpToPx().toInt())
                    }
                    isRefreshing = true
                }
                // Success.
                is PostState.Success -> {
                    // Header.
                    item {
                        // The header row is always first in the success state, before the optional
                        // image.
                        ListItemPostDetailHeader(post = postSelected, modifier = Modifier)
                    }
                    // Image.
                    if (!postSelected.image.isNullOrEmpty()) {
                        // Row.
                        item {
                            // The header image opens the gallery at index 0, where contentImages
                            // puts the cover.
                            ListItemPostDetailImage(postSelected, onClick = {
                                postVM.postContentIndex = 0
                                imageDetail = Image(0, "", "", postSelected.imageCaption, postSelected.image.orEmpty(), 0, "")
                                actions.onGallery(postVM, imageDetail!!)
                                if (postCategoryVM.postCategorySelected.type == PostCategoryType.CategoryNotifications) {
                                    // Gallery events from the header image follow the same
                                    // category-then-podcast choice as the other log calls.
                                    logVM.log = logVM.getLogData(context = context, type = NotificationsDetail.Gallery.value.rawValue, contentId = postVM.postSelected!!.id)
                                } else {
                                    if (postSelected.podcastURL != null) logVM.log = logVM.getLogData(context = context, type = PodcastDetail.Gallery.value.rawValue, contentId = postVM.postSelected!!.id)
                                    else logVM.log = logVM.getLogData(context = context, type = NewsDetail.Gallery.value.rawValue, contentId = postVM.postSelected!!.id)
                                }
                            })
                        }
                    }
                    // Content.
                    itemsIndexed(items = postSelected.content) { index, itemsText ->
                        // Dynamic Content row.
                        // Item: a tapped image opens the gallery at its place after the cover.
                        ListItemTextContent(textContent = itemsText, modifier = Modifier, context = context, onClick = {
                            postVM.postContentIndex = postSelected.contentImages.drop(1).indexOf(itemsText[0].content) + 1
                            imageDetail = Image(index, "", "", "", itemsText[0].content, 0, "")
                            actions.onGallery(postVM, imageDetail!!)
                            if (postCategoryVM.postCategorySelected.type == PostCategoryType.CategoryNotifications) {
                                // The index set above drops the cover before searching and adds 1
                                // back. For contentImages [cover, a, b], tapping b gives indexOf 1
                                // in [a, b], so the index is 2. An image that is not in the list
                                // gives -1 + 1 = 0, which opens the cover. It reads itemsText[0],
                                // so every content item needs at least one element.
                                logVM.log = logVM.getLogData(context = context, type = NotificationsDetail.Gallery.value.rawValue, contentId = postVM.postSelected!!.id)
                            } else {
                                // Same podcast-or-news choice as above for a Gallery event from an
                                // inline image.
                                if (postSelected.podcastURL != null) logVM.log = logVM.getLogData(context = context, type = PodcastDetail.Gallery.value.rawValue, contentId = postVM.postSelected!!.id)
                                else logVM.log = logVM.getLogData(context = context, type = NewsDetail.Gallery.value.rawValue, contentId = postVM.postSelected!!.id)
                            }
                        })
                    }
                    // Button Listen the podcast.
                    item {
                        // The item slot is emitted for every post, but it draws nothing when
                        // podcastURL is null.
                        if (postSelected.podcastURL != null) {
                            // The podcast button always logs a PodcastDetail event, with no
                            // category test, because it only appears when podcastURL is set.
                            ListItemButtonAction(title = stringResource(id = R.string.listen_the_podcast), icon = Icons.Filled.PlayArrow, textStyle = MaterialTheme.typography.labelMedium, onClick = {
                                openUrl(context = context, url = postSelected.podcastURL!!)
                                logVM.log = logVM.getLogData(context = context, type = PodcastDetail.ListenPodcast.value.rawValue, contentId = postVM.postSelected!!.id)
                            })
                        }
                    }
                    // Footer.
                    item {
                        // The footer slot is also always emitted and stays empty when the post has
                        // no source.
                        if (postSelected.source != null) {
                            ListItemPostDetailSource(post = postSelected, modifier = Modifier)
                        }
                    }
                    // Space.
                    item {
                        // Closing gap after the last row so the footer does not touch the bottom
                        // padding.
                        Spacer(Modifier.height(P16))
                    }
                }
                // Error.
                is PostState.Error -> {
                    item {
                        // Unlike the loading view, the error view takes the measured height
                        // without the P128 extra; states not matched above render no rows at all.
                        ErrorView(message = stringResource(R.string.connection_error_pull_to_refresh), paddingValues = it, height = loadingHeight.value)
                    }
                }
                else -> {}
            }
        }
    }
}

/**
 * Composable only because it reads string resources. It overwrites shareIntent with a plain-text
 * ACTION_SEND intent wrapped in a system chooser. The message has three parts, a typed heading, a
 * body and a closing download call, and the same category-then-podcast test as the log calls
 * decides which variant is built.
 */
@Composable
fun createPostDetailShareContent(postSelected: Post) {
    if (postCategoryVM.postCategorySelected.type == PostCategoryType.CategoryNotifications) {
        // The notification variant shares title and subtitle only; it carries no post link.
        val notificationsTitle = (stringResource(R.string.notification) + "🔔" + stringResource(R.string.double_line_break))
        val notificationsSubtitle = (postSelected.title + stringResource(R.string.line_break) + postSelected.subtitle + stringResource(R.string.line_break))
        val notificationsCall = (stringResource(R.string.forAndroid) + stringResource(R.string.line_break) + stringResource(R.string.download) + "📱" + stringResource(R.string.line_break) + stringResource(R.string.linkDownload))
        val notificationsMessage = notificationsTitle + notificationsSubtitle + notificationsCall
        val intent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, notificationsMessage)
            type = "text/plain"
        }
        // The chooser wraps the send intent with a null title, and the share button later starts
        // this wrapper.
        shareIntent = Intent.createChooser(intent, null)
    } else {
        if (postSelected.podcastURL != null) {
            // Share content.
            val podcastTitle = (stringResource(R.string.podcast) + "🎧" + stringResource(R.string.double_line_break))
            // The podcast body skips the subtitle and puts podcastURL under the listen label; the
            // URL is non-null in this branch.
            val podcastSubtitle = (postSelected.title + stringResource(R.string.double_line_break) + stringResource(R.string.listenPodcast) + stringResource(R.string.line_break) + postSelected.podcastURL + stringResource(R.string.double_line_break))
            val podcastCall = (stringResource(R.string.forAndroid) + stringResource(R.string.line_break) + stringResource(R.string.download) + "📱" + stringResource(R.string.line_break) + stringResource(R.string.linkDownload))
            val podcastMessage = podcastTitle + podcastSubtitle + podcastCall
            val intent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_TEXT, podcastMessage)
                type = "text/plain"
            }
            shareIntent = Intent.createChooser(intent, null)
        } else {
            // Share content.
            val newsTitle = (stringResource(R.string.notice) + "📰" + stringResource(R.string.double_line_break))
            // The news body adds the post url after title and subtitle, set apart by a double line
            // break before the closing call.
            val newsSubtitle = (postSelected.title + stringResource(R.string.line_break) + postSelected.subtitle + stringResource(R.string.line_break) + postSelected.url + stringResource(R.string.double_line_break))
            // The closing call is the same text in all three variants.
            val newsCall = (stringResource(R.string.forAndroid) + stringResource(R.string.line_break) + stringResource(R.string.download) + "📱" + stringResource(R.string.line_break) + stringResource(R.string.linkDownload))
            val newsMessage = newsTitle + newsSubtitle + newsCall
            val intent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_TEXT, newsMessage)
                type = "text/plain"
            }
            shareIntent = Intent.createChooser(intent, null)
        }
    }
}
