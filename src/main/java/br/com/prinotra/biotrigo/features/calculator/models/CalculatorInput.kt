/*
 * Defines the fixed set of numeric inputs a calculator can ask for, each as its own subtype
 * carrying a default value, a step, an integer range, a decimals setting taken from Format and
 * Android string resource ids for its labels. Every subtype fills the same abstract properties, so
 * code that receives any CalculatorInput can read and change value, step, range and index without
 * knowing which input it holds. Because the base is sealed, a when over its subtypes can be
 * exhaustive.
 */
package br.com.prinotra.biotrigo.features.calculator.models

import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.util.Format
import kotlin.ranges.ClosedRange

/**
 * Each subtype is a data class, so equals and hashCode cover value and index. Two instances of one
 * kind stop being equal once either of those vars changes.
 */
sealed class CalculatorInput {

    /**
     * Current reading as a Float, seeded by each subtype's default, for example 20 for
     * PlantingCorrection or 330 for DesiredPlantPopulation.
     */
    abstract var value: Float
    /**
     * Increment for value; it is 1 for every subtype except the two spacing inputs, which use 0.1.
     */
    abstract var step: Float
    /**
     * Bounds are Int while value is Float, so fractional values such as 17.3 still fit inside
     * 10..34. Each shown default lies within its own range, for example 99 within 98..100.
     */
    abstract var range: ClosedRange<Int>
    /**
     * Declared val here but overridden as var in every subtype; paired with step, so the spacing
     * inputs with step 0.1 use precisionOne and the rest precisionZero.
     */
    abstract val decimals: String
    /**
     * Android string resource id for the input's name; description, instruction, unit and
     * unitAbbrv all hold R.string ids rather than text.
     */
    abstract val description: Int
    abstract val instruction: Int
    /**
     * For inputs measured in percent or per linear meter or per spike, unit and unitAbbrv point to
     * the same resource. Only the population, spacing and weight inputs have a separate
     * abbreviation.
     */
    abstract val unit: Int
    abstract val unitAbbrv: Int
    /**
     * Defaults to -1 in every subtype, a value no list position can have, so a real index has to
     * be assigned after construction.
     */
    abstract var index: Int

    data class PlantingCorrection(
        override var value: Float = 20F,
        override var step: Float = 1F,
        override var range: ClosedRange<Int> = 10..40,
        override var decimals: String = Format().precisionZero,
        override val description: Int = R.string.planting_correction,
        override val instruction: Int = R.string.inform_planting_correction_percent,
        override val unit: Int = R.string.percent_abbrv,
        override val unitAbbrv: Int = R.string.percent_abbrv,
        override var index: Int = -1
    ) : CalculatorInput()

    data class YieldLosses(
        override var value: Float = 08F,
        override var step: Float = 1F,
        override var range: ClosedRange<Int> = 3..30,
        override var decimals: String = Format().precisionZero,
        override val description: Int = R.string.yield_losses,
        override val instruction: Int = R.string.inform_yield_losses_percent,
        override val unit: Int = R.string.percent_abbrv,
        override val unitAbbrv: Int = R.string.percent_abbrv,
        override var index: Int = -1
    ) : CalculatorInput()

    data class DesiredPlantPopulation(
        override var value: Float = 330F,
        override var step: Float = 1F,
        override var range: ClosedRange<Int> = 100..500,
        override var decimals: String = Format().precisionZero,
        override val description: Int = R.string.desired_plant_population,
        override val instruction: Int = R.string.inform_desired_plant_population,
        override val unit: Int = R.string.per_squared_meter,
        override val unitAbbrv: Int = R.string.per_squared_meter_abbrv,
        override var index: Int = -1
    ) : CalculatorInput()

    data class PureSeeds(
        override var value: Float = 99F,
        override var step: Float = 1F,
        override var range: ClosedRange<Int> = 98..100,
        override var decimals: String = Format().precisionZero,
        override val description: Int = R.string.pure_seeds,
        override val instruction: Int = R.string.inform_pure_seeds_percent,
        override val unit: Int = R.string.percent_abbrv,
        override val unitAbbrv: Int = R.string.percent_abbrv,
        override var index: Int = -1
    ) : CalculatorInput()

    data class Germination(
        override var value: Float = 90F,
        override var step: Float = 1F,
        override var range: ClosedRange<Int> = 80..100,
        override var decimals: String = Format().precisionZero,
        override val description: Int = R.string.germination,
        override val instruction: Int = R.string.inform_germination_percent,
        override val unit: Int = R.string.percent_abbrv,
        override val unitAbbrv: Int = R.string.percent_abbrv,
        override var index: Int = -1
    ) : CalculatorInput()

    /**
     * With step 0.1 over 10..34, stepping from the lower bound gives (34 − 10) / 0.1 + 1 = 241
     * reachable values. PlanterSpacing below repeats these numbers exactly but uses its own string
     * resources.
     */
    data class SpacingBetweenLines(
        override var value: Float = 17F,
        override var step: Float = 0.1F,
        override var range: ClosedRange<Int> = 10..34,
        override var decimals: String = Format().precisionOne,
        override val description: Int = R.string.spacing_between_lines,
        override val instruction: Int = R.string.inform_spacing_between_lines,
        override val unit: Int = R.string.centimeters,
        override val unitAbbrv: Int = R.string.centimeters_abbrv,
        override var index: Int = -1
    ) : CalculatorInput()

    data class PlanterSpacing(
        override var value: Float = 17F,
        override var step: Float = 0.1F,
        override var range: ClosedRange<Int> = 10..34,
        override var decimals: String = Format().precisionOne,
        override val description: Int = R.string.planter_spacing,
        override val instruction: Int = R.string.inform_planter_spacing,
        override val unit: Int = R.string.centimeters,
        override val unitAbbrv: Int = R.string.centimeters_abbrv,
        override var index: Int = -1
    ) : CalculatorInput()

    /**
     * Range 20..200 with the default of 33 sits near the low end of the allowed weights.
     */
    data class ThousandKernelWeight(
        override var value: Float = 33F,
        override var step: Float = 1F,
        override var range: ClosedRange<Int> = 20..200,
        override var decimals: String = Format().precisionZero,
        override val description: Int = R.string.thousand_kernel_weight,
        override val instruction: Int = R.string.inform_thousand_kernel_weight,
        override val unit: Int = R.string.grams,
        override val unitAbbrv: Int = R.string.grams_abbrv,
        override var index: Int = -1
    ) : CalculatorInput()

    data class Spikes(
        override var value: Float = 75F,
        override var step: Float = 1F,
        override var range: ClosedRange<Int> = 30..200,
        override var decimals: String = Format().precisionZero,
        override val description: Int = R.string.spikes,
        override val instruction: Int = R.string.inform_spikes_per_linear_meter,
        override val unit: Int = R.string.per_linear_meter,
        override val unitAbbrv: Int = R.string.per_linear_meter,
        override var index: Int = -1
    ) : CalculatorInput()

    /**
     * Has the widest range of all subtypes, 50..3000, still moved in whole steps of 1 from a
     * default of 500.
     */
    data class Pods(
        override var value: Float = 500F,
        override var step: Float = 1F,
        override var range: ClosedRange<Int> = 50..3000,
        override var decimals: String = Format().precisionZero,
        override val description: Int = R.string.pods,
        override val instruction: Int = R.string.inform_pods_per_linear_meter,
        override val unit: Int = R.string.per_linear_meter,
        override val unitAbbrv: Int = R.string.per_linear_meter,
        override var index: Int = -1
    ) : CalculatorInput()

    data class Grains(
        override var value: Float = 30F,
        override var step: Float = 1F,
        override var range: ClosedRange<Int> = 10..60,
        override var decimals: String = Format().precisionZero,
        override val description: Int = R.string.grains,
        override val instruction: Int = R.string.inform_grains_per_spike,
        override val unit: Int = R.string.per_spike,
        override val unitAbbrv: Int = R.string.per_spike,
        override var index: Int = -1
    ) : CalculatorInput()

    /**
     * Has the narrowest whole-number span, 1..10, with a default of 5 written as 05F.
     */
    data class Cobs(
        override var value: Float = 05F,
        override var step: Float = 1F,
        override var range: ClosedRange<Int> = 1..10,
        override var decimals: String = Format().precisionZero,
        override val description: Int = R.string.cobs,
        override val instruction: Int = R.string.inform_cobs_per_linear_meter,
        override val unit: Int = R.string.per_linear_meter,
        override val unitAbbrv: Int = R.string.per_linear_meter,
        override var index: Int = -1
    ) : CalculatorInput()
}
