/*
 * Holds one entry of the more menu: string resource ids for its texts, an icon, and the type that
 * decides navigation.
 */
package br.com.prinotra.biotrigo.features.more.models

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.vector.ImageVector

data class MoreItem(

    var id: Int,
    @StringRes
    var title: Int,
    @StringRes
    var subtitle: Int?,
    @StringRes
    var description: Int?,
    var icon: ImageVector,
    var type: MoreItemType,

)
