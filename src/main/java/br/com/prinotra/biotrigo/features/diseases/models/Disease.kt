package br.com.prinotra.biotrigo.features.diseases.models

import br.com.prinotra.biotrigo.base.main.models.Image
import br.com.prinotra.biotrigo.base.main.models.TextContent

/**
 * Basic Disease model.
 */

/**
 * Basic Disease data class.
 *
 */
data class Disease (
    var id: Int,
    var name: String,
    var scientificName: String?,
    var descripton: String,
    var images: List<Image>,
    var image: String,
    var content: ArrayList<ArrayList<TextContent>>,
    var observation: String,
    var observationNote: String,
    var diseaseObservation: String,
    var diseaseObservationNumber: String,
    var level: Float,
    var levelDescription: String,
    var minLevel: Float,
    var maxLevel: Float,
    var url: String)
