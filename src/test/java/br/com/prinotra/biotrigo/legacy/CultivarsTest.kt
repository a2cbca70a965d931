/*
 * Checks the older cultivars tab and a cultivar's detail screen against the cultivars Backend
 * serves. opened() waits until the tab's list holds exactly 9 rows. The search view and the
 * refresh listener are private, so field() reads them, and the listener is called as a swipe would
 * call it. The detail test fills AppDelegate directly with GetCultivares and selects the first
 * cultivar, because the detail screen reads its cultivar from there. It then starts each screen
 * the detail asks for with next() and reads its rows.
 */
package br.com.prinotra.biotrigo.legacy

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.SearchView
import android.view.Menu
import android.view.View
import android.widget.ListView
import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.get.GetCultivares
import br.com.prinotra.biotrigo.util.AppDelegate
import br.com.prinotra.biotrigo.view_controllers.*
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The cultivars tab of the older screens and a cultivar's detail, on the backend's cultivars. */
@RunWith(RobolectricTestRunner::class)
class CultivarsTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = Backend.start()
    }

    private val app = AppDelegate.getInstance()

    @Test
    fun cultivarsTabListsSearchesByNameOrYearRefreshesAndOpensOne() {
        // 9 rows: a header row, then one row per cultivar, shown as name|year.
        val (c, list) = opened(CultivaresViewController::class.java, R.id.listCultivares, 9)
        assertEquals(listOf("Biotrigo", "Aurora|2019"), list.texts().take(2))
        shadowOf(c).clickMenuItem(R.id.action_search)
        // The search item's action view is reached through the screen's own mainMenu field, once
        // the search item has been clicked.
        val search = (field(c, "mainMenu") as Menu).findItem(R.id.action_search).actionView as SearchView
        search.setQuery("2021", false)
        // dropLast(1) drops a trailing row that follows the matches. A query can match the year,
        // and "bra" finding "Bravo" shows that case is ignored.
        assertEquals(listOf("Cerro|2021"), list.texts().dropLast(1))
        search.setQuery("bra", false)
        assertEquals(listOf("Bravo|2020"), list.texts().dropLast(1))
        search.setQuery("x", false)
        // With no match the list holds only the empty message and no trailing row.
        assertEquals(listOf("Nenhum resultado."), list.texts())
        search.setQuery("", false)
        // An empty query restores the full list, so row 3 is Cerro again.
        list.tap(3)
        // The tap puts the cultivar into AppDelegate.cultivarSelecionada and starts the detail
        // screen.
        assertEquals("Cerro CultivarDetalheViewController", app.cultivarSelecionada.nome + " " + startedName(c))
        val refresh = c.findViewById<SwipeRefreshLayout>(R.id.refresh_view)
        // Setting refreshing first lets the wait below see it go false only when the reload has
        // ended.
        refresh.isRefreshing = true
        (field(refresh, "mListener") as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idleUntil { !refresh.isRefreshing }
        // The reload replaces the rows rather than adding to them.
        assertEquals(9, list.adapter.count)
    }

    @Test
    fun cultivarDetailShowsItsTraitsAndOpensRegionsLegendVideosAndShare() {
        // get("") runs on the test thread and returns the list. The detail screen reads only
        // cultivarSelecionada.
        app.arrayCultivar = GetCultivares().get("")
        app.cultivarSelecionada = app.arrayCultivar[0]
        val d = Robolectric.buildActivity(CultivarDetalheViewController::class.java).setup().get()
        val list = d.findViewById<ListView>(R.id.listCultivarDetalhe)
        assertEquals(listOf("1 e 2", "Estabilidade|11 minutos", "Peso de mil sementes|35 Gramas", "Comportamento à geada|Moderadamente tolerante",
                "AS|S|MS|MR|R", "Brusone", "Alto potencial de rendimento.", "Semear de 310 a 360 sementes aptas por m²."),
                list.texts().slice(listOf(1, 4, 7, 14, 19, 22, 24, 26)))
        // Counts the visible bars of the disease row: eight bar views a1 to a8, four of them
        // visible.
        val bars = list.row(22).let { row -> listOf(R.id.a1, R.id.a2, R.id.a3, R.id.a4, R.id.a5, R.id.a6, R.id.a7, R.id.a8).count { row.findViewById<View>(it).visibility == View.VISIBLE } }
        assertEquals(4, bars) // Brusone, level 5
        // Row 1 opens the regions, row 19 the legend, and the menu items open the videos and the
        // share sheet.
        list.tap(1)
        val regions = next(d, CultivarDetalheRegiaoVcuController::class.java).get().findViewById<ListView>(R.id.listRegioesVcu)
        assertEquals(listOf("", "Região 1|Fria e úmida, altitude acima de 800 m", "Região 2|Moderadamente quente e úmida"), regions.texts())
        list.tap(19)
        val legend = next(d, CultivarDetalheLegendaController::class.java).get().findViewById<ListView>(R.id.listCultivarLegenda).texts()
        assertEquals(listOf("AS|Altamente suscetível", "R|Resistente"), listOf(legend.first(), legend.last()))
        shadowOf(d).clickMenuItem(R.id.action_videos)
        val videos = next(d, CultivarDetalheVideoViewController::class.java)
        videos.get().findViewById<ListView>(R.id.listVideos).tap(0)
        assertEquals("https://videos.example/cultivar/1", shadowOf(videos.get()).nextStartedActivity.dataString)
        shadowOf(d).clickMenuItem(R.id.menu_item_share)
        // The share text joins the cultivar's name, its description and video link, a source line
        // and the app link.
        assertEquals("Conheça a cultivar Aurora\n\nAlto potencial de rendimento.\nhttps://videos.example/cultivar/1\n\nFonte: Biotrigo Genética.\nBaixe o aplicativo:\nhttps://applink.example/app",
                shadowOf(d).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT))
    }
}
