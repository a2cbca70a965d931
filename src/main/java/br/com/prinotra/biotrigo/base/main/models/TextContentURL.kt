/*
 * Link string with nullable start and end integers, each passed as null when absent.
 */
package br.com.prinotra.biotrigo.base.main.models

data class TextContentURL(

    var link  : String,
    var start : Int?,
    var end   : Int?

)
