/*
 * Mutable image record whose seven fields are all non-null, so every value must be supplied.
 */
package br.com.prinotra.biotrigo.base.main.models

data class Image(

    var id          : Int,
    var title       : String,
    var description : String,
    var caption     : String,
    var url         : String,
    var number      : Int,
    var source      : String

)
