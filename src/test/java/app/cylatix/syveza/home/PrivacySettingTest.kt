/*
 * Checks that the privacy screen's gift-board switch changes only after the server answers. A tap
 * leaves it checked, then it turns off once showGiftBoard on the account's profile is 0. A later
 * tap turns it on again, with 1. Taps are raw down and up touch events.
 */
package app.cylatix.syveza.home

import android.view.MotionEvent
import app.cylatix.syveza.ui.PrivacySettingUI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrivacySettingTest {
    private val t = HomeTestSupport()

    @After
    fun tearDown() = t.stop()

    @Test
    fun tappingTheSwitchTurnsTheGiftBoardOffOnTheServerThenShowsIt() {
        val account = t.login()
        val ui = Robolectric.buildActivity(PrivacySettingUI::class.java).setup().get()
        val switch = ui.binding().sbShowSocialInfo
        // Wait until the switch shows the server's starting value, which is on.
        t.waitFor { switch.isChecked }
        // A tap asks the server; the switch follows only its answer.
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0)
        val up = MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5f, 5f, 0)
        switch.dispatchTouchEvent(down)
        switch.dispatchTouchEvent(up)
        // Straight after the tap the switch is still checked, so it has not flipped on its own
        // touch.
        assertTrue(switch.isChecked)
        t.waitFor { !switch.isChecked }
        assertEquals(0, t.home.profile(account).showGiftBoard)
        assertFalse(switch.isChecked)
        // and a second tap turns it on again
        Thread.sleep(600)
        // These event times start at 5000 ms, so the second tap's timestamps come after the first
        // tap's.
        switch.dispatchTouchEvent(MotionEvent.obtain(5000, 5000, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        switch.dispatchTouchEvent(MotionEvent.obtain(5000, 5050, MotionEvent.ACTION_UP, 5f, 5f, 0))
        t.waitFor { switch.isChecked }
        assertEquals(1, t.home.profile(account).showGiftBoard)
    }
}
