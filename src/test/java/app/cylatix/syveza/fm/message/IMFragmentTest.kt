package app.cylatix.syveza.fm.message

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.alsavik.tr.R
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
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.syveza.app.databinding.ActivityImBinding
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.UserBean
import config.ApiUrlBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ChatRoutes
import standin.StandInServer
import standin.Wallet

/** The in-dialog chat (IMFragment, as LiveConversationFm shows it) against the IM stand-in and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class IMFragmentTest {
    private lateinit var server: StandInServer
    private lateinit var me: StandInServer.Account
    private lateinit var peer: StandInServer.Account
    private val msg get() = NIMClient.getService(MsgService::class.java)

    @Before
    fun setUp() {
        ChatRoutes.imStatus = 1
        server = StandInServer.start(0)
        ApiUrlBuilder.saveHostname(server.url())
        (msg as LocalMsgService).reset()
        HeaderInterceptor.token = null
        val reply = NIMClient.post("api/v1/login/device", """{"deviceId":"im-fragment-test","platform":1}""")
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

    private fun waitFor(describe: () -> Any? = { "" }, what: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (what()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out " + describe())
    }

    private fun open(): IMFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = IMFragment()
        fragment.arguments = Bundle().apply { putString("imUsername", peer.imUsername) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor { IMFragment::class.java.getDeclaredField("userCard").apply { isAccessible = true }.get(fragment) != null }
        return fragment
    }

    private fun binding(fragment: IMFragment): ActivityImBinding =
        IMFragment::class.java.getDeclaredField("mViewBinding").apply { isAccessible = true }.get(fragment) as ActivityImBinding

    private fun rows(fragment: IMFragment): List<IMMessage> =
        (binding(fragment).rvIM.adapter as c4.MessageAdapter).messages

    private fun sendText(fragment: IMFragment, text: String) {
        binding(fragment).editIMSend.setText(text)
        fragment.requireView().findViewById<android.view.View>(R.id.o7).performClick()
    }

    @Test
    fun openingShowsTheStoredHistoryOnce() {
        repeat(3) { n ->
            val m = MessageBuilder.createTextMessage(peer.imUsername, SessionTypeEnum.P2P, "old $n")
            m.direct = MsgDirectionEnum.In
            m.status = MsgStatusEnum.success
            msg.saveMessageToLocal(m, false)
            Thread.sleep(2)
        }
        val fragment = open()
        waitFor({ rows(fragment).map { it.content } }) { rows(fragment).count { it.content?.startsWith("old ") == true } >= 3 }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        for (n in 0 until 3) assertEquals(1, rows(fragment).count { it.content == "old $n" })
    }

    @Test
    fun sendTextShowsItSentAndPaid() {
        Wallet.add(me, 100)
        val fragment = open()
        sendText(fragment, "hello there")
        waitFor({ rows(fragment).map { it.content to it.status } }) { rows(fragment).any { it.content == "hello there" && it.status == MsgStatusEnum.success } }
        assertEquals(90, Wallet.gold(me))
    }

    @Test
    fun aRefusedSendMarksTheRowFailed() {
        val fragment = open()
        sendText(fragment, "no coins")
        waitFor({ rows(fragment).map { it.content to it.status } }) { rows(fragment).any { it.content == "no coins" && it.status == MsgStatusEnum.fail } }
        assertEquals(0, Wallet.gold(me))
    }
}
