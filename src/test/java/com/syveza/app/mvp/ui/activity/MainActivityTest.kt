/*
 * Exercises MainActivity under Robolectric with HomeTestSupport: tab switching, unread badges, the
 * startup permission dialog, the config retry and the pruning of old chats. It also covers the
 * sign-in dialogs, the startup event report, and how pushes posted on LiveDataBus open call
 * screens, dialogs and a message banner. open() empties the local message store and keeps the
 * ActivityController in main, so tearDown can take the screen down, reset WindowStateUtils, clear
 * the user config and stop the support. started() drains every started intent; calling it once
 * empties the queue before a step whose starts are checked. Timed work is driven by idling or
 * advancing the main looper, and work that finishes later is awaited with t.waitFor.
 */
package com.syveza.app.mvp.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.alsavik.tr.R
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.call.LiveCallUI
import app.cylatix.syveza.call.VideoCallUI
import app.cylatix.syveza.dialog.MonthSignInDialog
import app.cylatix.syveza.entity.LiveConfigEntity
import app.cylatix.syveza.fm.LiveRoomFm
import app.cylatix.syveza.live.LiveUI
import app.cylatix.syveza.mvvm.vm.MainVM
import app.cylatix.syveza.dialog.PermissionRequestDialog
import app.cylatix.syveza.dialog.RechargeSignInAwardDialog
import app.cylatix.syveza.dialog.SignInDialog
import app.cylatix.syveza.home.HomeTestSupport
import app.cylatix.syveza.home.clearUserConfig
import app.cylatix.syveza.home.settle
import app.cylatix.syveza.ui.FakeVideoUI
import app.cylatix.syveza.util.WindowStateUtils
import com.blankj.utilcode.util.SPUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.LocalMsgService
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.view.dialog.RatingDialog
import com.syveza.app.mvp.view.dialog.VipSignInDialog
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import p4.ImManager
import prefs.SharedPrefsHolder
import standin.CallRoutes
import standin.LiveRoutes
import standin.PayRoutes
import standin.StandInServer
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Provides the login, the server, the per-account home profile and waitFor; stopped last in
     * tearDown.
     */
    private val t = HomeTestSupport()
    /**
     * Null until a test opens the screen, in which case the ?. chain in tearDown does nothing.
     */
    private var main: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        // Another page stays on top, so the main screen's destroy doesn't end the app (it does when it is the last).
        Robolectric.buildActivity(Activity::class.java).setup()
        // Takes the screen down in lifecycle order after the plain activity above is up.
        main?.pause()?.stop()?.destroy()
        // WindowStateUtils is reached statically, so a call window added by a test would otherwise
        // outlast it.
        WindowStateUtils.reset()
        clearUserConfig()
        t.stop()
    }

    /**
     * Tests that seed chats before the start build the activity directly instead, since this reset
     * would wipe them.
     */
    private fun open(): MainActivity {
        (NIMClient.getService(MsgService::class.java) as LocalMsgService).reset()
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { main = it }.get()
    }

    private fun started(activity: Activity): List<String> =
        generateSequence { shadowOf(activity).nextStartedActivity }.mapNotNull { it.component?.className ?: it.action }.toList()

    private fun grantCallPermissions() =
        shadowOf(t.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    /**
     * An incoming unread text from the peer; setTime on the SDK's message class stamps its time,
     * which defaults to now and lets a test age a chat.
     */
    private fun fromPeer(peer: StandInServer.Account, text: String, time: Long = System.currentTimeMillis()) =
        MessageBuilder.createTextMessage(peer.imUsername, SessionTypeEnum.P2P, text).apply {
            fromAccount = peer.imUsername
            direct = MsgDirectionEnum.In
            status = MsgStatusEnum.unread
            (this as com.netease.nimlib.session.IMMessageImpl).setTime(time)
        }

    @Test
    fun afterALoginTheTabsSwitch_theLiveTabFollowsTheConfig_theBadgeCounts_backTwiceLeaves() {
        val me = t.login()
        // A profile without level1 must leave the Live tab hidden once the config has reached the
        // bus.
        t.home.profile(me).level1 = false
        val activity = open()
        val binding = activity.getBinding()
        t.waitFor { LiveDataBus.with("user_config").value != null }
        assertEquals(View.GONE, binding.navLive.visibility)

        binding.navMy.performClick()
        // navMy selects page 4 and navMessage page 3 of the view pager.
        assertEquals(4, binding.viewPage.currentItem)
        binding.navMessage.performClick()
        assertEquals(3, binding.viewPage.currentItem)
        // turning the phone keeps the screen (rebuilt, the old one's destroy ended the app)
        main!!.configurationChange(android.content.res.Configuration(activity.resources.configuration).apply {
            orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE; screenWidthDp = 800; screenHeightDp = 400
        })
        // The same instance, not destroyed, shows the screen handled the rotation without being
        // recreated.
        assertTrue(main!!.get() === activity && !activity.isDestroyed)

        val peer = t.otherAccount("main-peer")
        NIMClient.getService(MsgService::class.java).insertLocalMessage(fromPeer(peer, "hi"), peer.imUsername)
        // Posting refresh_conversation makes the screen recount; one unread message from one peer
        // gives the badge "1".
        LiveDataBus.with("refresh_conversation").value = true
        t.waitFor { binding.tvMessageTips.visibility == View.VISIBLE }
        assertEquals("1", binding.tvMessageTips.text.toString())
        // a live room's chats button counts them too
        val room = LiveConfigEntity().apply { id = LiveRoutes.open(t.server, "Anchor").anchor.id.toLong() }
        val live = Robolectric.buildActivity(LiveUI::class.java, Intent(t.app, LiveUI::class.java).putExtra("key_data", arrayListOf(room))).setup()
        // "f0" is the tag a ViewPager2 FragmentStateAdapter gives its first page, here the
        // LiveRoomFm.
        val chats = (live.get().supportFragmentManager.findFragmentByTag("f0") as LiveRoomFm).viewBinding.tvMessageTips
        assertEquals(View.VISIBLE to "1", chats.visibility to chats.text.toString())
        live.pause().stop().destroy()
        ImManager.instance.cancelScope()

        // Drains the earlier starts so only what back presses start is counted.
        started(activity)
        // The first back only shows a toast and starts nothing; the second starts ACTION_MAIN and
        // the screen still does not finish.
        activity.onBackPressed()
        assertEquals(activity.getString(R.string.a04), ShadowToast.getTextOfLatestToast())
        assertTrue(started(activity).isEmpty())
        activity.onBackPressed()
        assertEquals(listOf(Intent.ACTION_MAIN), started(activity))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun atStartThePermissionDialogAsks_aFailedConfigIsAskedAgain_oldChatsGoButPinnedAndServiceOnesStay() {
        val me = t.login()
        val profile = t.home.profile(me)
        // One config failure is queued for the first request; chats older than 3600 s count as
        // expired.
        profile.configFailures = 1
        profile.imSessionExpiresIn = 3600
        val msg = NIMClient.getService(MsgService::class.java) as LocalMsgService
        msg.reset()
        // Two hours back: 2 × 3,600,000 ms = 7,200,000 ms, beyond the 3600 s limit, so these three
        // chats are old.
        val old = System.currentTimeMillis() - 2 * 3600_000
        val stale = t.otherAccount("stale-peer")
        val pinned = t.otherAccount("pinned-peer")
        val recent = t.otherAccount("recent-peer")
        msg.insertLocalMessage(fromPeer(stale, "old", old), stale.imUsername)
        msg.insertLocalMessage(fromPeer(pinned, "old too", old), pinned.imUsername)
        msg.insertLocalMessage(fromPeer(recent, "new"), recent.imUsername)
        msg.addStickTopSession(pinned.imUsername, SessionTypeEnum.P2P, "")
        val service = standin.ConversationRoutes.serviceAccount(t.server)
        msg.insertLocalMessage(fromPeer(service, "old help", old), service.imUsername)
        // Lets the inserted messages settle before the screen starts and reads them.
        shadowOf(Looper.getMainLooper()).idle()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { main = it }.get()
        // camera and microphone are not granted: Allow asks for what calls and messages need
        val ask = activity.supportFragmentManager.fragments.single { it is PermissionRequestDialog } as PermissionRequestDialog
        (ask.dialog as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Notifications are asked for too, so the set holds all three permissions.
        assertEquals(setOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toSet())

        var answered = false // the screen has the failed answer, so its retry is queued 10 s ahead
        // ViewModelProvider on the activity returns the activity's own MainVM, so this observer
        // sees the answer the screen received.
        ViewModelProvider(activity)[MainVM::class.java].observeUserConfig(activity) { answered = true }
        t.waitFor { answered }
        // The failed answer has been used up, yet nothing reached the bus.
        assertEquals(0, profile.configFailures)
        assertNull(LiveDataBus.with("user_config").value)
        // Ten seconds on the looper run the queued retry, which now succeeds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        t.waitFor { LiveDataBus.with("user_config").value != null }
        assertEquals(View.VISIBLE, activity.getBinding().navLive.visibility) // a level-1 user has the Live tab

        // Only the stale chat goes; the pinned one and the service account's, though just as old,
        // stay with the recent one.
        t.waitFor { msg.queryRecentContactsBlock().none { it.contactId == stale.imUsername } }
        assertEquals(setOf(pinned.imUsername, recent.imUsername, service.imUsername), msg.queryRecentContactsBlock().map { it.contactId }.toSet())

        // the next start with camera and microphone granted but notifications off asks too
        Robolectric.buildActivity(Activity::class.java).setup()
        // A plain activity is set up first, as in tearDown, so destroying this screen does not end
        // the app.
        main!!.pause().stop().destroy()
        grantCallPermissions()
        shadowOf(t.app.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        // With camera and microphone granted but notifications off, the dialog must still show.
        assertTrue(open().supportFragmentManager.fragments.any { it is PermissionRequestDialog })
    }

    @Test
    fun theSignInDialogsShowAsTheirFlagsSay() {
        val me = t.login()
        me.isVip = true
        // The VIP flag is set both on the server account and on the local current user.
        MyApplication.getCurrentUser().setVip(true)
        // a paid order: the recharge check-in opens
        PayRoutes.of(t.server).state(me).paid.add(59.99)
        // The last recharge check-in is stamped two days back, so today's is due.
        SPUtils.getInstance(SharedPrefsHolder.spName()).put("recharge_check_in_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2))

        val activity = open()
        val fm = activity.supportFragmentManager
        // the monthly sign-in (a large recharge), then today's recharge check-in, done on the server
        t.waitFor { fm.fragments.any { it is MonthSignInDialog } && fm.fragments.any { it is RechargeSignInAwardDialog } }
        // The VIP daily dialog does not come with the other two at once.
        assertFalse(fm.fragments.any { it is VipSignInDialog })
        // a VIP's daily dialog, a while after the page shows, also when another screen has covered it by then
        main!!.pause().saveInstanceState(android.os.Bundle()).stop()
        // Five seconds pass while the screen's state is saved and stopped, when a dialog cannot be
        // shown the usual way; it must still appear after the restart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        main!!.restart().start().resume()
        t.waitFor { fm.fragments.any { it is VipSignInDialog } }
        // its button opens the sign-in page
        started(activity)
        ((fm.fragments.first { it is VipSignInDialog } as VipSignInDialog).dialog as android.app.AlertDialog)
            .getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // Lets the button's click run before the started screens are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(app.cylatix.syveza.ui.SignInUI::class.java.name), started(activity))
    }

    @Test
    fun aCheckInUserWhoHasNotPaidGetsTheSignInDialog_theHomeTabsSignInBoxOpensItToo_theLargeRechargePushOpensTheMonthly() {
        val me = t.login()
        // The user may check in by paying but has no paid order.
        t.home.profile(me).canPayCheckIn = true
        SPUtils.getInstance(SharedPrefsHolder.spName()).put("recharge_check_in_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2))
        val activity = open()
        val fm = activity.supportFragmentManager
        // no paid order: the check-in config says it cannot check in, and the sign-in dialog offers a recharge
        t.waitFor { fm.fragments.any { it is SignInDialog } }
        (fm.fragments.first { it is SignInDialog } as SignInDialog).dismissNow()
        // the home tab shows the sign-in box (canPayCheckIn, not vipType 2), and a tap opens the dialog again
        val home = fm.fragments.filterIsInstance<app.cylatix.syveza.fm.home.HomeFm>().single()
        // The home tab's sign-in box shows and no sign-in dialog is up after the dismissal.
        assertEquals(View.VISIBLE, home.binding.boxSvga.visibility)
        assertFalse(fm.fragments.any { it is SignInDialog })
        home.binding.boxSvga.performClick()
        t.waitFor { fm.fragments.any { it is SignInDialog } }
        // the server's word that the monthly sign-in has started opens its dialog
        assertFalse(fm.fragments.any { it is MonthSignInDialog })
        // The bus keeps the last value for later observers, so the push is cleared at once for
        // screens opened afterwards.
        LiveDataBus.with("NIM/checkIn/largeRecharge/start").value = "{}"
        app.cylatix.syveza.home.clearBus("NIM/checkIn/largeRecharge/start")
        t.waitFor { fm.fragments.any { it is MonthSignInDialog } }
    }

    @Test
    fun threeMinutesAfterTheStartTheStartupEventIsReportedWithFacebooksAnswer() {
        t.login()
        open()
        fun startups() = t.server.appEvents().filter { it["name"].asString == "start_up" }
        // 179 s on the looper plus a settle: no start_up event yet; one more second makes 180 s,
        // three minutes, and the event must come.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(179))
        settle(500)
        assertTrue(startups().isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        t.waitFor { startups().isNotEmpty() }
        // Facebook is not reached here: the report says so
        val data = startups().single()["data"].asJsonObject
        assertEquals(listOf("false", "false", "-1", "The Facebook SDK is not initialized"),
            listOf("fbInitStatus", "fbStatus", "errorCode", "errorMessage").map { data[it].asString })
    }

    @Test
    fun aVipPurchaseShowsItsBenefitsAlsoWhenItsPushComesInTheBackground() {
        t.login()
        val activity = open()
        // paid in another app (a payment app): the main screen is stopped when the push comes
        main!!.pause().saveInstanceState(android.os.Bundle()).stop()
        // The VIP purchase push arrives while the screen is stopped; the benefits dialog must
        // still show after the restart.
        app.cylatix.syveza.bus.LiveDataBus.with("NIM/vip/purchase/success", String::class.java).value = "{}"
        shadowOf(Looper.getMainLooper()).idle()
        main!!.restart().start().resume()
        t.waitFor { activity.supportFragmentManager.fragments.any { it is app.cylatix.syveza.dialog.VipBenefitsDialog } }
        // Cleared so the stored value does not reach observers in later screens.
        app.cylatix.syveza.home.clearBus("NIM/vip/purchase/success")
    }

    @Test
    fun pushesOpenTheCallScreens_aBusyUserRefusesTheFreeCall_theRating_aPaymentReadsTheUser_andTheMessageBanner() {
        val me = t.login()
        val peer = t.otherAccount("caller")
        grantCallPermissions()
        val activity = open()
        // Drains the starts from opening so each push's screen is counted alone.
        started(activity)

        // A dial push built by CallRoutes for the peer calling me opens VideoCallActivity.
        LiveDataBus.with("NIM/call/dial", String::class.java).value = CallRoutes.dial(peer, me)
        assertEquals(listOf(VideoCallActivity::class.java.name), started(activity))
        LiveDataBus.with("NIM/call_eve/request", String::class.java).value = """{"eveRecord":{"id":7},"user":{"id":${peer.id}}}"""
        t.waitFor { true }
        assertEquals(listOf(VideoCallUI::class.java.name), started(activity))
        LiveDataBus.with("NIM/match_eve/accept", String::class.java).value = """{"eveRecord":{"id":8},"user":{"id":${peer.id}}}"""
        t.waitFor { true }
        val match = shadowOf(activity).nextStartedActivity
        // An accepted match opens VideoCallUI with key_type 4 and the push's eveRecord id, 8, in
        // the CallEntity under "key_data".
        assertEquals(VideoCallUI::class.java.name to 4, match.component!!.className to match.getIntExtra("key_type", 0))
        assertEquals("8", (match.getSerializableExtra("key_data") as app.cylatix.syveza.entity.CallEntity).eveRecord!!.id)
        LiveDataBus.with("NIM/live/call", String::class.java).value = """{"data":{"id":${peer.id}}}"""
        val invite = shadowOf(activity).nextStartedActivity
        // A live call push opens LiveCallUI with key_type 3 and a "key_param" extra, and starts
        // nothing else.
        assertEquals(LiveCallUI::class.java.name to 3, invite.component!!.className to invite.getIntExtra("key_type", 0))
        assertNotNull(invite.extras!!.get("key_param")) // the stream
        assertTrue(started(activity).isEmpty())

        val free = CallRoutes.freeCall(peer, me, "")
        LiveDataBus.with("NIM/freeCall/dial", String::class.java).value = free
        assertEquals(listOf(FakeVideoUI::class.java.name), started(activity))
        // in a call, the next free call is refused: the server hears BUSY and the call ends unanswered
        WindowStateUtils.addWindow(object : WindowStateUtils.WindowStateListener {
            override fun getWindowType() = WindowStateUtils.WindowType.Call
        })
        val second = CallRoutes.freeCall(peer, me, "")
        // The call id is read from the push's data.call.id, to look the call up on the server
        // afterwards.
        val callId = com.google.gson.JsonParser.parseString(second).asJsonObject.getAsJsonObject("data").getAsJsonObject("call").get("id").asString
        LiveDataBus.with("NIM/freeCall/dial", String::class.java).value = second
        // The server must hold the call as rejected with the state "BUSY Call", and no screen
        // starts.
        t.waitFor { CallRoutes.call(callId).state == "reject" && CallRoutes.callStates[callId] != null }
        assertEquals("BUSY Call", CallRoutes.callStates[callId])
        assertTrue(started(activity).isEmpty())
        WindowStateUtils.reset()

        LiveDataBus.with("NIM/rating/show").value = true
        // The rating push shows the RatingDialog.
        assertTrue(ShadowDialog.getLatestDialog() is RatingDialog)

        // a payment: the user is read again, now a VIP
        assertFalse(MyApplication.getCurrentUser().isVip)
        me.isVip = true
        // A payment push makes the screen read the user again, so the server's VIP flag reaches
        // the current user.
        LiveDataBus.with("NIM/payment/success").value = true
        app.cylatix.syveza.home.clearBus("NIM/payment/success")
        t.waitFor { MyApplication.getCurrentUser().isVip }

        // a message from someone else: a banner for five seconds
        val timer = TestScheduler()
        // The TestScheduler replaces the computation scheduler so the banner's five seconds pass
        // only when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler { timer }
        val uncaught = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { uncaught += it } // in the app nothing catches these: they end it
        try {
            NIMClient.getService(MsgService::class.java).insertLocalMessage(fromPeer(peer, "hello there"), peer.imUsername)
            // The banner's view appears with the message text and is gone after the five seconds.
            t.waitFor { activity.findViewById<View>(R.id.ac8) != null }
            assertEquals("hello there", activity.findViewById<android.widget.TextView>(R.id.ac8).text.toString())
            timer.advanceTimeBy(5, TimeUnit.SECONDS)
            t.waitFor { activity.findViewById<View>(R.id.ac8) == null }
            // a touch on the banner takes it away at once, and its five seconds then end quietly
            NIMClient.getService(MsgService::class.java).insertLocalMessage(fromPeer(peer, "again"), peer.imUsername)
            t.waitFor { activity.findViewById<View>(R.id.ac8) != null }
            val content = activity.findViewById<android.view.ViewGroup>(android.R.id.content)
            // The banner is the last child added to the content view; an ACTION_DOWN at (5, 5) on
            // it must remove it at once.
            val banner = content.getChildAt(content.childCount - 1)
            android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5f, 5f, 0).also { banner.dispatchTouchEvent(it); it.recycle() }
            assertNull(activity.findViewById<View>(R.id.ac8))
            timer.advanceTimeBy(5, TimeUnit.SECONDS)
            shadowOf(Looper.getMainLooper()).idle()
            // The banner's timer firing after the touch removed it must not raise any error
            // through RxJava.
            assertEquals(emptyList<Throwable>(), uncaught)
            // with the chat with that user on top, the message shows in the chat and no banner over it
            val chat = Robolectric.buildActivity(IMActivity::class.java, Intent(t.app, IMActivity::class.java).putExtra("imUsername", peer.imUsername)).setup()
            // The rows come from the chat screen's adapter, so the new message must land in the
            // open chat while no banner is laid over it.
            val rows = (IMActivityTest.bindingOf(chat.get()).rvIM.adapter as c4.MessageAdapter).messages
            NIMClient.getService(MsgService::class.java).insertLocalMessage(fromPeer(peer, "in the chat"), peer.imUsername)
            t.waitFor { rows.any { it.content == "in the chat" } }
            assertNull(chat.get().findViewById<View>(R.id.ac8))
            chat.pause().stop().destroy()
        } finally {
            // In finally, so the scheduler and error handler are restored even when an assertion
            // fails.
            RxJavaPlugins.reset()
        }
    }

    /** [push] reaches the bus as the IM push observer posts it; the system answers the permission request with what the app
     * holds. Returns the refusal's dialog. */
    private fun refused(activity: MainActivity, key: String, push: String): app.cylatix.syveza.dialog.ConfirmDialog {
        // The push is set on its bus key, where the IM observer would post it.
        LiveDataBus.with(key, String::class.java).value = push
        t.waitFor { activity.supportFragmentManager.findFragmentByTag("XXPermissions.request") != null }
        // The request fragment is answered with request code 0x5850 and PERMISSION_DENIED (-1) for
        // both permissions.
        activity.supportFragmentManager.findFragmentByTag("XXPermissions.request")!!.onRequestPermissionsResult(0x5850,
            arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA), intArrayOf(-1, -1))
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one ConfirmDialog is showing.
        return activity.supportFragmentManager.fragments.filterIsInstance<app.cylatix.syveza.dialog.ConfirmDialog>().single()
    }

    private fun confirmOpensTheSettings(activity: MainActivity, dialog: app.cylatix.syveza.dialog.ConfirmDialog) {
        (dialog.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity?.action)
    }

    /** The call pushes the main screen opens a call screen for (NIM/call_eve/request: VideoCallUI; NIM/live/call: LiveCallUI) ask for the camera and the microphone first (UserRouter); refused, a dialog says which one and offers the app's settings. */
    @Test
    fun callPushesWithAPermissionRefused_sayWhichOne_andOpenTheSettings() {
        val me = t.login()
        val peer = t.otherAccount("caller")
        // Clears values left on these keys by other tests, so only the pushes sent here reach the
        // screen.
        app.cylatix.syveza.home.clearBus("NIM/call_eve/request", "NIM/live/call")
        WindowStateUtils.reset()
        (NIMClient.getService(MsgService::class.java) as LocalMsgService).reset()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { main = it }.get()
        // Drains every start from opening so the later checks see only the settings screens.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        val permissions = shadowOf(t.app)

        // a call rings with the microphone refused (the camera allowed): the microphone's reason
        permissions.grantPermissions(Manifest.permission.CAMERA)
        permissions.denyPermissions(Manifest.permission.RECORD_AUDIO)
        CallRoutes.incoming(peer, me)
        // The last push the server sent to me for the incoming call is what goes on the bus.
        val call = refused(activity, "NIM/call_eve/request", standin.ChatRoutes.pushesFor(me).last().toString())
        assertEquals(activity.getString(R.string.a0d), call.message)
        confirmOpensTheSettings(activity, call)

        // a live anchor's invite with both refused: the camera's reason; with the microphone alone refused: the microphone's
        permissions.denyPermissions(Manifest.permission.CAMERA)
        val live = refused(activity, "NIM/live/call", """{"data":{"id":${peer.id},"userId":${peer.id}}}""")
        assertEquals(activity.getString(R.string.a0b), live.message)
        confirmOpensTheSettings(activity, live)
        permissions.grantPermissions(Manifest.permission.CAMERA)
        val mic = refused(activity, "NIM/live/call", """{"data":{"id":${peer.id},"userId":${peer.id}}}""")
        assertEquals(activity.getString(R.string.a0d), mic.message)
        confirmOpensTheSettings(activity, mic)
        // The keys are cleared again for the tests after this one.
        app.cylatix.syveza.home.clearBus("NIM/call_eve/request", "NIM/live/call")
    }
}
