// Stand-in for the real Google Places library: it needs Google Play services and Google's
// servers, which are not available here. Only the members the app calls.
package com.google.android.libraries.places.api;

import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import java.io.File;
import java.nio.file.Files;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Entry point. The client answers from the data file stubs/places.json (read from the working
 * directory, the project root when Maven runs), whose entries are places with an id, a locality,
 * a state [name, short name] and a country [name, short name].
 */
public final class Places {

    private static boolean initialized;

    public static void initialize(Context context, String apiKey) {
        // The context and key are ignored here; the real library keeps the key to authorize its
        // calls to Google's servers.
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static PlacesClient createClient(Context context) {
        if (!initialized) throw new IllegalStateException("Places must be initialized first.");
        return new DataClient();
    }

    private static final class DataClient implements PlacesClient {

        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
            List<AutocompletePrediction> found = new ArrayList<>();
            // The file is read again on every call and the returned task is already complete,
            // unlike the real client, whose task completes after a server round trip.
            try {
                for (Place place : places()) {
                    String text = fullText(place);
                    if (fold(text).contains(fold(request.getQuery()))) found.add(new AutocompletePrediction(place.getId(), text));
                }
            } catch (Exception e) {
                return Tasks.forException(e);
            }
            return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(found));
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            try {
                for (Place place : places()) {
                    if (place.getId().equals(request.getPlaceId())) return Tasks.forResult(FetchPlaceResponse.newInstance(place));
                }
                // An unknown id fails with IllegalArgumentException here, whereas the real client
                // fails with an ApiException carrying a NOT_FOUND status.
                return Tasks.forException(new IllegalArgumentException("NOT_FOUND: " + request.getPlaceId()));
            } catch (Exception e) {
                return Tasks.forException(e);
            }
        }

        private static List<Place> places() throws Exception {
            JSONArray data = new JSONArray(new String(Files.readAllBytes(new File("stubs/places.json").toPath()), "UTF-8"));
            List<Place> places = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject o = data.getJSONObject(i);
                JSONArray state = o.getJSONArray("state"), country = o.getJSONArray("country");
                places.add(new Place(o.getString("id"), o.getString("locality"), AddressComponents.newInstance(Arrays.asList(
                        new AddressComponent(o.getString("locality"), null, Arrays.asList("locality", "political")),
                        new AddressComponent(state.getString(0), state.getString(1), Arrays.asList("administrative_area_level_1", "political")),
                        new AddressComponent(country.getString(0), country.getString(1), Arrays.asList("country", "political"))))));
            }
            return places;
        }

        private static String fullText(Place place) {
            StringBuilder text = new StringBuilder();
            for (AddressComponent c : place.getAddressComponents().asList()) text.append(text.length() > 0 ? ", " : "").append(c.getName());
            return text.toString();
        }

        /** Lower case without accents, so "paysandu" finds "Paysandú". */
        private static String fold(String s) {
            return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
        }
    }
}
