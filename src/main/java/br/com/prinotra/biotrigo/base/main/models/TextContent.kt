/*
 * Mutable content piece that pairs a type string with text, notes, an image and a TextContentURL
 * link.
 */
package br.com.prinotra.biotrigo.base.main.models

data class TextContent (

    var type    : String,
    var content : String,
    var notes   : String,
    var image   : String,
    var url     : TextContentURL

)
