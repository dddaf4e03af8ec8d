/*
 * Exercises the live feature's view models and chat adapter against the server that `t` runs. The
 * tests cover the live list with its game entries, a room's watch address and IM pushes, the
 * server's chat check before sending, and gift sending paid from the wallet. The tests share one
 * logged-in account and one room opened with anchor "Anchor". Each LiveRoomVM a test creates is
 * recorded in `rooms`, so that tearDown can clear it the way a screen's ViewModelStore would. The
 * `config()` helper fetches the room's LiveConfigEntity from the live list, and the room tests
 * start from it.
 */
package app.cylatix.syveza.live

import android.os.Looper
import app.cylatix.syveza.call.TestOwner
import app.cylatix.syveza.entity.LiveConfigEntity
import app.cylatix.syveza.entity.WatchLiveEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.LiveList
import app.cylatix.syveza.live.entity.LiveRoomMessageEntity
import app.cylatix.syveza.live.vm.LiveGiftVM
import app.cylatix.syveza.mvvm.vm.LiveListVM
import app.cylatix.syveza.mvvm.vm.LiveRoomVM
import app.cylatix.syveza.pay.PayTestSupport
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import app.cylatix.syveza.bus.LiveDataBus
import com.syveza.app.im.custom.GiftAttachment
import com.syveza.app.mvp.bean.ComboSendGiftBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ChatRoutes
import standin.LiveRoutes
import standin.Wallet

/** The live list, a room entered (stream address, room pushes), the chat check and gifts, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomTest {
    private val t = PayTestSupport().login()
    private val room = LiveRoutes.open(t.server, "Anchor")

    /**
     * LiveRoomVMs created by the tests. They are built outside any store, so nothing else would
     * clear them.
     */
    private val rooms = ArrayList<LiveRoomVM>()

    @After
    fun tearDown() {
        // the rooms' models cleared as their screen's store clears them: their minute timers stop and they leave the chat room
        androidx.lifecycle.ViewModelStore().apply { rooms.forEachIndexed { i, vm -> put("$i", vm) } }.clear()
        // Undoes any user config a test posted, so it does not leak into the next test.
        app.cylatix.syveza.home.clearUserConfig()
        t.stop()
    }

    /**
     * Loads page 0 of the live list and returns the entry whose id matches the anchor. `single`
     * fails unless exactly one entry matches.
     */
    private fun config(): LiveConfigEntity {
        var list: DataResponse<LiveList>? = null
        val vm = LiveListVM()
        vm.liveList.observe(TestOwner()) { list = it }
        vm.loadLiveList(0)
        t.waitFor { list != null }
        return list!!.data!!.list!!.single { it.id.toString() == room.anchor.id }
    }

    @Test
    fun browse_listsRoomsAndGames() {
        var list: DataResponse<LiveList>? = null
        val vm = LiveListVM()
        vm.liveList.observe(TestOwner()) { list = it }
        vm.loadLiveList(0)
        t.waitFor { list != null }
        assertEquals("Anchor", list!!.data!!.list!![0].nickname)
        // The game list and token come back in the same response as the rooms.
        assertEquals("Dice", list!!.data!!.gameList!![0].name)
        assertEquals("game-token", list!!.data!!.gameToken)

        // the Live tab, for a user who never paid: a room card or a game opens the recharge page instead
        standin.HomeRoutes.of(t.server).profile(t.account).hasPayment = false
        app.cylatix.syveza.home.postUserConfig(t::waitFor)
        val host = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup()
        val tab = app.cylatix.syveza.fm.home.HomeLiveFm()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // Drains every intent started earlier, clicks the row, then waits for the next started
        // activity and asserts that it is the recharge dialog.
        fun opened(row: android.view.View): android.content.Intent {
            while (shadowOf(host.get()).nextStartedActivity != null) Unit
            row.performClick()
            var next: android.content.Intent? = null
            // nextStartedActivity consumes what it returns, so the first intent found is kept
            // across the polls.
            t.waitFor { next = next ?: shadowOf(host.get()).nextStartedActivity; next != null }
            assertEquals("com.syveza.app.mvp.view.dialog.RechargeDialogUI", next!!.component!!.className)
            return next!!
        }
        // A lambda, so each call re-reads the laid-out rows while the list is still filling.
        val cards = { app.cylatix.syveza.home.laidOutRows(tab.binding.recyclerView, com.syveza.app.databinding.AdapterItemLiveListBinding::bind) }
        t.waitFor { cards().isNotEmpty() }
        // A room card's trace carries the room's liveId, while a game's trace carries only its
        // origin.
        assertEquals("from=HomeLiveFm&liveId=${room.anchor.id}", opened(cards().first().root).getStringExtra("key_recharge_trace"))
        val games = app.cylatix.syveza.home.laidOutRows(tab.binding.gameRecyclerView, com.syveza.app.databinding.AdapterItemLiveGameListBinding::bind)
        assertEquals("from=HomeLiveFm", opened(games.first().root).getStringExtra("key_recharge_trace"))
        host.pause().stop().destroy()
    }

    @Test
    fun enterRoom_givesStreamAddress_andRoomPushesReachTheModel() {
        val config = config()
        val vm = LiveRoomVM().also { rooms.add(it) }
        var watch: DataResponse<WatchLiveEntity>? = null
        vm.getWatchLiveResult().observe(TestOwner()) { watch = it }
        vm.loadRoom(config)
        // The watch URL is the server URL followed by live/<streamId>.flv.
        t.waitFor { watch != null }
        assertEquals(t.server.url() + "live/${room.streamId}.flv", watch!!.data!!.url)
        // initRoom reads the IM room id and stream id from the config, so they are copied in from
        // the watch response.
        config.imRoomId = watch!!.data!!.imRoomId
        config.liveStreamId = watch!!.data!!.streamId

        val chat = ArrayList<LiveRoomMessageEntity>()
        val gifts = ArrayList<LiveRoomMessageEntity>()
        val entered = ArrayList<LiveRoomMessageEntity>()
        vm.observeChatMessages(TestOwner()) { it?.let(chat::add) }
        vm.observeGiftMessages(TestOwner()) { it?.let(gifts::add) }
        vm.observeMemberEnter(TestOwner()) { entered.add(it) }
        vm.initRoom(config, ApplicationProvider.getApplicationContext())
        // These three rows are posted during initRoom itself, which is why they are checked
        // without waiting.
        assertEquals(listOf(1, 105, 5), chat.map { it.type }) // notices, and the follow prompt (liked 0)

        // another viewer enters and sends a gift; the anchor leaves
        val other = ChatRoutes.newPeer(t.server, "Viewer")
        val user = JsonObject().apply { add("user", JsonObject().apply { addProperty("id", other.id.toLong()); addProperty("nickname", "Viewer") }) }
        // Type 3 is a member entering and carries the user, type 102 is a gift of number 2, and
        // type 103 carries no body.
        ChatRoutes.pushTo(t.account, LiveRoutes.roomPush(room, 3, user))
        val gift = JsonObject().apply { add("gift", JsonObject().apply { addProperty("number", 2) }) }
        ChatRoutes.pushTo(t.account, LiveRoutes.roomPush(room, 102, gift))
        ChatRoutes.pushTo(t.account, LiveRoutes.roomPush(room, 103, null))
        // what the IM connection hands on: each push on LiveDataBus under its type (MyApplication.initIm, see ImPushTest)
        ChatRoutes.pushesFor(t.account).forEach { LiveDataBus.with(it.get("type").asString, String::class.java).value = it.toString() }
        // The test waits on the 103 row reaching the chat list before checking the enter and gift
        // observers.
        t.waitFor { chat.any { it.type == 103 } }
        assertEquals("Viewer", entered.single().roomUser!!.nickname)
        assertEquals(2, (gifts.single().obj as GiftAttachment).data.number)
    }

    @Test
    fun aReusedChatRowShowsItsOwnMessagesTranslateLabel() {
        // The adapter is built alone, with no activity or room.
        val adapter = live.rank.LiveMessageAdapter()
        val translated = app.cylatix.syveza.live.entity.LiveRoomMessageEntity(2).apply { obj = "hola"; translateContent = "hello"; isShowTranslate = true }
        adapter.messageList().addAll(listOf(translated, app.cylatix.syveza.live.entity.LiveRoomMessageEntity(2).apply { obj = "adios" }))
        val parent = android.widget.FrameLayout(ApplicationProvider.getApplicationContext())
        // One holder bound to position 0 and then position 1 mimics a recycled row. The label must
        // follow each message's own translation state, not whatever the previous binding left.
        val row = adapter.onCreateViewHolder(parent, 2) as live.rank.LiveMessageAdapter.TextHolder
        adapter.onBindViewHolder(row, 0)
        assertEquals(parent.context.getString(app.alsavik.tr.R.string.hn), row.binding.tvTranslate.text.toString())
        adapter.onBindViewHolder(row, 1)
        assertEquals("adios", row.binding.tvContent.text.toString())
        assertEquals(parent.context.getString(app.alsavik.tr.R.string.hm), row.binding.tvTranslate.text.toString())
    }

    @Test
    fun chat_checkRefusals_thenSent() {
        val config = config()
        val vm = LiveRoomVM().also { rooms.add(it) }
        // The room is initialised with its own IM room id, without loadRoom.
        vm.initRoom(config.apply { imRoomId = room.imRoomId }, ApplicationProvider.getApplicationContext())
        val responses = ArrayList<BaseResponse>()
        vm.baseResponse.observe(TestOwner()) { responses.add(it) }
        // Each refuseNextCheck arms a refusal for the next check only. Every check adds one
        // response, hence the counts 1, 2 and 3.
        LiveRoutes.refuseNextCheck(t.account, BaseResponse.REACH_LIMIT, "limit")
        vm.checkPreVideoStream(room.streamId, "hi")
        t.waitFor { responses.size == 1 }
        assertTrue(responses[0].isReachLimit)
        LiveRoutes.refuseNextCheck(t.account, 402, "vip")
        vm.checkPreVideoStream(room.streamId, "hi")
        t.waitFor { responses.size == 2 }
        assertEquals(402, responses[1].code)

        var sent: Boolean? = null
        vm.observeBooleanState(TestOwner()) { sent = it }
        val shown = ArrayList<Any?>()
        vm.observeChatMessages(TestOwner()) { shown.add(it?.obj) }
        // Adding the anchor as a member gives the message someone to reach, and adding the account
        // makes it the sender inside the room.
        room.members.addAll(listOf(t.account, room.anchor))
        common.AppInitializer.init() // the IM login, as the main screen makes it
        // No refusal is armed this time, so this third check passes and the send goes ahead.
        vm.checkPreVideoStream(room.streamId, "hello room")
        t.waitFor { sent != null }
        assertTrue(responses[2].isSuccess)
        assertEquals(true, sent)
        // the other members get the text with its sender; the sender shows its own copy only
        val chat = ChatRoutes.pushesFor(room.anchor).single { it.get("type").asString == "NIM/live/room/msg" }.getAsJsonObject("data")
        assertEquals("hello room", chat.get("text").asString)
        assertEquals(t.account.id, chat.getAsJsonObject("user").get("id").asString)
        assertTrue(ChatRoutes.pushesFor(t.account).none { it.get("type").asString == "NIM/live/room/msg" })
        // Exactly one "hello room" reached the chat observer: the sender's own copy, since no push
        // came back for it.
        assertEquals(listOf("hello room"), shown.filter { it == "hello room" })
    }

    @Test
    fun gift_withoutCoins4003_thenPaidFromWallet() {
        val vm = LiveGiftVM()
        val results = ArrayList<DataResponse<ComboSendGiftBean>>()
        vm.observeSendResult(TestOwner()) { results.add(it) }
        // The wallet starts empty, so sending gift "1" once is refused with code 4003.
        vm.sendGift(room.streamId, "1", 1)
        t.waitFor { results.size == 1 }
        assertEquals(4003, results[0].code)
        Wallet.add(t.account, 100)
        vm.sendGift(room.streamId, "1", 1)
        t.waitFor { results.size == 2 }
        assertTrue(results[1].isSuccess)
        // 100 added minus 90 left means that one of gift "1" costs 10.
        assertEquals(90, Wallet.gold(t.account))
    }
}
