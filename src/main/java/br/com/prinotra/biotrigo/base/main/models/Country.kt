/*
 * Mutable country record whose list of State entries may be null.
 */
package br.com.prinotra.biotrigo.base.main.models

data class Country(

    var id            : Int,
    var name          : String,
    var abbreviation  : String,
    var states        : List<State>?,

)
