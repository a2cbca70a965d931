/*
 * Route strings that PostsViewActions hands to NavHostController.navigate for each posts screen.
 * Each value must equal the route the navigation graph registers for that screen, or navigate
 * throws.
 */
package br.com.prinotra.biotrigo.features.posts.navigation

object PostsNav {

    const val POSTS_VIEW_POSTS_MAIN_VIEW = "posts"
    const val POSTS_VIEW_POST_DETAIL_VIEW = "posts_view_post_detail_view"
    const val POSTS_VIEW_LOGIN_VIEW = "posts_view_login_view"
    const val POST_VIEW_DETAIL_IMAGE_VIEW = "post_view_detail_image_view"
    const val POST_HEADER_DETAIL_IMAGE_VIEW = "post_header_detail_image_view"
    const val POSTS_VIEW_NOTIFICATION_VIEW = "posts_view_post_notification_view"
    const val POSTS_VIEW_NOTIFICATION_DETAIL_VIEW = "posts_view_notification_detail_view"
    const val POSTS_VIEW_DISEASES_VIEW = "post_view_diseases_notification"
}
