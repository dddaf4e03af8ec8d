/*
 * Tests the wallet's coin recharge from end to end under Robolectric: the wallet page loads a
 * balance and price rows, and a tapped price either pays at once on a lone channel or opens a
 * channel picker, whose choice places an order and leaves for a deeplink, a web page or Chrome. An
 * order only counts once something reports it paid: the check the page runs when it resumes, the
 * server's IM push, or the end of the livpay countdown. Every test calls login first, then opens
 * its page and polls conditions instead of sleeping, since the page's loads finish off the test
 * thread. The last test pages the wallet records list.
 */
package app.cylatix.syveza.pay

import app.cylatix.syveza.home.toast
import app.cylatix.syveza.home.tap
import android.content.Intent
import android.net.Uri
import android.view.View
import app.cylatix.syveza.home.allowPickerTap
import app.cylatix.syveza.dialog.ConfirmDialog
import app.cylatix.syveza.ui.WalletRecordUI
import app.cylatix.syveza.ui.WalletUI
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.config.SelectorProviders
import com.syveza.app.databinding.ActivityWebBinding
import com.syveza.app.databinding.UiWalletRecordBinding
import com.syveza.app.mvp.ui.activity.WebActivity
import com.syveza.app.mvp.view.dialog.PromptDialog
import com.syveza.app.mvp.view.dialog.RechargePayTypeDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.Wallet

@RunWith(RobolectricTestRunner::class)
class WalletTest {
    private val t = PayTestSupport()

    @After
    fun tearDown() = t.stop()

    @Test
    fun walletShowsTheBalanceAndPricesAndADeeplinkOrderPaysOnlyOnceThePayPageConfirms() {
        t.login()
        // Starting at 30 coins makes the later 130 show that the first price row added 100 on top
        // of the balance rather than replacing it.
        Wallet.add(t.account, 30)
        val controller = Robolectric.buildActivity(WalletUI::class.java).setup()
        val ui = controller.get()
        // Both must hold in one wait, as the balance text and the three price rows can fill in at
        // different moments.
        t.waitFor { ui.binding.tvWalletGold.text.toString() == "30" && ui.binding.rvWalletRecharge.adapter!!.itemCount == 3 }

        // several channels: the picker opens; the deeplink channel makes an order and leaves the app
        ui.binding.rvWalletRecharge.tap(0)
        val picker = t.picker(ui.supportFragmentManager)
        val channels = picker.rvRechargePayType
        // The channel list is unfiltered here, so all three channels show as rows.
        assertEquals(3, channels.adapter!!.itemCount)
        assertEquals(android.view.View.GONE, picker.btnConfirm.visibility) // coins pay on the channel's tap
        channels.tap(2)
        t.waitFor { shadowOf(ui).peekNextStartedActivity() != null }
        // nextStartedActivity takes the intent off the queue, so a later peek only sees an
        // activity started after this one.
        val started = shadowOf(ui).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertTrue(started.dataString!!.startsWith("upi://pay"))

        // back in the app before paying: the check says not paid, no coins
        controller.pause().resume()
        t.waitFor { toast() == ui.getString(app.alsavik.tr.R.string.hd) }
        // The unpaid check must leave the seeded 30 coins untouched.
        assertEquals(30L, t.state.gold)

        // the pay page confirms: the next check says paid and the balance grows
        channels.tap(2)
        t.waitFor { shadowOf(ui).peekNextStartedActivity() != null }
        // Consumed only to clear the queue for later checks.
        shadowOf(ui).nextStartedActivity
        t.pay.confirmPayment(t.pay.lastOrder().paymentId)
        // Resuming runs the order check again, this time against the confirmed order.
        controller.pause().resume()
        t.waitFor { toast() == ui.getString(app.alsavik.tr.R.string.yt) && ui.binding.tvWalletGold.text.toString() == "130" }
        assertNull(ui.supportFragmentManager.findFragmentByTag(RechargePayTypeDialog::class.java.simpleName)) // the picker closed
    }

    @Test
    fun aChannelPickerTheSystemRebuildsClosesInsteadOfOfferingAnEmptyCoinOrder() {
        t.login()
        val controller = Robolectric.buildActivity(WalletUI::class.java).setup()
        t.waitFor { controller.get().binding.rvWalletRecharge.adapter!!.itemCount == 3 }
        controller.get().binding.rvWalletRecharge.tap(0)
        t.picker(controller.get().supportFragmentManager)
        // recreate destroys and rebuilds the activity, as the system does on a configuration
        // change, and the fragment manager brings the picker back.
        controller.recreate()
        t.waitFor { controller.get().supportFragmentManager.findFragmentByTag(RechargePayTypeDialog::class.java.simpleName) == null }
    }

    @Test
    fun oneChannelPaysAtOnceAndAnH5ChannelOpensTheWebPage_whichShowsItsLoadAndHandsAppLinksAndFilesOn() {
        t.login()
        // Only the channel with id 2 is kept, so the price tap skips the picker and orders on that
        // channel directly.
        t.pay.channels.removeIf { it["id"] != 2L }
        val ui = Robolectric.buildActivity(WalletUI::class.java).setup().get()
        t.waitFor { ui.binding.rvWalletRecharge.adapter!!.itemCount == 3 }
        ui.binding.rvWalletRecharge.tap(1)
        t.waitFor { shadowOf(ui).peekNextStartedActivity() != null }
        val started = shadowOf(ui).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component!!.className)
        assertTrue(started.getStringExtra("url")!!.startsWith(t.server.url() + "pay/page"))
        // With one channel no picker was ever shown.
        assertNull(ui.supportFragmentManager.findFragmentByTag(RechargePayTypeDialog::class.java.simpleName))
        // Opening the pay page adds no coins by itself.
        assertEquals(0L, t.state.gold)

        // the page, as its engine reports it: the bar shows the load; the wallet's title stays over the page's own
        val web = Robolectric.buildActivity(WebActivity::class.java, started).setup().get()
        // The page's layout is the first child of the content frame, so the binding is attached to
        // that view.
        val b = ActivityWebBinding.bind(web.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        val view = b.mWebView
        assertEquals(started.getStringExtra("url"), shadowOf(view).lastLoadedUrl)
        val page = shadowOf(view).webViewClient
        val chrome = shadowOf(view).webChromeClient
        page.onPageStarted(view, started.getStringExtra("url"), null)
        chrome.onProgressChanged(view, 60)
        // After a start and 60% progress, the bar is visible and shows 60.
        assertEquals(View.VISIBLE to 60, b.mProgress.visibility to b.mProgress.progress)
        chrome.onReceivedTitle(view, "Checkout")
        chrome.onProgressChanged(view, 100)
        assertEquals(View.GONE, b.mProgress.visibility)
        // At 100% the bar hides, and the title stays the wallet's string even though the page
        // reported "Checkout".
        assertEquals(web.getString(app.alsavik.tr.R.string.yp), b.viewTitleBar.tvTitle.text.toString())

        // a link to a payment app leaves for that app; a web link loads in place; a missing app is said
        assertTrue(page.shouldOverrideUrlLoading(view, "upi://pay?pa=shop"))
        val wallet = shadowOf(web).nextStartedActivity
        // A null component means an implicit intent, so the system chooses which payment app opens
        // it.
        assertEquals(listOf(Intent.ACTION_VIEW, "upi://pay?pa=shop", null), listOf(wallet.action, wallet.dataString, wallet.component))
        assertTrue(wallet.hasCategory(Intent.CATEGORY_BROWSABLE))
        // An http(s) link is also handled by returning true, but it is loaded into the same
        // WebView, so no activity starts.
        assertTrue(page.shouldOverrideUrlLoading(view, t.server.url() + "pay/done"))
        assertEquals(t.server.url() + "pay/done", shadowOf(view).lastLoadedUrl)
        assertNull(shadowOf(web).nextStartedActivity)
        shadowOf(web.application).checkActivities(true)
        page.shouldOverrideUrlLoading(view, "nowallet://pay")
        assertEquals(web.getString(app.alsavik.tr.R.string.ys), (ShadowDialog.getLatestDialog() as PromptDialog).message)

        // the page's file field opens the picker for one picture and gets it back; a cancel answers nothing
        var files: Array<Uri>? = emptyArray()
        allowPickerTap()
        assertTrue(chrome.onShowFileChooser(view, { files = it }, null))
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", shadowOf(web).nextStartedActivity.component!!.className)
        val config = SelectorProviders.getInstance().selectorConfig
        // The selector is set to allow a single picture.
        assertEquals(1, config.maxSelectNum)
        config.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { path = "content://media/1"; realPath = "/sdcard/receipt.jpg" }))
        assertEquals(listOf(Uri.parse("file:///sdcard/receipt.jpg")), files!!.toList())
        allowPickerTap()
        chrome.onShowFileChooser(view, { files = it }, null)
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onCancel()
        assertNull(files)
    }

    @Test
    fun googleWebPayAsksFirstAndOnlyOkOrdersAndOpensChrome() {
        t.login()
        t.pay.channels.apply { clear(); add(t.pay.googleWeb) }
        val ui = Robolectric.buildActivity(WalletUI::class.java).setup().get()
        t.waitFor { ui.binding.rvWalletRecharge.adapter!!.itemCount == 3 }
        // one channel: the price's tap asks first, the button's action runs, the question closes
        fun answer(button: Int) {
            ui.binding.rvWalletRecharge.tap(0)
            t.waitFor { (ui.supportFragmentManager.findFragmentByTag("ConfirmDialog") as? ConfirmDialog)?.dialog?.isShowing == true }
            val confirm = ui.supportFragmentManager.findFragmentByTag("ConfirmDialog") as ConfirmDialog
            assertEquals(ui.getString(app.alsavik.tr.R.string.he), confirm.title)
            (confirm.dialog as androidx.appcompat.app.AlertDialog).getButton(button).performClick()
            t.waitFor { ui.supportFragmentManager.findFragmentByTag("ConfirmDialog") == null }
        }

        // cancel only closes
        answer(android.content.DialogInterface.BUTTON_NEGATIVE)
        // Cancel places no order and starts nothing.
        assertTrue(t.pay.orders.isEmpty())
        assertNull(shadowOf(ui).peekNextStartedActivity())

        // ok orders on google's web channel and opens its page in chrome
        Thread.sleep(600)
        answer(android.content.DialogInterface.BUTTON_POSITIVE)
        t.waitFor { shadowOf(ui).peekNextStartedActivity() != null }
        val order = t.pay.lastOrder()
        assertEquals(1, t.pay.orders.size)
        assertEquals(t.pay.googleWeb, order.channel)
        val started = shadowOf(ui).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The package is set explicitly, so the page opens in Chrome rather than in whatever
        // browser the system picks.
        assertEquals("com.android.chrome", started.`package`)
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE))
        assertEquals(t.server.url() + "pay/page?paymentId=" + order.paymentId, started.dataString)
    }

    @Test
    fun livPayWaitsOnACountdownWhoseRetryPaysOnLivPaysPageWithTheSameCoupon() {
        t.login()
        // The coupon adds a fourth price row, which is why the wait below expects four rows
        // instead of three.
        t.state.coupon = "C7"
        t.pay.channels.apply { clear(); add(t.pay.livPayApp); add(t.pay.livPay) }
        val ui = Robolectric.buildActivity(WalletUI::class.java).setup().get()
        t.waitFor { ui.binding.rvWalletRecharge.adapter!!.itemCount == 4 }

        // the coupon's price through livpay's app: an order with the coupon, the app opens, a countdown waits
        ui.binding.rvWalletRecharge.tap(3)
        t.picker(ui.supportFragmentManager).rvRechargePayType.tap(0)
        t.waitFor { shadowOf(ui).peekNextStartedActivity() != null }
        val first = t.pay.lastOrder()
        assertEquals(t.pay.livPayApp, first.channel)
        assertEquals("C7", first.couponId)
        assertEquals("upi://pay?paymentId=${first.paymentId}", shadowOf(ui).nextStartedActivity.dataString)
        val countdown = ui.supportFragmentManager.findFragmentByTag("CountdownDialog") as app.cylatix.syveza.dialog.CountdownDialog
        val dialog = countdown.dialog as android.app.AlertDialog
        val message = dialog.findViewById<android.widget.TextView>(android.R.id.message)
        // the countdown (mm:ss of five minutes) goes on each second: a minute later it reads a minute less, or a second
        // more where the test clock had moved on a few ms as a tick started, putting the sixtieth tick after the minute
        val shown = message.text.toString()
        // The first reading is either the full 05:00 or already one tick into the 04:5x seconds.
        assertTrue(shown, shown == "05:00" || shown.startsWith("04:5"))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(1))
        // Turns "mm:ss" into seconds: "04:00" gives 4*60+0 = 240.
        val seconds = { text: String -> text.take(2).toInt() * 60 + text.takeLast(2).toInt() }
        // From 05:00 (300) a minute later reads 04:00 (240), a drop of 60; if the sixtieth tick
        // lands just after the minute, it reads 04:01 and the drop is 59.
        assertTrue(message.text.toString(), seconds(shown) - seconds(message.text.toString()) in 59..60)

        // retry: a new order on livpay's own page, with the same coupon; the countdown closes and the page opens
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        t.waitFor { t.pay.orders.size == 2 && shadowOf(ui).peekNextStartedActivity() != null }
        val retry = t.pay.lastOrder()
        assertEquals(t.pay.livPay, retry.channel)
        assertEquals("C7", retry.couponId)
        val page = shadowOf(ui).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component!!.className)
        assertEquals(t.server.url() + "pay/page?paymentId=" + retry.paymentId, page.getStringExtra("url"))
        // Retrying dismisses the countdown, so it is no longer in the fragment manager.
        assertNull(ui.supportFragmentManager.findFragmentByTag("CountdownDialog"))
    }

    @Test
    fun theServersPaymentPushClosesThePickerAndShowsTheNewBalance() {
        t.login()
        // IM login uses the token found under data.info.imLoginToken in the stored login reply, so
        // the server's payment push can arrive.
        com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.auth.AuthService::class.java).login(com.netease.nimlib.sdk.auth.LoginInfo(t.account.imUsername,
            org.json.JSONObject(com.base.common.util.LogUtil.getString("login_user_token")).getJSONObject("data").getJSONObject("info").getString("imLoginToken")))
        standin.ChatRoutes.pushesFor(t.account)
        // Clears any earlier payment event so a stale one cannot close the picker before this
        // order is paid.
        app.cylatix.syveza.home.clearBus("NIM/payment/success")
        val controller = Robolectric.buildActivity(WalletUI::class.java).setup()
        val ui = controller.get()
        t.waitFor { ui.binding.tvWalletGold.text.toString() == "0" && ui.binding.rvWalletRecharge.adapter!!.itemCount == 3 }
        ui.binding.rvWalletRecharge.tap(0)
        t.picker(ui.supportFragmentManager)
            .rvRechargePayType.tap(1)
        t.waitFor { shadowOf(ui).peekNextStartedActivity() != null }
        shadowOf(ui).nextStartedActivity

        // paid on the page (the wallet stays in front): the server's push closes the picker and the balance shows the coins
        t.pay.confirmPayment(t.pay.lastOrder().paymentId)
        (com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.msg.MsgService::class.java) as com.netease.nimlib.sdk.msg.LocalMsgService).pullPushes()
        // From 0, the first price row's 100 coins show as 100.
        t.waitFor { ui.binding.tvWalletGold.text.toString() == "100" }
        assertNull(ui.supportFragmentManager.findFragmentByTag(RechargePayTypeDialog::class.java.simpleName))
        controller.pause().stop().destroy()
        app.cylatix.syveza.home.clearBus("NIM/payment/success")
    }

    @Test
    fun aLivPayCountdownRunningOutAsksTheServerAndShowsThePaidCoins() {
        t.login()
        t.pay.channels.apply { clear(); add(t.pay.livPayApp); add(t.pay.livPay) }
        val controller = Robolectric.buildActivity(WalletUI::class.java).setup()
        val ui = controller.get()
        t.waitFor { ui.binding.rvWalletRecharge.adapter!!.itemCount == 3 }
        ui.binding.rvWalletRecharge.tap(1)
        t.picker(ui.supportFragmentManager)
            .rvRechargePayType.tap(0)
        t.waitFor { ui.supportFragmentManager.findFragmentByTag("CountdownDialog") != null }
        shadowOf(ui).nextStartedActivity

        // paid in livpay's app: when the countdown runs out the server says paid, the picker closes and the coins show
        t.pay.confirmPayment(t.pay.lastOrder().paymentId)
        // Advancing the main looper five minutes runs the countdown to its end, which triggers the
        // server check.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(5))
        // From 0 the balance reads 550, so the second price row is worth 550 coins.
        t.waitFor { toast() == ui.getString(app.alsavik.tr.R.string.yt) && ui.binding.tvWalletGold.text.toString() == "550" }
        assertNull(ui.supportFragmentManager.findFragmentByTag(RechargePayTypeDialog::class.java.simpleName))
        controller.pause().stop().destroy()
    }

    @Test
    fun noChannelDoesNothing() {
        t.login()
        // With no channels, a price tap places no order and opens no picker.
        t.pay.channels.clear()
        val ui = Robolectric.buildActivity(WalletUI::class.java).setup().get()
        // Prices still load as three rows without any channel.
        t.waitFor { ui.binding.rvWalletRecharge.adapter!!.itemCount == 3 }
        ui.binding.rvWalletRecharge.tap(0)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(shadowOf(ui).peekNextStartedActivity())
        assertNull(ui.supportFragmentManager.findFragmentByTag(RechargePayTypeDialog::class.java.simpleName))
        assertTrue(t.pay.orders.isEmpty())
    }

    @Test
    fun walletRecordsPageFifteenAtATime() {
        t.login()
        // Twenty records, one more page than the first load of 15 holds.
        repeat(20) { t.pay.addRecord(t.account, "Gift $it", -10L) }
        val ui = Robolectric.buildActivity(WalletRecordUI::class.java).setup().get()
        val list = UiWalletRecordBinding.bind(ui.binding.root).recyclerView
        // The first request returns 15 records.
        t.waitFor { list.adapter!!.itemCount == 15 }
        // the user pulls up at the end of the list: the last page comes, and the load ends
        val refresh = ui.binding.smartRefreshLayout
        // Scrolling to the last loaded row, index 14, lets the pull-up reach the load-more state.
        list.scrollToPosition(14)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        app.cylatix.syveza.home.drag(refresh, 450f, 50f)
        // The second page brings the remaining 5, for 20 in total.
        t.waitFor { list.adapter!!.itemCount == 20 }
        // Two seconds let the load's closing animation finish, so the state settles to None.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(com.scwang.smart.refresh.layout.constant.RefreshState.None, refresh.state)
    }
}
