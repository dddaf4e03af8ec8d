/*
 * Exercises the phone login screen against the server that LoginTestSupport runs. One test walks
 * region picking and the password visibility toggle, checks that submit does nothing until both
 * phone and password are filled, and ends with a successful login. The other checks that a refused
 * login shows the server's message and stays open. On success, the assertions check in turn for a
 * start of MainActivity, a stored token, a filled-in current user and a finishing screen.
 */
package app.cylatix.syveza.ui

import android.text.method.PasswordTransformationMethod
import android.widget.ListView
import app.LoginTestSupport
import app.cylatix.syveza.dialog.RegionPickerDialog
import com.base.common.util.LogUtil
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PhoneLoginUITest {
    private val t = LoginTestSupport()

    @After
    fun tearDown() = t.stop()

    private fun open() = Robolectric.buildActivity(PhoneLoginUI::class.java).setup().get()

    @Test
    fun regionPasswordToggleAndLoginWhenBothFieldsAreFilled() {
        // Registers an account under region 55 with this number and password. The test later picks
        // +55 so that the submitted pair matches it.
        val account = t.server.phoneAccount("55", "5550100", "secret1")
        val ui = open()
        val b = ui.binding()
        // The device's region (en-US here) picks the first code.
        assertEquals("+1", b.tvRegionCode.text.toString())

        b.regionView.performClick()
        t.waitFor { ui.supportFragmentManager.findFragmentByTag("RegionPickerDialog") != null }
        val picker = ui.supportFragmentManager.findFragmentByTag("RegionPickerDialog") as RegionPickerDialog
        val list = picker.view as ListView
        // Clicks row 0 of the picker's list. The wait below expects that row to be the +55 region.
        list.performItemClick(list, 0, 0)
        t.waitFor { b.tvRegionCode.text.toString() == "+55" }
        assertEquals("+55", b.tvRegionCode.text.toString())

        assertTrue(b.etPwd.transformationMethod is PasswordTransformationMethod)
        b.ivPwdShow.performClick()
        // Toggling clears the transformation method, so the password shows as plain text.
        assertNull(b.etPwd.transformationMethod)

        assertEquals(android.view.View.GONE, b.ivClear.visibility) // the clear icon only with text
        b.etPhone.setText("5550100")
        b.btnSubmit.performClick()
        // The sleep and one pass of waitFor give any login started by the click a chance to
        // surface before the test asserts that none did.
        Thread.sleep(600)
        t.waitFor { true }
        assertNull(shadowOf(ui).nextStartedActivity)
        assertNull(t.latestToast()) // nothing was sent, so no refusal

        b.etPwd.setText("secret1")
        b.btnSubmit.performClick()
        assertEquals(MainActivity::class.java.name, t.nextStarted(ui))
        assertNotNull(LogUtil.getString("login_user_token"))
        // The current user is filled in asynchronously after the token is saved, so the test polls
        // until its id leaves 0.
        t.waitFor { MyApplication.getCurrentUser().id != 0L }
        assertEquals(account.id, MyApplication.getCurrentUser().id.toString())
        assertTrue(ui.isFinishing)
    }

    @Test
    fun aRefusedLoginShowsTheServersMessageAndStays() {
        val ui = open()
        // No account has this number on the server, so the login is refused.
        ui.binding().etPhone.setText("5550199")
        ui.binding().etPwd.setText("whatever")
        ui.binding().btnSubmit.performClick()
        t.waitFor { t.latestToast() != null }
        assertEquals("Wrong phone number or password", t.latestToast())
        assertFalse(ui.isFinishing)
        assertNull(LogUtil.getString("login_user_token"))
    }
}
