/*
 * Checks that a refused login token and an explicit logout both end the session. In each case the
 * stored token is cleared, the current user is reset and LoginActivity is started from the
 * application. setUp stores a login token the server does not recognise and starts the session
 * from it. Each test then makes a request, or logs out, and polls the main looper until the login
 * screen is started. One test does this under an es-419 locale with the device header rebuilt. The
 * logout test also checks that IM recent contacts are kept per account.
 */
package app.net.interceptor

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.service.AppApi
import app.compose.activity.LoginActivity
import app.cylatix.syveza.home.clearLeftovers
import com.base.common.util.LogUtil
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.UserBean
import config.ApiUrlBuilder
import listener.ApiCallback
import notification.LogoutHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SessionExpiryTest {
    private lateinit var server: StandInServer
    private val app get() = ApplicationProvider.getApplicationContext<MyApplication>()

    @Before
    fun setUp() {
        // Clears state earlier tests may have left behind, then starts a new server.
        clearLeftovers()
        server = StandInServer.start(0)
        // Saves the server's URL as the API host, so every request in these tests reaches it.
        ApiUrlBuilder.saveHostname(server.url())
        // A login the server no longer knows.
        LogUtil.putString("login_user_token", """{"code":200,"data":{"token":"expired","user":{"id":7}}}""")
        // The token is held on HeaderInterceptor rather than on an instance, so it carries over
        // between tests. It is reset here so the stored token is the one in play.
        HeaderInterceptor.token = null
        // Starts the session from the stored login, as if the app had just logged in with it.
        MyApplication.getInstance().onLoginSuccess()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Polls for up to ten seconds. Each round runs the main looper's queued work, then returns the
     * class name of the first activity the application started, or null once time runs out.
     */
    private fun nextStarted(): String? {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it.component?.className }
            Thread.sleep(10)
        }
        return null
    }

    @Test
    fun aRefusedTokenEndsTheSessionAndOpensTheLoginScreen() {
        // Both callback methods are empty: the test watches the app's reaction to the refusal, not
        // the callback.
        AppApi.refreshUser(object : ApiCallback {
            override fun onResult(result: String) {}
            override fun onFailure(code: Int, msg: String) {}
        })
        assertEquals(LoginActivity::class.java.name, nextStarted())
        assertNull(LogUtil.getString("login_user_token"))
        assertEquals(0L, MyApplication.getCurrentUser().id)
    }

    @Test
    fun aLatinAmericanSpanishDeviceStillReachesTheServerWhichEndsTheRefusedSession() {
        val saved = Locale.getDefault()
        try {
            // region 419 has no three-letter code
            Locale.setDefault(Locale.forLanguageTag("es-419"))
            // Reset so the device header is built again under the new locale. The finally block
            // resets it again, so later tests build it under their own locale.
            HeaderInterceptor.deviceHeader = null
            // A null callback is passed, and the session must still end.
            AppApi.refreshUser(null)
            assertEquals(LoginActivity::class.java.name, nextStarted())
        } finally {
            Locale.setDefault(saved)
            HeaderInterceptor.deviceHeader = null
        }
    }

    @Test
    fun logoutOpensTheLoginScreen() {
        val msg = NIMClient.getService(MsgService::class.java)
        val im = NIMClient.getService(AuthService::class.java)
        // Logs in to IM as one account and stores a local message from another, so that account
        // has a recent contact before logout.
        im.login(LoginInfo("eve7", "im-7"))
        msg.insertLocalMessage(MessageBuilder.createTextMessage("eve5", SessionTypeEnum.P2P, "hi"), "eve5")
        LogoutHelper().logout()
        // the next account's message list starts without this one's chats; back as this one, they are there
        im.login(LoginInfo("eve8", "im-8"))
        assertTrue(msg.queryRecentContactsBlock().isEmpty())
        im.logout()
        im.login(LoginInfo("eve7", "im-7"))
        assertEquals(listOf("eve5"), msg.queryRecentContactsBlock().map { it.contactId })
        im.logout()
        assertEquals(LoginActivity::class.java.name, nextStarted())
        assertNull(LogUtil.getString("login_user_token"))
        // UserBean().id is the default id, so logout must leave the current user with that
        // default.
        assertEquals(UserBean().id, MyApplication.getCurrentUser().id)
    }
}
