package app.cylatix.syveza.ui

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.callroom.adapter.CallMessageAdapter
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.ConfirmDialog
import app.cylatix.syveza.fm.FakeVideoCallFm
import app.cylatix.syveza.fm.FakeVideoCallingFm
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.cylatix.syveza.home.clearBus
import app.cylatix.syveza.home.settle
import app.cylatix.syveza.pay.PayTestSupport
import com.base.common.util.JsonUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.CallDialBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import standin.CallRoutes
import standin.ChatRoutes
import java.time.Duration

/**
 * The free trial call: NIM/freeCall/dial -> MainActivity -> UserRouter.showFakeVideo -> FakeVideoUI
 * (opened here with showFakeVideo's extra). Answered, the caller's video plays for 20 s and the
 * recharge page opens; refused, the call is ended on the server and the screen closes.
 * Waits for IMActivity (FakeVideoUI opens the caller's chat on finish) and the manifest entry of FakeVideoUI.
 */
@RunWith(RobolectricTestRunner::class)
class FakeVideoUITest {
    private val t = PayTestSupport().login()
    private val peer = ChatRoutes.newPeer(t.server, "Trial")

    private val opened = mutableListOf<ActivityController<FakeVideoUI>>()

    /** Each screen is destroyed, so its bus observers don't take a later test's events. */
    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        clearBus("NIM/freeCall/hangUp")
        t.stop()
    }

    private fun open(video: String = "", edit: (String) -> String = { it }): Pair<FakeVideoUI, CallDialBean> {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val dial = JsonUtils.fromJson(edit(CallRoutes.freeCall(peer, t.account, video)), CallDialBean::class.java)
        val intent = Intent(ApplicationProvider.getApplicationContext(), FakeVideoUI::class.java).putExtra("key_data", dial)
        val ui = Robolectric.buildActivity(FakeVideoUI::class.java, intent).setup().also { opened += it }.get()
        t.waitFor { ui.supportFragmentManager.fragments.lastOrNull() is FakeVideoCallFm }
        return ui to dial
    }

    @Test
    fun answered_playsTheCallersVideo_thenTheRechargePage() {
        shadowOf(ApplicationProvider.getApplicationContext<MyApplication>()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val (ui, dial) = open("asset:///call.mp3")
        val ring = ui.supportFragmentManager.fragments.last() as FakeVideoCallFm
        assertEquals("Trial", ring.binding.tvNickname.text.toString())
        ring.binding.btnAccept.performClick()
        t.waitFor { ui.supportFragmentManager.fragments.lastOrNull() is FakeVideoCallingFm }
        assertEquals("accepted", CallRoutes.call(dial.data!!.call!!.id.toString()).state)
        val calling = ui.supportFragmentManager.fragments.last() as FakeVideoCallingFm
        assertEquals("asset:///call.mp3", calling.binding.playerView.player?.currentMediaItem?.localConfiguration?.uri.toString())
        // two messages from the caller in one poll both show
        ChatRoutes.pushesFor(t.account) // left for this id by an earlier server in the same JVM
        for (text in listOf("hi", "how are you")) ChatRoutes.pushTo(t.account, ChatRoutes.textPush(peer, t.account, text))
        ChatRoutes.pushesFor(t.account).forEach { LiveDataBus.with(it.get("type").asString, String::class.java).value = it.toString() }
        settle(500)
        assertEquals(2, calling.binding.msgRecyclerView.adapter!!.itemCount)
        // The small video window follows the finger: 100 px to the right in ten moves (the events
        // are in the window's own coordinates, which move with it). The gesture detector skips a
        // move in which the finger stayed put on the window, so the window may trail by one move.
        val popup = calling.binding.videoPopup
        val x0 = popup.x
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, fingerX: Float, at: Long) =
            MotionEvent.obtain(start, start + at, action, fingerX - popup.x, 60f - popup.y, 0).also { popup.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, x0 + 20f, 0)
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, x0 + 20f + step * 10f, step * 20L)
        touch(MotionEvent.ACTION_UP, x0 + 120f, 220)
        assertEquals(x0 + 100f, popup.x, 10f)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
        val recharge = shadowOf(ui).nextStartedActivity
        assertEquals("com.syveza.app.mvp.view.dialog.RechargeDialogUI", recharge.component?.className)
        // a payment there: its push and the page's result both close the call, and the caller's chat opens once
        LiveDataBus.with("NIM/payment/success").value = true
        LiveDataBus.with("recharge_dialog_result").value = RechargeDialogResultEntity(true)
        clearBus("NIM/payment/success", "recharge_dialog_result")
        assertEquals(1, generateSequence { shadowOf(ui).nextStartedActivity }.count { it.component!!.className.endsWith("IMActivity") })
    }

    /** Ringing, the caller's album turns in the banner; answered, the camera button stops and restarts the own preview,
     * and hang up (confirmed) ends the call on the server and closes the screen. */
    @Test
    fun ringingShowsTheCallersAlbum_inTheCallTheCameraToggles_andHangUpEndsIt() {
        shadowOf(ApplicationProvider.getApplicationContext<MyApplication>()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        standin.HomeRoutes.of(t.server).profile(peer).album.put(1L, t.server.url() + "album-1")
        val (ui, dial) = open()
        val ring = ui.supportFragmentManager.fragments.last() as FakeVideoCallFm
        t.waitFor { ring.binding.coverBanner.realCount == 1 }
        shadowOf(Looper.getMainLooper()).idle()
        fun images(v: android.view.View): List<android.widget.ImageView> = when (v) {
            is android.widget.ImageView -> listOf(v)
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { images(v.getChildAt(it)) }
            else -> emptyList()
        }
        assertTrue(images(ring.binding.coverBanner).any { it.drawable != null }) // the cover (its placeholder until loaded)

        ring.binding.btnAccept.performClick()
        t.waitFor { ui.supportFragmentManager.fragments.lastOrNull() is FakeVideoCallingFm }
        val calling = ui.supportFragmentManager.fragments.last() as FakeVideoCallingFm
        val engine = im.zego.zegoexpress.ZegoExpressEngine.getEngine()
        calling.binding.btnCamera.performClick()
        assertEquals(android.view.View.INVISIBLE to false, calling.binding.tvPlayView.visibility to engine.isPreviewing)
        settle(600)
        calling.binding.btnCamera.performClick()
        assertEquals(android.view.View.VISIBLE to calling.binding.tvPlayView, calling.binding.tvPlayView.visibility to engine.previewView)

        calling.binding.btnStop.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = calling.childFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
        (confirm.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        t.waitFor { ui.isFinishing }
        assertEquals("end", CallRoutes.call(dial.data!!.call!!.id.toString()).state)
    }

    @Test
    fun answeredFromADialWithoutADurationLimit_theClockRunsAndNoRechargePageOpens() {
        shadowOf(ApplicationProvider.getApplicationContext<MyApplication>()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val (ui, _) = open { it.replace("\"durationLimit\":20,", "") }
        (ui.supportFragmentManager.fragments.last() as FakeVideoCallFm).binding.btnAccept.performClick()
        t.waitFor { ui.supportFragmentManager.fragments.lastOrNull() is FakeVideoCallingFm }
        val calling = ui.supportFragmentManager.fragments.last() as FakeVideoCallingFm
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(android.view.View.VISIBLE to null, calling.binding.clTime.visibility to shadowOf(ui).nextStartedActivity?.component?.className)
    }

    @Test
    fun answeredWithTheCameraRefusedForGood_answersOnceAndStays() {
        shadowOf(ApplicationProvider.getApplicationContext<MyApplication>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val (ui, dial) = open()
        val ring = ui.supportFragmentManager.fragments.last() as FakeVideoCallFm
        ring.binding.btnAccept.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the system's answer: the microphone granted, the camera refused without asking again
        val ask = ui.supportFragmentManager.findFragmentByTag("XXPermissions.request")!!
        ask.onRequestPermissionsResult(0x5850, arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA), intArrayOf(0, -1))
        t.waitFor { ui.supportFragmentManager.fragments.lastOrNull() is FakeVideoCallingFm }
        assertEquals("accepted", CallRoutes.call(dial.data!!.call!!.id.toString()).state)
        // a second answer would be refused ("the call is over") and close the screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(ui.isFinishing)
    }

    @Test
    fun answered_theCallersLinesTranslate_andTheirHangUpEndsTheCall() {
        shadowOf(ApplicationProvider.getApplicationContext<MyApplication>()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val (ui, dial) = open()
        (ui.supportFragmentManager.fragments.last() as FakeVideoCallFm).binding.btnAccept.performClick()
        t.waitFor { ui.supportFragmentManager.fragments.lastOrNull() is FakeVideoCallingFm }
        val calling = ui.supportFragmentManager.fragments.last() as FakeVideoCallingFm
        // the caller writes: Translate on the line asks the server, again shows the original, a third time the kept translation
        ChatRoutes.pushesFor(t.account)
        ChatRoutes.pushTo(t.account, ChatRoutes.textPush(peer, t.account, "bonjour"))
        ChatRoutes.pushesFor(t.account).forEach { LiveDataBus.with(it.get("type").asString, String::class.java).value = it.toString() }
        val list = calling.binding.msgRecyclerView
        fun row(): CallMessageAdapter.TranslatableViewHolder {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            return list.findViewHolderForAdapterPosition(0) as CallMessageAdapter.TranslatableViewHolder
        }
        t.waitFor { list.adapter!!.itemCount == 1 }
        row().binding.tvTranslate.performClick()
        t.waitFor { row().binding.tvContent.text.toString() == "[translated] bonjour" }
        assertEquals("hn", row().binding.tvTranslate.text.toString())
        Thread.sleep(600)
        row().binding.tvTranslate.performClick()
        assertEquals("bonjour" to "hm", row().binding.tvContent.text.toString() to row().binding.tvTranslate.text.toString())
        Thread.sleep(600)
        row().binding.tvTranslate.performClick()
        assertEquals("[translated] bonjour", row().binding.tvContent.text.toString())

        // another call's hang-up changes nothing (the chat button's recharge page, closed unpaid, leaves the call on); the caller's stops the clock and offers the recharge page, once
        while (shadowOf(ui).nextStartedActivity != null) Unit
        LiveDataBus.with("NIM/freeCall/hangUp", String::class.java).value = """{"data":{"call":{"id":1}}}"""
        assertEquals(android.view.View.VISIBLE to null, calling.binding.clTime.visibility to shadowOf(ui).peekNextStartedActivity())
        calling.binding.btnChat.performClick()
        assertEquals("com.syveza.app.mvp.view.dialog.RechargeDialogUI", shadowOf(ui).nextStartedActivity?.component?.className)
        LiveDataBus.with("recharge_dialog_result").value = RechargeDialogResultEntity(false)
        clearBus("recharge_dialog_result")
        assertFalse(ui.isFinishing)
        LiveDataBus.with("NIM/freeCall/hangUp", String::class.java).value = """{"data":{"call":{"id":${dial.data!!.call!!.id}}}}"""
        assertEquals(android.view.View.GONE, calling.binding.clTime.visibility)
        assertEquals("com.syveza.app.mvp.view.dialog.RechargeDialogUI" to "from=FakeVideoUI-End&callId=${dial.data!!.call!!.id}",
            shadowOf(ui).nextStartedActivity?.let { it.component?.className to it.getStringExtra("key_recharge_trace") })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
        assertEquals(null, shadowOf(ui).nextStartedActivity)
    }

    @Test
    fun callerHangsUpWhileRinging_closesTheScreen() {
        val (ui, dial) = open()
        // another call's hang-up leaves it ringing
        LiveDataBus.with("NIM/freeCall/hangUp", String::class.java).value = """{"data":{"call":{"id":1}}}"""
        assertFalse(ui.isFinishing)
        LiveDataBus.with("NIM/freeCall/hangUp", String::class.java).value = """{"data":{"call":{"id":${dial.data!!.call!!.id}}}}"""
        assertTrue(ui.isFinishing)
    }

    @Test
    fun refused_endsTheCallOnTheServer_andCloses() {
        val (ui, dial) = open()
        val ring = ui.supportFragmentManager.fragments.last() as FakeVideoCallFm
        ring.binding.btnRefuse.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = ring.childFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
        (confirm.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        t.waitFor { ui.isFinishing }
        assertEquals("reject", CallRoutes.call(dial.data!!.call!!.id.toString()).state)
        assertTrue(shadowOf(ui).nextStartedActivity.component!!.className.endsWith("IMActivity"))
    }
}
