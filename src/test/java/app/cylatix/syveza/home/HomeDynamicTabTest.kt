package app.cylatix.syveza.home

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.syveza.fm.HomeDynamicTabFm
import com.syveza.app.databinding.AdapterItemHomeDynamicBinding
import com.syveza.app.mvp.view.dialog.MoreDialog
import org.junit.After
import app.alsavik.tr.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeDynamicTabTest {
    private val t = HomeTestSupport()

    @After
    fun tearDown() = t.stop()

    private fun host(fragment: HomeDynamicTabFm): HomeDynamicTabFm {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun rows(list: RecyclerView) = laidOutRows(list, AdapterItemHomeDynamicBinding::bind)

    @Test
    fun allPostsListAndLikeThenUnlikeCountsOnTheServer() {
        t.login()
        val other = t.otherAccount("poster-device")
        val postId = t.home.addPost(other, "hello from another")

        val fm = host(HomeDynamicTabFm().withType(1))
        val list = fm.binding().recyclerView
        t.waitFor { rows(list).isNotEmpty() }
        val row = rows(list)[0]
        assertEquals("hello from another", row.tvContent.text.toString())

        row.btnLike.performClick()
        t.waitFor { t.home.likeCount(postId) == 1 && rows(list)[0].tvLike.text.toString() == "1" }
        assertEquals(R.mipmap.gr, shadowOf(rows(list)[0].ivLike.drawable).createdFromResId) // the filled heart

        rows(list)[0].btnLike.performClick()
        t.waitFor { t.home.likeCount(postId) == 0 && rows(list)[0].tvLike.text.toString() != "1" }
        assertEquals(R.mipmap.gq, shadowOf(rows(list)[0].ivLike.drawable).createdFromResId)
    }

    @Test
    fun ownPostsDeleteThroughTheMoreDialog() {
        val me = t.login()
        t.home.addPost(me, "first")
        t.home.addPost(me, "mine")

        val fm = host(HomeDynamicTabFm().withType(2))
        val list = fm.binding().recyclerView
        t.waitFor { rows(list).size == 2 }
        assertEquals("mine", rows(list)[0].tvContent.text.toString())

        // the second row's own menu deletes that row
        rows(list)[1].ivMore.performClick()
        val dialog = ShadowDialog.getLatestDialog() as MoreDialog
        assertTrue(dialog.isShowing)
        dialog.onItemClicked(dialog.adapter, dialog.recyclerView, 0)
        t.waitFor { t.home.profile(me).posts.size == 1 && rows(list).size == 1 }
        assertEquals("mine", rows(list)[0].tvContent.text.toString())
        assertFalse(dialog.isShowing)
    }
}
