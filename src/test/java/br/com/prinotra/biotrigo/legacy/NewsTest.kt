/*
 * Exercises the news tab, the news detail and the push path of the older screens with Robolectric.
 * The detail takes its item from app.noticiaSelecionada when isFromNotification is false, loads
 * its images into app.images, and keeps its pager, dot indicators and full-screen view in step
 * through an activity result. The push test starts MyFcmListenerService with a message intent and
 * checks the badges, channel and tap intent. It then replaces the AppDelegate instance, so the tap
 * intent alone has to bring the item up.
 */
package br.com.prinotra.biotrigo.legacy

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.support.design.widget.BottomNavigationView
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import br.com.prinotra.biotrigo.MyFcmListenerService
import br.com.prinotra.biotrigo.NoticiasViewController
import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.get.GetNoticias
import br.com.prinotra.biotrigo.util.AppDelegate
import br.com.prinotra.biotrigo.view_controllers.CalculadoraViewController
import br.com.prinotra.biotrigo.view_controllers.FullScreenImageViewController
import br.com.prinotra.biotrigo.view_controllers.NoticiaDetalheViewController
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The news tab of the older screens, the news detail and the push notifications that lead to them. */
@RunWith(RobolectricTestRunner::class)
class NewsTest {
    companion object {
        /**
         * One Backend serves the whole class and is started before any test, so the screens have
         * data to load.
         */
        @BeforeClass @JvmStatic fun backend() = Backend.start()
    }

    private val app = AppDelegate.getInstance()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun newsTabListsTheNewsOpensOneAndSwitchesTabs() {
        // opened returns the activity and its list once the list holds three rows. A row's texts
        // are joined with "|", so the title is the part before it.
        val (n, list) = opened(NoticiasViewController::class.java, R.id.listNoticias, 3)
        assertEquals("Colheita de trigo avança no Sul", list.text(0).substringBefore("|"))
        list.tap(1)
        // A tap both stores the item in app.noticiaSelecionada and starts the detail, and one
        // assertion checks both.
        assertEquals("Nova cultivar chega ao mercado NoticiaDetalheViewController", app.noticiaSelecionada.titulo + " " + startedName(n))
        n.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.action_cultivares
        assertEquals("CultivaresViewController", startedName(n))
    }

    @Test
    fun newsDetailShowsTheNewsItsGalleryFullScreenAndShares() {
        app.isFromNotification = false
        // The first news item comes straight from the service and reaches the detail through
        // AppDelegate, just as a tapped row would.
        app.noticiaSelecionada = GetNoticias().get("", context)[0]
        val d = Robolectric.buildActivity(NoticiaDetalheViewController::class.java).setup().get()
        val list = d.findViewById<ListView>(R.id.listNoticias)
        // The gallery has two images, and the rows are read only after both are in app.images.
        idleUntil { app.images.size == 2 }
        // The date row is written out in English long form. Rows 3 and 4, the pager and its dots,
        // carry no text.
        assertEquals(listOf("Colheita de trigo avança no Sul", "Resumo: colheita de trigo avança no sul", "Monday, May 20, 2024", "", "",
                "Lavoura de trigo", "Foto: Biotrigo", "Colheita de trigo avança no Sul: texto completo.", "Vídeo da notícia", "Fonte: Redação"),
                list.texts().map { it.trim() })
        val pager = list.row(3).findViewById<ViewPager>(R.id.pager)
        val dots = list.row(4).findViewById<LinearLayout>(R.id.scroll_indicators)
        pager.currentItem = 1
        // Gives the drawable resource of the i-th dot, or 0 when that dot is hidden. With page 1
        // shown, the first dot is plain, the second has the selected style, and the third is
        // hidden because there are only two images.
        val dot = { i: Int -> (dots.getChildAt(i) as LinearLayout).let { if (it.visibility == View.VISIBLE) shadowOf((it.getChildAt(0) as ImageView).drawable).createdFromResId else 0 } }
        assertEquals(listOf(R.drawable.scroll_indicator, R.drawable.scroll_indicator2, 0), (0..2).map(dot))
        (pager.adapter!!.instantiateItem(pager, 1) as View).performClick()
        val full = shadowOf(d).nextStartedActivityForResult.intent
        val f = Robolectric.buildActivity(FullScreenImageViewController::class.java, full).setup().get()
        val fullList = f.findViewById<ListView>(R.id.listFullscreenImage)
        val fullPager = fullList.row(0).findViewById<ViewPager>(R.id.pager)
        fullList.row(1)
        // The full-screen view opens on the page that was tapped.
        assertEquals(1, fullPager.currentItem)
        fullPager.currentItem = 0
        f.finish()
        // Handing the result back moves the detail's pager to the page last shown full screen, 0,
        // and the first dot takes the selected style.
        shadowOf(d).receiveResult(full, shadowOf(f).resultCode, shadowOf(f).resultIntent)
        assertEquals(listOf(0, R.drawable.scroll_indicator2), listOf(pager.currentItem, dot(0)))
        shadowOf(d).clickMenuItem(R.id.menu_item_share)
        // The shared text joins the title, the video link, the source line and the app download
        // link.
        assertEquals("Notícia:\n\nColheita de trigo avança no Sul\nhttps://videos.example/1\n\nFonte: Biotrigo Genética.\nBaixe o aplicativo:\nhttps://app-link.example/news-app",
                shadowOf(d).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun pushNotifiesBadgesTheOpenTabsAndItsTapOpensItsItemAfterARestart() {
        // Starts the unread count at zero, so one push reads as 1.
        app.notificationAmount = 0
        val tabs = listOf(NoticiasViewController::class.java, CalculadoraViewController::class.java).map { Robolectric.buildActivity(it).setup().get() }
        val push = Intent().putExtra("from", "/topics/biotrigo").putExtra("message", "Nova cultivar no catálogo").putExtra("type", "N").putExtra("code", "2")
        Robolectric.buildService(MyFcmListenerService::class.java, push).create().startCommand(0, 1)
        // Runs whatever the push posted to the main looper before the badges and notifications are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("1", "1"), tabs.map { it.findViewById<TextView>(R.id.notifications_badge).text.toString() })
        val manager = context.getSystemService(NotificationManager::class.java)
        val n = shadowOf(manager).allNotifications.single()
        // The notification goes on a channel named for media playback, with a fixed title and the
        // push message as its text.
        assertEquals(listOf("Media playback", "Biotrigo", "Nova cultivar no catálogo"),
                listOf(manager.getNotificationChannel(n.channelId).name, n.extras.getString(Notification.EXTRA_TITLE), n.extras.getString(Notification.EXTRA_TEXT)))
        val tap = shadowOf(n.contentIntent).savedIntent
        // The tap intent leads back to the news tab with the push's type and code, rather than
        // straight to the detail.
        assertEquals("NoticiasViewController N 2", tap.component?.className?.substringAfterLast('.') + " " + tap.getStringExtra("type") + " " + tap.getStringExtra("code"))
        AppDelegate.setInstance(AppDelegate()) // the process restarts: the flags are gone, the tap's intent stays
        // With a new AppDelegate nothing is selected, so the tab has to read type N and code 2
        // from the intent, open the detail, and the detail has to load item 2 by itself.
        val home = Robolectric.buildActivity(NoticiasViewController::class.java, tap).setup()
        val detail = next(home.get(), NoticiaDetalheViewController::class.java)
        val list = detail.get().findViewById<ListView>(R.id.listNoticias)
        idleUntil { list.adapter != null }
        assertEquals("Nova cultivar chega ao mercado", list.text(0))
        detail.pause().stop()
        // A second tap that arrives while the tab is alive comes through onNewIntent. Type A sends
        // it to the notification detail instead.
        home.pause().newIntent(Intent(tap).putExtra("type", "A").putExtra("code", "1")).resume()
        assertEquals("NotificacaoDetalheViewController", startedName(home.get()))
    }
}
