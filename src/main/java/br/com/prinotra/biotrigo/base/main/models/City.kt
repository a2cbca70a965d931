/*
 * Mutable city record that links to its State, with a nullable abbreviation and index.
 */
package br.com.prinotra.biotrigo.base.main.models

data class City(

    var id            : Int,
    var name          : String,
    var stateAbbrv    : String?,
    var state         : State,
    var index         : Int?

)
