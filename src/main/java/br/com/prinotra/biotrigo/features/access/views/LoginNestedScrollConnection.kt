/*
 * Clears focus for every pre-scroll delta that a child list reports; returning Offset.Zero
 * consumes none of the scroll, so the list still moves by the full amount.
 */
package br.com.prinotra.biotrigo.features.access.views

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

internal class LoginNestedScrollConnection(
    private val focusManager: FocusManager,
) : NestedScrollConnection {
    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        focusManager.clearFocus()
        return Offset.Zero
    }
}
