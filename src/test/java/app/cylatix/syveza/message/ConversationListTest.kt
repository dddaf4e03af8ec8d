/*
 * Exercises the conversation lists in three places: the Messages tab (MessageFm with a
 * ConversationFm child), the room list LiveConversationFm, and the ConversationDialog that hosts
 * it. Each test logs in, resets the local IM message store, creates peers on the server and
 * inserts incoming messages locally with receive. It then opens a list and polls names or rows,
 * which first force a layout. Activities built through screen are recorded so tearDown can destroy
 * them. annAndBob and tipsTabsAndUnpin let the Messages tab and the room list share one setup and
 * one scenario.
 */
package app.cylatix.syveza.message

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.alsavik.tr.R
import app.cylatix.syveza.fm.message.ConversationFm
import app.cylatix.syveza.fm.message.LiveConversationFm
import app.cylatix.syveza.fm.message.MessageFm
import app.cylatix.syveza.home.HomeTestSupport
import app.cylatix.syveza.home.clearBus
import app.cylatix.syveza.home.postUserConfig
import app.cylatix.syveza.view.MyRecyclerView
import com.google.gson.Gson
import com.syveza.app.databinding.AdapterItemConversationBinding
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.ui.activity.ImDetailsActivity
import com.syveza.app.mvp.view.SwitchButton
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.friend.constant.VerifyType
import com.netease.nimlib.sdk.friend.model.AddFriendData
import com.netease.nimlib.sdk.msg.LocalMsgService
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.ChatRoutes
import standin.ConversationRoutes
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class ConversationListTest {
    /**
     * Tests log in themselves through t.login(); the support object is only constructed here.
     */
    private val t = HomeTestSupport()
    /**
     * This is a getter, so each use fetches the message service again after login and reset.
     */
    private val msg get() = NIMClient.getService(MsgService::class.java)

    /**
     * Holds the activity controllers in creation order, so tearDown can destroy them newest first.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        // the lists observe the bus for good until their views go
        screens.reversed().forEach { it.pause().stop().destroy() }
        // Clears the bus keys used by pinning and recharge, so a value posted in one test does not
        // reach the next test's lists.
        clearBus("recent_top", "recent_top_cancel", "recharge_dialog_result")
        // Deletes every friend account, which removes the one that annAndBob adds.
        NIMClient.getService(FriendService::class.java).let { f -> f.friendAccounts.forEach { f.deleteFriend(it, true) } }
        t.stop()
    }

    /**
     * Inserts a P2P text message into the local store under session from, marked incoming so it
     * counts as a received, unread message. No server round trip is involved.
     */
    private fun receive(from: String, text: String) {
        val m = MessageBuilder.createTextMessage(from, SessionTypeEnum.P2P, text)
        m.direct = MsgDirectionEnum.In
        msg.insertLocalMessage(m, from)
    }

    /**
     * Runs the activity through setup and records its controller for tearDown.
     */
    private fun <A : android.app.Activity> screen(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).setup().also { screens += it }.get()

    /**
     * Adds MessageFm with commitNow, so its view exists on return. The recycler view is nested
     * inside a child fragment, so a view-tree search is polled until it shows up.
     */
    private fun open(): Pair<AppCompatActivity, RecyclerView> {
        val activity = screen(AppCompatActivity::class.java)
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, MessageFm()).commitNow()
        var rv: RecyclerView? = null
        t.waitFor { find(activity.window.decorView, MyRecyclerView::class.java)?.also { rv = it } != null }
        return activity to rv!!
    }

    /**
     * The views are not laid out on their own here. Measuring and laying out at 480×1600 makes the
     * RecyclerView bind its visible children. Children that do not bind as a conversation item,
     * such as the header, are dropped through runCatching.
     */
    private fun rows(rv: RecyclerView): List<AdapterItemConversationBinding> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 480, 1600)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
            .mapNotNull { runCatching { AdapterItemConversationBinding.bind(it) }.getOrNull() }
    }

    /**
     * Returns the row nicknames in screen order.
     */
    private fun names(rv: RecyclerView) = rows(rv).map { it.tvNickName.text.toString() }

    @Test
    fun listPinsUnreadOpensChatsAndDeletes() {
        t.login()
        (msg as LocalMsgService).reset()
        // The reset just before this line empties the local store, so only this test's messages
        // appear.
        val ann = ChatRoutes.newPeer(t.server, "Ann")
        val bob = ChatRoutes.newPeer(t.server, "Bob")
        val service = ConversationRoutes.serviceAccount(t.server)
        receive(ann.imUsername, "hi from ann")
        // The 5 ms gap gives the first message an earlier timestamp, so the newest-first order is
        // certain.
        Thread.sleep(5)
        receive(bob.imUsername, "hi from bob")
        receive(bob.imUsername, "again")
        val (activity, rv) = open()
        // Newest first, with unread counts; names come from the IM profiles.
        t.waitFor { names(rv).size == 2 }
        assertEquals(listOf(bob.imUsername, ann.imUsername), names(rv))
        // 2 is the count of the two unread messages from `bob`.
        assertEquals("2", rows(rv)[0].tvUnreadNum.text.toString())
        // A room's chat list, open while the Messages tab lives, is pinned from the same switch.
        val room = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val roomList = app.cylatix.syveza.fm.message.LiveConversationFm()
        room.supportFragmentManager.beginTransaction().add(android.R.id.content, roomList).commitNow()
        // The adapter is private, so it is read by reflection. orEmpty covers an adapter with no
        // data yet.
        fun roomOrder() = (app.cylatix.syveza.fm.message.LiveConversationFm::class.java.getDeclaredField("conversationAdapter")
            .apply { isAccessible = true }.get(roomList) as y3.RecentContactAdapter).data.orEmpty().map { it.contactId }
        t.waitFor { roomOrder().size == 2 }
        // the "caught her eyes" banners show only for a count the server gives (none here)
        assertEquals(listOf(View.GONE, View.GONE), listOf(activity.findViewById<View>(app.alsavik.tr.R.id.a8a), roomList.requireView().findViewById<View>(app.alsavik.tr.R.id.tips)).map { it.visibility })
        // Pinned first: the chat details' switch pins on the server, then the list pins the session.
        val details = Intent(t.app, ImDetailsActivity::class.java).putExtra("otherUserBean",
            Gson().fromJson("""{"id":${ann.id},"imUsername":"${ann.imUsername}"}""", UserBean::class.java))
        // The details intent carries a UserBean parsed from JSON that holds only the id and
        // imUsername. One click turns the pin on.
        find(Robolectric.buildActivity(ImDetailsActivity::class.java, details).setup().get().window.decorView, SwitchButton::class.java)!!.performClick()
        t.waitFor { names(rv).firstOrNull() == ann.imUsername }
        // The room list must move the pinned chat first as well, which shows the pin reaches both
        // lists.
        t.waitFor { roomOrder().firstOrNull() == ann.imUsername }
        // A row opens the chat after its profile lookup.
        rows(rv)[0].root.performClick()
        // The row waits on an async profile lookup, so the test polls with peek and only then
        // consumes the intent.
        t.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals("com.syveza.app.mvp.ui.activity.IMActivity" to ann.imUsername, chat.component!!.className to chat.getStringExtra("imUsername"))
        // The avatar opens the profile.
        rows(rv)[0].civAvatar.performClick()
        // The avatar starts the profile without a lookup, so the intent is read without waiting.
        val profile = shadowOf(activity).nextStartedActivity
        assertEquals("app.cylatix.syveza.ui.PersonalInfoUI" to ann.id, profile.component!!.className to profile.getStringExtra("key_id"))
        // The customer-service account (known after a pull to refresh) opens its own chat.
        receive(service.imUsername, "welcome")
        // Triggers the pull to refresh from code with no delay and animationOnly false, so the
        // refresh logic actually runs.
        find(rv.rootView, com.scwang.smart.refresh.layout.SmartRefreshLayout::class.java)!!.autoRefresh(0, 0, 1f, false)
        t.waitFor { names(rv).size == 3 }
        // The sleep and the trivial wait give the refresh's follow-up work time to settle before
        // the click.
        Thread.sleep(300); t.waitFor { true }
        // Rows are found by their message text because this part asserts no order.
        rows(rv).first { it.tvContent.text == "welcome" }.root.performClick()
        t.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("app.cylatix.syveza.ui.CustomerServiceUI", shadowOf(activity).nextStartedActivity.component!!.className)
        // A contact the server doesn't know: toast a0u.
        receive("eve424242", "who")
        t.waitFor { names(rv).size == 4 }
        rows(rv).first { it.tvContent.text == "who" }.root.performClick()
        // Returns null until a toast whose view has a message text has been shown.
        val toast = { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        t.waitFor { toast() != null }
        assertEquals(activity.getString(R.string.a0u), toast())
        // Long press -> MoreDialog -> delete.
        rows(rv).first { it.tvContent.text == "hi from ann" }.root.performLongClick()
        val dialog = ShadowDialog.getLatestDialog()
        val list = find(dialog.window!!.decorView, RecyclerView::class.java)
        // measure(0, 0) uses UNSPECIFIED specs. The layout makes the dialog list create its first
        // item, which is delete.
        list!!.measure(0, 0); list.layout(0, 0, 480, 200)
        list.getChildAt(0).performClick()
        t.waitFor { !names(rv).contains(ann.imUsername) }
        // Deleting a pinned chat must also unpin it and remove its recent contact.
        assertFalse(msg.isStickTopSession(ann.imUsername, SessionTypeEnum.P2P))
        assertEquals(null, msg.queryRecentContact(ann.imUsername, SessionTypeEnum.P2P))
        // With the pinned chat gone, a new message puts its chat first.
        receive(bob.imUsername, "back")
        t.waitFor { names(rv).firstOrNull() == bob.imUsername }
    }

    /** Ann (a friend) wrote before Bob; the server counts 3 "caught" eyes for this user, who has not paid. */
    private fun annAndBob(): Pair<StandInServer.Account, String> {
        val me = t.login()
        (msg as LocalMsgService).reset()
        val annAccount = ChatRoutes.newPeer(t.server, "Ann")
        val ann = annAccount.imUsername
        val bob = ChatRoutes.newPeer(t.server, "Bob").imUsername
        receive(ann, "hi from ann")
        Thread.sleep(5)
        receive(bob, "hi from bob")
        NIMClient.getService(FriendService::class.java).addFriend(AddFriendData(ann, VerifyType.DIRECT_ADD))
        ConversationRoutes.state(me).caughtCount = 3
        postUserConfig(t::waitFor)
        return annAccount to bob
    }

    /** The chat details' pin switch of [peer]. */
    private fun pinSwitch(peer: StandInServer.Account): SwitchButton {
        val details = Intent(t.app, ImDetailsActivity::class.java).putExtra("otherUserBean",
            Gson().fromJson("""{"id":${peer.id},"imUsername":"${peer.imUsername}"}""", UserBean::class.java))
        // Built through screen, so each call opens a fresh details screen that tearDown later
        // destroys.
        return find(screen(ImDetailsActivity::class.java, details).window.decorView, SwitchButton::class.java)!!
    }

    @Test
    fun theCaughtTipsOpenTheRecharge_theFriendsTabKeepsFriends_anUnpinnedChatGoesBackInPlace() {
        val (annAccount, bob) = annAndBob()
        val (activity, rv) = open()
        // Searches the child fragments of every top-level fragment. single() fails unless exactly
        // one ConversationFm exists.
        val b = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ConversationFm>().single().binding
        tipsTabsAndUnpin(activity, rv, b.tips, listOf(b.tabAll, b.tabFriends), listOf(b.indicatorAll, b.indicatorFriends), annAccount, bob)
    }

    /**
     * On a chat list of [annAccount] (a friend) and the newer [bob]: the caught tips open the recharge page, Friends keeps
     * only her and All brings him back, the underline following; pinned from her chat details, then unpinned there, she
     * goes back after the newer chat.
     */
    private fun tipsTabsAndUnpin(host: android.app.Activity, rv: RecyclerView, tips: TextView, tabs: List<View>, lines: List<View>,
                                 annAccount: StandInServer.Account, bob: String) {
        val ann = annAccount.imUsername
        t.waitFor { names(rv) == listOf(bob, ann) }
        t.waitFor { tips.visibility == View.VISIBLE }
        // The 3 is the caught count set in annAndBob. The text uses a typographic apostrophe.
        assertEquals("You’ve caught 3 ladies’ eyes", tips.text.toString())
        tips.performClick()
        val recharge = shadowOf(host).nextStartedActivity
        assertEquals("com.syveza.app.mvp.view.dialog.RechargeDialogUI" to "from=MessageGuide",
            recharge.component!!.className to recharge.getStringExtra("key_recharge_trace"))

        tabs[1].performClick()
        t.waitFor { names(rv) == listOf(ann) }
        // With Friends selected, only its underline shows.
        assertEquals(listOf(View.GONE, View.VISIBLE), lines.map { it.visibility })
        tabs[0].performClick()
        t.waitFor { names(rv) == listOf(bob, ann) }
        assertEquals(listOf(View.VISIBLE, View.GONE), lines.map { it.visibility })

        // The same switch is clicked twice: pin on, then pin off.
        val pin = pinSwitch(annAccount)
        pin.performClick()
        t.waitFor { names(rv) == listOf(ann, bob) }
        pin.performClick()
        // Once unpinned, the chat is ordered by time again, which puts it after the newer chat.
        t.waitFor { names(rv) == listOf(bob, ann) }
        assertFalse(msg.isStickTopSession(ann, SessionTypeEnum.P2P))
    }

    @Test
    fun aRoomsChatList_tipsOpenTheRecharge_friendsTab_unpinAndDeleteByLongPress() {
        val (annAccount, bob) = annAndBob()
        val ann = annAccount.imUsername
        val room = screen(AppCompatActivity::class.java)
        val roomList = LiveConversationFm()
        room.supportFragmentManager.beginTransaction().add(android.R.id.content, roomList).commitNow()
        // The binding exists because commitNow has already created the view.
        val b = roomList.binding
        tipsTabsAndUnpin(room, b.recyclerView, b.tips, listOf(b.tabAll, b.tabFriends), listOf(b.indicatorAll, b.indicatorFriends), annAccount, bob)

        // a long press offers the delete: the chat goes
        rows(b.recyclerView).first { it.tvContent.text == "hi from bob" }.root.performLongClick()
        val list = find(ShadowDialog.getLatestDialog().window!!.decorView, RecyclerView::class.java)!!
        list.measure(0, 0); list.layout(0, 0, 480, 200)
        list.getChildAt(0).performClick()
        // The room list is read without polling, so the deletion must show up at once.
        assertEquals(listOf(ann), names(b.recyclerView))
        assertEquals(null, msg.queryRecentContact(bob, SessionTypeEnum.P2P))
    }

    /**
     * Searches depth-first, starting with v itself, and returns the first view of the type, or
     * null when none matches.
     */
    private fun <V : View> find(v: View, type: Class<V>): V? {
        if (type.isInstance(v)) return type.cast(v)
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), type)?.let { return it }
        return null
    }

    /** The list's notifications-off header row (the first one, shown while the app's notifications are off). */
    private fun header(rv: RecyclerView): View? {
        // Called only for its layout side effect, so the children exist before the header search.
        rows(rv)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
            .firstOrNull { runCatching { com.syveza.app.databinding.AdapterItemConversationHeader1Binding.bind(it) }.isSuccess }
    }

    private fun assertOpensNotificationSettings(host: android.app.Activity) {
        // Consumes the next started intent, so a later check sees the intent after it.
        val settings = shadowOf(host).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS to t.app.packageName,
            settings.action to settings.getStringExtra(android.provider.Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun theMessagesTab_notificationsOffHeaderOpensTheSettings_clearReadsEveryChat_aPaymentHidesTheTips() {
        val (annAccount, bob) = annAndBob()
        // Notifications are turned off before the list opens, so the header row is added.
        shadowOf(t.app.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        val (activity, rv) = open()
        t.waitFor { names(rv) == listOf(bob, annAccount.imUsername) }
        t.waitFor { header(rv) != null }
        header(rv)!!.performClick()
        assertOpensNotificationSettings(activity)

        // "clear": every chat read
        assertEquals(listOf("1", "1"), rows(rv).map { it.tvUnreadNum.text.toString() })
        // Binds FmMessageBinding to the existing fragment view to reach the clear button.
        com.syveza.app.databinding.FmMessageBinding.bind(activity.supportFragmentManager.fragments.single { it is MessageFm }.requireView()).flMessageClear.performClick()
        t.waitFor { rows(rv).none { it.tvUnreadNum.visibility == View.VISIBLE } }
        // The clear must also zero the counts in the message store, not only in the rows.
        assertEquals(listOf(0, 0), listOf(bob, annAccount.imUsername).map { msg.queryRecentContact(it, SessionTypeEnum.P2P).unreadCount })

        // a payment: the "caught" tips go
        val tips = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ConversationFm>().single().binding.tips
        t.waitFor { tips.visibility == View.VISIBLE }
        // postValue delivers on the main thread, so idling the looper makes the tips hide before
        // the assert.
        app.cylatix.syveza.bus.LiveDataBus.with("NIM/payment/success").postValue(true)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.GONE, tips.visibility)
        // This key is not in tearDown's list, so it is cleared here.
        clearBus("NIM/payment/success")
    }

    @Test
    fun theRoomsChatDialog_aRowOpensTheChatInside_backClosesTheChatThenTheDialog_theHeaderOpensTheSettings() {
        t.login()
        (msg as LocalMsgService).reset()
        val ann = ChatRoutes.newPeer(t.server, "Ann")
        receive(ann.imUsername, "hi from ann")
        shadowOf(t.app.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        val room = screen(AppCompatActivity::class.java)
        room.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        // as the live room's rank button opens it
        val dialog = app.cylatix.syveza.fm.message.ConversationDialog()
        dialog.showDialog(room.supportFragmentManager)
        // Idling runs the pending fragment transactions, so the dialog's child list exists.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val list = dialog.childFragmentManager.findFragmentById(R.id.n4) as LiveConversationFm
        val rv = list.binding.recyclerView
        t.waitFor { names(rv) == listOf(ann.imUsername) }
        t.waitFor { header(rv) != null }
        header(rv)!!.performClick()
        assertOpensNotificationSettings(room)

        // the avatar opens the profile; the rest of the row opens the chat inside the dialog
        rows(rv)[0].civAvatar.performClick()
        val profile = shadowOf(room).nextStartedActivity
        assertEquals("app.cylatix.syveza.ui.PersonalInfoUI" to ann.id, profile.component!!.className to profile.getStringExtra("key_id"))
        rows(rv)[0].root.performClick()
        // Looks up the chat by its tag in the list's child manager. It is null after the chat is
        // removed.
        fun chat() = list.childFragmentManager.findFragmentByTag("IMFragment") as app.cylatix.syveza.fm.message.IMFragment?
        t.waitFor { chat()?.isVisible == true }
        assertEquals(ann.imUsername, chat()!!.getSessionId2())

        // back closes the chat first, then the dialog
        fun back() = listOf(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP)
            .map { dialog.dialog!!.dispatchKeyEvent(android.view.KeyEvent(it, android.view.KeyEvent.KEYCODE_BACK)) }.last()
        // The first back is handled by closing the chat, so the dialog stays showing.
        assertEquals(true, back())
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, chat())
        assertEquals(true, dialog.dialog!!.isShowing)
        // The second back's result is not checked; what matters is that the dialog leaves.
        back()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(false, dialog.isAdded)
    }
}
