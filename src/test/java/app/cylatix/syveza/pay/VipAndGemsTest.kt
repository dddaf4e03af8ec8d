package app.cylatix.syveza.pay

import app.cylatix.syveza.home.toast
import app.cylatix.syveza.home.clearBus
import app.cylatix.syveza.home.tap
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.ui.VipUI
import com.google.gson.Gson
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.LocalMsgService
import com.netease.nimlib.sdk.msg.MsgService
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.ui.activity.WebActivity
import com.syveza.app.mvp.view.dialog.BuyGemsDialogUI
import app.cylatix.syveza.util.RechargeDialogHelper
import android.content.DialogInterface
import app.cylatix.syveza.dialog.CountdownDialog
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import com.syveza.app.mvp.view.dialog.RechargePayTypeDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import android.os.Looper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ChatRoutes

@RunWith(RobolectricTestRunner::class)
class VipAndGemsTest {
    private val t = PayTestSupport()

    @After
    fun tearDown() = t.stop()

    private fun login() {
        t.login()
        NIMClient.getService(AuthService::class.java).login(
            LoginInfo(t.account.imUsername, org.json.JSONObject(com.base.common.util.LogUtil.getString("login_user_token"))
                .getJSONObject("data").getJSONObject("info").getString("imLoginToken"))
        )
        ChatRoutes.pushesFor(t.account)
        clearBus("NIM/payment/success", "NIM/vip/purchase/success", "NIM/rechargeCoupons/purchase/success", "recharge_dialog_result")
        t.pay.channels.removeIf { it["id"] != 2L }
    }

    @Test
    fun vipPageStopsAVipUserBuysOnlyOnceTheOrderIsPaidAndOpensAgainForTheMember() {
        login()
        MyApplication.currentUser = Gson().fromJson("""{"id":${t.account.id},"vipLevel":1}""", UserBean::class.java)
        val controller = Robolectric.buildActivity(VipUI::class.java).setup()
        val ui = controller.get()
        // Play has no price here: the server's price shows
        t.waitFor { ui.binding.tvPrice.text.toString() == "$9.99" }
        ui.binding.btnPay.performClick()
        assertEquals(ui.getString(app.alsavik.tr.R.string.iq), toast())
        Thread.sleep(600) // the pay button takes one tap per half second
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(t.pay.orders.isEmpty())
        assertNull(shadowOf(ui).peekNextStartedActivity())

        MyApplication.currentUser = Gson().fromJson("""{"id":${t.account.id},"vipLevel":0}""", UserBean::class.java)
        val visitors = Robolectric.buildActivity(app.cylatix.syveza.ui.VisitListUI::class.java).setup().get() // its VIP panel up
        ui.binding.btnPay.performClick()
        t.waitFor { shadowOf(ui).peekNextStartedActivity() != null }
        assertEquals(WebActivity::class.java.name, shadowOf(ui).nextStartedActivity.component!!.className)
        assertFalse(t.account.isVip)
        assertFalse(ui.isFinishing)

        val months = (t.pay.lastOrder().item["month"] as Number).toLong()
        t.pay.confirmPayment(t.pay.lastOrder().paymentId)
        (NIMClient.getService(MsgService::class.java) as LocalMsgService).pullPushes()
        t.waitFor { ui.isFinishing }
        assertTrue(t.account.isVip)
        assertEquals(ui.getString(app.alsavik.tr.R.string.yz), toast())
        // the user, read again as the app does, has the VIP level the VIP page and the visitors read
        var read = false
        var reply = ""
        api.service.AppApi.refreshUser(object : listener.ApiCallback {
            override fun onResult(result: String) { reply = result; read = true }
            override fun onFailure(code: Int, msg: String) {}
        })
        t.waitFor { read }
        assertEquals(1, MyApplication.getCurrentUser().vipLevel)
        // and the VIP's end the Me tab shows: the order's months from today
        assertTrue(reply.contains("\"vipValidEnd\":\"${java.time.LocalDate.now().plusMonths(months)}\""))

        // the member's VIP row on the Me tab opens the VIP page again, which stays: the paid push was the last page's
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val me = com.syveza.app.mvp.ui.fragment.MyFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, me).commitNow()
        me.binding().layoutVip.performClick()
        val again = Robolectric.buildActivity(VipUI::class.java, shadowOf(host).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(again.get().isFinishing)
        again.pause().stop().destroy() // closed: its price listener, shared by every VIP page, goes with it
        // the visitors page opened before the purchase: its unlock shows the VIP offer, which stays and says the user is VIP
        visitors.binding.btnConfirm.performClick()
        t.waitFor { visitors.supportFragmentManager.findFragmentByTag("VipDialog")?.view != null }
        val offer = visitors.supportFragmentManager.findFragmentByTag("VipDialog")!!
        com.syveza.app.databinding.DialogVipBinding.bind(offer.requireView()).btnConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(offer.isAdded)
        assertEquals(ui.getString(app.alsavik.tr.R.string.iq), toast())
    }

    @Test
    fun vipPagesPickerWaitsOnLivPayAndBuysOnlyOnceTheServerSaysTheOrderPaid() {
        t.login() // no IM connection: the server's push does not close the page, only its order status does
        t.pay.channels.apply { clear(); add(t.pay.livPayApp); add(t.pay.livPay) }
        clearBus("NIM/vip/purchase/success", "vip_buy_success")
        val controller = Robolectric.buildActivity(VipUI::class.java).setup()
        val ui = controller.get()
        t.waitFor { ui.binding.tvPrice.text.toString() == "$9.99" }
        ui.binding.btnPay.performClick()
        val picker = t.picker(ui.supportFragmentManager)
        fun countdown() = ui.supportFragmentManager.findFragmentByTag("CountdownDialog") as CountdownDialog?

        // livpay through its app: its address leaves the app and a countdown waits; retry orders on livpay's own page
        picker.rvRechargePayType.tap(0)
        picker.btnConfirm.performClick()
        t.waitFor { shadowOf(ui).peekNextStartedActivity() != null && countdown()?.dialog != null }
        assertEquals(t.pay.livPayApp, t.pay.lastOrder().channel)
        assertEquals("upi://pay?paymentId=${t.pay.lastOrder().paymentId}", shadowOf(ui).nextStartedActivity.dataString)
        (countdown()!!.dialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        t.waitFor { t.pay.orders.size == 2 && shadowOf(ui).peekNextStartedActivity() != null }
        assertEquals(t.pay.livPay, t.pay.lastOrder().channel)
        assertEquals(t.server.url() + "pay/page?paymentId=" + t.pay.lastOrder().paymentId, shadowOf(ui).nextStartedActivity.getStringExtra("url"))

        // back from the page unpaid: the check says so and the page stays
        controller.pause().resume()
        t.waitFor { toast() == ui.getString(app.alsavik.tr.R.string.hd) }
        assertFalse(ui.isFinishing)

        // paid in livpay's app this time: the countdown's end asks the server, which says paid; the page closes
        Thread.sleep(600) // the confirm button takes one tap per half second
        picker.btnConfirm.performClick()
        t.waitFor { t.pay.orders.size == 3 && countdown()?.dialog != null }
        t.pay.confirmPayment(t.pay.lastOrder().paymentId)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(5))
        t.waitFor { ui.isFinishing }
        assertEquals(ui.getString(app.alsavik.tr.R.string.yt), toast())
        assertEquals(true, LiveDataBus.with("vip_buy_success").value)
        clearBus("vip_buy_success")
        controller.pause().stop().destroy()
    }

    @Test
    fun gemsGuidesPickerAddsMoreChannelsWaitsOnLivPayAndCountsTheOrderOnlyOnceTheServerSaysPaid() {
        t.login() // no IM connection: the server's push does not close the page, only its order status does
        clearBus("NIM/payment/success", "recharge_dialog_result")
        t.pay.channels.apply { clear(); add(t.pay.livPayApp); add(t.pay.livPay) }
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        app.cylatix.syveza.util.UserRouter.showRechargeGuide(host)
        val controller = Robolectric.buildActivity(BuyGemsDialogUI::class.java, shadowOf(host).nextStartedActivity).setup()
        val ui = controller.get()
        t.waitFor { ui.binding.rvRechargeV2.adapter!!.itemCount == 3 }
        ui.binding.rvRechargeV2.tap(1)
        val fm = ui.supportFragmentManager
        val picker = t.picker(fm)
        val rows = picker.rvRechargePayType
        assertEquals(2, rows.adapter!!.itemCount)

        // "more pay" adds the server's other channels under them
        picker.morePay.performClick()
        t.waitFor { rows.adapter!!.itemCount == 3 }
        assertEquals(android.view.View.GONE, picker.morePay.visibility)

        // livpay through its app: its address leaves the app and a countdown waits; retry orders on livpay's own page
        rows.tap(0)
        t.waitFor { shadowOf(ui).peekNextStartedActivity() != null && fm.findFragmentByTag("CountdownDialog") != null }
        assertEquals(t.pay.livPayApp, t.pay.lastOrder().channel)
        assertEquals("upi://pay?paymentId=${t.pay.lastOrder().paymentId}", shadowOf(ui).nextStartedActivity.dataString)
        ((fm.findFragmentByTag("CountdownDialog") as CountdownDialog).dialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        t.waitFor { t.pay.orders.size == 2 && shadowOf(ui).peekNextStartedActivity() != null }
        assertEquals(t.pay.livPay, t.pay.lastOrder().channel)
        assertEquals(t.server.url() + "pay/page?paymentId=" + t.pay.lastOrder().paymentId, shadowOf(ui).nextStartedActivity.getStringExtra("url"))

        // paid in livpay's app this time: the countdown's end asks the server, which says paid; the picker closes
        rows.tap(0)
        t.waitFor { t.pay.orders.size == 3 && fm.findFragmentByTag("CountdownDialog") != null }
        t.pay.confirmPayment(t.pay.lastOrder().paymentId)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(5))
        t.waitFor { toast() == ui.getString(app.alsavik.tr.R.string.yt) && fm.findFragmentByTag(RechargePayTypeDialog::class.java.simpleName) == null }
        // and closing reports the purchase to the screen that opened it
        var result: RechargeDialogResultEntity? = null
        LiveDataBus.with("recharge_dialog_result").observeForever { result = it as? RechargeDialogResultEntity }
        ui.binding.ivClose.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(result!!.isPaySuccess)
        controller.pause().stop().destroy()
        clearBus("recharge_dialog_result")
    }

    /** The gems dialog as the IM recharge guide opens it. */
    private fun openGems(): org.robolectric.android.controller.ActivityController<BuyGemsDialogUI> {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        app.cylatix.syveza.util.UserRouter.showRechargeGuide(host)
        return Robolectric.buildActivity(BuyGemsDialogUI::class.java, shadowOf(host).nextStartedActivity).setup()
    }

    @Test
    fun vipPageAsksBeforeOrderingOnGooglesWebChannelWhetherAloneOrPicked() {
        t.login()
        clearBus("NIM/vip/purchase/success")
        t.pay.channels.apply { clear(); add(t.pay.googleWeb) }
        fun open() = Robolectric.buildActivity(VipUI::class.java).setup().also { c -> t.waitFor { c.get().binding.tvPrice.text.toString() == "$9.99" } }
        // google's web channel alone: paying asks first, OK orders VIP and opens chrome
        val alone = open()
        alone.get().binding.btnPay.performClick()
        t.answerOk(alone.get().supportFragmentManager)
        t.chromeOpenedFor(alone.get(), "VIP")
        alone.pause().stop().destroy()

        // with another channel, the picker's google web row asks first too
        t.pay.channels.add(t.pay.livPay)
        val picked = open()
        val ui = picked.get()
        ui.binding.btnPay.performClick()
        val picker = t.picker(ui.supportFragmentManager)
        picker.rvRechargePayType.tap(0)
        picker.btnConfirm.performClick()
        t.answerOk(ui.supportFragmentManager)
        t.chromeOpenedFor(ui, "VIP")
        assertEquals(2, t.pay.orders.size)
        picked.pause().stop().destroy()
    }

    @Test
    fun gemsAskBeforeOrderingOnGooglesWebChannelWhetherAloneOrPickedAndTheEmptyAreaClosesThemUnpaid() {
        t.login()
        clearBus("NIM/payment/success", "recharge_dialog_result")
        t.pay.channels.apply { clear(); add(t.pay.googleWeb) }
        // google's web channel alone: the price asks first, OK orders the coins and opens chrome
        val alone = openGems()
        t.waitFor { alone.get().binding.rvRechargeV2.adapter!!.itemCount == 3 }
        alone.get().binding.rvRechargeV2.tap(1)
        t.answerOk(alone.get().supportFragmentManager)
        t.chromeOpenedFor(alone.get(), "COIN")
        // a tap beside the dialog closes it, telling its opener nothing was bought
        var result: RechargeDialogResultEntity? = null
        LiveDataBus.with("recharge_dialog_result").observeForever { result = it as? RechargeDialogResultEntity }
        alone.get().binding.emptyView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(alone.get().isFinishing)
        assertFalse(result!!.isPaySuccess)
        alone.pause().stop().destroy()

        // with another channel, the picker's google web row asks first too
        t.pay.channels.add(t.pay.livPay)
        val picked = openGems()
        val ui = picked.get()
        // the prices the last dialog left show first, then the server's with both channels
        t.waitFor { (ui.binding.rvRechargeV2.adapter as adapter.RechargeAdapter).datas?.first()?.channelList?.size == 2 }
        ui.binding.rvRechargeV2.tap(0)
        t.picker(ui.supportFragmentManager)
            .rvRechargePayType.tap(0)
        t.answerOk(ui.supportFragmentManager)
        t.chromeOpenedFor(ui, "COIN")
        assertEquals(2, t.pay.orders.size)
        picked.pause().stop().destroy()
        clearBus("recharge_dialog_result")
    }

    @Test
    fun theServersPaymentPushClosesTheGemsDialogAsPaid() {
        login()
        val controller = openGems()
        val ui = controller.get()
        t.waitFor { ui.binding.rvRechargeV2.adapter!!.itemCount == 3 }
        ui.binding.rvRechargeV2.tap(2)
        t.waitFor { shadowOf(ui).peekNextStartedActivity() != null }
        assertEquals(WebActivity::class.java.name, shadowOf(ui).nextStartedActivity.component!!.className)
        assertFalse(ui.isFinishing)

        // paid on the page: the server's push closes the dialog and tells its opener
        var result: RechargeDialogResultEntity? = null
        LiveDataBus.with("recharge_dialog_result").observeForever { result = it as? RechargeDialogResultEntity }
        t.pay.confirmPayment(t.pay.lastOrder().paymentId)
        (NIMClient.getService(MsgService::class.java) as LocalMsgService).pullPushes()
        t.waitFor { ui.isFinishing }
        assertEquals(ui.getString(app.alsavik.tr.R.string.yt), toast())
        assertTrue(result!!.isPaySuccess)
        controller.pause().stop().destroy()
        clearBus("NIM/payment/success", "recharge_dialog_result")
    }

    @Test
    fun gemsDialogOpensOnATabSwitchWhereTheImRechargeGuideApplies() {
        login()
        val profile = standin.HomeRoutes.of(t.server).profile(t.account)
        profile.imRechargeGuideInterval = 45
        profile.hasPayment = true
        val main = Robolectric.buildActivity(com.syveza.app.mvp.ui.activity.MainActivity::class.java).setup()
        val host = main.get()
        val config = LiveDataBus.with("user_config", UserConfigBean::class.java)
        fun gemsStarted() = generateSequence { shadowOf(host).nextStartedActivity }.toList()
            .filter { it.component?.className == BuyGemsDialogUI::class.java.name }
        try {
            // a paying user gets no guide
            t.waitFor { config.value?.data?.hasPayment == true }
            gemsStarted()
            host.getBinding().navMy.performClick()
            assertTrue(gemsStarted().isEmpty())

            // a user who has not paid, with a guide interval set: a tab switch opens the gems dialog
            profile.hasPayment = false
            main.pause().resume() // the config is read again
            t.waitFor { config.value?.data?.hasPayment == false }
            host.getBinding().navMessage.performClick()
            val started = gemsStarted().single()
            // but not again within the interval
            host.getBinding().navHome.performClick()
            assertTrue(gemsStarted().isEmpty())
            // and a coin entry opens it in place of the recharge page
            RechargeDialogHelper.showRechargeDialog(host, host.supportFragmentManager, 1, "from=ClickArea")
            assertEquals(1, gemsStarted().size)

            // it shows the server's coin prices
            val gems = Robolectric.buildActivity(BuyGemsDialogUI::class.java, started).setup().get()
            t.waitFor { gems.binding.rvRechargeV2.adapter!!.itemCount == 3 }
        } finally {
            // another page stays on top, so the main screen's destroy doesn't end the app
            Robolectric.buildActivity(android.app.Activity::class.java).setup()
            main.pause().stop().destroy()
            app.cylatix.syveza.home.clearUserConfig()
        }
    }
}
