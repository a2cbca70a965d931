/*
 * Wraps an (index, item) key function as an index-only key lookup, fetching the item from items by
 * index.
 */
package br.com.prinotra.biotrigo.features.access.views

import br.com.prinotra.biotrigo.features.access.models.UserInput

class AccountItemKey(
    val key: (index: Int, item: UserInput) -> Any,
    val items: List<UserInput>,
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
