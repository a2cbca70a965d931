package br.com.prinotra.biotrigo.features.calculator.view_models

import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.features.calculator.models.CalculatorInput

/**
 * Inputs for the wheat yield estimate; every entry keeps the defaults of its input type, so the
 * wheat values are whatever those types declare.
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
 * and step labels use the per-pod string.
 */
private val SoybeanYieldEstimateInputList =
    listOf(
        CalculatorInput.ThousandKernelWeight(
            value = 170f, valueRange = 100..250,
        ),
        CalculatorInput.SpacingBetweenLines(
            value = 45f,
            valueRange = 30..60,
        ),
        CalculatorInput.Pods(),
        CalculatorInput.Grains(
            value = 2f,
            valueRange = 1..4,
            unitLabel = R.string.per_pod,
            stepLabel = R.string.per_pod,
        ),
        CalculatorInput.YieldLosses(
            value = 7f,
            valueRange = 5..30,
        ),
    )

/**
 * Maize yield inputs count grains per cob, so only the unit label changes, and the step label
 * keeps the default of Grains.
 */
private val MaizeYieldEstimateInputList =
    listOf(
        CalculatorInput.ThousandKernelWeight(
            value = 350f,
            valueRange = 140..500,
        ),
        CalculatorInput.SpacingBetweenLines(
            value = 50f,
            valueRange = 45..100,
        ),
        CalculatorInput.Cobs(),
        CalculatorInput.Grains(
            value = 500f, valueRange = 50..1000,
            unitLabel = R.string.per_cob
        ),
        CalculatorInput.YieldLosses(
            value = 7f,
            valueRange = 5..10,
        ),
    )

/**
 * List order sets the order the seeding density inputs are given in; only the kernel weight
 * default is changed for wheat.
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

private val SoybeanSeedingDensityInputList =
    listOf(
        CalculatorInput.PlanterSpacing(
            value = 45f,
            valueRange = 35..50,
        ),
        CalculatorInput.DesiredPlantPopulation(
            value = 28f, valueRange = 20..60,
        ),
        CalculatorInput.ThousandKernelWeight(
            value = 160f, valueRange = 100..300,
        ),
        CalculatorInput.Germination(
            value = 95f,
            valueRange = 80..100,
        ),
        CalculatorInput.PureSeeds(value = 100f),
        CalculatorInput.PlantingCorrection(
            value = 10f,
            valueRange = 5..20,
        ),
    )

/**
 * Plant population is fractional for maize: a 0.1 step with "#.#" format, so a value such as 8.3
 * is shown with one decimal.
 */
private val MaizeSeedingDensityInputList =
    listOf(
        CalculatorInput.PlanterSpacing(
            value = 70f, valueRange = 45..90
        ),
        CalculatorInput.DesiredPlantPopulation(
            value = 8f, step = 0.1f,
            valueRange = 5..12, format = "#.#"
        ),
        CalculatorInput.ThousandKernelWeight(
            value = 350f,
            valueRange = 200..500,
        ),
        CalculatorInput.Germination(
            value = 95f,
            valueRange = 80..100,
        ),
        CalculatorInput.PureSeeds(),
        CalculatorInput.PlantingCorrection(
            value = 10f,
            valueRange = 5..20,
        ),
    )
