package com.syveza.app.mvp.ui.activity

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.net.interceptor.HeaderInterceptor
import com.base.common.util.LogUtil
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.UserBean
import config.ApiUrlBuilder
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import standin.ChatRoutes
import standin.StandInServer

/** The chat tests' start: a stand-in server, this device logged in (the IM connection too) and a peer to chat with. */
abstract class ChatTestBase(private val deviceId: String) {
    protected lateinit var server: StandInServer
    protected lateinit var me: StandInServer.Account
    protected lateinit var peer: StandInServer.Account
    protected val msg get() = NIMClient.getService(MsgService::class.java)

    @Before
    fun setUp() {
        app.cylatix.syveza.home.clearLeftovers()
        ChatRoutes.imStatus = 1
        server = StandInServer.start(0)
        ApiUrlBuilder.saveHostname(server.url())
        HeaderInterceptor.token = null
        val reply = NIMClient.post("api/v1/login/device", """{"deviceId":"$deviceId","platform":1}""")
        LogUtil.putString("login_user_token", reply)
        val data = JsonParser.parseString(reply).asJsonObject.getAsJsonObject("data")
        me = server.accountForToken(data.get("token").asString)
        MyApplication.currentUser = Gson().fromJson("""{"id":${me.id},"imUsername":"${me.imUsername}"}""", UserBean::class.java)
        ApplicationProvider.getApplicationContext<MyApplication>().onLoginSuccess()
        NIMClient.getService(AuthService::class.java).login(LoginInfo(me.imUsername, data.getAsJsonObject("info").get("imLoginToken").asString))
        peer = ChatRoutes.newPeer(server, "Peer")
    }

    @After
    fun tearDown() {
        ChatRoutes.imStatus = 1
        server.stop()
    }

    /** [count] received texts from the peer ("old 0", "old 1" ...), stored as history, one a few milliseconds after another. */
    protected fun storeReceived(count: Int) = repeat(count) { n ->
        val m = MessageBuilder.createTextMessage(peer.imUsername, SessionTypeEnum.P2P, "old $n")
        m.direct = MsgDirectionEnum.In
        m.status = MsgStatusEnum.success
        msg.saveMessageToLocal(m, false)
        Thread.sleep(2)
    }

    /** Two unheard voice clips received into [list], whose messages are [shown]: the first, tapped, plays with the wave in place of its length; when it ends its length shows again and the second plays. */
    protected fun receivedClipsPlayInTurn(list: androidx.recyclerview.widget.RecyclerView, shown: () -> List<com.netease.nimlib.sdk.msg.model.IMMessage>) {
        val clip = java.io.File(list.context.cacheDir, "in.aac").apply { writeBytes(ByteArray(64)) }
        val clips = List(2) {
            MessageBuilder.createAudioMessage(peer.imUsername, SessionTypeEnum.P2P, clip, 1000).apply {
                direct = MsgDirectionEnum.In
                status = MsgStatusEnum.unread
            }.also { msg.insertLocalMessage(it, peer.imUsername) }
        }
        waitFor { clips.all { c -> shown().any { it.uuid == c.uuid } } }
        app.cylatix.syveza.home.settle(300) // the chat's own late replies redraw the rows before the tap
        fun row(n: Int) = app.cylatix.syveza.home.laidOutRows(list) { com.syveza.app.databinding.AdapterItemChatAudioInBinding.bind(it) }[n]
        row(0).content.performClick()
        // playing: the wave animation in place of the length
        waitFor { row(0).ivIMLeftSvga.isAnimating }
        org.junit.Assert.assertEquals(android.view.View.GONE, row(0).tvIMLeftVoice.visibility)
        // the first clip ends: it shows its length again and the next unheard one plays
        waitFor({ shown().map { it.status } }) { clips[1].status == MsgStatusEnum.read }
        org.junit.Assert.assertEquals(android.view.View.GONE, row(0).ivIMLeftSvga.visibility)
        org.junit.Assert.assertEquals(android.view.View.VISIBLE, row(0).tvIMLeftVoice.visibility)
        org.junit.Assert.assertTrue(row(1).ivIMLeftSvga.isAnimating)
        org.junit.Assert.assertEquals(android.view.View.GONE, row(1).vVoiceRecord.visibility)
    }

    protected fun waitFor(describe: () -> Any? = { "" }, what: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (what()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out " + describe())
    }
}
