/*
 * Declares an empty singleton object with no routes or other members.
 */
package br.com.prinotra.biotrigo.features.access.navigation

object AccountNav
