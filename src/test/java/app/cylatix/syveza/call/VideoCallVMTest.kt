/*
 * Drives VideoCallVM through placing, answering, rejecting and hanging up calls against a test
 * server and the ZegoExpressEngine, checking the server's pushes, the wallet balance and the
 * engine's room and stream state. Each test logs in through PayTestSupport, registers observers
 * with TestOwner, then triggers a call action and polls with t.waitFor until the observer has
 * fired. Coins are charged per started minute, 60 each: 200 becomes 140 on accept and 80 after 61
 * seconds. The last test advances the main looper to show that a room disconnect closes the call
 * only once it has lasted over 10 seconds.
 */
package app.cylatix.syveza.call

import android.os.Looper
import android.view.TextureView
import androidx.test.core.app.ApplicationProvider
import app.cylatix.syveza.entity.CallEntity
import app.cylatix.syveza.pay.PayTestSupport
import com.google.gson.Gson
import im.zego.zegoexpress.ZegoExpressEngine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.CallRoutes
import standin.ChatRoutes
import standin.Wallet
import java.time.Duration

/** The call view model against the stand-in server and the stand-in video engine. */
@RunWith(RobolectricTestRunner::class)
class VideoCallVMTest {
    /**
     * One logged-in account and server per test instance; tearDown stops it after the engine is
     * destroyed.
     */
    private val t = PayTestSupport().login()
    private val peer = ChatRoutes.newPeer(t.server, "Anchor")
    /**
     * A getter rather than a stored value, so every use asks getEngine() again.
     */
    private val engine get() = ZegoExpressEngine.getEngine()

    @After
    fun tearDown() {
        ZegoExpressEngine.destroyEngine()
        t.stop()
    }

    /**
     * Every view model is pointed at the same peer's chat before any call action.
     */
    private fun vm() = VideoCallVM().also { it.setChatId(peer.id) }

    @Test
    fun placeCall_withoutCoins_isRefusedWith402() {
        val vm = vm()
        // Zero means no answer yet; waitFor polls until the observer overwrites it.
        var code = 0
        vm.observeRequestResult(TestOwner()) { code = it.code }
        vm.requestCall()
        t.waitFor { code != 0 }
        assertEquals(402, code)
    }

    @Test
    fun placeCall_peerAccepts_videoPlays_hangUpChargesPerMinute() {
        Wallet.add(t.account, 200)
        val vm = vm()
        var placed: CallEntity? = null
        vm.observeRequestResult(TestOwner()) { if (it.isSuccess) placed = it.data }
        vm.requestCall()
        t.waitFor { placed != null }
        // The observer only receives the placed call, so the test sets it on the view model before
        // the room and hang-up steps.
        vm.callEntity = placed
        val call = CallRoutes.call(placed!!.eveRecord.id)
        // the callee's phone rings
        assertEquals("NIM/call_eve/request", ChatRoutes.pushesFor(peer).single().get("type").asString)

        vm.loginRoom()
        t.waitFor { engine.isLoggedIn(call.room()) }
        var frame = false
        // OR-ing latches the flag, so a later false emission cannot clear a frame already seen.
        vm.observeFirstFrame(TestOwner()) { frame = frame || it }
        vm.startPlayingStream2(TextureView(ApplicationProvider.getApplicationContext()))
        vm.startPublishingStream()
        assertEquals(call.stream(t.account), engine.publishingStream)

        // the peer accepts: joins the room, publishes and says so in the room
        CallRoutes.peer(call, "accept")
        // Accepting charges the first started minute: 200 − 60 = 140.
        assertEquals(140, Wallet.gold(t.account))
        val accept = ChatRoutes.pushesFor(t.account).single()
        assertEquals("NIM/call_eve/accept", accept.get("type").asString)
        assertEquals(placed!!.eveRecord.id, Gson().fromJson(accept.toString(), CallEntity::class.java).eveRecord.id)
        engine.remoteLogin(call.room(), "eve" + peer.id, call.stream(peer))
        engine.remoteCommand(call.room(), "eve" + peer.id, "Video chat connected")
        // Waits for both the first remote frame and pageState 1, which follow the peer's login and
        // its room command.
        t.waitFor { frame && vm.pageState == 1 }

        // 61 s talked: two started minutes, the second paid at hang-up
        call.duration = 61L
        // 61 seconds is two started minutes, so hang-up takes another 60: 140 − 60 = 80.
        var ended: CallEntity? = null
        vm.observeHangUpResult(TestOwner()) { if (it.isSuccess) ended = it.data }
        vm.hangUp()
        t.waitFor { ended != null }
        assertEquals(61L, ended!!.eveRecord.duration)
        assertEquals(80, Wallet.gold(t.account))
        assertEquals("NIM/call_eve/end", ChatRoutes.pushesFor(peer).single().get("type").asString)
    }

    @Test
    fun incomingCall_acceptChargesTheFirstMinute_rejectEndsIt() {
        Wallet.add(t.account, 100)
        val call = CallRoutes.incoming(peer, t.account)
        val push = ChatRoutes.pushesFor(t.account).single()
        assertEquals("NIM/call_eve/request", push.get("type").asString)
        val vm = vm()
        // The test sets callType to 2 before accepting.
        vm.callType = 2
        vm.callEntity = Gson().fromJson(push.toString(), CallEntity::class.java)
        var accepted = 0
        vm.observeAcceptResult(TestOwner()) { accepted = it.code }
        vm.acceptCall()
        t.waitFor { accepted != 0 }
        assertEquals(200, accepted)
        // Accepting the incoming call takes one minute up front: 100 − 60 = 40.
        assertEquals(40, Wallet.gold(t.account))

        // A second incoming call on a fresh view model; rejecting it must leave the first call in
        // the accepted state.
        val second = CallRoutes.incoming(peer, t.account)
        val vm2 = vm()
        vm2.callEntity = Gson().fromJson(ChatRoutes.pushesFor(t.account).single().toString(), CallEntity::class.java)
        var rejected = 0
        vm2.observeRejectResult(TestOwner()) { rejected = it.code }
        vm2.rejectCall()
        t.waitFor { rejected != 0 }
        assertEquals("reject", second.state)
        assertEquals("NIM/call_eve/reject", ChatRoutes.pushesFor(peer).last().get("type").asString)
        assertEquals("accepted", call.state)
    }

    @Test
    fun roomDisconnect_closesAfter10s_unlessTheRoomReconnects() {
        Wallet.add(t.account, 100)
        val call = CallRoutes.incoming(peer, t.account)
        val vm = vm()
        vm.callEntity = Gson().fromJson(ChatRoutes.pushesFor(t.account).single().toString(), CallEntity::class.java)
        var closed = false
        vm.observeLiveClosed(TestOwner()) { closed = closed || it }
        vm.loginRoom()
        t.waitFor { engine.isLoggedIn(call.room()) }
        engine.networkChanged(call.room(), false)
        // A 3 second outage followed by reconnection and 12 more seconds does not close the call,
        // because the reconnect comes before the 10 second limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        engine.networkChanged(call.room(), true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))
        assertFalse(closed)
        engine.networkChanged(call.room(), false)
        // An unbroken 11 second outage passes the 10 second limit, so the closed flag turns true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertTrue(closed)
    }
}
