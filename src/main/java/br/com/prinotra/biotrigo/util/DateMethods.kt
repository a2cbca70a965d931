/*
 * Formats dates as Brazilian Portuguese text with the month spelled out; dateFormatLong also puts
 * the weekday name first, while dateFormat gives only day, month and year.
 */
package br.com.prinotra.biotrigo.util

import androidx.compose.runtime.Composable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable fun dateFormatLong(date: Date): String {
    val dateFormat = SimpleDateFormat("EEEE, d 'de' MMMM 'de' yyyy", Locale("pt", "BR"))
    return dateFormat.format(date)
}


fun dateFormat(date: Date): String {
    val dateFormat = SimpleDateFormat("d 'de' MMMM 'de' yyyy", Locale("pt", "BR"))
    return dateFormat.format(date)
}
