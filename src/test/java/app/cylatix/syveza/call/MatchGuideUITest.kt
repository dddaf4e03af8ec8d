/*
 * Robolectric tests for MatchGuideUI, opened with an anchor's LiveConfigEntity (id 9) under
 * key_data, and its Next button. With no coins the server answers and a ConfirmDialog appears, the
 * screen stays open, and its negative button starts RechargeDialogUI. With 200 coins Next puts the
 * account in CallRoutes.matching and the screen finishes, with the balance still 200.
 */
package app.cylatix.syveza.call

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.cylatix.syveza.dialog.ConfirmDialog
import app.cylatix.syveza.entity.LiveConfigEntity
import app.cylatix.syveza.pay.PayTestSupport
import app.cylatix.syveza.ui.MatchGuideUI
import im.zego.zegoexpress.ZegoExpressEngine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.CallRoutes
import standin.Wallet

/** The match guide (an anchor's video, 20 s): "next" asks for a match partner; without coins (4010) a recharge is offered, with coins the screen closes. */
@RunWith(RobolectricTestRunner::class)
class MatchGuideUITest {
    private val t = PayTestSupport().login()

    @After
    fun tearDown() {
        ZegoExpressEngine.destroyEngine()
        t.stop()
    }

    private fun open(): MatchGuideUI {
        val anchor = LiveConfigEntity().apply { id = 9L; nickname = "Anchor" }
        val intent = Intent(ApplicationProvider.getApplicationContext(), MatchGuideUI::class.java).putExtra("key_data", anchor)
        // Nothing is awaited here; each test waits after its own click.
        return Robolectric.buildActivity(MatchGuideUI::class.java, intent).setup().get()
    }

    @Test
    fun next_withoutCoins_offersRecharge() {
        val ui = open()
        ui.binding.btnNext.performClick()
        // The match request runs asynchronously, so the test waits for the dialog instead of
        // reading it at once.
        t.waitFor { ui.supportFragmentManager.fragments.any { it is ConfirmDialog } }
        assertTrue(!ui.isFinishing)
        // its recharge button opens the recharge page
        val confirm = ui.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
        (confirm.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        t.waitFor { org.robolectric.Shadows.shadowOf(ui).peekNextStartedActivity() != null }
        assertEquals("com.syveza.app.mvp.view.dialog.RechargeDialogUI", org.robolectric.Shadows.shadowOf(ui).nextStartedActivity.component!!.className)
    }

    @Test
    fun next_withCoins_matchesAndCloses() {
        Wallet.add(t.account, 200)
        val ui = open()
        ui.binding.btnNext.performClick()
        t.waitFor { ui.isFinishing }
        assertTrue(CallRoutes.matching.contains(t.account.id))
        // Starting a match is not charged: the 200 coins added above are all still there.
        assertEquals(200, Wallet.gold(t.account))
    }
}
