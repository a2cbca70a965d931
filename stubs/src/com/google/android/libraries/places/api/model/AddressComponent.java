// Stand-in for the real Google Places library: it needs Google Play services and Google's
// servers, which are not available here. Only the members the app calls.
package com.google.android.libraries.places.api.model;

import java.util.List;

/** One part of an address (a locality, a state, a country...), named by its types. */
public final class AddressComponent {

    private final String name;
    private final String shortName;
    private final List<String> types;

    /**
     * A public constructor here; the real class is created through its builder.
     */
    public AddressComponent(String name, String shortName, List<String> types) {
        this.name = name;
        this.shortName = shortName;
        this.types = types;
    }

    public String getName() {
        return name;
    }

    /** Null when the part has no short form. */
    public String getShortName() {
        return shortName;
    }

    public List<String> getTypes() {
        return types;
    }
}
