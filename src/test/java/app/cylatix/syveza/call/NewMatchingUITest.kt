package app.cylatix.syveza.call

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.call.fm.VideoCallingFm
import app.cylatix.syveza.pay.PayTestSupport
import app.cylatix.syveza.ui.NewMatchingUI
import im.zego.zegoexpress.ZegoExpressEngine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import standin.CallRoutes
import standin.ChatRoutes
import standin.Wallet

/** Random matching (NewMatchingUI): no gold -> the recharge page; NIM/match_eve/accept ends matching and the call opens (type 4). */
@RunWith(RobolectricTestRunner::class)
class NewMatchingUITest {
    private val t = PayTestSupport().login()

    @After
    fun tearDown() {
        ZegoExpressEngine.destroyEngine()
        t.stop()
    }

    private fun open(): NewMatchingUI {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val intent = Intent(ApplicationProvider.getApplicationContext(), NewMatchingUI::class.java)
        return Robolectric.buildActivity(NewMatchingUI::class.java, intent).setup().get()
    }

    @Test
    fun noGold_opensTheRechargePage() {
        val ui = open()
        t.waitFor { shadowOf(ui).peekNextStartedActivity() != null }
        assertEquals("com.syveza.app.mvp.view.dialog.RechargeDialogUI", shadowOf(ui).nextStartedActivity.component?.className)
        assertEquals(View.VISIBLE, ui.requireBinding().clBeforeMatch.visibility)
        // recharged, the price button starts matching again
        Wallet.add(t.account, 200)
        ui.requireBinding().priceGroup.performClick()
        t.waitFor { CallRoutes.matching.contains(t.account.id) }
        assertEquals(View.VISIBLE, ui.requireBinding().clMatching.visibility)
    }

    @Test
    fun partnerAccepts_matchingEnds_andTheCallOpens() {
        Wallet.add(t.account, 200)
        ChatRoutes.pushesFor(t.account)
        app.cylatix.syveza.util.WindowStateUtils.getInstance().reset() // as the main screen starts (other tests' screens stay open)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val controller = Robolectric.buildActivity(NewMatchingUI::class.java, Intent(ApplicationProvider.getApplicationContext(), NewMatchingUI::class.java)).setup()
        val ui = controller.get()
        t.waitFor { CallRoutes.matching.contains(t.account.id) }
        t.waitFor { ui.requireBinding().ivCoupon.visibility == View.GONE } // no free matches left, so no coupon
        controller.pause().stop() // the user pressed Home while matching
        val partner = ChatRoutes.newPeer(t.server, "Match")
        val entity = CallRoutes.matchAccept(partner, t.account)
        // MainActivity hands the push on: the matching screen closes, the call opens as type 4
        LiveDataBus.with("NIM/match_eve/accept", String::class.java).value = entity
        assertTrue(ui.isFinishing)
        controller.destroy()
        // the closed match no longer counts as on screen, so calls and message banners come again
        assertTrue(app.cylatix.syveza.util.WindowStateUtils.getInstance().canReceiveCall())
        val call = com.google.gson.Gson().fromJson(entity, app.cylatix.syveza.entity.CallEntity::class.java)
        val open = Intent(ApplicationProvider.getApplicationContext(), VideoCallUI::class.java).putExtra("key_type", 4).putExtra("key_data", call)
        val callUi = Robolectric.buildActivity(VideoCallUI::class.java, open).setup().get()
        t.waitFor { callUi.supportFragmentManager.fragments.lastOrNull() is VideoCallingFm }
        assertEquals(1, ViewModelProvider(callUi)[VideoCallVM::class.java].currentPage)
        assertEquals(140, Wallet.gold(t.account))
    }

    @Test
    fun aSecondMatchFromTheHomeTabWaitsForItsOwnPartnerWhoseAcceptOpensItsCall() {
        Wallet.add(t.account, 400) // each match and its call's first minute
        ChatRoutes.pushesFor(t.account)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        val main = Robolectric.buildActivity(com.syveza.app.mvp.ui.activity.MainActivity::class.java).setup()
        t.waitFor { main.get().supportFragmentManager.fragments.filterIsInstance<app.cylatix.syveza.fm.home.HomeFm>().firstOrNull()?.isResumed == true }
        val home = main.get().supportFragmentManager.fragments.filterIsInstance<app.cylatix.syveza.fm.home.HomeFm>().first()
        t.waitFor { LiveDataBus.with("user_config").value != null }
        /** The home tab's match opens the matching screen, which waits for a partner; [partner] accepts: it closes and the main screen opens that call. */
        fun matchWith(partner: String) {
            while (shadowOf(main.get()).nextStartedActivity != null) Unit
            Thread.sleep(1100) // the match button takes one tap a second
            home.binding.priceGroup.performClick()
            var started: Intent? = null
            t.waitFor { started = started ?: shadowOf(main.get()).nextStartedActivity; started != null }
            val matching = Robolectric.buildActivity(NewMatchingUI::class.java, started).setup()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertFalse(matching.get().isFinishing)
            val entity = CallRoutes.matchAccept(ChatRoutes.newPeer(t.server, partner), t.account)
            (com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.msg.MsgService::class.java) as com.netease.nimlib.sdk.msg.LocalMsgService).pullPushes()
            t.waitFor { matching.get().isFinishing }
            matching.pause().stop().destroy()
            val call = shadowOf(main.get()).nextStartedActivity
            assertEquals(VideoCallUI::class.java.name to 4, call.component!!.className to call.getIntExtra("key_type", 0))
            assertEquals(com.google.gson.JsonParser.parseString(entity).asJsonObject.getAsJsonObject("eveRecord").get("id").asString,
                (call.getSerializableExtra("key_data") as app.cylatix.syveza.entity.CallEntity).eveRecord!!.id)
        }
        matchWith("First")
        matchWith("Second")
        Robolectric.buildActivity(android.app.Activity::class.java).setup() // another page stays, so the main screen's end doesn't end the app
        main.pause().stop().destroy()
        app.cylatix.syveza.util.WindowStateUtils.reset()
    }
}
