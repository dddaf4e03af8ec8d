package app.cylatix.syveza.pay

import app.cylatix.syveza.home.toast
import app.cylatix.syveza.home.tap
import android.content.Intent
import app.cylatix.syveza.ui.WalletRecordUI
import app.cylatix.syveza.ui.WalletUI
import com.syveza.app.databinding.DialogRechargePayTypeBinding
import com.syveza.app.databinding.UiWalletRecordBinding
import com.syveza.app.mvp.ui.activity.WebActivity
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
import standin.Wallet

@RunWith(RobolectricTestRunner::class)
class WalletTest {
    private val t = PayTestSupport()

    @After
    fun tearDown() = t.stop()

    @Test
    fun walletShowsTheBalanceAndPricesAndADeeplinkOrderPaysOnlyOnceThePayPageConfirms() {
        t.login()
        Wallet.add(t.account, 30)
        val controller = Robolectric.buildActivity(WalletUI::class.java).setup()
        val ui = controller.get()
        t.waitFor { ui.binding.tvWalletGold.text.toString() == "30" && ui.binding.rvWalletRecharge.adapter!!.itemCount == 3 }

        // several channels: the picker opens; the deeplink channel makes an order and leaves the app
        ui.binding.rvWalletRecharge.tap(0)
        t.waitFor { ui.supportFragmentManager.findFragmentByTag(RechargePayTypeDialog::class.java.simpleName)?.view != null }
        val picker = ui.supportFragmentManager.findFragmentByTag(RechargePayTypeDialog::class.java.simpleName)!!
        val channels = DialogRechargePayTypeBinding.bind(picker.requireView()).rvRechargePayType
        assertEquals(3, channels.adapter!!.itemCount)
        assertEquals(android.view.View.GONE, DialogRechargePayTypeBinding.bind(picker.requireView()).btnConfirm.visibility) // coins pay on the channel's tap
        channels.tap(2)
        t.waitFor { shadowOf(ui).peekNextStartedActivity() != null }
        val started = shadowOf(ui).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertTrue(started.dataString!!.startsWith("upi://pay"))

        // back in the app before paying: the check says not paid, no coins
        controller.pause().resume()
        t.waitFor { toast() == ui.getString(app.alsavik.tr.R.string.hd) }
        assertEquals(30L, t.state.gold)

        // the pay page confirms: the next check says paid and the balance grows
        channels.tap(2)
        t.waitFor { shadowOf(ui).peekNextStartedActivity() != null }
        shadowOf(ui).nextStartedActivity
        t.pay.confirmPayment(t.pay.lastOrder().paymentId)
        controller.pause().resume()
        t.waitFor { toast() == ui.getString(app.alsavik.tr.R.string.yt) && ui.binding.tvWalletGold.text.toString() == "130" }
        assertNull(ui.supportFragmentManager.findFragmentByTag(RechargePayTypeDialog::class.java.simpleName)) // the picker closed
    }

    @Test
    fun oneChannelPaysAtOnceAndAnH5ChannelOpensTheWebPage() {
        t.login()
        t.pay.channels.removeIf { it["id"] != 2L }
        val ui = Robolectric.buildActivity(WalletUI::class.java).setup().get()
        t.waitFor { ui.binding.rvWalletRecharge.adapter!!.itemCount == 3 }
        ui.binding.rvWalletRecharge.tap(1)
        t.waitFor { shadowOf(ui).peekNextStartedActivity() != null }
        val started = shadowOf(ui).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component!!.className)
        assertTrue(started.getStringExtra("url")!!.startsWith(t.server.url() + "pay/page"))
        assertNull(ui.supportFragmentManager.findFragmentByTag(RechargePayTypeDialog::class.java.simpleName))
        assertEquals(0L, t.state.gold)
    }

    @Test
    fun noChannelDoesNothing() {
        t.login()
        t.pay.channels.clear()
        val ui = Robolectric.buildActivity(WalletUI::class.java).setup().get()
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
        repeat(20) { t.pay.addRecord(t.account, "Gift $it", -10L) }
        val ui = Robolectric.buildActivity(WalletRecordUI::class.java).setup().get()
        val list = UiWalletRecordBinding.bind(ui.binding.root).recyclerView
        t.waitFor { list.adapter!!.itemCount == 15 }
        // the user pulls up at the end of the list: the last page comes, and the load ends
        val refresh = ui.binding.smartRefreshLayout
        list.scrollToPosition(14)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        app.cylatix.syveza.home.drag(refresh, 450f, 50f)
        t.waitFor { list.adapter!!.itemCount == 20 }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(com.scwang.smart.refresh.layout.constant.RefreshState.None, refresh.state)
    }
}
