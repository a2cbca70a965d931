/*
 * Builds a lazy-list key for an index by passing the index and its item to the key function.
 */
package br.com.prinotra.biotrigo.features.cultivars.views

internal class QualityKey(
  private val key: Function2<Int, Any?, Any>,
  private val items: kotlin.collections.List<Any?>
) : Function1<Int, Any> {
  override operator fun invoke(index: Int): Any {
      val item = items[index]
    return key(index, item)
  }
}
