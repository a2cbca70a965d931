/*
 * Clears keyboard focus whenever a child is about to scroll, without taking any of the scroll.
 */
package br.com.prinotra.biotrigo.features.access.views

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

class AccountMainNestedScrollConnection(
    private val localFocusManager: FocusManager
) : NestedScrollConnection {

    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        localFocusManager.clearFocus()
        // Returning zero leaves the whole delta to the child.
        return Offset.Zero
    }
}
