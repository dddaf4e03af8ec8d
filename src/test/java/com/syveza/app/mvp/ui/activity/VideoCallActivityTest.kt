package com.syveza.app.mvp.ui.activity

import android.Manifest
import android.app.Activity
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.alsavik.tr.R
import app.cylatix.syveza.dialog.ConfirmDialog
import app.cylatix.syveza.pay.PayTestSupport
import com.base.common.util.JsonUtils
import com.syveza.app.databinding.FmVideoCallBinding
import com.syveza.app.databinding.FmVideoCallEndBinding
import com.syveza.app.databinding.FmVideoCallingBinding
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.CallDialBean
import com.syveza.app.mvp.ui.fragment.VideoCallEndFragment
import com.syveza.app.mvp.ui.fragment.VideoCallFragment
import com.syveza.app.mvp.ui.fragment.VideoCallingFragment
import com.syveza.app.mvp.view.GiftView
import com.syveza.app.mvp.view.dialog.GiftDialog
import im.zego.zegoexpress.ZegoExpressEngine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import standin.CallRoutes
import standin.ChatRoutes
import standin.Wallet

/**
 * The old call path: the NIM/call/dial push -> MainActivity -> VideoCallActivity.start (called here
 * as MainActivity calls it) -> the ringing page; answered, the call is picked up on the server and
 * the in-call page joins the room; hung up, the server's record shows on the end page.
 */
@RunWith(RobolectricTestRunner::class)
class VideoCallActivityTest {
    private val t = PayTestSupport().login()
    private val peer = ChatRoutes.newPeer(t.server, "Caller")

    @After
    fun tearDown() {
        ZegoExpressEngine.destroyEngine()
        t.stop()
    }

    /** The peer's call rings here: the screen as VideoCallActivity.start opens it, and the server's call. */
    private fun ring(): Pair<VideoCallActivity, CallRoutes.Call> {
        shadowOf(ApplicationProvider.getApplicationContext<MyApplication>()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val dial = JsonUtils.fromJson(CallRoutes.dial(peer, t.account), CallDialBean::class.java)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoCallActivity.start(host, dial)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(VideoCallActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(VideoCallActivity::class.java, intent).setup().get() to CallRoutes.call(dial.data!!.call!!.id.toString())
    }

    @Test
    fun withoutTheGoldTheAnswerOpensRechargeAndAPaymentAnswersTheCall() {
        // screens that earlier tests in this JVM left open still hear the recharge result: this
        // test's screen listens on a fresh one
        app.cylatix.syveza.home.clearBus("recharge_dialog_result")
        val (ui, call) = ring()
        FmVideoCallBinding.bind(ui.fragmentUtil.getCurrentFragment()!!.requireView()).btnAccept.performClick()
        t.waitFor { shadowOf(ui).peekNextStartedActivity() != null }
        assertEquals("com.syveza.app.mvp.view.dialog.RechargeDialogUI", shadowOf(ui).nextStartedActivity.component?.className)
        Wallet.add(t.account, 200)
        app.cylatix.syveza.bus.LiveDataBus.with("recharge_dialog_result").postValue(app.cylatix.syveza.entity.RechargeDialogResultEntity(true))
        t.waitFor { ui.fragmentUtil.getCurrentFragment() is VideoCallingFragment }
        assertEquals("accepted", call.state)
    }

    @Test
    fun incomingCall_rings_answered_thenHungUp_showsEndPage() {
        Wallet.add(t.account, 200)
        standin.HomeRoutes.of(t.server).profile(t.account).following.add(peer.id)
        val (ui, call) = ring()
        fun page() = ui.fragmentUtil.getCurrentFragment()

        // ringing: the caller and the accept button
        assertTrue(page() is VideoCallFragment)
        val ringing = page() as VideoCallFragment
        val ring = FmVideoCallBinding.bind(ringing.requireView())
        assertEquals("Caller", ring.tvNickname.text.toString())
        assertTrue(ringing.mediaPlayer.isPlaying)
        ring.btnAccept.performClick()
        t.waitFor { page() is VideoCallingFragment }
        // the ringtone stops once the call is answered
        assertTrue(!ringing.mediaPlayer.isPlaying)
        assertEquals("accepted", call.state)
        assertEquals(140, Wallet.gold(t.account))
        assertEquals("Caller", FmVideoCallingBinding.bind(page()!!.requireView()).tvNickname.text.toString())
        assertEquals(android.view.View.GONE, FmVideoCallingBinding.bind(page()!!.requireView()).btnFollow.visibility) // followed already

        // the room reports CONNECTED again after a reconnect: the duration clock restarts, no second one
        val calling = page() as VideoCallingFragment
        val clock = VideoCallingFragment::class.java.getDeclaredField("timerDisposable").apply { isAccessible = true }
        t.waitFor { clock.get(calling) != null }
        val first = clock.get(calling) as io.reactivex.disposables.Disposable
        ZegoExpressEngine.getEngine().networkChanged(call.room(), true)
        t.waitFor { clock.get(calling) !== first }
        assertTrue(first.isDisposed)

        // a gift sent without picking a count is one gift: a rose, 10 coins
        FmVideoCallingBinding.bind(calling.requireView()).btnGift.performClick()
        t.waitFor { ShadowDialog.getLatestDialog() is GiftDialog }
        val gifts = ShadowDialog.getLatestDialog() as GiftDialog
        gifts.findViewById<GiftView>(R.id.nq).giftAdapters[0].selectedId = 1
        gifts.findViewById<android.view.View>(R.id.f9).performClick()
        t.waitFor { Wallet.gold(t.account) != 140L }
        assertEquals(130, Wallet.gold(t.account))

        // hang up after 61 s: confirm, then the end page with the server's duration
        call.duration = 61L
        FmVideoCallingBinding.bind(calling.requireView()).btnStop.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = calling.childFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
        (confirm.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        t.waitFor { page() is VideoCallEndFragment }
        assertEquals("end", call.state)
        assertEquals("01:01", FmVideoCallEndBinding.bind(page()!!.requireView()).tvDuration.text.toString())
        // the end page's logout from the room leaves the screen open
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!ui.isFinishing)
    }
}
