/*
 * Turns user actions on the cultivar screens into view model updates and calls on the
 * NavHostController given to the constructor. Each action is a function-typed property that
 * screens can pass around as a callback. Selection handlers write the choice into the view model
 * before navigating. Most routes come from CultivarsNav, but the disease detail and login routes
 * are literal strings.
 */
package br.com.prinotra.biotrigo.features.cultivars.navigation

import android.content.Context
import android.util.Log
import androidx.navigation.NavHostController
import br.com.prinotra.biotrigo.features.cultivars.models.Cultivar
import br.com.prinotra.biotrigo.features.cultivars.models.CultivarCategory
import br.com.prinotra.biotrigo.features.cultivars.models.CultivarDetailOption
import br.com.prinotra.biotrigo.features.cultivars.view_models.CultivarCategoryViewModel
import br.com.prinotra.biotrigo.features.cultivars.view_models.CultivarViewModel
import br.com.prinotra.biotrigo.features.cultivars.views.cultivarVM
import br.com.prinotra.biotrigo.features.diseases.models.Disease
import br.com.prinotra.biotrigo.features.diseases.view_models.DiseaseViewModel

class CultivarsViewActions(navController: NavHostController) {

    /**
     * Only logs and updates the category view model, with no navigation, so the category screen
     * stays in place; the Context argument is unused.
     */
    val onCultivarCategorySelected: (Context, CultivarCategoryViewModel, CultivarCategory) -> Unit =
        { context, cultivarCategoryVM, cultivarCategorySelected ->

            Log.d("Selected", "${cultivarCategorySelected.title}")

            cultivarCategoryVM.onCultivarCategorySelected(cultivarCategorySelected)

        }

    val onCultivarSelected: (Context, CultivarViewModel, Cultivar) -> Unit =
        { context, cultivarVM, cultivarSelected ->

            Log.d("Selected", "${cultivarSelected.title}")

            cultivarVM.onCultivarSelected(cultivarSelected)

            navController.navigate(CultivarsNav.CULTIVARS_VIEW_CULTIVAR_DETAIL_VIEW)

        }

    /**
     * A null cultivar is ignored, so neither the view model nor the back stack changes.
     */
    val onCultivarRelatedSelected: (Context, CultivarViewModel, Cultivar?) -> Unit =
        { context, cultivarVM, cultivar ->
            if(cultivar != null) {
                cultivarVM.onCultivarRelatedSelected(cultivar)

                navController.navigate(CultivarsNav.CULTIVARS_VIEW_CULTIVAR_RELATED_DETAIL_VIEW)
            }
        }

    /**
     * onDiseaseSelected is declared below, but this lambda reads it only when it runs, after
     * construction, so the forward reference is already set.
     */
    val onDiseaseCultivar: (Context, DiseaseViewModel, Disease?) -> Unit =
        { context, disiaseVM, disease ->
            if (disease != null) {
                onDiseaseSelected(context, disiaseVM, disease)
            }
        }

    val onDiseaseSelected: (Context, DiseaseViewModel, Disease) -> Unit =
        { context, diseaseVM, diseaseSelected ->
            diseaseVM.onDiseaseSelected(diseaseSelected)

            navController.navigate("diseases_view_disease_detail_view")
        }

    /**
     * The option title is a string resource id, resolved through the Context only for the log
     * line.
     */
    val onCultivarDetailOptionSelected: (Context, CultivarViewModel, CultivarDetailOption) -> Unit =
        { context, cultivarVM, cultivarDetailOptionSelected ->

            Log.d("Selected", "${context.getString(cultivarDetailOptionSelected.title)}")

            cultivarVM.onCultivarDetailOptionSelected(cultivarDetailOptionSelected)

        }

    val onCultivarVCURegionsSelected: () -> Unit =
        { navController.navigate(CultivarsNav.CULTIVAR_DETAIL_VIEW_CULTIVAR_VCU_REGIONS) }

    val dismissConnectionErrorDialog: (Context, CultivarCategoryViewModel) -> Unit =
        { context, cultivarCategotyVM ->

            cultivarCategotyVM.dismissConnectionErrorDialog()

        }

    val openLoginView: () -> Unit =
        { navController.navigate("posts_view_login_view") }

    /**
     * Uses the cultivarVM imported from the views package rather than a parameter, because this
     * callback takes no arguments.
     */
    val dismissView: () -> Unit =
        {

            // Restore the previously selected cultivar, if any, before going back
            if(cultivarVM.previousCultivarsSelected.isEmpty().not()) {
                // The latest entry is restored and then removed, so repeated back presses walk the
                // history in reverse until it is empty.
                cultivarVM.cultivarSelected = cultivarVM.previousCultivarsSelected.last()

                cultivarVM.previousCultivarsSelected.removeAt(cultivarVM.previousCultivarsSelected.lastIndex)
            }

            navController.navigateUp()

        }
}
