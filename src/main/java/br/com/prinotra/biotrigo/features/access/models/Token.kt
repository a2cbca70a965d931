/*
 * Holds token fields, all nullable except error, which defaults false.
 */
package br.com.prinotra.biotrigo.features.access.models

data class Token(
    var userId: Int? = null,
    var token: String? = null,
    var platform: Int? = null,
    var error: Boolean = false,
    var message: String? = null
)
