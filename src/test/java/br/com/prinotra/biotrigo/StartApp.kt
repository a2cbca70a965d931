/*
 * Reuses AppTest's setup unchanged and only adds the screenshot step.
 */
package br.com.prinotra.biotrigo

import android.graphics.Bitmap
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.core.view.drawToBitmap
import java.io.File
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start (README): launches MainActivity against the backend stand-in, closes the login screen
 * that a first start opens, waits for the first tab's data and writes a PNG of the screen.
 * Not part of the test run (pom.xml excludes it); run with `mvn -q test -Dtest=StartApp`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartApp : AppTest() {

    @Test
    fun start() {
        waitForText("Create account")
        compose.onNodeWithContentDescription("Close").performClick()
        waitForText("Aurora")
        // Lets the last change settle so the captured pixels match the final layout.
        compose.waitForIdle()
        // Resolved against the working directory and made absolute so the printed path is
        // complete.
        val png = File("target/start.png").absoluteFile
        png.outputStream().use {
            // Native graphics mode gives real pixels here. The qualifiers give 360 by 720 dp at
            // xhdpi, two pixels per dp, so the image is 720 by 1440 pixels; PNG is lossless, so
            // quality 100 has no effect.
            compose.activity.window.decorView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        println("Screen of MainActivity written to $png")
    }
}
