/*
 * Turns a key function of index and item into one that takes only the index.
 */
package br.com.prinotra.biotrigo.features.access.views

internal class LoginMainViewItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
