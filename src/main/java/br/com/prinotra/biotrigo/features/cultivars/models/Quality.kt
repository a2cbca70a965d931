/*
 * Pairs two Strings, item and description, with no id field.
 */
package br.com.prinotra.biotrigo.features.cultivars.models

data class Quality(
    var item: String,
    var description: String
)
