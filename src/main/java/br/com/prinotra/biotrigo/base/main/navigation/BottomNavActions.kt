package br.com.prinotra.biotrigo.base.main.navigation

import androidx.navigation.NavHostController

/**
 * Functions that can be called to go to different top level destinations from the bottom nav bar
 */
class BottomNavActions(navController: NavHostController) {
    /**
     * The tab index argument is ignored; every tab always navigates to its own fixed route.
     */
    val selectedPostsTab: (Int) -> Unit = { tabIndex: Int ->
        navController.navigate(BottomNavRoutes.BOTTOM_NAV_POSTS)
    }
    val selectedCultivarsTab: (Int) -> Unit = { tabIndex: Int ->
        navController.navigate(BottomNavRoutes.BOTTOM_NAV_CULTIVARS)
    }
    val selectedCalculatorTab: (Int) -> Unit = { tabIndex: Int ->
        navController.navigate(BottomNavRoutes.BOTTOM_NAV_CALCULATOR)
    }
    val selectedDiseasesTab: (Int) -> Unit = { tabIndex: Int ->
        navController.navigate(BottomNavRoutes.BOTTOM_NAV_DISEASES)
    }
    /**
     * Each call pushes the route again, so repeated taps stack duplicate destinations on the back
     * stack.
     */
    val selectedMoreTab: (Int) -> Unit = { tabIndex: Int ->
        navController.navigate(BottomNavRoutes.BOTTOM_NAV_MORE)
    }

    // NAVIGATE BACK
    val dismiss: () -> Unit = {
        navController.navigateUp()
    }

}
