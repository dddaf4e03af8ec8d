package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.syveza.app.mvp.application.MyApplication
import config.ApiUrlBuilder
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
 * under Robolectric; prints the screen reached and writes its screenshot (target/screen.png).
 * The endpoint config in filesDir lists only the stand-in server, so the app's endpoint selection
 * probes it and saves it as the API host.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = StandInServer.start(0)
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        writeEndpointConfig(app, mapOf(server.url() to 10))
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val end = System.currentTimeMillis() + 10_000
        while (ApiUrlBuilder.defaultUrl() != server.url() && System.currentTimeMillis() < end) Thread.sleep(20)
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("start.screenshot") ?: "target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Server: ${server.url()}")
        println("API host chosen: ${ApiUrlBuilder.defaultUrl()}")
        println("Screen reached: ${activity.javaClass.name}")
        println("Screenshot: ${file.absolutePath}")
        app.endpointLauncher.shutdownSmartEndpointSelector()
        server.stop()
    }
}
