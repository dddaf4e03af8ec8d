/*
 * Robolectric tests for the live-stream invite: LiveCallUI is opened with key_type 3, a trace and
 * a VideoStreamBean for host "77", and the LiveCallFm it shows is driven through its buttons and
 * the call bus. Each test uses a logged-in session from PayTestSupport, whose waitFor polls until
 * the screen reaches a state. tearDown destroys the Zego engine, stops the session and clears the
 * four call_eve bus keys the last test posts to.
 */
package app.cylatix.syveza.call

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.cylatix.syveza.dialog.ConfirmDialog
import app.cylatix.syveza.entity.VideoStreamBean
import app.cylatix.syveza.fm.LiveCallFm
import app.cylatix.syveza.pay.PayTestSupport
import com.syveza.app.databinding.FmLiveCallBinding
import im.zego.zegoexpress.ZegoExpressEngine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** The live-stream invite (NIM/live/call -> MainActivity -> LiveCallUI with type 3 and the stream): call button, refuse. */
@RunWith(RobolectricTestRunner::class)
class LiveCallUITest {
    private val t = PayTestSupport().login()

    @After
    fun tearDown() {
        ZegoExpressEngine.destroyEngine()
        t.stop()
        app.cylatix.syveza.home.clearBus("NIM/call_eve/cancel", "NIM/call_eve/reject", "NIM/call_eve/interrupt", "NIM/call_eve/end")
    }

    private fun open(url: String = ""): LiveCallUI {
        // The shadow media player reports every source as 1000 ms long and ready at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val stream = VideoStreamBean().apply { id = "77"; userId = "77"; nickname = "Host"; this.url = url }
        val intent = Intent(ApplicationProvider.getApplicationContext(), LiveCallUI::class.java)
            .putExtra("key_type", 3).putExtra("key_trace", "Home_VideoStream").putExtra("key_param", stream)
        val ui = Robolectric.buildActivity(LiveCallUI::class.java, intent).setup().get()
        // setup() can return before the invite fragment is added, so the test waits until it is on
        // top; invite() depends on this.
        t.waitFor { ui.supportFragmentManager.fragments.lastOrNull() is LiveCallFm }
        return ui
    }

    /**
     * This cast holds only while LiveCallFm is the last fragment of the activity's manager;
     * dialogs go to its child manager.
     */
    private fun LiveCallUI.invite() = supportFragmentManager.fragments.last() as LiveCallFm

    @Test
    fun theHostsStreamPlaysMuted_callButtonOpensHostsCard_andCloses() {
        val ui = open(url = "asset:///call.mp3")
        val fm = ui.invite()
        val b = fm.binding as FmLiveCallBinding
        assertEquals("Host", b.tvNickname.text.toString())
        // the host's stream, muted; once ready it plays and the loader goes
        val player = b.playerView.player!!
        // The three values are compared as one list, so a failure shows all of them together.
        assertEquals(listOf(android.view.View.VISIBLE, "asset:///call.mp3", 0f),
            listOf(b.playerView.visibility, player.currentMediaItem?.localConfiguration?.uri.toString(), player.volume))
        // playWhenReady is checked only once the player reports STATE_READY.
        t.waitFor { player.playbackState == androidx.media3.common.Player.STATE_READY }
        assertEquals(android.view.View.GONE to true, b.loadview.visibility to player.playWhenReady)
        fm.binding.btnCall.performClick()
        // The main looper is drained so the click's posted work has run before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(ui).nextStartedActivity
        assertEquals("app.cylatix.syveza.ui.PersonalInfoUI", next.component?.className)
        assertEquals("77", next.getStringExtra("key_id"))
        // Opening the host's profile also finishes the invite.
        assertTrue(ui.isFinishing)
    }

    @Test
    fun refuse_confirmed_cancelsAndCloses() {
        val ui = open()
        ui.invite().binding.btnRefuse.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the refuse button opened no confirm dialog, or more than one.
        val dialog = ui.invite().childFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
        (dialog.dialog as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        t.waitFor { ui.isFinishing }
    }

    @Test
    fun anInviteClosedInTheBackgroundNoLongerCountsAsOpen() {
        app.cylatix.syveza.util.WindowStateUtils.reset() // as the main screen starts (other tests' screens stay open)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val stream = VideoStreamBean().apply { id = "77"; userId = "77"; nickname = "Host"; url = "" }
        val intent = Intent(ApplicationProvider.getApplicationContext(), LiveCallUI::class.java)
            .putExtra("key_type", 3).putExtra("key_trace", "Home_VideoStream").putExtra("key_param", stream)
        val invite = Robolectric.buildActivity(LiveCallUI::class.java, intent).setup()
        invite.pause().stop() // another page opened over the invite
        // the next call's screen replaces it: the old one is closed first
        com.blankj.utilcode.util.ActivityUtils.finishActivity(LiveCallUI::class.java)
        // destroy() runs after finishActivity, so the window state is read after full teardown.
        invite.destroy()
        // calls, dials and message banners come again
        assertTrue(app.cylatix.syveza.util.WindowStateUtils.getInstance().canReceiveCall())
    }

    /** Call pushes for a call the invite doesn't hold (the user's own call to a peer) leave it open, with no notice, and each is reported. */
    @Test
    fun pushesForAnotherCall_leaveTheInviteOpen_andAreReported() {
        val ui = open()
        // Each step below gets its own new call from this peer, so none of them matches the
        // invite.
        val peer = standin.ChatRoutes.newPeer(t.server, "Anchor")
        val steps = listOf("cancel", "reject", "interrupt", "end")
        val ids = steps.map { step ->
            val call = standin.CallRoutes.incoming(t.account, peer)
            standin.CallRoutes.peer(call, step)
            // The peer's latest push is posted to the bus as a string, as the push observer would
            // post it.
            app.cylatix.syveza.bus.LiveDataBus.with("NIM/call_eve/$step", String::class.java).value = standin.ChatRoutes.pushesFor(t.account).last().toString()
            shadowOf(Looper.getMainLooper()).idle()
            // The step is the assertion message, so a failure names the push that closed the
            // invite or raised a notice.
            assertEquals(step, false to emptyList<Any>(), ui.isFinishing to ui.supportFragmentManager.fragments.filterIsInstance<app.cylatix.syveza.dialog.CommonDialog>())
            call.id
        }
        // Each eve_im_receive event becomes a pair of the event's type and call id.
        fun reported() = t.server.appEvents().filter { it["name"].asString == "eve_im_receive" }.map { it["data"].asJsonObject.let { d -> d["type"].asString to d["id"].asString } }
        t.waitFor { reported().size == 4 }
        // A set is compared because the four reports may arrive in any order.
        assertEquals(steps.map { "call_eve/$it" }.zip(ids).toSet(), reported().toSet()) // sent concurrently
        ui.finish()
    }
}
