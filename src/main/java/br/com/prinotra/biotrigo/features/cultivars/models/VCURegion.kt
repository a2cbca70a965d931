/*
 * Region with title, description, a displayColor flag and three Float fields r, g and b.
 */
package br.com.prinotra.biotrigo.features.cultivars.models

data class VCURegion(
    var id: Int,
    var title: String,
    var description: String,
    var displayColor: Boolean,
    var r: Float,
    var g: Float,
    var b: Float
)
