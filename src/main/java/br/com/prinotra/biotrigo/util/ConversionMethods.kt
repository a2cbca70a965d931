/*
 * Caches the display's pixel width and density in shared top-level state, filled by
 * initializeResources from a composable, and converts between dp and px. screenWidthDp,
 * screenDensity and isScreenWidthDpSmallerThan force-unwrap that state, so initializeResources
 * must run first or they throw.
 */
package br.com.prinotra.biotrigo.util

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

var resources: Resources? = null

var screenWidth: Int? = null

var screenDensity: Float? = null

 @Composable fun initializeResources() {
    resources = LocalContext.current.resources
    screenWidth = resources!!.displayMetrics.widthPixels
    screenDensity = resources!!.displayMetrics.density
}

@Composable  fun Dp.dpToPx() = with(LocalDensity.current) { this@dpToPx.toPx() }

@Composable  fun Int.pxToDp() = with(LocalDensity.current) { this@pxToDp.toDp().value }

/**
 * Example: 1080 px wide at density 2.75 gives about 392.7 dp.
 */
@Composable fun screenWidthDp(): Float = screenWidth!!.toFloat() / screenDensity!!.toFloat()

fun screenDensity(): Float = screenDensity!!.toFloat()

@Composable fun isScreenWidthDpSmallerThan(dp: Float): Boolean {
    val screenWidthDp = screenWidth!!.toFloat() / screenDensity!!.toFloat()
    return screenWidthDp < dp
}
