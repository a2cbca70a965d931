/*
 * Backs a crop calculator screen for wheat, soybean and maize. For each commodity it keeps two
 * editable lists of numeric inputs, one for the yield estimate and one for seeding density, in one
 * StateFlow per commodity, and it turns the current list into result rows. An edit goes through
 * onFormValueChanged, which clamps the value, copies the right list, rebuilds the entry at the
 * given index and publishes a new content object. The calculate methods later read those flows by
 * fixed list positions. The input under edit, the results, the results flag and the cultivar live
 * in Compose state, and a separate flow switches between the default view and an input dialog.
 */
package br.com.prinotra.biotrigo.features.calculator.view_models

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.features.calculator.models.CalculatorCategory
import br.com.prinotra.biotrigo.features.calculator.models.CalculatorCategoryType
import br.com.prinotra.biotrigo.features.calculator.models.CalculatorInput
import br.com.prinotra.biotrigo.features.calculator.models.CalculatorResult
import br.com.prinotra.biotrigo.features.calculator.models.Commodity
import br.com.prinotra.biotrigo.features.calculator.models.CommodityType
import br.com.prinotra.biotrigo.features.calculator.services.get.getCalculatorCategories
import br.com.prinotra.biotrigo.features.cultivars.models.Cultivar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The three per-commodity flows are written only by onFormValueChanged in this class and read back
 * through the private getters, so each flow's value is the one current copy of that commodity's
 * inputs.
 */
class CalculatorCategoryViewModel : ViewModel() {
    /**
     *   Calculator categories
     * */
    val calculatorCategories: List<CalculatorCategory> = getCalculatorCategories()
    /**
     * Plain var, not Compose state, so assigning it does not by itself trigger recomposition.
     */
    var calculatorCategorySelected: CalculatorCategory? = calculatorCategories.first()

    /**
     *   Results and cultivars data
     * */
    private val cultivarSelectedState: MutableState<Cultivar?> = mutableStateOf(null)
    /**
     * Compose-state wrapper: a composable that reads this property subscribes to
     * cultivarSelectedState, and writes through the setter notify those readers; the other wrapped
     * fields below work the same way.
     */
    var cultivarSelected: Cultivar?
        get() = cultivarSelectedState.value
        set(value) { cultivarSelectedState.value = value }

    private val calculatorResultsState: MutableState<List<CalculatorResult>?> = mutableStateOf(null)
    /**
     * Stays null until the first calculation; both calculate methods replace it with a new list
     * rather than editing it in place.
     */
    var calculatorResults: List<CalculatorResult>?
        get() = calculatorResultsState.value
        set(value) { calculatorResultsState.value = value }

    /**
     * Both calculate methods set this to true after assigning calculatorResults, so a reader
     * reacting to the flag already sees the new rows; neither of them sets it back to false.
     */
    private val showResultsState: MutableState<Boolean> = mutableStateOf(false)
    var showResults: Boolean
        get() = showResultsState.value
        set(value) { showResultsState.value = value }

    /**
     *   Calculator inputs data
     * */
    private val calculatorInputSelectedState: MutableState<CalculatorInput?> = mutableStateOf(null)
    /**
     * Filled by showInputDialog; dismissInputDialog does not clear it, so it still refers to the
     * last opened input after the dialog closes.
     */
    var calculatorInputSelected: CalculatorInput?
        get() = calculatorInputSelectedState.value
        set(value) { calculatorInputSelectedState.value = value }

    /**
     *   State management
     * */
    private val mutableState =
        MutableStateFlow<CalculatorCategoryState>(CalculatorCategoryState.Default)
    /**
     * In this class it only switches between Default and InputData, driven by showInputDialog and
     * dismissInputDialog.
     */
    val state: StateFlow<CalculatorCategoryState> = mutableState.asStateFlow()

    /**
     *   Calculator categories' data
     *   Wheat
     * */
    private val _calculatorCategoryWheatState = MutableStateFlow(
        CalculatorCategoryState.ContentWheat(
            calculationInputsYieldEstimate = WheatYieldEstimateInputList,
            calculationInputsSeedingDensity = WheatSeedingDensityInputList
        )
    )
    /**
     * Seeded with the top-level wheat lists; each edit replaces the whole ContentWheat instead of
     * changing its lists, because the getters hand out copies.
     */
    val calculatorCategoryWheatState: StateFlow<CalculatorCategoryState.ContentWheat> =
        _calculatorCategoryWheatState.asStateFlow()

    /**
     *   Calculator categories' data
     *   Soybean
     * */
    private val _calculatorCategorySoybeanState = MutableStateFlow(
        CalculatorCategoryState.ContentSoybean(
            calculationInputsYieldEstimate = SoybeanYieldEstimateInputList,
            calculationInputsSeedingDensity = SoybeanSeedingDensityInputList
        )
    )
    /**
     * Same shape as the wheat flow, seeded with the soybean lists.
     */
    val calculatorCategorySoybeanState: StateFlow<CalculatorCategoryState.ContentSoybean> =
        _calculatorCategorySoybeanState.asStateFlow()


    /**
     *   Calculator categories' data
     *   Maize
     * */
    private val _calculatorCategoryMaizeState = MutableStateFlow(
        CalculatorCategoryState.ContentMaize(
            calculationInputsYieldEstimate = MaizeYieldEstimateInputList,
            calculationInputsSeedingDensity = MaizeSeedingDensityInputList
        )
    )
    /**
     * Same shape as the wheat flow, seeded with the maize lists.
     */
    val calculatorCategoryMaizeState: StateFlow<CalculatorCategoryState.ContentMaize> =
        _calculatorCategoryMaizeState.asStateFlow()

    /**
     * Only stores the choice; inputs and earlier results are left as they are until the next
     * calculate call.
     */
    fun onCalculatorOptionSelected(calculatorCategory: CalculatorCategory) {
        calculatorCategorySelected = calculatorCategory
    }

    /**
     * The assignment runs in a coroutine on viewModelScope, so it is skipped once the ViewModel is
     * cleared and its scope cancelled.
     */
    fun onCultivarSelected(cultivar: Cultivar?) {
        viewModelScope.launch {
            cultivarSelected = cultivar
        }
    }

    /**
     * Clamps newValue into calculatorInput.range, then rebuilds entry index of the list picked by
     * the selected category and commodity, and publishes a new content object that pairs the
     * edited list with a fresh copy of the commodity's other list. index must be the entry's
     * position in that list, or the list access throws IndexOutOfBoundsException.
     */
    fun onFormValueChanged(
        commoditySelected: Commodity,
        calculatorInput: CalculatorInput,
        newValue: Float,
        index: Int,
    ) {
        // With the soybean yield kernel-weight range 100..250, an input of 260.5 becomes 250f and
        // 99.9 becomes 100f. A value inside the range, such as 120.7, passes unchanged, because
        // only the bounds are whole numbers.
        var value = newValue
        if (value < calculatorInput.range.start) {
            value = calculatorInput.range.start.toFloat()
        } else if (value > calculatorInput.range.endInclusive) {
            value = calculatorInput.range.endInclusive.toFloat()
        }

        // Seeding density edits update the seeding density inputs, and any other category updates
        // the yield estimate inputs. The double bang throws if no category
        // is selected, and the first() call at construction throws when the category list is
        // empty.
        when (calculatorCategorySelected!!.type) {
            is CalculatorCategoryType.seedingDensityDetermination -> {
                // Each branch reads the current list through a getter that returns a new list,
                // edits that copy and assigns a new content object, so the previous state object
                // and its lists are not changed in place.
                when (commoditySelected.type) {
                    is CommodityType.wheat -> {
                        val calculatorWheatSeedingDensityInputs =
                            updateSeedingDensityInputs(
                                calculatorInput = calculatorInput,
                                calculatorSeedingDensityInputs = getCalculatorWheatSeedingDensityInputs(),
                                index = index,
                                newValue = value
                            )

                        // The yield estimate list is read again from the current state, so an edit
                        // to the seeding density list keeps the other list's values.
                        _calculatorCategoryWheatState.value = CalculatorCategoryState.ContentWheat(
                            calculationInputsYieldEstimate = getCalculatorWheatYieldEstimateInputs(),
                            calculationInputsSeedingDensity = calculatorWheatSeedingDensityInputs
                        )
                    }

                    is CommodityType.soybean -> {
                        val calculatorSoybeanSeedingDensityInputs =
                            updateSeedingDensityInputs(
                                calculatorInput = calculatorInput,
                                calculatorSeedingDensityInputs = getCalculatorSoybeanSeedingDensityInputs(),
                                index = index,
                                newValue = value
                            )

                        _calculatorCategorySoybeanState.value = CalculatorCategoryState.ContentSoybean(
                            calculationInputsYieldEstimate = getCalculatorSoybeanYieldEstimateInputs(),
                            calculationInputsSeedingDensity = calculatorSoybeanSeedingDensityInputs
                        )
                    }

                    is CommodityType.maize -> {
                        val calculatorMaizeSeedingDensityInputs =
                            updateSeedingDensityInputs(
                                calculatorInput = calculatorInput,
                                calculatorSeedingDensityInputs = getCalculatorMaizeSeedingDensityInputs(),
                                index = index,
                                newValue = value
                            )

                        _calculatorCategoryMaizeState.value = CalculatorCategoryState.ContentMaize(
                            calculationInputsYieldEstimate = getCalculatorMaizeYieldEstimateInputs(),
                            calculationInputsSeedingDensity = calculatorMaizeSeedingDensityInputs
                        )
                    }
                }
            }

            else -> {
                // Mirrors the seeding density branch with the yield estimate lists; the untouched
                // seeding density list is copied again so the new state carries both.
                when (commoditySelected.type) {
                    is CommodityType.wheat -> {
                        val calculatorWheatYieldEstimateInputs =
                            updateYieldEstimateInputs(
                                calculatorInput = calculatorInput,
                                calculatorYieldEstimationInputs = getCalculatorWheatYieldEstimateInputs(),
                                index = index,
                                newValue = value
                            )

                        _calculatorCategoryWheatState.value = CalculatorCategoryState.ContentWheat(
                            calculationInputsYieldEstimate = calculatorWheatYieldEstimateInputs,
                            calculationInputsSeedingDensity = getCalculatorWheatSeedingDensityInputs()
                        )
                    }

                    is CommodityType.soybean -> {
                        val calculatorSoybeanYieldEstimateInputs =
                            updateYieldEstimateInputs(
                                calculatorInput = calculatorInput,
                                calculatorYieldEstimationInputs = getCalculatorSoybeanYieldEstimateInputs(),
                                index = index,
                                newValue = value
                            )

                        _calculatorCategorySoybeanState.value = CalculatorCategoryState.ContentSoybean(
                            calculationInputsYieldEstimate = calculatorSoybeanYieldEstimateInputs,
                            calculationInputsSeedingDensity = getCalculatorSoybeanSeedingDensityInputs()
                        )
                    }

                    is CommodityType.maize -> {
                        val calculatorMaizeYieldEstimateInputs =
                            updateYieldEstimateInputs(
                                calculatorInput = calculatorInput,
                                calculatorYieldEstimationInputs = getCalculatorMaizeYieldEstimateInputs(),
                                index = index,
                                newValue = value
                            )

                        _calculatorCategoryMaizeState.value = CalculatorCategoryState.ContentMaize(
                            calculationInputsYieldEstimate = calculatorMaizeYieldEstimateInputs,
                            calculationInputsSeedingDensity = getCalculatorMaizeSeedingDensityInputs()
                        )
                    }
                }
            }
        }
    }

    /**
     * Replaces entry index of the given list with a new instance of calculatorInput's subtype
     * carrying newValue. The range and unit come from the entry already at index, not from
     * calculatorInput. Types not listed fall to else and leave the list unchanged, yet the caller
     * still publishes a new state object. It returns the same list it received, now changed in
     * place.
     */
    private fun updateYieldEstimateInputs(
        calculatorInput: CalculatorInput,
        calculatorYieldEstimationInputs: MutableList<CalculatorInput>,
        index: Int,
        newValue: Float,
    ): MutableList<CalculatorInput> {
        // Read before the write below, since the rebuilt entry copies this entry's range and unit.
        val oldCalculatorInput = calculatorYieldEstimationInputs[index]
        when (calculatorInput) {
            is CalculatorInput.ThousandKernelWeight -> {
                calculatorYieldEstimationInputs[index] =
                    calculatorInput.run {
                        CalculatorInput.ThousandKernelWeight(value = newValue, range = oldCalculatorInput.range, unit = oldCalculatorInput.unit)
                    }
            }

            is CalculatorInput.SpacingBetweenLines -> {
                calculatorYieldEstimationInputs[index] =
                    calculatorInput.run {
                        CalculatorInput.SpacingBetweenLines(value = newValue, range = oldCalculatorInput.range, unit = oldCalculatorInput.unit)
                    }
            }

            is CalculatorInput.Spikes -> {
                calculatorYieldEstimationInputs[index] =
                    calculatorInput.run {
                        CalculatorInput.Spikes(value = newValue, range = oldCalculatorInput.range, unit = oldCalculatorInput.unit)
                    }
            }

            is CalculatorInput.Grains -> {
                calculatorYieldEstimationInputs[index] =
                    calculatorInput.run {
                        CalculatorInput.Grains(value = newValue, range = oldCalculatorInput.range, unit = oldCalculatorInput.unit)
                    }
            }

            is CalculatorInput.YieldLosses -> {
                calculatorYieldEstimationInputs[index] =
                    calculatorInput.run {
                        CalculatorInput.YieldLosses(value = newValue, range = oldCalculatorInput.range, unit = oldCalculatorInput.unit)
                    }
            }

            is CalculatorInput.Pods -> {
                calculatorYieldEstimationInputs[index] =
                    calculatorInput.run {
                        CalculatorInput.Pods(value = newValue, range = oldCalculatorInput.range, unit = oldCalculatorInput.unit)
                    }
            }

            is CalculatorInput.Cobs -> {
                calculatorYieldEstimationInputs[index] =
                    calculatorInput.run {
                        CalculatorInput.Cobs(value = newValue, range = oldCalculatorInput.range, unit = oldCalculatorInput.unit)
                    }
            }

            else -> {}
        }
        return calculatorYieldEstimationInputs
    }

    /**
     * Same pattern as updateYieldEstimateInputs, for the seeding density input types;
     * ThousandKernelWeight appears in both because both kinds of list contain it.
     */
    private fun updateSeedingDensityInputs(
        calculatorInput: CalculatorInput,
        calculatorSeedingDensityInputs: MutableList<CalculatorInput>,
        index: Int,
        newValue: Float,
    ): MutableList<CalculatorInput> {
        val oldCalculatorInput = calculatorSeedingDensityInputs[index]
        when (calculatorInput) {
            is CalculatorInput.PlanterSpacing -> {
                calculatorSeedingDensityInputs[index] =
                    calculatorInput.run {
                        CalculatorInput.PlanterSpacing(value = newValue, range = oldCalculatorInput.range, unit = oldCalculatorInput.unit)
                    }
            }

            is CalculatorInput.DesiredPlantPopulation -> {
                calculatorSeedingDensityInputs[index] =
                    calculatorInput.run {
                        // Only this case also carries step and decimals over, so an edited maize
                        // entry keeps its 0.1 step and its "#.#" pattern; the other cases pass
                        // only value, range and unit.
                        CalculatorInput.DesiredPlantPopulation(
                            value = newValue,
                            range = oldCalculatorInput.range,
                            unit = oldCalculatorInput.unit,
                            step = oldCalculatorInput.step,
                            decimals = oldCalculatorInput.decimals
                        )
                    }
            }

            is CalculatorInput.ThousandKernelWeight -> {
                calculatorSeedingDensityInputs[index] =
                    calculatorInput.run {
                        CalculatorInput.ThousandKernelWeight(value = newValue, range = oldCalculatorInput.range, unit = oldCalculatorInput.unit)
                    }
            }

            is CalculatorInput.Germination -> {
                calculatorSeedingDensityInputs[index] =
                    calculatorInput.run {
                        CalculatorInput.Germination(value = newValue, range = oldCalculatorInput.range, unit = oldCalculatorInput.unit)
                    }
            }

            is CalculatorInput.PureSeeds -> {
                calculatorSeedingDensityInputs[index] =
                    calculatorInput.run {
                        CalculatorInput.PureSeeds(value = newValue, range = oldCalculatorInput.range, unit = oldCalculatorInput.unit)
                    }
            }

            is CalculatorInput.PlantingCorrection -> {
                calculatorSeedingDensityInputs[index] =
                    calculatorInput.run {
                        CalculatorInput.PlantingCorrection(value = newValue, range = oldCalculatorInput.range, unit = oldCalculatorInput.unit)
                    }
            }

            else -> {}
        }
        return calculatorSeedingDensityInputs
    }

    /**
     * Reads the commodity's current yield estimate list, stores two results (per hectare and per
     * alqueire) and then raises showResults. It does not check calculatorCategorySelected, so the
     * caller decides when it applies.
     */
    fun calculateYieldEstimate(commoditySelected: Commodity) {
        val calculatorInputs = when (commoditySelected.type) {
            is CommodityType.wheat -> {
                getCalculatorWheatYieldEstimateInputs()
            }

            is CommodityType.soybean -> {
                getCalculatorSoybeanYieldEstimateInputs()
            }

            is CommodityType.maize -> {
                getCalculatorMaizeYieldEstimateInputs()
            }
        }

        // The locals are bound by position. In the lists below, position 0 holds
        // ThousandKernelWeight, 1 SpacingBetweenLines, 2 Spikes, Pods or Cobs, 3 Grains and 4
        // YieldLosses. So spikesPerMeter gets the spacing, grainPerSpike the spikes, pods or cobs
        // count, thousandKernelWeight the grains count and spacingBetweenLines the kernel weight.
        // Reordering a list changes what the formula receives.
        val spacingBetweenLines = calculatorInputs[0].value
        val spikesPerMeter = calculatorInputs[1].value
        val grainPerSpike = calculatorInputs[2].value
        val thousandKernelWeight = calculatorInputs[3].value
        val yieldLosses = calculatorInputs[4].value

        // Traced with position values 170, 45, 40, 2 and 7: 100/45 = 2.222, times 40 = 88.89,
        // times 2 = 177.78, times 170/1000 = 30.22, divided by 1000 = 0.03022, times 10000 =
        // 302.2, divided by 60 = 5.037, times 93/100 = 4.684. A zero at position 1 gives an
        // infinite result; the soybean and maize spacing ranges start at 30 and 45.
        val hectareYield =
            ((100 / spikesPerMeter)
                    * grainPerSpike
                    * thousandKernelWeight
                    * (spacingBetweenLines / 1000)
                    / 1000
                    * 10000 / 60) *
                    ((100 - yieldLosses) / 100)

        // The list is rebuilt on each call; the second row is the first value scaled by 2.42 for
        // the alqueire string, so 4.684 becomes 11.34.
        calculatorResults = mutableListOf(
            CalculatorResult(
                id = 1,
                value = hectareYield.toFloat(),
                stringRes = R.string.sixty_kilogram_bags_per_hectare
            ),
            CalculatorResult(
                id = 2,
                value = (hectareYield * 2.42f).toFloat(),
                stringRes = R.string.sixty_kilogram_bags_per_alqueire
            )
        )
        showResults = true
    }

    /**
     * Reads the commodity's current seeding density list and stores three results: the per-hectare
     * figure, that figure times 2.42 for the alqueire string, and seeds per linear meter. It then
     * raises showResults.
     */
    fun calculateSeedingDensityDetermination(commoditySelected: Commodity) {
        val calculatorInputs = when (commoditySelected.type) {
            is CommodityType.wheat -> {
                getCalculatorWheatSeedingDensityInputs()
            }

            is CommodityType.soybean -> {
                getCalculatorSoybeanSeedingDensityInputs()
            }

            is CommodityType.maize -> {
                getCalculatorMaizeSeedingDensityInputs()
            }
        }

        // Bound by position against the lists below: 0 PlanterSpacing, 1 DesiredPlantPopulation, 2
        // ThousandKernelWeight, 3 Germination, 4 PureSeeds, 5 PlantingCorrection. So grainPerMeter
        // holds the planter spacing, and bashSeeds and seedGermination hold germination and pure
        // seeds in that order. Both only multiply inside the divisor, so their order does not
        // change the result.
        val plantPopulationDesired = calculatorInputs[1].value
        val grainPerMeter = calculatorInputs[0].value
        val thousandKernelWeights = calculatorInputs[2].value
        val bashSeeds = calculatorInputs[3].value
        val seedGermination = calculatorInputs[4].value
        val plantingCorrection = calculatorInputs[5].value

        // (100 - (100 - x)) / 100 reduces to x / 100. With the soybean defaults (population 28,
        // correction 10, kernel weight 160, germination 95, pure seeds 100): 28 × 1.1 = 30.8, ×
        // 0.16 = 4.928, / 1000 × 10000 = 49.28, / (1.0 × 0.95) = 51.87. Germination or pure seeds
        // at zero gives an infinite result.
        val hectareSeedingDensity = (
                plantPopulationDesired
                        * ((plantingCorrection + 100) / 100)
                        * (thousandKernelWeights / 1000)
                        / (1000)
                        * 10000
                        / ((100 - (100 - bashSeeds)) / 100
                        * ((100 - (100 - seedGermination)) / 100)))


        // Continuing the soybean trace: 51.87 × 1000 / 0.16 = 324,211, and 10000 / (45 / 100) =
        // 22,222, which gives 14.59 per meter. That matches 28 × 1.1 / 0.95 × 0.45.
        val linearMeterSeedingDensity = ((hectareSeedingDensity * 1000) / (thousandKernelWeights / 1000)) / (10000 / (grainPerMeter / 100))

        calculatorResults = mutableListOf(
            CalculatorResult(
                id = 1,
                value = hectareSeedingDensity.toFloat(),
                stringRes = R.string.hectare
            ),
            CalculatorResult(
                id = 2,
                value = (hectareSeedingDensity * 2.42f).toFloat(),
                stringRes = R.string.alqueire
            ),
            CalculatorResult(
                id = 3,
                value = linearMeterSeedingDensity.toFloat(),
                stringRes = R.string.seeds_per_linear_meter
            )
        )
        showResults = true
    }
    
    /**
     * Sets the input before switching the state, so a collector that opens the dialog on InputData
     * already finds calculatorInputSelected filled.
     */
    fun showInputDialog(calculatorInput: CalculatorInput) {
        calculatorInputSelected = calculatorInput
        mutableState.value = CalculatorCategoryState.InputData
    }

    /**
     * Returns to Default only; inputs and results are left as they are.
     */
    fun dismissInputDialog() {
        mutableState.value = CalculatorCategoryState.Default
    }

    /**
     * first throws NoSuchElementException when no element equals input. Otherwise the result is
     * the first equal position, the same as calculatorInputs.indexOf(input), even when there are
     * duplicates.
     */
    private fun indexOf(calculatorInputs: List<CalculatorInput>, input: CalculatorInput): Int {
        return calculatorInputs.indexOf(calculatorInputs.first { it == input })
    }

    /**
     * Each getter copies the current list with toMutableList, so callers may edit the copy without
     * touching the state object; onFormValueChanged relies on this to write by index and then
     * publish a new state.
     */
    private fun getCalculatorWheatYieldEstimateInputs() =
        calculatorCategoryWheatState.value.calculationInputsYieldEstimate.toMutableList()

    private fun getCalculatorSoybeanYieldEstimateInputs() =
        calculatorCategorySoybeanState.value.calculationInputsYieldEstimate.toMutableList()

    private fun getCalculatorMaizeYieldEstimateInputs() =
        calculatorCategoryMaizeState.value.calculationInputsYieldEstimate.toMutableList()

    private fun getCalculatorWheatSeedingDensityInputs() =
        calculatorCategoryWheatState.value.calculationInputsSeedingDensity.toMutableList()

    private fun getCalculatorSoybeanSeedingDensityInputs() =
        calculatorCategorySoybeanState.value.calculationInputsSeedingDensity.toMutableList()

    private fun getCalculatorMaizeSeedingDensityInputs() =
        calculatorCategoryMaizeState.value.calculationInputsSeedingDensity.toMutableList()
}

/**
 * Wheat keeps every constructor default; the order of this list fixes the positions that
 * calculateYieldEstimate reads.
 */
private val WheatYieldEstimateInputList =
    listOf(
        CalculatorInput.ThousandKernelWeight(),
        CalculatorInput.SpacingBetweenLines(),
        CalculatorInput.Spikes(),
        CalculatorInput.Grains(),
        CalculatorInput.YieldLosses(),
    )

/**
 * Soybean yield inputs override defaults per field; Grains counts per pod here, so both the unit
 * and its abbreviation use the per-pod string.
 */
private val SoybeanYieldEstimateInputList =
    listOf(
        CalculatorInput.ThousandKernelWeight(
            value = 170f, range = 100..250,
        ),
        CalculatorInput.SpacingBetweenLines(
            value = 45f,
            range = 30..60,
        ),
        CalculatorInput.Pods(),
        CalculatorInput.Grains(
            value = 2f,
            range = 1..4,
            unit = R.string.per_pod,
            unitAbbrv = R.string.per_pod,
        ),
        CalculatorInput.YieldLosses(
            value = 7f,
            range = 5..30,
        ),
    )

/**
 * Maize yield inputs count grains per cob, so only the unit changes, and the abbreviation
 * keeps the default of Grains.
 */
private val MaizeYieldEstimateInputList =
    listOf(
        CalculatorInput.ThousandKernelWeight(
            value = 350f,
            range = 140..500,
        ),
        CalculatorInput.SpacingBetweenLines(
            value = 50f,
            range = 45..100,
        ),
        CalculatorInput.Cobs(),
        CalculatorInput.Grains(
            value = 500f, range = 50..1000,
            unit = R.string.per_cob
        ),
        CalculatorInput.YieldLosses(
            value = 7f,
            range = 5..10,
        ),
    )

/**
 * Wheat seeding density overrides only the kernel weight, setting it to 35; the order here sets
 * the positions read by calculateSeedingDensityDetermination.
 */
private val WheatSeedingDensityInputList =
    listOf(
        CalculatorInput.PlanterSpacing(),
        CalculatorInput.DesiredPlantPopulation(),
        CalculatorInput.ThousandKernelWeight(value = 35f),
        CalculatorInput.Germination(),
        CalculatorInput.PureSeeds(),
        CalculatorInput.PlantingCorrection(),
    )

/**
 * Soybean fixes PureSeeds at 100 and narrows the other ranges; these values drive the worked
 * numbers in calculateSeedingDensityDetermination.
 */
private val SoybeanSeedingDensityInputList =
    listOf(
        CalculatorInput.PlanterSpacing(
            value = 45f,
            range = 35..50,
        ),
        CalculatorInput.DesiredPlantPopulation(
            value = 28f, range = 20..60,
        ),
        CalculatorInput.ThousandKernelWeight(
            value = 160f, range = 100..300,
        ),
        CalculatorInput.Germination(
            value = 95f,
            range = 80..100,
        ),
        CalculatorInput.PureSeeds(value = 100f),
        CalculatorInput.PlantingCorrection(
            value = 10f,
            range = 5..20,
        ),
    )

/**
 * Maize is the only list here that sets step and decimals, on the population entry (0.1 within
 * 5..12); updateSeedingDensityInputs carries both over when that entry is edited.
 */
private val MaizeSeedingDensityInputList =
    listOf(
        CalculatorInput.PlanterSpacing(
            value = 70f, range = 45..90
        ),
        CalculatorInput.DesiredPlantPopulation(
            value = 8f, step = 0.1f,
            range = 5..12, decimals = "#.#"
        ),
        CalculatorInput.ThousandKernelWeight(
            value = 350f,
            range = 200..500,
        ),
        CalculatorInput.Germination(
            value = 95f,
            range = 80..100,
        ),
        CalculatorInput.PureSeeds(),
        CalculatorInput.PlantingCorrection(
            value = 10f,
            range = 5..20,
        ),
    )
