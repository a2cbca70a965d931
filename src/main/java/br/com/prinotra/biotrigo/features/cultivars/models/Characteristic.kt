/*
 * Holds one cultivar characteristic as an item with its description.
 */
package br.com.prinotra.biotrigo.features.cultivars.models

data class Characteristic (
	var item : String,
	var description : String
)
