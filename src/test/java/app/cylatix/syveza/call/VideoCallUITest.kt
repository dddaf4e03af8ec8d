package app.cylatix.syveza.call

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.call.fm.VideoCallEndFm
import app.cylatix.syveza.call.fm.VideoCallFm
import app.cylatix.syveza.call.fm.VideoCallingFm
import app.cylatix.syveza.home.tap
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
import org.robolectric.shadows.ShadowMediaPlayer
import standin.CallRoutes
import standin.ChatRoutes
import standin.Wallet

/** Placing a call from VideoCallUI (opened with UserRouter.startVideoCallWithPermission's extras): ringing, connected, hang up, end page. */
@RunWith(RobolectricTestRunner::class)
class VideoCallUITest {
    private val t = PayTestSupport().login()
    private val peer = ChatRoutes.newPeer(t.server, "Anchor")

    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<VideoCallUI>>()

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        ZegoExpressEngine.destroyEngine()
        t.stop()
        app.cylatix.syveza.home.clearBus("NIM/call_eve/reject", "NIM/call_eve/cancel", "NIM/call_eve/interrupt", "NIM/call_eve/end", "user_config")
    }

    /** The call screen as the chat's call button opens it for [peer]. */
    private fun callIntent() = Intent(ApplicationProvider.getApplicationContext(), VideoCallUI::class.java)
        .putExtra("key_type", 1).putExtra("key_id", peer.id).putExtra("key_trace", "IMActivity")

    /** The peer accepts [call]: the IM push reaches the bus as MyApplication's push observer posts it. */
    private fun peerAccepts(call: CallRoutes.Call) {
        peer(call, "accept")
    }

    /** The peer's [step] on [call] (accept, reject, end ...): its IM push reaches the bus as MyApplication's push observer posts it. */
    private fun peer(call: CallRoutes.Call, step: String): String {
        CallRoutes.peer(call, step)
        return ChatRoutes.pushesFor(t.account).last().toString().also { LiveDataBus.with("NIM/call_eve/$step", String::class.java).value = it }
    }

    /** A call placed to [peer] from its screen, ringing: the screen and the server's call. */
    private fun ring(): Pair<org.robolectric.android.controller.ActivityController<VideoCallUI>, CallRoutes.Call> {
        ChatRoutes.pushesFor(peer); ChatRoutes.pushesFor(t.account)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val screen = Robolectric.buildActivity(VideoCallUI::class.java, callIntent()).setup()
        val vm = ViewModelProvider(screen.get())[VideoCallVM::class.java]
        t.waitFor { screen.get().supportFragmentManager.fragments.lastOrNull() is VideoCallFm && vm.callEntity != null }
        return screen to CallRoutes.call(vm.callId)
    }

    /** The call placed to [peer] and accepted: its screen on the in-call page ([created] sees the page as soon as its view is made). */
    private fun connected(created: (VideoCallingFm) -> Unit = {}): Triple<VideoCallUI, VideoCallingFm, CallRoutes.Call> {
        Wallet.add(t.account, 200)
        ChatRoutes.pushesFor(peer); ChatRoutes.pushesFor(t.account)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val controller = Robolectric.buildActivity(VideoCallUI::class.java, callIntent()).setup().also { opened += it }
        val vm = ViewModelProvider(controller.get())[VideoCallVM::class.java]
        fun page() = controller.get().supportFragmentManager.fragments.lastOrNull()
        t.waitFor { page() is VideoCallFm && vm.callEntity != null }
        val call = CallRoutes.call(vm.callId)
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: androidx.fragment.app.FragmentManager, f: androidx.fragment.app.Fragment, v: android.view.View, savedInstanceState: android.os.Bundle?) {
                if (f is VideoCallingFm) created(f)
            }
        }, false)
        peerAccepts(call)
        t.waitFor { page() is VideoCallingFm }
        return Triple(controller.get(), page() as VideoCallingFm, call)
    }

    @Test
    fun inCallChat_showsTheChatsHistory_andTranslatesThePeersLines() {
        // the chat with the peer so far: a gift the peer sent
        val gift = com.netease.nimlib.sdk.msg.MessageBuilder.createCustomMessage(peer.imUsername, com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P,
            com.syveza.app.im.custom.GiftAttachment().apply { parseData("""{"type":1,"data":{"number":1,"gift":{"id":1,"name":"Rose"}}}""") })
            as com.netease.nimlib.session.IMMessageImpl
        gift.fromAccount = peer.imUsername
        gift.direct = com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum.In
        com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.msg.MsgService::class.java).saveMessageToLocal(gift, false)
        val (_, calling, call) = connected()
        val list = calling.binding.msgRecyclerView
        fun <H> row(position: Int): H {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            @Suppress("UNCHECKED_CAST") return list.findViewHolderForAdapterPosition(position) as H
        }
        fun line() = row<app.callroom.adapter.CallMessageAdapter.TranslatableViewHolder>(0).binding
        // the gift shows as a gift line from the peer, with nothing to translate
        t.waitFor { calling.messageAdapter.itemCount == 1 }
        val giftRow = row<app.callroom.adapter.CallMessageAdapter.TextViewHolder>(0).binding
        assertEquals(listOf("xz", "Anchor", android.view.View.GONE), listOf(giftRow.tvContent.text.toString(), giftRow.tvNickname.text.toString(), giftRow.tvTranslate.visibility))

        // the peer writes in the room: Translate on its line asks the server, again shows the original, a third time the kept translation
        ZegoExpressEngine.getEngine().remoteCommand(call.room(), "eve" + peer.id, "bonjour")
        t.waitFor { calling.messageAdapter.itemCount == 2 }
        line().tvTranslate.performClick()
        t.waitFor { line().tvContent.text.toString() == "[translated] bonjour" }
        assertEquals("hn", line().tvTranslate.text.toString())
        Thread.sleep(600)
        line().tvTranslate.performClick()
        assertEquals("bonjour" to "hm", line().tvContent.text.toString() to line().tvTranslate.text.toString())
        Thread.sleep(600)
        line().tvTranslate.performClick()
        assertEquals("[translated] bonjour", line().tvContent.text.toString())
    }

    @Test
    fun inCallChat_aTranslationLandsOnItsOwnLine_whenThePeersNextLineArrivesMeanwhile() {
        val (_, calling, call) = connected()
        val list = calling.binding.msgRecyclerView
        fun line(position: Int): com.syveza.app.databinding.AdapterItemCallRoomMsgTextBinding {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            return (list.findViewHolderForAdapterPosition(position) as app.callroom.adapter.CallMessageAdapter.TranslatableViewHolder).binding
        }
        ZegoExpressEngine.getEngine().remoteCommand(call.room(), "eve" + peer.id, "bonjour")
        t.waitFor { calling.messageAdapter.itemCount == 1 }
        line(0).tvTranslate.performClick()
        // the peer's next line comes in (at the top) while the translation is on its way
        ZegoExpressEngine.getEngine().remoteCommand(call.room(), "eve" + peer.id, "salut")
        t.waitFor { calling.messageAdapter.itemCount == 2 && calling.messageAdapter.messages.any { it.translateContent != null } }
        assertEquals("[translated] bonjour", line(1).tvContent.text.toString())
        assertEquals("salut" to "hm", line(0).tvContent.text.toString() to line(0).tvTranslate.text.toString())
    }

    @Test
    fun inCall_theGameIconOpensItsGame_andAnAskedForLuckyGiftIsSent() {
        val (ui, calling, _) = connected()
        // the server's game: a tap on its icon opens the popup with its one game, which opens the game's page with the token
        t.waitFor { ViewModelProvider(ui)[VideoCallVM::class.java].getGame() != null }
        assertEquals(android.view.View.VISIBLE, calling.binding.ivGame.visibility)
        val now = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            android.view.MotionEvent.obtain(now, now + 50, action, 10f, 10f, 0).also { calling.binding.ivGame.dispatchTouchEvent(it); it.recycle() }
        val popup = com.syveza.app.databinding.PopupWindowGameBinding.bind(calling.gamePopup!!.contentView)
        assertTrue(calling.gamePopup!!.isShowing)
        assertEquals(android.view.View.GONE, popup.ivGame2.visibility)
        popup.ivGame1.performClick()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        val game = calling.childFragmentManager.fragments.filterIsInstance<chatroom.gameweb.ChatroomGameWebDialog>().single()
        assertEquals("about:blank" to "game-${t.account.id}", game.requireArguments().getString("key_url") to game.requireArguments().getString("key_token"))
        // the game's page reads its user from the bridge; once it has gone to another site it reads neither user nor token
        val web = game.viewBinding.webView
        assertEquals(t.account.id, org.json.JSONObject(game.getUser()).get("id").toString())
        org.robolectric.Shadows.shadowOf(web).webViewClient.onPageStarted(web, "https://elsewhere.example/", null)
        assertEquals("null" to null, game.getUser() to game.getToken())

        // the peer asks for the Lucky gift: its card shows the price; a tap sends it, charged, and its effect shows
        LiveDataBus.with("NIM/gift/askFor", String::class.java).value = """{"data":{"id":4,"name":"Lucky","value":20,"type":12}}"""
        app.cylatix.syveza.home.clearBus("NIM/gift/askFor")
        assertEquals(android.view.View.VISIBLE to "20", calling.binding.askForLuckyGift.visibility to calling.binding.tvAskForLuckyGiftName.text.toString())
        var banners = 0 // the effect's banner fades within the looper's run, so its arrival is counted
        calling.binding.chatRoomGiftEffects.setOnHierarchyChangeListener(object : android.view.ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: android.view.View?, child: android.view.View?) { banners++ }
            override fun onChildViewRemoved(parent: android.view.View?, child: android.view.View?) {}
        })
        val gold = Wallet.gold(t.account)
        calling.binding.askForLuckyGift.performClick()
        assertEquals(android.view.View.GONE, calling.binding.askForLuckyGift.visibility)
        t.waitFor { Wallet.gold(t.account) == gold - 20 }
        t.waitFor { banners == 1 }
    }

    @Test
    fun placeCall_rings_peerAccepts_hangUp_showsEndSummary() {
        Wallet.add(t.account, 200)
        standin.HomeRoutes.of(t.server).profile(peer).album.put(1L, t.server.url() + "album-1")
        standin.HomeRoutes.of(t.server).profile(t.account).following.add(peer.id)
        ChatRoutes.pushesFor(peer); ChatRoutes.pushesFor(t.account) // left for these ids by an earlier server in the same JVM
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val ui = Robolectric.buildActivity(VideoCallUI::class.java, callIntent()).setup().get()
        val vm = ViewModelProvider(ui)[VideoCallVM::class.java]
        fun page() = ui.supportFragmentManager.fragments.lastOrNull()
        t.waitFor { page() is VideoCallFm && vm.callEntity != null }
        val call = CallRoutes.call(vm.callId)
        assertEquals("ringing", call.state)
        assertEquals("NIM/call_eve/request", ChatRoutes.pushesFor(peer).last().get("type").asString)
        // the ringing page shows the peer's album (the user follows the peer: no Follow in the call)
        t.waitFor { (page() as VideoCallFm).binding.coverBanner.realCount == 1 }
        assertEquals(android.view.View.GONE, (page() as VideoCallFm).binding.btnAccept.visibility) // Accept is the callee's

        // the peer accepts
        peerAccepts(call)
        t.waitFor { page() is VideoCallingFm }
        assertEquals(140, Wallet.gold(t.account))

        // swapping the views plays the anchor's stream again: its second first frame restarts
        // the duration clock instead of adding a second one
        val calling = page() as VideoCallingFm
        assertEquals(android.view.View.GONE, calling.binding.btnFollow.visibility) // already followed
        // a paid call (no free seconds): no Next; no gift request and no low-coins countdown before their pushes
        assertEquals(listOf(android.view.View.GONE, android.view.View.GONE, android.view.View.GONE),
            listOf(calling.binding.btnNext, calling.binding.clAskForGift, calling.binding.clCountdownRecharge).map { it.visibility })
        ZegoExpressEngine.getEngine().remoteLogin(call.room(), "eve" + peer.id, call.stream(peer))
        t.waitFor { calling.durationDisposable != null }
        val clock = calling.durationDisposable!!
        calling.updateVideoViews()
        t.waitFor { calling.durationDisposable !== clock }
        assertTrue(clock.isDisposed)

        // the peer asks for a gift: its card shows
        LiveDataBus.with("NIM/gift/askFor", String::class.java).value = """{"data":{"id":1,"name":"Rose","value":10,"type":1}}"""
        assertEquals(android.view.View.VISIBLE to "Rose", calling.binding.clAskForGift.visibility to calling.binding.tvGiftName.text.toString())
        // a lucky request after it takes its place: the Rose's card goes, so its Send cannot send the Lucky gift
        LiveDataBus.with("NIM/gift/askFor", String::class.java).value = """{"data":{"id":4,"name":"Lucky","value":20,"type":12}}"""
        app.cylatix.syveza.home.clearBus("NIM/gift/askFor")
        assertEquals(android.view.View.GONE to android.view.View.VISIBLE, calling.binding.clAskForGift.visibility to calling.binding.askForLuckyGift.visibility)

        // the call's gift row: a tap sends that gift, charged by the server and shown as sent
        t.waitFor { calling.binding.rvGift.adapter?.itemCount == 3 }
        calling.binding.rvGift.tap(0)
        t.waitFor { app.cylatix.syveza.home.toast() == ui.getString(app.alsavik.tr.R.string.zs) }
        assertEquals(130L, Wallet.gold(t.account))
        org.robolectric.shadows.ShadowToast.reset()
        // the gift button opens the call's panel: a gift chosen there and sent, charged and shown as sent
        calling.binding.btnGift.performClick()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        val panel = calling.childFragmentManager.findFragmentByTag("CallGiftDialog") as app.cylatix.syveza.dialog.CallGiftDialog
        t.waitFor { panel.dialog?.isShowing == true && panel.viewBinding.recyclerView.adapter?.itemCount == 4 }
        val send = panel.viewBinding.sendView.findViewById<android.view.View>(app.alsavik.tr.R.id.f8)
        panel.viewBinding.recyclerView.tap(0) // the Rose (10)
        send.performClick()
        t.waitFor { app.cylatix.syveza.home.toast() == ui.getString(app.alsavik.tr.R.string.zs) }
        assertEquals(120L, Wallet.gold(t.account))
        // not enough coins for the Car (500), from the panel and from the gift row: the recharge page, nothing spent
        // (unless one is open; windows that earlier tests in this JVM left open are dropped)
        app.cylatix.syveza.util.WindowStateUtils.windows().filter { it !== ui }.forEach { app.cylatix.syveza.util.WindowStateUtils.removeWindow(it) }
        while (org.robolectric.Shadows.shadowOf(ui).nextStartedActivity != null) Unit
        fun recharge(): Intent { t.waitFor { org.robolectric.Shadows.shadowOf(ui).peekNextStartedActivity() != null }; return org.robolectric.Shadows.shadowOf(ui).nextStartedActivity }
        panel.viewBinding.recyclerView.tap(2)
        Thread.sleep(600)
        send.performClick()
        assertEquals("com.syveza.app.mvp.view.dialog.RechargeDialogUI" to "VideoCallingFm-SendGift&callId=${vm.callId}",
            recharge().let { it.component!!.className to it.getStringExtra("key_recharge_trace") })
        calling.binding.rvGift.tap(2) // the Car: a row's gifts sit side by side, each narrower than the row
        assertTrue(calling.binding.rvGift.getChildAt(0).width < calling.binding.rvGift.width)
        assertEquals("com.syveza.app.mvp.view.dialog.RechargeDialogUI", recharge().component!!.className)
        assertEquals(120L, Wallet.gold(t.account))

        // a cost notice that the coins run out: the end page offers the recharge page
        LiveDataBus.with("NIM/call_eve/cost", String::class.java).value = """{"properties":{"nextStepStatus":2,"displaySeconds":30}}"""
        assertEquals(android.view.View.VISIBLE, calling.binding.clCountdownRecharge.visibility) // the low-coins countdown
        call.duration = 61L
        vm.hangUp()
        t.waitFor { page() is VideoCallEndFm }
        val end = page() as VideoCallEndFm
        assertEquals(android.view.View.GONE, end.binding.tvCoupon.visibility) // no discount on this call, so no coupon
        assertEquals("01:01", end.binding.tvDuration.text.toString())
        assertEquals("com.syveza.app.mvp.view.dialog.RechargeDialogUI", org.robolectric.Shadows.shadowOf(ui).nextStartedActivity?.component?.className)
        assertTrue(call.state == "end")

        // the end page's confirm asks for feedback on the call: one reason, sent, pays its bonus
        val gold = Wallet.gold(t.account)
        end.binding.btnConfirm.performClick()
        t.waitFor { end.childFragmentManager.findFragmentByTag("VideoCallFeedbackDialog") != null }
        val feedback = end.childFragmentManager.findFragmentByTag("VideoCallFeedbackDialog") as app.cylatix.syveza.dialog.VideoCallFeedbackDialog
        feedback.viewBinding.tvReason1.isChecked = true
        feedback.viewBinding.tvReason2.isChecked = true
        assertFalse(feedback.viewBinding.tvReason1.isChecked)
        assertEquals(android.view.View.GONE, feedback.viewBinding.style2.visibility) // the bonus page comes only after Confirm
        feedback.viewBinding.btnConfirm.performClick()
        t.waitFor { Wallet.gold(t.account) == gold + CallRoutes.feedbackBonus }
        t.waitFor { feedback.viewBinding.style2.visibility == android.view.View.VISIBLE }
    }

    @Test
    fun freeSecondsShowNextAndTheirCountdownUntilTheyRunOut() {
        CallRoutes.freeSeconds[t.account.id] = 2L
        ChatRoutes.pushesFor(peer); ChatRoutes.pushesFor(t.account)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val ui = Robolectric.buildActivity(VideoCallUI::class.java, callIntent()).setup().get()
        val vm = ViewModelProvider(ui)[VideoCallVM::class.java]
        fun page() = ui.supportFragmentManager.fragments.lastOrNull()
        t.waitFor { page() is VideoCallFm && vm.callEntity != null }
        peerAccepts(CallRoutes.call(vm.callId))
        t.waitFor { page() is VideoCallingFm }
        val calling = page() as VideoCallingFm
        assertEquals(listOf(android.view.View.VISIBLE, android.view.View.VISIBLE),
            listOf(calling.binding.btnNext, calling.binding.CallClarityTips).map { it.visibility })
        assertEquals(android.view.View.VISIBLE, calling.binding.btnFollow.visibility) // the peer isn't followed
        // Next asks first
        calling.binding.btnNext.performClick()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        val confirm = calling.childFragmentManager.fragments.filterIsInstance<app.cylatix.syveza.dialog.ConfirmDialog>().single()
        // the tip counts the free seconds down; when they run out, Next and the tip go
        t.waitFor { calling.binding.tvVideoCallClarityTips.text.startsWith(ui.getString(app.alsavik.tr.R.string.a0w, "1", "").trim()) }
        t.waitFor { calling.binding.btnNext.visibility == android.view.View.GONE }
        assertEquals(android.view.View.GONE, calling.binding.CallClarityTips.visibility)
        // the confirm leaves the call for the next match
        (confirm.dialog as androidx.appcompat.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(app.cylatix.syveza.ui.NewMatchingUI::class.java.name, org.robolectric.Shadows.shadowOf(ui).nextStartedActivity?.component?.className)
        assertTrue(ui.isFinishing)
    }

    @Test
    fun aCallClosedInTheBackgroundNoLongerCountsAsOpen() {
        app.cylatix.syveza.util.WindowStateUtils.reset() // as the main screen starts (other tests' screens stay open)
        val call = Robolectric.buildActivity(VideoCallUI::class.java, callIntent()).setup()
        call.pause().stop() // the recharge page opened over the call
        // the next call's screen replaces it: UserRouter closes the old one first
        com.blankj.utilcode.util.ActivityUtils.finishActivity(VideoCallUI::class.java)
        call.destroy()
        // calls, dials and message banners come again
        assertTrue(app.cylatix.syveza.util.WindowStateUtils.getInstance().canReceiveCall())
    }

    @Test
    fun incomingCall_cameraFlipChat_hangUp_followReport() {
        Wallet.add(t.account, 200)
        ChatRoutes.pushesFor(peer); ChatRoutes.pushesFor(t.account)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // the peer calls: the request push opens the call screen with its entity (type 4), as the main screen does
        val call = CallRoutes.incoming(peer, t.account)
        val entity = com.google.gson.Gson().fromJson(ChatRoutes.pushesFor(t.account).last().toString(), app.cylatix.syveza.entity.CallEntity::class.java)
        val intent = Intent(ApplicationProvider.getApplicationContext(), VideoCallUI::class.java)
            .putExtra("key_type", 4).putExtra("key_data", entity)
        val controller = Robolectric.buildActivity(VideoCallUI::class.java, intent).setup()
        fun page() = controller.get().supportFragmentManager.fragments.lastOrNull()
        t.waitFor { page() is VideoCallingFm }
        val calling = page() as VideoCallingFm
        fun confirm(fm: androidx.fragment.app.FragmentManager) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            val d = fm.fragments.filterIsInstance<app.cylatix.syveza.dialog.ConfirmDialog>().single()
            (d.dialog as androidx.appcompat.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        }
        val engine = ZegoExpressEngine.getEngine()

        // camera off: the own preview (the small view) hides and the engine's camera stops; on again
        calling.binding.btnCamera.performClick()
        assertEquals(android.view.View.GONE to false, calling.binding.tvPlayView.visibility to engine.isCameraEnabled)
        Thread.sleep(600)
        calling.binding.btnCamera.performClick()
        assertEquals(android.view.View.VISIBLE to true, calling.binding.tvPlayView.visibility to engine.isCameraEnabled)
        // flip: the back camera
        calling.binding.btnCameraSwitch.performClick()
        assertFalse(engine.isFrontCamera)

        // chat: empty text sends nothing; a text goes to the room, shows as a row and clears the input
        calling.binding.btnChat.performClick()
        val rows = calling.messageAdapter.itemCount
        val sent = engine.sentCommands.size
        calling.binding.iBtnVideoCallMsgSend.performClick()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(rows to sent, calling.messageAdapter.itemCount to engine.sentCommands.size)
        calling.binding.editVideoCallMsg.setText("hello")
        Thread.sleep(600)
        calling.binding.iBtnVideoCallMsgSend.performClick()
        t.waitFor { calling.messageAdapter.itemCount == rows + 1 }
        assertEquals("hello", engine.sentCommands.last())
        assertEquals("hello" to "", calling.messageAdapter.messages[0].obj.toString() to calling.binding.editVideoCallMsg.text.toString())

        // hang up asks first; its confirm ends the call on the server
        calling.binding.btnStop.performClick()
        confirm(calling.childFragmentManager)
        t.waitFor { page() is VideoCallEndFm }
        assertEquals("end", call.state)

        // end page: Follow (the peer isn't followed) reaches the server and goes; Report's confirm too
        val end = page() as VideoCallEndFm
        end.binding.btnFollow.performClick()
        t.waitFor { end.binding.btnFollow.visibility == android.view.View.GONE }
        assertTrue(standin.HomeRoutes.of(t.server).profile(t.account).following.contains(peer.id))
        end.binding.tvReport.performClick()
        confirm(end.childFragmentManager)
        t.waitFor { call.reported }

        controller.pause().stop().destroy()
    }

    @Test
    fun placeCallWithoutCoins_opensTheRechargePage() {
        ChatRoutes.pushesFor(peer); ChatRoutes.pushesFor(t.account)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val ui = Robolectric.buildActivity(VideoCallUI::class.java, callIntent()).setup().get()
        // the server refuses the call with 402: the ringing page opens the recharge page
        t.waitFor { org.robolectric.Shadows.shadowOf(ui).peekNextStartedActivity() != null }
        val recharge = org.robolectric.Shadows.shadowOf(ui).nextStartedActivity
        assertEquals("com.syveza.app.mvp.view.dialog.RechargeDialogUI" to "from=VideoCallFm-Request",
            recharge.component?.className to recharge.getStringExtra("key_recharge_trace"))
    }

    /** The peer refuses a ringing placed call: a notice whose OK closes the screen. A cancel push closes it at once. */
    @Test
    fun ringingCall_refusedShowsANoticeWhoseOkCloses_cancelCloses() {
        Wallet.add(t.account, 200)
        val (refused, call) = ring()
        peer(call, "reject")
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        val notice = refused.get().supportFragmentManager.fragments.filterIsInstance<app.cylatix.syveza.dialog.CommonDialog>().single()
        assertEquals(refused.get().getString(app.alsavik.tr.R.string.yk) to false, notice.message to refused.get().isFinishing)
        (notice.dialog as androidx.appcompat.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(refused.get().isFinishing)
        refused.pause().stop().destroy()

        val (cancelled, other) = ring()
        peer(other, "cancel")
        assertTrue(cancelled.get().isFinishing)
        cancelled.pause().stop().destroy()
    }

    /** Refusing a call that still rings asks first: No keeps it ringing; Yes cancels it on the server (the peer hears so) and closes. */
    @Test
    fun ringingCall_refuseAsksFirst_thenCancelsItOnTheServer() {
        Wallet.add(t.account, 200)
        val intro = t.server.url() + "videos/${peer.id}.mp4"
        standin.HomeRoutes.of(t.server).profile(peer).videoIntro = intro
        val (screen, call) = ring()
        opened += screen
        val ringing = screen.get().supportFragmentManager.fragments.last() as VideoCallFm
        // the peer's intro video is loaded, muted, in place of the covers
        val player = ringing.binding.playerView.player as androidx.media3.exoplayer.ExoPlayer
        assertEquals(listOf(android.view.View.VISIBLE, android.view.View.GONE, intro, 0f),
            listOf(ringing.binding.playerView.visibility, ringing.binding.coverBanner.visibility, player.currentMediaItem?.localConfiguration?.uri.toString(), player.volume))
        fun confirm(): androidx.appcompat.app.AlertDialog {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            return ringing.childFragmentManager.fragments.filterIsInstance<app.cylatix.syveza.dialog.ConfirmDialog>().single().dialog as androidx.appcompat.app.AlertDialog
        }
        ringing.binding.btnRefuse.performClick()
        val no = confirm()
        no.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf(false, "ringing", false), listOf(no.isShowing, call.state, screen.get().isFinishing))
        Thread.sleep(600)
        ringing.binding.btnRefuse.performClick()
        confirm().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        t.waitFor { screen.get().isFinishing }
        assertEquals("cancel", call.state)
        assertEquals("NIM/call_eve/cancel", ChatRoutes.pushesFor(peer).last().get("type").asString)
    }

    /** A call to a user the server doesn't know: the server's refusal shows, and its OK closes the screen. */
    @Test
    fun callToAnUnknownUser_showsTheRefusal_whoseOkCloses() {
        Wallet.add(t.account, 200)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val screen = Robolectric.buildActivity(VideoCallUI::class.java, callIntent().putExtra("key_id", "987654")).setup().also { opened += it }
        fun notice() = (screen.get().supportFragmentManager.fragments.lastOrNull() as? VideoCallFm)
            ?.childFragmentManager?.fragments?.filterIsInstance<app.cylatix.syveza.dialog.CommonDialog>()?.singleOrNull()
        t.waitFor { notice()?.dialog?.isShowing == true }
        assertEquals("No such user" to false, notice()!!.message to screen.get().isFinishing)
        (notice()!!.dialog as androidx.appcompat.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(screen.get().isFinishing)
    }

    private fun tapOn(view: android.view.View) {
        val now = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            android.view.MotionEvent.obtain(now, now + 50, action, 10f, 10f, 0).also { view.dispatchTouchEvent(it); it.recycle() }
    }

    /** In the call: Follow follows the peer on the server and goes; the small video and the game icon follow the finger,
     * a tap on the small video swaps the own and the peer's video; the keyboard lifts the chat input above it. */
    @Test
    fun inCall_follow_dragAndSwapTheVideos_dragTheGameIcon_keyboardLiftsTheInput() {
        CallRoutes.moreGames.add(mapOf("icon" to "", "url" to "about:blank#dice", "name" to "Dice"))
        val (ui, calling, _) = connected()
        val b = calling.binding
        val engine = ZegoExpressEngine.getEngine()
        b.btnFollow.performClick()
        t.waitFor { b.btnFollow.visibility == android.view.View.GONE }
        assertTrue(standin.HomeRoutes.of(t.server).profile(t.account).following.contains(peer.id))

        val x0 = b.videoPopup.x
        app.cylatix.syveza.home.dragSideways(b.videoPopup, 60f)
        assertEquals(x0 + 60f, b.videoPopup.x, 10f)
        assertEquals(b.tvPlayView, engine.previewView)
        tapOn(b.videoPopup)
        assertEquals(b.fullVideo, engine.previewView)
        tapOn(b.videoPopup)
        assertEquals(b.tvPlayView, engine.previewView)

        t.waitFor { ViewModelProvider(ui)[VideoCallVM::class.java].getGame() != null }
        val g0 = b.ivGame.x
        app.cylatix.syveza.home.dragSideways(b.ivGame, 60f)
        assertEquals(g0 + 60f, b.ivGame.x, 10f)
        assertTrue(calling.gamePopup?.isShowing != true) // a drag doesn't open the games
        // a tap opens them: the server's second game opens its page
        tapOn(b.ivGame)
        val games = com.syveza.app.databinding.PopupWindowGameBinding.bind(calling.gamePopup!!.contentView)
        assertEquals(android.view.View.VISIBLE, games.ivGame2.visibility)
        games.ivGame2.performClick()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        val game = calling.childFragmentManager.fragments.filterIsInstance<chatroom.gameweb.ChatroomGameWebDialog>().single()
        assertEquals("about:blank#dice", game.requireArguments().getString("key_url"))
        game.dismiss()

        fun keyboard(height: Int) = androidx.core.view.ViewCompat.dispatchApplyWindowInsets(ui.viewBinding.root, androidx.core.view.WindowInsetsCompat.Builder()
            .setInsets(androidx.core.view.WindowInsetsCompat.Type.ime(), androidx.core.graphics.Insets.of(0, 0, 0, height)).build())
        fun below() = (b.msgContainer.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).bottomToTop
        keyboard(600)
        assertEquals(android.view.View.VISIBLE to 600, b.llVideoCallInput.visibility to (b.llVideoCallInput.layoutParams as android.view.ViewGroup.MarginLayoutParams).bottomMargin)
        assertEquals(b.llVideoCallInput.id, below())
        keyboard(0)
        assertEquals(android.view.View.GONE, b.llVideoCallInput.visibility)
        assertEquals(b.btnGift.id, below())
    }

    /** The in-call page plays the user's activated vehicle as its entry effect when the user config's call switch is on, and nothing when it is off. */
    @Test
    fun inCall_playsTheUsersVehicle_onlyWithTheCallEffectSwitchOn() {
        val me = standin.HomeRoutes.of(t.server).profile(t.account)
        me.vehicle = t.server.url() + "vehicle/car.svga"
        for (on in listOf(true, false)) {
            me.vehicleEffectSwitchCall = on
            app.cylatix.syveza.home.postUserConfig(t::waitFor)
            // the effect plays once and hides, so the animations played through are counted
            val played = mutableListOf<String>()
            val (ui, calling, call) = connected { page ->
                val svga = page.binding.animPlayerView.getChildAt(0) as com.opensource.svgaplayer.SVGAImageView
                val own = svga.callback!!
                svga.callback = object : com.opensource.svgaplayer.SVGACallback by own {
                    override fun onFinished() {
                        played += (svga.drawable as com.opensource.svgaplayer.SVGADrawable).videoItem.source
                        own.onFinished()
                    }
                }
            }
            // the page's first replies are in (and the effect, when on, has started)
            t.waitFor { ViewModelProvider(ui)[VideoCallVM::class.java].getGame() != null && calling.giftAdapter.itemCount == 3 &&
                (!on || played.isNotEmpty() || calling.binding.animPlayerView.visibility == android.view.View.VISIBLE) }
            app.cylatix.syveza.home.settle(300)
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
            assertEquals(if (on) listOf(me.vehicle) else emptyList<String>(), played)
            assertEquals(android.view.View.GONE, calling.binding.animPlayerView.visibility)
            peer(call, "end")
            t.waitFor { ui.supportFragmentManager.fragments.lastOrNull() is VideoCallEndFm }
        }
    }

    /** An interrupt or end push closes a ringing placed call and moves a connected one to the end page with the push's record; one for another call is ignored. */
    @Test
    fun interruptOrEnd_closesARingingCall_endsAConnectedOneWithItsRecord() {
        Wallet.add(t.account, 1000)
        for (step in listOf("interrupt", "end")) {
            val (ringing, first) = ring()
            val stale = peer(first, step)
            assertTrue(step, ringing.get().isFinishing)
            ringing.pause().stop().destroy()

            val (screen, call) = ring()
            fun page() = screen.get().supportFragmentManager.fragments.lastOrNull()
            peerAccepts(call)
            t.waitFor { page() is VideoCallingFm }
            LiveDataBus.with("NIM/call_eve/$step", String::class.java).value = stale // the earlier call's push
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            assertTrue(step, page() is VideoCallingFm)
            call.duration = 61L
            peer(call, step)
            t.waitFor { page() is VideoCallEndFm }
            assertEquals(step, "01:01", (page() as VideoCallEndFm).binding.tvDuration.text.toString())
            screen.pause().stop().destroy()
        }
    }
}
