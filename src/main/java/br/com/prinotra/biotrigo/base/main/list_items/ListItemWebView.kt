/*
 * Shows the page at url in a padded WebView whose state is remembered per url, with JavaScript
 * enabled when the view is created and back presses moving back through the page history while it
 * can go back.
 */
package br.com.prinotra.biotrigo.base.main.list_items

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import br.com.prinotra.biotrigo.ui.theme.P16

import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState

@Composable
fun ListItemWebView(
    modifier: Modifier = Modifier,
    url: String,
) {
    val webViewState = rememberWebViewState(url)

    WebView(
        state = webViewState,
        modifier = modifier
            .padding(P16),
        captureBackPresses = true,
        onCreated = {
            it.settings.javaScriptEnabled = true
        },
    )
}
