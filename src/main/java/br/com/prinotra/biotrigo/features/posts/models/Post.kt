/*
 * Holds one post's data, with its body as nested lists of TextContent, and derives every image
 * string the post carries.
 */
package br.com.prinotra.biotrigo.features.posts.models

import br.com.prinotra.biotrigo.base.main.models.TextContent
import br.com.prinotra.biotrigo.base.main.models.Video
import java.util.Date

data class Post(
    var id: Int,
    var date: Date,
    var title: String,
    var subtitle: String,
    var content: ArrayList<ArrayList<TextContent>>,
    var source: String,
    var highlight: Boolean,
    var image: String,
    var imageCaption: String,
    var podcastURL: String?,
    var video: Video?,
    var url: String?
) {
    /**
     * The cover image comes first even if blank, then image entries in body order; e.g. cover "a",
     * body [[image "b"], [image " "]] gives ["a", "b"].
     */
    val contentImages: List<String> get() {
        val imageURL = listOf(image)

        return listOf(
            imageURL,
            content.flatMap { text ->
                text.mapNotNull {
                    if (it.content.isNotBlank() && it.type == "image") it.content else null
                }
            }
        )
            .flatten()
    }
}
