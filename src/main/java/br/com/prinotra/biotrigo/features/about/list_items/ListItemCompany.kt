/*
 * Draws one tappable row for the company at index in getCompany(): the logo on the left, with the
 * name and contact in a column beside it, all taken from resource ids.
 */
package br.com.prinotra.biotrigo.features.about.list_items

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import br.com.prinotra.biotrigo.features.about.services.get.getCompany
import br.com.prinotra.biotrigo.ui.theme.P16
import br.com.prinotra.biotrigo.ui.theme.P48
import br.com.prinotra.biotrigo.ui.theme.custom.RippleThemeLightGray

/**
 * The company at index of getCompany(): its logo, name and contact; a tap runs action.
 */
@Composable
fun ListItemCompany(index: Int, action: () -> Unit) {
    // getCompany() is called on every composition, and index must be within its size or the lookup
    // throws.
    val company = getCompany()[index]
    // The light grey ripple is provided only to this row's subtree, so tap feedback elsewhere
    // keeps the theme default.
    CompositionLocalProvider(LocalRippleConfiguration provides RippleThemeLightGray) {
        // clickable comes before padding, so the whole row, padding included, reacts to a tap.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { action() }
                .padding(P16),
            horizontalArrangement = Arrangement.spacedBy(P16),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // company.image is a drawable resource; the logo is drawn at P48 square with no
            // content description.
            Image(
                painter = painterResource(company.image),
                contentDescription = null,
                modifier = Modifier.size(P48)
            )
            Column {
                // company.name and company.contact are string resource ids, resolved here in the
                // current locale.
                Text(
                    text = stringResource(company.name),
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    text = stringResource(company.contact),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
