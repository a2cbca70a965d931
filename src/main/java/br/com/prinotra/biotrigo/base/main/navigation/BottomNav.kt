/*
 * Defines the five bottom-bar tabs as singletons of a sealed class. Each tab pairs a
 * BottomNavRoutes route with a label string resource, an icon drawable and a highlight color.
 * Because the class is sealed, a when over BottomNav can cover every tab without an else branch.
 */
package br.com.prinotra.biotrigo.base.main.navigation

import androidx.compose.ui.graphics.Color
import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.ui.theme.md_theme_light_primary

/**
 * title and selectedColor are var on shared singleton objects, so assigning either one on a tab
 * changes it everywhere that tab is read.
 */
sealed class BottomNav(
    val route: String,
    var title: Int,
    val icon: Int,
    var selectedColor: Color
){
    object PostsTab : BottomNav(BottomNavRoutes.BOTTOM_NAV_POSTS, R.string.bionews, R.drawable.tab_icon_bionews, md_theme_light_primary)
    object CultivarsTab : BottomNav(BottomNavRoutes.BOTTOM_NAV_CULTIVARS, R.string.cultivars, R.drawable.tab_icon_cultivars, md_theme_light_primary)
    object CalculatorTab : BottomNav(BottomNavRoutes.BOTTOM_NAV_CALCULATOR, R.string.calculator, R.drawable.tab_icon_calculator, md_theme_light_primary)
    object DiseaseTab : BottomNav(BottomNavRoutes.BOTTOM_NAV_DISEASES, R.string.diseases, R.drawable.tab_icon_diseases, md_theme_light_primary)
    object MoreTab : BottomNav(BottomNavRoutes.BOTTOM_NAV_MORE, R.string.more, R.drawable.tab_icon_more, md_theme_light_primary)

}
