package com.syveza.app.im

import android.os.Looper
import android.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alsavik.tr.R
import app.cylatix.syveza.home.HomeTestSupport
import app.cylatix.syveza.mvvm.vm.IMDetailsVM
import c4.MessageAdapter
import com.google.gson.Gson
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.syveza.app.databinding.AdapterItemChatTextOutBinding
import com.syveza.app.im.widget.RecordButton
import com.syveza.app.mvp.bean.UserBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import presenter.ImDetailsPresenter
import standin.ChatRoutes
import view.DetailsView
import java.io.File
import java.time.Duration

/** The chat's list adapter, the hold-to-record button and the details screen's pin and block. */
@RunWith(RobolectricTestRunner::class)
class ChatPiecesTest {
    private val support = HomeTestSupport()

    @After
    fun tearDown() = support.stop()

    /**
     * Each call builds a new activity taken through setup, so no view state carries over between
     * tests.
     */
    private fun activity(): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun theListShowsRowsRemovesOneAndHandsAFailedRowsTapToTheListener() {
        val activity = activity()
        // The theme wrapper lets row views inflated from this context resolve the app's theme
        // attributes.
        val list = RecyclerView(ContextThemeWrapper(activity, R.style.AppTheme))
        list.layoutManager = LinearLayoutManager(activity)
        val adapter = MessageAdapter()
        list.adapter = adapter
        activity.setContentView(list)
        // Three outgoing texts to one account, and only "row 3" is marked failed; once the first
        // is removed it sits at adapter position 1.
        val rows = (1..3).map { n ->
            MessageBuilder.createTextMessage("eve9", SessionTypeEnum.P2P, "row $n").apply {
                direct = MsgDirectionEnum.Out
                status = if (n == 3) MsgStatusEnum.fail else MsgStatusEnum.success
            }
        }
        rows.forEach { adapter.addMessage(it) }
        // A fixed size and layout make the list create view holders; without them the holder
        // lookup below returns null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        var tapped: IMMessage? = null
        // Only the listener's last argument, the message, is recorded.
        adapter.setListener { _, _, _, message -> tapped = message }
        adapter.removeItem(0)
        list.layout(0, 0, 1080, 1920)
        // The second layout and the idle apply the removal before holders are looked up by
        // position.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("row 2", "row 3"), adapter.messages.map { it.content })
        // Position 1 now holds the failed "row 3".
        val failed = list.findViewHolderForAdapterPosition(1)!!.itemView
        AdapterItemChatTextOutBinding.bind(failed).ivIMSend.performClick()
        // assertSame requires the very object that was added, not an equal one.
        assertSame(rows[2], tapped)
    }

    @Test
    fun releasingOverCancelDropsTheClipAndReleasingElsewhereSendsIt() {
        val activity = activity()
        val button = RecordButton(ContextThemeWrapper(activity, R.style.AppTheme))
        val sent = ArrayList<File>()
        var cancels = 0
        // Counts cancels and collects sent files; a start is ignored.
        button.setOnFinishedRecordListener(object : RecordButton.OnFinishedRecordListener {
            override fun onRecordSuccess2(audioFile: File, audioLength: Float) { sent.add(audioFile) }
            override fun onRecordCancel2() { cancels++ }
            override fun onRecordStart2() {}
        })
        // the finger holds the button, then lifts over the dialog's cancel icon or elsewhere
        fun press(x: Float, y: Float, lift: (android.view.View) -> Pair<Float, Float>) {
            val start = android.os.SystemClock.uptimeMillis()
            button.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
            // Three seconds of looper time pass while the finger is down; the up event below is
            // stamped start + 3000 to match.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            val icon = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.a1v)
            val (upX, upY) = lift(icon)
            button.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + 3000, android.view.MotionEvent.ACTION_UP, upX, upY, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Lifts at the icon's centre on screen: its location plus half its width and height.
        press(10f, 10f) { icon -> IntArray(2).also { icon.getLocationOnScreen(it) }.let { it[0] + icon.width / 2f to it[1] + icon.height / 2f } }
        assertTrue("a cancelled clip is not sent", sent.isEmpty())
        assertTrue(cancels >= 1)

        // Lifts where it went down, away from the icon; a size of exactly 1 also shows the
        // cancelled clip was never added.
        press(10f, 10f) { 10f to 10f }
        assertEquals(1, sent.size)
    }

    @Test
    fun blockingSendsTheBlockButNotForOneself() {
        val me = support.login("chat-pieces")
        val peer = ChatRoutes.newPeer(support.server, "Peer")
        val results = ArrayList<Boolean>()
        val presenter = ImDetailsPresenter(object : DetailsView {
            override fun onResult(success: Boolean, response: String) { results.add(success) }
        })
        // Blocking one's own id only shows a toast: no result callback and nothing added to the
        // blocked set.
        presenter.blockUser(me.id.toLong())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity().getString(R.string.th), app.cylatix.syveza.home.toast())
        assertTrue(results.isEmpty())
        assertTrue(me.blocked.isEmpty())
        presenter.blockUser(peer.id.toLong())
        // The block of the peer goes to the server, so the test polls until the callback fires.
        support.waitFor { results.isNotEmpty() }
        assertEquals(listOf(true), results)
        assertTrue(me.blocked.contains(peer.id.toLong()))
    }

    @Test
    fun pinningTheChatHoldsOnTheServer() {
        support.login("chat-pin")
        val peer = ChatRoutes.newPeer(support.server, "Peer")
        // A bean carrying only the id and IM username.
        val user = Gson().fromJson("""{"id":${peer.id},"imUsername":"${peer.imUsername}"}""", UserBean::class.java)
        val vm = IMDetailsVM(SavedStateHandle(mapOf("otherUserBean" to user)))
        var top: Boolean? = null
        // observeForever, since there is no lifecycle owner here.
        vm.topResult().observeForever { top = it }
        vm.stickTop()
        support.waitFor { top != null }
        assertEquals(true, top)

        val nobody = IMDetailsVM(SavedStateHandle())
        var failed: Boolean? = null
        nobody.topResult().observeForever { failed = it }
        nobody.stickTop()
        // With no bean in the handle, false is checked without idling or waiting, so it must be
        // reported at once.
        assertEquals(false, failed)
    }
}
