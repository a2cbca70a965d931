/*
 * Builds a fixed list of two Company entries, each pairing string and mipmap resource ids with a
 * url string.
 */
package br.com.prinotra.biotrigo.features.about.services.get

import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.features.about.models.Company

/**
 * Each call builds a new list, with ids 1 and 2 in that order.
 */
fun getCompany(): List<Company> {
    return listOf(
        Company(
            id = 1,
            name = R.string.biotrigo_genetica,
            contact = R.string.contact_email,
            image = R.mipmap.ic_icon,
            url = "https://seedcompany.example/contact/"
        ),
        Company(
            id = 2,
            name = R.string.austn,
            contact = R.string.website_austn,
            image = R.mipmap.austn_icon,
            url = "https://www.devstudio.example"
        )
    )
}
