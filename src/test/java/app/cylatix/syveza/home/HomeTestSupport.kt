package app.cylatix.syveza.home

import app.cylatix.syveza.bus.LiveDataBus
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.shadows.ShadowToast
import standin.HomeRoutes
import standin.StandInServer

/** A stand-in server with a device account logged in, as the login screen leaves it. */
class HomeTestSupport {
    val server: StandInServer = StandInServer.start(0)
    val app: MyApplication get() = ApplicationProvider.getApplicationContext()
    val home: HomeRoutes get() = HomeRoutes.of(server)

    /** Logs a new device account in; returns it. */
    fun login(deviceId: String = "home-test-device"): StandInServer.Account {
        clearUserConfig()
        clearLeftovers()
        MyApplication.currentUser = UserBean()
        HeaderInterceptor.token = null
        ApiUrlBuilder.saveHostname(server.url())
        val reply = deviceLogin(deviceId)
        LogUtil.putString("login_user_token", reply)
        app.onLoginSuccess()
        return server.accountForToken(JSONObject(reply).getJSONObject("data").getString("token"))
    }

    /** Another account (another device), not logged in on this app. */
    fun otherAccount(deviceId: String): StandInServer.Account =
        server.accountForToken(JSONObject(deviceLogin(deviceId)).getJSONObject("data").getString("token"))

    private fun deviceLogin(deviceId: String): String {
        val body = """{"deviceId":"$deviceId","platform":1}""".toRequestBody("application/json".toMediaType())
        return OkHttpClient().newCall(Request.Builder().url(server.url() + "api/v1/login/device").post(body).build())
            .execute().body!!.string()
    }

    /** Runs the main looper until the condition holds (the server answers on another thread). */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        check(condition()) { "timed out" }
    }

    fun stop() = server.stop()
}

/** The bus outlives a test (static) and keeps each event's last value (its `value`): takes [keys] off it, so the next test starts as the app does (no value, not a null one). */
fun clearBus(vararg keys: String) {
    (LiveDataBus::class.java.getDeclaredField("bus").apply { isAccessible = true }.get(null) as HashMap<*, *>).keys.removeAll(keys.toSet())
}

fun clearUserConfig() = clearBus("user_config")

/**
 * What earlier tests in this JVM left in the app's process-wide stores, which a new process starts without:
 * the bus's values and the listeners of screens gone with their test (the two keys heard by the listeners
 * made once per JVM stay), windows still listed as open, the chat room's listeners, and the stored messages.
 */
fun clearLeftovers() {
    (LiveDataBus::class.java.getDeclaredField("bus").apply { isAccessible = true }.get(null) as HashMap<*, *>)
        .keys.retainAll(setOf("NIM/im/p2p/msg/insert", p4.ImManager.ROOM_PUSH))
    app.cylatix.syveza.util.WindowStateUtils.reset()
    (p4.ImManager::class.java.getDeclaredField("listeners").apply { isAccessible = true }.get(p4.ImManager.instance) as MutableList<*>).clear()
    (com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.msg.MsgService::class.java) as com.netease.nimlib.sdk.msg.LocalMsgService).reset()
}

/** Lets [millis] of real time pass, running the main looper every 50 ms, so the stand-in server's replies (its own threads) land. */
fun settle(millis: Long) = repeat((millis / 50).toInt()) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }

/** The user config as MainActivity leaves it on the bus ("user_config"), read from the server. */
fun postUserConfig(waitFor: (() -> Boolean) -> Unit) {
    var done = false
    http.HttpClientFactory.newRequest().url(ApiUrlBuilder.buildUrl("api/v1/user/config"))
        .success { json -> LiveDataBus.with("user_config", com.syveza.app.mvp.bean.UserConfigBean::class.java).value = com.google.gson.Gson().fromJson(json, com.syveza.app.mvp.bean.UserConfigBean::class.java); done = true }
        .build().get()
    waitFor { done }
}

/** The picker ignores a tap 600 ms or less after its last one, a time an earlier test's clock may have left ahead of this one: forgets it and lets the clock pass. */
fun allowPickerTap() {
    com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.set(null, 0L)
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
}

/** A finger dragged over [view] from [fromY] to [toY] in twenty moves and lifted, then a second for the layout to settle. */
fun drag(view: View, fromY: Float, toY: Float) {
    fun touch(action: Int, y: Float) = android.view.MotionEvent.obtain(0, android.os.SystemClock.uptimeMillis(), action, 100f, y, 0).also { view.dispatchTouchEvent(it); it.recycle() }
    touch(android.view.MotionEvent.ACTION_DOWN, fromY)
    for (step in 1..20) touch(android.view.MotionEvent.ACTION_MOVE, fromY + (toY - fromY) * step / 20)
    touch(android.view.MotionEvent.ACTION_UP, toY)
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
}

/** A finger put on [view], moved [dx] px sideways in ten steps and lifted (the events in the view's own coordinates, which move with it). */
fun dragSideways(view: View, dx: Float) {
    val x0 = view.x
    val start = android.os.SystemClock.uptimeMillis()
    fun touch(action: Int, fingerX: Float, at: Long) =
        android.view.MotionEvent.obtain(start, start + at, action, fingerX - view.x, 10f, 0).also { view.dispatchTouchEvent(it); it.recycle() }
    touch(android.view.MotionEvent.ACTION_DOWN, x0 + 20f, 0)
    for (step in 1..10) touch(android.view.MotionEvent.ACTION_MOVE, x0 + 20f + step * dx / 10, step * 20L)
    touch(android.view.MotionEvent.ACTION_UP, x0 + 20f + dx, 220)
}

/** The rows of [list] that bind as [bind] (those it refuses or maps to null left out), once it is laid out on a screen tall enough for all of them. */
fun <B : Any> laidOutRows(list: RecyclerView, bind: (View) -> B?): List<B> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
    return (0 until list.childCount).mapNotNull { runCatching { bind(list.getChildAt(it)) }.getOrNull() }
}

/** The text of the last toast shown. */
fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

/** Lays the list out on a phone-sized screen and taps its row at [position]. */
fun RecyclerView.tap(position: Int) {
    measure(0, 0)
    layout(0, 0, 1080, 1920)
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}
