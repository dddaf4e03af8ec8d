/*
 * Opens PrivatePictureUI for an owner with one private picture and takes the locked page through
 * an unlock. It checks the coin label before and after a VIP purchase message arrives on
 * LiveDataBus. A click with no coins opens the recharge page and leaves the picture locked. A
 * click after 250 gold are added unlocks it and charges HomeRoutes.UNLOCK_PRICE. The page under
 * test is the first PrivatePictureFm that already has a view.
 */
package app.cylatix.syveza.home

import android.content.Intent
import android.view.View
import app.cylatix.syveza.fm.PrivatePictureFm
import app.cylatix.syveza.ui.PrivatePictureUI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.HomeRoutes

@RunWith(RobolectricTestRunner::class)
class PrivatePictureTest {
    private val t = HomeTestSupport()

    @After
    fun tearDown() = t.stop()

    @Test
    fun aVipPurchaseShowsTheCoinPrice_unlockingWithoutCoinsOpensRechargeThenWithCoinsShowsThePicture() {
        val me = t.login()
        val owner = t.otherAccount("owner-device")
        t.home.addPrivatePicture(owner, t.server.url() + "missing.webp")
        // The picture screen reads userId as a long, so the id is converted.
        val intent = Intent(t.app, PrivatePictureUI::class.java).putExtra("userId", owner.id.toLong())
        val ui = Robolectric.buildActivity(PrivatePictureUI::class.java, intent).setup().get()
        // The view model's picture data must arrive before any page fragment can exist.
        t.waitFor { ui.viewModel.pictureBeanLiveData().value != null }
        var page: PrivatePictureFm? = null
        t.waitFor {
            // A fragment can be attached before its view exists; only one with a view has a usable
            // binding.
            page = ui.supportFragmentManager.fragments.filterIsInstance<PrivatePictureFm>().firstOrNull { it.view != null }
            page != null
        }
        val b = page!!.binding
        // One picture, so the title reads 1/1.
        assertEquals("1/1", ui.mTitleBarBinding.tvTitle.text.toString())
        assertEquals(View.VISIBLE, b.clBeLocked.visibility)
        // no config for a VIP price: the VIP wording; a VIP purchase brings the coins' price back
        assertEquals(ui.getString(app.alsavik.tr.R.string.p7), b.tvCoin.text.toString())
        // Setting this key's value triggers the page's purchase handling; clearBus resets the key
        // straight after.
        app.cylatix.syveza.bus.LiveDataBus.with("NIM/vip/purchase/success", String::class.java).value = "{}"
        clearBus("NIM/vip/purchase/success")
        // After the purchase the label shows MyApplication.coinCount followed by " Coins".
        assertEquals("${com.syveza.app.mvp.application.MyApplication.coinCount} Coins", b.tvCoin.text.toString())

        // No coins: the server refuses with 4003 and the recharge page opens.
        b.tvCoin.performClick()
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns, so the first one found is kept and
        // not read again.
        t.waitFor { if (started == null) started = shadowOf(ui).nextStartedActivity; started != null }
        assertEquals("com.syveza.app.mvp.view.dialog.RechargeDialogUI", started!!.component!!.className)
        assertEquals(View.VISIBLE, b.clBeLocked.visibility)

        // 250 gold covers the unlock, so the balance afterwards must be 250 minus the price.
        standin.Wallet.add(me, 250)
        Thread.sleep(1100) // past the click debounce
        b.tvCoin.performClick()
        t.waitFor { b.clBeLocked.visibility == View.GONE }
        assertEquals(View.VISIBLE, b.clUnlocked.visibility)
        assertTrue(b.pvPrivatePicture.drawable != null) // the picture is loading into its view
        assertEquals(250 - HomeRoutes.UNLOCK_PRICE, standin.Wallet.gold(me))
    }
}
