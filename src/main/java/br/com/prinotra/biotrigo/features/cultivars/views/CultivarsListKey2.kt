/*
 * Supplies keys by index: it fetches items[index], which throws when out of range, and passes both
 * to key.
 */
package br.com.prinotra.biotrigo.features.cultivars.views

class CultivarsListKey2(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
