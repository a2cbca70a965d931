/*
 * Gives a lazy list's content type per row, and the else-only when returns null for every index.
 */
package br.com.prinotra.biotrigo.features.access.views

import br.com.prinotra.biotrigo.features.access.models.UserInput

class AccountItemContentType(
    val items: List<UserInput>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = when (items[index]) {
        else -> null
    }
}
