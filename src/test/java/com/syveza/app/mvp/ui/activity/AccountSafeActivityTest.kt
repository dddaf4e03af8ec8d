package com.syveza.app.mvp.ui.activity

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Intent
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.ViewGroup
import app.LoginTestSupport
import app.net.interceptor.HeaderInterceptor
import com.google.android.gms.auth.api.signin.SignInHubActivity
import com.syveza.app.databinding.ActivityLoginBinding
import com.syveza.app.databinding.UiAccountSafeBinding
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AccountSafeActivityTest {
    private val t = LoginTestSupport()

    @Before
    fun logIn() = t.loginOnServer()

    @After
    fun tearDown() = t.stop()

    private fun open() = Robolectric.buildActivity(AccountSafeActivity::class.java).setup().get()

    /**
     * Binds the layout root, the first child of the content view, anew on each access.
     */
    private val AccountSafeActivity.views: UiAccountSafeBinding
        get() = UiAccountSafeBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

    private val LoginActivity.views: ActivityLoginBinding
        get() = ActivityLoginBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

    /** The phone page opened from the account page: the phone typed, Next tapped; the code page it opens. */
    private fun phoneStep(started: Intent, phone: String, region: String? = null): LoginActivity {
        // Precondition: the started intent must target the phone input screen.
        assertEquals(InputPhoneActivity::class.java.name, started.component!!.className)
        val input = Robolectric.buildActivity(InputPhoneActivity::class.java, started).setup().get()
        assertEquals(android.view.View.GONE, input.viewBinding.ivClear.visibility) // the clear icon only with text
        if (region != null) {
            // the region tapped in the country list
            input.viewBinding.tvRegion.performClick()
            val pick = shadowOf(input).nextStartedActivity
            val picker = Robolectric.buildActivity(com.sahooz.library.countrypicker.PickActivity::class.java, pick).setup().get()
            val list = picker.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as android.widget.ListView
            // Clicks the first position whose item equals the region; a region missing from the
            // list throws.
            list.performItemClick(null, (0 until list.count).first { list.getItemAtPosition(it) == region }, 0)
            // Hands the picker's result code and intent back to the phone page, as a finished
            // picker would.
            shadowOf(input).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        }
        input.viewBinding.etPhone.setText(phone)
        input.viewBinding.btnNext.performClick()
        var next: Intent? = null
        // The next screen starts asynchronously; polling keeps the first intent that appears.
        t.waitFor { shadowOf(input).nextStartedActivity?.also { next = it } != null }
        return Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
    }

    @Test
    fun bindAPhoneWithItsCodeAndAPassword_theEyeShowsThePassword_sendIsBackAfterItsMinute() {
        val page = open()
        page.views.itemPhone.performClick()
        val started = shadowOf(page).nextStartedActivity
        // Binding a phone starts the phone page with type 4; the password change below uses 3.
        assertEquals(4, started.getIntExtra("type", -1))
        val timer = TestScheduler()
        // Installed before the code page exists, so its countdown runs on test time only.
        RxJavaPlugins.setComputationSchedulerHandler { timer }
        val code = try {
            phoneStep(started, "5550200").also { t.waitFor { t.server.lastCode("1", "5550200") != null && it.views.tvSend.text.isNotEmpty() } }
        } finally {
            // Reset in finally so later tests get the real scheduler; the countdown already
            // created keeps the test one.
            RxJavaPlugins.reset()
        }
        // sending again waits out the code's minute (its timer is set up on another thread: a second at a time until the
        // first tick, which, set up while the clock moves, may come a few seconds late)
        var left = 60L
        // Each poll reads the "Ns" label into left, advancing one second until it drops below 60.
        // For example, "60s" gives 60 and a one-second step; "59s" gives 59 and stops.
        t.waitFor {
            code.views.tvSend.text.toString().removeSuffix("s").toLongOrNull()?.let { left = it }
            left < 60 || false.also { timer.advanceTimeBy(1, TimeUnit.SECONDS) }
        }
        // Then left − 1 more seconds pass, 58 from 59, which leaves the label at "1s" with send
        // still disabled.
        timer.advanceTimeBy(left - 1, TimeUnit.SECONDS)
        t.waitFor { code.views.tvSend.text.toString() == "1s" }
        assertFalse(code.views.btnSend.isEnabled)
        // The last second re-enables send and empties the label.
        timer.advanceTimeBy(1, TimeUnit.SECONDS)
        t.waitFor { code.views.btnSend.isEnabled }
        assertEquals("", code.views.tvSend.text.toString())
        code.views.etCode.setText(t.server.lastCode("1", "5550200"))
        code.views.etPwd.setText("secret2")
        // the eye hides the password, a second tap shows it again
        code.views.ivPwdShow.performClick()
        assertTrue(code.views.etPwd.transformationMethod is PasswordTransformationMethod)
        code.views.ivPwdShow.performClick()
        assertTrue(code.views.etPwd.transformationMethod is HideReturnsTransformationMethod)
        code.views.btnNext.performClick()
        t.waitFor { code.isFinishing }
        assertEquals("zv", t.latestToast())
        // The server stores the phone as country code and number joined by a colon.
        assertEquals("1:5550200", t.server.accountForToken(HeaderInterceptor.getToken2()).phone)
        // the account page shows the bound phone and no longer offers to bind one
        val again = open()
        t.waitFor { again.views.tvPhone.text.toString() == "+1 5550200" }
        assertTrue(!again.views.itemPhone.isEnabled)
    }

    @Test
    fun changeThePasswordWithTheSmsCode() {
        val page = open()
        page.views.itemPwd.performClick()
        val started = shadowOf(page).nextStartedActivity
        assertEquals(3, started.getIntExtra("type", -1))
        val code = phoneStep(started, "5550201", region = "United Kingdom")
        // No test scheduler here, so the label still reads 60s right after the page opens.
        assertEquals("60s", code.views.tvSend.text.toString())
        // Picking United Kingdom sends the code under country code 44.
        assertNotNull(t.server.lastCode("44", "5550201"))
        code.views.etCode.setText(t.server.lastCode("44", "5550201"))
        code.views.btnNext.performClick()
        t.waitFor { code.isFinishing }
        assertEquals("tf", t.latestToast())
    }

    @Test
    fun bindGoogleShowsTheBoundAccount() {
        // Adds a Google-type account to the shadow account manager for the sign-in hub to return.
        shadowOf(AccountManager.get(t.app)).addAccount(Account("cat@example.com", "com.google"))
        val page = open()
        page.views.itemGoogle.performClick()
        val request = shadowOf(page).nextStartedActivity
        assertEquals(SignInHubActivity::class.java.name, request.component!!.className)
        val hub = Robolectric.buildActivity(SignInHubActivity::class.java, request).create().get()
        shadowOf(page).receiveResult(request, shadowOf(hub).resultCode, shadowOf(hub).resultIntent)
        t.waitFor { page.views.tvGoogle.text.toString() == "cat@example.com" }
        assertEquals("cat@example.com", page.views.tvGoogle.text.toString())
        // The bound address is also saved on the server's account.
        assertEquals("cat@example.com", t.server.accountForToken(HeaderInterceptor.getToken2()).email)
        assertTrue(!page.views.itemGoogle.isEnabled)
    }
}
