package com.syveza.app.mvp.ui.activity

import android.Manifest
import android.app.Activity
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.alsavik.tr.R
import app.cylatix.syveza.dialog.ConfirmDialog
import app.cylatix.syveza.home.tap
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

    private val screens = mutableListOf<org.robolectric.android.controller.ActivityController<VideoCallActivity>>()

    @After
    fun tearDown() {
        screens.filter { !it.get().isDestroyed }.forEach { it.destroy() }
        app.cylatix.syveza.home.clearBus("NIM/call/hangUp", "NIM/gift/askFor")
        ZegoExpressEngine.destroyEngine()
        t.stop()
    }

    /** The peer's call rings here: the screen as VideoCallActivity.start opens it, and the server's call. */
    private fun ring(grant: Boolean = true): Pair<VideoCallActivity, CallRoutes.Call> {
        if (grant) shadowOf(ApplicationProvider.getApplicationContext<MyApplication>()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val dial = JsonUtils.fromJson(CallRoutes.dial(peer, t.account), CallDialBean::class.java)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoCallActivity.start(host, dial)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(VideoCallActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(VideoCallActivity::class.java, intent).also { screens += it }
        return screen.setup().get() to CallRoutes.call(dial.data!!.call!!.id.toString())
    }

    /** The ringing call answered with enough gold: the in-call page, in the room. */
    private fun answered(): Triple<VideoCallActivity, CallRoutes.Call, VideoCallingFragment> {
        Wallet.add(t.account, 200)
        val (ui, call) = ring()
        FmVideoCallBinding.bind(ui.fragmentUtil.getCurrentFragment()!!.requireView()).btnAccept.performClick()
        t.waitFor { (ui.fragmentUtil.getCurrentFragment() as? VideoCallingFragment)?.view != null && ZegoExpressEngine.getEngine().isLoggedIn(call.room()) }
        return Triple(ui, call, ui.fragmentUtil.getCurrentFragment() as VideoCallingFragment)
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
        val intro = t.server.url() + "videos/${peer.id}.mp4"
        standin.HomeRoutes.of(t.server).profile(peer).videoIntro = intro
        val (ui, call) = ring()
        fun page() = ui.fragmentUtil.getCurrentFragment()

        // ringing: the caller, the accept button and the caller's intro video, loaded muted
        assertTrue(page() is VideoCallFragment)
        val ringing = page() as VideoCallFragment
        val ring = FmVideoCallBinding.bind(ringing.requireView())
        assertEquals("Caller", ring.tvNickname.text.toString())
        val player = ring.playerView.player as androidx.media3.exoplayer.ExoPlayer
        assertEquals(listOf(android.view.View.VISIBLE, intro, 0f),
            listOf(ring.playerView.visibility, player.currentMediaItem?.localConfiguration?.uri.toString(), player.volume))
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

    /** The ringing page asks for both permissions and the user answers [results] (microphone, camera): the dialog names [reason] and sends to the settings. */
    private fun refusedWhileRinging(results: IntArray, reason: Int) {
        val (ui, _) = ring(grant = false)
        shadowOf(Looper.getMainLooper()).idle()
        val ask = ui.supportFragmentManager.findFragmentByTag("XXPermissions.request")!!
        ask.onRequestPermissionsResult(0x5850, arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA), results)
        shadowOf(Looper.getMainLooper()).idle()
        val why = ShadowDialog.getLatestDialog() as com.syveza.app.mvp.view.dialog.MessageDialog
        assertEquals(ui.getString(reason), why.titleView.text.toString())
        why.findViewById<android.view.View>(R.id.ec).performClick()
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(ui).nextStartedActivity?.action)
    }

    @Test
    fun permissionsRefusedWhileRinging_explainTheCameraAndSendToTheSettings() {
        shadowOf(ApplicationProvider.getApplicationContext<MyApplication>()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        refusedWhileRinging(intArrayOf(-1, -1), R.string.a0b) // the camera's reason
    }

    @Test
    fun microphoneAloneRefusedWhileRinging_explainsTheMicrophoneAndSendsToTheSettings() {
        shadowOf(ApplicationProvider.getApplicationContext<MyApplication>()).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(ApplicationProvider.getApplicationContext<MyApplication>()).denyPermissions(Manifest.permission.RECORD_AUDIO)
        refusedWhileRinging(intArrayOf(-1, 0), R.string.a0d) // the microphone's reason
    }

    /** Answered with free seconds: their tip counts down and goes, and the call's clock ticks; the keyboard's Send sends the
     * typed line, a touch outside the input closes the keyboard; the small video follows the finger, a tap on it swaps the videos. */
    @Test
    fun inCall_freeSecondsCountDown_clockTicks_keyboardSend_touchOutsideClosesIt_smallVideoDragsAndSwaps() {
        CallRoutes.freeSeconds[t.account.id] = 2L
        val (ui, call, calling) = answered()
        val b = FmVideoCallingBinding.bind(calling.requireView())
        val engine = ZegoExpressEngine.getEngine()
        engine.remoteLogin(call.room(), "eve" + peer.id, call.stream(peer))
        t.waitFor { b.tvVideoCallClarityTips.text.toString() == "a0w 1 60" }
        t.waitFor { b.tvVideoCallClarityTips.visibility == android.view.View.GONE }
        t.waitFor { b.tvDuration.text.toString() == "00:02" }

        b.btnChat.performClick()
        val imm = ui.getSystemService(android.view.inputmethod.InputMethodManager::class.java)
        imm.showSoftInput(b.editVideoCallMsg, 0) // the keyboard is up for the input, which has the focus
        shadowOf(ui).setCurrentFocus(b.editVideoCallMsg)
        val keyboard = shadowOf(imm)
        assertTrue(keyboard.isSoftInputVisible)
        b.editVideoCallMsg.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND) // nothing typed: nothing sent
        b.editVideoCallMsg.setText("hey")
        b.editVideoCallMsg.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND)
        assertEquals(listOf("hey") to "", engine.sentCommands to b.editVideoCallMsg.text.toString())
        val now = android.os.SystemClock.uptimeMillis()
        android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 300f, 400f, 0).also { ui.dispatchTouchEvent(it); it.recycle() }
        assertTrue(!keyboard.isSoftInputVisible)

        val x0 = b.videoPopup.x
        app.cylatix.syveza.home.dragSideways(b.videoPopup, 60f)
        assertEquals(x0 + 60f, b.videoPopup.x, 10f)
        assertEquals(b.tvPlayView, engine.previewView)
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            android.view.MotionEvent.obtain(now, now + 50, action, 10f, 10f, 0).also { b.videoPopup.dispatchTouchEvent(it); it.recycle() }
        assertEquals(b.fullVideo, engine.previewView)
        assertEquals(android.view.View.VISIBLE, b.tvPlayView.visibility) // the peer's video, small
    }

    @Test
    fun refusedWhileRinging_orGivenUpByTheCaller_theScreenCloses() {
        com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.auth.AuthService::class.java).login(com.netease.nimlib.sdk.auth.LoginInfo(t.account.imUsername,
            org.json.JSONObject(com.base.common.util.LogUtil.getString("login_user_token")).getJSONObject("data").getJSONObject("info").getString("imLoginToken")))
        ChatRoutes.pushesFor(t.account)
        fun closed() = screens.last().also { t.waitFor { it.get().isFinishing } }.destroy()

        // refused and confirmed: the call ends on the server
        val (refused, first) = ring()
        val ringing = refused.fragmentUtil.getCurrentFragment() as VideoCallFragment
        FmVideoCallBinding.bind(ringing.requireView()).btnRefuse.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ringing.childFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single().dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        closed()
        assertTrue(first.state != "ringing")

        // the caller hangs up while it rings: the server's push closes the screen
        val (_, second) = ring()
        CallRoutes.peerHangUp(second, peer)
        (com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.msg.MsgService::class.java) as com.netease.nimlib.sdk.msg.LocalMsgService).pullPushes()
        closed()

        // answered just after the caller gave up (before the push came): the server's refusal, whose OK closes the screen
        val (late, third) = ring()
        CallRoutes.peerHangUp(third, peer)
        ChatRoutes.pushesFor(t.account)
        FmVideoCallBinding.bind(late.fragmentUtil.getCurrentFragment()!!.requireView()).btnAccept.performClick()
        t.waitFor { ShadowDialog.getLatestDialog() is com.syveza.app.mvp.view.dialog.PromptDialog }
        val prompt = ShadowDialog.getLatestDialog()
        assertEquals("The call is over", prompt.findViewById<android.widget.TextView>(R.id.a_k).text.toString())
        assertTrue(!late.isFinishing)
        prompt.findViewById<android.view.View>(R.id.ea).performClick()
        closed()
    }

    @Test
    fun inCall_thePeersVideoChatAskedForGiftsAndFollow() {
        val (_, call, calling) = answered()
        val b = FmVideoCallingBinding.bind(calling.requireView())
        val engine = ZegoExpressEngine.getEngine()
        val peerId = "eve" + peer.id

        // the peer comes in and publishes: its video plays in the big view, which follows its camera
        engine.remoteLogin(call.room(), peerId, call.stream(peer))
        t.waitFor { engine.isPlaying(call.stream(peer)) }
        engine.remoteCamera(call.stream(peer), false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(android.view.View.INVISIBLE, b.fullVideo.visibility)
        engine.remoteCamera(call.stream(peer), true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(android.view.View.VISIBLE, b.fullVideo.visibility)

        // chat: a line sent as a room command shows once the room took it; the peer's line shows translated
        b.btnChat.performClick()
        assertEquals(android.view.View.VISIBLE, b.llVideoCallInput.visibility)
        b.editVideoCallMsg.setText("hi")
        b.iBtnVideoCallMsgSend.performClick()
        engine.remoteCommand(call.room(), peerId, "hello")
        t.waitFor { b.msgRecyclerView.adapter?.itemCount == 2 }
        assertEquals(listOf("hi"), engine.sentCommands)
        val lines = app.cylatix.syveza.home.laidOutRows(b.msgRecyclerView) { it.findViewById<android.widget.TextView>(R.id.aep) }
        t.waitFor { lines[1].text.toString() == "[translated] hello" }
        assertEquals("hi", lines[0].text.toString())
        assertEquals("", b.editVideoCallMsg.text.toString())

        // the gift the peer asks for: shown, then sent with one tap (the Kiss, 50); a gift of the row (the Rose, 10)
        app.cylatix.syveza.bus.LiveDataBus.with("NIM/gift/askFor", String::class.java).value = """{"data":{"id":2,"name":"Kiss","value":50,"type":1}}"""
        assertEquals(android.view.View.VISIBLE, b.clAskForGift.visibility)
        assertEquals("Kiss", b.tvGiftName.text.toString())
        b.tvSend.performClick()
        t.waitFor { Wallet.gold(t.account) == 90L }
        assertEquals(android.view.View.GONE, b.clAskForGift.visibility)
        t.waitFor { b.rvGift.adapter?.itemCount == 3 }
        b.rvGift.tap(0)
        t.waitFor { Wallet.gold(t.account) == 80L }

        // follow: on the server, and the button goes
        b.btnFollow.performClick()
        t.waitFor { b.btnFollow.visibility == android.view.View.GONE }
        assertTrue(standin.HomeRoutes.of(t.server).profile(t.account).following.contains(peer.id))
    }

    @Test
    fun thePeerLeavesTheRoom_theEndPageFollowsReportsAndAsksForFeedback() {
        val (ui, call, _) = answered()
        val engine = ZegoExpressEngine.getEngine()
        engine.remoteLogin(call.room(), "eve" + peer.id, call.stream(peer))
        call.duration = 61L
        engine.remoteLogout(call.room(), "eve" + peer.id)
        t.waitFor { ui.fragmentUtil.getCurrentFragment() is VideoCallEndFragment }
        assertEquals("end", call.state)
        val end = ui.fragmentUtil.getCurrentFragment() as VideoCallEndFragment
        val b = FmVideoCallEndBinding.bind(end.requireView())

        b.btnFollow.performClick()
        t.waitFor { b.btnFollow.visibility == android.view.View.GONE }
        assertTrue(standin.HomeRoutes.of(t.server).profile(t.account).following.contains(peer.id))

        b.tvReport.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (end.childFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single().dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        t.waitFor { call.reported }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(end.childFragmentManager.fragments.none { it is ConfirmDialog }) // the confirm closes

        // done: a call that lasted asks for feedback; closing that closes the screen
        b.btnConfirm.performClick()
        t.waitFor { end.childFragmentManager.fragments.any { it is app.cylatix.syveza.dialog.VideoCallFeedbackDialog } }
        assertTrue(!ui.isFinishing)
        val feedback = end.childFragmentManager.fragments.filterIsInstance<app.cylatix.syveza.dialog.VideoCallFeedbackDialog>().single()
        feedback.viewBinding.btnCancel.performClick()
        t.waitFor { ui.isFinishing }
    }
}
