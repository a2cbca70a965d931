/*
 * Loads lists of posts by category from the GetPosts service and exposes them to Compose screens,
 * along with a load state and an error message. Each getX method starts a coroutine that fetches
 * one category, refills that category's lists and sets mutableState. It then logs a loaded or
 * failed event once, and rebinds postSelected to the fresh copy of the selected item.
 * getDataByType starts loads from the UI and getPostNotification starts them from a notification.
 * The notification path stores the target id and type first, so that after the load succeeds the
 * matching item can be opened through postsActions. The shared flags send, openPost and codeByData
 * tie these steps together across coroutines.
 */
package br.com.prinotra.biotrigo.features.posts.view_models

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.prinotra.biotrigo.base.main.models.Image
import br.com.prinotra.biotrigo.base.main.models.Video
import br.com.prinotra.biotrigo.features.log.plus.DigitalEvents
import br.com.prinotra.biotrigo.features.log.plus.News
import br.com.prinotra.biotrigo.features.log.plus.Notifications
import br.com.prinotra.biotrigo.features.log.plus.Podcast
import br.com.prinotra.biotrigo.features.log.plus.Videos
import br.com.prinotra.biotrigo.features.posts.models.Post
import br.com.prinotra.biotrigo.features.posts.models.PostCategory
import br.com.prinotra.biotrigo.features.posts.models.PostCategoryType
import br.com.prinotra.biotrigo.features.posts.services.get.GetPosts
import br.com.prinotra.biotrigo.features.posts.views.context
import br.com.prinotra.biotrigo.features.posts.views.logVM
import br.com.prinotra.biotrigo.features.posts.views.postCategoryVM
import br.com.prinotra.biotrigo.features.posts.views.postVM
import br.com.prinotra.biotrigo.features.posts.views.postsActions
import br.com.prinotra.biotrigo.util.openUrl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PostViewModel: ViewModel() {

    /**
     * Target id and type key taken from a notification; they are read after a load finishes, so
     * they must be set before it starts.
     */
    var codeByData: Int? = null
    var typeByData: String? = null
    /**
     * Set by getPostNotification and reset to false by getPosts, getPodcasts and getVideos after a
     * successful load, so the notification target is opened only once; getNotifications does not
     * read this flag and relies on codeByData instead.
     */
    var openPost = false

    /**
     * Stores the notification target and then starts the matching load. An unrecognised type still
     * stores the fields but starts no load, so openPost stays true until a later news, podcast or
     * video load consumes it.
     */
    fun getPostNotification(type: String, code: Int) {

        codeByData = code
        typeByData = type
        openPost = true

        // Only these four keys start a load; no key here loads events or articles.
        when (type) {

            "bionews" -> getPosts()
            "podcasts" -> getPodcasts()
            "videos" -> getVideos()
            "notifications" -> getNotifications()
        }
    }



    /**
     * Scans the list chosen by typeByData and acts on every item whose id equals codeByData, so
     * duplicate ids would each be opened. Nothing happens when typeByData is null or codeByData is
     * null.
     */
    fun openPostNotification() {

        // Both "bionews" and "notifications" search allPosts, the list filled by getPosts.
        if (typeByData == "bionews" || typeByData == "notifications") {

            allPosts.forEach { posts ->

                if (codeByData != null){

                    if (posts.id == codeByData) {

                        // Throws if postsActions or context has not been set by the screen.
                        postsActions!!.selectedPostItem(context!!, postVM, posts)
                    }
                }
            }

        } else if (typeByData == "podcasts") {

            allPodcasts.forEach { podcasts ->

                if (codeByData != null){

                    if (podcasts.id == codeByData) {

                        postsActions!!.selectedPostItem(context!!, postVM, podcasts)
                    }
                }
            }

        } else if (typeByData == "videos") {

            allVideos.forEach { videos ->

                if (codeByData != null){

                    if (videos.id == codeByData) {

                        // Videos open their URL directly instead of a post detail, and an item
                        // with a null url is skipped.
                        videos.url?.let { openUrl(context!!, it) }
                    }
                }
            }
        }

    }

    /**
     * Allows one loaded or failed log event per request. getDataByType sets it to true and the
     * first finishing load sets it to false. Loads started from getPostNotification do not reset
     * it, so they log only if it is still true.
     */
    var send = true

    /**
     * Sets Loading synchronously before the load starts, so the screen shows loading at once; any
     * type not matched falls back to news.
     */
    fun getDataByType(type: PostCategoryType) {

        send = true
        mutableState.value = PostState.Loading

        when(type) {
            //posts
            is PostCategoryType.CategoryNews -> { getPosts() }
            is PostCategoryType.CategoryPodcasts -> { getPodcasts() }
            is PostCategoryType.CategoryVideos -> { getVideos() }
            is PostCategoryType.CategoryEvents -> { getEvents() }
            is PostCategoryType.CategoryArticles -> { getArticles() }
            is PostCategoryType.CategoryNotifications -> { getNotifications() }

        else -> { getPosts() }
        }
    }

    /**
     * Each load swaps in a new list instead of mutating this one, and allPosts always reads the
     * current reference. highlightedPosts is a plain list, not snapshot state, so its changes are
     * not observed by Compose, while posts is.
     */
    private var _allPosts = mutableStateListOf<Post>()
    internal val allPosts: List<Post> get() = _allPosts
    val highlightedPosts = mutableListOf<Post>()
    val posts: MutableList<Post> = mutableStateListOf()

    fun getPosts() {

        viewModelScope.launch {
            val getPostsService = GetPosts.getInstance()

            try {


                val apiPosts = getPostsService.getPosts("news")
                _allPosts = apiPosts.toMutableStateList()

                // Both lists are cleared before refilling so repeated loads don't duplicate items.
                // For example, 5 posts with 2 highlighted leave 2 in highlightedPosts and 3 in
                // posts.
                highlightedPosts.clear()
                posts.clear()

                allPosts.forEach {

                    if (it.highlight) {

                        highlightedPosts.add(it)

                    } else {

                        posts.add(it)
                    }
                }

                // Success is set before openPostNotification runs, so the detail opens over a
                // loaded list.
                mutableState.value = PostState.Success

                if (openPost) {
                    openPostNotification()
                    openPost = false
                }

            }catch (e: Exception){

                mutableState.value = PostState.Error

                // A null exception message becomes the text "null".
                errorMessage = e.message.toString()

            } finally {

                // The logging runs in a newly launched coroutine, so it reads mutableState when
                // that coroutine runs, not at this point.
                viewModelScope.launch {

                    if (send) {
                        if (mutableState.value == PostState.Success) {

                            logVM.log = logVM.getLogData(context, News.NewsLoaded.value.rawValue)

                            // Swaps in the reloaded instance with the same id. If the selected id
                            // 7 is in the new list, its new object is used; if it is absent or
                            // nothing was selected, the result is null.
                            postSelected = allPosts.firstOrNull { it.id == postSelected?.id }

                        } else if (mutableState.value == PostState.Error) {

                            logVM.log = logVM.getLogData(context, News.NewsFailed.value.rawValue)

                        }

                        send = false
                    }
                }
            }
        }
    }

    private var _allPodcasts = mutableStateListOf<Post>()
    internal val allPodcasts: List<Post> get() = _allPodcasts
    val highlightedPodcasts = mutableListOf<Post>()
    val podcasts: MutableList<Post> = mutableStateListOf()

    fun getPodcasts() {

        viewModelScope.launch {
            val getPodcastsService = GetPosts.getInstance()

            try {

                // Same flow as getPosts, keyed by "podcasts" and logging podcast events.
                val apiPodcasts = getPodcastsService.getPosts("podcasts")
                _allPodcasts = apiPodcasts.toMutableStateList()

                highlightedPodcasts.clear()
                podcasts.clear()

                allPodcasts.forEach {

                    if (it.highlight) {

                        highlightedPodcasts.add(it)

                    } else {
                        podcasts.add(it)
                    }
                }

                // The state is set before the notification target is opened, as in getPosts.
                mutableState.value = PostState.Success

                if (openPost) {
                    openPostNotification()
                    openPost = false
                }

            } catch (e: Exception) {

                mutableState.value = PostState.Error

                errorMessage = e.message.toString()

            } finally {

                viewModelScope.launch {

                    if (send) {
                        if (mutableState.value == PostState.Success) {

                            logVM.log = logVM.getLogData(context, Podcast.PodcastsLoaded.value.rawValue)

                            postSelected = allPodcasts.firstOrNull { it.id == postSelected?.id }

                        } else if (mutableState.value == PostState.Error) {

                            logVM.log = logVM.getLogData(context, Podcast.PodcastsFailed.value.rawValue)

                        }

                        send = false
                    }
                }
            }
        }
    }

    private var _allVideos = mutableStateListOf<Post>()
    internal val allVideos: List<Post> get() = _allVideos
    val highlightedVideos = mutableListOf<Post>()
    val videos: MutableList<Post> = mutableStateListOf()

    fun getVideos(){

        viewModelScope.launch {
            val getVideosService = GetPosts.getInstance()

            try {

                val apiVideos = getVideosService.getPosts("videos")
                // Videos are not split by highlight, so highlightedVideos is left empty after
                // every load.
                _allVideos = apiVideos.toMutableStateList()

                highlightedVideos.clear()
                videos.clear()

                allVideos.forEach {

                    videos.add(it)
                }

                mutableState.value = PostState.Success

                if (openPost) {
                    openPostNotification()
                    openPost = false
                }

            } catch (e: Exception) {

                mutableState.value = PostState.Error

                errorMessage = e.message.toString()

            } finally {

                viewModelScope.launch {

                    if (send) {
                        if (mutableState.value == PostState.Success) {

                            logVM.log = logVM.getLogData(context, Videos.VideosLoaded.value.rawValue)

                            postSelected = allVideos.firstOrNull { it.id == postSelected?.id }

                        } else if (mutableState.value == PostState.Error) {

                            logVM.log = logVM.getLogData(context, Videos.VideosFailed.value.rawValue)

                        }

                        send = false
                    }
                }
            }
        }
    }

    private var _allEvents = mutableStateListOf<Post>()
    private val allEvents: List<Post> get() = _allEvents
    val events: MutableList<Post> = mutableStateListOf()

    fun getEvents(){

        viewModelScope.launch {
            val getEventsService = GetPosts.getInstance()

            try {

                val apiEvents = getEventsService.getPosts("events")
                _allEvents = apiEvents.toMutableStateList()

                events.clear()

                allEvents.forEach { events.add(it) }

                mutableState.value = PostState.Success

            } catch (e: Exception) {

                mutableState.value = PostState.Error

                errorMessage = e.message.toString()

            } finally {
                // Unlike the news, podcast and video loads, this logging runs inline inside the
                // finally block.
                if (send) {
                    if (mutableState.value == PostState.Success) {

                        logVM.log = logVM.getLogData(context, DigitalEvents.EventsLoaded.value.rawValue)

                        postSelected = allEvents.firstOrNull { it.id == postSelected?.id }

                    } else if (mutableState.value == PostState.Error) {

                        logVM.log = logVM.getLogData(context, DigitalEvents.EventsFailed.value.rawValue)

                    }

                    send = false
                }
            }
        }
    }

    private var _allArticles = mutableStateListOf<Post>()
    private val allArticles: List<Post> get() = _allArticles
    val articles: MutableList<Post> = mutableStateListOf()

    /**
     * Articles have no finally block, so this load neither logs nor consumes send, and
     * postSelected is not rebound.
     */
    fun getArticles(){
        viewModelScope.launch {
            val getArticlesService = GetPosts.getInstance()

            try {

                val apiArticles = getArticlesService.getPosts("articles")
                _allArticles = apiArticles.toMutableStateList()

                articles.clear()

                allArticles.forEach { articles.add(it) }

                mutableState.value = PostState.Success

            } catch (e: Exception) {

                mutableState.value = PostState.Error

                errorMessage = e.message.toString()
            }
        }
    }

    private var _allNotifications = mutableStateListOf<Post>()
    private val allNotifications: List<Post> get() = _allNotifications
    val notifications: MutableList<Post> = mutableStateListOf()

    fun getNotifications() {
        viewModelScope.launch {
            val getNotificationsService = GetPosts.getInstance()

            try {

                val apiNotifications = getNotificationsService.getPosts("notifications")
                _allNotifications = apiNotifications.toMutableStateList()

                notifications.clear()

                allNotifications.forEach { notifications.add(it) }

                mutableState.value = PostState.Success

            } catch (e: Exception) {

                mutableState.value = PostState.Error

                errorMessage = e.message.toString()

            } finally {

                // send is set to false only on success here; after an Error it stays true.
                if (mutableState.value == PostState.Success) {

                    if (send) {
                        logVM.log =
                            logVM.getLogData(context, Notifications.NotificationsLoaded.value.rawValue)

                        postSelected = allNotifications.firstOrNull { it.id == postSelected?.id }
                    }

                    send = false


                    // Opens the notification referenced by codeByData once the list is shown
                    if (codeByData != null && typeByData == "notifications") {
                        // The runnable runs on the main looper 1000 ms later and reads codeByData
                        // at that moment. codeByData is cleared only when the item is found, so a
                        // later successful load retries the open.
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed(Runnable {

                            val code = codeByData ?: return@Runnable
                            postSelected = allNotifications.firstOrNull { it.id == code }

                            if (postSelected != null) {
                                postsActions!!.selectedNotificationItem(context!!, postVM, postSelected)

                                codeByData = null
                            }

                        }, 1000)
                    }

                    // This runs immediately, before the delayed runnable, which may overwrite
                    // postSelected again.
                    postSelected = allNotifications.firstOrNull { it.id == postSelected?.id }

                }else if(mutableState.value == PostState.Error){

                    if (send){

                        logVM.log = logVM.getLogData(context, Notifications.NotificationsFailed.value.rawValue)

                    }
                }
            }
        }
    }

    /**
     * Refreshing is replaced synchronously by Loading inside getDataByType, which reloads the
     * currently selected category.
     */
    fun refresh() {

        mutableState.value = PostState.Refreshing

        getDataByType(postCategoryVM.postCategorySelected.type)

    }

    /**
     * The assignment happens in a launched coroutine, so postSelected is not yet updated when this
     * returns.
     */
    fun onPostSelected(post: Post) {
        viewModelScope.launch {
            postSelected = post
        }
    }

    var previousCategory: PostCategory? = null

    var postSelected: Post? = null
    var imageSelected: Image? = null
    var videoSelected: Video? = null

    /**
     * Compose state, so screens reading it recompose when a load fails.
     */
    var errorMessage by mutableStateOf("")

    /**
     * The state shown by screens; state is the read-only view of this flow.
     */
    val mutableState = MutableStateFlow<PostState>(PostState.Loading)
    val state: StateFlow<PostState> = mutableState.asStateFlow()

    fun onImageSelected(image: Image) {
        imageSelected = image
    }

    var postContentIndex = 0
    var postContentImages: ArrayList<Image> = ArrayList()

    /**
     * Rebuilds the gallery from postSelected.contentImages and requires postSelected to be
     * non-null. Each URL is wrapped in an Image with its index in two fields, so 3 URLs give
     * Images indexed 0, 1 and 2; postContentIndex is not changed here.
     */
    fun onGallery(image: Image) {
        imageSelected = image

        postContentImages = ArrayList()

        postSelected!!.contentImages.forEachIndexed { index: Int, url: String ->
            val imageData = Image(index, "", "", "", url, index, "")

            postContentImages.add(imageData)
        }

    }

    fun onVideoSelected(video: Video) {
        videoSelected = video
    }

    /**
     * Default replaces Error so the error dialog bound to the state goes away.
     */
    fun dismissConnectionErrorDialog() {
        mutableState.value = PostState.Default
    }

}
