/*
 * Signs in through the older login screen and then checks the account screen: editing and saving
 * with a new city, the checks run before a save, and signing out. It also checks that the token
 * refresh service sends the signed-in user's id. Every account test goes through signIn, which
 * calls fresh(), so the AppDelegate and the static screen references start empty each time. The
 * account screen is opened only after the login screen finishes, and each picker screen is built
 * from the intent its caller started. Results are read from the rows on screen and from the
 * entries Backend recorded.
 */
package br.com.prinotra.biotrigo.legacy

import android.preference.PreferenceManager
import br.com.prinotra.biotrigo.MyFirebaseInstanceIDService
import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.model.Usuario
import br.com.prinotra.biotrigo.util.AppDelegate
import br.com.prinotra.biotrigo.view_controllers.*
import com.google.firebase.iid.FirebaseInstanceId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The older account screen of a signed-in user, and the token refresh service. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class AccountTest {

    /**
     * Waits up to 5 s for the login screen to finish, so the account screen starts only after the
     * sign-in has gone through.
     */
    private fun account(email: String, password: String): AccountActivity {
        val login = signIn(email, password)
        idle(5000) { login.isFinishing }
        return open(AccountActivity::class.java)
    }

    @Test
    fun editsAndSavesTheAccountWithANewCity() {
        val account = account("bruno@example.com", "trigo2024")
        val rows = list(account, R.id.list)
        // Before the edit, row 1 shows the stored city. After picking a new state and city it
        // reads "Vacaria, RS".
        assertEquals("Encarnación, Itapúa", rows(rows)[1])
        // The same action item first turns editing on and later, followed by confirm(), saves.
        tapAction(account, R.id.action_editar)
        tap(rows, 1)
        // Tapping the city row starts the state picker. Its list fills in the background, so the
        // test waits for rows before tapping one.
        val estado = open<SelectEstadoViewController>(started(account))
        idle(5000) { list(estado, R.id.listEstados).childCount > 0 }
        tap(list(estado, R.id.listEstados), 1)
        tap(list(open<SelectCidadeViewController>(started(estado)), R.id.listSelectCidade), 3)
        idle()
        type(rows, 0, "Bruno Costa Lima")
        type(rows, 3, "+55 43 99999-1234")
        // Rows 4 and 5 are the password and its confirmation. They must match, or the save stops
        // with an alert (see editIsCheckedBeforeSaving).
        type(rows, 4, "milho2025")
        type(rows, 5, "milho2025")
        tapAction(account, R.id.action_editar)
        confirm()
        idle(5000) { account.supportActionBar!!.title == "Minha conta" }
        // Row 0 joins every TextView of the header row with spaces, so the initials, the name and
        // the label come out as one string.
        assertEquals(listOf("BL Bruno Costa Lima Account details", "Vacaria, RS", "bruno@example.com", "+55 43 99999-1234"), rows(rows).take(4))
        // The second recorded users entry is the save. The phone is sent with only "+" and digits,
        // lastname is empty, and the password field does not carry the typed text.
        assertTrue(Backend.recorded("users")[1].contains(
            """"name":"Bruno Costa Lima","lastname":"","email":"bruno@example.com","password":"eb1dcdd9d304e4af7ec6e44b4abb54a5","cellphone":"+5543999991234","""))
    }

    @Test
    fun editIsCheckedBeforeSaving() {
        val account = account("ana@example.com", "senha123")
        val rows = list(account, R.id.list)
        tapAction(account, R.id.action_editar)
        // The cases build on each other, because typed rows keep their text. An empty name gives
        // the fill-in message; a name with no password asks for one; "abc" is under 4 characters;
        // "abcd" against an empty confirmation does not match.
        for ((row, text, message) in listOf(Triple(0, "", "Preencha todos os campos."), Triple(0, "Ana", "Digite a senha."),
                Triple(4, "abc", "A senha deve ter ao menos 4 caracteres."), Triple(4, "abcd", "As senhas não conferem."))) {
            type(rows, row, text)
            tapAction(account, R.id.action_editar)
            confirm()
            // alert() also dismisses the dialog, so the next round reads a new one.
            assertEquals(message, alert())
        }
    }

    @Test
    fun signOutReturnsToTheLoginWithTheLastEmail() {
        val account = account("ana@example.com", "senha123")
        tap(list(account, R.id.list), 5)
        confirm()
        idle(5000) { account.isFinishing }
        assertFalse(AppDelegate.getInstance().isLogged)
        // The read defaults to true, so false proves that the sign-out wrote the key as false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("hasLoginKey", true))
        val login = open<LoginViewController>(started(account))
        assertEquals("ana@example.com", rows(list(login, R.id.listLogin))[1])
    }

    @Test
    fun tokenRefreshSendsTheTokenOfTheSignedInUser() {
        fresh()
        // Only usuarioId is set; no login screen runs here.
        AppDelegate.getInstance().usuario = Usuario().apply { usuarioId = 2 }
        // Entries already recorded are skipped, so only what this service start sends is compared.
        val before = Backend.recorded("tokens").size
        Robolectric.buildService(MyFirebaseInstanceIDService::class.java).create().startCommand(0, 1)
        assertEquals(listOf("""{"userId":2,"token":"${FirebaseInstanceId.getInstance().token}"}"""), Backend.recorded("tokens").drop(before))
    }
}
