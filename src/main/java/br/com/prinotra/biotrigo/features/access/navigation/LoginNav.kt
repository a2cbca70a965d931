/*
 * Holds the route strings for the sign-in, create-account and forgot-password screens as
 * compile-time constants.
 */
package br.com.prinotra.biotrigo.features.access.navigation

object LoginNav {

    const val LOGIN_VIEW_SIGN_IN = "login_view_sign_in"
    const val LOGIN_VIEW_CREATE_ACCOUNT = "login_view_create_account"
    const val LOGIN_VIEW_FORGOT_PASSWORD = "login_view_forgot_password"
}
