/*
 * Mutable state record with a nullable list of City entries and a nullable owning Country.
 */
package br.com.prinotra.biotrigo.base.main.models

data class State(

    var id            : Int,
    var name          : String,
    var abbreviation  : String,
    var cities        : List<City>?,
    var country       : Country?

)
