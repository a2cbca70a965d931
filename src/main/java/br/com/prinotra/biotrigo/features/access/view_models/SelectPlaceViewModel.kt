/*
 * Looks up places through the Google Places SDK in steps. searchPlaces fills locationAutofill with
 * predictions for the typed text, onLocalityItemClick stores the tapped row's id, getPlace fetches
 * a place by id, and getAddressComponent reads its parts. Results and picked id are Compose state,
 * so the screen recomposes as they change.
 */
package br.com.prinotra.biotrigo.features.access.view_models

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import br.com.prinotra.biotrigo.R
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.tasks.await

/**
 * One row of a place search: the place's full address text and its Places id.
 */
data class AutocompleteResult(
    val address: String?,
    val placeId: String?
)

/**
 * Results of the latest place search. Shared by every SelectPlaceViewModel, since the other-country
 * screen builds a new one on each recomposition.
 */
val locationAutofill = mutableStateListOf<AutocompleteResult>()

// Id of the place picked in the search results, "" when none; shared like locationAutofill.
private var pickedPlaceId by mutableStateOf("")

/**
 * Finds a place outside the app's city list through Google Places: autocomplete on the typed text,
 * then the picked place with its address components (locality, state, country).
 */
class SelectPlaceViewModel(context: Context) : ViewModel() {

    private val placesClient: PlacesClient

    init {
        // Places is initialized once per process and later view models skip it; the application
        // context keeps the SDK from holding an activity.
        if (!Places.isInitialized()) {
            Places.initialize(context.applicationContext, context.getString(R.string.google_api_key))
        }
        placesClient = Places.createClient(context)
    }

    /**
     * Never null when read: a null assignment, such as a prediction without an id, is stored as
     * "".
     */
    var localitySelected: String?
        get() = pickedPlaceId
        set(value) {
            pickedPlaceId = value.orEmpty()
        }

    fun searchPlaces(query: String) {
        val request = FindAutocompletePredictionsRequest.builder().setQuery(query).build()
        // The listener runs on the main thread. On failure nothing is called and the previous
        // results stay.
        placesClient.findAutocompletePredictions(request).addOnSuccessListener { response ->
            locationAutofill.clear()
            response.autocompletePredictions.forEach {
                // getFullText(null) gives plain text with no span marking the matched characters.
                locationAutofill.add(AutocompleteResult(it.getFullText(null).toString(), it.placeId))
            }
        }
    }

    fun onLocalityItemClick(it: AutocompleteResult) {
        localitySelected = it.placeId
    }

    suspend fun getPlace(placeId: String?): Place {
        val fields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS_COMPONENTS)
        // await suspends until the task finishes and throws if the fetch fails; fields not
        // requested here are null on the returned Place.
        return placesClient.fetchPlace(FetchPlaceRequest.newInstance(placeId, fields)).await().place
    }

    /**
     * The name of the place's address component of the given type ("locality", "country", ...),
     * its short name when short is set (and it has one); null when the place has no such component.
     */
    fun getAddressComponent(type: String, place: Place, short: Boolean = true): String? {
        // The first component whose types include type wins. For a state named "Paraná" with short
        // name "PR", type administrative_area_level_1 gives "PR", or "Paraná" with short = false.
        val component = place.addressComponents?.asList()?.firstOrNull { type in it.types } ?: return null
        return if (short) component.shortName ?: component.name else component.name
    }
}
