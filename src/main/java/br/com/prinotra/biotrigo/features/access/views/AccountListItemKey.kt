/*
 * Key lookup that passes the index and the item at that index to key.
 */
package br.com.prinotra.biotrigo.features.access.views

class AccountListItemKey<T>(
    private val key: (Int, T) -> Any?,
    private val items: List<T>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(index, items[index])
}
