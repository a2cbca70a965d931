package unnamed

import android.content.Context
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController

import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.base.main.components.bars.DefaultTopBarTransparent
import br.com.prinotra.biotrigo.base.main.list_items.ListItemAction
import br.com.prinotra.biotrigo.base.main.list_items.ListItemBlank
import br.com.prinotra.biotrigo.base.main.list_items.ListItemSection
import br.com.prinotra.biotrigo.base.main.list_items.ListItemText
import br.com.prinotra.biotrigo.features.about.list_items.ListItemCompany
import br.com.prinotra.biotrigo.features.log.plus.About
import br.com.prinotra.biotrigo.features.posts.views.context as postsContext
import br.com.prinotra.biotrigo.features.posts.views.logVM
import br.com.prinotra.biotrigo.ui.theme.p0
import br.com.prinotra.biotrigo.ui.theme.p10
import br.com.prinotra.biotrigo.ui.theme.p16
import br.com.prinotra.biotrigo.ui.theme.p20
import br.com.prinotra.biotrigo.ui.theme.p26
import br.com.prinotra.biotrigo.ui.theme.p36
import br.com.prinotra.biotrigo.ui.theme.p48
import br.com.prinotra.biotrigo.ui.theme.p64
import br.com.prinotra.biotrigo.util.DeviceMethods
import br.com.prinotra.biotrigo.util.openUrl

/**
 * Entry point for the screen; it adds nothing of its own and forwards both arguments to
 * AboutMainView.
 */
@Composable
fun AboutContent(
    navController: NavController,
    actions: AboutViewActions
) {
    AboutMainView(navController = navController, actions = actions)
}

@Composable
fun AboutMainView(navController: NavController, actions: AboutViewActions) {
    // Logs the screen appearance only once
    if (!logVM.send) {
        // The Unit key makes the effect run once while this call stays in composition. The
        // surrounding check on logVM.send also skips it on later compositions or revisits, as long
        // as logVM keeps send true.
        LaunchedEffect(Unit) {
            logVM.log = logVM.getLogData(
                postsContext,
                About.didAppear.value.rawValue
            )
            // Set only after the log record has been assigned, so the flag never turns true
            // without the appearance entry being built.
            logVM.send = true
        }
    }
    // Read here in composable scope because the click lambdas further down run outside composition
    // and cannot read LocalContext themselves.
    val context = LocalContext.current
    // Both strings come from resources; the back label becomes the description of the navigation
    // icon.
    val title = stringResource(id = R.string.about)
    val backLabel = stringResource(id = R.string.back)

    // The top bar shows no right-hand button: its icon and label are null and its action does
    // nothing.
    Scaffold(
        topBar = {
            DefaultTopBarTransparent(
                title = title,
                navigationIconDescription = backLabel,
                navigationIcon = Icons.Filled.ArrowBack,
                onNavigationClick = { actions.dismissView() },
                navController = navController,
                rightBarButtonIcon = null,
                rightBarButtonLabel = null,
                rightBarButtonAction = {}
            )
        }
    ) {
            // The scaffold's inner padding is passed on as the first argument, together with the
            // Context read above.
            paddingValues -> AboutListView(paddingValues, context, actions)
    }
}

@Composable
fun AboutListView(
    it: PaddingValues,
    context: Context,
    actions: AboutViewActions
) {
    // Height of the content, updated whenever its size changes
    var size by remember { mutableStateOf(0) }

    // Two padding modifiers stack. On API level 35 and above the top gets p48 plus p64, and below
    // that p0 plus p64. The bottom always gets p16 plus p64.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                top = if (Build.VERSION.SDK_INT > 34) p48 else p0,
                bottom = p16
            )
            .padding(
                vertical = p64
            )
            .offset(p0, p0)
            .onSizeChanged { size = it.height },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Every entry below is an item of this single list, so the whole page scrolls as one. Each
        // item block groups spacers with the entry they sit beside, so they scroll together.
        LazyColumn(
            modifier = Modifier
                .fillMaxHeight()
        ) {
            // The first five items take ready-made composable lambdas as their content instead of
            // inline blocks; they use neither the Context nor the actions.
            item(content = ComposableSingletonsAboutViewKt.titleLambda)
            item(content = ComposableSingletonsAboutViewKt.logoLambda)
            item(content = ComposableSingletonsAboutViewKt.paragraph1Lambda)
            item(content = ComposableSingletonsAboutViewKt.paragraph2Lambda)
            item(content = ComposableSingletonsAboutViewKt.paragraph3Lambda)
            // The spacer before the credits sits inside the first credit's item, so it scrolls
            // together with it.
            item {
                ListItemBlank(min_spacer = p16, material = true)
                // Each credit label is uppercased after it is resolved, so the resource text may
                // be stored in any case.
                ListItemSection(
                    label = stringResource(R.string.author).uppercase(),
                    title = "Maria Exemplo",
                    showLabel = true
                )
            }
            item {
                ListItemSection(
                    label = stringResource(R.string.director).uppercase(),
                    title = "João Exemplo",
                    showLabel = true
                )
            }
            item {
                ListItemSection(
                    label = stringResource(R.string.co_author).uppercase(),
                    title = "Carlos Exemplo",
                    showLabel = true
                )
            }
            item {
                ListItemSection(
                    label = stringResource(R.string.designer).uppercase(),
                    title = "Paula Exemplo",
                    showLabel = true
                )
            }
            item {
                ListItemSection(
                    label = stringResource(R.string.technical_support).uppercase(),
                    title = "Lucas Exemplo",
                    showLabel = true
                )
            }
            item {
                ListItemBlank(min_spacer = p10, material = false)
                // Opens the site first and then assigns the click's log record; the development
                // entry below does these in the reverse order.
                ListItemAction(
                    title = stringResource(R.string.website_biotrigo),
                    onClick = {
                        openUrl(context, "https://seed-company.example")
                        logVM.log = logVM.getLogData(
                            context, About.biotrigoWebsite.value.rawValue
                        )
                    },
                    style = MaterialTheme.typography.bodyLarge,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.SemiBold
                )
                ListItemBlank(min_spacer = p20, material = false)
            }
            item {
                ListItemSection(
                    title = stringResource(R.string.contact).uppercase()
                )
                // The first argument selects which company entry is drawn: the contact entry
                // passes 0 and the development entry passes 1.
                ListItemCompany(
                    0,
                    action = {
                        openUrl(context, "https://seed-company.example/fale-conosco/")
                        logVM.log = logVM.getLogData(
                            context, About.biotrigoContact.value.rawValue
                        )
                    }
                )
                // Spacer separating the contact block from the development block.
                ListItemBlank(min_spacer = p36)
            }
            item {
                ListItemSection(
                    title = stringResource(R.string.development).uppercase()
                )
                // Here the log record is assigned before openUrl is called.
                ListItemCompany(
                    1,
                    action = {
                        logVM.log = logVM.getLogData(
                            context, About.austn.value.rawValue
                        )
                        openUrl(context, "https://developer.example")
                    }
                )
            }
            item {
                ListItemBlank(min_spacer = p26, material = false)
                ListItemText(
                    text = stringResource(R.string.string_copyright).plus(DeviceMethods().getApkVersion(context)),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                    weight = FontWeight.Normal
                )
                ListItemBlank(material = false)
            }
        }
    }

}
