package br.com.prinotra.biotrigo.features.access.views

internal class LoginMainViewItemType(
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    /**
     * Returns null for every in-range index, so all rows share one content type.
     */
    override fun invoke(index: Int): Any? {
        // Items have no content type; the lookup only checks the index
        items[index]
        return null
    }
}
