/*
 * Exercises the SVIP, VIP, coupon and special-offer dialogs, shown over WalletUI or opened from
 * MyFragment, against the pay test server in PayTestSupport. Each test waits for the dialog's rows
 * or price to load, then taps a row or confirm. It checks the order t.pay recorded and the pay
 * page that was started. payOnThePage then confirms that order on the server and pulls the
 * resulting push through the IM service, which is what closes the dialog or fires its callback.
 * host() must run first in the wallet tests, since it logs in over HTTP and IM and trims the pay
 * channels. Shared state such as LiveDataBus keys, MyApplication.rechargeItems and the user config
 * is cleared on setup or in finally blocks.
 */
package app.cylatix.syveza.pay

import app.cylatix.syveza.home.toast
import app.cylatix.syveza.home.tap
import app.cylatix.syveza.home.clearBus
import app.cylatix.syveza.home.settle
import android.os.Looper
import androidx.fragment.app.Fragment
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.BuyCouponDialog
import app.cylatix.syveza.dialog.BuySvipDialog
import app.cylatix.syveza.dialog.BuyVipDialog
import app.cylatix.syveza.dialog.ConfirmDialog
import app.cylatix.syveza.dialog.SVipDialog
import app.cylatix.syveza.dialog.SpecialOffer1Dialog
import app.cylatix.syveza.dialog.Svip1Dialog
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.cylatix.syveza.ui.WalletUI
import com.blankj.utilcode.util.SPUtils
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.LocalMsgService
import com.netease.nimlib.sdk.msg.MsgService
import com.syveza.app.databinding.DialogBuyCouponBinding
import com.syveza.app.databinding.DialogBuySvipBinding
import com.syveza.app.databinding.DialogBuyVipBinding
import com.syveza.app.databinding.DialogSvip1Binding
import com.syveza.app.databinding.DialogSvipBinding
import com.syveza.app.databinding.FmSpecialOffer1Binding
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.view.dialog.RechargePayTypeDialog
import com.syveza.app.mvp.ui.activity.WebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ChatRoutes

/**
 * The SVIP, VIP, coupon and coin offers, each shown over the wallet page, a recharge window as they
 * are: only SVipDialog has an opener in the code (the VIP entries where the config sells SVIP). A purchase
 * counts only once the server saw the order paid (confirmPayment) and pushed it.
 */
@RunWith(RobolectricTestRunner::class)
class OffersTest {
    private val t = PayTestSupport()

    @After
    fun tearDown() = t.stop()

    /** Logged in (the IM connection too, which carries the server's pushes), one web channel, over the wallet. */
    private fun host(): WalletUI {
        t.login()
        // The IM login token is read from the stored login_user_token JSON at
        // data.info.imLoginToken; without this IM login the purchase pushes that close the dialogs
        // would not arrive.
        NIMClient.getService(AuthService::class.java).login(LoginInfo(t.account.imUsername, org.json.JSONObject(com.base.common.util.LogUtil.getString("login_user_token")).getJSONObject("data").getJSONObject("info").getString("imLoginToken")))
        ChatRoutes.pushesFor(t.account) // pushes left for this id by an earlier server in the same JVM
        // rechargeItems is app-wide, so it is nulled to keep an earlier test's list from carrying
        // over.
        MyApplication.getInstance().rechargeItems = null
        // Keeps only the channel whose id is the Long 2; channel ids are compared as Long, so an
        // Int 2 would match none and clear them all.
        t.pay.channels.removeIf { it["id"] != 2L }
        return Robolectric.buildActivity(WalletUI::class.java).setup().get()
    }

    /** The page confirms the last order; the IM connection takes the server's push. */
    private fun payOnThePage() {
        // The order is marked paid on the server first, and only then are pushes pulled, so the
        // push delivered reflects the paid state.
        t.pay.confirmPayment(t.pay.lastOrder().paymentId)
        (NIMClient.getService(MsgService::class.java) as LocalMsgService).pullPushes()
    }

    /** The last order's web pay page opened in the app. */
    private fun payPageOpened(ui: WalletUI) {
        // Ordering happens asynchronously, so the test waits until some activity has been started
        // before taking it.
        t.waitFor { shadowOf(ui).peekNextStartedActivity() != null }
        val page = shadowOf(ui).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component!!.className)
        // The pay page URL must point at this test server's pay/page path.
        assertTrue(page.getStringExtra("url")!!.startsWith(t.server.url() + "pay/page"))
    }

    /**
     * Assumes the fragment is a PermissionDialogFragment and casts its viewBinding to the
     * requested type; any other fragment throws ClassCastException.
     */
    private inline fun <reified B> Fragment.vb(): B = (this as app.dialog.PermissionDialogFragment<*>).viewBinding as B

    /**
     * A fragment still found by tag but no longer added, or with no view, counts as not shown, so
     * waiting for null also covers a dismissed dialog still in the manager.
     */
    private fun WalletUI.shown(tag: String): Fragment? =
        supportFragmentManager.findFragmentByTag(tag)?.takeIf { it.view != null && it.isAdded }

    @Test
    fun svipProductsOrderOnTheServerAndCloseOnlyOncePaid() {
        val ui = host()
        var result: RechargeDialogResultEntity? = null
        // observeForever keeps observing past this test; the safe cast leaves result null for
        // values of any other type.
        LiveDataBus.with("recharge_dialog_result").observeForever { result = it as? RechargeDialogResultEntity }
        SVipDialog("from=test").withTraceId("t1").showDialog(ui.supportFragmentManager)
        // The elvis 0 keeps the wait polling while the dialog or its adapter is not there yet; the
        // wait ends at two rows.
        t.waitFor { (ui.shown("SVipDialog")?.let { it.vb<DialogSvipBinding>().recyclerView.adapter?.itemCount } ?: 0) == 2 }
        val b = ui.shown("SVipDialog")!!.vb<DialogSvipBinding>()
        assertEquals("$9.99", b.tvPrice.text.toString())

        b.btnConfirm.performClick()
        payPageOpened(ui)
        // Opening the pay page alone grants nothing: the account is not VIP yet and the dialog
        // stays open.
        assertFalse(t.account.isVip)
        assertNotNull(ui.shown("SVipDialog"))

        payOnThePage()
        // The dialog closes only once the paid push arrives.
        t.waitFor { ui.shown("SVipDialog") == null }
        assertTrue(t.account.isVip)
        assertEquals(ui.getString(app.alsavik.tr.R.string.yz), toast())
        assertTrue(result!!.isPaySuccess)
    }

    /** SVipDialog as the Me tab opens it where the config sells SVIP, its rows loaded. */
    private fun svipFromTheMeTab(host: androidx.fragment.app.FragmentActivity): Fragment {
        t.login()
        // LiveData keeps its last value, so these keys are cleared to keep an earlier test's
        // purchase or result from reaching new observers.
        clearBus("NIM/vip/purchase/success", "recharge_dialog_result")
        // A user config with vipType 2 makes the Me tab's SVIP item open SVipDialog; the callers'
        // finally blocks clear it again.
        LiveDataBus.with("user_config").value = com.google.gson.Gson().fromJson("{\"data\":{\"vipType\":2}}", com.syveza.app.mvp.bean.UserConfigBean::class.java)
        val me = com.syveza.app.mvp.ui.fragment.MyFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, me).commitNow()
        // SVipDialog is shown on MyFragment's child manager, so it is looked up there rather than
        // on the activity's manager.
        me.binding().itemSvip.performClick()
        val fm = me.childFragmentManager
        t.waitFor { (fm.findFragmentByTag("SVipDialog")?.takeIf { it.view != null }?.vb<DialogSvipBinding>()?.recyclerView?.adapter?.itemCount ?: 0) == 2 }
        return fm.findFragmentByTag("SVipDialog")!!
    }

    @Test
    fun theMeTabsSvipOfferOrdersTheChosenRowOnGooglesWebChannelOnlyAfterAsking() {
        val controller = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup()
        val host = controller.get()
        try {
            // With the Google web channel as the only channel there is no picker; confirming asks
            // first, and the test answers OK.
            t.pay.channels.apply { clear(); add(t.pay.googleWeb) }
            val svip = svipFromTheMeTab(host)
            val b = svip.vb<DialogSvipBinding>()
            // the second row's price becomes the one shown and bought
            b.recyclerView.tap(1)
            assertEquals("$24.99", b.tvPrice.text.toString())
            b.btnConfirm.performClick()
            // The answer is given on the SVIP dialog's own child manager, where its confirmation
            // is shown.
            t.answerOk(svip.childFragmentManager)
            t.waitFor { shadowOf(host).peekNextStartedActivity() != null }
            val order = t.pay.lastOrder()
            // The second row tapped above is item id 103, ordered on the Google web channel.
            assertEquals(103L to t.pay.googleWeb, order.item["id"] to order.channel)
            val chrome = shadowOf(host).nextStartedActivity
            // This channel opens the pay page in Chrome with the order's paymentId in the query,
            // not in the in-app WebActivity.
            assertEquals("com.android.chrome", chrome.`package`)
            assertEquals(t.server.url() + "pay/page?paymentId=" + order.paymentId, chrome.dataString)
        } finally {
            // The activity is torn down in finally so MyFragment and its observers do not outlive
            // the test even when an assertion fails.
            controller.pause().stop().destroy()
            app.cylatix.syveza.home.clearUserConfig()
        }
    }

    @Test
    fun svipWithSeveralChannelsOrdersThroughThePickerAndLivPayWaitsOnACountdown() {
        val controller = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup()
        try {
            // Two channels make the confirm button show the pay-type picker instead of ordering
            // directly.
            t.pay.channels.apply { clear(); add(t.pay.livPayApp); add(t.pay.livPay) }
            val svip = svipFromTheMeTab(controller.get())
            svip.vb<DialogSvipBinding>().recyclerView.tap(1)
            svip.vb<DialogSvipBinding>().btnConfirm.performClick()
            val fm = svip.childFragmentManager
            val picker = t.picker(fm)
            // The picker lists one row per channel: two here.
            assertEquals(2, picker.rvRechargePayType.adapter!!.itemCount)

            // livpay through its app: a countdown waits; retry orders the same price on livpay's own page
            picker.rvRechargePayType.tap(0)
            picker.btnConfirm.performClick()
            // Ordering through livPayApp shows a CountdownDialog on the SVIP dialog's child
            // manager while it waits.
            t.waitFor { fm.findFragmentByTag("CountdownDialog") != null }
            assertEquals(103L to t.pay.livPayApp, t.pay.lastOrder().item["id"] to t.pay.lastOrder().channel)
            ((fm.findFragmentByTag("CountdownDialog") as app.cylatix.syveza.dialog.CountdownDialog).dialog as android.app.AlertDialog)
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            // The countdown's positive button places a second order: the same item 103, now on
            // livPay.
            t.waitFor { t.pay.orders.size == 2 }
            assertEquals(103L to t.pay.livPay, t.pay.lastOrder().item["id"] to t.pay.lastOrder().channel)
        } finally {
            controller.pause().stop().destroy()
            app.cylatix.syveza.home.clearUserConfig()
        }
    }

    @Test
    fun buySvipChannelOrdersSvipAndReportsThePurchase() {
        val ui = host()
        var bought: Boolean? = null
        // The dismiss callback receives whether the SVIP was bought, so bought stays null until
        // the dialog reports.
        BuySvipDialog().withRechargeTrace("from=test").apply { setOnDismissCallback { bought = it } }.showDialog(ui.supportFragmentManager)
        t.waitFor { (ui.shown("BuySvipDialog")?.let { it.vb<DialogBuySvipBinding>().recyclerView.adapter?.itemCount } ?: 0) == 1 }
        val b = ui.shown("BuySvipDialog")!!.vb<DialogBuySvipBinding>()
        assertEquals("Only $9.99", b.tvPrice.text.toString())
        // Here tapping the single row orders at once, with no separate confirm button.
        b.recyclerView.tap(0)
        t.waitFor { t.pay.orders.isNotEmpty() }
        // The order is recorded with type "SVIP", which the server uses to grant SVIP on payment.
        assertEquals("SVIP", t.pay.lastOrder().orderType)
        payPageOpened(ui)
        assertFalse(t.account.isVip)

        payOnThePage()
        // The callback reports true only after the paid push arrives.
        t.waitFor { bought == true }
        assertTrue(t.account.isVip)
        assertEquals(ui.getString(app.alsavik.tr.R.string.yz), toast())
    }

    @Test
    fun buyVipChannelOrdersVipAndReportsThePurchase() {
        val ui = host()
        var bought: Boolean? = null
        BuyVipDialog().setRechargeTrace("from=test").apply { setDismissCallback { bought = it } }.showDialog(ui.supportFragmentManager)
        t.waitFor { (ui.shown("BuyVipDialog")?.let { it.vb<DialogBuyVipBinding>().recyclerView.adapter?.itemCount } ?: 0) == 1 }
        ui.shown("BuyVipDialog")!!.vb<DialogBuyVipBinding>().recyclerView.tap(0)
        t.waitFor { t.pay.orders.isNotEmpty() }
        // This dialog orders type "VIP" instead of "SVIP".
        assertEquals("VIP", t.pay.lastOrder().orderType)
        payPageOpened(ui)
        assertFalse(t.account.isVip)

        payOnThePage()
        t.waitFor { bought == true }
        // After the push the account is VIP, as with the SVIP dialog.
        assertTrue(t.account.isVip)
    }

    @Test
    fun svip1ShowsItsPriceAndClosingAsksFirst() {
        val ui = host()
        Svip1Dialog().withRechargeTrace("from=test").showDialog(ui.supportFragmentManager)
        // The wait ends only once the server price replaces the initial text.
        t.waitFor { ui.shown("Svip1Dialog")?.let { it.vb<DialogSvip1Binding>().tvPrice.text.toString() } == "$9.99" }
        val b = ui.shown("Svip1Dialog")!!.vb<DialogSvip1Binding>()
        // The original price is shown next to the offer price.
        assertEquals("$19.98", b.tvOriginalPrice.text.toString())

        // closing asks first: Cancel offers the pay channels after all, OK closes
        fun close(button: Int) {
            // Closing does not dismiss at once: it opens a ConfirmDialog inside Svip1Dialog's
            // child manager, which the wait below finds once it is added.
            b.ivClose.performClick()
            t.waitFor { ui.shown("Svip1Dialog")!!.childFragmentManager.findFragmentByTag("ConfirmDialog")?.isAdded == true }
            val confirm = ui.shown("Svip1Dialog")!!.childFragmentManager.findFragmentByTag("ConfirmDialog") as ConfirmDialog
            (confirm.dialog as androidx.appcompat.app.AlertDialog).getButton(button).performClick()
        }
        // Cancel keeps the dialog open and shows the pay-type picker instead.
        close(android.content.DialogInterface.BUTTON_NEGATIVE)
        t.waitFor { ui.shown("Svip1Dialog")!!.childFragmentManager.findFragmentByTag(RechargePayTypeDialog::class.java.simpleName) != null }
        Thread.sleep(600) // the buttons take one tap per half second
        // OK on the second close really dismisses Svip1Dialog.
        close(android.content.DialogInterface.BUTTON_POSITIVE)
        t.waitFor { ui.shown("Svip1Dialog") == null }
        // Neither button placed an order.
        assertTrue(t.pay.orders.isEmpty())
    }

    @Test
    fun couponPackIsPaidThroughTheChannelPickerAndReportsItsCoupons() {
        val ui = host()
        var result: Pair<Boolean, Int>? = null
        BuyCouponDialog().setRechargeTrace("from=test").apply { setResultCallback { bought, coupons -> result = bought to coupons } }
            .showDialog(ui.supportFragmentManager)
        // The wait ends on the coupon count "x3" from the server's coupon pack.
        t.waitFor { ui.shown("BuyCouponDialog")?.let { it.vb<DialogBuyCouponBinding>().tvCouponNum.text.toString() } == "x3" }
        val b = ui.shown("BuyCouponDialog")!!.vb<DialogBuyCouponBinding>()
        // The coin text carries a trailing space, so the match includes it.
        assertEquals("500 ", b.tvCoin.text.toString())

        b.btnRecharge.performClick()
        val coupon = ui.shown("BuyCouponDialog")!!
        // The picker opens on the coupon dialog's child manager; tapping its first row places the
        // order.
        t.picker(coupon.childFragmentManager).rvRechargePayType.tap(0)
        t.waitFor { t.pay.orders.isNotEmpty() }
        assertEquals("COUPON", t.pay.lastOrder().orderType)
        payPageOpened(ui)
        // The result callback has not run before payment.
        assertEquals(null, result)

        payOnThePage()
        t.waitFor { result != null }
        // After the push the callback reports bought true and 3 coupons, the count shown as x3.
        assertEquals(true to 3, result)
        assertEquals(ui.getString(app.alsavik.tr.R.string.yt), toast())
    }

    @Test
    fun specialOfferCountdownResumesAndStopsAtZero() {
        val ui = host()
        // 2000 ms left are stored in SPUtils' default file, so the dialog resumes near the end of
        // its countdown.
        SPUtils.getInstance().put("SPECIAL_OFFER_TIME_MILLIS", 2000L)
        SpecialOffer1Dialog().withRechargeTrace("from=test").showDialog(ui.supportFragmentManager)
        t.waitFor { ui.shown("SpecialOffer1Dialog")?.let { it.vb<FmSpecialOffer1Binding>().tvPrice.text.toString() } == "$0.99 " }
        val b = ui.shown("SpecialOffer1Dialog")!!.vb<FmSpecialOffer1Binding>()
        // two seconds were left: it counts down to 00:00:00 and stays there
        t.waitFor { b.tvSecond.text.toString() == "00" && b.tvMinute.text.toString() == "00" }
        // Waiting past zero and then running the main looper shows the countdown stays at 00:00:00
        // instead of going below it.
        Thread.sleep(1500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("00:00:00", "${b.tvHour.text}:${b.tvMinute.text}:${b.tvSecond.text}")

        // closed, the time left is kept; at 0 the next opening starts a new hour
        b.ivClose.performClick()
        t.waitFor { ui.shown("SpecialOffer1Dialog") == null }
        // Closing saves the time left; the default of -1 tells a missing key apart from a stored
        // 0.
        assertEquals(0L, SPUtils.getInstance().getLong("SPECIAL_OFFER_TIME_MILLIS", -1L))
        SpecialOffer1Dialog().showDialog(ui.supportFragmentManager)
        t.waitFor { ui.shown("SpecialOffer1Dialog")?.let { it.vb<FmSpecialOffer1Binding>().tvMinute.text.toString() } == "59" }
    }

    @Test
    fun specialOfferWithNoPayChannelsStillShowsItsCoins() {
        // Clearing runs before host(), so its removeIf has nothing to keep and the offer opens
        // with no pay channels at all.
        t.pay.channels.clear()
        val ui = host()
        SpecialOffer1Dialog().withRechargeTrace("from=test").showDialog(ui.supportFragmentManager)
        t.waitFor { ui.shown("SpecialOffer1Dialog")?.let { it.vb<FmSpecialOffer1Binding>().tvCoin.text.toString() } == "+100 " }
        settle(500) // the refreshed prices are drawn again
        // Even with no channels the dialog stays open after its prices are drawn again.
        assertNotNull(ui.shown("SpecialOffer1Dialog"))
    }
}
