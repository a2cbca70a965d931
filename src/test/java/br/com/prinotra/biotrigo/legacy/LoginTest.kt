/*
 * Drives the older login screen through Robolectric against the test Backend: a good sign-in,
 * refused credentials, form checks, a failed connection, password recovery and the route from the
 * More tab. A sign-in is checked on the shared AppDelegate and in what Backend recorded, such as
 * the push token body and the lastLogin field. Then fresh() and a new screen opened with the extra
 * "no" show the saved login signing in without any typing.
 */
package br.com.prinotra.biotrigo.legacy

import android.widget.EditText
import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.util.AppDelegate
import br.com.prinotra.biotrigo.view_controllers.AccountActivity
import br.com.prinotra.biotrigo.view_controllers.LoginViewController
import br.com.prinotra.biotrigo.view_controllers.RegisterViewController
import com.google.firebase.iid.FirebaseInstanceId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The older login screen against the backend stand-in's users. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Test
    fun signInSavesTheLoginWhichSignsInByItselfNextTime() {
        val login = signIn("bruno@example.com", "trigo2024")
        idle(5000) { login.isFinishing }
        assertEquals("Bruno Lima", AppDelegate.getInstance().usuario.nome)
        // The body pairs the signed-in user's id with the Firebase instance token, written as the
        // exact JSON text expected among the recorded tokens.
        val token = """{"userId":2,"token":"${FirebaseInstanceId.getInstance().token}"}"""
        idle(5000) { token in Backend.recorded("tokens") }
        assertTrue(token in Backend.recorded("tokens"))
        // The second recorded user, the one who signed in, is expected to carry the lastLogin
        // field.
        assertTrue(Backend.recorded("users")[1].contains("\"lastLogin\""))

        fresh()
        val again = open(LoginViewController::class.java, "no")
        idle(5000) { again.isFinishing }
        assertTrue(AppDelegate.getInstance().isLogged)
        assertEquals("Encarnación", AppDelegate.getInstance().usuario.cidade.nome)
    }

    @Test
    fun wrongPasswordAndUnknownUserAreRefused() {
        // A wrong password for a known e-mail and an unknown e-mail must give the same message, so
        // the screen does not reveal which accounts exist.
        for (email in listOf("ana@example.com", "ninguem@example.com")) {
            val login = signIn(email, "errada")
            assertEquals("E-mail ou senha incorretos.", alert())
            assertFalse(login.isFinishing || AppDelegate.getInstance().isLogged)
        }
    }

    @Test
    fun formIsCheckedAndAFailedConnectionIsTold() {
        var login: LoginViewController? = null
        // The checks come in this order: empty e-mail, malformed e-mail, then empty password. Each
        // pair is the input and the alert it must raise.
        for ((email, message) in listOf("" to "Digite o e-mail.", "ana@example" to "Digite um e-mail válido.", "ana@example.com" to "Digite a senha.")) {
            login = signIn(email, "")
            assertEquals(message, alert())
        }
        // Aims the request at a local port the test expects to be closed, so the connection
        // failure message is shown.
        AppDelegate.getInstance().generalUrl = "http://127.0.0.1:9"
        // The last screen from the loop still holds the valid e-mail, so only the password row, 2,
        // is typed.
        type(list(login!!, R.id.listLogin), 2, "senha123")
        tapAction(login, R.id.action_entrar)
        assertEquals("Não foi possível conectar. Verifique sua conexão e tente novamente.", alert())
    }

    @Test
    fun forgottenPasswordRequestIsSentForKnownEmailsOnly() {
        fresh()
        val login = open(LoginViewController::class.java, "no")
        for ((email, message) in listOf("ana@example.com" to "Enviamos um e-mail com as instruções para trocar a senha.",
                "ninguem@example.com" to "Não há usuário cadastrado com este e-mail.")) {
            tap(list(login, R.id.listLogin), 4)
            (shadowOf(ShadowAlertDialog.getLatestAlertDialog()).view as EditText).setText(email)
            confirm()
            assertEquals(message, alert())
        }
        // The first recorded user's record carries the recovery mark after the request.
        assertTrue(Backend.recorded("users")[0].contains("\"recoveryRequested\""))
    }

    @Test
    fun fromTheMoreTabRegisterOpensAndSigningInOpensTheAccount() {
        val login = signIn("ana@example.com", "senha123", fromMore = "yes")
        tap(list(login, R.id.listLogin), 5)
        val register = started(login)
        // Register receives the same LoginFromMoreOption value the login screen got.
        assertEquals(listOf(RegisterViewController::class.java.name, "yes"), listOf(register.component!!.className, register.getStringExtra("LoginFromMoreOption")))
        idle(5000) { login.isFinishing }
        // After a sign-in that started from More, the next screen started is the account.
        assertEquals(AccountActivity::class.java.name, started(login).component!!.className)
    }
}
