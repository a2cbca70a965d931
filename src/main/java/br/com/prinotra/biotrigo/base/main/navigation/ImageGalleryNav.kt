/*
 * Declares an empty singleton object with no members or state.
 */
package br.com.prinotra.biotrigo.base.main.navigation

object ImageGalleryNav
