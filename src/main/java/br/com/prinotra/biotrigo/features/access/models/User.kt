package br.com.prinotra.biotrigo.features.access.models

import br.com.prinotra.biotrigo.base.main.models.City

/**
 * The app's account. Every field may be empty: a new User is filled from the login or
 * registration form before it is sent, and the server answers with the stored account, whose
 * city carries its state and country. The password travels as its MD5 hash. cityId, or cityName
 * with state and country for a place picked outside the city list, set the location.
 */
data class User(
    var id: Int? = null,
    var name: String? = null,
    var lastname: String? = null,
    var email: String? = null,
    var password: String? = null,
    var cellphone: String? = null,
    var cityId: Int? = null,
    var cityName: String? = null,
    var state: String? = null,
    var country: String? = null,
    var city: City? = null
)
