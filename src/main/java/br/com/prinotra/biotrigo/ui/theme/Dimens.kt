/*
 * Top-level Dp constants named by their value, so p16 is 16.dp. The steps are uneven, so a missing
 * size such as 5.dp must be added here or written inline.
 */
package br.com.prinotra.biotrigo.ui.theme

import androidx.compose.ui.unit.dp

// Spacing values, in dp, that the views use for paddings, sizes and offsets.
val p0 = 0.dp
val p1 = 1.dp
val p2 = 2.dp
val p3 = 3.dp
val p4 = 4.dp
val p6 = 6.dp
val p8 = 8.dp
val p10 = 10.dp
val p12 = 12.dp
val p14 = 14.dp
val p16 = 16.dp
val p18 = 18.dp
val p20 = 20.dp
val p24 = 24.dp
val p26 = 26.dp
val p32 = 32.dp
val p36 = 36.dp
val p48 = 48.dp
val p56 = 56.dp
val p64 = 64.dp
val p72 = 72.dp
val p76 = 76.dp
val p100 = 100.dp
val p128 = 128.dp
