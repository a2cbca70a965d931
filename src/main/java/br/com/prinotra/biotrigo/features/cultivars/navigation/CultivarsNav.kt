/*
 * Holds the navigation route strings for the cultivar screens as compile-time constants;
 * CultivarsViewActions navigates to the detail, related detail and VCU regions routes.
 */
package br.com.prinotra.biotrigo.features.cultivars.navigation

object CultivarsNav {

    const val CULTIVAR_VIEW_CULTIVAR_MAIN_SCREEN            = "cultivars"
    const val CULTIVARS_VIEW_CULTIVAR_DETAIL_VIEW           = "cultivars_view_cultivar_detail_view"
    const val CULTIVARS_VIEW_CULTIVAR_RELATED_DETAIL_VIEW   = "cultivars_view_cultivar_related_detail_view"
    const val CULTIVAR_DETAIL_VIEW_CULTIVAR_VCU_REGIONS     = "cultivar_detail_view_cultivar_vcu_regions"
}
