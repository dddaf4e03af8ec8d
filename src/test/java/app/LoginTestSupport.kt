package app

import android.app.Activity
import android.app.NotificationManager
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.cylatix.syveza.home.clearLeftovers
import app.net.interceptor.HeaderInterceptor
import com.base.common.util.LogUtil
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.UserBean
import config.ApiUrlBuilder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/** A logged-out app against a fresh stand-in server, and waits on the main looper. */
class LoginTestSupport {
    val app: MyApplication = ApplicationProvider.getApplicationContext()
    val server: StandInServer = StandInServer.start(0)

    init {
        clearLeftovers()
        LogUtil.putString("login_user_token", null)
        HeaderInterceptor.token = null
        MyApplication.currentUser = UserBean()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        ApiUrlBuilder.saveHostname(server.url())
    }

    fun stop() = server.stop()

    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        var met = condition() // conditions may take what they find (a started screen), so each runs once a round
        while (!met && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            met = condition()
        }
        shadowOf(Looper.getMainLooper()).idle()
        check(met) { "timed out" }
    }

    /** The class name of the next activity started from activity (or the app), once one is. */
    fun nextStarted(activity: Activity? = null): String? {
        var name: String? = null
        waitFor {
            name = (if (activity != null) shadowOf(activity).nextStartedActivity else shadowOf(app).nextStartedActivity)
                ?.component?.className
            name != null
        }
        return name
    }

    fun latestToast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Logs in on the server with this device, as a quick login would. */
    fun loginOnServer() {
        LogUtil.putString("login_user_token", null)
        val body = OkHttpClient().newCall(
            Request.Builder().url(server.url() + "api/v1/login/device")
                .post("""{"deviceId":"test-device"}""".toRequestBody("application/json".toMediaType()))
                .build()
        ).execute().body!!.string()
        LogUtil.putString("login_user_token", body)
        MyApplication.getInstance().onLoginSuccess()
    }
}
