/*
 * Checks that MessageSettingUI's notification switches mirror the per-account settings
 * ConversationRoutes holds, and flip only when the server accepts a change. The test logs in,
 * seeds one setting, opens the screen and waits for the loaded values before tapping.
 * ConversationRoutes.refuseSettings decides whether a change is accepted.
 */
package app.cylatix.syveza.message

import android.view.MotionEvent
import android.view.View
import app.cylatix.syveza.home.HomeTestSupport
import app.cylatix.syveza.ui.MessageSettingUI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.ConversationRoutes

@RunWith(RobolectricTestRunner::class)
class MessageSettingTest {
    private val t = HomeTestSupport()

    @After
    fun tearDown() {
        // refuseSettings is a static flag, so it is reset here even when a test fails midway;
        // otherwise later tests in the same JVM would have every settings change refused.
        ConversationRoutes.refuseSettings = false
        t.stop()
    }

    /**
     * Sends a raw down at time 0 and an up at time 50 at the same point (5,5), so the switch gets
     * a short tap through its touch handling rather than a direct click call.
     */
    private fun tap(v: View) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
    }

    @Test
    fun aSwitchFlipsOnlyWhenTheServerAccepts() {
        val account = t.login()
        // notifUserFollow is seeded false so the first check can tell values read from the server
        // apart from switches that all stay on.
        ConversationRoutes.state(account).notif["notifUserFollow"] = false
        val ui = Robolectric.buildActivity(MessageSettingUI::class.java).setup().get()
        val like = ui.binding().sbPostLike
        // The settings load asynchronously, and sbPostLike turning on shows the loaded values have
        // been applied.
        t.waitFor { like.isChecked }
        // each switch shows its own setting
        assertEquals(listOf(false, true, true), listOf(ui.binding().sbUserFollow, ui.binding().sbSystemMessage, ui.binding().sbImMessage).map { it.isChecked })
        // Refused: the switch keeps its state.
        ConversationRoutes.refuseSettings = true
        tap(like)
        // A refused change leaves no new state to wait for, so the test sleeps and makes one
        // waitFor pass before checking that nothing moved.
        Thread.sleep(300)
        t.waitFor { true }
        assertTrue(like.isChecked)
        // The server's stored value must also be unchanged, not only the switch.
        assertEquals(true, ConversationRoutes.state(account).notif["notifPostLike"])
        // Accepted: it flips, and the server keeps the change.
        ConversationRoutes.refuseSettings = false
        tap(like)
        t.waitFor { !like.isChecked }
        assertFalse(like.isChecked)
        assertEquals(false, ConversationRoutes.state(account).notif["notifPostLike"])
        // The IM switch is the one the main screen applies in the background.
        tap(ui.binding().sbImMessage)
        t.waitFor { !ui.binding().sbImMessage.isChecked }
        // notifyImMessage is static app-wide state, so after the check it is put back to true for
        // later tests.
        assertFalse(com.syveza.app.mvp.application.MyApplication.notifyImMessage)
        com.syveza.app.mvp.application.MyApplication.notifyImMessage = true
    }
}
