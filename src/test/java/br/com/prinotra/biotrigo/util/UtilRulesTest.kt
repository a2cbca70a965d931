/*
 * Plain JVM tests of the text helpers: each assertion pins one input to its output.
 */
package br.com.prinotra.biotrigo.util

import androidx.compose.ui.text.AnnotatedString
import br.com.prinotra.biotrigo.base.main.list_items.PhoneVisualTransformation
import org.junit.Assert.assertEquals
import org.junit.Test

/** The text rules the screens rest on: initials, accent-blind search, the md5 login, the phone mask. */
class UtilRulesTest {

    @Test
    fun initialsTakeTheFirstAndSecondWordsOrTheThirdFromThreeOn() {
        assertEquals("A", getInitials("Ana"))
        // The double space still gives two initials, so the empty word between the spaces is not
        // counted.
        assertEquals("AS", getInitials("Ana  Souza"))
        // With three words the initials are the first and the third.
        assertEquals("AS", getInitials("Ana Maria Souza"))
    }

    @Test
    fun searchTextLosesItsAccents() {
        assertEquals("Nutricao animal", "Nutrição animal".removeNonSpacingMarks())
    }

    @Test
    fun passwordsAreSentAsLowercaseMd5() {
        // The digest is expected as 32 lowercase hex characters.
        assertEquals("e7d80ffeefa212b7c5c55700e4f7193e", md5("senha123"))
    }

    @Test
    fun phoneDigitsFillTheMaskAndTheCursorSkipsItsSymbols() {
        // '0' marks a digit slot in the mask; seven digits fill it up to "(51) 99999", and nothing
        // of the mask after the last digit is shown.
        val transformed = PhoneVisualTransformation("(00) 00000 0000", '0').filter(AnnotatedString("5199999"))
        assertEquals("(51) 99999", transformed.text.text)
        // Original offset 3, after "519", maps to 6, after "(51) 9", because the parenthesis, the
        // closing parenthesis and the space are skipped.
        assertEquals(6, transformed.offsetMapping.originalToTransformed(3))
        // Transformed offset 5, after "(51) ", maps back to 2, since only the digits 5 and 1 come
        // before it.
        assertEquals(2, transformed.offsetMapping.transformedToOriginal(5))
    }
}
