/*
 * Checks the ways out of LoginForPhoneActivity under Robolectric: device login, Google sign-in
 * behind the More button, the phone entry button and the two terms links. Each test opens the page
 * with setup(), clicks through mViewBinding and reads the intents the page starts. The login tests
 * then check that the token from HeaderInterceptor.getToken2() resolves to an account on the
 * server held by LoginTestSupport, so the login really reached it. tearDown stops the support
 * after each test.
 */
package com.syveza.app.mvp.ui.activity

import android.accounts.Account
import android.accounts.AccountManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import api.endpoints.ApiEndpoints
import app.LoginTestSupport
import app.net.interceptor.HeaderInterceptor
import com.base.common.util.LogUtil
import com.google.android.gms.auth.api.signin.SignInHubActivity
import com.syveza.app.mvp.application.MyApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginForPhoneActivityTest {
    /**
     * Provides the app, the server and nextStarted; stopped after every test.
     */
    private val t = LoginTestSupport()

    @After
    fun tearDown() = t.stop()

    /**
     * setup() runs create, start and resume, so the binding's buttons are clickable at once.
     */
    private fun open() = Robolectric.buildActivity(LoginForPhoneActivity::class.java).setup().get()

    @Test
    fun deviceLoginGoesToTheMainScreen() {
        val page = open()
        page.mViewBinding.btnDeviceLogin.performClick()
        assertEquals(MainActivity::class.java.name, t.nextStarted(page))
        // Both a stored login token and a server account for the request header's token are
        // required, so the check covers the server and not only the screen change.
        assertNotNull(LogUtil.getString("login_user_token"))
        assertNotNull(t.server.accountForToken(HeaderInterceptor.getToken2()))
    }

    @Test
    fun googleLoginBehindMoreGoesToTheServerThenTheMainScreen() {
        // A com.google account on the shadow AccountManager; the test later expects its email on
        // the server account.
        shadowOf(AccountManager.get(t.app)).addAccount(Account("ben@example.com", "com.google"))
        val page = open()
        // The Google button stays hidden until More is tapped.
        assertEquals(View.GONE, page.mViewBinding.btnGoogleLogin.visibility)
        page.mViewBinding.btnMore.performClick()
        assertEquals(View.VISIBLE, page.mViewBinding.btnGoogleLogin.visibility)
        page.mViewBinding.btnGoogleLogin.performClick()
        val request = shadowOf(page).nextStartedActivity
        assertEquals(SignInHubActivity::class.java.name, request.component!!.className)
        // The sign-in request is run by a SignInHubActivity built from that very intent; its
        // result code and intent are then handed to the page with receiveResult, as the system
        // would.
        val hub = Robolectric.buildActivity(SignInHubActivity::class.java, request).create().get()
        shadowOf(page).receiveResult(request, shadowOf(hub).resultCode, shadowOf(hub).resultIntent)
        assertEquals(MainActivity::class.java.name, t.nextStarted(page))
        assertEquals("ben@example.com", t.server.accountForToken(HeaderInterceptor.getToken2()).email)
        // The current user's id must match the id of the server account behind the token.
        assertEquals(MyApplication.getCurrentUser().id.toString(), t.server.accountForToken(HeaderInterceptor.getToken2()).id)
    }

    @Test
    fun phoneEntryAndTheTermsPages() {
        val page = open()
        page.mViewBinding.ivPhone.performClick()
        assertEquals(InputPhoneActivity::class.java.name, t.nextStarted(page))

        val text = page.mViewBinding.tvAgreement.text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        // zip pairs the spans, in the order getSpans returns them, with the terms and the privacy
        // url; zip stops at the shorter list, so any spans past two go unchecked.
        for ((link, url) in links.zip(listOf(ApiEndpoints.termsOfUseUrl, ApiEndpoints.privacyPolicyUrl))) {
            link.onClick(page.mViewBinding.tvAgreement)
            // Each link must start WebActivity with its url under the "url" extra.
            val started = shadowOf(page).nextStartedActivity
            assertEquals(WebActivity::class.java.name, started.component!!.className)
            assertEquals(url, started.getStringExtra("url"))
        }
    }
}
