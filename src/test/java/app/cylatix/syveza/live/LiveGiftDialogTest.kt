package app.cylatix.syveza.live

import app.cylatix.syveza.home.toast
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.alsavik.tr.R
import app.cylatix.syveza.entity.LiveConfigEntity
import app.cylatix.syveza.live.dialog.LiveGiftDialog
import app.cylatix.syveza.live.vm.LiveVM
import app.cylatix.syveza.pay.PayTestSupport
import app.cylatix.syveza.util.WindowStateUtils
import com.syveza.app.databinding.ViewChatRoomLuckyGiftResultAnimBinding
import live.rank.GiftListItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.LiveRoutes
import standin.Wallet
import java.time.Duration

/** The room's gift panel: nothing chosen, a combo (tapped and held), a lucky gift's win and loss, and 4003 opening the recharge page. */
@RunWith(RobolectricTestRunner::class)
class LiveGiftDialogTest {
    private val t = PayTestSupport().login()
    private val room = LiveRoutes.open(t.server, "Anchor")

    @After
    fun tearDown() = t.stop()

    @org.junit.Before
    fun noRechargeWindowLeftOpen() {
        // an earlier test's recharge page may still be registered; the panel would open no second one
        WindowStateUtils.windows().forEach { WindowStateUtils.removeWindow(it) }
    }

    /** With 100 coins, the room's gift panel open over a page of the room, once its four gifts and the balance are in. */
    private fun openPanel(): Pair<org.robolectric.android.controller.ActivityController<AppCompatActivity>, LiveGiftDialog> {
        Wallet.add(t.account, 100)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val host = controller.get().apply { setTheme(R.style.AppTheme) }
        controller.setup()
        val live = ViewModelProvider(host)[LiveVM::class.java]
        live.start(LiveConfigEntity().apply { liveRoomId = room.anchor.id })
        // the dialog asks for the balance twice (view and resume): a late answer would show 100 again over a gift's 90
        var balances = 0
        live.observeWallet(host) { balances++ }
        val dialog = LiveGiftDialog()
        dialog.showDialog(host.supportFragmentManager)
        t.waitFor { dialog.isAdded && dialog.viewBinding.recyclerView.adapter?.itemCount == 4 && balances == 2 && dialog.viewBinding.tvCoin.text == "100" }
        return controller to dialog
    }

    @Test
    fun giftPanel_comboLuckyAndRecharge() {
        val (controller, dialog) = openPanel()
        val host = controller.get()
        val sheet = dialog.viewBinding
        val adapter = sheet.recyclerView.adapter as GiftListItem
        fun choose(position: Int) {
            sheet.recyclerView.measure(0, 0); sheet.recyclerView.layout(0, 0, 1080, 1000)
            sheet.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        val send = sheet.sendView.findViewById<View>(R.id.f8)

        // nothing chosen: toast zm
        send.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(host.getString(R.string.zm), toast())

        // the Rose (10), then the combo's second count: one combo of 2
        choose(0)
        assertEquals("Rose", adapter.selectedGift!!.name)
        assertEquals(View.INVISIBLE, sheet.luckyGiftAnimContainer.visibility) // only a lucky gift shows its panel
        send.performClick()
        t.waitFor { sheet.tvCoin.text == "90" }
        assertEquals(View.VISIBLE, sheet.giftComboView.visibility)
        val comboId = dialog.giftVM.comboSendLiveData().value!!.data!!.comboResponse!!.comboId
        sheet.giftComboView.onCountUpdate!!.invoke(2, comboId)
        t.waitFor { sheet.tvCoin.text == "80" }
        assertEquals(2, sheet.giftComboView.lastTotalCount)
        assertEquals(80L, Wallet.gold(t.account))
        // its third count, answered after another gift is chosen: the hidden combo keeps no count from it, so the next gift's combo shows
        Thread.sleep(200) // the combo takes one tap per 180 ms
        sheet.giftComboView.performClick()
        choose(1)
        t.waitFor { Wallet.gold(t.account) == 70L }
        app.cylatix.syveza.home.settle(300)

        // the lucky gift (20): it wins back its price, shown as "+20" and paid back
        choose(3)
        assertEquals(View.VISIBLE, sheet.luckyGiftAnimContainer.visibility)
        send.performClick()
        t.waitFor { dialog.giftVM.luckyGiftLiveData().value != null && sheet.giftComboView.visibility == View.VISIBLE }
        assertEquals("+20", ViewChatRoomLuckyGiftResultAnimBinding.bind(sheet.luckyGiftAnimContainer).tvLuckyGiftCount.text.toString())
        assertEquals(70L, Wallet.gold(t.account))
        // a tap beside the panel leaves it open while the lucky gift's panel shows
        sheet.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, dialog.dialog?.isShowing)

        // the Car (500): 4003, the recharge page opens and nothing is spent
        sheet.giftComboView.visibility = View.GONE
        choose(2)
        send.performClick()
        t.waitFor { shadowOf(host).peekNextStartedActivity() != null }
        assertEquals("com.syveza.app.mvp.view.dialog.RechargeDialogUI", shadowOf(host).nextStartedActivity.component!!.className)
        assertEquals(70L, Wallet.gold(t.account))
        // without a lucky gift chosen, a tap beside the panel closes it
        Thread.sleep(600)
        sheet.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, dialog.dialog)
    }

    @Test
    fun comboHeld_sendsEveryHalfSecondUntilLifted_thenALuckyComboLoses_andACombosEndComesFromTheFirstForecast() {
        val (controller, dialog) = openPanel()
        val host = controller.get()
        val sheet = dialog.viewBinding
        val looper = shadowOf(Looper.getMainLooper())
        fun choose(position: Int) {
            sheet.recyclerView.measure(0, 0); sheet.recyclerView.layout(0, 0, 1080, 1000)
            sheet.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        val combo = sheet.giftComboView
        fun touch(action: Int) = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10f, 10f, 0).also { combo.dispatchTouchEvent(it); it.recycle() }

        // the Rose (10), then the combo button held: a send at once and another every half second
        choose(0)
        sheet.sendView.findViewById<View>(R.id.f8).performClick()
        t.waitFor { sheet.tvCoin.text == "90" && combo.visibility == View.VISIBLE }
        touch(MotionEvent.ACTION_DOWN)
        looper.idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 10L))
        t.waitFor { Wallet.gold(t.account) == 80L }
        looper.idleFor(Duration.ofMillis(500))
        t.waitFor { Wallet.gold(t.account) == 70L && combo.lastTotalCount == 3 }
        // lifted: no more sends; the combo closes when its countdown (restarted) runs out
        touch(MotionEvent.ACTION_UP)
        looper.idleFor(Duration.ofMillis(1500))
        app.cylatix.syveza.home.settle(300)
        assertEquals(70L, Wallet.gold(t.account))
        assertEquals(View.VISIBLE, combo.visibility)
        looper.idleFor(Duration.ofSeconds(4))
        assertEquals(View.GONE to View.VISIBLE, combo.visibility to sheet.sendView.visibility)

        // the lucky gift (20): its first send wins back its price; the combo's second count loses, shown with its animation
        choose(3)
        sheet.sendView.findViewById<View>(R.id.f8).performClick()
        t.waitFor { combo.visibility == View.VISIBLE }
        val lucky = ViewChatRoomLuckyGiftResultAnimBinding.bind(sheet.luckyGiftAnimContainer)
        assertEquals(View.GONE, lucky.tvLose.visibility)
        combo.performClick()
        t.waitFor { lucky.tvLose.visibility == View.VISIBLE }
        assertEquals(50L, Wallet.gold(t.account))
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), listOf(lucky.tvCenter, lucky.luckyGiftLeftSvga, lucky.luckyGiftRightSvga).map { it.visibility })
        assertTrue(lucky.luckyGiftLeftSvga.isAnimating)

        // a Rose with coins for it alone: the first answer's forecast (1) ends the combo at its next tap, no send, and offers the recharge page
        looper.idleFor(Duration.ofSeconds(5))
        Wallet.spend(t.account, 40)
        choose(0)
        sheet.sendView.findViewById<View>(R.id.f8).performClick()
        t.waitFor { sheet.tvCoin.text == "0" && combo.visibility == View.VISIBLE }
        Thread.sleep(200) // the combo takes one tap per 180 ms
        combo.performClick()
        assertEquals(View.GONE to View.VISIBLE, combo.visibility to sheet.sendView.visibility)
        assertEquals("com.syveza.app.mvp.view.dialog.RechargeDialogUI", shadowOf(host).nextStartedActivity.component!!.className)
        dialog.dismissAllowingStateLoss()
        controller.pause().stop().destroy()
    }
}
