/*
 * Top-level helpers that drive the older screens through their list rows, action bar items and
 * alerts, plus the waiting needed while their background tasks run. fresh() must come before a
 * screen opens: it puts in a new AppDelegate and clears the static screen references, so no user,
 * selection or screen from an earlier test remains. Screens are built from intents with
 * Robolectric and idled a little afterwards. signIn chains fresh, open, type and tapAction, and
 * the account tests build on it.
 */
package br.com.prinotra.biotrigo.legacy

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.app.ProgressDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.util.AppDelegate
import br.com.prinotra.biotrigo.view_controllers.*
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/* Drives the older screens as a user does (typing in list rows, tapping rows and action bar items, answering alerts). */

val context: Application get() = ApplicationProvider.getApplicationContext()

/** Runs the main looper, its clock advancing, while background tasks work, until done() or the time is up. */
fun idle(millis: Long = 200, done: () -> Boolean = { false }) {
    // The wall clock bounds the loop. Each round advances the looper's clock 50 ms and sleeps 10
    // ms so that background threads can move. With the default done, a bare idle() always runs the
    // full 200 ms.
    val end = System.currentTimeMillis() + millis
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}

/** A fresh start of the process-wide state, with the backend stand-in up. */
fun fresh() {
    Backend.start()
    // A new singleton means no signed-in user, no selections and no queued logs. The static screen
    // references are cleared so that a new screen does not find one left by an earlier test.
    AppDelegate.setInstance(AppDelegate())
    AccountActivity.setActivityInstance(null)
    LoginViewController.setLoginViewController(null)
    SelectEstadoViewController.setSelectEstadoViewController(null)
    SelectRegiaoViewController.setSelectRegiaoViewController(null)
}

@Suppress("UNCHECKED_CAST")
fun <T : Activity> open(intent: Intent): T =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get().also { idle() }

fun <T : Activity> open(screen: Class<T>, fromMore: String? = null): T =
    open(Intent(context, screen).apply { if (fromMore != null) putExtra("LoginFromMoreOption", fromMore) })

/**
 * Takes the next started intent from the shadow. A second call returns the one after it, or null.
 */
fun started(a: Activity): Intent = shadowOf(a).nextStartedActivity

/**
 * Depth first, the view itself before its children.
 */
fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf()

/** The texts each row shows. */
fun rows(list: ListView): List<String> =
    (0 until list.childCount).map { r -> views(list.getChildAt(r)).filterIsInstance<TextView>().joinToString(" ") { it.text }.trim() }

fun list(a: Activity, id: Int): ListView = a.findViewById(id)

/**
 * Types into the first EditText of the row; it throws if the row has none.
 */
fun type(list: ListView, row: Int, text: String) = views(list.getChildAt(row)).filterIsInstance<EditText>().first().setText(text)

fun tap(list: ListView, row: Int) = shadowOf(list).performItemClick(row)

fun tapAction(a: Activity, id: Int) {
    // Action bar items are looked up as views in the whole window. first() throws if no view has
    // the id.
    views(a.window.decorView).first { it.id == id }.performClick()
    idle()
}

/** The message of the alert shown next (it is then closed). */
fun alert(): String? {
    // Waits up to 5 s for a showing alert that is not a progress dialog. If none is showing
    // afterwards, the result is null.
    idle(5000) { ShadowAlertDialog.getLatestAlertDialog()?.let { it.isShowing && it !is ProgressDialog } == true }
    val dialog = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } ?: return null
    return shadowOf(dialog).message.toString().also { dialog.dismiss() }
}

/** Answers yes to the question shown. */
fun confirm() {
    // Clicks the positive button of the latest alert, which must exist.
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    idle()
}

/** Types an e-mail and password on a fresh login screen and taps "Entrar". */
fun signIn(email: String, password: String, fromMore: String = "no"): LoginViewController {
    fresh()
    // Set before the screen opens, together with the extra, so both agree.
    AppDelegate.getInstance().isLoginFromMoreOption = fromMore == "yes"
    val login = open(LoginViewController::class.java, fromMore)
    // Row 1 takes the e-mail and row 2 the password.
    type(list(login, R.id.listLogin), 1, email)
    type(list(login, R.id.listLogin), 2, password)
    tapAction(login, R.id.action_entrar)
    return login
}
