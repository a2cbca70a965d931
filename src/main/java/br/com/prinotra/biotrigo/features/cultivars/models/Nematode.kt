/*
 * Holds a name and a factor, both Strings, under an Int id.
 */
package br.com.prinotra.biotrigo.features.cultivars.models

data class Nematode(var id: Int,
                    var name: String,
                    var factor: String)
