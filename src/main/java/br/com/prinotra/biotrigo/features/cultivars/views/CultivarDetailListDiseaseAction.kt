/*
 * Wraps a disease tap from the cultivar detail list as a no-argument function: invoking it loads
 * diseases into diseaseVM, then passes context, diseaseVM and this disease to the
 * onDiseaseCultivar action.
 */
package br.com.prinotra.biotrigo.features.cultivars.views

import android.content.Context
import br.com.prinotra.biotrigo.features.cultivars.navigation.CultivarsViewActions
import br.com.prinotra.biotrigo.features.diseases.models.Disease
import br.com.prinotra.biotrigo.features.diseases.views.diseaseVM

class CultivarDetailListDiseaseAction(
    private val actions: CultivarsViewActions,
    private val context: Context,
    private val disease: Disease) : () -> Unit {


    override fun invoke() {
        invokeDisease()
    }

    fun invokeDisease() {
        diseaseVM.getDiseases()
        actions.onDiseaseCultivar.invoke(context, diseaseVM, disease)
    }

}
