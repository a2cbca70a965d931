/*
 * Checks the calculator view model's arithmetic and clamping without any UI. inputs reads a
 * commodity's current seeding-density input list, and change sets one of those inputs by position.
 * Each calculate call fills calculatorResults, which assertResults rounds to two decimals and
 * compares in order. JUnit builds a new instance for each test, so values changed in one test
 * never reach another.
 */
package br.com.prinotra.biotrigo.calculator

import br.com.prinotra.biotrigo.features.calculator.models.Commodity
import br.com.prinotra.biotrigo.features.calculator.models.CommodityType
import br.com.prinotra.biotrigo.features.calculator.services.get.getCommodities
import br.com.prinotra.biotrigo.features.calculator.view_models.CalculatorCategoryViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The calculators' formulas and input ranges, each commodity's numbers worked out by hand. */
@RunWith(RobolectricTestRunner::class)
class CalculatorRulesTest {
    private val vm = CalculatorCategoryViewModel()
    /**
     * Commodities are taken by position in the list: wheat, soybean, maize.
     */
    private val wheat = getCommodities()[0]
    private val soybean = getCommodities()[1]
    private val maize = getCommodities()[2]

    private fun inputs(commodity: Commodity) = when (commodity.type) {
        CommodityType.wheat -> vm.calculatorCategoryWheatState.value.calculationInputsSeedingDensity
        CommodityType.soybean -> vm.calculatorCategorySoybeanState.value.calculationInputsSeedingDensity
        CommodityType.maize -> vm.calculatorCategoryMaizeState.value.calculationInputsSeedingDensity
    }

    /**
     * index is the input's position in the list, so reordering the inputs changes what each test
     * sets.
     */
    private fun change(commodity: Commodity, index: Int, value: Float) =
        vm.onFormValueChanged(commodity, inputs(commodity)[index], value, index)

    private fun assertResults(vararg expected: Double) =
        assertEquals(expected.toList(), vm.calculatorResults!!.map { Math.round(it.value * 100) / 100.0 })

    @Test
    fun seedingDensityOfEachCommodity() {
        // kg/ha = plants/m² · (1 + correction) · TKW/1000 g · 10 / (pure seeds · germination);
        // seeds per metre = seeds/m² · spacing in m.
        vm.calculateSeedingDensityDetermination(wheat)
        // Worked through: 330 · 1.2 = 396, and 396 / 0.891 = 444.4 seeds/m², times 0.17 m gives
        // 75.56 per metre. The second figure is 2.42 times the first, here and in every case
        // below.
        assertResults(155.56, 376.44, 75.56) // 330 · 1.2 · 0.035 · 10 / (0.99 · 0.9), 17 cm
        vm.calculateSeedingDensityDetermination(soybean)
        assertResults(51.87, 125.53, 14.59) // 28 · 1.1 · 0.16 · 10 / (1 · 0.95), 45 cm
        vm.calculateSeedingDensityDetermination(maize)
        assertResults(32.75, 79.25, 6.55) // 8 · 1.1 · 0.35 · 10 / (0.99 · 0.95), 70 cm
    }

    @Test
    fun yieldEstimateOfEachCommodity() {
        // bags/ha = (100 / spacing cm) · per metre · grains · TKW/1000 g · 10 / 60 · (1 - losses)
        vm.calculateYieldEstimate(wheat)
        // 436.8 g/m² is 4368 kg/ha, or 72.8 bags of 60 kg, and taking off 8 % leaves 66.97.
        assertResults(66.97, 162.07) // 5.88 rows · 75 spikes · 30 · 0.033 g = 436.8 g/m², 8 %
        vm.calculateYieldEstimate(soybean)
        assertResults(58.56, 141.7) // 2.22 rows · 500 pods · 2 · 0.17 g = 377.8 g/m², 7 %
        vm.calculateYieldEstimate(maize)
        assertResults(271.25, 656.43) // 2 rows · 5 cobs · 500 · 0.35 g = 1750 g/m², 7 %
    }

    @Test
    fun valuesOutsideAnInputsRangeStopAtItsBounds() {
        // 50 is clamped to the top of the correction range, 40, so the factor becomes 1.4, and 90
        // rises to the pure-seed minimum, 98.
        change(wheat, 5, 50f) // correction 10..40
        change(wheat, 4, 90f) // pure seeds 98..100
        vm.calculateSeedingDensityDetermination(wheat)
        // Per metre, 462 / 0.882 = 523.8 seeds/m², and 523.8 · 0.17 m = 89.05.
        assertResults(183.33, 443.67, 89.05) // 330 · 1.4 · 0.035 · 10 / (0.98 · 0.9)
        change(soybean, 1, 100f) // population 20..60
        vm.calculateSeedingDensityDetermination(soybean)
        // 100 stops at 60: 60 · 1.1 · 0.16 · 10 / 0.95 = 111.16, and 69.47 seeds/m² · 0.45 m =
        // 31.26.
        assertResults(111.16, 269.0, 31.26)
        change(maize, 1, 4f) // population 5..12, in steps of 0.1 shown with one decimal
        val population = inputs(maize)[1]
        assertEquals(listOf(5f, 0.1f, "#.#"), listOf(population.value, population.step, population.decimals))
        vm.calculateSeedingDensityDetermination(maize)
        // 4 rises to 5: 5 · 1.1 · 0.35 · 10 / 0.9405 = 20.47, and 5.85 seeds/m² · 0.7 m = 4.09.
        assertResults(20.47, 49.53, 4.09)
    }
}
