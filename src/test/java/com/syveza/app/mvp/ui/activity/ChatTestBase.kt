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
import com.netease.nimlib.sdk.msg.LocalMsgService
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
        ChatRoutes.imStatus = 1
        server = StandInServer.start(0)
        ApiUrlBuilder.saveHostname(server.url())
        (msg as LocalMsgService).reset()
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

    protected fun waitFor(describe: () -> Any? = { "" }, what: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (what()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out " + describe())
    }
}
