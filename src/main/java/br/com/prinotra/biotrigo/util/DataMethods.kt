package br.com.prinotra.biotrigo.util

import java.math.BigInteger
import java.security.MessageDigest

/*
    MD5 hash of the input as a 32-character lowercase hex string
 */
fun md5(input:String): String {
    // BigInteger drops leading zero bytes, so padStart restores the fixed 32-character width.
    val md = MessageDigest.getInstance("MD5")
    return BigInteger(1, md.digest(input.toByteArray()))
        .toString(16)
        .padStart(32, '0')
}
