package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.syveza.app.mvp.application.MyApplication
import config.ApiUrlBuilder
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer
import java.io.File

/**
 * The start command (README): the stand-in server, then MyApplication and the LAUNCHER activity
 * under Robolectric. The endpoint config in filesDir lists only the stand-in server, so the app's
 * endpoint selection probes it and saves it as the API host. Then the login screen's quick login
 * signs in on that server and the app opens its main screen; the command prints the screen reached
 * and writes its screenshot (target/screen.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private lateinit var server: StandInServer

    /** The server and the endpoint config come first: the compose rule runs the main looper, which runs the start onCreate posted. */
    @get:Rule(order = 0)
    val endpoint = object : ExternalResource() {
        override fun before() {
            server = StandInServer.start(0)
            writeEndpointConfig(ApplicationProvider.getApplicationContext(), mapOf(server.url() to 10))
        }
    }

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private fun waitFor(seconds: Int, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition() && System.currentTimeMillis() < end) {
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        val login = Robolectric.buildActivity(type, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        waitFor(10) { ApiUrlBuilder.defaultUrl() == server.url() }

        // The quick login (the "x7" button); the app then opens the main screen.
        compose.onNodeWithText("x7").performClick()
        var next: Intent? = null
        waitFor(10) {
            next = next ?: generateSequence { shadowOf(login).nextStartedActivity }
                .firstOrNull { it.component?.className?.endsWith("MainActivity") == true }
            next != null
        }
        val screen: Activity = next?.let {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup().get()
        } ?: login
        waitFor(3) { false }

        val root = screen.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("start.screenshot") ?: "target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Server: ${server.url()}")
        println("API host chosen: ${ApiUrlBuilder.defaultUrl()}")
        println("Logged in as user: ${MyApplication.getCurrentUser().id}")
        println("Screen reached: ${screen.javaClass.name}")
        println("Screenshot: ${file.absolutePath}")
        app.endpointLauncher.shutdownSmartEndpointSelector()
        server.stop()
    }
}
