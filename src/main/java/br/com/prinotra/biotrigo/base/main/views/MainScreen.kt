/*
 * Builds the app's root screen: a Scaffold whose bottom navigation bar switches between five tabs,
 * while BottomNavGraph renders the current tab's content. MainScreen watches the back stack to
 * hide the bar on full-screen detail routes. BottomBar reads the same back stack and passes the
 * current destination to each AddItem, which decides selection, label size and the navigate call.
 * A file-level flag makes the first AddItem composition record an app-start log through logVM.
 * logsToSend moves stored calculator logs into logVM and then empties the stored list, and
 * nonScaledSp turns an Int into sp that ignore the user's font scale.
 */
package br.com.prinotra.biotrigo.base.main.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController

import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.base.main.navigation.BottomNav
import br.com.prinotra.biotrigo.base.main.navigation.BottomNavGraph
import br.com.prinotra.biotrigo.features.log.models.LogSeedingDensity
import br.com.prinotra.biotrigo.features.log.models.LogYieldEstimate
import br.com.prinotra.biotrigo.features.log.plus.App
import br.com.prinotra.biotrigo.features.posts.views.context
import br.com.prinotra.biotrigo.features.posts.views.logVM
import br.com.prinotra.biotrigo.ui.theme.navigation_bottom_bar_color
import br.com.prinotra.biotrigo.ui.theme.custom.rippleThemeWhite
import br.com.prinotra.biotrigo.util.SharedPreferences
import br.com.prinotra.biotrigo.util.initializeResources
import br.com.prinotra.biotrigo.util.isScreenWidthDpSmallerThan

/**
 * Process-wide flag read and set by AddItem so the start log is built only on the first item
 * composed, not on every recomposition or for each of the five tabs.
 */
var starting = false

@Composable
fun MainScreen() {

    // The same controller is shared by the bottom bar and BottomNavGraph, so a tab click and the
    // rendered content always refer to one back stack.
    val navController = rememberNavController()

    // Observing the back stack as state makes MainScreen recompose on every navigation, which
    // re-evaluates showBottomBar for the new route.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    initializeResources()
    // The app's context, which the logs read their version and device id from
    context = LocalContext.current

    // Full-screen detail routes hide the bottom bar
    val showBottomBar = when (navBackStackEntry?.destination?.route) {
        "other_countries_view_select", "disease_detail_view_image_gallery", "cultivar_detail_view_cultivar_vcu_regions",
        "posts_view_post_notification_view", "post_view_detail_image_view", "posts_view_login_view", "login_view_create_account",
        "post_header_detail_image_view", "posts_view_notification_detail_view", "disease_detail_view_image_view" -> false
        else -> true
    }

    Scaffold(
        bottomBar = {
            if (showBottomBar) {
                BottomBar(navController)
            }
        }
    ) {
        BottomNavGraph(navController)
    }
}

@Composable
fun logsToSend() {

    // Stays empty, so the save below overwrites the stored calculator logs with an empty list once
    // they have been read.
    val arrayListStrings = arrayListOf<String>()

    // Each stored entry is a JSON string; the list is read under the key held in the calculator
    // log string resource.
    val yieldEstimateArrayList = SharedPreferences()
        .getArrayList(stringResource(R.string.string_preference_log_calculator))
    if (yieldEstimateArrayList.size != 0) {
        for (string in yieldEstimateArrayList) {
            // Entries containing "log_calc_density" are parsed as seeding-density logs and every
            // other entry as a yield estimate; if several entries of one kind parse, the last one
            // wins because each assignment replaces the previous.
            if (string.contains("log_calc_density")) {
                val logCalcSeedingDensity = LogSeedingDensity().gsonToObject(string)
                logCalcSeedingDensity?.let {
                    logVM.logSeedingDensity = logCalcSeedingDensity
                }
            } else {
                val yieldEstimateCalcNeeded = LogYieldEstimate().gsonToObject(string)
                yieldEstimateCalcNeeded?.let {
                    logVM.logYieldEstimate = yieldEstimateCalcNeeded
                }
            }
        }

        SharedPreferences().saveArrayList(stringResource(R.string.string_preference_log_calculator), arrayListStrings)
    }
}

@Composable
fun BottomBar(navController: NavHostController) {

    // List order is the left-to-right order of the items in the bar.
    val screens = listOf(
        BottomNav.CultivarsTab,
        BottomNav.PostsTab,
        BottomNav.CalculatorTab,
        BottomNav.DiseaseTab,
        BottomNav.MoreTab
    )
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentDestination = navBackStackEntry?.destination

    CompositionLocalProvider(LocalRippleConfiguration provides rippleThemeWhite) {
        NavigationBar(containerColor = navigation_bottom_bar_color) {
            screens.forEach { screen ->
                AddItem(
                    screen = screen,
                    currentDestination = currentDestination,
                    navController = navController
                )
            }
        }
    }
}

@Composable
fun RowScope.AddItem(
    screen: BottomNav,
    currentDestination: NavDestination?,
    navController: NavHostController
) {
    // Log the app start only once
    if(!starting) {
        starting = true
        // Builds the log entry from the app context set in MainScreen, so MainScreen must have
        // composed first.
        logVM.log = logVM.getLogData(context, App.Started.value.rawValue)
    }

    // A tab counts as selected when any destination in the current hierarchy has a route starting
    // with the tab's route, e.g. a route "calculator_x" keeps the "calculator" tab highlighted; a
    // null route becomes the text "null" and matches nothing.
    val selected = currentDestination?.hierarchy?.any {
        "${it.route}".startsWith("${screen.route}")
    } == true

    NavigationBarItem(
        colors = NavigationBarItemDefaults.colors(
            selectedTextColor = screen.selectedColor,
            indicatorColor = navigation_bottom_bar_color
        ),
        label = {
            val route: String = screen.route
            var fontSize = TextUnit(12.0F, TextUnitType.Sp)
            if ((route == "calculator" && isScreenWidthDpSmallerThan(500.0F)) || isScreenWidthDpSmallerThan(400.0F)) {
                // Trace: the calculator tab with isScreenWidthDpSmallerThan(500) true, or any tab
                // with isScreenWidthDpSmallerThan(400) true, drops from 12 to 10.6 sp.
                fontSize = TextUnit(10.6F, TextUnitType.Sp)
            }
            val fontSize2 =
                if (route == "calculator" && isScreenWidthDpSmallerThan(400.0F)) {
                    // The calculator label shrinks further to 8.6 sp below 400; other tabs keep
                    // 10.6 there and 12 otherwise.
                    TextUnit(8.6F, TextUnitType.Sp)
                } else {
                    fontSize
                }
            Text(
                text = stringResource(id = screen.title),
                fontSize = fontSize2,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        },
        icon = {

            Icon(
                modifier = Modifier.height(24.dp),
                imageVector = ImageVector.vectorResource(id = screen.icon),
                contentDescription = stringResource(R.string.bottom_bar_icon),
                tint = if (selected) screen.selectedColor else Color.DarkGray,
            )
        },
        selected = selected,
        onClick = {
            navController.navigate(
                route = screen.route
            ) {
                // Pops everything above the graph's start destination so switching tabs does not
                // pile up entries, and launchSingleTop avoids a second copy when the tab is
                // already on top.
                popUpTo(navController.graph.findStartDestination().id)
                launchSingleTop = true
            }
        }
    )
}

/**
 * Divides by the font scale so the text keeps its size when the user enlarges fonts, e.g. 12 at
 * fontScale 1.5 gives 8.sp, which renders like 12 at scale 1.
 */
val Int.nonScaledSp: TextUnit
    @Composable
    get() = (this / LocalDensity.current.fontScale).sp
