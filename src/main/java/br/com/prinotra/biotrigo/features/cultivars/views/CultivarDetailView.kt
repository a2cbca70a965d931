/*
 * Renders the detail screen for the cultivar selected in cultivarVM, inside the category selected
 * in cultivarCategoryVM. CultivarDetailContent composes CultivarDetailMainView and, once per entry
 * into composition, sends a log in the background. CultivarDetailMainView builds the share intent,
 * picks the accent color, and wraps the list in a Scaffold and a SwipeRefresh.
 * CultivarDetailListView then picks what to show from cultivarCategoryVM.state: a loading or error
 * view, or the full sectioned list. Top-level mutable vars carry state between these functions
 * across recompositions, so CultivarDetailMainView must assign accentColor before the list items
 * read it.
 */
package br.com.prinotra.biotrigo.features.cultivars.views

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.base.main.components.bars.DefaultTopBar
import br.com.prinotra.biotrigo.base.main.components.views.ErrorView
import br.com.prinotra.biotrigo.base.main.components.views.LoadingView
import br.com.prinotra.biotrigo.base.main.list_items.ListItemAction
import br.com.prinotra.biotrigo.base.main.list_items.ListItemBlank
import br.com.prinotra.biotrigo.base.main.list_items.ListItemVideoImage
import br.com.prinotra.biotrigo.features.cultivars.list_items.ListItemCultivarResults
import br.com.prinotra.biotrigo.features.cultivars.list_items.ListItemCultivarsRelated
import br.com.prinotra.biotrigo.features.cultivars.list_items.ListSectionCultivarDetailOptions
import br.com.prinotra.biotrigo.features.cultivars.models.Cultivar
import br.com.prinotra.biotrigo.features.cultivars.models.CultivarDetailOption
import br.com.prinotra.biotrigo.features.cultivars.models.CultivarDetailType
import br.com.prinotra.biotrigo.features.cultivars.navigation.CultivarsViewActions
import br.com.prinotra.biotrigo.features.cultivars.view_models.CultivarCategoryState
import br.com.prinotra.biotrigo.features.diseases.views.diseaseDetail
import br.com.prinotra.biotrigo.features.log.plus.CultivarDetail
import br.com.prinotra.biotrigo.features.posts.views.logVM
import br.com.prinotra.biotrigo.features.posts.views.shareIntent as postDetailShareIntent
import br.com.prinotra.biotrigo.ui.theme.*
import br.com.prinotra.biotrigo.util.dpToPx
import br.com.prinotra.biotrigo.util.openUrl
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * When true, the LaunchedEffect in CultivarDetailContent skips both the background log and setting
 * diseaseDetail; nothing in this file assigns it.
 */
var vcuOpened  =  false

/**
 * Reassigned on every composition of CultivarDetailMainView and read by the top bar and list
 * items; it stays black until that first assignment.
 */
var accentColor = Color.Black
/**
 * Set to true by the options callback and consumed on the next composition of the options item,
 * which logs and clears it. It is a plain var, not Compose state, so setting it does not by itself
 * cause recomposition.
 */
var segmentChanged = false
var VCUMapL = false
var shareIntent: Intent? = null

/**
 * Entry composable for the screen; all data comes from the view models, so a selected cultivar and
 * category must already exist before it is shown.
 */
@Composable
fun CultivarDetailContent(
    navController: NavController,
    actions: CultivarsViewActions,
) {
  
    CultivarDetailMainView(
        navController =
            navController,
        actions =
            actions
    )
  
    // Keyed on Unit, this runs once each time the content enters composition. The didAppear log is
    // skipped while vcuOpened is true, so a return from the VCU screen does not log it again.
    LaunchedEffect( Unit ) {
        if (!vcuOpened) {
            // This coroutine scope is not tied to the composition, so the log is sent even after
            // the screen leaves.
            CoroutineScope( Dispatchers.Default ).launch {
                CultivarDetailContentLog()()
            }
            // Set right away on the composition side, without waiting for the launched log to
            // finish.
            diseaseDetail = true
        }
    }
    
}

/**
 * Both cultivarVM.cultivarSelected and cultivarCategoryVM.cultivarCategorySelected must be
 * non-null here, or the !! operators throw on the first composition.
 */
@Composable
fun CultivarDetailMainView(
    navController: NavController,
    actions: CultivarsViewActions
) {
    
    // The same behavior's nestedScrollConnection is attached to the Scaffold below, so scrolling
    // the list reaches the pinned top bar.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    
    // isRefreshing is fixed at false and the indicator lambda below draws nothing, so a pull only
    // triggers refreshDataDetail with no visible spinner.
    val swipeRefreshState = rememberSwipeRefreshState(isRefreshing = false)
    val context = LocalContext.current
    
    val title = stringResource(R.string.cultivars)
    val back = stringResource(R.string.back)
    val cultivar = cultivarVM.cultivarSelected!!
    // Runs on every composition, so the share button always sends text for the cultivar currently
    // shown.
    createPostDetailShareContent( cultivar )
    
    val cultivarDetailOptions = cultivarVM.cultivarDetailOptions
    val cultivarDetailOptionSelected = cultivarVM.cultivarDetailOptionSelected
    
    val cultivarCategory =  cultivarCategoryVM.cultivarCategorySelected!!
    // The stored color is a hex string without the leading '#', e.g. "1E88E5" becomes "#1E88E5".
    // android.graphics.Color.parseColor throws IllegalArgumentException for text it cannot parse,
    // and a null color falls back to the theme primary.
    accentColor = if( cultivarCategory.color != null ){
        Color(android.graphics.Color.parseColor( "#${cultivarCategory.color}"  ))
    }
    else{
        MaterialTheme.colorScheme.primary
    }
    
    // The top bar's share action opens the chooser built by createPostDetailShareContent. It then
    // stores a share log entry keyed by the selected cultivar's id in logVM.log.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            DefaultTopBar(
                title       = cultivar.title.toString(),
                navigationIconDescription = back,
                color       = accentColor,
                navigationIcon = Icons.Filled.ArrowBack,
                navigationAction = { actions.dismissView() },
                navController = navController,
                actionLabel = stringResource(R.string.share),
                actionIcon  = Icons.Filled.Share,
                rightBarButtonAction = {
                    context.startActivity( postDetailShareIntent )
                    logVM.log = logVM.getLogData(
                        context,
                        CultivarDetail.share.value.rawValue,
                        cultivarVM.cultivarSelected!!.id
                    )
                },
                extraAction = { }
            )
        }
    ) { paddingValues ->
        SwipeRefresh(
            modifier     = Modifier
                .fillMaxSize()
                .padding(vertical = p0),
            state        = swipeRefreshState,
            onRefresh    = { refreshDataDetail() },
            indicator    = { _, _ -> }
        ) {
            if( cultivar != null ){
                // The Scaffold's padding values are passed through as it, and the list later hands
                // them to the loading and error views.
                CultivarDetailListView(
                    it                              = paddingValues,
                    context                         = context,
                    cultivarSelected                = cultivar,
                    cultivarDetailOptions           = cultivarDetailOptions,
                    cultivarDetailOptionSelected    = cultivarDetailOptionSelected,
                    actions                         = actions
                )
            }
        }
    }

}

/**
 * Shows a loading or error view, or the cultivar's sections in a fixed order. The order is video,
 * VCU regions, option selector, characteristics or qualities, diseases, nematodes, highlights,
 * planting suggestions, yield results, then related cultivars.
 */
@Composable
fun CultivarDetailListView(
    it                           : PaddingValues,
    context                      : Context,
    cultivarSelected             : Cultivar,
    cultivarDetailOptions        : List<CultivarDetailOption>,
    cultivarDetailOptionSelected : CultivarDetailOption,
    actions                      : CultivarsViewActions
) {
    
    val coroutineScope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // collectAsState makes this composable recompose whenever the category view model's state
    // changes, and each state maps to one branch of the when below.
    val state = cultivarCategoryVM.state.collectAsState().value
    val focusManager = LocalFocusManager.current
    
    // Holds the Column's measured height in pixels, written by onSizeChanged. It is 0 on the first
    // frame and is used to size the loading and error views.
    val bottomBarHeight = remember { mutableStateOf( 0 ) }
    
    // Besides 64dp top and bottom and p16 extra at the bottom, a P40 top padding is added only
    // when the SDK is above UPSIDE_DOWN_CAKE (API 34).
    Column(
        modifier = Modifier
            .padding(0.dp, 64.dp )
            .padding(bottom = p16 )
            .padding(top = if( Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE ) P40 else p0 )
            .offset( x = p0, y = p0 )
            .onSizeChanged { size -> bottomBarHeight.value = size.height }
    ) {
    LazyColumn(
        modifier = Modifier.fillMaxHeight(),
        state = listState,
    ) {
        
        when (state) {
            is CultivarCategoryState.Loading -> {
                // Clearing focus in every non-success state dismisses any active text input while
                // the list is replaced.
                focusManager.clearFocus()
                item {
                    // The initial loading view gets the measured height plus p128 converted to
                    // pixels, while the refreshing view below gets the measured height alone.
                    LoadingView(it, bottomBarHeight.value + p128.dpToPx().toInt() )
                }
            }
            is CultivarCategoryState.Error -> {
                focusManager.clearFocus()
                item {
                    ErrorView(stringResource(R.string.connection_error_pull_to_refresh), it, bottomBarHeight.value)
                }
            }
            is CultivarCategoryState.Refreshing -> {
                focusManager.clearFocus()
                item {
                    LoadingView(it, bottomBarHeight.value)
                }
            }
            is CultivarCategoryState.Success -> {
                item {
                    // Because this item is first in the list, its effect runs when a Success list
                    // is composed and scrolls back to the top.
                    LaunchedEffect(Unit) {
                        listState.scrollToItem(0)
                    } //LaunchedEffect
                }
                
                // Only the first video is shown; the others are ignored.
                if( cultivarSelected.videos.isNotEmpty() ){
                    val video   = cultivarSelected.videos[0]
                    item {
                        // With a null image the item renders nothing, not even the spacer.
                        video.image?.let {
                            ListItemBlank(min_spacer = p8)
                            ListItemVideoImage(
                                media       = video.image!!,
                                c           = accentColor,
                                action      = { openUrl(context, video.url) }
                            )
                        }
                    }
                }
                
                // The VCU section appears when either a map or a note exists; the label reads
                // see_map only when a map is present, otherwise see.
                if (cultivarSelected.vcuMap != null || cultivarSelected.vcuNote != null) {
                    
                    item { ListItemBlank(min_spacer = p16) }
                    item(content = ComposableSingletonsCultivarDetailViewKt.vcuRegionsHeaderLambda)
                    item {
    
                        ListItemAction(
                            title = if (cultivarSelected.vcuMap != null) stringResource(R.string.see_map) else stringResource(
                                R.string.see
                            ),
                            style = MaterialTheme.typography.bodyLarge,
                            textAlign = TextAlign.Start,
                            color = accentColor,
                            onClick = { actions.onCultivarVCURegionsSelected() }
                        )
                        
                    }
                    
                } //if
                
                item {
                    Surface {
                        // The selector only forwards the choice to
                        // actions.onCultivarDetailOptionSelected with cultivarVM. The highlighted
                        // option comes from the cultivarDetailOptionSelected parameter on the next
                        // composition.
                        ListSectionCultivarDetailOptions(
                            cultivarDetailOptions = cultivarDetailOptions,
                            cultivarDetailOptionSelected = cultivarDetailOptionSelected,
                            color         = accentColor,
                            onItemSelected = { it ->
                                actions.onCultivarDetailOptionSelected(
                                    context,
                                    cultivarVM,
                                    it
                                )
                                segmentChanged = true
                            },
                        )
                    
                        // The log records whichever option this composition received as
                        // cultivarDetailOptionSelected, so it is written during the recomposition
                        // that follows a selection.
                        if( segmentChanged ){
                            logVM.log   =   logVM.getLogData(
                                context,
                                CultivarDetail.characteristicChanged.value.rawValue,
                                cultivarDetailOptionSelected.id
                            )
                            segmentChanged  =   false
                        }
                    }
                    
                }
                
                // Only two branches exist: agronomicCharacteristics shows characteristics, and
                // every other type shows qualities.
                if( cultivarDetailOptionSelected.type == CultivarDetailType.agronomicCharacteristics ){
                    itemsIndexed(
                        items = cultivarSelected.characteristics,
                        itemContent = { index, _ -> CharacteristicItem(cultivarSelected.characteristics)(this, index) }
                    )
                }
                else{
                    itemsIndexed(
                        items = cultivarSelected.qualities,
                        itemContent = { index, _ -> QualityItem(cultivarSelected.qualities)(this, index) }
                    )
                }
                
                item { ListItemBlank(min_spacer = P40) }
                item(content = ComposableSingletonsCultivarDetailViewKt.diseaseReactionHeaderLambda)
                
                // Diseases are listed without an emptiness check, unlike the sections that follow.
                // Only their leading spacer and header appear when the list is empty.
                itemsIndexed(
                    items       = cultivarSelected.diseases,
                    itemContent = { index, _ -> DiseaseItem( cultivarSelected.diseases, actions, context )(this, index) }
                )
                
                // This section ends with its own P40 spacer, so when highlights follow there are
                // two P40 spacers in a row.
                if (cultivarSelected.nematodes.isNotEmpty()) {
                    item { ListItemBlank(min_spacer = P40) }
                    item(content = ComposableSingletonsCultivarDetailViewKt.nematodesHeaderLambda)
                    item(content = ComposableSingletonsCultivarDetailViewKt.nematodesNoteLambda)
                    itemsIndexed(
                        items       = cultivarSelected.nematodes,
                        itemContent = { index, _ -> CultivarDetailListNematodeItem12( cultivarSelected.nematodes )(this, index) }
                    )
                    item { ListItemBlank(min_spacer = P40) }
                }
                
                if (cultivarSelected.highlights.isNotEmpty()) {
                    item { ListItemBlank(min_spacer = P40) }
                    item(content = ComposableSingletonsCultivarDetailViewKt.highlightsHeaderLambda)
                    itemsIndexed(
                        items       = cultivarSelected.highlights,
                        itemContent = { index, _ -> CultivarDetailListHighlightItem15( cultivarSelected.highlights, cultivarSelected )(this, index) }
                    )
                }
                
                // Planting suggestions, like highlights, get a header and one row per entry only
                // when the list is non-empty.
                if (cultivarSelected.suggestions.isNotEmpty()) {
                    item { ListItemBlank(min_spacer = P40) }
                    item(content = ComposableSingletonsCultivarDetailViewKt.plantingSuggestionsHeaderLambda)
                    itemsIndexed(
                        items       = cultivarSelected.suggestions,
                        itemContent = { index, _ -> SuggestionItem( cultivarSelected.suggestions, cultivarSelected )(this, index) }
                    )
                }
                
                if (cultivarSelected.yieldResults.isNotEmpty()) {
                    item { ListItemBlank(min_spacer = P40) }
                    item(content = ComposableSingletonsCultivarDetailViewKt.yieldResultsHeaderLambda)
                    item {
                        // All yield results go into a single item instead of one row each.
                        ListItemCultivarResults(
                            yieldResults = cultivarSelected.yieldResults
                        )
                    }
                }
                
                // Related cultivars are stored as ids and resolved by scanning every section of
                // every category in cultivarCategoryVM.allCultivars. The cost is the number of
                // related ids times all items, repeated on each recomposition of the list.
                if (cultivarSelected.relatedCultivars.isNotEmpty()) {
                    item { ListItemBlank(min_spacer = P40) }
                    item(content = ComposableSingletonsCultivarDetailViewKt.relatedCultivarsHeaderLambda)
                    
                    val cultivars = mutableListOf<Cultivar>()
                    
                    // Results follow the order of relatedCultivars, and a match is added once per
                    // section it appears in. For example, related id 7 found in two sections adds
                    // that cultivar twice.
                    cultivarSelected.relatedCultivars.forEach { cultivarRelated ->
                        cultivarCategoryVM.allCultivars.forEach { cultivarCategory ->
                            cultivarCategory.sections.forEach { section ->
                                section.items.forEach { cultivar ->
                                    if (cultivarRelated.toInt() == cultivar.id) {
                                        cultivars.add(cultivar)
                                    }
                                }
                            }
                        }
                    }
                    
                    item {
                        ListItemCultivarsRelated(
                            cultivars   = cultivars,
                            onCultivarSelected = { }
                        )
                    }
                }
                
                // A trailing blank item keeps the last section clear of the bottom edge.
                item { ListItemBlank() }
            }
            is CultivarCategoryState.Default -> { }
        }
    }
    }
    
}

/**
 * Pull-to-refresh goes straight to the category view model, and the resulting state changes reach
 * the list through cultivarCategoryVM.state.
 */
fun refreshDataDetail(  ){
    cultivarCategoryVM.refresh()
}




/**
 * Composable only because it reads string resources. It builds the share text as a label, the
 * title, the highlights, the cultivar url and the download lines.
 */
@Composable
fun createPostDetailShareContent(cultivarSelected: Cultivar) {
    
    // Highlights are nested lists; each text part adds its content followed by a double line
    // break. For example, two highlights with one part each add two blocks, each ending in a
    // double line break.
    var highlights = ""
    for (highlight in cultivarSelected.highlights) {
        for (textContent in highlight) {
            highlights += textContent.content + stringResource( R.string.double_line_break )
        }
    }
    
    val content =
        stringResource( R.string.cultivar ) + "\uD83C\uDF3E" + stringResource( R.string.line_break ) +
    
    cultivarSelected.title.toString() + stringResource( R.string.double_line_break ) +

    highlights +
    
    cultivarSelected.url + stringResource( R.string.double_line_break ) +

    stringResource( R.string.forAndroid ) + stringResource( R.string.line_break ) +
    stringResource( R.string.download ) + "\uD83D\uDCF1" + stringResource( R.string.line_break ) +
    stringResource( R.string.linkDownload )
    
    // A plain-text ACTION_SEND carries the whole message in EXTRA_TEXT for any app that accepts
    // text.
    val sendIntent: Intent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, content)
        type = "text/plain"
    }
    
    // postDetailShareIntent is an import alias for shareIntent in the posts views package, so this
    // writes that variable, not this file's shareIntent. The chooser has a null title.
    postDetailShareIntent = Intent.createChooser(sendIntent, null)
    
}
