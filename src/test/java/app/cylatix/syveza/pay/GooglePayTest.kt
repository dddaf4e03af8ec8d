/*
 * Checks that WalletVM.startGooglePay with a Google Play product ends on the unpaid path. The test
 * waits for a notice MessageDialog that is not cancelable. The pay test server must then hold a
 * "query" event with status 0, no Google order and no gold added to the account.
 */
package app.cylatix.syveza.pay

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.cylatix.syveza.entity.OrderType
import app.cylatix.syveza.mvvm.vm.WalletVM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import p7.DialogUtils

@RunWith(RobolectricTestRunner::class)
class GooglePayTest {
    private val t = PayTestSupport()

    @After
    fun tearDown() = t.stop()

    @Test
    fun aGooglePlayProductTakesTheUnpaidPathWithNoOrderAndNoCoins() {
        t.login()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val vm = ViewModelProvider(host)[WalletVM::class.java]
        vm.startGooglePay(host, OrderType.COIN, "coins_100", "1", null, null, "from=wallet")

        // MessageDialog is found by its class's simple name, which is the tag it is shown under.
        t.waitFor { host.supportFragmentManager.findFragmentByTag(DialogUtils.MessageDialog::class.java.simpleName) != null }
        // the notice is shown not cancelable: only its button closes it
        val notice = host.supportFragmentManager.findFragmentByTag(DialogUtils.MessageDialog::class.java.simpleName) as DialogUtils.MessageDialog
        assertTrue(!notice.isCancelable)
        assertEquals(host.getString(app.alsavik.tr.R.string.ye), notice.message)
        t.waitFor { t.pay.payEvents.isNotEmpty() }
        val query = t.pay.payEvents[0]
        assertEquals("query", query.get("name").asString)
        // Status 0 is the event's value for this unpaid outcome.
        assertEquals(0, query.get("status").asInt)
        // With no Google order recorded and gold at 0, nothing was bought or credited.
        assertTrue(t.pay.googleOrders.isEmpty())
        assertEquals(0L, t.state.gold)
    }
}
