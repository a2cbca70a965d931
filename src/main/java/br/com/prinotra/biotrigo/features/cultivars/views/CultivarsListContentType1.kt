package br.com.prinotra.biotrigo.features.cultivars.views

/**
 * Returns no content type for any index, so every row shares one type.
 */
class CultivarsListContentType1(private val items: List<Any?>) : (Int) -> Any? {
    // The item is read for its bounds check only; no content type is used.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
