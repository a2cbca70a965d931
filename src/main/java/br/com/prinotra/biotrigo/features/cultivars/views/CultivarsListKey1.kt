/*
 * Turns an (index, item) key function into an index-only one by looking up the item.
 */
package br.com.prinotra.biotrigo.features.cultivars.views

class CultivarsListKey1(private val key: (index: Int, item: Any?) -> Any, private val items: List<Any?>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
