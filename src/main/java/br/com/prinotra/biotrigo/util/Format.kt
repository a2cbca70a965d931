/*
 * Pattern strings for zero, one or two optional decimal places.
 */
package br.com.prinotra.biotrigo.util

class Format {
    val precisionZero = "#"
    val precisionOne = "#.#"
    val precisionTwo = "#.##"
}
