/*
 * Logs a device account into a StandInServer for Robolectric payment tests and gives those tests
 * ways to wait for async replies and find the payment dialogs. Each instance starts its own server
 * when built, and tests must call stop when they finish. login must run before account or state
 * are read, because it is the only place account is set. waitFor ties the other helpers together:
 * picker, answerOk and chromeOpenedFor each poll through it until their dialog or started activity
 * appears.
 */
package app.cylatix.syveza.pay

import android.app.NotificationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.net.interceptor.HeaderInterceptor
import com.base.common.util.LogUtil
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.UserBean
import config.ApiUrlBuilder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import standin.PayRoutes
import standin.StandInServer

/** A stand-in server with one device account logged in, as the login screen leaves it. */
class PayTestSupport {
    val server: StandInServer = StandInServer.start(0)
    /**
     * Set only by login, so reading it or state before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var account: StandInServer.Account

    val pay: PayRoutes get() = PayRoutes.of(server)
    /**
     * Recomputed on every read, so assertions see the server's current values rather than a copy
     * from login time.
     */
    val state: PayRoutes.PayState get() = pay.state(account)

    /**
     * Clears the previous test's global user and token, points the app at this server, logs in
     * over HTTP and hands the reply to the app. It returns this so calls can be chained.
     */
    fun login(vip: Boolean = false): PayTestSupport {
        app.cylatix.syveza.home.clearLeftovers()
        MyApplication.currentUser = UserBean()
        HeaderInterceptor.token = null
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        // Turns notifications on so flows that check them do not stop at the prompt to enable
        // them; SignInTest turns them off on purpose to reach that prompt.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        // Must run before onLoginSuccess so the app's own later calls reach this server.
        ApiUrlBuilder.saveHostname(server.url())
        val body = """{"deviceId":"pay-test-device","platform":1}""".toRequestBody("application/json".toMediaType())
        val reply = OkHttpClient().newCall(Request.Builder().url(server.url() + "api/v1/login/device").post(body).build())
            .execute().body!!.string()
        // The token is read from data.token in the reply and ties the server-side account to this
        // login.
        account = server.accountForToken(JSONObject(reply).getJSONObject("data").getString("token"))
        account.isVip = vip
        LogUtil.putString("login_user_token", reply)
        app.onLoginSuccess()
        return this
    }

    /** Runs the main looper until the condition holds (the server answers on another thread). */
    fun waitFor(condition: () -> Boolean) {
        // Ten seconds in all: a condition that is already true skips the loop and only gets the
        // final idle and check.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // One more idle runs tasks posted after the last poll; check then throws
        // IllegalStateException with "timed out" if the condition still fails.
        shadowOf(Looper.getMainLooper()).idle()
        check(condition()) { "timed out" }
    }

    /** The payment channel picker shown on [fm], once its view is up. */
    fun picker(fm: androidx.fragment.app.FragmentManager): com.syveza.app.databinding.DialogRechargePayTypeBinding {
        waitFor { fm.findFragmentByTag(com.syveza.app.mvp.view.dialog.RechargePayTypeDialog::class.java.simpleName)?.view != null }
        return com.syveza.app.databinding.DialogRechargePayTypeBinding.bind(fm.findFragmentByTag(com.syveza.app.mvp.view.dialog.RechargePayTypeDialog::class.java.simpleName)!!.requireView())
    }

    /** The ConfirmDialog shown on [fm] once it is up: its OK pressed. */
    fun answerOk(fm: androidx.fragment.app.FragmentManager) {
        waitFor { (fm.findFragmentByTag("ConfirmDialog") as? app.cylatix.syveza.dialog.ConfirmDialog)?.dialog?.isShowing == true }
        ((fm.findFragmentByTag("ConfirmDialog") as app.cylatix.syveza.dialog.ConfirmDialog).dialog as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** The last order went to google's web channel as [type], and its page opened in chrome from [host]. */
    fun chromeOpenedFor(host: android.app.Activity, type: String) {
        waitFor { shadowOf(host).peekNextStartedActivity() != null }
        // Comparing pairs reports both the order type and the channel in one failure message.
        org.junit.Assert.assertEquals(type to pay.googleWeb, pay.lastOrder().orderType to pay.lastOrder().channel)
        val chrome = shadowOf(host).nextStartedActivity
        org.junit.Assert.assertEquals("com.android.chrome", chrome.`package`)
        org.junit.Assert.assertEquals(server.url() + "pay/page?paymentId=" + pay.lastOrder().paymentId, chrome.dataString)
    }

    fun stop() = server.stop()
}
