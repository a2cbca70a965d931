package br.com.prinotra.biotrigo.features.cultivars.views

/**
 * Content-type lookup for the quality rows; every row gets null.
 */
internal class QualityContentType(
  private val items: kotlin.collections.List<Any?>
) : Function1<Int, Any?> {
  // Every item shares the same (null) content type; the item is still looked up.
  override operator fun invoke(index: Int): Any? {
    // An index outside the list still throws here, even though the item is unused.
    items[index]
    return null
  }
}
