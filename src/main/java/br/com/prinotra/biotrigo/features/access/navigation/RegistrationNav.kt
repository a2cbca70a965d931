/*
 * Holds the route strings for the registration flow's location selection: the location screen, the
 * state screen and the search for other countries.
 */
package br.com.prinotra.biotrigo.features.access.navigation

object RegistrationNav {

    const val REGISTRATION_VIEW_SELECT_LOCATION = "registration_view_select_location"
    const val COUNTRIES_VIEW_SELECT_STATE = "countries_view_select_state"
    const val OTHER_COUNTRIES_VIEW_SELECT = "other_countries_view_select"
}
