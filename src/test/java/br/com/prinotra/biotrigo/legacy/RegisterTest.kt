package br.com.prinotra.biotrigo.legacy

import android.content.Intent
import android.support.v7.widget.SearchView
import android.widget.ListView
import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.model.Cidade
import br.com.prinotra.biotrigo.util.AppDelegate
import br.com.prinotra.biotrigo.view_controllers.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The older registration form and the location pickers it (and the account) opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp", shadows = [GeocoderStandIn::class])
class RegisterTest {

    /**
     * Values go into consecutive form rows starting at row 2, so six values fill rows 2 to 7 in
     * the order name, surname, email, phone, password and confirmation.
     */
    private fun fill(form: ListView, vararg fields: String) = fields.forEachIndexed { i, text -> type(form, 2 + i, text) }

    @Test
    fun registersWithThePickedCityAndOpensTheAccount() {
        fresh()
        val controller = Robolectric.buildActivity(RegisterViewController::class.java,
            Intent(context, RegisterViewController::class.java).putExtra("LoginFromMoreOption", "yes")).setup()
        val register = controller.get()
        val form = list(register, R.id.listRegister)
        fill(form, "Carla", "Dias", "carla@example.com", "+55 54 98888-7777", "abcd1", "abcd1")
        // Row 9 is the city row, and tapping it starts the state picker.
        tap(form, 9)
        val estado = open<SelectEstadoViewController>(started(register))
        // The states are loaded asynchronously, so the check waits with a limit of 5000 for rows
        // to appear.
        idle(5000) { list(estado, R.id.listEstados).childCount > 0 }
        assertEquals(listOf("Brasil", "Rio Grande do Sul", "Paraná", "Santa Catarina", "Paraguai", "Itapúa", "Outro país"), rows(list(estado, R.id.listEstados)))
        tap(list(estado, R.id.listEstados), 1)
        val cidade = open<SelectCidadeViewController>(started(estado))
        assertEquals(listOf("Rio Grande do Sul", "Passo Fundo", "Carazinho", "Vacaria"), rows(list(cidade, R.id.listSelectCidade)))
        // Row 0 is the state heading, so row 2 is Carazinho. Picking it finishes both pickers.
        tap(list(cidade, R.id.listSelectCidade), 2)
        assertTrue(estado.isFinishing && cidade.isFinishing)
        // The form is paused and resumed before the city row is checked for the picked city.
        controller.pause().resume()
        idle()
        assertEquals("Carazinho, RS", rows(form)[9])

        // Row 11 submits the form, and a successful registration finishes the screen.
        tap(form, 11)
        idle(5000) { register.isFinishing }
        assertTrue(AppDelegate.getInstance().isLogged)
        val user = Backend.recorded("users").first { it.contains("carla@example.com") }
        assertTrue(user.contains("\"cellphone\":\"+55 54 98888-7777\",\"cityId\":4304705"))
        val account = open<AccountActivity>(started(register))
        assertEquals(listOf("CD Carla Dias Account details", "Carazinho, RS", "carla@example.com", "+55 54 98888-7777", "", "Sair", ""),
            rows(list(account, R.id.list)))
    }

    @Test
    fun formIsCheckedAndAKnownEmailIsRefused() {
        fresh()
        // Each step below types only the fields it lists into the same form, so values left from
        // the step before stay in place.
        val register = open(RegisterViewController::class.java, "no")
        val form = list(register, R.id.listRegister)
        val steps = listOf(
            arrayOf<String>() to "Preencha todos os campos.",
            arrayOf("Ana", "Souza", "ana@example") to "Digite um e-mail válido.",
            arrayOf("Ana", "Souza", "ana@example.com", "54999990001") to "Selecione a cidade.",
            arrayOf("Ana", "Souza", "ana@example.com", "54999990001", "abc") to "A senha deve ter ao menos 4 caracteres.",
            arrayOf("Ana", "Souza", "ana@example.com", "54999990001", "abcd", "abce") to "As senhas não conferem.",
            arrayOf("Ana", "Souza", "ana@example.com", "54999990001", "abcd", "abcd") to "Já existe um usuário cadastrado com este e-mail.")
        for ((fields, message) in steps) {
            fill(form, *fields)
            tap(form, 11)
            assertEquals(message, alert())
            // After the step that stops at a missing city, a city is set straight on the app so
            // the later steps get past that check.
            if (fields.size == 4) AppDelegate.getInstance().cidadeSelecionada = Cidade().apply { cidadeId = 4314100; nome = "Passo Fundo"; uf = "RS"; pais = "BR" }
        }
    }

    @Test
    fun aPlaceAbroadIsLookedUpAndBecomesTheCity() {
        fresh()
        val estado = open(SelectEstadoViewController::class.java)
        idle(5000) { list(estado, R.id.listEstados).childCount > 0 }
        // Row 6 is "Outro país", which opens the search for a place abroad.
        tap(list(estado, R.id.listEstados), 6)
        val outro = open<SelectOutroViewController>(started(estado))
        tapAction(outro, R.id.action_search)
        // The SearchView is found in the decor view's tree, and the query is submitted.
        views(outro.window.decorView).filterIsInstance<SearchView>().first().setQuery("rosa", true)
        idle(5000) { rows(list(outro, R.id.listSelectOutro)).isNotEmpty() }
        assertEquals(listOf("Rosario, Santa Fe"), rows(list(outro, R.id.listSelectOutro)))
        // the match becomes the city only when its row is tapped
        assertNull(AppDelegate.getInstance().cidadeSelecionada)
        tap(list(outro, R.id.listSelectOutro), 0)
        val c = AppDelegate.getInstance().cidadeSelecionada
        // A place abroad gets city id 0, with the match's name, region and country code.
        assertEquals(listOf(0, "Rosario", "Santa Fe", "AR"), listOf(c.cidadeId, c.nome, c.uf, c.pais))
        assertTrue(estado.isFinishing && outro.isFinishing)
    }

    @Test
    fun aRegionListsItsCitiesByState() {
        fresh()
        val regiao = open(SelectRegiaoViewController::class.java)
        // More than one row is waited for before row 2 is read.
        idle(5000) { list(regiao, R.id.listCultivarRegioesVcu).childCount > 1 }
        assertEquals("Região 2 Moderadamente quente e úmida", rows(list(regiao, R.id.listCultivarRegioesVcu))[2])
        tap(list(regiao, R.id.listCultivarRegioesVcu), 2)
        val cidade = open<SelectCidadeViewController>(started(regiao))
        // Cities are grouped under headings by state, so row 3 is Ponta Grossa.
        assertEquals(listOf("RS", "Carazinho", "PR", "Ponta Grossa"), rows(list(cidade, R.id.listSelectCidade)))
        tap(list(cidade, R.id.listSelectCidade), 3)
        assertEquals("Ponta Grossa", AppDelegate.getInstance().cidadeSelecionada.nome)
        assertTrue(regiao.isFinishing && cidade.isFinishing)
    }
}
