/*
 * Builds a fixed two-entry list of cultivar detail options, each pairing a numeric id and two
 * string resources with a detail type.
 */
package br.com.prinotra.biotrigo.features.cultivars.services.get

import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.features.cultivars.models.CultivarDetailOption
import br.com.prinotra.biotrigo.features.cultivars.models.CultivarDetailType

fun getCultivarDetailOptions(): List<CultivarDetailOption> {
    // A new list is returned on each call.
    return listOf(
        CultivarDetailOption(
            1,
            R.string.characteristics,
            R.string.agronomic,
            CultivarDetailType.agronomicCharacteristics
        ),
        CultivarDetailOption(
            2,
            R.string.quality,
            R.string.industrial,
            CultivarDetailType.industrialQuality
        )
    )
}
