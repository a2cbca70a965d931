/*
 * Shows the detail screen for the disease held as selected in diseaseVM, built with Jetpack
 * Compose. DiseaseDetailContent reads the view model's state, list and selected disease, and
 * rebuilds the share chooser through createPostDetailShareContent on every composition. It then
 * hosts a transparent top bar and a pull-to-refresh container around DiseaseDetailListView.
 * DiseaseDetailListView picks what the lazy list shows from the DiseaseState variant: a loading
 * view, the full disease content or error views. Appearance, share taps and image taps are each
 * logged through logVM with the disease id, and the share button starts whatever postShareIntent
 * the share-content step last stored.
 */
package br.com.prinotra.biotrigo.features.diseases.views

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.base.main.components.bars.DefaultTopBarTransparent
import br.com.prinotra.biotrigo.base.main.components.dialogs.DefaultAlertDialog
import br.com.prinotra.biotrigo.base.main.components.views.ErrorView
import br.com.prinotra.biotrigo.base.main.components.views.LoadingView
import br.com.prinotra.biotrigo.base.main.models.TextContent
import br.com.prinotra.biotrigo.features.cultivars.views.vcuOpened
import br.com.prinotra.biotrigo.features.diseases.list_items.ListItemDiseaseDetailHeader
import br.com.prinotra.biotrigo.features.diseases.list_items.ListItemDiseaseImages
import br.com.prinotra.biotrigo.features.diseases.list_items.ListItemDiseaseDetailContent
import br.com.prinotra.biotrigo.features.diseases.models.Disease
import br.com.prinotra.biotrigo.features.diseases.navigation.DiseasesViewActions
import br.com.prinotra.biotrigo.features.diseases.view_models.DiseaseState
import br.com.prinotra.biotrigo.features.log.plus.DiseaseDetail
import br.com.prinotra.biotrigo.features.posts.views.logVM
import br.com.prinotra.biotrigo.features.posts.views.shareIntent as postShareIntent
import br.com.prinotra.biotrigo.ui.theme.p0
import br.com.prinotra.biotrigo.ui.theme.p128
import br.com.prinotra.biotrigo.ui.theme.p56
import br.com.prinotra.biotrigo.util.dpToPx
import br.com.prinotra.biotrigo.util.isScreenWidthDpSmallerThan
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList

var shareIntent: Intent? = null

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DiseaseDetailContent(navController: NavController, actions: DiseasesViewActions) {
    // App Bar Behaviour - Nested Scroll
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    // App Context
    val context = LocalContext.current
    // App Strings
    val emptyTitle = stringResource(R.string.blank_text)
    val popBack = stringResource(R.string.back)
    // Observe Local ViewModel States
    val state: DiseaseState = diseaseVM.state.collectAsState().value
    val list = diseaseVM.diseases
    // Non-null assertion: a disease must already be selected in diseaseVM when this screen
    // composes, otherwise composition throws.
    val item = diseaseVM.diseaseSelected!!
    // Runs on every recomposition, so postShareIntent is rebuilt from this item before the share
    // button below can start it.
    createPostDetailShareContent(item)
    // Pull-Refresh Controller
    val pullRefreshState = rememberSwipeRefreshState(false)
    // Did Appear Instructions
    LaunchedEffect(null) {
        vcuOpened = false
        // diseaseDetail works as a one-shot flag: the appearance event is logged only while it is
        // true, and it is cleared right after the coroutine is launched, so later entries do not
        // log again until it is set true once more.
        if (diseaseDetail) {
            // Logging runs on Dispatchers.Default in a new scope that is not tied to the
            // composition, so leaving the screen does not cancel a pending log.
            CoroutineScope(Dispatchers.Default).launch {
                val logData = logVM.getLogData(context, DiseaseDetail.didAppear.value.rawValue,
                    item.id
                )
                logVM.setLog(logData)
            }
            diseaseDetail = false
        }
    }
    // The nested scroll connection lets the pinned top bar follow the content's scrolling. The
    // share action starts postShareIntent first, then logs the share event with the disease id
    // directly inside the click handler.
    Scaffold(modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            DefaultTopBarTransparent(
                title = emptyTitle,
                navigationIconDescription = popBack,
                navigationIcon = Icons.Filled.ArrowBack,
                onNavigationClick = {
                    actions.dismissView.invoke()
                },
                navController = navController,
                rightBarButtonLabel = stringResource(R.string.share),
                rightBarButtonIcon = Icons.Filled.Share,
                rightBarButtonAction = {
                    context.startActivity(postShareIntent)
                    val logData = logVM.getLogData(context, DiseaseDetail.share.value.rawValue, item.id)
                    logVM.setLog(logData)
                },
                secondaryBarButtonDescription = null,
                secondaryBarButtonIcon = null,
                onSecondaryBarButtonClick = {}
            )
        },
        content = { padding ->
            SwipeRefresh(state = pullRefreshState, onRefresh = {
                refreshData()
            }, modifier = Modifier
                .fillMaxSize()
                .padding(vertical = p0),
                indicator = { swipeState, trigger ->
                    SwipeRefreshIndicator(state = swipeState, refreshTriggerDistance = trigger)
                }) {
                // The collected state is passed down, so the list content switches whenever the
                // view model's state flow emits.
                DiseaseDetailListView(padding, context, item, state, list, actions)
            }
        })
}
@Composable
fun DiseaseDetailListView(it: PaddingValues, context: Context, disease: Disease?, diseaseVMState: DiseaseState, diseases: List<Disease>, actions: DiseasesViewActions) {
    // Column height in pixels, captured by onSizeChanged after layout. It is 0 on the first frame,
    // so the loading and error views receive the measured size only from the next recomposition.
    var height by remember { mutableStateOf(0) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged { height = it.height },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {
        // List height is 200.dp when the screen is narrower than 600dp, otherwise 330.dp. The p56
        // top padding applies only on SDK levels above UPSIDE_DOWN_CAKE, while the 80.dp bottom
        // padding is always added.
        LazyColumn(modifier = Modifier
            .fillMaxHeight()
            .height(if (isScreenWidthDpSmallerThan(600F)) 200.dp else 330.dp)
            .padding(top = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) p56 else p0, bottom = 80.dp)) {
            when (diseaseVMState) {
                is DiseaseState.Loading -> {
                    item {
                        // Loading adds p128, converted to pixels, to the measured height. For
                        // example, with a 1000 px column and p128 converting to 300 px, the view
                        // gets 1300.
                        LoadingView(paddingValues = it, height = height + (p128.dpToPx().toInt()))
                    }
                }
                is DiseaseState.Success -> {
                    item {
                        // Success is assumed to come only with a selected disease; a null disease
                        // here throws.
                        ListItemDiseaseDetailHeader(item = disease!!, modifier = Modifier)
                    }
                    item() {
                        // An image tap first passes diseaseVM and the tapped image to
                        // onImageSelected, then logs a gallery event for this disease's id.
                        ListItemDiseaseImages(disease = disease!!){ image ->
                            actions.onImageSelected.invoke(diseaseVM, image)
                            val logData = logVM.getLogData(context, DiseaseDetail.gallery.value.rawValue, disease.id)
                            logVM.setLog(logData)
                        }
                    }
                    // One row per entry of disease.content with the index ignored. The first entry
                    // is the same list that createPostDetailShareContent reads as the importance
                    // text.
                    itemsIndexed(
                        items = disease!!.content
                    ) { _, content ->
                        ListItemDiseaseDetailContent(item = content, modifier = Modifier)
                    }
                    item {
                        Spacer(Modifier.height(90.dp))
                    }
                }
                is DiseaseState.Error -> {
                    item {
                        // Error shows the pull-to-refresh hint together with a dialog in the next
                        // item.
                        ErrorView(stringResource(R.string.connection_error_pull_to_refresh), it, height)
                    }
                    item {
                        // Dismissal goes through the top-level diseaseActions, not the actions
                        // parameter, and asserts that it is non-null.
                        DefaultAlertDialog(
                            title = stringResource(R.string.connection_error),
                            message = stringResource(R.string.connection_error_message),
                            dismissText = stringResource(id = R.string.ok).uppercase(),
                            onDismiss = {
                                diseaseActions!!.dismissConnectionErrorDialog.invoke(context, diseaseVM)
                            }
                        )
                    }
                }
                is DiseaseState.Refreshing-> {
                    item {
                        // Refreshing uses the plain measured height, without the p128 extra that
                        // the Loading case adds.
                        LoadingView(paddingValues = it, height = height)
                    }
                }
                else -> {
                    // Any other DiseaseState variant falls back to the same hint as Error, but
                    // without the dialog.
                    item {
                        ErrorView(stringResource(R.string.connection_error_pull_to_refresh), it, height)
                    }
                }
            }
        }
    }
}
@Composable
fun createPostDetailShareContent(diseaseSelected: Disease) {
    var importanceText = ""
    // Unchecked cast: content must be non-empty and its first element an ArrayList of TextContent,
    // or this throws. With entries A and B, importanceText becomes A, double break, B, double
    // break.
    for (importance in diseaseSelected.content[0] as ArrayList<TextContent>) {
        importanceText += importance.content + stringResource(R.string.double_line_break)
    }
    val importances = diseaseSelected.content[0] as ArrayList<TextContent>

    // The message is built in three blocks: the disease label, a fixed symbol and the name; then
    // the causal agent label with scientificName, followed by the importance label with
    // importanceText; then the disease url with the download labels and link.
    val messType = stringResource(R.string.disease) + "\uD83E\uDDA0" + stringResource(R.string.line_break) + diseaseSelected.name + stringResource(R.string.double_line_break)
    val messName = stringResource(R.string.causal_agent) + stringResource(R.string.line_break) + diseaseSelected.scientificName + stringResource(R.string.double_line_break) + stringResource(R.string.importance) + stringResource(R.string.line_break) + importanceText
    val messLink = diseaseSelected.url + stringResource(R.string.double_line_break) + stringResource(R.string.forAndroid) + stringResource(R.string.line_break) + stringResource(R.string.download) + "\uD83D\uDCF1" + stringResource(R.string.line_break) + stringResource(R.string.linkDownload)
    val shareText = messType + messName + messLink

    // A plain-text ACTION_SEND intent that carries the assembled message in EXTRA_TEXT.
    val intent = Intent()
    intent.action = Intent.ACTION_SEND
    intent.putExtra(Intent.EXTRA_TEXT, shareText)
    intent.type = "text/plain"

    // Wrapped in a chooser with no title and stored in postShareIntent, the variable imported from
    // the posts feature that the top bar's share button starts.
    postShareIntent = Intent.createChooser(intent, null)
}
