package app.cylatix.syveza.pay

import app.cylatix.syveza.home.clearUserConfig
import app.cylatix.syveza.bus.LiveDataBus
import com.google.gson.Gson
import app.dialog.PermissionDialogFragment
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.databinding.DialogSvipBinding
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.alsavik.tr.R
import app.cylatix.syveza.dialog.VipDialog
import app.cylatix.syveza.ui.VisitListUI
import com.syveza.app.databinding.DialogVipBinding
import com.syveza.app.mvp.ui.fragment.MyFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The pay dialogs as their callers open them through RechargeDialogHelper: the VIP entries
 * (showVipDialog) open VipDialog on the manager they pass, with their trace, showing the server's VIP price;
 * SVipDialog where the user config sells SVIP.
 */
@RunWith(RobolectricTestRunner::class)
class PayOpenersTest {
    private val t = PayTestSupport()

    @After
    fun tearDown() {
        clearUserConfig()
        t.stop()
    }

    /** The VipDialog shown on [fm] once its prices came: its binding and trace. */
    private fun vipDialogOn(fm: FragmentManager): Pair<DialogVipBinding, String> {
        t.waitFor { (fm.findFragmentByTag("VipDialog")?.view?.let { DialogVipBinding.bind(it).tvPrice.text.toString() }) == "fc $9.99" }
        val dialog = fm.findFragmentByTag("VipDialog") as VipDialog
        val trace = VipDialog::class.java.getDeclaredField("rechargeTrace").apply { isAccessible = true }.get(dialog) as String
        return DialogVipBinding.bind(dialog.requireView()) to trace
    }

    @Test
    fun theVipEntriesOpenVipDialogWithTheServersPrice() {
        t.login()

        // The Me tab's VIP button, for a user who is not VIP: on the tab's own manager.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val me = MyFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, me).commitNow()
        me.binding().layoutVip.performClick()
        val (b, trace) = vipDialogOn(me.childFragmentManager)
        assertEquals("from=myTab", trace)
        assertEquals("fc $19.98", b.tvOriginalPrice.text.toString())
        assertTrue(t.pay.orders.isEmpty())

        // The visitors page's unlock button.
        val visits = Robolectric.buildActivity(VisitListUI::class.java).setup().get()
        visits.binding.btnConfirm.performClick()
        assertEquals("from=visitor", vipDialogOn(visits.supportFragmentManager).second)
        assertEquals(null, org.robolectric.Shadows.shadowOf(visits).nextStartedActivity)
    }

    @Test
    fun whereTheConfigSellsSvip_theMeTabsSvipEntryOpensSVipDialog() {
        t.login()
        LiveDataBus.with("user_config").value = Gson().fromJson("{\"data\":{\"vipType\":2}}", UserConfigBean::class.java)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val me = MyFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, me).commitNow()
        me.binding().itemSvip.performClick()
        val fm = me.childFragmentManager
        t.waitFor { fm.findFragmentByTag("SVipDialog")?.takeIf { it.view != null }?.let { ((it as PermissionDialogFragment<*>).viewBinding as DialogSvipBinding).tvPrice.text.toString() } == "$9.99" }
        assertEquals(null, fm.findFragmentByTag("VipDialog"))
    }
}
