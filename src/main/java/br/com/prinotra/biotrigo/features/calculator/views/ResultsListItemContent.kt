/*
 * Shows one calculator result row in a lazy list and, for the seeding density calculator, builds
 * log records from the results. It stores the result with id 1 in resultHectare and the result
 * with id 3 in resultLinear. When the id 3 row is composed, a density log is built from both
 * values and six inputs. With a network connection that log goes to logVM. Without one, it is
 * appended to stored preferences once per result pair. The id 3 log takes whatever resultHectare
 * holds, so it depends on the id 1 row having been composed first.
 */
package br.com.prinotra.biotrigo.features.calculator.views

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.features.calculator.list_items.ListItemResult
import br.com.prinotra.biotrigo.features.calculator.models.CalculatorCategoryType
import br.com.prinotra.biotrigo.features.calculator.models.CalculatorResult
import br.com.prinotra.biotrigo.features.log.models.LogSeedingDensity
import br.com.prinotra.biotrigo.features.log.plus.SeedingDensityCalculator
import br.com.prinotra.biotrigo.util.SharedPreferences

class ResultsListItemContent(
    private val items: List<CalculatorResult>,
    private val context: Context?,
    private val commodityName: String
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {

        // Throws if index is outside items.
        val result = items[index]

        // The !! throws if no calculator category is selected when a row is composed.
        if (calculatorCategoryVM.calculatorCategorySelected!!.type == CalculatorCategoryType.seedingDensityDetermination) {
            if (result.id == 1)
                resultHectare = result.value
            else if (result.id == 3)
                resultLinear = result.value
            // This is the last of the two results, so both values are set before the log is built.
            if (result.id == 3) {

                /* Cria bloco de informações para log */
                val densityLog = logVM.getDensityLog(
                    context = context!!,
                    type = SeedingDensityCalculator.seedingDensity.value.rawValue,
                    commodity = commodityName,
                    spacing = calculatorInputs[0].value,
                    plantPopulation = calculatorInputs[1].value,
                    thousandKernelWeight = calculatorInputs[2].value,
                    germination = calculatorInputs[3].value,
                    pureSeeds = calculatorInputs[4].value,
                    correction = calculatorInputs[5].value,
                    resultHectare = resultHectare,
                    resultLinear = resultLinear
                )

                if (logVM.networkAvailable(context))
                    logVM.logSeedingDensity = densityLog
                else if (!logVM.networkAvailable(context)) {
                    // The flag is keyed on both results. It resets when either changes, so
                    // recompositions with the same values do not store the same log twice.
                    val stored = rememberSaveable(resultHectare, resultLinear) { mutableStateOf(false) }
                    val preferenceKey = stringResource(R.string.string_preference_log_calculator)
                    if (!stored.value) {
                        stored.value = true
                        // The log is added to storageData, and then the whole list is saved under
                        // the preference key.
                        storageData.add(LogSeedingDensity().ObjectToGson(densityLog))
                        SharedPreferences().saveArrayList(
                            preferenceKey,
                            storageData
                        )
                    }
                }
            }
        }
        // Rows with id 1 also set a general calculation log, separate from the density log built
        // at id 3.
        if (result.id == 1 && calculatorCategoryVM.calculatorCategorySelected!!.type == CalculatorCategoryType.seedingDensityDetermination) {

            /* Cria bloco de informações para log */
            val log = logVM.getLogData(
                context = context,
                type = SeedingDensityCalculator.calculateResult.value.rawValue
            )
            logVM.log = log

        }

        // The unit suffix comes from each result's own string resource.
        ListItemResult(
            value = result.value,
            decimals = result.decimals,
            suffix = stringResource(result.stringRes)
        )
    }
}
