/*
 * Holds one company entry: name, contact and image are resource ids.
 */
package br.com.prinotra.biotrigo.features.about.models

data class Company(
    var id: Int,
    var name: Int,
    var contact: Int,
    var image: Int,
    var url: String
)
