/*
 * A second set of helpers, used by the calculator and cultivar tests. It waits with a hard limit
 * and fails the test when the limit is reached. Rows are read through the list's adapter, so
 * positions off screen count too. It also starts the screen an activity asked for after checking
 * its class, answers input dialogs, and reaches private fields by reflection. Unlike LegacyDriver,
 * texts are joined with "|" and waiting idles the looper without advancing its clock.
 */
package br.com.prinotra.biotrigo.legacy

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

/** Idles the main looper until the condition holds (AsyncTasks run on real threads), at most ~10 s. */
fun idleUntil(condition: () -> Boolean) {
    // 400 rounds with 25 ms sleeps come to about 10 s, plus the time the looper takes.
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(25)
    }
    fail("timed out")
}

/** Taps the row at this position, with the id its adapter gives it. */
fun ListView.tap(position: Int) = performItemClick(null, position, adapter.getItemId(position))

/**
 * Builds a new view from the adapter rather than taking the one on screen, so any position works.
 * Clicks on it reach the adapter's listeners.
 */
fun ListView.row(position: Int): View = adapter.getView(position, null, this)

/** The texts of the row's TextViews, joined with "|". */
fun ListView.text(position: Int): String = texts(row(position))

/**
 * Empty texts are dropped, so "|" stands only between texts that are shown.
 */
fun texts(v: View): String = if (v is TextView) v.text.toString()
    else if (v is android.view.ViewGroup) (0 until v.childCount).map { texts(v.getChildAt(it)) }.filter { it.isNotEmpty() }.joinToString("|")
    else ""

/** Starts the screen the given one asked for, as the system would. */
fun <T : Activity> next(from: Activity, screen: Class<T>): ActivityController<T> {
    val intent: Intent = shadowOf(from).nextStartedActivity
    // Fails the test when the screen asked for a different class, or for none.
    org.junit.Assert.assertEquals(screen.name, intent.component?.className)
    return Robolectric.buildActivity(screen, intent).setup()
}

/** Types into the latest dialog's text field and presses its positive button. */
fun typeInDialog(value: String) {
    val dialog = ShadowAlertDialog.getLatestAlertDialog()
    (shadowOf(dialog).view as EditText).setText(value)
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** A field the screen keeps to itself (its menu, a listener), read as the framework would reach it. */
fun field(o: Any, name: String): Any? = o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o)

/** Sets a model field that no caller in the app sets (the disease guide has no source). */
fun put(o: Any, name: String, value: Any?) = o.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(o, value)

/** The class name of the screen this one started last. */
fun startedName(from: Activity): String? = shadowOf(from).nextStartedActivity?.component?.className?.substringAfterLast('.')

fun ListView.texts(): List<String> = (0 until adapter.count).map { text(it) }

/** Opens the screen and waits until its list shows this many rows. */
fun <T : Activity> opened(screen: Class<T>, listId: Int, rows: Int): Pair<T, ListView> {
    val screenShown = Robolectric.buildActivity(screen).setup().get()
    val list = screenShown.findViewById<ListView>(listId)
    // Waits for an exact count, so more rows than expected also ends in "timed out".
    idleUntil { (list.adapter?.count ?: 0) == rows }
    return screenShown to list
}
