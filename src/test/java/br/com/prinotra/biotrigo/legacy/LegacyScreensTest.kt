/*
 * Builds every older screen once with Robolectric to check that it opens without throwing. Before
 * each screen, select() fills every AppDelegate selection that screen may read, because an earlier
 * screen may have changed them. It also points the base URL at a port that refuses, so fetches end
 * at once. Extras are added only for screens whose callers pass one. Each failure is caught and
 * collected as screen name and error instead of stopping the loop, and one final comparison with
 * the empty list reports them all together. The app's base URL is saved before the loop and put
 * back after it.
 */
package br.com.prinotra.biotrigo.legacy

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import br.com.prinotra.biotrigo.NoticiasViewController
import br.com.prinotra.biotrigo.model.*
import br.com.prinotra.biotrigo.util.AppDelegate
import br.com.prinotra.biotrigo.view_controllers.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Every older screen opens, with the AppDelegate selection or the extras its callers give it. */
@RunWith(RobolectricTestRunner::class)
class LegacyScreensTest {

    /**
     * Runs again before every screen, so each one starts from the same selections whatever the
     * screen before it changed.
     */
    private fun select() {
        val app = AppDelegate.getInstance()
        app.generalUrl = "http://127.0.0.1:9/none" // fetches fail at once
        val cidade = Cidade().apply { cidadeId = 2; nome = "Passo Fundo"; uf = "RS" }
        // The same city object sits in the region and in the state, and the region sits in the
        // cultivar's regioesvcu.
        val regiao = RegiaoVcu().apply { name = "Região 1"; description = "Sul"; color = 0xFF00FF00.toInt(); cidades = listOf(cidade) }
        app.estadoSelecionado = Estado().apply { nome = "Rio Grande do Sul"; uf = "RS"; cidades = listOf(cidade) }
        app.regiaoVcuSelecionadaCad = regiao
        app.cultivarSelecionada = Cultivar().apply {
            cultivarId = 3; nome = "TBIO X"; ano = "2020"; empresaNome = "Biotrigo"; imagemRegiao = "mapa.png"; regioesExt = "Sul"
            doencas = listOf(Doenca().apply { nome = "Brusone"; nivel = 3 }); regioesvcu = listOf(regiao)
            videos = listOf(CultivarVideo().apply { titulo = "Lavoura"; descricao = "Campo"; url = "https://v.example/1" })
        }
        // The list holds the same object as the selection, and the calculator cultivar is that
        // object too.
        app.arrayCultivar = arrayListOf(app.cultivarSelecionada)
        app.cultivarSelecionadaCalculadora = app.cultivarSelecionada
        app.culturaSelecionada = Cultura().apply { culturaId = 1; descricao = "Trigo" }
        // Two results in one section give the result screen a section with two rows.
        app.arrayResultado = arrayListOf(Resultado().apply { resultado = 2.5; descricao = "kg"; descricaoSection = "Densidade" }, Resultado().apply { resultado = 1.0; descricao = "sc"; descricaoSection = "Densidade" })
        val item = DoencaItem()
        app.doencaSelecionada = Doenca().apply { nome = "Brusone"; descricao = "<b>Fungo</b>" }
        app.doencaItemSelecionado = item
        app.noticiaSelecionada = Noticia().apply {
            titulo = "Safra"; conteudo = "Texto"; dataExt = "25/03/2024"
            // Only imagensUrl has entries; the other image and video lists are empty, not null.
            imagens = arrayListOf(); imagensUrl = arrayListOf("a", "b"); videos = arrayListOf(); videosUrl = arrayListOf()
        }
        app.images = arrayListOf()
        app.notificacaoSelecionada = Notificacao().apply { resumo = "Aviso"; descricao = "Texto"; dataExtenso = "25/03/2024"; imagens = listOf() }
        app.meteorologiaSelecionada = Meteorologia().apply {
            titulo = "Boletim"; conteudo = "Chuva"; dataExt = "25/03/2024"; audio = ""
            imagens = listOf(MeteorologiaImagem().apply { imagem = "met"; legenda = "" })
        }
        val topico = Topico().apply { titulo = "Manejo"; videos = listOf(TopicoVideo().apply { titulo = "Aula"; url = "https://v.example/2" }) }
        app.seminarioSelecionado = Seminario().apply { titulo = "Seminário"; site = "https://s.example"; topicos = listOf(topico) }
        app.topicoSelecionado = topico
        app.arrayEdicoes = arrayListOf(Edicao())
        app.arrayInformativos = arrayListOf(Informativo())
    }

    @Test
    fun everyScreenOpens() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The second value names an extra to add. LoginFromMoreOption gets "no", and
        // noticiadetalhe is put with its own name as the value.
        val screens: List<Pair<Class<out Activity>, String?>> = listOf(
            NoticiasViewController::class.java to null, AccountActivity::class.java to null,
            CalculadoraViewController::class.java to null, CalculadoraDensidadeViewController::class.java to null,
            CalculadoraRendimentoViewController::class.java to null, CalculadoraResultadoViewController::class.java to null,
            CultivarDetalheLegendaController::class.java to null, CultivarDetalheRegiaoVcuController::class.java to null,
            CultivarDetalheVideoViewController::class.java to null, CultivarDetalheViewController::class.java to null,
            CultivaresViewController::class.java to null, DoencaDetalheViewController::class.java to null,
            DoencaItemViewController::class.java to null, DoencasViewController::class.java to null,
            EdicoesViewController::class.java to null, FullScreenImageViewController::class.java to "noticiadetalhe",
            InformacaoDensidadeViewController::class.java to null, InformacaoRendimentoViewController::class.java to null,
            InformativosViewController::class.java to null, LoginViewController::class.java to "LoginFromMoreOption",
            MeteorologiaDetalheViewController::class.java to null, MeteorologiaViewController::class.java to null,
            MoreNavigationViewController::class.java to null, NoticiaDetalheViewController::class.java to null,
            NotificacaoDetalheViewController::class.java to null, NotificacoesViewController::class.java to null,
            RegisterViewController::class.java to "LoginFromMoreOption", SelectCidadeViewController::class.java to null,
            SelectCultivarViewController::class.java to null, SelectCulturaViewController::class.java to null,
            SelectEstadoViewController::class.java to null, SelectOutroViewController::class.java to null,
            SelectRegiaoViewController::class.java to null, SeminarioDetalheViewController::class.java to null,
            SeminarioTopicoVideosViewController::class.java to null, SobreViewController::class.java to null)
        // Saved because select() replaces the base URL before every screen; it is put back after
        // the loop.
        val url = AppDelegate.getInstance().generalUrl
        val failed = screens.mapNotNull { (screen, extra) ->
            select()
            val intent = Intent(context, screen)
            if (extra != null) intent.putExtra(extra, if (extra == "LoginFromMoreOption") "no" else extra)
            try {
                // setup() takes the screen through create, start and resume; the activity itself
                // is not used afterwards.
                Robolectric.buildActivity(screen, intent).setup().get()
                null
            } catch (e: Throwable) {
                "${screen.simpleName}: $e"
            }
        }
        AppDelegate.getInstance().generalUrl = url
        // Comparing with an empty list makes a failure print every screen that threw, each with
        // its error.
        assertEquals(listOf<String>(), failed)
    }
}
