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
