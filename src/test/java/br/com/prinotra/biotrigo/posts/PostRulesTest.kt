/*
 * Plain JVM tests, with no Robolectric runner: one checks the date text the post rows show, the
 * other the order of the images in a post's gallery.
 */
package br.com.prinotra.biotrigo.posts

import br.com.prinotra.biotrigo.base.main.models.TextContent
import br.com.prinotra.biotrigo.base.main.models.TextContentURL
import br.com.prinotra.biotrigo.features.posts.models.Post
import br.com.prinotra.biotrigo.util.dateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules the post rows and the detail's gallery rest on. */
class PostRulesTest {

    @Test
    fun rowsDateIsTheDayTheMonthsPortugueseNameAndTheYear() {
        // The day has no leading zero and the month is written in Portuguese: 9 March 2024 gives
        // "9 de março de 2024".
        assertEquals("9 de março de 2024", dateFormat(GregorianCalendar(2024, Calendar.MARCH, 9).time))
    }

    @Test
    fun theGalleryHoldsTheCoverThenTheContentImagesInTheirOrder() {
        // Only the type and content of a part matter here; the other fields are left empty.
        fun part(type: String, content: String) = TextContent(type, content, "", "", TextContentURL("", null, null))
        val content = arrayListOf(
            arrayListOf(part("text", "a.png"), part("image", "b.png")),
            arrayListOf(part("image", " "), part("image", "c.png")),
        )
        val post = Post(1, Date(), "", "", content, "", false, "cover.png", "", null, null, null)
        // The text part is skipped even though its content ends in .png, and the blank image is
        // skipped too, so the list is the cover, then b.png, then c.png.
        assertEquals(listOf("cover.png", "b.png", "c.png"), post.contentImages)
    }
}
