package br.com.prinotra.biotrigo.util

/**
 * Declares no members.
 */
class URLMethods
