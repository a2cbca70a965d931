/*
 * Prepares the calculator screen's log at most once while logVM.send stays set. It returns early
 * if the flag is already set, builds seeding-density log data only for that category type, then
 * sets the flag.
 */
package br.com.prinotra.biotrigo.features.calculator.views

import android.content.Context

import br.com.prinotra.biotrigo.features.calculator.models.CalculatorCategoryType
import br.com.prinotra.biotrigo.features.log.plus.SeedingDensityCalculator

import kotlinx.coroutines.CoroutineScope

internal class CalculatorMainViewSendLog(
    val context: Context?
) {

    suspend operator fun invoke(p1: CoroutineScope) {
        if (logVM.send) return

        // The !! throws when no category is selected, and other category types only set the flag.
        calculatorCategoryVM.calculatorCategorySelected!!.apply {
            if (type == CalculatorCategoryType.seedingDensityDetermination) run {
                logVM.clearSend()
                logVM.log = logVM.getLogData(
                    context,
                    SeedingDensityCalculator.didAppear.value.rawValue
                )
            }
        }

        logVM.send = true
    }
}
