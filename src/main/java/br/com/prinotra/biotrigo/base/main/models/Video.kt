/*
 * Mutable video record in which only the image field is nullable and the others are required.
 */
package br.com.prinotra.biotrigo.base.main.models

data class Video(

    var id       : Int,
    var title    : String,
    var descripton  : String,
    var url      : String,
    var image   : String?

)
