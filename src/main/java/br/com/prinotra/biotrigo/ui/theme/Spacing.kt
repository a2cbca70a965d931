/*
 * Each name gives its value, so P28 is 28.dp. Several sizes exist in both files, and any rename
 * must keep the case that separates these names from those in Dimens.kt.
 */
package br.com.prinotra.biotrigo.ui.theme

import androidx.compose.ui.unit.dp

// Spacing values, in dp, beside those of Dimens.kt (a separate file: their JVM getters would
// clash, as getP0 stands for both p0 and P0).
val P0 = 0.dp
val P1 = 1.dp
val P2 = 2.dp
val P4 = 4.dp
val P6 = 6.dp
val P8 = 8.dp
val P12 = 12.dp
val P16 = 16.dp
val P20 = 20.dp
val P24 = 24.dp
val P26 = 26.dp
val P28 = 28.dp
val P30 = 30.dp
val P32 = 32.dp
val P36 = 36.dp
val P40 = 40.dp
val P48 = 48.dp
val P52 = 52.dp
val P56 = 56.dp
val P64 = 64.dp
val P80 = 80.dp
val P104 = 104.dp
val P128 = 128.dp
