/*
 * Mutable data class holding one yield result, with text fields for value, producer, locality and
 * images.
 */
package br.com.prinotra.biotrigo.features.cultivars.models

data class YieldResult (
    var id: Int,
    var value: String,
    var type: String,
    var areaType: String,
    var producer: String,
    var locality: String,
    var stateFlag: String,
    var companyImage: String
    )
