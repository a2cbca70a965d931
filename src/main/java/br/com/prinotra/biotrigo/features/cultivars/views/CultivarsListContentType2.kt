package br.com.prinotra.biotrigo.features.cultivars.views

/**
 * Every row gets a null content type; the read only enforces the index range.
 */
class CultivarsListContentType2(private val items: List<Any?>) : (Int) -> Any? {
    // The item is read for its bounds check only; no content type is used.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
