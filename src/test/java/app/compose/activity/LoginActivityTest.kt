/*
 * Drives the login screen under Robolectric with a Compose rule. It checks the launcher entry,
 * quick login, a blocked device, the Google sign-in round trip and the terms and privacy links.
 * Before each test, setUp clears the current user and header token and points the API host at a
 * newly started StandInServer; tearDown stops it. Tests click nodes by text or content
 * description, then poll the app's shared login state with waitFor.
 */
package app.compose.activity

import android.accounts.Account
import android.accounts.AccountManager
import android.app.NotificationManager
import android.widget.TextView
import android.content.Intent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ApplicationProvider
import api.endpoints.ApiEndpoints
import app.cylatix.syveza.ui.PhoneLoginUI
import app.net.interceptor.HeaderInterceptor
import com.base.common.util.LogUtil
import com.google.android.gms.auth.api.signin.SignInHubActivity
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.ui.activity.MainActivity
import com.syveza.app.mvp.ui.activity.WebActivity
import config.ApiUrlBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginActivityTest {
    /**
     * The rule launches LoginActivity for every test and supplies the node finders and waitForIdle
     * used below.
     */
    @get:Rule
    val rule = createAndroidComposeRule<LoginActivity>()

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        // A new process each time: no one logged in, and toasts allowed.
        MyApplication.currentUser = UserBean()
        // With the token cleared, any token the tests read later comes from this test's own login.
        HeaderInterceptor.token = null
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        server = StandInServer.start(0)
        ApiUrlBuilder.saveHostname(server.url())
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Polls for up to 10 seconds, letting Compose and the main looper settle between checks. It
     * never fails on its own: on timeout it returns, and the assertions that follow report the
     * failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            rule.waitForIdle()
            Thread.sleep(10)
        }
    }

    @Test
    fun launcherOpensTheLoginScreen() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(LoginActivity::class.java.name, launch.component!!.className)
        // x7 is the row the quick-login tests click and x6 the one the Google test clicks.
        rule.onNodeWithText("x7").assertExists()
        rule.onNodeWithText("x6").assertExists()
        // the phone row opens the phone login
        rule.onNodeWithContentDescription("手机号登录").performClick()
        assertEquals(PhoneLoginUI::class.java.name, shadowOf(rule.activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun quickLoginStoresTheTokenTheRequestsCarry() {
        rule.onNodeWithText("x7").performClick()
        // setUp left a fresh UserBean whose id is 0, so a non-zero id marks a finished login.
        waitFor { MyApplication.getCurrentUser().id != 0L }
        // The token that requests now carry must belong to an account the server made for this
        // device's id. That account's id must also be the one stored as the current user.
        val account = server.accountForToken(HeaderInterceptor.getToken2())
        assertNotNull(account)
        assertEquals(MyApplication.getDeviceId(), account.deviceId)
        assertEquals(account.id, MyApplication.getCurrentUser().id.toString())
        // then the main screen, alone
        var opened = false
        // Each round drains every start queued so far, because other starts may come first. The
        // result is latched in opened because a drain consumes what it saw.
        // FLAG_ACTIVITY_CLEAR_TASK shows that MainActivity replaces the task rather than stacking
        // on the login screen.
        waitFor { opened = opened || generateSequence { shadowOf(rule.activity).nextStartedActivity }.any { it.component?.className == MainActivity::class.java.name && it.flags and android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 }; opened }
        assertTrue(opened)
    }

    @Test
    fun refusedLoginShowsTheMessageAndStays() {
        // The device is blocked before the click, so the server refuses this login.
        server.blockDevice(MyApplication.getDeviceId())
        rule.onNodeWithText("x7").performClick()
        waitFor { ShadowToast.shownToastCount() > 0 }
        // The toast library shows the text in its own view.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)
        assertEquals("This device has been blocked", toast.text.toString())
        // A refused login must store no token, set no user id and keep this screen open.
        assertNull(LogUtil.getString("login_user_token"))
        assertEquals(0L, MyApplication.getCurrentUser().id)
        assertFalse(rule.activity.isFinishing)
    }

    @Test
    fun googleLoginGoesThroughTheSignInToTheServer() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        // The expected nickname, the part of this account's email before @, is derived from this
        // account.
        shadowOf(AccountManager.get(app)).addAccount(Account("ana@example.com", "com.google"))
        rule.onNodeWithText("x6").performClick()
        val request = shadowOf(rule.activity).nextStartedActivityForResult
        assertEquals(SignInHubActivity::class.java.name, request.intent.component!!.className)
        // Robolectric doesn't run activities that are started, so the hub is built by hand from
        // the same intent. Its result code and data are then fed back to the login screen as the
        // activity result.
        val hub = Robolectric.buildActivity(SignInHubActivity::class.java, request.intent).create().get()
        shadowOf(rule.activity).receiveResult(request.intent, shadowOf(hub).resultCode, shadowOf(hub).resultIntent)
        waitFor { MyApplication.getCurrentUser().id != 0L }
        assertEquals("ana", MyApplication.getCurrentUser().nickname)
        assertEquals("ana@example.com", server.accountForToken(HeaderInterceptor.getToken2()).email)
    }

    @Test
    fun termsAndPrivacyOpenTheirPages() {
        for ((word, url) in listOf("Terms" to ApiEndpoints.termsOfUseUrl, "Privacy" to ApiEndpoints.privacyPolicyUrl)) {
            // Both link words sit in one text node, so the tap has to land on the word itself, not
            // on the node as a whole.
            val node = rule.onNodeWithText("Terms of service", substring = true)
            val layouts = mutableListOf<TextLayoutResult>()
            node.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
            val text = layouts[0].layoutInput.text.text
            // lastIndexOf takes the word's last occurrence, and +1 picks its second character, so
            // the tap falls inside the word rather than on its edge.
            val box = layouts[0].getBoundingBox(text.lastIndexOf(word) + 1)
            node.performTouchInput { click(Offset(box.center.x, box.center.y)) }
            rule.waitForIdle()
            val started = shadowOf(rule.activity.application).nextStartedActivity
            assertEquals(WebActivity::class.java.name, started.component!!.className)
            assertEquals(url, started.getStringExtra("url"))
            // setup() runs the page through resume, so it has loaded its url by the time
            // lastLoadedUrl is compared.
            val page = Robolectric.buildActivity(WebActivity::class.java, started).setup().get()
            assertEquals(url, shadowOf(page.findViewById<android.webkit.WebView>(app.alsavik.tr.R.id.mWebView)).lastLoadedUrl)
        }
    }
}
