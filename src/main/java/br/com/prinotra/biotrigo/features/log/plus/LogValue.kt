/*
 * Holds one log code string and an optional numeric id; as a data class, equality compares both.
 */
package br.com.prinotra.biotrigo.features.log.plus

data class LogValue(val rawValue: String, val id: Int?)
