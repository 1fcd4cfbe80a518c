package ru.garnetix

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (see README), not a test: starts the server stand-in and the app from its launcher
 * activity with Robolectric as the host, then prints the texts of the first screen and writes a PNG of it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppRun() {

    /**
     * Marked as a test only so the runner can start it from the build.
     */
    @Test
    fun run() {
        val main = launch()
        // Over four texts means the first screen has loaded data, not just its frame.
        waitFor("the first screen to fill", 30) { texts(main.window.decorView).size > 4 }
        // The condition is never met, so this always times out; runCatching swallows the timeout,
        // leaving only a short wait for images.
        runCatching { waitFor("the images", 2) { false } }
        val root: View = main.window.decorView
        // Fixed 1080×1920 px, whatever the configured screen, so the PNG always has that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Written to the directory set by garnetix.out.dir, else to "target".
        val png = File(System.getProperty("garnetix.out.dir", "target"), "start.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${main.javaClass.simpleName} shows: " + texts(root).joinToString(" | "))
        println("Screenshot: ${png.absolutePath}")
    }
}
