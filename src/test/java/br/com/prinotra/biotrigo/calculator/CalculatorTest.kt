/*
 * Drives the Calculator tab. openTab starts on the cultivar list and opens Wheat, type sets one
 * input row through its number dialog, and calculate scrolls to the button and waits for RESULTS.
 * Results are checked on screen and in the density or yield logs the backend received. Log counts
 * are taken before acting, so entries from earlier tests cannot satisfy the waits. The last test
 * cuts the network to show that results logged offline wait in a preferences queue until the
 * Bionews tab sends them.
 */
package br.com.prinotra.biotrigo.calculator

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.espresso.Espresso.pressBack
import br.com.prinotra.biotrigo.AppTest
import br.com.prinotra.biotrigo.cultivars.loggedTypes
import br.com.prinotra.biotrigo.cultivars.scrollTo
import br.com.prinotra.biotrigo.cultivars.startOnCultivars
import br.com.prinotra.biotrigo.features.calculator.services.get.getCommodities
import br.com.prinotra.biotrigo.features.calculator.view_models.CalculatorCategoryViewModel
import br.com.prinotra.biotrigo.features.calculator.views.logVM
import br.com.prinotra.biotrigo.features.log.models.LogYieldEstimate
import br.com.prinotra.biotrigo.util.SharedPreferences
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A fixed screen size keeps the layout, and so which rows need scrolling, the same on every run.
 */
@Config(qualifiers = "w360dp-h720dp")
class CalculatorTest : AppTest() {

    private fun openTab() {
        startOnCultivars()
        // isSelectable narrows the match to the tab itself.
        compose.onNode(hasText("Calculator") and isSelectable()).performClick()
        compose.onNodeWithText("Wheat").performClick()
    }

    /**
     * Each input row opens a dialog with one text field, and Set applies what was typed.
     */
    private fun type(row: String, value: String) {
        compose.onNodeWithText(row).performClick()
        compose.onNode(hasSetTextAction()).performTextInput(value)
        compose.onNodeWithText("Set").performClick()
    }

    private fun calculate() {
        // Calculate sits below the inputs, so the list is scrolled to it before the click.
        scrollTo(hasText("Calculate"))
        compose.onNodeWithText("Calculate").performClick()
        waitForText("RESULTS")
    }

    @Test
    fun seedingDensityFromTypedAndSteppedInputs() {
        openTab()
        // This is the baseline count of density logs, so the later wait needs exactly one new
        // entry.
        val sent = logs("log_calc_density").size
        // A decimal comma is no number: the dialog stays open until a number is set.
        type("17 centimeters", "2,5")
        // Replacing the rejected text with 20 sets the spacing to 20 cm, which the per-metre
        // result below uses.
        compose.onNode(hasSetTextAction()).performTextReplacement("20")
        compose.onNodeWithText("Set").performClick()
        // Back cancels the dialog and keeps the value.
        compose.onNodeWithText("330 per square meter").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("900")
        pressBack()
        compose.onNode(hasSetTextAction()).assertDoesNotExist()
        // Typed past the range's end, the population stops at 500; the stepper takes one off.
        type("330 per square meter", "900")
        // The minus button is matched inside the row reading 500, so only that row is lowered.
        compose.onNode(hasText("-") and hasAnyAncestor(hasText("500 per square meter"))).performClick()
        compose.onNodeWithText("499 per square meter").assertExists()
        calculate()
        // 499 plants/m² · 1.2 · 0.035 g / (0.99 · 0.9) = 23.52 g/m², 235.2 kg/ha; 672 seeds/m² · 0.2 m.
        listOf("235", "569", "134").forEach { compose.onNodeWithText(it).assertExists() }
        waitForLogs("log_calc_density", sent + 1)
        val log = JSONObject(logs("log_calc_density").last())
        // The log keeps full-precision results, so they are compared within a tolerance.
        assertEquals(499.0, log.getDouble("plantPopulation"), 0.0)
        assertEquals(235.219, log.getDouble("resultHectare"), 0.01)
        assertEquals(134.411, log.getDouble("resultLinear"), 0.01)
        // Log types reach the backend asynchronously, so they are polled for up to five seconds.
        compose.waitUntil(5_000) { loggedTypes().containsAll(listOf("Cal", "Cal_d", "Cal_d_cc", "Cal_d_Res")) }
    }

    @Test
    fun selectedCultivarShowsOnTheCalculatorAndCloseKeepsThePreviousOne() {
        openTab()
        compose.onNodeWithText("Select a cultivar").performClick()
        waitForText("Aurora", substring = true)
        compose.onNodeWithText("Search").performTextInput("Bra")
        waitForText("Bravo", substring = true)
        compose.onNodeWithText("Bravo", substring = true).performClick()
        compose.onNodeWithText("Select").performClick()
        waitForText("Bravo")
        compose.onNodeWithText("Bravo").performClick()
        waitForText("Cerro", substring = true)
        compose.onNodeWithText("Cerro", substring = true).performClick()
        compose.onNodeWithContentDescription("Close").performClick()
        waitForText("Bravo")
        compose.onNodeWithText("Cerro").assertDoesNotExist()
    }

    @Test
    fun infoOpensTheInstructionsAndCloseComesBack() {
        openTab()
        compose.onNodeWithContentDescription("Info").performClick()
        waitForText("Instructions")
        compose.onNodeWithText("The percentage of seeds that germinate", substring = true).assertExists()
        compose.onNodeWithContentDescription("Close").performClick()
        waitForText("PLANTER SPACING")
        compose.waitUntil(5_000) { loggedTypes().contains("Cal_i") }
    }

    @Test
    fun offlineResultsAndYieldLogsAreQueuedAndSentFromTheNewsTab() {
        openTab()
        val sent = logs("log_calc_density").size
        val cm = compose.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the density log cannot go out and is queued instead.
        shadowOf(cm).setActiveNetworkInfo(null)
        calculate()
        // Back leaves the results screen before the queue is read.
        pressBack()
        val key = compose.activity.getString(br.com.prinotra.biotrigo.R.string.string_preference_log_calculator)
        val queued = SharedPreferences().getArrayList(key)
        // single() also proves that exactly one entry was queued.
        assertTrue(queued.single().contains("log_calc_density"))
        assertEquals(sent, logs("log_calc_density").size)
        // A yield estimate's log waits in the same queue.
        val yield = CalculatorCategoryViewModel().apply { calculateYieldEstimate(getCommodities()[0]) }.calculatorResults!![0].value
        // The numbers are the wheat yield inputs traced in CalculatorRulesTest (33, 17, 75, 30 and
        // 8 %), so this log matches the yield computed above.
        val yieldLog = logVM.getYieldData(compose.activity, "log_calc_yield", "Wheat", 33f, 17f, 75f, 30f, 8f, yield)
        // The yield log is appended after the queued density entry, so both wait in the same list.
        SharedPreferences().saveArrayList(key, ArrayList(queued + LogYieldEstimate().ObjectToGson(yieldLog)))
        // Opening Bionews sends the queue: both logs arrive and the queue ends empty.
        compose.onNode(hasText("Bionews") and isSelectable()).performClick()
        waitForLogs("log_calc_density", sent + 1)
        waitForLogs("log_calc_yield")
        // A log sent from the queue is marked as delayed.
        assertTrue(JSONObject(logs("log_calc_density").last()).getBoolean("logDelayed"))
        assertEquals(66.971, JSONObject(logs("log_calc_yield").last()).getDouble("resultHectare"), 0.01)
        assertTrue(SharedPreferences().getArrayList(key).isEmpty())
    }
}
