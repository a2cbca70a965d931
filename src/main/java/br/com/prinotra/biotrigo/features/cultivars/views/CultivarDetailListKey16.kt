/*
 * Turns an (index, item) key function into an index-only key by reading items[index].
 */
package br.com.prinotra.biotrigo.features.cultivars.views

class CultivarDetailListKey16(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = key.invoke(index, items[index])
}
