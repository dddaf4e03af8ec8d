package app.cylatix.syveza.live

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.alsavik.tr.R
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.CommonDialog
import androidx.test.core.app.ApplicationProvider
import app.cylatix.syveza.entity.LiveConfigEntity
import app.cylatix.syveza.fm.LiveRoomFm
import app.cylatix.syveza.pay.PayTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import p4.ImManager
import standin.LiveRoutes

/** The live screen: a pager of rooms; each plays the stream address the server gives; swiping enters the next; a room whose anchor left shows it. */
@RunWith(RobolectricTestRunner::class)
class LiveUITest {
    private val t = PayTestSupport().login()
    private val first = LiveRoutes.open(t.server, "First")
    private val second = LiveRoutes.open(t.server, "Second").apply { liveStatus = 0 }

    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<LiveUI>>()

    @After
    fun tearDown() {
        opened.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        ImManager.instance.cancelScope()
        app.cylatix.syveza.home.clearUserConfig()
        t.stop()
    }

    private fun config(room: LiveRoutes.Room) = LiveConfigEntity().apply { id = room.anchor.id.toLong(); nickname = room.anchor.nickname; liked = 0 }

    /** LiveUI on the first room, once its stream plays. */
    private fun openFirstRoom(): LiveUI {
        val intent = Intent(ApplicationProvider.getApplicationContext(), LiveUI::class.java)
            .putExtra("key_data", arrayListOf(config(first)))
        val ui = Robolectric.buildActivity(LiveUI::class.java, intent).setup().also { opened += it }.get()
        t.waitFor { ui.page(0)?.streamUri() != null }
        return ui
    }

    private fun LiveUI.page(position: Int) =
        supportFragmentManager.findFragmentByTag("f$position") as LiveRoomFm?

    private fun LiveRoomFm.streamUri() =
        viewBinding.playerView.player?.currentMediaItem?.localConfiguration?.uri?.toString()

    @Test
    fun playsTheServersStream_swipesToTheNextRoom_anchorLeft() {
        app.cylatix.syveza.home.postUserConfig(t::waitFor)
        val intent = Intent(ApplicationProvider.getApplicationContext(), LiveUI::class.java)
            .putExtra("key_data", arrayListOf(config(first), config(second)))
            .putExtra("key_position", 0)
        val ui = Robolectric.buildActivity(LiveUI::class.java, intent).setup().also { opened += it }.get()

        t.waitFor { ui.page(0)?.streamUri() != null }
        assertEquals(t.server.url() + "live/${first.streamId}.flv", ui.page(0)!!.streamUri())
        assertEquals(View.GONE, ui.page(0)!!.viewBinding.ivAnchorLeave.visibility)
        assertTrue(!ui.page(0)!!.viewBinding.playerView.isControllerFullyVisible) // no player controls to pause the stream

        ui.viewBinding.vp.currentItem = 1
        t.waitFor { ui.page(1)?.streamUri() != null }
        assertEquals(t.server.url() + "live/${second.streamId}.flv", ui.page(1)!!.streamUri())
        assertEquals(View.VISIBLE, ui.page(1)!!.viewBinding.ivAnchorLeave.visibility)
        // the anchor is back (push 104): the new stream plays, and the old stream's player is released
        val old = ui.page(1)!!.viewBinding.playerView.player as androidx.media3.exoplayer.ExoPlayer
        val watch = com.google.gson.JsonObject().apply { addProperty("url", t.server.url() + "live/back.flv"); addProperty("imRoomId", second.imRoomId) }
        LiveDataBus.with(ImManager.ROOM_PUSH, String::class.java).value = LiveRoutes.roomPush(second, 104, com.google.gson.JsonObject().apply { add("watch", watch) }).toString()
        t.waitFor { ui.page(1)!!.streamUri() == t.server.url() + "live/back.flv" }
        assertEquals(View.GONE, ui.page(1)!!.viewBinding.ivAnchorLeave.visibility)
        assertTrue(old.isReleased)
        // a chat line in this room shows here, and not in the room swiped away from (kept by the pager)
        val viewer = standin.ChatRoutes.newPeer(t.server, "Viewer")
        val line = com.google.gson.JsonObject().apply { addProperty("text", "in the second room")
            add("user", com.google.gson.JsonObject().apply { addProperty("id", viewer.id.toLong()); addProperty("nickname", "Viewer") }) }
        LiveDataBus.with(ImManager.ROOM_PUSH, String::class.java).value = LiveRoutes.roomPush(second, 2, line).toString()
        fun shows(p: Int) = (ui.page(p)!!.viewBinding.chatMsgRecyclerView.adapter as live.rank.LiveMessageAdapter).messageList().any { it.obj == "in the second room" }
        t.waitFor { shows(1) }
        assertTrue(ui.page(0) != null && !shows(0))
        // a tap on the line's row: the sender's card
        val chat = ui.page(1)!!.viewBinding.chatMsgRecyclerView
        chat.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        chat.layout(0, 0, 1080, 1920)
        chat.findViewHolderForAdapterPosition((chat.adapter as live.rank.LiveMessageAdapter).messageList().indexOfFirst { it.obj == "in the second room" })!!.itemView.performClick()
        fun card() = ui.page(1)!!.childFragmentManager.fragments.filterIsInstance<app.cylatix.syveza.live.dialog.LiveUserInfoDialog>().singleOrNull()
        t.waitFor { card()?.dialog?.isShowing == true && card()!!.viewBinding.tvNickName.text == "Viewer" }
        assertEquals(viewer.id, card()!!.viewBinding.tvUserId.text.toString())
        card()!!.dismissAllowingStateLoss()
        // members enter: below wealth level 7 no entry effect; at 7 the effect shows the member's level and name
        fun enter(name: String, level: Int) { LiveDataBus.with(ImManager.ROOM_PUSH, String::class.java).value = LiveRoutes.roomPush(second, 3, com.google.gson.JsonObject().apply {
            add("user", com.google.gson.JsonObject().apply { addProperty("id", 8L); addProperty("nickname", name); addProperty("wealthLevel", level) }) }).toString() }
        val effects = ui.page(1)!!.viewBinding.roomEnterEffects
        enter("Plain", 6)
        assertEquals(0, effects.childCount)
        enter("Rich", 7)
        assertEquals(1, effects.childCount)
        val effect = com.syveza.app.databinding.ViewRoomEnterEffectsBinding.bind(effects.getChildAt(0))
        assertEquals("7" to "Rich", effect.tvLevel.text.toString() to effect.tvName.text.toString())

        // the chat button (the user config allows chat in rooms); the keyboard's height (the window's IME inset) shows the room's chat input above it
        assertEquals(View.VISIBLE, ui.page(1)!!.viewBinding.ivChat.visibility)
        assertEquals(View.GONE, ui.page(1)!!.viewBinding.inputView.visibility)
        val ime = androidx.core.view.WindowInsetsCompat.Builder()
            .setInsets(androidx.core.view.WindowInsetsCompat.Type.ime(), androidx.core.graphics.Insets.of(0, 0, 0, 600)).build()
        androidx.core.view.ViewCompat.dispatchApplyWindowInsets(ui.viewBinding.root, ime)
        t.waitFor { ui.page(1)!!.viewBinding.inputView.visibility == View.VISIBLE }

        // the user's chats, over the room
        ui.page(1)!!.viewBinding.ivRank.performClick()
        fun chats() = ui.page(1)!!.childFragmentManager.fragments.filterIsInstance<app.cylatix.syveza.fm.message.ConversationDialog>()
            .firstOrNull { it.isAdded }?.childFragmentManager?.findFragmentById(R.id.n4) as? app.cylatix.syveza.fm.message.LiveConversationFm
        t.waitFor { chats() != null }
        // a chat opens inside the list, and back returns to the list
        chats()!!.openIMChat(second.anchor.imUsername)
        t.waitFor { chats()!!.childFragmentManager.findFragmentByTag("IMFragment")?.isVisible == true }
        assertTrue(chats()!!.onBackPressed())
        // the closed chat is gone, so it no longer hears the chat's messages (a resend in the reopened chat prompted twice)
        t.waitFor { chats()!!.childFragmentManager.findFragmentByTag("IMFragment") == null }
    }

    @Test
    fun followTheAnchor_thenBlockedByTheAnchorLeaves() {
        standin.HomeRoutes.of(t.server).profile(t.account).liveCanSendMsg = false
        app.cylatix.syveza.home.postUserConfig(t::waitFor)
        val ui = openFirstRoom()
        val room = ui.page(0)!!
        assertEquals(View.GONE, room.viewBinding.ivChat.visibility) // the user config allows no chat in rooms

        // follow: the button and the room's follow tip (a type-5 line) go once the server accepts
        fun followTip() = (room.viewBinding.chatMsgRecyclerView.adapter as live.rank.LiveMessageAdapter).messageList().any { it.type == 5 }
        assertEquals(View.VISIBLE, room.viewBinding.ivFollow.visibility)
        t.waitFor { followTip() }
        room.viewBinding.ivFollow.performClick()
        t.waitFor { room.viewBinding.ivFollow.visibility == View.GONE }
        assertTrue(!followTip())
        // a gift from the room's gift row without the coins: the server refuses (4003), the recharge page opens, nothing is spent
        t.waitFor { room.viewBinding.rvGift.adapter!!.itemCount > 0 }
        room.viewBinding.rvGift.measure(0, 0); room.viewBinding.rvGift.layout(0, 0, 1080, 200)
        while (org.robolectric.Shadows.shadowOf(ui).nextStartedActivity != null) Unit
        room.viewBinding.rvGift.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var recharge: Intent? = null
        t.waitFor { recharge = recharge ?: org.robolectric.Shadows.shadowOf(ui).nextStartedActivity; recharge != null }
        assertEquals("com.syveza.app.mvp.view.dialog.RechargeDialogUI", recharge!!.component!!.className)
        assertEquals("SendGift&anchorId=${first.anchor.id}", recharge!!.getStringExtra("key_recharge_trace"))
        assertEquals(0L, standin.Wallet.gold(t.account))
        assertTrue(first.gifts.isEmpty())
        // with the coins: the sender sees the gift in the room too
        Thread.sleep(600)
        standin.Wallet.add(t.account, 10)
        room.viewBinding.rvGift.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        t.waitFor { standin.Wallet.gold(t.account) == 0L }
        // the room's pushes for this account, as the IM connection hands them on: the gift's line
        t.waitFor {
            standin.ChatRoutes.pushesFor(t.account).filter { it.get("type").asString == ImManager.ROOM_PUSH }
                .forEach { LiveDataBus.with(ImManager.ROOM_PUSH, String::class.java).value = it.toString() }
            (room.viewBinding.chatMsgRecyclerView.adapter as live.rank.LiveMessageAdapter).messageList().any { it.type == 102 }
        }
        // the gift button: the room's gift panel; the ranking view: the room's rankings
        room.viewBinding.ivGift.performClick()
        t.waitFor { room.childFragmentManager.fragments.any { it is app.cylatix.syveza.live.dialog.LiveGiftDialog && it.dialog?.isShowing == true } }
        room.viewBinding.liveRoomRankView.performClick()
        t.waitFor { room.childFragmentManager.fragments.any { it is app.cylatix.syveza.live.fm.LiveRankDialog && it.dialog?.isShowing == true } }
        // the call button: the anchor's profile
        while (org.robolectric.Shadows.shadowOf(ui).nextStartedActivity != null) Unit
        room.viewBinding.btnCall.performClick()
        val profile = org.robolectric.Shadows.shadowOf(ui).nextStartedActivity
        assertEquals("app.cylatix.syveza.ui.PersonalInfoUI", profile.component!!.className)
        assertEquals(first.anchor.id, profile.getStringExtra("key_id"))
        // the live list now gives the room as followed (liked), so it opens without the button
        var list: app.cylatix.syveza.entity.base.DataResponse<app.cylatix.syveza.entity.LiveList>? = null
        app.cylatix.syveza.mvvm.vm.LiveListVM().apply { liveList.observe(app.cylatix.syveza.call.TestOwner()) { list = it }; loadLiveList(0) }
        t.waitFor { list != null }
        assertEquals(1, list!!.data!!.list!!.single { it.id.toString() == first.anchor.id }.liked)

        // a block from another anchor is ignored; this anchor's opens the dialog, whose confirm leaves
        LiveDataBus.with("NIM/live/blockUser", String::class.java).value = LiveRoutes.blockPush(second, "other").toString()
        t.waitFor { true }
        assertEquals(0, room.childFragmentManager.fragments.count { it is CommonDialog })
        LiveDataBus.with("NIM/live/blockUser", String::class.java).value = LiveRoutes.blockPush(first, "blocked").toString()
        t.waitFor { room.childFragmentManager.fragments.any { it is CommonDialog } }
        val dialog = room.childFragmentManager.fragments.filterIsInstance<CommonDialog>().single()
        fun find(v: View): View? = if (v is TextView && v.text == ui.getString(R.string.ag)) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(dialog.view ?: dialog.requireDialog().window!!.decorView)!!.performClick()
        t.waitFor { ui.isFinishing }
    }

    @Test
    fun chatFromTheInput_refusals_thenSentAndTranslated() {
        app.cylatix.syveza.home.postUserConfig(t::waitFor)
        val ui = openFirstRoom()
        val room = ui.page(0)!!
        val input = room.viewBinding.inputView
        input.getEditText().setText("hello room")
        // the server's chat check refuses: each refusal its dialog (the send button ignores a second tap within 500 ms)
        fun refused(code: Int, msg: String): app.cylatix.syveza.dialog.ConfirmDialog {
            LiveRoutes.refuseNextCheck(t.account, code, msg)
            Thread.sleep(600)
            input.getBtnSendView().performClick()
            t.waitFor { room.childFragmentManager.fragments.any { it is app.cylatix.syveza.dialog.ConfirmDialog && it.message == msg && it.dialog?.isShowing == true } }
            return room.childFragmentManager.fragments.filterIsInstance<app.cylatix.syveza.dialog.ConfirmDialog>().single { it.message == msg }
        }
        fun confirm(d: app.cylatix.syveza.dialog.ConfirmDialog) =
            (d.dialog as androidx.appcompat.app.AlertDialog).getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE).performClick()
        val limit = refused(app.cylatix.syveza.entity.base.BaseResponse.REACH_LIMIT, "limit")
        assertEquals(ui.getString(R.string.a13), limit.title)
        assertTrue(limit !is CommonDialog)
        // its confirm: the anchor's profile
        while (org.robolectric.Shadows.shadowOf(ui).nextStartedActivity != null) Unit
        confirm(limit)
        val profile = org.robolectric.Shadows.shadowOf(ui).nextStartedActivity
        assertEquals("app.cylatix.syveza.ui.PersonalInfoUI" to first.anchor.id, profile.component!!.className to profile.getStringExtra("key_id"))
        t.waitFor { !limit.isAdded }
        // 402: the notice whose button offers VIP
        val vip = refused(402, "vip")
        assertTrue(vip is CommonDialog)
        confirm(vip)
        t.waitFor { room.childFragmentManager.fragments.any { it is app.cylatix.syveza.dialog.VipDialog } }
        val other = refused(500, "busy")
        assertEquals(ui.getString(R.string.a09), other.title)
        confirm(other)
        t.waitFor { !other.isAdded }
        assertEquals("hello room", input.getContent())

        // accepted: the other members get the text, the sender sees its own row, the input empties
        first.members.add(first.anchor)
        common.AppInitializer.init() // the IM login, as the main screen makes it
        Thread.sleep(600)
        input.getBtnSendView().performClick()
        val pushes = ArrayList<com.google.gson.JsonObject>()
        t.waitFor { pushes.addAll(standin.ChatRoutes.pushesFor(first.anchor)); pushes.any { it.get("type").asString == ImManager.ROOM_PUSH } }
        assertEquals("hello room", pushes.single { it.get("type").asString == ImManager.ROOM_PUSH }.getAsJsonObject("data").get("text").asString)
        val list = room.viewBinding.chatMsgRecyclerView
        fun sentRow() = (list.adapter as live.rank.LiveMessageAdapter).messageList().indexOfFirst { it.type == 2 && it.obj == "hello room" }
        t.waitFor { sentRow() >= 0 }
        val index = sentRow()
        t.waitFor { input.getContent().isEmpty() }

        // the row's translate button: the row shows the server's translation
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        fun row() = (list.findViewHolderForAdapterPosition(index) as live.rank.LiveMessageAdapter.TextHolder).binding
        assertEquals("hello room", row().tvContent.text.toString())
        row().tvTranslate.performClick()
        t.waitFor { row().tvContent.text.toString() == "[translated] hello room" }
        assertEquals(ui.getString(R.string.hn), row().tvTranslate.text.toString())
        // tapped again it shows the original; once more, the kept translation at once
        row().tvTranslate.performClick()
        assertEquals("hello room" to ui.getString(R.string.hm), row().tvContent.text.toString() to row().tvTranslate.text.toString())
        row().tvTranslate.performClick()
        assertEquals("[translated] hello room" to ui.getString(R.string.hn), row().tvContent.text.toString() to row().tvTranslate.text.toString())
    }

    @Test
    fun aTranslationThatComesAfterThePausedRoomEmptiedItsChat_isKeptOnItsLine() {
        val ui = openFirstRoom()
        val viewer = standin.ChatRoutes.newPeer(t.server, "Viewer")
        val line = com.google.gson.JsonObject().apply { addProperty("text", "bonjour")
            add("user", com.google.gson.JsonObject().apply { addProperty("id", viewer.id.toLong()); addProperty("nickname", "Viewer") }) }
        LiveDataBus.with(ImManager.ROOM_PUSH, String::class.java).value = LiveRoutes.roomPush(first, 2, line).toString()
        val list = ui.page(0)!!.viewBinding.chatMsgRecyclerView
        val messages = (list.adapter as live.rank.LiveMessageAdapter).messageList()
        t.waitFor { messages.any { it.obj == "bonjour" } }
        val item = messages.first { it.obj == "bonjour" }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        (list.findViewHolderForAdapterPosition(messages.indexOf(item)) as live.rank.LiveMessageAdapter.TextHolder).binding.tvTranslate.performClick()
        // paused before the server answers: the room empties its chat
        opened.last().pause()
        assertTrue(messages.isEmpty())
        t.waitFor { item.translateContent == "[translated] bonjour" }
        opened.last().resume()
    }

    @Test
    fun sideGame_expandsAndRestores_itsRechargeOpensTheRechargePage() {
        val ui = openFirstRoom()
        val room = ui.page(0)!!.viewBinding
        val game = ui.viewModel.gameView!!
        assertEquals(room.gameContainer, game.parent)
        assertEquals(t.server.url() + "game/dice", game.gameUrl)
        // the game and the video, 300x400 each
        listOf(room.gameContainer, room.videoContainer).forEach { it.layoutParams = it.layoutParams.apply { width = 300; height = 400 } }
        val looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
        looper.idleFor(java.time.Duration.ofMillis(100))
        assertEquals(300, room.videoContainer.width)
        fun size(v: View) = v.layoutParams.width to v.layoutParams.height
        // a touch on the game widens it by half the video's width; the video shrinks by as much
        game.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        looper.idleFor(java.time.Duration.ofMillis(1200))
        assertEquals(450 to 400, size(room.gameContainer))
        assertEquals(150 to 250, size(room.videoContainer))
        assertTrue(room.videoContainer.isSelected)
        // a tap on the video restores both
        room.videoContainer.performClick()
        looper.idleFor(java.time.Duration.ofMillis(1200))
        assertEquals(300 to 400, size(room.gameContainer))
        assertEquals(300 to 400, size(room.videoContainer))
        assertTrue(!room.videoContainer.isSelected)

        // the page's recharge call (its JS bridge): the recharge page
        while (org.robolectric.Shadows.shadowOf(ui).nextStartedActivity != null) Unit
        val bridge = org.robolectric.Shadows.shadowOf(game).getJavascriptInterface("SyvezaBridge") as app.cylatix.syveza.view.LiveGameView
        bridge.recharge()
        var next: Intent? = null
        t.waitFor { next = next ?: org.robolectric.Shadows.shadowOf(ui).nextStartedActivity; next != null }
        assertEquals("com.syveza.app.mvp.view.dialog.RechargeDialogUI", next!!.component!!.className)
        assertEquals("from=LiveGame", next!!.getStringExtra("key_recharge_trace"))
    }

    @Test
    fun leavingWhileTheGiftGuideWaits() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), LiveUI::class.java)
            .putExtra("key_data", arrayListOf(config(first)))
        val controller = Robolectric.buildActivity(LiveUI::class.java, intent).setup()
        val room = controller.get().page(0)!!
        // the guide over the gift row shows a second after the gift list: leave before it does
        t.waitFor { room.viewBinding.giftGuideSvga.visibility == View.INVISIBLE }
        room.viewBinding.ivClose.performClick()
        controller.pause().stop().destroy()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500))
    }
}
