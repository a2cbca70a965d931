/*
 * A Robolectric shadow for Geocoder.getFromLocationName. It reads stubs/places.json on every call
 * and keeps the places whose locality starts with the typed name, ignoring case and surrounding
 * spaces, up to max. Each place becomes an Address with its locality, the first entry of its state
 * array as adminArea and the second entry of its country array as countryCode.
 */
package br.com.prinotra.biotrigo.legacy

import android.location.Address
import android.location.Geocoder
import org.json.JSONArray
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.util.Locale

/**
 * Stand-in for the platform geocoder, which has no provider under Robolectric: looks the typed
 * name up among the places of stubs/places.json (the Places stand-in's data).
 */
@Implements(Geocoder::class)
class GeocoderStandIn {
    @Implementation
    fun getFromLocationName(name: String, max: Int): List<Address> {
        val places = JSONArray(File("stubs/places.json").readText())
        return (0 until places.length()).map { places.getJSONObject(it) }
            .filter { it.getString("locality").startsWith(name.trim(), ignoreCase = true) }.take(max)
            .map {
                Address(Locale.ROOT).apply {
                    locality = it.getString("locality")
                    adminArea = it.getJSONArray("state").getString(0)
                    countryCode = it.getJSONArray("country").getString(1)
                }
            }
    }
}
