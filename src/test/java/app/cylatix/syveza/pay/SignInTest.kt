/*
 * Robolectric tests of the daily VIP check-in, the recharge check-in and the monthly check-in, run
 * against the server logged in by PayTestSupport. Gold is checked on the server's state, and
 * screen content is checked through the dialogs each step shows. The dialog helper finds a dialog
 * by the tag equal to its simple class name, so every step first waits with waitFor until that
 * dialog has a view. VIP status, recorded payments and skipped days are set on the server state
 * before a dialog is shown, and that is how each case is chosen.
 */
package app.cylatix.syveza.pay

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.cylatix.syveza.dialog.MonthSignInDialog
import app.cylatix.syveza.dialog.MonthSignInRewardDialog
import app.cylatix.syveza.dialog.RechargeSignInAwardDialog
import app.cylatix.syveza.dialog.SignInDialog
import app.cylatix.syveza.ui.SignInUI
import com.syveza.app.databinding.DialogMonthSignInRewardBinding
import com.syveza.app.databinding.DialogSignInBinding
import com.syveza.app.mvp.view.dialog.SignInAwardDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val t = PayTestSupport()

    @After
    fun tearDown() = t.stop()

    /**
     * Returns null when no fragment has that tag. The cast throws if a fragment of another type
     * holds the tag.
     */
    private inline fun <reified D : DialogFragment> FragmentActivity.dialog(): D? =
        supportFragmentManager.findFragmentByTag(D::class.java.simpleName) as D?

    @Test
    fun vipSignsInOnceADayAndGetsTheAwardDialog() {
        t.login(vip = true)
        val ui = Robolectric.buildActivity(SignInUI::class.java).setup().get()
        // Both conditions are awaited because the seven slots and the button's clickable state
        // come from asynchronous replies.
        t.waitFor { ui.viewBinding.btnSignIn.isClickable && ui.viewBinding.signRecyclerView.adapter!!.itemCount == 7 }

        ui.viewBinding.btnSignIn.performClick()
        t.waitFor { ui.dialog<SignInAwardDialog>()?.view != null }
        // A VIP's first daily check-in credits 50 gold on the server, and the award text shows the
        // same number.
        assertEquals(50L, t.state.gold)
        assertEquals(ui.getString(app.alsavik.tr.R.string.a3x, "50"),
            com.syveza.app.databinding.DialogSignInAwardBinding.bind(ui.dialog<SignInAwardDialog>()!!.requireView()).tvAward.text.toString())
        assertFalse(ui.viewBinding.btnSignIn.isClickable)
        // After signing in, the button stops taking clicks and the count reads one day.
        assertEquals("1", ui.viewBinding.tvDayCount.text.toString())
        // today's slot is checked, the next is not
        val slots = app.cylatix.syveza.home.laidOutRows(ui.viewBinding.signRecyclerView, com.syveza.app.databinding.AdapterItemSignInListBinding::bind)
        // Only the first two laid-out slots are compared: today's is checked and tomorrow's is
        // not.
        assertEquals(listOf(View.VISIBLE, View.GONE), slots.take(2).map { it.ivCheck.visibility })

        // with notifications off, closing the award asks to turn them on; its button opens the app's notification settings
        org.robolectric.Shadows.shadowOf(ui.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        com.syveza.app.databinding.DialogSignInAwardBinding.bind(ui.dialog<SignInAwardDialog>()!!.requireView()).btnConfirm.performClick()
        // Closing the award with notifications off must remove it and show OpenNotificationDialog
        // in its place.
        t.waitFor { ui.dialog<SignInAwardDialog>() == null && ui.dialog<app.cylatix.syveza.dialog.OpenNotificationDialog>()?.view != null }
        com.syveza.app.databinding.DialogOpenNotificationBinding.bind(ui.dialog<app.cylatix.syveza.dialog.OpenNotificationDialog>()!!.requireView()).btnConfirm.performClick()
        val settings = org.robolectric.Shadows.shadowOf(ui).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        // The settings intent names this app's package, so the system page opens for this app
        // alone.
        assertEquals(ui.packageName, settings.getStringExtra(android.provider.Settings.EXTRA_APP_PACKAGE))
        t.waitFor { ui.dialog<app.cylatix.syveza.dialog.OpenNotificationDialog>() == null }
    }

    @Test
    fun nonVipCannotSignIn() {
        t.login(vip = false)
        val ui = Robolectric.buildActivity(SignInUI::class.java).setup().get()
        t.waitFor { ui.viewBinding.signRecyclerView.adapter!!.itemCount == 7 }
        // A non-VIP waits for the same seven slots but gets a button that never becomes clickable.
        assertFalse(ui.viewBinding.btnSignIn.isClickable)
    }

    @Test
    fun rechargeCheckInAsksForARechargeUntilAPaidOrderThenChecksInByItself() {
        t.login()
        // A bare activity hosts the dialog so that only SignInDialog's own behaviour is tested.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SignInDialog().showDialog(host.supportFragmentManager)
        // With no paid order the dialog shows its recharge view, and no gold is granted.
        t.waitFor { host.dialog<SignInDialog>()?.view?.let { DialogSignInBinding.bind(it).rechargeView.visibility == View.VISIBLE } == true }
        assertEquals(0L, t.state.gold)
        // its recharge button opens the recharge page in its place
        DialogSignInBinding.bind(host.dialog<SignInDialog>()!!.requireView()).btnRecharge.performClick()
        val recharge = org.robolectric.Shadows.shadowOf(host).nextStartedActivity
        // The recharge page is started with the trace from=payCheckIn, and the check-in dialog
        // then closes.
        assertEquals("com.syveza.app.mvp.view.dialog.RechargeDialogUI" to "from=payCheckIn", recharge.component!!.className to recharge.getStringExtra("key_recharge_trace"))
        t.waitFor { host.dialog<SignInDialog>() == null }

        // Recording a 9.99 payment on the server makes the next showing check in at once, with no
        // tap.
        t.state.paid.add(9.99)
        SignInDialog().showDialog(host.supportFragmentManager)
        t.waitFor { host.dialog<RechargeSignInAwardDialog>()?.view != null }
        // The first recharge check-in day credits 100 gold and replaces SignInDialog with the
        // award dialog.
        assertEquals(100L, t.state.gold)
        assertNull(host.dialog<SignInDialog>())
        // only today's reward shows (the first day's)
        val award = com.syveza.app.databinding.DialogRechargeSignInAwardBinding.bind(host.dialog<RechargeSignInAwardDialog>()!!.requireView())
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(award.style1, award.style2, award.style3).map { it.visibility })
        // the gift box opens on a first tap, then a second shows tomorrow's reward
        award.btnOpen.performClick()
        assertEquals(host.getString(app.alsavik.tr.R.string.l), award.btnOpen.text.toString())
        // Waits past a half-second tap throttle so the second tap is not ignored.
        Thread.sleep(600)
        award.btnOpen.performClick()
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(award.style1, award.style2).map { it.visibility })
        // its OK goes back to the check-in dialog
        award.btnOk2.performClick()
        t.waitFor { host.dialog<RechargeSignInAwardDialog>() == null && host.dialog<SignInDialog>()?.view != null }
    }

    @Test
    fun theSeventhDaysRechargeCheckInShowsItsLastRewardAndGoesBackToTheCheckIn() {
        t.login()
        t.state.paid.add(9.99)
        // Six skipped days make this check-in the seventh, which uses the third style.
        repeat(6) { t.state.nextDay() }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SignInDialog().showDialog(host.supportFragmentManager)
        t.waitFor { host.dialog<RechargeSignInAwardDialog>()?.view != null }
        val award = com.syveza.app.databinding.DialogRechargeSignInAwardBinding.bind(host.dialog<RechargeSignInAwardDialog>()!!.requireView())
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), listOf(award.style1, award.style2, award.style3).map { it.visibility })
        // The seventh day's reward text carries 500.
        assertEquals(host.getString(app.alsavik.tr.R.string.ek, "500"), award.tvStyle3Desc.text.toString())
        // its OK goes back to the check-in dialog
        award.btnOk3.performClick()
        t.waitFor { host.dialog<RechargeSignInAwardDialog>() == null && host.dialog<SignInDialog>()?.view != null }
    }

    @Test
    fun monthlySignInShowsTheRewardDialogAndClaimsIt() {
        t.login()
        // A 99.99 payment is recorded so the monthly reward dialog appears inside
        // MonthSignInDialog's child fragments.
        t.state.paid.add(99.99)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        MonthSignInDialog().showDialog(host.supportFragmentManager)
        t.waitFor {
            host.dialog<MonthSignInDialog>()?.childFragmentManager
                ?.findFragmentByTag(MonthSignInRewardDialog::class.java.simpleName)?.view != null
        }
        // closed unclaimed and shown again (the main screen does so on each return): one reward dialog, not the last config's too
        host.dialog<MonthSignInDialog>()!!.dismissNow()
        MonthSignInDialog().showDialog(host.supportFragmentManager)
        t.waitFor { host.dialog<MonthSignInDialog>()?.childFragmentManager?.fragments?.isNotEmpty() == true }
        // Settling lets the reload's reply land before counting, so a second reward dialog left
        // over from the earlier showing would be caught.
        app.cylatix.syveza.home.settle(1000) // the reload's reply is in
        assertEquals(1, host.dialog<MonthSignInDialog>()!!.childFragmentManager.fragments.count { it is MonthSignInRewardDialog })
        val reward = host.dialog<MonthSignInDialog>()!!.childFragmentManager
            .findFragmentByTag(MonthSignInRewardDialog::class.java.simpleName)!!
        DialogMonthSignInRewardBinding.bind(reward.requireView()).btnConfirm.performClick()
        // Claiming credits 1000 gold on the server. The button's text changes only after that
        // reply returns, so the two are awaited in that order.
        t.waitFor { t.state.gold == 1000L }
        // the claim's reply reaches the dialog after the server has paid
        t.waitFor { DialogMonthSignInRewardBinding.bind(reward.requireView()).btnConfirm.text.toString() == host.getString(app.alsavik.tr.R.string.ag) }
    }
}
