/*
 * Route strings the more menu actions navigate to; each must match a route registered on the
 * NavHostController.
 */
package br.com.prinotra.biotrigo.features.more.navigation

object MoreNav {
    const val MORE_VIEW_ACCOUNT_VIEW: String = "more_view_account_view"
    const val MORE_VIEW_LOGIN_VIEW: String = "more_view_login_view"
    const val MORE_VIEW_ABOUT_VIEW: String = "more_view_about_view"
}
