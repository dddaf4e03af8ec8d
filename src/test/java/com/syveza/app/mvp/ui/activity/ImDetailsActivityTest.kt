/*
 * Drives ImDetailsActivity under Robolectric against a chat history kept in the NIM
 * LocalMsgService and a logged-in account from HomeTestSupport. setUp empties the local message
 * store, logs in and creates a peer. Each test opens the screen with the peer as a UserBean extra
 * and clicks one row through the view binding, then confirms the dialog that row shows. It then
 * checks the history, the latest toast, the activity's result code or the started intent. The
 * helpers idle the main looper so dialog clicks and message-query callbacks have run before any
 * assertion reads their effects.
 */
package com.syveza.app.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.TextView
import app.alsavik.tr.R
import app.cylatix.syveza.home.HomeTestSupport
import com.google.gson.Gson
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.LocalMsgService
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.syveza.app.databinding.ActivityImDetailsBinding
import com.syveza.app.mvp.bean.UserBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.ChatRoutes
import standin.StandInServer

/** The chat details (ImDetailsActivity): clear history, the remark screen's result, block. */
@RunWith(RobolectricTestRunner::class)
class ImDetailsActivityTest {
    /**
     * Owns the app, the server and the login; tearDown stops it after every test.
     */
    private val support = HomeTestSupport()
    /**
     * The logged-in account; the block test reads its blocked set on the server side.
     */
    private lateinit var me: StandInServer.Account
    /**
     * The chat partner; its imUsername keys the P2P session that history() queries and the tests
     * fill.
     */
    private lateinit var peer: StandInServer.Account
    /**
     * A getter, so each use asks NIMClient for the service again; setUp casts it to
     * LocalMsgService, so these tests need that class to be the registered MsgService.
     */
    private val msg get() = NIMClient.getService(MsgService::class.java)

    @Before
    fun setUp() {
        (msg as LocalMsgService).reset()
        me = support.login("im-details")
        peer = ChatRoutes.newPeer(support.server, "Peer")
    }

    @After
    fun tearDown() = support.stop()

    private fun open(): Activity {
        // The bean is built from JSON through Gson with only id, imUsername and nickname, which is
        // what the screen reads from the "otherUserBean" extra.
        val user = Gson().fromJson("""{"id":${peer.id},"imUsername":"${peer.imUsername}","nickname":"Peer"}""", UserBean::class.java)
        val intent = Intent(support.app, ImDetailsActivity::class.java).putExtra("otherUserBean", user)
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and clickable when it is returned.
        return Robolectric.buildActivity(ImDetailsActivity::class.java, intent).setup().get()
    }

    /**
     * The inflated layout is the first child of android.R.id.content; binding it again gives typed
     * access to the views the activity already shows.
     */
    private fun binding(activity: Activity) = ActivityImDetailsBinding.bind((activity.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0))

    /** The latest toast's text (ToastUtil shows its toasts on a view of its own). */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        ?: ShadowToast.getTextOfLatestToast()

    /** Confirms the ConfirmDialog the row opened. */
    private fun confirm() {
        // Idle first so the dialog the row's click queued is showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // R.id.f7: DialogTipsBinding.btnRight (confirm)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.f7).performClick()
        // Idle again so the work the confirm button starts has run before the caller asserts on
        // it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun history(): List<IMMessage> {
        var rows: List<IMMessage>? = null
        // Queries up to 50 messages of the peer's P2P session, anchored on an empty message with
        // time 0, going towards older ones.
        msg.queryMessageListEx(MessageBuilder.createEmptyMessage(peer.imUsername, SessionTypeEnum.P2P, 0), QueryDirectionEnum.QUERY_OLD, 50, true)
            .setCallback(object : RequestCallback<List<IMMessage>> {
                // Only success sets rows; failure and exception leave it null.
                override fun onSuccess(result: List<IMMessage>?) { rows = result }
                override fun onFailed(code: Int) {}
                override fun onException(exception: Throwable?) {}
            })
        // The callback is delivered through the main looper, so it has to be idled before rows is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // Throws, failing the test, if the query failed or its callback never ran.
        return rows!!
    }

    @Test
    fun clearingTheHistoryEmptiesTheChatAndAnswers5002() {
        repeat(3) { n ->
            msg.saveMessageToLocal(MessageBuilder.createTextMessage(peer.imUsername, SessionTypeEnum.P2P, "row $n").apply {
                // Saved as outgoing messages that were sent successfully, straight into the local
                // store rather than sent through the SDK.
                direct = MsgDirectionEnum.Out
                status = MsgStatusEnum.success
            }, false)
        }
        // Checks the premise: an empty history after clearing proves nothing unless the three rows
        // were there first.
        assertEquals(3, history().size)
        val activity = open()
        binding(activity).rlIMDetailsClearMessage.performClick()
        confirm()
        assertTrue(history().isEmpty())
        assertEquals(activity.getString(R.string.um), toast())
        // The clear is reported back to the screen that opened this one as result code 5002.
        assertEquals(5002, shadowOf(activity).resultCode)
    }

    @Test
    fun theRemarkScreensResultShowsTheRemark() {
        val activity = open()
        binding(activity).rlIMDetailsSetNickname.performClick()
        // The remark screen must be started for a result, with the peer's imUsername under the
        // "imUserName" key.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SetRemarksActivity::class.java.name, started.intent.component!!.className)
        assertEquals(peer.imUsername, started.intent.getStringExtra("imUserName"))
        // The answer comes back with result code 4002 and the remark under "iMUserName", a key
        // spelled differently from the request's; the remarks view must then show it.
        shadowOf(activity).receiveResult(started.intent, 4002, Intent().putExtra("iMUserName", "Best friend"))
        assertEquals("Best friend", binding(activity).tvIMDetailsRemarks.text.toString())
        // the peer's row opens their profile
        binding(activity).llIMDetailsUser.performClick()
        val profile = shadowOf(activity).nextStartedActivity
        // One pair comparison checks both the profile screen's class name and that its "key_id"
        // extra equals the peer's id.
        assertEquals("app.cylatix.syveza.ui.PersonalInfoUI" to peer.id, profile.component!!.className to profile.getStringExtra("key_id"))
    }

    @Test
    fun blockingThePeerBlocksOnTheServerAndAnswers5003() {
        val activity = open()
        binding(activity).rlIMDetailsBlock.performClick()
        confirm()
        // The result code is set as soon as the confirm runs, while the server's block and its
        // toast arrive later and are awaited with waitFor.
        assertEquals(5003, shadowOf(activity).resultCode)
        support.waitFor { me.blocked.contains(peer.id.toLong()) }
        support.waitFor { toast() == activity.getString(R.string.so) }
    }

    @Test
    fun aPeerWithProfileSettingsOpensFromTheParcelledIntent() {
        // the chat's user card carries the peer's settings ("info"); starting the screen parcels the intent
        val user = Gson().fromJson("""{"id":${peer.id},"imUsername":"${peer.imUsername}","nickname":"Peer","info":{"showGiftBoard":1}}""", UserBean::class.java)
        // The intent is written to a Parcel and read back, as starting an activity does, so the
        // bean with its nested "info" object goes through parcelling.
        val parcel = Parcel.obtain()
        Intent(support.app, ImDetailsActivity::class.java).putExtra("otherUserBean", user).writeToParcel(parcel, 0)
        // Rewinds to the start so createFromParcel reads what writeToParcel wrote.
        parcel.setDataPosition(0)
        // The extras class loader is set to UserBean's so the unparcelled bean can be read from
        // the extras.
        val intent = Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(UserBean::class.java.classLoader) }
        parcel.recycle()
        val activity = Robolectric.buildActivity(ImDetailsActivity::class.java, intent).setup().get()
        // The nickname showing proves the screen read the bean after the parcel round trip.
        assertEquals("Peer", binding(activity).tvIMDetailsNickname.text.toString())
    }
}
