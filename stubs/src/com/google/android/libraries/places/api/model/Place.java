// Stand-in for the real Google Places library: it needs Google Play services and Google's
// servers, which are not available here. Only the members the app calls.
package com.google.android.libraries.places.api.model;

/** A place with its id, name and address components. */
public final class Place {

    /** The fields a look-up asks for; the stand-in always fills all of these. */
    public enum Field { ID, NAME, ADDRESS_COMPONENTS }

    private final String id;
    private final String name;
    private final AddressComponents addressComponents;

    /**
     * A public constructor here; the real Place is built with Place.builder().
     */
    public Place(String id, String name, AddressComponents addressComponents) {
        this.id = id;
        this.name = name;
        this.addressComponents = addressComponents;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public AddressComponents getAddressComponents() {
        return addressComponents;
    }
}
