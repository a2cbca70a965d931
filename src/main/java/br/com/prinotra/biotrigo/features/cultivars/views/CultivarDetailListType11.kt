/*
 * Returns null for every index, though reading items[index] still throws when out of range.
 */
package br.com.prinotra.biotrigo.features.cultivars.views

class CultivarDetailListType11(
    private val items: List<Any?>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
