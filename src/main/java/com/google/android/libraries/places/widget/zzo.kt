/*
 * Wraps a PlaceDetailsCompactFragment as a one-argument function, so a caller can pass a value and
 * have that fragment's updateImage run with it.
 */
package com.google.android.libraries.places.widget

import com.google.android.libraries.places.internal.zzow
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class zzo(
    placeDetailsCompactFragment: Any?,
) :
    FunctionReferenceImpl(
        1, placeDetailsCompactFragment, PlaceDetailsCompactFragment::class.java, "updateImage",
        "updateImage(Lcom/google/android/libraries/places/widget/" +
            "internal/placedetails/PlaceDetailsViewModel\$PlaceImage;)V", 0),
    Function1<zzow, Unit> {
    override fun invoke(p0: zzow) {
        val fragment = (this).receiver as PlaceDetailsCompactFragment
        // Posting defers updateImage onto the view's UI-thread queue; requireView throws if the
        // fragment has no view at this moment.
        fragment.requireView().post { fragment.updateImage(p0) }
    }
}
