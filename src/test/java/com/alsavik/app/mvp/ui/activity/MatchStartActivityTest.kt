/*
 * Drives MatchStartActivity against the server of a logged-in PayTestSupport, tracking whether a
 * match is running through CallRoutes.matching. With no gold, a start click opens the recharge
 * page and runs no match. With gold added, a click selects the button and starts a match, and a
 * second click stops it and closes the screen. The second test starts and then cancels through the
 * presenter before the start's reply, and expects the match stopped and the screen closed.
 */
package com.alsavik.app.mvp.ui.activity

import android.view.View
import app.cylatix.syveza.pay.PayTestSupport
import im.zego.zegoexpress.ZegoExpressEngine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.CallRoutes
import standin.Wallet

/** The match start screen: no gold -> the recharge page; start runs a match on the server, cancel stops it and closes. */
@RunWith(RobolectricTestRunner::class)
class MatchStartActivityTest {
    private val t = PayTestSupport().login()

    @After
    fun tearDown() {
        // Destroys the engine before stopping the session, so the next test creates a new one.
        ZegoExpressEngine.destroyEngine()
        t.stop()
    }

    @Test
    fun startAndCancel_onTheServer_noGoldOpensTheRechargePage() {
        val ui = Robolectric.buildActivity(MatchStartActivity::class.java).setup().get()
        val button = ui.findViewById<View>(app.alsavik.tr.R.id.btn_start)
        // the button is debounced (half a second)
        fun click() = Thread.sleep(600).also { button.performClick() }

        click()
        // peekNextStartedActivity does not consume the intent, so the next line can still take it.
        t.waitFor { shadowOf(ui).peekNextStartedActivity() != null }
        assertEquals("com.syveza.app.mvp.view.dialog.RechargeDialogUI", shadowOf(ui).nextStartedActivity.component?.className)
        // An unselected button means no match is running.
        assertFalse(button.isSelected)
        assertFalse(CallRoutes.matching.contains(t.account.id))

        // Gives the account 200 gold, enough for the next start to go through.
        Wallet.add(t.account, 200)
        click()
        t.waitFor { button.isSelected }
        assertTrue(CallRoutes.matching.contains(t.account.id))

        // Clicking again while selected cancels the match and closes the screen.
        click()
        t.waitFor { ui.isFinishing }
        assertFalse(CallRoutes.matching.contains(t.account.id))
    }

    @Test
    fun leavingWhileTheStartIsInFlightStopsTheMatchOnTheServerAndCloses() {
        Wallet.add(t.account, 200)
        val ui = Robolectric.buildActivity(MatchStartActivity::class.java).setup().get()
        ui.mPresenter.startMatch()
        ui.mPresenter.cancelMatch() // what onStop does, before the start's reply
        t.waitFor { ui.isFinishing }
        assertFalse(CallRoutes.matching.contains(t.account.id))
    }
}
