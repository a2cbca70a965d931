/*
 * Produces a lazy-list key by passing the index, together with the item at that index, to the
 * supplied key function.
 */
package br.com.prinotra.biotrigo.features.cultivars.views

internal class CharacteristicKey(
  private val key: Function2<Int, Any?, Any>,
  private val items: kotlin.collections.List<Any?>
) : Function1<Int, Any> {
  override operator fun invoke(index: Int): Any {
      val item = items[index]
    return key(index, item)
  }
}
