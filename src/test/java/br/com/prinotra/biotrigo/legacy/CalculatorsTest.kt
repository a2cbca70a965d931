/*
 * Drives the older density and yield calculators through their crop and cultivar pickers, value
 * dialogs and steppers, then checks the numbers left in AppDelegate.arrayResultado and the logs
 * sent to Backend. One AppDelegate instance serves the whole class, so reset() clears the crop and
 * the calculator cultivar before each test. Backend is started once for the class, and its
 * recorded logs build up across tests; log() therefore filters on a value only that test sent. The
 * last test swaps the app's base URL for a local HTTP server that fails and then succeeds, to
 * follow a log from the queue, into preferences and back out.
 */
package br.com.prinotra.biotrigo.legacy

import android.app.Activity
import android.preference.PreferenceManager
import android.support.design.widget.BottomNavigationView
import android.view.View
import android.widget.ListView
import android.widget.TextView
import br.com.prinotra.biotrigo.NoticiasViewController
import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.model.Cultura
import br.com.prinotra.biotrigo.set.SetLogCalculadoraDensidade
import br.com.prinotra.biotrigo.set.SetLogCalculadoraRendimento
import br.com.prinotra.biotrigo.util.AppDelegate
import br.com.prinotra.biotrigo.view_controllers.*
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/** The older calculators: tab screen, density and yield through their pickers and dialogs, results, log queue. */
@RunWith(RobolectricTestRunner::class)
class CalculatorsTest {
    companion object {
        /**
         * Started once for the class; every test reads cultivars from it or writes logs to it.
         */
        @BeforeClass @JvmStatic fun backend() = Backend.start()
    }

    private val app = AppDelegate.getInstance()

    @Before
    fun reset() {
        // The formulas test sets the crop itself and leaves the calculator cultivar empty, so
        // neither may carry over from an earlier test.
        app.culturaSelecionada = null
        app.cultivarSelecionadaCalculadora = null
    }

    /** Opens the calculator, picks wheat and then a cultivar (with pick) through the two picker screens. */
    private fun <T : Activity> wheat(screen: Class<T>, listId: Int, pick: (ListView, Activity) -> Unit): Pair<ActivityController<T>, ListView> {
        // Row 1 opens the crop picker and row 3 opens the cultivar picker. After each pick,
        // pause/resume plays the calculator's return from the picker screen before the next row is
        // tapped.
        val c = Robolectric.buildActivity(screen).setup()
        val list = c.get().findViewById<ListView>(listId)
        list.tap(1)
        val crops = next(c.get(), SelectCulturaViewController::class.java).get()
        crops.findViewById<ListView>(R.id.listSelectCulturas).tap(0)
        shadowOf(crops).clickMenuItem(R.id.action_done)
        c.pause().resume()
        list.tap(3)
        val s = next(c.get(), SelectCultivarViewController::class.java).get()
        val cultivars = s.findViewById<ListView>(R.id.listSelectCultivaresCalculadora)
        // The cultivar list loads in the background. More than two rows means cultivars have
        // arrived, because the list also carries fixed rows such as the footer and the row for
        // typing a cultivar, both used by the yield test.
        idleUntil { (cultivars.adapter?.count ?: 0) > 2 }
        pick(cultivars, s)
        c.pause().resume()
        return c to list
    }

    /**
     * Values in the order the calculator added them to arrayResultado: density gives kg/ha,
     * kg/alqueire and seeds per metre; yield gives bags/ha and bags/alqueire.
     */
    private fun results() = app.arrayResultado.map { it.resultado }.toDoubleArray()

    private fun log(path: String, await: (JSONObject) -> Boolean): JSONObject {
        // Every recorded logs entry is parsed again on each poll. Only entries whose path ends
        // with the script name and that pass await are kept, and the latest one is returned.
        val logs = { Backend.recorded("logs").map(::JSONObject).filter { it.getString("path").endsWith(path) && await(it) } }
        idleUntil { logs().isNotEmpty() }
        return logs().last()
    }

    @Test
    fun tabScreenOpensBothCalculatorsAndTheOtherTabs() {
        // Rows 1 and 3 start the two calculators. Choosing the cultivars tab starts its screen,
        // and back starts the news screen; each start is read once from the shadow.
        val c = Robolectric.buildActivity(CalculadoraViewController::class.java).setup().get()
        val list = c.findViewById<ListView>(R.id.listCalculadora)
        list.tap(1)
        assertEquals(CalculadoraRendimentoViewController::class.java.name, shadowOf(c).nextStartedActivity.component?.className)
        list.tap(3)
        assertEquals(CalculadoraDensidadeViewController::class.java.name, shadowOf(c).nextStartedActivity.component?.className)
        c.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.action_cultivares
        assertEquals(CultivaresViewController::class.java.name, shadowOf(c).nextStartedActivity.component?.className)
        c.onBackPressed()
        assertEquals(NoticiasViewController::class.java.name, shadowOf(c).nextStartedActivity.component?.className)
    }

    /**
     * Wheat, spacing typed 99 (range 10-34: 34), population 330, TKW 35 g, germination 90 + 1 = 91 %,
     * pure seeds 99 %, correction 20 %: seeds/m² = 330 + 330 × ((100-91) + (100-99) + 20)/100 = 429;
     * kg/ha = 429 × 35/1000 g × 10000 m² / 1000 = 150.15; kg/alqueire = × 2.42 = 363.363;
     * seeds per metre of row = 429 / (100/34) = 145.86.
     */
    @Test
    fun densityForWheatWithACultivarFromTheBackend() {
        val (d, list) = wheat(CalculadoraDensidadeViewController::class.java, R.id.listCalculadoraDensidade) { l, s ->
            l.tap(2); shadowOf(s).clickMenuItem(R.id.action_done)
        }
        assertEquals("Bravo", list.text(3))
        list.row(7).findViewById<View>(R.id.info).performClick()
        assertEquals("320", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        // Row 5 takes the spacing. 99 lies above the 10–34 range and becomes 34, as the log below
        // shows.
        list.tap(5); typeInDialog("99")
        // The plus button on row 11 steps germination from 90 to 91.
        list.row(11).findViewById<View>(R.id.plusButton).performClick()
        // Back from another screen, the values typed and stepped stay.
        d.pause().resume()
        // Row 17 computes. The three values are traced in the comment above the test.
        list.tap(17)
        assertArrayEquals(doubleArrayOf(150.15, 363.363, 145.86), results(), 1e-6)
        val r = next(d.get(), CalculadoraResultadoViewController::class.java).get()
        // The result screen shows kg per alqueire as a whole number: 363.363 appears as 363.
        assertEquals("kg de sementes por alqueire|363", r.findViewById<ListView>(R.id.listCalculadoraResultado).text(2))
        // Germination 91 is set only by this test, so a density log left by another test is not
        // picked.
        val l = log("log_calculadora_densidade.php") { it.getString("germinacao") == "91" }
        assertEquals("Trigo 2 Bravo 34 150.15 145.86 N", listOf("cultura", "cultivar", "cultivar_descricao", "espacamento", "resultado_hec", "resultado_lin", "atrasado").joinToString(" ") { l.getString(it) })
    }

    /**
     * Wheat, TKW 33 g, spacing 17 cm, spikes typed 80 per metre, 30 grains, losses typed 1 (range 3-30: 3):
     * (100/17 rows × 80 × 30 grains × 33/1000 g) = 465.88 g/m² = 4658.8 kg/ha = 77.647 bags of 60 kg;
     * × 0.97 = 75.3176 bags/ha; × 2.42 = 182.2687 bags/alqueire.
     */
    @Test
    fun yieldForWheatWithAnotherCultivarTypedIn() {
        val list = wheat(CalculadoraRendimentoViewController::class.java, R.id.listCalculadoraRendimento) { l, _ ->
            l.tap(l.adapter.count - 1) // the footer below the list does nothing
            l.tap(l.adapter.count - 2); typeInDialog("Minha Cultivar")
        }.second
        assertEquals("Minha Cultivar", list.text(3))
        // Row 13 takes the losses. 1 lies below the 3–30 range and becomes 3, which both the
        // results and the logged perda show.
        list.tap(13); typeInDialog("1")
        list.tap(9); typeInDialog("80")
        list.tap(15)
        assertArrayEquals(doubleArrayOf(75.317647, 182.268706), results(), 1e-6)
        val l = log("log_calculadora_rendimento.php") { it.getString("espigas") == "80" }
        // A typed cultivar is logged with id 0, and the result is cut to two decimals: 75.317647
        // is sent as 75.32.
        assertEquals("Trigo 0 Minha Cultivar 3 75.32", listOf("cultura", "cultivar", "cultivar_descricao", "perda", "resultado").joinToString(" ") { l.getString(it) })
    }

    /**
     * Defaults. Soy: 28 plants/m² × (1 + (5 + 0 + 10)/100) = 32.2 seeds; × 0.16 g × 10 = 51.52 kg/ha,
     * 124.6784 kg/alq, 32.2 × 0.45 = 14.49 per metre; yield 100/45 × 500 pods × 2 × 0.17 g × 10 / 60
     * = 62.963 × 0.93 = 58.5556 bags/ha, 141.7044/alq. Maize: 8 × 1.16 = 9.28 seeds; × 0.35 × 10 = 32.48,
     * 78.6016, 9.28 × 0.70 = 6.496; yield 100/50 × 5 cobs × 500 × 0.35 × 10 / 60 = 291.667 × 0.93 = 271.25, 656.425.
     */
    @Test
    fun formulasOfSoyAndMaizeWithTheirDefaults() {
        for ((crop, density, yield) in listOf(
                Triple(2, doubleArrayOf(51.52, 124.6784, 14.49), doubleArrayOf(58.555556, 141.704444)),
                Triple(3, doubleArrayOf(32.48, 78.6016, 6.496), doubleArrayOf(271.25, 656.425)))) {
            // Only the crop id is set and the calculator cultivar stays null from reset(), so the
            // screens fall back to their own defaults for crops 2 and 3.
            app.culturaSelecionada = Cultura().apply { culturaId = crop; descricao = "x" }
            Robolectric.buildActivity(CalculadoraDensidadeViewController::class.java).setup().get()
                .findViewById<ListView>(R.id.listCalculadoraDensidade).tap(15)
            assertArrayEquals(density, results(), 1e-6)
            Robolectric.buildActivity(CalculadoraRendimentoViewController::class.java).setup().get()
                .findViewById<ListView>(R.id.listCalculadoraRendimento).tap(13)
            assertArrayEquals(yield, results(), 1e-6)
        }
    }

    /** A log that fails is queued with atrasado=Y, saved when the results screen pauses, and sent with the next one. */
    @Test
    fun failedLogsAreQueuedSavedAndSentAgain() {
        // The server answers 503 until up turns true, and only from then on records the query
        // strings it receives.
        var up = false
        val got = CopyOnWriteArrayList<String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val b = """{"DensidadeLog":[{"data":"x"}],"RendimentoLog":[{"data":"x"}]}""".toByteArray()
            if (up) got += ex.requestURI.query
            ex.sendResponseHeaders(if (up) 200 else 503, b.size.toLong()); ex.responseBody.write(b); ex.close()
        }
        server.start()
        val url = app.generalUrl
        try {
            // The base URL is restored in finally, so the next tests reach Backend again.
            app.generalUrl = "http://127.0.0.1:${server.address.port}"
            // Both sends fail with 503, so each log is queued, the density one marked atrasado=Y.
            SetLogCalculadoraDensidade().setLog("Trigo", 1, 35, 17, 330, 90, 99, 151.3, "Aurora", 20, 73.5)
            SetLogCalculadoraRendimento().setLog("Soja", 0, 170, 45, 500, 2, 7, 58.6, "")
            assertTrue(app.arrayDensidadeLogFailed.single().contains("atrasado=Y"))
            // With no results the screen shows its empty text. Pausing it is what writes both
            // queues into the default preferences.
            app.arrayResultado.clear()
            val r = Robolectric.buildActivity(CalculadoraResultadoViewController::class.java).setup()
            assertEquals("Nenhum resultado.", r.get().findViewById<TextView>(R.id.center_text).text)
            r.pause()
            val prefs = PreferenceManager.getDefaultSharedPreferences(r.get())
            assertTrue(prefs.getString("DensidadeLogFailed", "")!!.contains("atrasado=Y"))
            assertTrue(prefs.getString("RendimentoLogFailed", "")!!.contains("cultura=Soja"))
            up = true
            app.isErroConexao = false // as the next screen that loads does
            SetLogCalculadoraDensidade().setLog("Trigo", 1, 35, 17, 330, 90, 99, 151.3, "Aurora", 20, 73.5)
            SetLogCalculadoraRendimento().setLog("Soja", 0, 170, 45, 500, 2, 7, 58.6, "")
            // Each new send goes out first (N) and its queued copy follows (Y), density then
            // yield. Afterwards both queues are empty.
            assertEquals(listOf("N", "Y", "N", "Y"), got.map { it.substringAfter("atrasado=").take(1) })
            assertTrue(app.arrayDensidadeLogFailed.isEmpty() && app.arrayRendimentoLogFailed.isEmpty())
        } finally {
            app.generalUrl = url
            server.stop(0)
        }
    }
}
