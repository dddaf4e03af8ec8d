package app.cylatix.syveza.live

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.alsavik.tr.R
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.call.VideoCallUI
import app.cylatix.syveza.call.VideoCallVM
import app.cylatix.syveza.call.callEntity
import app.cylatix.syveza.call.callId
import app.cylatix.syveza.call.fm.VideoCallFm
import app.cylatix.syveza.call.fm.VideoCallingFm
import app.cylatix.syveza.dialog.CallGiftDialog
import app.cylatix.syveza.home.settle
import app.cylatix.syveza.home.tap
import app.cylatix.syveza.home.toast
import app.cylatix.syveza.pay.PayTestSupport
import com.syveza.app.databinding.ViewChatRoomLuckyGiftResultAnimBinding
import im.zego.zegoexpress.ZegoExpressEngine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import standin.CallRoutes
import standin.ChatRoutes
import standin.Wallet

/** Gifts in video calls: the call page's gift panel (a lucky gift's result, a tap beside the panel), and the old call page's gifts (VideoCallingFragment). */
@RunWith(RobolectricTestRunner::class)
class CallGiftPanelTest {
    private val t = PayTestSupport().login()
    private val peer = ChatRoutes.newPeer(t.server, "Anchor")
    private var screen: ActivityController<VideoCallUI>? = null
    private var oldScreen: ActivityController<com.syveza.app.mvp.ui.activity.VideoCallActivity>? = null

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        oldScreen?.takeIf { !it.get().isDestroyed }?.destroy()
        ZegoExpressEngine.destroyEngine()
        t.stop()
        app.cylatix.syveza.home.clearBus("NIM/call_eve/accept", "NIM/call/hangUp")
    }

    /** A call placed from the chat with 200 gold, accepted by the peer, its gift panel open with its four gifts. */
    private fun openGiftPanel(): CallGiftDialog {
        Wallet.add(t.account, 200)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val intent = Intent(ApplicationProvider.getApplicationContext(), VideoCallUI::class.java)
            .putExtra("key_type", 1).putExtra("key_id", peer.id).putExtra("key_trace", "IMActivity")
        val controller = Robolectric.buildActivity(VideoCallUI::class.java, intent).setup().also { screen = it }
        val vm = ViewModelProvider(controller.get())[VideoCallVM::class.java]
        fun page() = controller.get().supportFragmentManager.fragments.lastOrNull()
        t.waitFor { page() is VideoCallFm && vm.callEntity != null }
        CallRoutes.peer(CallRoutes.call(vm.callId), "accept")
        LiveDataBus.with("NIM/call_eve/accept", String::class.java).value = ChatRoutes.pushesFor(t.account).last().toString()
        t.waitFor { page() is VideoCallingFm }
        val calling = page() as VideoCallingFm
        calling.binding.btnGift.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val panel = calling.childFragmentManager.findFragmentByTag("CallGiftDialog") as CallGiftDialog
        t.waitFor { panel.dialog?.isShowing == true && panel.viewBinding.recyclerView.adapter?.itemCount == 4 }
        return panel
    }

    @Test
    fun luckyGiftShowsItsResult_aTapBesideThePanelClosesItOnlyWithoutALuckyGift() {
        val panel = openGiftPanel()
        val sheet = panel.viewBinding
        val lucky = ViewChatRoomLuckyGiftResultAnimBinding.bind(sheet.luckyGiftAnimContainer)
        // the Lucky gift (20) sent: the call's gift route pays nothing back, so its panel shows the loss
        sheet.recyclerView.tap(3)
        assertEquals(View.VISIBLE to View.GONE, sheet.luckyGiftAnimContainer.visibility to lucky.tvLose.visibility)
        sheet.sendView.findViewById<View>(R.id.f8).performClick()
        t.waitFor { lucky.tvLose.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, lucky.luckyGiftLeftSvga.visibility)
        // a tap beside the panel leaves it open while the lucky gift's panel shows
        sheet.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, panel.dialog?.isShowing)
        // with the Rose chosen the same tap closes it
        sheet.recyclerView.tap(0)
        Thread.sleep(600)
        sheet.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, panel.isAdded)
    }

    @Test
    fun aGiftTappedAgainIsNoLongerChosen_soSendOnlySaysSoAndChargesNothing() {
        val panel = openGiftPanel()
        val gold = Wallet.gold(t.account)
        // the Rose chosen, then tapped again: nothing is chosen, so Send only says so
        panel.viewBinding.recyclerView.tap(0)
        panel.viewBinding.recyclerView.tap(0)
        panel.viewBinding.sendView.findViewById<View>(R.id.f8).performClick()
        settle(500)
        assertEquals(panel.getString(R.string.zm), toast())
        assertEquals(gold, Wallet.gold(t.account))
    }

    @Test
    fun oldCallPage_aGiftWithoutTheCoinsOpensTheRechargePage_noServerNoGiftPanel() {
        shadowOf(ApplicationProvider.getApplicationContext<com.syveza.app.mvp.application.MyApplication>())
            .grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        Wallet.add(t.account, 60)
        // the peer's call (NIM/call/dial) as MainActivity opens it, answered: the first minute takes the coins
        val dial = com.base.common.util.JsonUtils.fromJson(CallRoutes.dial(peer, t.account), com.syveza.app.mvp.bean.CallDialBean::class.java)
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        com.syveza.app.mvp.ui.activity.VideoCallActivity.start(host, dial)
        val old = Robolectric.buildActivity(com.syveza.app.mvp.ui.activity.VideoCallActivity::class.java, shadowOf(host).nextStartedActivity)
        oldScreen = old
        val ui = old.setup().get()
        com.syveza.app.databinding.FmVideoCallBinding.bind(ui.fragmentUtil.getCurrentFragment()!!.requireView()).btnAccept.performClick()
        t.waitFor { (ui.fragmentUtil.getCurrentFragment() as? com.syveza.app.mvp.ui.fragment.VideoCallingFragment)?.view != null }
        assertEquals(0L, Wallet.gold(t.account))
        val b = com.syveza.app.databinding.FmVideoCallingBinding.bind(ui.fragmentUtil.getCurrentFragment()!!.requireView())

        // the Rose from the gift row: the server refuses (402), the recharge page opens for this call
        app.cylatix.syveza.util.WindowStateUtils.windows().filter { it !== ui }.forEach { app.cylatix.syveza.util.WindowStateUtils.removeWindow(it) }
        while (shadowOf(ui).nextStartedActivity != null) Unit
        t.waitFor { b.rvGift.adapter?.itemCount == 3 }
        b.rvGift.tap(0)
        var recharge: Intent? = null
        t.waitFor { recharge = recharge ?: shadowOf(ui).nextStartedActivity; recharge != null }
        assertEquals("com.syveza.app.mvp.view.dialog.RechargeDialogUI", recharge!!.component!!.className)
        assertEquals("from=videoCall&position=giftPanel&callId=${dial.data!!.call!!.id}", recharge!!.getStringExtra("key_recharge_trace"))
        // the server out of reach: the gift button says so instead of opening the panel
        t.stop()
        b.btnGift.performClick()
        t.waitFor { app.cylatix.syveza.home.toast() == ui.getString(R.string.vc) }
        assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it is com.syveza.app.mvp.view.dialog.GiftDialog })
    }
}
