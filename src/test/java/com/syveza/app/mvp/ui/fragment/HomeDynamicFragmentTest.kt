/*
 * Hosts HomeDynamicFragment alone in a plain FragmentActivity and checks it through the rows its
 * RecyclerViews lay out. A followed account's nickname should fill the followed-users strip, and
 * its post should fill the first posts page. A true value on the DYNAMIC_RELEASE_COMPLETE bus key
 * should then turn the pager to page 1 and show the new post there. rows lays the whole window out
 * at a fixed size before reading children, and postsPage finds a page by its pager tag.
 */
package com.syveza.app.mvp.ui.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.fm.HomeDynamicTabFm
import app.cylatix.syveza.home.HomeTestSupport
import com.syveza.app.databinding.AdapterItemFollowDynamicUserBinding
import com.syveza.app.databinding.AdapterItemHomeDynamicBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The posts tab: the strip of followed users and the posts page, both from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HomeDynamicFragmentTest {
    private val t = HomeTestSupport()

    @After
    fun tearDown() {
        // The bus is static: no later test sees this release.
        LiveDataBus.with("DYNAMIC_RELEASE_COMPLETE").value = null
        t.stop()
    }

    /**
     * Lays the window out at exactly 1080 by 2400 px, so every view gets a real size and the
     * RecyclerViews create and bind their row views without a real screen.
     */
    private fun layout(root: View) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2400)
    }

    /**
     * runCatching drops any child that bind cannot bind, since a generated binding throws on a
     * view of another layout. A list of mixed rows therefore yields only the rows of bind's type,
     * and an empty list yields an empty result.
     */
    private fun <B> rows(list: RecyclerView, bind: (View) -> B): List<B> {
        layout(list.rootView)
        return (0 until list.childCount).mapNotNull { runCatching { bind(list.getChildAt(it)) }.getOrNull() }
    }

    /** A page of the pager (FragmentStateAdapter tags it "f" + its position). */
    private fun postsPage(fm: HomeDynamicFragment, index: Int): RecyclerView? =
        (fm.childFragmentManager.findFragmentByTag("f$index") as? HomeDynamicTabFm)?.takeIf { it.view != null }?.binding()?.recyclerView

    @Test
    fun followedUsersStripAndPostsShowAndAReleaseOpensOwnPosts() {
        val me = t.login()
        val other = t.otherAccount("followed-poster")
        // The follow and the post go in before the fragment starts, so its first loads already see
        // them.
        t.home.profile(me).following.add(other.id)
        t.home.addPost(other, "a post from a followed user")

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fm = HomeDynamicFragment()
        // commitNow attaches the fragment at once, so its binding can be read on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fm).commitNow()

        val strip = fm.binding.followRecyclerView
        t.waitFor { rows(strip, AdapterItemFollowDynamicUserBinding::bind).isNotEmpty() }
        assertEquals(View.VISIBLE, strip.visibility)
        assertEquals(other.nickname, rows(strip, AdapterItemFollowDynamicUserBinding::bind)[0].tvNickName.text.toString())

        // A page that is not created yet, or has no view, makes postsPage return null, which this
        // wait counts as not ready rather than as a failure.
        t.waitFor { postsPage(fm, 0)?.let { rows(it, AdapterItemHomeDynamicBinding::bind).isNotEmpty() } == true }
        assertEquals("a post from a followed user", rows(postsPage(fm, 0)!!, AdapterItemHomeDynamicBinding::bind)[0].tvContent.text.toString())

        // A post released (RelDynActivity's event) turns the tab to the own posts page, which reloads.
        t.waitFor { com.syveza.app.mvp.application.MyApplication.getCurrentUser().id.toString() == me.id } // the own page asks by the user's id
        // Page 1 is visited first so that its fragment exists and has loaded once. Going back to
        // page 0 afterwards means the later switch to page 1 can only come from the event.
        fm.binding.viewPage.currentItem = 1
        t.waitFor { postsPage(fm, 1) != null }
        app.cylatix.syveza.home.settle(500) // its first load is in
        fm.binding.viewPage.currentItem = 0
        // The post is added before the event fires, so the reload that the event causes can find
        // it.
        t.home.addPost(me, "just released")
        LiveDataBus.with("DYNAMIC_RELEASE_COMPLETE").value = true
        t.waitFor { fm.binding.viewPage.currentItem == 1 && fm.binding.indicatorPost.visibility == View.VISIBLE }
        t.waitFor { rows(postsPage(fm, 1)!!, AdapterItemHomeDynamicBinding::bind).any { it.tvContent.text.toString() == "just released" } }
    }
}
