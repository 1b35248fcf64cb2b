/*
 * A single test runs the app from launch: it waits up to 60 s for the app to leave SplashActivity,
 * then gives it five more seconds to follow further redirects. It then lays out the current window
 * at a fixed size, prints the visible texts and draws the window into a bitmap. NATIVE graphics
 * mode makes that drawing produce real pixels.
 */
package braronix.com.braronix

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import braronix.com.braronix.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (mvn test -Dtest=StartApp): starts the backend stand-in, launches
 * SplashActivity, runs the app until it lands, prints where it landed with the texts it shows and
 * saves a PNG of its window in target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        AppRunner.launch()
        var activity = AppRunner.runUntil(60) { it !is SplashActivity }
        val settle = System.currentTimeMillis() + 5000
        // The condition becomes true only after the five-second settle time, well inside the 10 s
        // limit; each pass also follows any activity started meanwhile.
        StandInBackend.waitFor(10) { AppRunner.followStarted(); System.currentTimeMillis() > settle }
        activity = AppRunner.current!!
        println("Landed on ${activity.javaClass.name}")
        val root = activity.window.decorView
        // Measured and laid out by hand at exactly 480x960 px, matching the bitmap below, so the
        // drawing has a fixed size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 960)
        texts(root).forEach { println("  text: $it") }
        val bitmap = Bitmap.createBitmap(480, 960, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start.png")
        // PNG is lossless, so the quality of 100 is ignored. The path is relative to the working
        // directory.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Window saved to ${png.absolutePath}")
    }

    /**
     * Depth first in child order; an invisible or gone view drops its whole subtree, and blank
     * texts are skipped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
