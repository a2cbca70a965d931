/*
 * Holds the route strings that navigate() matches destinations by; the BottomNav tabs and
 * BottomNavActions use the five per-tab ones.
 */
package br.com.prinotra.biotrigo.base.main.navigation

object BottomNavRoutes {
    const val BOTTOM_NAV_ROUTE = "bottom_nav"
    const val BOTTOM_NAV_POSTS = "posts"
    const val BOTTOM_NAV_CULTIVARS = "cultivars"
    const val BOTTOM_NAV_CALCULATOR = "calculator"
    const val BOTTOM_NAV_DISEASES = "diseases"
    const val BOTTOM_NAV_MORE = "more"

}
