/*
 * Builds the app's navigation graph: one NavHost that maps route strings to screen composables and
 * opens on the cultivars tab. Each screen receives the shared NavHostController and an action
 * object, and every screen of a feature gets the same action object. Four tab routes come from
 * BottomNav. The rest are literal strings, so code that navigates to them must use exactly the
 * same text. The cultivar, calculator and disease tabs also record an appearance log through the
 * shared logVM, guarded by per-tab flags that each of these tabs clears for the others. Gallery
 * routes read their images from postVM or diseaseVM, which must already hold a selection.
 */
package br.com.prinotra.biotrigo.base.main.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

import br.com.prinotra.biotrigo.base.main.components.views.ImageGalleryView
import br.com.prinotra.biotrigo.features.access.navigation.AccountViewActions
import br.com.prinotra.biotrigo.features.access.navigation.LoginViewActions
import br.com.prinotra.biotrigo.features.access.navigation.RegistrationViewActions
import br.com.prinotra.biotrigo.features.access.views.AccountContent
import br.com.prinotra.biotrigo.features.access.views.LoginContent
import br.com.prinotra.biotrigo.features.access.views.RegistrationContent
import br.com.prinotra.biotrigo.features.access.views.SelectOtherCountryContent
import br.com.prinotra.biotrigo.features.access.views.SelectCityContent
import br.com.prinotra.biotrigo.features.access.views.SelectStateContent
import br.com.prinotra.biotrigo.features.calculator.navigation.CalculatorOptionsViewActions
import br.com.prinotra.biotrigo.features.calculator.navigation.CalculatorViewActions
import br.com.prinotra.biotrigo.features.calculator.views.CalculatorContent
import br.com.prinotra.biotrigo.features.calculator.views.CalculatorInstructionsContent
import br.com.prinotra.biotrigo.features.calculator.views.CultivarSelectionContent
import br.com.prinotra.biotrigo.features.cultivars.navigation.CultivarsViewActions
import br.com.prinotra.biotrigo.features.cultivars.views.CultivarDetailContent
import br.com.prinotra.biotrigo.features.cultivars.views.CultivarVCURegionsContent
import br.com.prinotra.biotrigo.features.cultivars.views.CultivarsContent
import br.com.prinotra.biotrigo.features.diseases.navigation.DiseasesViewActions
import br.com.prinotra.biotrigo.features.diseases.views.DiseaseDetailContent
import br.com.prinotra.biotrigo.features.diseases.views.DiseasesContent
import br.com.prinotra.biotrigo.features.diseases.views.diseaseVM
import br.com.prinotra.biotrigo.features.log.plus.Calculator
import br.com.prinotra.biotrigo.features.log.plus.Cultivar
import br.com.prinotra.biotrigo.features.log.plus.Disease
import br.com.prinotra.biotrigo.features.more.navigation.MoreViewActions
import br.com.prinotra.biotrigo.features.posts.navigation.PostsViewActions
import br.com.prinotra.biotrigo.features.posts.views.NotificationsContent
import br.com.prinotra.biotrigo.features.posts.views.PostDetailContent
import br.com.prinotra.biotrigo.features.posts.views.PostsContent
import br.com.prinotra.biotrigo.features.posts.views.bionews
import br.com.prinotra.biotrigo.features.posts.views.context
import br.com.prinotra.biotrigo.features.posts.views.logVM
import br.com.prinotra.biotrigo.features.posts.views.postVM

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.AboutContent
import unnamed.AboutViewActions
import unnamed.MoreContent

@Composable
fun BottomNavGraph(navController: NavHostController) {
    // Keying remember on navController builds each action object once and reuses it across
    // recompositions; a new set is created only if a different controller instance is passed in.
    val postsViewActions =
        remember(navController) { PostsViewActions(navController = navController) }
    val loginViewActions =
        remember(navController) { LoginViewActions(navController = navController) }
    val registrationViewActions =
        remember(navController) { RegistrationViewActions(navController = navController) }
    val cultivarsViewActions =
        remember(navController) { CultivarsViewActions(navController = navController) }
    val calculatorOptionsViewActions =
        remember(navController) { CalculatorOptionsViewActions(navController = navController) }
    val calculatorViewActions =
        remember(navController) { CalculatorViewActions(navController = navController) }
    val diseasesViewActions =
        remember(navController) { DiseasesViewActions(navController = navController) }
    val moreViewActions =
        remember(navController) { MoreViewActions(navController = navController) }
    val accountViewActions =
        remember(navController) { AccountViewActions(navController = navController) }
    val aboutViewActions =
        remember(navController) { AboutViewActions(navController = navController) }
    val imageGalleryViewActions =
        remember(navController) { ImageGalleryViewActions(navController = navController) }

    // Routes are matched by exact string, and the NavHost opens on the cultivars tab rather than
    // the posts tab.
    NavHost(
        navController = navController,
        startDestination = BottomNav.CultivarsTab.route
    ) {
        composable(BottomNav.PostsTab.route) {
            PostsContent(navController, postsViewActions)
        }

        // The LaunchedEffect keyed on Unit runs each time this destination enters composition, not
        // on recomposition. Returning to the tab re-runs it, and the sendCultivar check is what
        // stops a second log.
        composable(BottomNav.CultivarsTab.route) {
            CultivarsContent(navController, cultivarsViewActions)
            // Logs the tab appearance once, until another tab resets the flag
            LaunchedEffect(Unit) {
                if (!logVM.sendCultivar) {
                    // A new CoroutineScope is not tied to the composition, so the log request
                    // still finishes if the user leaves the tab mid-call. The result is written to
                    // the shared logVM.log.
                    CoroutineScope(Dispatchers.Default)
                        .launch {
                            logVM.log = logVM.getLogData(context, Cultivar.didAppear.value.rawValue)
                        }
                    // Here the flag is set synchronously, right after launching and before the log
                    // data arrives. Clearing the other two tab flags lets those tabs log again on
                    // their next visit.
                    logVM.sendCultivar = true
                    logVM.sendDisease = false
                    bionews = true
                    logVM.sendCalculator = false

                }
            }
        }

        composable(BottomNav.CalculatorTab.route) {
            CalculatorContent(navController, calculatorViewActions)
            // Same pattern as the cultivar tab, but sendCalculator is set inside the coroutine. It
            // only becomes true after getLogData returns, while the other flags are cleared at
            // once.
            LaunchedEffect(Unit) {
                if (!logVM.sendCalculator) {
                    CoroutineScope(Dispatchers.Default)
                        .launch {
                            logVM.log = logVM.getLogData(context, Calculator.didAppear.value.rawValue)
                            logVM.sendCalculator = true
                        }
                    bionews = true
                    logVM.sendDisease = false
                    logVM.sendCultivar = false
                }
            }
        }

        composable(BottomNav.DiseaseTab.route) {
            DiseasesContent(navController, diseasesViewActions)
            // Mirrors the calculator tab: sendDisease is set only after getLogData returns. The
            // cultivar and calculator flags are cleared immediately, so either tab logs again when
            // next shown.
            LaunchedEffect(Unit) {
                if (!logVM.sendDisease) {
                    CoroutineScope(Dispatchers.Default)
                        .launch {
                            logVM.log = logVM.getLogData(context, Disease.didAppear.value.rawValue)
                            logVM.sendDisease = true
                        }
                    logVM.sendCultivar = false
                    bionews = true
                    logVM.sendCalculator = false
                }
            }
        }

        composable(BottomNav.MoreTab.route) {
            MoreContent(navController, moreViewActions)
            // clearSend is called in the composable body, not in an effect, so it runs on every
            // recomposition of this destination as well as on first display.
            logVM.clearSend()
        }


        // Shows the same screen as the posts tab, under a plain route string and without any
        // logging.
        composable("posts") {
            PostsContent(navController, postsViewActions)
        }
        // The post-detail and notification-detail routes both render PostDetailContent with the
        // same actions, so what they show depends on state held outside this graph.
        composable("posts_view_post_detail_view") {
            PostDetailContent(navController, postsViewActions)
        }
        composable("posts_view_notification_detail_view") {
            PostDetailContent(navController, postsViewActions)
        }
        composable("posts_view_post_notification_view") {
            NotificationsContent(navController, postsViewActions)
        }
        // Login can be reached from both the posts flow and the more flow, and both routes share
        // the single loginViewActions instance.
        composable("posts_view_login_view") {
            LoginContent(navController, loginViewActions)
        }
        composable("login_view_create_account") {
            RegistrationContent(navController, registrationViewActions)
        }
        // The registration routes from here to the city screen all share registrationViewActions.
        // Whatever state it holds therefore carries across these steps.
        composable("registration_view_select_location") {
            SelectStateContent(navController, registrationViewActions)
        }
        composable("other_countries_view_select") {
            SelectOtherCountryContent(navController, registrationViewActions)
        }
        composable("countries_view_select_state") {
            SelectCityContent(navController, registrationViewActions)
        }
        composable("post_view_detail_image_view") {
            // The !! throws a NullPointerException if postVM.imageSelected is null. Any caller
            // must set the selection before navigating to this route.
            val imageSelected = postVM.imageSelected!!
            // toList() hands the gallery a snapshot copy of postContentImages, so later changes to
            // the view model's collection do not affect this list.
            ImageGalleryView(
                navController,
                imageGalleryViewActions,
                imageSelected,
                postVM.postContentImages.toList(),
                postVM.postContentIndex,
                false
            )
        }
        // Identical to the previous gallery route. Both read the same postVM fields, so only the
        // route string differs.
        composable("post_header_detail_image_view") {
            val imageSelected = postVM.imageSelected!!
            ImageGalleryView(
                navController,
                imageGalleryViewActions,
                imageSelected,
                postVM.postContentImages.toList(),
                postVM.postContentIndex,
                false
            )
        }
        // Reuses the disease list screen for notifications but skips the disease-tab
        // LaunchedEffect, so arriving here records no appearance log.
        composable("post_view_diseases_notification") {
            DiseasesContent(navController, diseasesViewActions)
        }

        // The detail and related-detail routes render the same composable. The cultivar to show
        // must come from state reached through cultivarsViewActions or the screen itself.
        composable("cultivars_view_cultivar_detail_view") {
            CultivarDetailContent(navController, cultivarsViewActions)
        }
        composable("cultivars_view_cultivar_related_detail_view") {
            CultivarDetailContent(navController, cultivarsViewActions)
        }
        composable("cultivar_detail_view_cultivar_vcu_regions") {
            CultivarVCURegionsContent(navController, cultivarsViewActions)
        }

        // This route shows the calculator without the logging effect of the calculator tab.
        composable("calculator_options_view_calculator_view") {
            CalculatorContent(navController, calculatorViewActions)
        }
        composable("calculator_view_cultivar_selection_view") {
            CultivarSelectionContent(navController, calculatorViewActions)
        }
        composable("calculator_view_calculator_instructions_view") {
            CalculatorInstructionsContent(navController, calculatorViewActions)
        }

        composable("diseases_view_disease_detail_view") {
            DiseaseDetailContent(navController, diseasesViewActions)
        }
        composable("disease_detail_view_image_view") {
            // Both diseaseVM.imageSelected and diseaseVM.diseaseSelected must be non-null here, or
            // the !! operators throw.
            val imageSelected = diseaseVM.imageSelected!!
            // Unlike the post galleries, this call passes no sixth argument.
            ImageGalleryView(navController,
                imageGalleryViewActions,
                imageSelected,
                diseaseVM.diseaseSelected!!.images,
                diseaseVM.imageSelected!!.number - 1
            )
        }

        // The More-tab subroutes show plain screens with no logging effects and no call to
        // clearSend.
        composable("more_view_account_view") {
            AccountContent(navController, accountViewActions)
        }
        composable("more_view_login_view") {
            LoginContent(navController, loginViewActions)
        }
        composable("more_view_about_view") {
            AboutContent(navController, aboutViewActions)
        }

    }
}
