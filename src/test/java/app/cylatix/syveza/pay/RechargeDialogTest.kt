package app.cylatix.syveza.pay

import app.cylatix.syveza.home.toast
import app.cylatix.syveza.home.tap
import android.content.Intent
import android.os.Looper
import android.view.View
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.VipDialog
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import com.google.gson.Gson
import com.syveza.app.databinding.DialogVipBinding
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.ui.activity.WebActivity
import com.syveza.app.mvp.view.dialog.RechargeDialogUI
import com.syveza.app.mvp.view.dialog.RechargePayTypeDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import p7.DialogUtils

@RunWith(RobolectricTestRunner::class)
class RechargeDialogTest {
    private val t = PayTestSupport()

    @After
    fun tearDown() = t.stop()

    @Test
    fun buyCoinsShowsTheCachedPricesThenTheServersAndAWebOrderIsCheckedOnReturn() {
        t.login()
        MyApplication.getInstance().rechargeItems =
            mutableListOf(Gson().fromJson("""{"id":9,"type":1,"goldResult":10}""", RechargeBean.RechargeItemBean::class.java))
        t.pay.channels.removeIf { it["id"] != 2L }
        val controller = Robolectric.buildActivity(RechargeDialogUI::class.java, Intent().putExtra("key_request_code", 7)).create()
        val ui = controller.get()
        val grid = ui.binding.rvRechargeV2
        assertEquals(1, grid.adapter!!.itemCount)
        controller.start().resume().visible()
        t.waitFor { grid.adapter!!.itemCount == 3 }

        // one h5 channel: the order is made on the server and its page opens in the app
        grid.tap(2)
        t.waitFor { shadowOf(ui).peekNextStartedActivity() != null }
        val page = shadowOf(ui).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component!!.className)

        // paid on the page; back in the app the check shows its toast and the coins
        t.pay.confirmPayment(t.pay.lastOrder().paymentId)
        controller.pause().resume()
        t.waitFor { toast() == ui.getString(app.alsavik.tr.R.string.yt) && ui.binding.tvCoin.text.toString() == "6000" }

        var result: RechargeDialogResultEntity? = null
        LiveDataBus.with("recharge_dialog_result").observeForever { result = it as RechargeDialogResultEntity }
        ui.finish()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(result!!.isPaySuccess)
        assertEquals(7, result!!.requestCode)
    }

    @Test
    fun severalChannelsOpenThePickerAndADeeplinkChannelLeavesTheAppWithItsOrder() {
        t.login()
        val ui = Robolectric.buildActivity(RechargeDialogUI::class.java).setup().get()
        t.waitFor { ui.binding.rvRechargeV2.adapter!!.itemCount == 3 }
        // several channels: a price opens the picker listing them
        ui.binding.rvRechargeV2.tap(0)
        val channels = t.picker(ui.supportFragmentManager).rvRechargePayType
        assertEquals(3, channels.adapter!!.itemCount)
        assertTrue(t.pay.orders.isEmpty())
        // the deeplink channel: the order is made on the server and its address opens outside the app
        channels.tap(2)
        t.waitFor { shadowOf(ui).peekNextStartedActivity() != null }
        val started = shadowOf(ui).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(1, t.pay.orders.size)
        assertEquals("upi://pay?paymentId=${t.pay.lastOrder().paymentId}", started.dataString)
    }

    @Test
    fun aGooglePlayPriceMeetsTheBillingStandInAndStaysUnpaid() {
        t.login()
        t.pay.channels.removeIf { it["id"] != 1L }
        val ui = Robolectric.buildActivity(RechargeDialogUI::class.java).setup().get()
        t.waitFor { ui.binding.rvRechargeV2.adapter!!.itemCount == 3 }
        ui.binding.rvRechargeV2.tap(0)
        t.waitFor { ui.supportFragmentManager.findFragmentByTag(DialogUtils.MessageDialog::class.java.simpleName) != null }
        assertTrue(t.pay.googleOrders.isEmpty())
        assertTrue(t.pay.orders.isEmpty())
        assertEquals(0L, t.state.gold)
    }

    @Test
    fun aVipBoughtOverThePageHidesItsVipOffer() {
        t.login()
        val ui = Robolectric.buildActivity(RechargeDialogUI::class.java).setup().get()
        assertEquals(View.VISIBLE, ui.binding.btnGetVip.visibility)
        // the server's push once the VIP dialog's order is paid
        LiveDataBus.with("NIM/vip/purchase/success", String::class.java).value = "{}"
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, ui.binding.btnGetVip.visibility)
        assertEquals(View.GONE, ui.binding.tvVipDesc.visibility)
        app.cylatix.syveza.home.clearBus("NIM/vip/purchase/success")
    }

    @Test
    fun aVipUserCannotBuyVipAgain() {
        t.login(vip = true)
        MyApplication.currentUser = Gson().fromJson("""{"id":1,"isVip":false,"vipLevel":1}""", UserBean::class.java)
        val ui = Robolectric.buildActivity(RechargeDialogUI::class.java).setup().get()
        assertEquals(View.VISIBLE, ui.binding.vipGroup.visibility)
        ui.binding.btnGetVip.performClick()
        t.waitFor { ui.supportFragmentManager.findFragmentByTag(VipDialog::class.java.simpleName)?.view != null }
        val vip = ui.supportFragmentManager.findFragmentByTag(VipDialog::class.java.simpleName)!!
        DialogVipBinding.bind(vip.requireView()).btnConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ui.getString(app.alsavik.tr.R.string.iq), toast())
        assertNull(vip.childFragmentManager.findFragmentByTag(RechargePayTypeDialog::class.java.simpleName))
        assertTrue(t.pay.orders.isEmpty())
    }

    @Test
    fun theVipOfferPaysThroughThePickersChosenChannelAndLivPaysRetryOnItsPage() {
        t.login()
        t.pay.channels.apply { removeIf { it["id"] != 2L }; add(t.pay.livPayApp); add(t.pay.livPay) }
        val controller = Robolectric.buildActivity(RechargeDialogUI::class.java).setup()
        val ui = controller.get()
        ui.binding.btnGetVip.performClick()
        val fm = ui.supportFragmentManager
        t.waitFor { fm.findFragmentByTag(VipDialog::class.java.simpleName)?.view?.let { DialogVipBinding.bind(it).tvPrice.text.toString() } == "fc $9.99" }
        val vip = fm.findFragmentByTag(VipDialog::class.java.simpleName)!!
        DialogVipBinding.bind(vip.requireView()).btnConfirm.performClick()
        val picker = t.picker(vip.childFragmentManager)
        val rows = picker.rvRechargePayType
        assertEquals(3, rows.adapter!!.itemCount)

        // a VIP channel's tap only marks it; the confirm button orders VIP on it and the web channel's page opens in the app
        rows.tap(0)
        assertEquals(View.VISIBLE, picker.btnConfirm.visibility)
        picker.btnConfirm.performClick()
        t.waitFor { shadowOf(ui).peekNextStartedActivity() != null }
        val order = t.pay.lastOrder()
        assertEquals("VIP" to t.pay.channels[0], order.orderType to order.channel)
        val page = shadowOf(ui).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component!!.className)
        assertEquals(t.server.url() + "pay/page?paymentId=" + order.paymentId, page.getStringExtra("url"))

        // "more pay" adds the server's other VIP channels under them
        picker.morePay.performClick()
        t.waitFor { rows.adapter!!.itemCount == 4 }
        assertEquals(View.GONE, picker.morePay.visibility)

        // livpay through its app: its address leaves the app and a countdown waits; retry orders on livpay's own page
        rows.tap(1)
        Thread.sleep(600) // the confirm button takes one tap per half second
        picker.btnConfirm.performClick()
        t.waitFor { t.pay.orders.size == 2 && shadowOf(ui).peekNextStartedActivity() != null }
        assertEquals(t.pay.livPayApp, t.pay.lastOrder().channel)
        assertEquals("upi://pay?paymentId=${t.pay.lastOrder().paymentId}", shadowOf(ui).nextStartedActivity.dataString)
        val countdown = vip.childFragmentManager.findFragmentByTag("CountdownDialog") as app.cylatix.syveza.dialog.CountdownDialog
        (countdown.dialog as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        t.waitFor { t.pay.orders.size == 3 && shadowOf(ui).peekNextStartedActivity() != null }
        assertEquals(t.pay.livPay, t.pay.lastOrder().channel)
        assertEquals(t.server.url() + "pay/page?paymentId=" + t.pay.lastOrder().paymentId, shadowOf(ui).nextStartedActivity.getStringExtra("url"))
        controller.pause().stop().destroy()
    }

    @Test
    fun thePickersGoogleWebChannelAsksFirstAndALivPayCountdownEndsOnTheServersAnswer() {
        t.login()
        t.pay.channels.apply { clear(); add(t.pay.googleWeb); add(t.pay.livPayApp); add(t.pay.livPay) }
        val controller = Robolectric.buildActivity(RechargeDialogUI::class.java).setup()
        val ui = controller.get()
        t.waitFor { ui.binding.rvRechargeV2.adapter!!.itemCount == 3 }
        ui.binding.rvRechargeV2.tap(2)
        val fm = ui.supportFragmentManager
        val rows = t.picker(fm).rvRechargePayType

        // google's web channel: only OK on the question orders it, and its page opens in chrome
        rows.tap(0)
        t.answerOk(fm)
        t.chromeOpenedFor(ui, "COIN")

        // livpay through its app: its countdown's retry orders on livpay's own page
        rows.tap(1)
        t.waitFor { t.pay.orders.size == 2 && fm.findFragmentByTag("CountdownDialog") != null }
        shadowOf(ui).nextStartedActivity
        ((fm.findFragmentByTag("CountdownDialog") as app.cylatix.syveza.dialog.CountdownDialog).dialog as android.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        t.waitFor { t.pay.orders.size == 3 && shadowOf(ui).peekNextStartedActivity() != null }
        assertEquals(t.pay.livPay, t.pay.lastOrder().channel)
        assertEquals(t.server.url() + "pay/page?paymentId=" + t.pay.lastOrder().paymentId, shadowOf(ui).nextStartedActivity.getStringExtra("url"))

        // livpay through its app, paid there: when the countdown runs out the server says paid and the coins show
        Thread.sleep(600) // the picker takes one tap per half second
        rows.tap(1)
        t.waitFor { t.pay.orders.size == 4 && fm.findFragmentByTag("CountdownDialog") != null }
        shadowOf(ui).nextStartedActivity
        t.pay.confirmPayment(t.pay.lastOrder().paymentId)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(5))
        t.waitFor { toast() == ui.getString(app.alsavik.tr.R.string.yt) && ui.binding.tvCoin.text.toString() == "6000" }
        assertNull(fm.findFragmentByTag(RechargePayTypeDialog::class.java.simpleName))
        controller.pause().stop().destroy()
    }

    @Test
    fun googlesOnlyWebChannelOrdersCoinsAfterAskingAndTheEmptyAreaClosesThePageUnpaid() {
        t.login()
        app.cylatix.syveza.home.clearBus("recharge_dialog_result")
        t.pay.channels.apply { clear(); add(t.pay.googleWeb) }
        val controller = Robolectric.buildActivity(RechargeDialogUI::class.java, Intent().putExtra("key_request_code", 3)).setup()
        val ui = controller.get()
        t.waitFor { ui.binding.rvRechargeV2.adapter!!.itemCount == 3 }
        // one channel, google's web one: the price asks first, OK orders the coins and opens chrome
        ui.binding.rvRechargeV2.tap(1)
        t.answerOk(ui.supportFragmentManager)
        t.chromeOpenedFor(ui, "COIN")

        // a tap beside the page closes it, telling its opener nothing was bought
        var result: RechargeDialogResultEntity? = null
        LiveDataBus.with("recharge_dialog_result").observeForever { result = it as? RechargeDialogResultEntity }
        ui.binding.emptyView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ui.isFinishing)
        assertEquals(false to 3, result!!.isPaySuccess to result!!.requestCode)
        controller.pause().stop().destroy()
        app.cylatix.syveza.home.clearBus("recharge_dialog_result")
    }

    @Test
    fun theVipOfferAsksBeforeOrderingOnGooglesWebChannelWhetherAloneOrPicked() {
        t.login()
        t.pay.channels.apply { clear(); add(t.pay.googleWeb) }
        val controller = Robolectric.buildActivity(RechargeDialogUI::class.java).setup()
        val ui = controller.get()
        val fm = ui.supportFragmentManager
        fun openVip(): androidx.fragment.app.Fragment {
            ui.binding.btnGetVip.performClick()
            t.waitFor { fm.findFragmentByTag(VipDialog::class.java.simpleName)?.view?.let { DialogVipBinding.bind(it).tvPrice.text.toString() } == "fc $9.99" }
            return fm.findFragmentByTag(VipDialog::class.java.simpleName)!!
        }
        // google's web channel alone: buying asks first, OK orders VIP and opens chrome
        val vip = openVip()
        DialogVipBinding.bind(vip.requireView()).btnConfirm.performClick()
        t.answerOk(vip.childFragmentManager)
        t.chromeOpenedFor(ui, "VIP")

        // with another channel, the picker's google web row asks first too
        t.pay.channels.add(t.pay.livPay)
        DialogVipBinding.bind(vip.requireView()).ivClose.performClick()
        t.waitFor { fm.findFragmentByTag(VipDialog::class.java.simpleName) == null }
        Thread.sleep(600) // the VIP button takes one tap per half second
        val again = openVip()
        DialogVipBinding.bind(again.requireView()).btnConfirm.performClick()
        val picker = t.picker(again.childFragmentManager)
        picker.rvRechargePayType.tap(0)
        picker.btnConfirm.performClick()
        t.answerOk(again.childFragmentManager)
        t.chromeOpenedFor(ui, "VIP")
        assertEquals(2, t.pay.orders.size)
        controller.pause().stop().destroy()
    }

    @Test
    fun theSignInPagesRenewOpensTheRechargePageWhichClosedUnpaidAfterAPaidOneReportsNothingPaid() {
        t.login(vip = true)
        standin.ChatRoutes.pushesFor(t.account)
        t.pay.channels.removeIf { it["id"] != 2L }
        val signIn = Robolectric.buildActivity(app.cylatix.syveza.ui.SignInUI::class.java).setup().get()
        val results = mutableListOf<RechargeDialogResultEntity>()
        LiveDataBus.with("recharge_dialog_result").observeForever { results.add(it as RechargeDialogResultEntity) }
        val pages = mutableListOf<org.robolectric.android.controller.ActivityController<RechargeDialogUI>>()
        fun renew(): RechargeDialogUI {
            Thread.sleep(600) // the button takes one tap per half second
            signIn.viewBinding.btnRenew.performClick()
            val ui = Robolectric.buildActivity(RechargeDialogUI::class.java, shadowOf(signIn).nextStartedActivity).setup().also { pages.add(it) }.get()
            t.waitFor { ui.binding.rvRechargeV2.adapter!!.itemCount == 3 }
            return ui
        }
        fun closed(ui: RechargeDialogUI): RechargeDialogResultEntity {
            ui.binding.emptyView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            pages.last().pause().stop().destroy()
            return results.last()
        }
        // coins bought on the page: the server's push, as the IM connection hands it on, says paid
        val first = renew()
        first.binding.rvRechargeV2.tap(2)
        t.waitFor { t.pay.orders.isNotEmpty() }
        t.pay.confirmPayment(t.pay.lastOrder().paymentId)
        standin.ChatRoutes.pushesFor(t.account).forEach { LiveDataBus.with(it.get("type").asString, String::class.java).value = it.toString() }
        assertEquals(first.getString(app.alsavik.tr.R.string.yt), toast())
        assertTrue(closed(first).isPaySuccess)
        // opened again and closed without buying: no paid toast, and its opener hears nothing was bought
        org.robolectric.shadows.ShadowToast.reset()
        val second = renew()
        assertEquals(false to false, closed(second).let { it.isPaySuccess to it.isConsume })
        assertNull(toast())
        assertEquals(1, t.pay.orders.size)
    }

    @Test
    fun aPageClosedInTheBackgroundNoLongerCountsAsOpen() {
        t.login()
        val page = Robolectric.buildActivity(RechargeDialogUI::class.java).setup()
        page.pause().stop() // paying in the browser
        // a call opens over it, and its gift panel's coins open the page again: UserRouter closes the old one first
        com.blankj.utilcode.util.ActivityUtils.finishActivity(RechargeDialogUI::class.java)
        page.destroy()
        shadowOf(Looper.getMainLooper()).idle() // delivers the closed page's result, which the bus would otherwise hold back from later tests
        // the gift panels open the recharge page again
        assertFalse(app.cylatix.syveza.util.WindowStateUtils.getInstance().isShowingDialog())
    }
}
