/*
 * Gathers the posts feature's navigation steps as lambda properties over a single
 * NavHostController, so screens can take them as plain callbacks. Several actions first store the
 * chosen post or image in the given PostViewModel and then navigate. The destination screen then
 * reads that selection from the view model, so the store must come before the navigate call.
 * Routes come from PostsNav, except initialScreen, which uses the bottom-navigation posts tab
 * route.
 */
package br.com.prinotra.biotrigo.features.posts.navigation

import android.content.Context
import androidx.navigation.NavHostController
import br.com.prinotra.biotrigo.base.main.models.Image
import br.com.prinotra.biotrigo.base.main.navigation.BottomNav
import br.com.prinotra.biotrigo.features.posts.models.Post
import br.com.prinotra.biotrigo.features.posts.view_models.PostViewModel
import br.com.prinotra.biotrigo.features.posts.views.postCategoryVM

class PostsViewActions(navController: NavHostController) {

    /**
     * Besides selecting the post, sets the shared postCategoryVM to the last entry of its category
     * list before opening notification detail. A null post makes the !! throw before any
     * navigation.
     */
    val selectedNotificationItem: (context: Context, postVM: PostViewModel, post: Post?) -> Unit =
        { context: Context, postVM: PostViewModel, post: Post? ->
            postVM.onPostSelected(post!!)
            postCategoryVM.postCategorySelected = postCategoryVM.postCategories.last()
            navController.navigate(PostsNav.POSTS_VIEW_NOTIFICATION_DETAIL_VIEW)
        }

    /**
     * The post is stored first so the detail screen finds it selected; a null post throws a
     * NullPointerException.
     */
    val selectedPostItem: (context: Context, postVM: PostViewModel, post: Post?) -> Unit =
        { context: Context, postVM: PostViewModel, post: Post? ->
            postVM.onPostSelected(post!!)
            navController.navigate(PostsNav.POSTS_VIEW_POST_DETAIL_VIEW)
        }


    val notificationsItem: (context: Context, postVM: PostViewModel) -> Unit =
        { context: Context, postVM: PostViewModel ->
            navController.navigate(PostsNav.POSTS_VIEW_NOTIFICATION_VIEW)
        }

    val initialScreen: (context: Context, postVM: PostViewModel) -> Unit = { context, postVM ->
        navController.navigate(BottomNav.PostsTab.route)
    }

    val postsMainView: () -> Unit = {
        navController.navigate(PostsNav.POSTS_VIEW_POSTS_MAIN_VIEW)
    }

    val openLoginView: () -> Unit = {
        navController.navigate(PostsNav.POSTS_VIEW_LOGIN_VIEW)
    }

    val openUrl: (url: String) -> Unit = { url ->
    }

    /**
     * Pops back to the previous destination instead of pushing a new route.
     */
    val dismissView: () -> Unit = {
        navController.navigateUp()
    }

    /**
     * Both image actions store the image in the view model. This one opens the detail image route,
     * while onImageSelected opens the header image route.
     */
    val onGallery: (postVM: PostViewModel, image: Image) -> Unit =
        { postVM: PostViewModel, image: Image ->
            postVM.onGallery(image)
            navController.navigate(PostsNav.POST_VIEW_DETAIL_IMAGE_VIEW)
        }

    val onImageSelected: (postVM: PostViewModel, image: Image) -> Unit =
        { postVM: PostViewModel, image: Image ->
            postVM.onImageSelected(image)
            navController.navigate(PostsNav.POST_HEADER_DETAIL_IMAGE_VIEW)
        }

    val callDiseaseScreen: () -> Unit = {
        navController.navigate(PostsNav.POSTS_VIEW_DISEASES_VIEW)
    }


    /**
     * Only clears the dialog state in the view model and stays on the current screen.
     */
    val dismissConnectionErrorDialog: (context: Context, postVM: PostViewModel) -> Unit = { context, postVM ->
        postVM.dismissConnectionErrorDialog()
    }
}
