/*
 * Starts the app under Robolectric as a launcher tap or a followed link would, with the stub
 * backend running, and writes the drawn window to a PNG. Without a link, the test waits until the
 * home's sign-in icon appears in either language. With a link, it only pauses one second and lets
 * Compose go idle. The output path comes from the start.png property and defaults to
 * target/start.png.
 */
package start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.zenbelia.app.MainActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import support.TestBackend

/**
 * The start: launches MainActivity as Android does (the launcher intent, or the link in -Dstart.link) with the stub
 * backend running and the app pointed at it, and saves the screen to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AppStart {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val backend = TestBackend.start()
        println("[start] stub backend at ${backend.baseUrl}")
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // A missing or blank property counts as no link.
        val link = System.getProperty("start.link")?.takeIf { it.isNotBlank() }
        val intent = if (link == null) {
            context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        } else {
            // The link is sent as an explicit intent to the component the package manager resolves
            // for ACTION_VIEW on it; the !! throws if no activity accepts the link.
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(context.packageName)
                .setComponent(context.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)), 0)!!.activityInfo.let { android.content.ComponentName(it.packageName, it.name) })
        }
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            // The home's sign-in icon shows once the stored language is read and the first frame is drawn.
            compose.waitUntil(10_000) {
                // The link != null term ends the wait at once for links, whose first screen need
                // not show the sign-in icon.
                compose.onAllNodesWithContentDescription("Ingresar").fetchSemanticsNodes().isNotEmpty() ||
                    compose.onAllNodesWithContentDescription("Sign in").fetchSemanticsNodes().isNotEmpty() || link != null
            }
            if (link != null) Thread.sleep(1_000).also { compose.waitForIdle() }
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                // With the configured w411dp-h891dp at xhdpi, which is 2 pixels per dp, a decor
                // view filling the screen is 822 by 1782 pixels.
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                val file = File(System.getProperty("start.png", "target/start.png"))
                // PNG is lossless, so the encoder ignores the quality value of 100.
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("[start] screen saved to ${file.absolutePath}")
            }
        }
    }
}
