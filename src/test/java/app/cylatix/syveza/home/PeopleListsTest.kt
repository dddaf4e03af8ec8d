/*
 * Tests the follow lists (FollowUI with its FollowFm and FansFm pages) and the visitor list
 * (VisitListUI) against the test server. Each test logs in and sets up other accounts and their
 * follows or visits on the server. It then opens the screen and polls until laidOutRows yields a
 * row that binds with a name, and reads that row through its item binding. Tapping a row must
 * start PersonalInfoUI with that user's id.
 */
package app.cylatix.syveza.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.syveza.fm.FansFm
import app.cylatix.syveza.fm.FollowFm
import app.cylatix.syveza.ui.FollowUI
import app.cylatix.syveza.ui.VisitListUI
import app.cylatix.syveza.util.UserRouter as AppNavigator
import com.syveza.app.databinding.AdapterItemFollowBinding
import com.syveza.app.databinding.AdapterItemVisitListBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PeopleListsTest {
    private val t = HomeTestSupport()

    @After
    fun tearDown() = t.stop()

    /**
     * Every child is kept, the empty view included; name tells a real row from the empty view.
     */
    private fun rows(list: RecyclerView) = laidOutRows(list) { it }

    /** The first row's name, "" while the list shows only its empty view. */
    private fun name(rows: List<View>): String =
        rows.firstOrNull()?.let { runCatching { AdapterItemFollowBinding.bind(it).tvName.text.toString() }.getOrNull() } ?: ""

    @Test
    fun followingAndFansListTheUsersAndARowOpensTheProfile() {
        val me = t.login()
        val followed = t.otherAccount("followed-device")
        val fan = t.otherAccount("fan-device")
        // The current user follows one account and is followed by another, so each list holds
        // exactly one name.
        t.home.profile(me).following.add(followed.id)
        t.home.profile(fan).following.add(me.id)

        // The Me tab's fans count opens the follow lists on the fans tab.
        AppNavigator.openFollowerList(t.app, false)
        val intent = shadowOf(t.app).nextStartedActivity
        val ui = Robolectric.buildActivity(FollowUI::class.java, intent).setup().get()
        assertEquals(1, ui.binding.viewPage.currentItem)
        // The fans fragment may not exist yet. Then the chain gives null, which is not true, and
        // the wait goes on.
        t.waitFor { ui.supportFragmentManager.fragments.filterIsInstance<FansFm>().firstOrNull()?.let { name(rows(it.binding().recyclerView)).isNotEmpty() } == true }
        val fans = ui.supportFragmentManager.fragments.filterIsInstance<FansFm>().first()
        val fanRow = rows(fans.binding().recyclerView)[0]
        assertEquals(fan.nickname, AdapterItemFollowBinding.bind(fanRow).tvName.text.toString())

        // This tab switches to the following page, whose list loads on its own, so it gets its own
        // wait.
        ui.binding.tvTab1.performClick()
        t.waitFor { ui.supportFragmentManager.fragments.filterIsInstance<FollowFm>().firstOrNull()?.let { name(rows(it.binding().recyclerView)).isNotEmpty() } == true }
        val follow = ui.supportFragmentManager.fragments.filterIsInstance<FollowFm>().first()
        assertEquals(followed.nickname, AdapterItemFollowBinding.bind(rows(follow.binding().recyclerView)[0]).tvName.text.toString())

        // The fan row bound before the tab switch is the one tapped.
        fanRow.performClick()
        val started = shadowOf(ui).nextStartedActivity
        assertEquals("app.cylatix.syveza.ui.PersonalInfoUI", started.component!!.className)
        assertEquals(fan.id, started.getStringExtra("key_id"))
    }

    @Test
    fun visitorsShowCountAndTheVipPanelCoversThemForNonVipUntilVipIsBought() {
        val me = t.login()
        val visitor = t.otherAccount("visitor-device")
        // The first visitor comes twice with the second visitor in between, so the first visitor
        // is listed first with a count of 2.
        t.home.visit(visitor, me)
        t.home.visit(t.otherAccount("second-visitor-device"), me)
        t.home.visit(visitor, me) // the latest visit is listed first

        val ui = Robolectric.buildActivity(VisitListUI::class.java).setup().get()
        val b = ui.binding
        t.waitFor { rows(b.recyclerView).firstOrNull()?.let { runCatching { AdapterItemVisitListBinding.bind(it).tvName.text }.getOrNull() }?.isNotEmpty() == true }
        val row = AdapterItemVisitListBinding.bind(rows(b.recyclerView)[0])
        assertEquals(visitor.nickname, row.tvName.text.toString())
        assertEquals(ui.getString(app.alsavik.tr.R.string.zj, "2"), row.tvVisit.text.toString())
        // For a non-VIP user, the VIP panel covers the list.
        assertEquals(View.VISIBLE, b.clSbLookWorn.visibility)

        row.root.performClick()
        val profile = shadowOf(ui).nextStartedActivity
        assertEquals("app.cylatix.syveza.ui.PersonalInfoUI", profile.component!!.className)
        assertEquals(visitor.id, profile.getStringExtra("key_id"))
        // VIP bought (the VIP page's event): the panel goes
        app.cylatix.syveza.bus.LiveDataBus.with("vip_buy_success").value = true
        // The observer has already run, so the value can come off the static bus at once without
        // undoing the change to the panel.
        clearBus("vip_buy_success")
        assertEquals(View.GONE, b.clSbLookWorn.visibility)
    }
}
