/*
 * Drives the live room's ranking dialog from end to end under Robolectric. The test seeds one
 * opened room with gifts spread over several days and with members, then starts the
 * activity-scoped LiveVM on that room and shows LiveRankDialog. It then works through the
 * contribution tabs (today, week, 30 days, paging, pull-down refresh, a row's card) and then the
 * viewers tab. Every check reads the child fragments' adapters and bindings only after `t.waitFor`
 * has seen the expected state, because each load comes back asynchronously from the server that
 * `t` runs. The room must be seeded before the VM starts and the dialog opens, since the first
 * page loads as soon as the dialog shows.
 */
package app.cylatix.syveza.live

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.alsavik.tr.R
import app.cylatix.syveza.entity.LiveConfigEntity
import app.cylatix.syveza.home.tap
import app.cylatix.syveza.live.entity.LiveRankListEntity
import app.cylatix.syveza.live.fm.LiveContributionRankFm
import app.cylatix.syveza.live.fm.LiveOnlineUserFm
import app.cylatix.syveza.live.fm.LiveRankDialog
import app.cylatix.syveza.live.vm.LiveVM
import app.cylatix.syveza.pay.PayTestSupport
import live.rank.ContributionRankItem
import live.rank.LiveOnlineUserAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.ChatRoutes
import standin.LiveRoutes

/** The room's rankings: contribution by day, week and month (pages of 20, the viewer's own place), and the viewers (pages of 20, a pull down, a row's card). */
@RunWith(RobolectricTestRunner::class)
class LiveRankDialogTest {
    /**
     * A logged-in account and its server, built anew for each test instance and stopped in
     * tearDown.
     */
    private val t = PayTestSupport().login()
    private val room = LiveRoutes.open(t.server, "Anchor")

    @After
    fun tearDown() = t.stop()

    @Test
    fun contributionByPeriodWithPaging_andViewers() {
        // Fan1 to Fan25 each give 100 + i today (the last argument is how many days back, as the
        // checks below read it), so Fan25 tops today at 125 and Fan1 ends it at 101.
        for (i in 1..25) LiveRoutes.give(room, ChatRoutes.newPeer(t.server, "Fan$i"), 100L + i, 0)
        // 10,000 five days back, so this gift is outside today but tops the week.
        LiveRoutes.give(room, ChatRoutes.newPeer(t.server, "LastWeek"), 10_000, 5)
        LiveRoutes.give(room, ChatRoutes.newPeer(t.server, "LastMonth"), 50_000, 20)
        // The account gives 1 yesterday, so it has no place today. In the week it ranks under
        // LastWeek and the 25 fans: 1 + 25 = 26 givers above it, which puts it 27th.
        LiveRoutes.give(room, t.account, 1, 1)
        // The account comes first and Viewer second, which is why Viewer is checked at index 1
        // later.
        room.members.addAll(listOf(t.account, ChatRoutes.newPeer(t.server, "Viewer")))

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup(), which runs onCreate, so the dialog's views inflate
        // under the app theme.
        val host = controller.get().apply { setTheme(R.style.AppTheme) }
        controller.setup()
        // The VM lives in the host activity's store and gets the anchor id and IM room id before
        // the dialog is shown.
        ViewModelProvider(host)[LiveVM::class.java].start(LiveConfigEntity().apply {
            id = room.anchor.id.toLong(); imRoomId = room.imRoomId
        })
        val dialog = LiveRankDialog()
        dialog.showDialog(host.supportFragmentManager)
        // showDialog commits asynchronously, and the contribution list is a child fragment, so the
        // test waits for both before reading it.
        t.waitFor { dialog.isAdded && dialog.childFragmentManager.fragments.any { it is LiveContributionRankFm } }
        val fm = dialog.childFragmentManager.fragments.filterIsInstance<LiveContributionRankFm>().single()
        val rank = fm.requireBinding()
        val adapter = rank.recyclerView.adapter as ContributionRankItem
        // The `!!` calls make any row without a user card or user fail the test.
        fun names() = adapter.currentData().map { it.userCard!!.user!!.nickname }

        // today: 25 givers, a page of 20 from the top, then the rest; the viewer gave yesterday: no own place
        t.waitFor { adapter.currentData().size == 20 }
        assertEquals("Fan25", names()[0])
        assertEquals(View.GONE, rank.bottomView.visibility)
        // the finger pulls up at the end of the list: the next page
        rank.recyclerView.scrollToPosition(19)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // A drag from y 450 up to y 50 asks for the next page, which holds the remaining 5 givers
        // (20 + 5 = 25).
        app.cylatix.syveza.home.drag(rank.smartRefreshLayout, 450f, 50f)
        t.waitFor { adapter.currentData().size == 25 }
        assertEquals("Fan1", names()[24])

        // Switching tabs reloads the list, so the test waits for the new leader rather than a
        // size.
        rank.tabWeekly.performClick()
        t.waitFor { adapter.currentData().firstOrNull()?.userCard?.user?.nickname == "LastWeek" }
        // this week the viewer is 27th, under LastWeek and the fans
        assertEquals(View.VISIBLE, rank.bottomView.visibility)
        assertEquals("27", rank.tvRank.text.toString())
        rank.tabOverall.performClick() // the last 30 days ("month")
        // LastMonth's 50,000 from 20 days back appears only in this tab, where it leads.
        t.waitFor { adapter.currentData().firstOrNull()?.userCard?.user?.nickname == "LastMonth" }
        // back to today; a pull down shows a newcomer's gift, and its row opens the giver's card
        rank.tabDaily.performClick()
        t.waitFor { names().firstOrNull() == "Fan25" }
        val newcomer = ChatRoutes.newPeer(t.server, "Newcomer")
        // Newcomer's 1000 beats Fan25's 125, but the list only shows it after a refresh.
        LiveRoutes.give(room, newcomer, 1000, 0)
        rank.recyclerView.scrollToPosition(0)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // A drag from y 50 down to y 900 at the top of the list is the pull down that reloads the
        // first page.
        app.cylatix.syveza.home.drag(rank.smartRefreshLayout, 50f, 900f)
        t.waitFor { names().firstOrNull() == "Newcomer" }
        rank.recyclerView.tap(0)
        // The card opens in the contribution fragment's own child fragment manager, with the
        // giver's id under "key_id".
        t.waitFor { fm.childFragmentManager.fragments.any { it is app.cylatix.syveza.live.dialog.LiveUserInfoDialog } }
        assertEquals(newcomer.id, fm.childFragmentManager.fragments.single { it is app.cylatix.syveza.live.dialog.LiveUserInfoDialog }.arguments?.getString("key_id"))

        // the viewers' tab: a page of 20, the rest under a pull up
        room.members.addAll((1..20).map { ChatRoutes.newPeer(t.server, "Guest$it") })
        dialog.viewBinding.tabViewers.performClick()
        t.waitFor { dialog.childFragmentManager.fragments.any { it is LiveOnlineUserFm } }
        val viewers = dialog.childFragmentManager.fragments.filterIsInstance<LiveOnlineUserFm>().single()
        val list = viewers.requireBinding()
        val viewerAdapter = list.recyclerView.adapter as LiveOnlineUserAdapter
        t.waitFor { viewerAdapter.getItems().size == 20 }
        assertEquals("Viewer", viewerAdapter.getItems()[1].user.nickname)
        list.recyclerView.scrollToPosition(19)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        app.cylatix.syveza.home.drag(list.smartRefreshLayout, 450f, 50f)
        t.waitFor { viewerAdapter.getItems().size == 22 }
        assertEquals("Guest20", viewerAdapter.getItems()[21].user.nickname)
        // Viewer left: a pull down shows the room as it is now; a row opens that viewer's card
        room.members.removeIf { it.nickname == "Viewer" }
        list.recyclerView.scrollToPosition(0)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        app.cylatix.syveza.home.drag(list.smartRefreshLayout, 50f, 900f)
        t.waitFor { viewerAdapter.getItems().size == 20 && viewerAdapter.getItems()[1].user.nickname == "Guest1" }
        list.recyclerView.tap(1)
        t.waitFor { viewers.childFragmentManager.fragments.any { it is app.cylatix.syveza.live.dialog.LiveUserInfoDialog } }
        // The id is read from the adapter after the refresh, so it is the id of the row that was
        // tapped.
        val guest = viewerAdapter.getItems()[1].user.id.toString()
        assertEquals(guest, viewers.childFragmentManager.fragments.single { it is app.cylatix.syveza.live.dialog.LiveUserInfoDialog }.arguments?.getString("key_id"))
        dialog.dismissAllowingStateLoss()
        // The dialog is dismissed before the activity is torn down.
        controller.pause().stop().destroy()
    }
}
