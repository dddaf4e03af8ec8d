package app.cylatix.syveza.dialog

import app.cylatix.syveza.home.toast
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.cylatix.syveza.call.VideoCallVM
import app.alsavik.tr.R
import app.cylatix.syveza.home.HomeTestSupport
import com.google.gson.Gson
import com.syveza.app.mvp.bean.UserBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ChatRoutes
import standin.Wallet

/** The chat's gift sheet: choose a gift and send it; without the coins the recharge page opens. */
@RunWith(RobolectricTestRunner::class)
class IMGiftDialogTest {
    private val support = HomeTestSupport()

    @After
    fun tearDown() = support.stop()

    /** The latest toast's text (blankj shows its toasts on a view of their own). */
    @Test
    fun choosingAGiftSendsItAndWithoutTheCoinsOpensRecharge() {
        val me = support.login("im-gift-sheet")
        val peer = ChatRoutes.newPeer(support.server, "Peer")
        Wallet.add(me, 100)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val host = controller.get().apply { setTheme(R.style.AppTheme) }
        controller.setup()
        val user = Gson().fromJson("""{"id":${peer.id},"imUsername":"${peer.imUsername}"}""", UserBean::class.java)
        // the sheet asks for the balance twice (view and resume): a late answer would show 100 again over a send's 90
        var balances = 0
        ViewModelProvider(host)[VideoCallVM::class.java].observeWallet(host) { balances++ }
        val dialog = IMGiftDialog().withUser(user)
        dialog.showDialog(host.supportFragmentManager)
        support.waitFor { dialog.isAdded && dialog.adapter.itemCount == 4 && balances == 2 && dialog.viewBinding.tvCoin.text == "100" }
        val sheet = dialog.viewBinding
        // the sheet opens with its Send button, and no combo before a gift is sent
        assertEquals(View.VISIBLE, sheet.sendView.visibility)
        assertEquals(View.GONE, sheet.giftComboView.visibility)

        // Send with nothing chosen: toast zm, nothing spent.
        sheet.sendView.findViewById<View>(R.id.f8).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(host.getString(R.string.zm), toast())
        assertEquals(100L, Wallet.gold(me))

        // Choose the Rose (10) and send it: paid, the balance shown, the combo counter up.
        sheet.recyclerView.measure(0, 0); sheet.recyclerView.layout(0, 0, 1080, 1000)
        sheet.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("Rose", dialog.adapter.selectedGift!!.name)
        sheet.sendView.findViewById<View>(R.id.f8).performClick()
        support.waitFor { sheet.tvCoin.text == "90" }
        assertEquals(90L, Wallet.gold(me))
        assertEquals(View.VISIBLE, sheet.giftComboView.visibility)
        // Two combo taps (counter 2, 3) each send one more Rose.
        for (left in listOf("80", "70")) {
            Thread.sleep(200) // the combo view takes one tap per 180 ms
            sheet.giftComboView.performClick()
            support.waitFor { sheet.tvCoin.text == left }
        }
        assertEquals(70L, Wallet.gold(me))

        // Choose the Car (500): refused with 4003, the recharge page opens.
        sheet.giftComboView.visibility = View.GONE
        sheet.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals("Car", dialog.adapter.selectedGift!!.name)
        sheet.sendView.findViewById<View>(R.id.f8).performClick()
        support.waitFor { shadowOf(host).peekNextStartedActivity() != null }
        val recharge = shadowOf(host).nextStartedActivity
        assertEquals("com.syveza.app.mvp.view.dialog.RechargeDialogUI", recharge.component!!.className)
        assertEquals(70L, Wallet.gold(me))
        assertNull(shadowOf(host).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()

        // a sheet just opened closes on a tap outside its panel (no lucky gift's panel showing)
        dialog.dismissNow()
        val again = IMGiftDialog().withUser(user)
        again.showDialog(host.supportFragmentManager)
        support.waitFor { again.isAdded && again.view != null }
        again.viewBinding.root.performClick()
        support.waitFor { !again.isAdded }
    }
}
