/*
 * Wraps one navigation controller in lambdas that screens call to move between the disease list,
 * disease detail, image gallery and single-image views. The selection handlers first store the
 * chosen disease or image in the DiseaseViewModel and only then navigate, so the destination
 * screen can read it from that view model.
 */
package br.com.prinotra.biotrigo.features.diseases.navigation

import android.content.Context
import android.util.Log
import androidx.navigation.NavHostController
import br.com.prinotra.biotrigo.base.main.models.Image
import br.com.prinotra.biotrigo.features.diseases.models.Disease
import br.com.prinotra.biotrigo.features.diseases.view_models.DiseaseViewModel

class DiseasesViewActions(navController: NavHostController) {
    // Navigation
    val DiseaseMainScreen: () -> Unit = {
        navController.navigate(DiseasesNav.POSTS_VIEW_DISEASES_VIEW)
    }
    /**
     * Cross-view Navigation Functions
     */
    val onDiseaseSelected: (
        context: Context,
        diseaseVM: DiseaseViewModel,
        diseaseSelected: Disease) -> Unit = {
        context, diseaseVM, diseaseSelected ->
        Log.d("Selected", "" + diseaseSelected.name)
        diseaseVM.onDiseaseSelected(diseaseSelected)
        navController.navigate(DiseasesNav.DISEASES_VIEW_DISEASE_DETAIL_VIEW)
    }

    /**
     * Clears the error dialog state in the view model and does not navigate.
     */
    val dismissConnectionErrorDialog: (
        context: Context,
        diseaseVM: DiseaseViewModel) -> Unit = { context, diseaseVM ->
        diseaseVM.dismissConnectionErrorDialog()
    }

    /**
     * Goes back one destination from the current screen.
     */
    val dismissView: () -> Unit = {
        navController.navigateUp()
    }

    val openImageGallery: () -> Unit = {
        navController.navigate(DiseasesNav.DISEASE_DETAIL_VIEW_IMAGE_GALLERY)
    }

    val onImageSelected: (
        diseaseVM: DiseaseViewModel,
        image: Image) -> Unit = { diseaseVM, image ->
        diseaseVM.onImageSelected(image)
        navController.navigate(DiseasesNav.DISEASE_DETAIL_VIEW_IMAGE_VIEW)
    }
}
