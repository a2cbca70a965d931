/*
 * Content-type lookup whose result is null for every index.
 */
package br.com.prinotra.biotrigo.features.access.views

class AccountListItemContentType<T>(
    private val items: List<T>
) : Function1<Int, Any?> {
    // Items have no content type
    override fun invoke(index: Int): Any? {
        // An out-of-range index still throws here.
        items[index]
        return null
    }
}
