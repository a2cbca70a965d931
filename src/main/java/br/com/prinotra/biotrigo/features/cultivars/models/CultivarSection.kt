/*
 * Section holding mutable Cultivar items, a title, separate display and active flags, and a type
 * kept as a plain String.
 */
package br.com.prinotra.biotrigo.features.cultivars.models

data class CultivarSection(
    var id: Int,
    var title: String,
    var display: Boolean,
    var items: MutableList<Cultivar>,
    var type: String,
    var active: Boolean
)
