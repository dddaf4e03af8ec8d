/*
 * Checks the Me tab (MyFragment) hosted in a bare FragmentActivity against the test server that
 * HomeTestSupport starts and logs into. One test checks the counts, the coins, the VIP end text
 * and copying the ID. The other checks that the SVIP entries give way to the wallet and VIP ones
 * once a payment event is posted on the bus. The bus is static, so tearDown removes the payment
 * and user-config values before the server stops.
 */
package app.cylatix.syveza.home

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.alsavik.tr.R
import app.cylatix.syveza.bus.LiveDataBus
import com.syveza.app.mvp.ui.fragment.MyFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.Wallet

@RunWith(RobolectricTestRunner::class)
class MyFragmentTest {
    private val t = HomeTestSupport()

    @After
    fun tearDown() {
        // The second test posts this event, and the bus would otherwise hand its last value to the
        // listeners of the next test.
        clearBus("NIM/payment/success")
        clearUserConfig()
        t.stop()
    }

    @Test
    fun meTabShowsCountsCoinsVipEndAndCopiesTheId() {
        val account = t.login()
        val fan = t.otherAccount("fan-device")
        // Following is 2 (the fan and one more account) and followers is 1, because only the fan
        // follows this account back.
        account.isVip = true
        t.home.profile(account).following.add(fan.id)
        t.home.profile(account).following.add(t.otherAccount("followed-device").id)
        t.home.profile(fan).following.add(account.id)
        // One visitor with a visit count of 2, so the visitor number shown below is 1.
        t.home.profile(account).visitors[fan.id] = 2
        Wallet.add(account, 350)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MyFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val b = fragment.binding()
        // The profile and wallet replies come in on the server's own threads, so this waits for
        // both before reading the other fields.
        t.waitFor { b.tvFollowingNum.text == "2" && b.tvCoins.text.endsWith("350") }
        assertEquals("1", b.tvFollowersNum.text.toString())
        assertEquals("1", b.tvVisitorNum.text.toString())
        assertEquals("0", b.tvMomentsNum.text.toString())
        assertEquals("ID: ${account.id}", b.tvUserId.text.toString())
        assertEquals("${activity.getString(R.string.i9)} 350", b.tvCoins.text.toString())
        // Only the end is compared, because the text begins with a label before the date.
        assertTrue(b.tvTipTime.text.toString().endsWith("2030-01-01"))

        b.tvUserId.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("ID: ${account.id}", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(activity.getString(R.string.n), toast())
    }

    @Test
    fun theSvipEntriesGiveWayToTheWalletAndVipOnesOnceAPaymentGoesThrough() {
        val account = t.login()
        t.home.profile(account).vipType = 2
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MyFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val b = fragment.binding()
        // The config goes on the bus after the fragment is up; vipType 2 makes the SVIP entries
        // show in place of the wallet and VIP ones.
        postUserConfig(t::waitFor) // as the main screen does once its tabs are up
        fun shown() = listOf(b.itemWallet, b.layoutVip, b.itemSvip, b.svipGroup).map { it.visibility }
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE), shown())
        // On the main thread, setValue reaches the resumed fragment's observer at once, so the
        // next assertion needs no wait.
        LiveDataBus.with("NIM/payment/success").value = true
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE), shown())
    }
}
