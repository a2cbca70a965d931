// Stand-in for the real Google Places library: it needs Google Play services and Google's
// servers, which are not available here. Only the members the app calls.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

/** One autocomplete result: a place id and the place's full text. */
public final class AutocompletePrediction {

    private final String placeId;
    private final String fullText;

    /**
     * A public constructor here; the real prediction is created through its builder.
     */
    public AutocompletePrediction(String placeId, String fullText) {
        this.placeId = placeId;
        this.fullText = fullText;
    }

    public String getPlaceId() {
        return placeId;
    }

    /** The stand-in marks no matched text, so the style is not used. */
    public SpannableString getFullText(CharacterStyle matchStyle) {
        return new SpannableString(fullText);
    }
}
