/*
 * Builds display text for calculator inputs and user names from string resources and DecimalFormat
 * patterns, and adds small string helpers. Both calculator builders choose which unit text to show
 * by comparing the input's unitAbbrv resource id with fixed resource ids. The comparisons are
 * between ids, not between the resolved strings.
 */
package br.com.prinotra.biotrigo.util

import android.content.Context

import androidx.compose.runtime.Composable

import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.features.calculator.models.CalculatorInput

import java.text.DecimalFormat
import java.text.Normalizer

@Composable
fun setDescriptionNumberGeneral(
    value: Float,
    decimals: String,
    suffix: String
): String {
    // The space is added only when the suffix is non-empty. For example, 2.5 with "#.#" and "kg"
    // gives "2.5 kg", and with an empty suffix it gives "2.5".
    return DecimalFormat(decimals).format(value) + (if (suffix.isNotEmpty()) " " else "") + suffix
}

fun setDescriptionRange(
    context: Context,
    calculatorInputSelected: CalculatorInput
): String {
    // Both bounds use the input's own decimals pattern inside the open and close resource strings.
    // The per-square-meter abbreviation is replaced by the full unit text, and a blank
    // abbreviation leaves out the unit entirely.
    return context.getString(R.string.open_parentesi_syboml) + DecimalFormat(calculatorInputSelected.decimals)
        .format(calculatorInputSelected.range.start) + context.getString(R.string.hyfen) +
            DecimalFormat(calculatorInputSelected.decimals).format(calculatorInputSelected.range.endInclusive) +
            if (calculatorInputSelected.unitAbbrv == R.string.per_squared_meter_abbrv) {
                context.getString(R.string.space_text) + context.getString(calculatorInputSelected.unit) + context.getString(
                    R.string.close_parentesi_syboml
                )
            } else if (calculatorInputSelected.unitAbbrv == R.string.blank_text) {
                context.getString(R.string.close_parentesi_syboml)
            } else {
                context.getString(R.string.space_text) + context.getString(calculatorInputSelected.unitAbbrv) + context.getString(
                    R.string.close_parentesi_syboml
                )
            }
}

fun setDescriptionInputPlaceholder(
    context: Context,
    calculatorInputSelected: CalculatorInput
): String {
    return if (calculatorInputSelected.unitAbbrv == R.string.per_squared_meter_abbrv) {
        context.getString(calculatorInputSelected.unit)
    } else if (calculatorInputSelected.unitAbbrv != calculatorInputSelected.unit && calculatorInputSelected.unitAbbrv != R.string.blank_text) {
        context.getString(calculatorInputSelected.unit) + context.getString(R.string.space_text) +
                context.getString(R.string.open_parentesi_syboml) + context.getString(calculatorInputSelected.unitAbbrv) +
                context.getString(R.string.close_parentesi_syboml)
    } else {
        // A percent unit is labelled with the percentage text, followed by its abbreviation in
        // parentheses.
        if (calculatorInputSelected.unit == R.string.percent_abbrv) {
            context.getString(R.string.percentage) + context.getString(R.string.space_text) +
                    context.getString(R.string.open_parentesi_syboml) + context.getString(calculatorInputSelected.unitAbbrv) +
                    context.getString(R.string.close_parentesi_syboml)
        } else {
            context.getString(calculatorInputSelected.unit)
        }
    }
}

fun getInitials(text: String?): String {
    var userInitials = ""
    // A null text leaves words null, so the loop is skipped and the result is "".
    val words = text?.split(" ")?.toMutableList()
    val finalWords = mutableListOf<String>()

    // Splitting on single spaces yields empty strings for repeated spaces, and these are dropped
    // here.
    words?.forEachIndexed { _, word ->
        if (!word.isNullOrEmpty()) {
            finalWords.add(word)
        }
    }

    // With three or more words, the third word's initial is used as the second letter
    userInitials = if (finalWords.isEmpty()) {
        ""
    } else if (finalWords.size > 2) {
        // For example, "ab cd ef" gives "ae", and any fourth or later word is ignored.
        finalWords[0].first().toString() + finalWords[2].first()
    } else if (finalWords.size != 2) {
        // Only one word remains here, so a single letter is returned.
        finalWords[0].first().toString()
    } else {
        finalWords[0].first().toString() + finalWords[1].first()
    }

    return userInitials
}

fun getStringAtIndex(
    text: String,
    separator: String = ",",
    index: Int = 0,
    lastIndex: Boolean = false,
    firstIndex: Boolean = false
): String {
    // Split always returns at least one element, so first and last cannot fail. An index past the
    // end throws IndexOutOfBoundsException.
    val words = text.split(separator)

    // lastIndex wins over firstIndex, and both override index.
    return if (lastIndex) {
        words.last()
    } else if (firstIndex) {
        words.first()
    } else {
        words[index]
    }
}

fun String.removeNonSpacingMarks(): String {
    // NFD splits accented letters into a base letter plus combining marks, which the regex then
    // removes. For example, "ção" becomes "cao".
    val normalizedString = Normalizer.normalize(this, Normalizer.Form.NFD)
    return normalizedString.replace("\\p{Mn}+".toRegex(), "")
}
