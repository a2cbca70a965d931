/*
 * Shared contract that lets any event enum hand over its LogValue.
 */
package br.com.prinotra.biotrigo.features.log.plus

interface AnyLogValue {
    val value: br.com.prinotra.biotrigo.features.log.plus.LogValue
}
