/*
 * Wraps a NavHostController so a screen can leave by popping back one destination.
 */
package br.com.prinotra.biotrigo.base.main.navigation

import androidx.navigation.NavHostController

class ImageGalleryViewActions(navController: NavHostController) {

    // NAVIGATE BACK
    val dismissView: () -> Unit = {
        navController.navigateUp()
    }
}
