package br.com.prinotra.biotrigo.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Declares no members.
 */
class URLMethods

/**
 * Opens the url in the app that handles it (the browser for web pages).
 */
fun openUrl(context: Context, url: String) {
    context.startActivity(
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

@JvmName("openUrlIn")
fun Context.openUrl(url: String) = openUrl(this, url)
