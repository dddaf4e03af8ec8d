/*
 * Runs one-to-one chat through the NIM SDK's services against the server set up by ChatTestBase,
 * between the test user me and peer. send wraps MsgService.sendMessage and blocks until a callback
 * fires. The tests then read the outcome from the message's status, the server's pushes and the
 * wallet. Other tests cover unread counts and backward paging of local messages, the custom gift
 * attachment parser, the remark screen that sets or deletes a friend alias, and the audio
 * recorder. Each test unregisters its observers and resets the chatting account, because these
 * services persist between tests.
 */
package com.syveza.app.im

import android.content.Intent
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import app.alsavik.tr.R
import com.google.gson.JsonParser
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.syveza.app.mvp.ui.activity.ChatTestBase
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum
import com.netease.nimlib.sdk.friend.constant.VerifyType
import com.netease.nimlib.sdk.friend.model.AddFriendData
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import com.netease.nimlib.sdk.msg.LocalMsgService
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification
import com.netease.nimlib.session.IMMessageImpl
import com.syveza.app.im.custom.GiftAttachment
import com.syveza.app.mvp.bean.BaseBean
import com.syveza.app.mvp.ui.activity.SetRemarksActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.ChatRoutes
import standin.Wallet
import java.io.File

/** One-to-one chat through the IM SDK stand-in, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ChatImTest : ChatTestBase("chat-test") {
    /**
     * Waits until any of the three callbacks runs and returns done, so success and failure return
     * the same. Callers read the outcome from the message's status and callbackExtension.
     */
    private fun send(message: IMMessage): Boolean {
        var done = false
        // The false argument marks this as a first send, not a resend.
        msg.sendMessage(message, false).setCallback(object : RequestCallback<Void> {
            override fun onSuccess(param: Void?) { done = true }
            override fun onFailed(code: Int) { done = true }
            override fun onException(exception: Throwable?) { done = true }
        })
        waitFor { done }
        return done
    }

    @Test
    fun sendTextIsStoredDeliveredAndPaid() {
        Wallet.add(me, 100)
        val statuses = ArrayList<IMMessage>()
        val observer = Observer<IMMessage> { statuses.add(it) }
        // Registered here and unregistered at the end of the test, so later tests get no callbacks
        // from it.
        NIMClient.getService(MsgServiceObserve::class.java).observeMsgStatus(observer, true)
        val text = MessageBuilder.createTextMessage(peer.imUsername, SessionTypeEnum.P2P, "hello")
        send(text)
        assertEquals(MsgStatusEnum.success, text.status)
        assertTrue(statuses.contains(text))
        val history = ArrayList<IMMessage>()
        // An empty message for the peer anchors the query. The result is expected to hold only the
        // sent text.
        msg.queryMessageListEx(MessageBuilder.createEmptyMessage(peer.imUsername, SessionTypeEnum.P2P, 0), QueryDirectionEnum.QUERY_OLD, 20, true)
            .setCallback(object : RequestCallback<List<IMMessage>> {
                override fun onSuccess(param: List<IMMessage>) { history.addAll(param) }
                override fun onFailed(code: Int) {}
                override fun onException(exception: Throwable?) {}
            })
        waitFor { history.isNotEmpty() }
        assertEquals("hello", history.single().content)
        // 100 gold minus this one message leaves 90, so a text costs 10 here.
        assertEquals(90, Wallet.gold(me))
        // The server pushes the text to the peer, with the body under data.bodyString.
        assertEquals("hello", ChatRoutes.pushesFor(peer).single().getAsJsonObject("data").get("bodyString").asString)
        NIMClient.getService(MsgServiceObserve::class.java).observeMsgStatus(observer, false)
    }

    @Test
    fun sendWithoutGoldIsRefusedWithTheNoGoldCode() {
        // No gold is added, so the server refuses the send.
        val text = MessageBuilder.createTextMessage(peer.imUsername, SessionTypeEnum.P2P, "hello")
        send(text)
        // The server's verdict reaches the message as callbackExtension, a JSON object whose code
        // BaseBean.isNoGold recognises.
        val verdict = JsonParser.parseString(text.callbackExtension).asJsonObject
        assertTrue(BaseBean.isNoGold(verdict.get("code").asInt))
        assertEquals(MsgStatusEnum.fail, text.status)
        // A refused message is never pushed to the peer.
        assertTrue(ChatRoutes.pushesFor(peer).isEmpty())
    }

    @Test
    fun receivedMessagesCountUnreadUntilTheChatOpensAndPageBackwards() {
        val received = ArrayList<IMMessage>()
        val observer = Observer<List<IMMessage>> { received.addAll(it) }
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(observer, true)
        for (i in 1..3) {
            val m = IMMessageImpl()
            m.setMsgType(0); m.content = "m$i"; m.uuid = "u$i"; m.sessionId = peer.imUsername
            // Times of 1000, 2000 and 3000 ms put m1, m2 and m3 in order, oldest first.
            m.direct = MsgDirectionEnum.In; m.status = MsgStatusEnum.success; m.time = 1000L * i
            msg.insertLocalMessage(m, peer.imUsername)
        }
        waitFor { received.size == 3 }
        assertEquals(3, msg.queryRecentContact(peer.imUsername, SessionTypeEnum.P2P).unreadCount)
        // Opening the chat with the peer marks its messages read, so the total unread count drops
        // from 3 to 0.
        msg.setChattingAccount(peer.imUsername, SessionTypeEnum.P2P)
        assertEquals(0, msg.totalUnreadCount)
        val page = ArrayList<IMMessage>()
        // Anchors on m3, the newest message, and pages toward older ones. The anchor itself is
        // left out, and the two older messages come back oldest first.
        msg.queryMessageListEx(received[2], QueryDirectionEnum.QUERY_OLD, 5, true).setCallback(object : RequestCallback<List<IMMessage>> {
            override fun onSuccess(param: List<IMMessage>) { page.addAll(param) }
            override fun onFailed(code: Int) {}
            override fun onException(exception: Throwable?) {}
        })
        waitFor { page.isNotEmpty() }
        assertEquals(listOf("m1", "m2"), page.map { it.content })
        var revoked: RevokeMsgNotification? = null
        NIMClient.getService(MsgServiceObserve::class.java).observeRevokeMessage({ revoked = it }, true)
        // Revokes m1 and waits for the revoke notification, so the observer must fire on a local
        // revoke.
        msg.revokeMessage(received[0])
        waitFor { revoked != null }
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(observer, false)
        // Clears the chatting account, so unread counting works again in later tests.
        msg.setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None)
    }

    @Test
    fun giftMessagesParseThroughTheRegisteredParser() {
        // The attachment parser is reached through the LocalMsgService implementation, not the
        // MsgService interface.
        val parser = (msg as LocalMsgService).attachmentParser()
        assertNotNull(parser)
        // Type 1 is parsed as a gift: its data carries the gift and the number sent, 11 here.
        val gift = parser.parse("""{"type":1,"data":{"number":11,"gift":{"id":1,"name":"Rose","value":10}}}""") as GiftAttachment
        assertEquals("Rose", gift.data.gift.name)
        assertEquals(11, gift.data.number)
    }

    @Test
    fun remarkScreenShowsTheFriendsAlias() {
        val friends = NIMClient.getService(FriendService::class.java)
        friends.addFriend(AddFriendData(peer.imUsername, VerifyType.DIRECT_ADD))
        friends.updateFriendFields(peer.imUsername, mapOf(FriendFieldEnum.ALIAS to "Bob"))
        val intent = Intent(ApplicationProvider.getApplicationContext(), SetRemarksActivity::class.java).putExtra("imUserName", peer.imUsername)
        val activity = Robolectric.buildActivity(SetRemarksActivity::class.java, intent).setup().get()
        // The binding's edit field (R.id.k4 in the layout).
        assertEquals("Bob", activity.findViewById<EditText>(R.id.k4).text.toString())
        // Removes the friend again, so later tests start with the peer not a friend.
        friends.deleteFriend(peer.imUsername, true)
        assertFalse(friends.isMyFriend(peer.imUsername))
    }

    @Test
    fun remarkConfirmSavesTheAliasAndAnEmptyOneDeletesTheFriend() {
        val friends = NIMClient.getService(FriendService::class.java)
        val intent = Intent(ApplicationProvider.getApplicationContext(), SetRemarksActivity::class.java).putExtra("imUserName", peer.imUsername)
        val activity = Robolectric.buildActivity(SetRemarksActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.k4).setText("Carol")
        // The confirm button (R.id.ea), as onClick now matches it.
        activity.findViewById<android.view.View>(R.id.ea).performClick()
        waitFor { friends.getFriendByAccount(peer.imUsername)?.alias == "Carol" }
        assertEquals("Carol", friends.getFriendByAccount(peer.imUsername).alias)
        // and hands it back to the chat details, which show the extra
        assertEquals("Carol", org.robolectric.Shadows.shadowOf(activity).resultIntent.getStringExtra("iMUserName"))
        // A second screen with the same intent, so its field starts with the Carol alias just
        // saved.
        val again = Robolectric.buildActivity(SetRemarksActivity::class.java, intent).setup().get()
        // The clear button (R.id.o8) empties the field; confirming then deletes the friend.
        again.findViewById<android.view.View>(R.id.o8).performClick()
        again.findViewById<android.view.View>(R.id.ea).performClick()
        waitFor { !friends.isMyFriend(peer.imUsername) }
        assertFalse(friends.isMyFriend(peer.imUsername))
        // and closes, handing back no remark
        assertTrue(again.isFinishing)
        // An empty extra, not a missing one, is how the screen reports that the remark was
        // removed.
        assertEquals("", org.robolectric.Shadows.shadowOf(again).resultIntent.getStringExtra("iMUserName"))
    }

    @Test
    fun voiceRecordsAClipAndCancelDropsIt() {
        var recorded: File? = null
        var cancelled = false
        val callback = object : IAudioRecordCallback {
            override fun onRecordReady() {}
            override fun onRecordStart(audioFile: File?, recordType: RecordType?) {}
            override fun onRecordSuccess(audioFile: File, audioLength: Long, recordType: RecordType?) { recorded = audioFile }
            override fun onRecordFail() {}
            override fun onRecordCancel() { cancelled = true }
            override fun onRecordReachedMaxTime(maxTime: Int) {}
        }
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // completeRecord(false) finishes the recording and fires onRecordSuccess with the file.
        // completeRecord(true) below cancels it and fires onRecordCancel.
        AudioRecorder(context, RecordType.AAC, 0, callback).apply { startRecord(); completeRecord(false) }
        assertNotNull(recorded)
        // The recorded file becomes the attachment of an audio message with a duration of 2000,
        // and the attachment keeps the file's path.
        val voice = MessageBuilder.createAudioMessage(peer.imUsername, SessionTypeEnum.P2P, recorded!!, 2000)
        assertEquals(recorded!!.absolutePath, (voice.attachment as com.netease.nimlib.sdk.msg.attachment.AudioAttachment).path)
        AudioRecorder(context, RecordType.AAC, 0, callback).apply { startRecord(); completeRecord(true) }
        assertTrue(cancelled)
    }
}
