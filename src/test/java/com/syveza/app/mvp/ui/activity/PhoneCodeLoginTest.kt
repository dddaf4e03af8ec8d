/*
 * Robolectric tests of phone-number login, run through InputPhoneActivity and then LoginActivity.
 * InputPhoneActivity passes a "type" extra to LoginActivity, and the tests expect 0 for a number
 * the server has no account for and 1 for one registered with a password. The first test follows
 * the SMS-code path: the resend countdown, local rejections, a wrong code, and then the issued
 * code, which must open MainActivity, store a token and create a profile. Destroying that activity
 * must then freeze its countdown text. The second test logs in with a password and checks that the
 * forgot-password link opens a page with type 2.
 */
package com.syveza.app.mvp.ui.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.syveza.app.databinding.ActivityLoginBinding
import app.LoginTestSupport
import com.base.common.util.LogUtil
import app.net.interceptor.HeaderInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PhoneCodeLoginTest {
    private val t = LoginTestSupport()

    @After
    fun tearDown() = t.stop()

    /** InputPhoneActivity with the phone typed and Next tapped; the LoginActivity intent it starts. */
    private fun enterPhone(phone: String, type: Int? = null): Intent {
        val intent = Intent(t.app, InputPhoneActivity::class.java)
        // The extra is only added when a type is given, so both tests start InputPhoneActivity
        // without one.
        if (type != null) intent.putExtra("type", type)
        val page = Robolectric.buildActivity(InputPhoneActivity::class.java, intent).setup().get()
        page.viewBinding.etPhone.setText(phone)
        page.viewBinding.btnNext.performClick()
        var next: Intent? = null
        // The next activity may start later than the click, so the intent is captured inside the
        // wait condition rather than read once.
        t.waitFor { shadowOf(page).nextStartedActivity?.also { next = it } != null }
        assertEquals(LoginActivity::class.java.name, next!!.component!!.className)
        return next!!
    }

    /**
     * setup() drives the activity through creation to resumed, so its views exist on return.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()

    /** The page's views (its own binding field is private). */
    private val LoginActivity.views: ActivityLoginBinding
        get() = ActivityLoginBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

    @Test
    fun aNewPhoneLogsInWithTheSmsCodeAndANewPassword() {
        val intent = enterPhone("5550101")
        assertEquals(0, intent.getIntExtra("type", -1))
        // The controller is kept so the activity can be paused, stopped and destroyed at the end
        // of this test.
        val controller = Robolectric.buildActivity(LoginActivity::class.java, intent).setup()
        val page = controller.get()
        t.waitFor { t.server.lastCode("1", "5550101") != null && page.views.tvSend.text.isNotEmpty() }
        assertEquals("60s", page.views.tvSend.text.toString())

        page.views.btnNext.performClick()
        assertEquals("wj", t.latestToast())
        // This picks a code that cannot match the issued one: "000000", unless the server issued
        // exactly that, in which case "111111".
        page.views.etCode.setText("000000".takeIf { it != t.server.lastCode("1", "5550101") } ?: "111111")
        page.views.etPwd.setText("123")
        // The code is now filled in but the password is only three characters, so a different
        // toast is expected, asserted without waiting.
        page.views.btnNext.performClick()
        assertEquals("x4", t.latestToast())

        page.views.etPwd.setText("secret1")
        page.views.btnNext.performClick()
        // The wrong code is only rejected once the server answers, so the test waits for that
        // toast.
        t.waitFor { t.latestToast() == "Wrong verification code" }
        assertEquals("Wrong verification code", t.latestToast())
        assertNull(LogUtil.getString("login_user_token"))

        // The resend button waits out its 60 s.
        assertFalse(page.views.btnSend.isEnabled)
        // The code the server actually issued for this number is used.
        page.views.etCode.setText(t.server.lastCode("1", "5550101"))
        page.views.btnNext.performClick()
        assertEquals(MainActivity::class.java.name, t.nextStarted(page))
        assertNotNull(LogUtil.getString("login_user_token"))
        // No gender yet: the profile was filled with a random nickname ending in the id's last digits.
        val account = t.server.accountForToken(HeaderInterceptor.getToken2())
        // The three-character tails are compared: an id ending "427" needs a nickname ending
        // "427".
        assertEquals(account.id.takeLast(3), account.nickname.takeLast(3))
        assertFalse(account.nickname.startsWith("user"))

        // closing the page ends its resend countdown
        controller.pause().stop().destroy()
        // The text is taken after destroy. If the countdown still ticked, the 1.5 s sleep plus
        // draining the main looper would change it.
        val shown = page.views.tvSend.text.toString()
        Thread.sleep(1500)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(shown, page.views.tvSend.text.toString())
    }

    @Test
    fun aPhoneWithAPasswordLogsInWithItAndCanResetIt() {
        t.server.phoneAccount("1", "5550102", "secret1")
        val intent = enterPhone("5550102")
        assertEquals(1, intent.getIntExtra("type", -1))
        val page = open(intent)
        // The forgot-password link must be visible for a phone that has a password.
        assertEquals(View.VISIBLE, page.views.tvForgetPassword.visibility)

        page.views.tvForgetPassword.performClick()
        val forgot = shadowOf(page).nextStartedActivity
        // The forgot-password page is started with type 2.
        assertEquals(2, forgot.getIntExtra("type", -1))

        page.views.etPwd.setText("secret1")
        page.views.btnNext.performClick()
        assertEquals(MainActivity::class.java.name, t.nextStarted(page))
        assertNotNull(LogUtil.getString("login_user_token"))
    }
}
