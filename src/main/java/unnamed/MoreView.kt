/*
 * Renders a scaffold whose top bar shows only a title, with its dismiss and right-button actions
 * doing nothing, and fills the body with a lazy list of the entries from getMoreItems.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.base.main.list_items.ListItemTextIcon
import br.com.prinotra.biotrigo.features.more.navigation.MoreViewActions
import br.com.prinotra.biotrigo.features.more.services.get.getMoreItems
import br.com.prinotra.biotrigo.ui.theme.custom.NavigationTopBarBiotrigo

/**
 * The More tab: the entries of getMoreItems(), each handed to actions.onMoreItemSelected when
 * tapped.
 */
@Composable
fun MoreContent(navController: NavController, actions: MoreViewActions) {
    // Read here because a CompositionLocal can only be read during composition; the click lambda
    // runs later and uses this captured value.
    val context = LocalContext.current
    // The padding the scaffold hands to the body keeps the list below the top bar.
    Scaffold(
        topBar = {
            NavigationTopBarBiotrigo(
                title = stringResource(R.string.more),
                titleSuffix = "",
                dismissButtonAction = {},
                navController = navController,
                rightBarButtonDescription = null,
                rightBarButtonIcon = null,
                rightBarButtonAction = {}
            )
        }
    ) { paddingValues ->
        LazyColumn(modifier = Modifier.padding(paddingValues)) {
            // The entries are fetched again on each recomposition, and rows are keyed by position;
            // each title is a string resource id resolved for the current locale.
            items(getMoreItems()) { moreItem ->
                ListItemTextIcon(
                    text = stringResource(moreItem.title),
                    icon = moreItem.icon,
                    iconColor = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodyLarge,
                    onClick = { actions.onMoreItemSelected(context, moreItem) }
                )
            }
        }
    }
}
