package br.com.prinotra.biotrigo.features.cultivars.models

/**
 * Cultivar Category
 */
data class CultivarCategory(var id: Int,
                            var title: String,
                            var subtitle: String,
                            var color: String,
                            var icon: Int,
                            var type: String,
                            var categoryType: CultivarCategoryType,
                            var sections: List<CultivarSection>)
