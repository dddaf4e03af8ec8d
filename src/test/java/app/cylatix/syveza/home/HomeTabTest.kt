package app.cylatix.syveza.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.syveza.entity.AreaListEntity
import app.cylatix.syveza.fm.home.HomeAreaFm
import app.cylatix.syveza.fm.home.HomeFm
import app.cylatix.syveza.fm.home.HomeNearbyFm
import app.cylatix.syveza.fm.home.HomeRecommendFm
import com.syveza.app.databinding.AdapterItemHomeNearbyBinding
import com.syveza.app.databinding.AdapterItemHomeRecommendBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.HomeRoutes
import standin.StandInServer
import app.cylatix.syveza.bus.LiveDataBus
import standin.Wallet

@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    private val t = HomeTestSupport()

    @After
    fun tearDown() {
        // The bus outlives the test (static): the next tests start with no user config, as the app does.
        hosts.forEach { it.pause().stop().destroy() }
        clearUserConfig()
        clearBus("NIM/payment/success", "NIM/rechargeGold/purchase/success")
        t.stop()
    }

    private val hosts = mutableListOf<org.robolectric.android.controller.ActivityController<FragmentActivity>>()

    private fun host(fragment: Fragment): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { hosts.add(it) }.get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    // The rows, less the empty view the adapter shows alone while there are none.
    private fun rows(list: RecyclerView) = laidOutRows(list) { row ->
        row.takeIf { runCatching { AdapterItemHomeRecommendBinding.bind(it) }.isSuccess || runCatching { AdapterItemHomeNearbyBinding.bind(it) }.isSuccess }
    }

    private fun others(count: Int): List<StandInServer.Account> = (1..count).map { t.otherAccount("other-$it") }

    @Test
    fun areaGridShowsItsUsersACardOpensTheProfileThePayBannerAndTheMatch() {
        val me = t.login()
        val users = others(4)
        users.forEach { t.home.profile(it).region = "TR" }
        val (online, offline) = users.filter { it.id.toLong() % 2 == 0L }
        t.home.profile(online).active = true
        postUserConfig(t::waitFor)
        val home = HomeFm()
        val activity = host(home)
        // The area tabs of the home tab's page.
        t.waitFor {
            home.childFragmentManager.fragments.filterIsInstance<HomeRecommendFm>().firstOrNull()?.view
                ?.let { com.syveza.app.databinding.FmHomeRecommendBinding.bind(it).areaRecyclerView.tabCount } == HomeRoutes.AREAS.size
        }
        // the VIP box is only for a level-1 user offered SVIP (vipType 2)
        assertEquals(View.GONE, home.binding.btnVip.visibility)
        t.waitFor { home.binding.ivCoupon.visibility == View.GONE } // no free match coupons, so none shown
        // One area's grid (the page the tab opens).
        val area = HomeAreaFm().apply {
            arguments = Bundle().apply { putSerializable("key_data", AreaListEntity().apply { areaId = 1; name = "Asia" }) }
        }
        host(area)
        t.waitFor { rows(area.binding.recyclerView).isNotEmpty() }
        // Area 1 holds the accounts with an even id; the pay banner shows for a user who never paid.
        val expected = users.filter { it.id.toLong() % 2 == 0L }.map { it.nickname }.toSet()
        val cards = rows(area.binding.recyclerView).map { AdapterItemHomeRecommendBinding.bind(it) }
        assertEquals(expected, cards.map { it.tvNickname.text.toString().substringBefore(" ") }.toSet())
        assertEquals(setOf("TR"), cards.map { it.tvRegion.text.toString() }.toSet())
        assertEquals(View.VISIBLE, area.binding.clSbLookWorn.visibility)

        cards[0].root.performClick()
        val profile = shadowOf(activity).nextStartedActivity
        assertEquals("app.cylatix.syveza.ui.PersonalInfoUI", profile.component!!.className)
        assertEquals(users.single { it.nickname == cards[0].tvNickname.text.toString().substringBefore(" ") }.id, profile.getStringExtra("key_id"))
        // an online user's card calls (camera and microphone granted), another's chats
        val card = { user: StandInServer.Account -> cards.single { it.tvNickname.text.toString().substringBefore(" ") == user.nickname } }
        shadowOf(t.app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        card(online).btnCall.performClick()
        val call = shadowOf(activity).nextStartedActivity
        assertEquals("app.cylatix.syveza.call.VideoCallUI", call.component!!.className)
        assertEquals(online.id to "Home_Recommend", call.getStringExtra("key_id") to call.getStringExtra("key_trace"))
        card(offline).btnChat.performClick()
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals("com.syveza.app.mvp.ui.activity.IMActivity" to offline.imUsername, chat.component!!.className to chat.getStringExtra("imUsername"))
        area.binding.btnConfirm.performClick()
        assertEquals("com.syveza.app.mvp.view.dialog.RechargeDialogUI", shadowOf(activity).nextStartedActivity.component!!.className)

        // The random match: no coupon and no coins opens the recharge page, coins open the matching screen.
        t.waitFor { home.binding.tvMatchPrice.text == "${HomeRoutes.MATCH_PRICE}" }
        home.binding.priceGroup.performClick()
        var started: Intent? = null
        t.waitFor { if (started == null) started = shadowOf(activity).nextStartedActivity; started != null }
        assertEquals("com.syveza.app.mvp.view.dialog.RechargeDialogUI", started!!.component!!.className)
        Wallet.add(me, 100)
        Thread.sleep(1100)
        home.binding.priceGroup.performClick()
        started = null
        t.waitFor { if (started == null) started = shadowOf(activity).nextStartedActivity; started != null }
        assertEquals("app.cylatix.syveza.ui.NewMatchingUI", started!!.component!!.className)
        assertEquals(3000L, started!!.getSerializableExtra("key_param"))
        assertEquals(100 - HomeRoutes.MATCH_PRICE, Wallet.gold(me))

        // Coins paid for on the recharge page that the banner opens: the server's pushes, as the IM connection hands them on, hide the banner.
        val pay = standin.PayRoutes.of(t.server)
        pay.channels.removeIf { it["id"] != 2L }
        val rechargePage = Robolectric.buildActivity(com.syveza.app.mvp.view.dialog.RechargeDialogUI::class.java).setup()
        val recharge = rechargePage.get()
        t.waitFor { recharge.binding.rvRechargeV2.adapter!!.itemCount >= 3 }
        recharge.binding.rvRechargeV2.tap(2)
        t.waitFor { pay.orders.isNotEmpty() }
        pay.confirmPayment(pay.lastOrder().paymentId)
        standin.ChatRoutes.pushesFor(me).forEach { LiveDataBus.with(it.get("type").asString, String::class.java).value = it.toString() }
        t.waitFor { area.binding.clSbLookWorn.visibility == View.GONE }
        rechargePage.pause().stop().destroy()
    }

    @Test
    fun aLevel1UserOfferedSvipSeesTheVipBoxWhichOpensTheSvipOffer() {
        val me = t.login()
        t.home.profile(me).vipType = 2
        val home = HomeFm()
        host(home)
        postUserConfig(t::waitFor) // as the main screen does once its tabs are up
        t.waitFor { home.binding.btnVip.visibility == View.VISIBLE }
        // the SVIP offer with the server's products
        home.binding.btnVip.performClick()
        t.waitFor {
            val offer = home.childFragmentManager.fragments.filterIsInstance<app.cylatix.syveza.dialog.SVipDialog>().firstOrNull()
            (offer?.viewBinding as? com.syveza.app.databinding.DialogSvipBinding)?.recyclerView?.adapter?.itemCount == 2
        }
    }

    @Test
    fun aBrowserBannerOpensTheBrowserAndAWebviewBannerTheInAppPage() {
        t.login()
        t.home.banners.clear()
        t.home.banners.add(mapOf("image" to "", "link" to "https://banner.example/browser", "linkType" to "browser"))
        t.home.banners.add(mapOf("image" to "", "link" to "https://banner.example/page", "linkType" to "webview"))
        val recommend = HomeRecommendFm()
        val activity = host(recommend)
        val banner = com.syveza.app.databinding.FmHomeRecommendBinding.bind(recommend.requireView()).banner
        t.waitFor { banner.visibility == View.VISIBLE && banner.viewPager2.adapter != null }
        // the banner's page at [position] (the loop adds a page before the first)
        val page = { position: Int ->
            val pages = banner.viewPager2.getChildAt(0) as RecyclerView
            pages.scrollToPosition(position)
            banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
            banner.layout(0, 0, 1080, 400)
            pages.findViewHolderForAdapterPosition(position)!!.itemView
        }
        page(1).performClick()
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://banner.example/browser", browser.action to browser.dataString)
        page(2).performClick()
        val web = shadowOf(activity).nextStartedActivity
        assertEquals("app.cylatix.syveza.chatroom.ChatRoomWebUI", web.component!!.className)
        assertEquals("https://banner.example/page", web.getStringExtra("key_url"))
        // the in-app page shows the banner's title over the page at its link, with JavaScript on
        val page2 = Robolectric.buildActivity(app.cylatix.syveza.chatroom.ChatRoomWebUI::class.java, web).setup()
        assertEquals(page2.get().getString(app.alsavik.tr.R.string.bs), page2.get().title.toString())
        val view = page2.get().findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.webkit.WebView
        assertEquals("https://banner.example/page", shadowOf(view).lastLoadedUrl)
        assertTrue(view.settings.javaScriptEnabled)
        page2.pause().stop().destroy()
    }

    @Test
    fun areaGridLoadsTheNextPageUnderAPullUp() {
        t.login()
        // area 1: the even ids, more than a page of them
        val inArea = others(2 * HomeRoutes.PAGE + 4).filter { it.id.toLong() % 2 == 0L }
        postUserConfig(t::waitFor)
        val area = HomeAreaFm().apply {
            arguments = Bundle().apply { putSerializable("key_data", AreaListEntity().apply { areaId = 1; name = "Asia" }) }
        }
        host(area)
        val list = area.binding.recyclerView
        t.waitFor { list.adapter!!.itemCount == HomeRoutes.PAGE }
        // the finger pulls up at the end of the grid: the rest of the area's users come
        list.scrollToPosition(HomeRoutes.PAGE - 1)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        drag(area.binding.smartRefreshLayout, 450f, 50f)
        t.waitFor { list.adapter!!.itemCount == inArea.size }
        assertEquals(inArea.map { it.nickname }.toSet(), rows(list).map { AdapterItemHomeRecommendBinding.bind(it).tvNickname.text.toString().substringBefore(" ") }.toSet())
    }

    @Test
    fun withNoAreaTheGridShowsTheUserListInTwoSpacedColumns() {
        t.login()
        others(3)
        postUserConfig(t::waitFor)
        val area = HomeAreaFm()
        host(area)
        t.waitFor { rows(area.binding.recyclerView).size == 3 }
        // two columns, 3 dp apart
        val (left, right) = rows(area.binding.recyclerView).take(2).sortedBy { it.left }
        assertEquals(com.blankj.utilcode.util.SizeUtils.dp2px(3f), right.left - left.right)
    }

    @Test
    fun nearbyGreetsAutomaticallyUpToTheServersCountThenBySayHiAndLoadsMoreAfterTheShownRows() {
        val me = t.login()
        val users = others(HomeRoutes.PAGE + 2)
        t.home.profile(me).clickHiAvailableCount = 3
        t.home.profile(me).autoClickHiCount = 2
        postUserConfig(t::waitFor)
        val nearby = HomeNearbyFm()
        val activity = host(nearby)
        val b = nearby.binding
        t.waitFor { t.home.profile(me).greeted.size == 2 && rows(b.recyclerView).size == HomeRoutes.PAGE }
        // The two newest accounts were greeted: their rows show chat instead of the say-hi animation.
        t.waitFor { AdapterItemHomeNearbyBinding.bind(rows(b.recyclerView)[1]).ivChat.visibility == View.VISIBLE }
        assertEquals(setOf(users[users.size - 1].id, users[users.size - 2].id), t.home.profile(me).greeted)
        assertEquals(View.GONE, AdapterItemHomeNearbyBinding.bind(rows(b.recyclerView)[1]).svga.visibility)
        assertEquals(View.VISIBLE, AdapterItemHomeNearbyBinding.bind(rows(b.recyclerView)[2]).svga.visibility)
        // a row reads "name,age"
        assertEquals("${users[users.size - 3].nickname},${t.home.profile(users[users.size - 3]).age}", AdapterItemHomeNearbyBinding.bind(rows(b.recyclerView)[2]).tvNickName.text.toString())

        // By hand: the last free greeting, then the chat opens.
        AdapterItemHomeNearbyBinding.bind(rows(b.recyclerView)[2]).svga.performClick()
        var started: Intent? = null
        t.waitFor { if (started == null) started = shadowOf(activity).nextStartedActivity; started != null }
        assertEquals("com.syveza.app.mvp.ui.activity.IMActivity", started!!.component!!.className)
        assertEquals(users[users.size - 3].imUsername, started!!.getStringExtra("imUsername"))
        t.waitFor { AdapterItemHomeNearbyBinding.bind(rows(b.recyclerView)[2]).ivChat.visibility == View.VISIBLE } // now greeted
        // No free greeting and no coins: the recharge page.
        AdapterItemHomeNearbyBinding.bind(rows(b.recyclerView)[3]).svga.performClick()
        started = null
        t.waitFor { if (started == null) started = shadowOf(activity).nextStartedActivity; started != null }
        assertEquals("com.syveza.app.mvp.view.dialog.RechargeDialogUI", started!!.component!!.className)

        // Load more continues after the 20 rows shown instead of asking for the first page again.
        val listener = com.scwang.smart.refresh.layout.SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener")
        listener.isAccessible = true
        (listener.get(b.smartRefreshLayout) as com.scwang.smart.refresh.layout.listener.OnLoadMoreListener).onLoadMore(b.smartRefreshLayout)
        t.waitFor { rows(b.recyclerView).size == HomeRoutes.PAGE + 2 }
        assertEquals(users[0].nickname, AdapterItemHomeNearbyBinding.bind(rows(b.recyclerView).last()).tvNickName.text.toString().substringBefore(","))

        // A pull down shows the list as it is now: someone new nearby comes first.
        val newcomer = t.otherAccount("newcomer")
        b.recyclerView.scrollToPosition(0)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        drag(b.smartRefreshLayout, 50f, 900f)
        t.waitFor { AdapterItemHomeNearbyBinding.bind(rows(b.recyclerView)[0]).tvNickName.text.toString().substringBefore(",") == newcomer.nickname }
    }

    @Test
    fun liveTabLoadsTheNextPageUnderAPullUpAndReloadsUnderAPullDown() {
        t.login()
        val rooms = (1..25).map { standin.LiveRoutes.open(t.server, "Anchor$it") }
        val live = app.cylatix.syveza.fm.home.HomeLiveFm()
        host(live)
        val list = live.binding.recyclerView
        fun shown() = (list.adapter as adapter.LiveListAdapter).getItems().map { it.nickname }
        t.waitFor { shown().size == 20 }
        list.scrollToPosition(19)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        drag(live.binding.smartRefreshLayout, 450f, 50f)
        t.waitFor { shown().size == 25 }
        assertEquals("Anchor25", shown().last())
        // the first room closed: a pull down shows the first page of the rooms still live
        standin.LiveRoutes.rooms(t.server).remove(rooms[0].anchor.id)
        list.scrollToPosition(0)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        drag(live.binding.smartRefreshLayout, 50f, 900f)
        t.waitFor { shown().firstOrNull() == "Anchor2" }
        assertEquals((2..21).map { "Anchor$it" }, shown())
    }
}
