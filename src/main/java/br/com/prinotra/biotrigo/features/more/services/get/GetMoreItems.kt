/*
 * Builds the fixed list of more-menu entries, account first and then about. Each call creates new
 * MoreItem objects, so a caller that changes their var fields does not affect the list returned by
 * another call.
 */
package br.com.prinotra.biotrigo.features.more.services.get

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Person
import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.features.more.models.MoreItem
import br.com.prinotra.biotrigo.features.more.models.MoreItemType

fun getMoreItems(): List<MoreItem> {

    // Ids 1 and 2 are set by hand. The type, not the id, decides where a tap navigates in
    // MoreViewActions.
    return listOf(
        MoreItem(
            id = 1,
            title = R.string.account,
            subtitle = null,
            description = null,
            icon = Icons.Outlined.Person,
            type = MoreItemType.Account
        ),
        MoreItem(
            id = 2,
            title = R.string.about,
            subtitle = null,
            description = null,
            icon = Icons.Outlined.Info,
            type = MoreItemType.About
        ),
    )
}
