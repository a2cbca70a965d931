// Stand-in for the real Google Places library: it needs Google Play services and Google's
// servers, which are not available here. Only the members the app calls.
package com.google.android.libraries.places.api.model;

import java.util.List;

/** The parts of a place's address, most specific first. */
public final class AddressComponents {

    private final List<AddressComponent> components;

    private AddressComponents(List<AddressComponent> components) {
        this.components = components;
    }

    public static AddressComponents newInstance(List<AddressComponent> components) {
        return new AddressComponents(components);
    }

    public List<AddressComponent> asList() {
        return components;
    }
}
