/*
 * Closed set of menu entry kinds, so code can branch over every kind without a catch-all case.
 */
package br.com.prinotra.biotrigo.features.more.models

sealed class MoreItemType(tag: String) {
    object Account : MoreItemType(tag = "account")
    object About : MoreItemType(tag = "about")
}
