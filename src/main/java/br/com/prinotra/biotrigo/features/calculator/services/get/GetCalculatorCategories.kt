/*
 * Supplies a fixed one-entry list of calculator categories, each pairing an id with title and
 * short-title string resources and a category type.
 */
package br.com.prinotra.biotrigo.features.calculator.services.get

import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.features.calculator.models.CalculatorCategory
import br.com.prinotra.biotrigo.features.calculator.models.CalculatorCategoryType

/**
 * The only entry has id 2, so ids are not list positions.
 */
fun getCalculatorCategories(): List<CalculatorCategory> = listOf(
    CalculatorCategory(
        id = 2,
        title = R.string.seeding_density_determination,
        shortTitle = R.string.seeding_density_determination_short,
        type = CalculatorCategoryType.seedingDensityDetermination
    ),
)
