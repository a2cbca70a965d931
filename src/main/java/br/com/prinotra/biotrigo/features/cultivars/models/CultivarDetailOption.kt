/*
 * Pairs an id and two Int fields, title and subtitle, with one CultivarDetailType.
 */
package br.com.prinotra.biotrigo.features.cultivars.models

data class CultivarDetailOption(var id: Int,
                                var title: Int,
                                var subtitle: Int,
                                var type: CultivarDetailType)
