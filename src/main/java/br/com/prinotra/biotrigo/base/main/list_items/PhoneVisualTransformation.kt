/*
 * Formats raw input through a mask for display only, leaving the stored text unchanged, and maps
 * cursor positions between the two forms.
 */
package br.com.prinotra.biotrigo.base.main.list_items

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows the typed digits inside a mask: each maskChar of the mask takes the next digit and the
 * other characters are shown as they are, up to the last digit typed. With the mask
 * "(00) 00000 0000", "51999998888" shows as "(51) 99999 8888".
 */
class PhoneVisualTransformation(val mask: String, val maskChar: Char) : VisualTransformation {

    private val maxLength = mask.count { it == maskChar }

    override fun filter(text: AnnotatedString): TransformedText {
        // Characters beyond the mask's digit places are not shown, which keeps the shown text and
        // the offsets in step.
        val trimmed = if (text.length > maxLength) text.take(maxLength) else text

        val annotatedString = AnnotatedString.Builder().apply {
            if (trimmed.isEmpty()) return@apply
            var maskIndex = 0
            var textIndex = 0
            while (textIndex < trimmed.length && maskIndex < mask.length) {
                if (mask[maskIndex] != maskChar) {
                    // Literal characters are written only before a digit that follows them: "51"
                    // shows as "(51", with no closing ")" until a third digit is typed.
                    val nextDigitIndex = mask.indexOf(maskChar, maskIndex)
                    append(mask.substring(maskIndex, nextDigitIndex))
                    maskIndex += nextDigitIndex - maskIndex
                }
                append(trimmed[textIndex])
                textIndex++
                maskIndex++
            }
        }.toAnnotatedString()

        return TransformedText(annotatedString, PhoneOffsetMapper(mask, maskChar))
    }
}

/**
 * For "51", offset 2 maps to 3, just after "(51". Offset 3 in "519", shown as "(51) 9", maps to 6
 * by skipping ") ".
 */
private class PhoneOffsetMapper(val mask: String, val numberChar: Char) : OffsetMapping {

    override fun originalToTransformed(offset: Int): Int {
        val digitOffset = minOf(offset, mask.count { it == numberChar })
        var noneDigitCount = 0
        var i = 0
        while (i < digitOffset + noneDigitCount) {
            if (i >= mask.length) break
            if (mask[i++] != numberChar) noneDigitCount++
        }
        return digitOffset + noneDigitCount
    }

    /**
     * Offset 6 in "(51) 9", minus the 3 literals among the first 6 mask characters, gives 3.
     */
    override fun transformedToOriginal(offset: Int): Int =
        offset - mask.take(offset).count { it != numberChar }
}
