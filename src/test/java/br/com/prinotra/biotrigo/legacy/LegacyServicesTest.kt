/*
 * Checks the older utilities and services on their own: service dates written out and labelled by
 * age, login flags stored in the default shared preferences, and the states and weather services
 * parsed from a local HTTP server. The server test points the shared AppDelegate at that server
 * and reads both services' results, including the flat state list left on AppDelegate. It then
 * sends a path that only gets 404, to see the connection-error flag raised. AppDelegate is one
 * instance for the whole run, so its URL and flag are put back in a finally block.
 */
package br.com.prinotra.biotrigo.legacy

import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import br.com.prinotra.biotrigo.get.GetEstados
import br.com.prinotra.biotrigo.get.GetMeteorologia
import br.com.prinotra.biotrigo.util.AppDelegate
import br.com.prinotra.biotrigo.util.DateUtil
import br.com.prinotra.biotrigo.util.SavePreferences
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The rules of the older screens' utilities and of the two services written for them. */
@RunWith(RobolectricTestRunner::class)
class LegacyServicesTest {

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun dateUtilWritesServiceDatesOut() {
        val d = DateUtil(context)
        assertEquals("25 de março de 2024", d.dataExtenso("25/03/2024"))
        assertEquals("Monday, March 25, 2024", d.dataExtensoLongaIngles("25/03/2024"))
        // 86_400_000 ms is one day, so this is yesterday's date in the same day/month/year form
        // the other calls take.
        val ontem = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(Date(System.currentTimeMillis() - 86_400_000))
        assertEquals(1, d.daysToCurrentDate(ontem))
        // The label comes from the day count passed in. One day gives the word for yesterday,
        // while thirty days gives the date text back unchanged, as the next line shows.
        assertEquals("Ontem", d.dateNameAccordingToTimePassed(1, ontem))
        assertEquals("01/02/2020", d.dateNameAccordingToTimePassed(30, "01/02/2020"))
        // 43200 is twelve hours in seconds, so the instant is noon UTC on the epoch's first day.
        // It formats to that same calendar day in any zone less than twelve hours from UTC.
        assertEquals("01/01/1970", d.newDateToString(d.timeStampToDate(43200), "dd/MM/yyyy"))
    }

    @Test
    fun savedLoginIsInTheDefaultPreferences() {
        SavePreferences().SavePreferencesBoolean("hasLoginKey", true, context)
        SavePreferences().SavePreferencesString("username", "a@b.c", context)
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        assertTrue(prefs.getBoolean("hasLoginKey", false))
        assertEquals("a@b.c", prefs.getString("username", ""))
    }

    /** GetEstados and GetMeteorologia against a local server answering as CONTRACT-java-endpoints.md says. */
    @Test
    fun servicesParseTheContractAndFlagFailures() {
        // Port 0 lets the system pick a free port, so the real port is read back from
        // server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val replies = mapOf(
            "/get/estados.php" to """{"Paises":[{"nome":"Brasil","sigla":"BR","estados":[
                {"nome":"Paraná","uf":"PR","cidades":[{"id":1,"nome":"Cascavel"}]},
                {"nome":"Rio Grande do Sul","uf":"RS","cidades":[{"id":2,"nome":"Passo Fundo"}]}]},
                {"nome":"Paraguai","sigla":null,"estados":[{"nome":"Itapúa","uf":"IT","cidades":[]}]}]}""",
            "/get/meteorologia.php" to """{"Meteorologia":[{"id":7,"titulo":"Boletim","conteudo":"Chuva","data":"25/03/2024",
                "audio":null,"imagens":[{"imagem":"met_7","legenda":null},{"imagem":"met_8","legenda":"b"}]}]}""")
        server.createContext("/") { ex ->
            val body = replies[ex.requestURI.path]?.toByteArray()
            // Unknown paths get 404 with length -1, which tells HttpServer that no body follows.
            ex.sendResponseHeaders(if (body != null) 200 else 404, body?.size?.toLong() ?: -1)
            body?.let { ex.responseBody.write(it) }
            ex.close()
        }
        server.start()
        val app = AppDelegate.getInstance()
        val original = app.generalUrl
        try {
            // Both services are expected to request their paths under generalUrl, so this sends
            // them to the local server.
            app.generalUrl = "http://127.0.0.1:${server.address.port}"
            app.isErroConexao = false
            val paises = GetEstados().get("")
            assertEquals(listOf("Brasil", "Paraguai"), paises.map { it.nome })
            // The states of all countries end up in one list on AppDelegate, and index counts
            // across countries: the only state of the second country sits at position 2 with index
            // 2.
            val rs = app.arrayTodosEstados[1]
            assertEquals("RS", rs.uf)
            assertEquals(1, rs.index)
            assertEquals(2, app.arrayTodosEstados[2].index)
            val cidade = rs.cidades[0]
            // Each city takes its state's uf and its country's sigla.
            assertEquals(listOf(2, "Passo Fundo", "RS", "BR"), listOf(cidade.cidadeId, cidade.nome, cidade.uf, cidade.pais))

            val m = GetMeteorologia().get("", context)[0]
            // The first image's name becomes the banner, and a null audio or a null caption comes
            // out as an empty string.
            assertEquals(listOf("met_7", "", "", "25/03/2024"), listOf(m.imagemBanner, m.audio, m.imagens[0].legenda, m.dataExt))
            assertTrue(!app.isErroConexao)

            // Under this prefix no path matches the replies and every request gets 404, so the
            // service returns an empty list and raises the error flag.
            app.generalUrl = "http://127.0.0.1:${server.address.port}/missing"
            assertTrue(GetEstados().get("").isEmpty())
            assertTrue(app.isErroConexao)
        } finally {
            app.generalUrl = original
            app.isErroConexao = false
            server.stop(0)
        }
    }
}
