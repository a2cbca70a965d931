/*
 * Robolectric tests drive the disease, notification, weather, seminar, magazine, newsletter, More
 * and About screens against a backend that is started once for the class. Each test builds a
 * screen, reads its list rows as text and taps rows. Screens it should open are followed in turn,
 * and links, shares and dialogs are checked through the intents and alerts they leave behind. Some
 * checks read the requests the backend recorded. State the screens read, such as whether a
 * notification was the entry point or which seminar is selected, is set on the app instance before
 * a screen is built.
 */
package br.com.prinotra.biotrigo.legacy

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.ShareActionProvider
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.get.GetSeminarios
import br.com.prinotra.biotrigo.model.Notificacao
import br.com.prinotra.biotrigo.model.Usuario
import br.com.prinotra.biotrigo.util.AppDelegate
import br.com.prinotra.biotrigo.view_controllers.*
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.IOException

/** Diseases, notifications, weather, seminars and the More tab of the older screens. */
@RunWith(RobolectricTestRunner::class)
class OtherScreensTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = Backend.start()
    }

    /**
     * The app's shared instance holds the images, player, user and selections that the screens
     * read and write, so the tests set its fields before a screen needs them and read them
     * afterwards.
     */
    private val app = AppDelegate.getInstance()

    @Test
    fun diseasesListOpensTheGuideItsPartsPdfFullScreenAndShare() {
        val (tab, list) = opened(DoencasViewController::class.java, R.id.listDoencas, 3)
        assertEquals(listOf("Ferrugem da folha", "Giberela", "Brusone"), list.texts())
        list.tap(2)
        // Brusone has no guide, so tapping it raises an alert instead of opening a detail screen.
        assertEquals("O conteúdo de Brusone estará disponível em breve.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        list.tap(0)
        val d = next(tab, DoencaDetalheViewController::class.java).get()
        val rows = d.findViewById<ListView>(R.id.listDoencaDetalhe)
        // The detail's image is waited for because the full-screen check below compares the shown
        // bitmap with this first loaded image.
        idleUntil { app.images.size == 1 }
        // The blank first row is the image row. Rows are trimmed before comparing because their
        // text can carry surrounding whitespace.
        assertEquals(listOf("", "Pústulas alaranjadas nas folhas.", "Sintomas", "Manejo", "PDF"), rows.texts().map { it.trim() })
        // Row 3 is "Manejo", which opens the item screen with that section's text.
        rows.tap(3)
        assertEquals(listOf("Cultivares resistentes e fungicidas."), next(d, DoencaItemViewController::class.java).get().findViewById<ListView>(R.id.listDoencaItem).texts().map { it.trim() })
        // Row 4 is "PDF", which starts a view intent for the guide's PDF URL instead of opening a
        // screen.
        rows.tap(4)
        assertEquals("https://seeds.example/arq/doencas/ferrugem_da_folha.pdf", shadowOf(d).nextStartedActivity.dataString)
        rows.tap(0)
        val full = next(d, FullScreenImageViewController::class.java).get()
        // The pager's first page is built directly through its adapter so that its ImageView can
        // be inspected without any swiping.
        val page = full.findViewById<ListView>(R.id.listFullscreenImage).row(0).findViewById<ViewPager>(R.id.pager).let { it.adapter!!.instantiateItem(it, 0) as View }
        assertEquals(app.images[0], (page.findViewById<ImageView>(R.id.imagem).drawable as BitmapDrawable).bitmap)
        // Share is triggered from the detail screen, and it sends the image through the file
        // provider URI together with a text that opens with the disease name.
        shadowOf(d).clickMenuItem(R.id.menu_item_share)
        val share = shadowOf(d).nextStartedActivity
        assertEquals("content://br.com.prinotra.biotrigo.fileprovider/images/Ferrugem-da-folha.png", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Doença: Ferrugem da folha\n\nPústulas alaranjadas nas folhas."))
    }

    @Test
    fun notificationsListRefreshesAndOpensTheDetailWhichShares() {
        app.isFromNotification = false
        val (n, list) = opened(NotificacoesViewController::class.java, R.id.listNotificacoes, 2)
        assertEquals(listOf("Alerta de ferrugem da folha|20/05/2024", "Novo boletim meteorológico|13/05/2024"), list.texts())
        val refresh = n.findViewById<SwipeRefreshLayout>(R.id.refresh_view)
        // Refreshing is set to true first, so the wait below only passes once the screen's own
        // refresh clears it; the listener is taken from the private field and called as a swipe
        // would call it.
        refresh.isRefreshing = true
        (field(refresh, "mListener") as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idleUntil { !refresh.isRefreshing }
        list.tap(1)
        val d = next(n, NotificacaoDetalheViewController::class.java).get()
        // The date row is expected in English long form, and the empty row sits between the date
        // and the "Imagem" row.
        assertEquals(listOf("Novo boletim meteorológico", "Monday, May 13, 2024", "", "Imagem", "Novo boletim meteorológico: detalhes.", "Vídeo"),
                d.findViewById<ListView>(R.id.listNotificacaoDetalhe).texts())
        shadowOf(d).clickMenuItem(R.id.menu_item_share)
        assertTrue(shadowOf(d).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Notificação:\n\nNovo boletim meteorológico\nhttps://videos.example/boletim\n"))
    }

    @Test
    fun aNotificationTheServiceNoLongerHasShowsAsExpired() {
        // Entering as if from a notification makes the detail screen look up the selected
        // notification. The backend does not know id 99, so the screen shows the expired text.
        app.isFromNotification = true
        app.notificacaoSelecionada = Notificacao().apply { notificacaoId = 99 }
        val d = Robolectric.buildActivity(NotificacaoDetalheViewController::class.java).setup().get()
        val center = d.findViewById<TextView>(R.id.center_text)
        idleUntil { center.visibility == View.VISIBLE }
        assertEquals("Esta notificação expirou.", center.text)
    }

    @Test
    fun weatherListOpensABulletinThatPlaysPausesAndShares() {
        app.isFromNotification = false
        val (m, list) = opened(MeteorologiaViewController::class.java, R.id.listMeteorologia, 3)
        // The list starts with an empty row before the bulletins.
        assertEquals(listOf("", "Boletim semanal|Monday, May 20, 2024", "Frente fria no Sul|Monday, May 13, 2024"), list.texts())
        list.tap(1)
        val d = next(m, MeteorologiaDetalheViewController::class.java).get()
        assertEquals(listOf("Boletim semanal", "Monday, May 20, 2024", "", "Mapa de chuva", "Boletim semanal: previsão para os próximos dias."),
                d.findViewById<ListView>(R.id.listMeteorologiaDetalhe).texts())
        // Waits until the types of the log bodies recorded by the backend include every type
        // given.
        val logged = { tipos: List<String> -> idleUntil { Backend.recorded("logs").map { JSONObject(it).optString("tipo") }.containsAll(tipos) } }
        // the detail's log reads its type when it runs, so it is waited for before a play changes it
        logged(listOf("M", "M_d"))
        d.findViewById<View>(R.id.pause).performClick()
        val audio = DataSource.toDataSource("https://seeds.example/arq/meteorologia/boletim_1.wav")
        // The audio URL gets a duration of 1000 and a preparation delay of 0, so the player can
        // prepare and start at once.
        ShadowMediaPlayer.addMediaInfo(audio, ShadowMediaPlayer.MediaInfo(1000, 0))
        shadowOf(d).clickMenuItem(R.id.action_play)
        idleUntil { app.isPlaying }
        assertTrue(app.player.isPlaying)
        // A second play while playing acts as stop: the app flag drops and the player stays in
        // STOPPED.
        shadowOf(d).clickMenuItem(R.id.action_play)
        val stopped = app.player
        assertEquals(listOf(false, ShadowMediaPlayer.State.STOPPED), listOf(app.isPlaying, shadowOf(stopped).state))
        // the next play releases the stopped player, and a stream that can't be opened isn't playing
        ShadowMediaPlayer.addException(audio, IOException("offline"))
        shadowOf(d).clickMenuItem(R.id.action_play)
        idleUntil { !app.isLoading }
        // A further idle lets callbacks posted after loading ends run before the state check.
        idle()
        // END confirms the next play released the stopped player, and the opening failure leaves
        // isPlaying false.
        assertEquals(listOf(false, ShadowMediaPlayer.State.END), listOf(app.isPlaying, shadowOf(stopped).state))
        // The menu uses a ShareActionProvider, which starts no activity. The share intent is
        // therefore read from the chooser model for the default history file, through reflection,
        // with the accessor made accessible.
        val model = Class.forName("android.support.v7.widget.ActivityChooserModel")
        val share = model.getMethod("get", Context::class.java, String::class.java).invoke(null, d, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME)
        val text = (model.getMethod("getIntent").apply { isAccessible = true }.invoke(share) as Intent).getStringExtra(Intent.EXTRA_TEXT)
        assertTrue(text!!.startsWith("Boletim semanal - "))
        // Playing and pausing add their own log types after the detail's log.
        logged(listOf("P", "M_d_p"))
    }

    @Test
    fun seminarDetailOpensItsSiteAndATopicsVideos() {
        // The detail reads the selected seminar from the app, so the first one fetched is stored
        // there before the screen is built.
        app.seminarioSelecionado = GetSeminarios().get("")[0]
        val s = Robolectric.buildActivity(SeminarioDetalheViewController::class.java).setup().get()
        val list = s.findViewById<ListView>(R.id.listSeminarioDetalhe)
        // The first row is the seminar's site; the others are topics shown as title and subtitle.
        assertEquals(listOf("https://seeds.example/seminario", "Manejo|Manejo de doenças", "Mercado|Perspectivas"), list.texts())
        list.tap(0)
        assertEquals("https://seeds.example/seminario", shadowOf(s).nextStartedActivity.dataString)
        list.tap(2)
        val v = next(s, SeminarioTopicoVideosViewController::class.java).get()
        val videos = v.findViewById<ListView>(R.id.listVideos)
        // The topic's title heads the list, so the first video is at row 1.
        assertEquals(listOf("Mercado", "Mercado do trigo|Palestra"), videos.texts())
        videos.tap(1)
        assertEquals("https://videos.example/s2", shadowOf(v).nextStartedActivity.dataString)
    }

    @Test
    fun magazineAndNewslettersListTheBackendsAndANewsletterOpensItsLink() {
        assertEquals(listOf("Revista", "Revista TBIO nº 12|Safra 2024", "Revista TBIO nº 11|Safra 2023"),
                opened(EdicoesViewController::class.java, R.id.listEdicoes, 3).second.texts())
        val (i, list) = opened(InformativosViewController::class.java, R.id.listInformativos, 2)
        assertEquals(listOf("Informativo de maio|Plantio do trigo", "Informativo de abril|Escolha da cultivar"), list.texts())
        list.tap(1)
        assertEquals("https://seeds.example/informativos/1", shadowOf(i).nextStartedActivity.dataString)
    }

    @Test
    fun moreOpensMagazineNewslettersLoginOrAccountAndAbout() {
        val m = Robolectric.buildActivity(MoreNavigationViewController::class.java).setup().get()
        val list = m.findViewById<ListView>(R.id.listMore)
        app.usuario = Usuario()
        val opened = { i: Int -> list.tap(i); startedName(m) }
        // With a user that has no email, rows 0 to 3 start the magazine, newsletter, login and
        // about screens, identified by the simple names of the started activities.
        assertEquals(listOf("EdicoesViewController", "InformativosViewController", "LoginViewController", "SobreViewController"), (0..3).map(opened))
        app.usuario = Usuario().apply { email = "ana@example.com" }
        // Once the user has an email, the same row opens the account instead of login.
        assertEquals("AccountActivity", opened(2))
        val about = Robolectric.buildActivity(SobreViewController::class.java).setup().get()
        val rows = about.findViewById<ListView>(R.id.listSobre)
        assertEquals("Biotrigo|seed-company.example", rows.text(4))
        rows.tap(4)
        assertEquals("https://seed-company.example", shadowOf(about).nextStartedActivity.dataString)
    }
}
