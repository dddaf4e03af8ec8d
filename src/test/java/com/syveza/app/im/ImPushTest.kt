package com.syveza.app.im

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.netease.nimlib.sdk.RequestCallback
import com.syveza.app.mvp.ui.activity.ChatTestBase
import com.netease.nimlib.sdk.msg.LocalMsgService
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.syveza.app.mvp.application.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ChatRoutes

/**
 * A server push of a P2P message reaches the app through the IM connection (custom notification),
 * MyApplication.initIm puts it on LiveDataBus under its type, and ImWebsocketEventHandler inserts it
 * into the local store (a notification only while the app is in the background).
 */
@RunWith(RobolectricTestRunner::class)
class ImPushTest : ChatTestBase("push-test") {
    private fun history(): List<IMMessage> {
        var result: List<IMMessage> = emptyList()
        msg.queryMessageListEx(MessageBuilder.createEmptyMessage(peer.imUsername, SessionTypeEnum.P2P, 0), QueryDirectionEnum.QUERY_OLD, 20, true)
            .setCallback(object : RequestCallback<List<IMMessage>> {
                override fun onSuccess(param: List<IMMessage>) { result = param }
                override fun onFailed(code: Int) {}
                override fun onException(exception: Throwable?) {}
            })
        shadowOf(Looper.getMainLooper()).idle()
        return result
    }

    @Test
    fun serverPushIsInsertedAndNotified() {
        ChatRoutes.pushTo(me, ChatRoutes.textPush(peer, me, "hello from the server"))
        (msg as LocalMsgService).pullPushes()
        var received: List<IMMessage> = emptyList()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            received = history()
            if (received.isNotEmpty()) return@repeat
            Thread.sleep(20)
        }
        assertEquals(1, received.size)
        assertEquals("hello from the server", received[0].content)
        assertEquals(MsgDirectionEnum.In, received[0].direct)
        assertEquals(peer.imUsername, received[0].fromAccount)
        // The server handed the push out once.
        assertTrue(ChatRoutes.pushesFor(me).isEmpty())
        // The app is in the foreground here (Robolectric's process), so nothing is notified.
        val nm = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)
        assertTrue(shadowOf(nm).allNotifications.isEmpty())
    }

    @Test
    fun inTheBackground_eachSendersNotificationOpensTheirChat() {
        // the app in the background: the flag utilcode's AppUtils.isAppForeground reads (earlier tests' activities keep its count of started ones up)
        val lifecycle = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl")
        val background = lifecycle.getDeclaredField("mIsBackground").apply { isAccessible = true }
        val instance = lifecycle.getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null)
        background.set(instance, true)
        try {
            val other = ChatRoutes.newPeer(server, "Other")
            ChatRoutes.pushTo(me, ChatRoutes.textPush(peer, me, "from the peer"))
            ChatRoutes.pushTo(me, ChatRoutes.giftPush(other, me, ChatRoutes.gifts()[0], 2))
            (msg as LocalMsgService).pullPushes()
            val nm = shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java))
            waitFor({ nm.allNotifications.size }) { nm.allNotifications.size == 2 }
            for (sender in listOf(peer, other)) {
                val tap = shadowOf(nm.getNotification(sender.id.toInt()).contentIntent).savedIntent
                assertEquals(sender.imUsername, tap.getStringExtra("imUsername"))
                // Android 8 and later show a notification only on a channel the app created
                val channel = nm.getNotification(sender.id.toInt()).channelId
                assertNotNull(ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java).getNotificationChannel(channel))
            }
            // each notification says what was sent
            assertEquals("from the peer", nm.getNotification(peer.id.toInt()).extras.getString(android.app.Notification.EXTRA_TEXT))
            assertEquals("vs 2 Rose", nm.getNotification(other.id.toInt()).extras.getString(android.app.Notification.EXTRA_TEXT))
        } finally {
            background.set(instance, false)
        }
    }
}
