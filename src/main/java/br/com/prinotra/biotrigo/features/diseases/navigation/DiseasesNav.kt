/*
 * Holds the route strings that DiseasesViewActions passes to the navigation controller.
 */
package br.com.prinotra.biotrigo.features.diseases.navigation

/**
 * All Disease View Routes
 */
object DiseasesNav {
    /**
     * Route that DiseaseMainScreen navigates to.
     */
    const val POSTS_VIEW_DISEASES_VIEW = "post_view_diseases_notification"
    const val DISEASES_VIEW_DISEASE_DETAIL_VIEW = "diseases_view_disease_detail_view"
    const val DISEASE_DETAIL_VIEW_IMAGE_GALLERY = "disease_detail_view_image_gallery"
    const val DISEASE_DETAIL_VIEW_IMAGE_VIEW = "disease_detail_view_image_view"
}
