/*
 * Tests HomeDynamicAdapter on its own, without logging in. A plain Activity gives the context and
 * a FrameLayout the parent for a view holder that is created and bound by hand. One image post is
 * used to check the author's shortened nickname, the page counter as the pager turns, a page tap
 * that starts the full-screen preview at that index, and the call animation stopping on detach.
 * The same holder is then bound again to a post without pictures to check that the pages are
 * hidden. t is used only for its stop at the end.
 */
package app.cylatix.syveza.home

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import adapter.HomeDynamicAdapter
import com.syveza.app.databinding.AdapterItemHomeDynamicBinding
import com.syveza.app.mvp.bean.DynamicBean
import com.syveza.app.mvp.bean.ImagesBean
import com.syveza.app.mvp.bean.UserBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeDynamicAdapterTest {
    private val t = HomeTestSupport()

    @Test
    fun aPostRowShowsItsAuthorAndPagesOpensAPageFullScreenAndStopsTheCallAnimationWhenDetached() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val post = DynamicBean().apply {
            // The 16-character nickname is shown as its first 12 characters plus "...".
            user = UserBean().apply { nickname = "Abcdefghijklmnop"; gender = "F" }
            itemType = DynamicBean.PostType.image
            // Two images make the counter start at "1/2".
            images = mutableListOf(ImagesBean().apply { image = "a.webp" }, ImagesBean().apply { image = "b.webp" })
            this.post = DynamicBean.Post().apply { content = "hello"; likeCount = 3 }
        }
        val adapter = HomeDynamicAdapter()
        adapter.refreshData(mutableListOf(post))
        val parent = FrameLayout(activity)
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        val b = AdapterItemHomeDynamicBinding.bind(holder.itemView)
        assertEquals("Abcdefghijkl...", b.tvNickName.text.toString())
        assertEquals("1/2", b.tvPageNum.text.toString())
        assertEquals(View.VISIBLE, b.viewPageGroup.visibility)
        assertEquals("hello", b.tvContent.text.toString())
        assertEquals("3", b.tvLike.text.toString())

        // the counter follows the page turned to
        b.viewPage.currentItem = 1
        // The page change reaches the counter through the main looper, so the looper is idled
        // before the counter is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("2/2", b.tvPageNum.text.toString())
        // The row is measured and laid out 1080 wide so the pager's inner list has a view holder
        // for page 1 to click.
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        holder.itemView.layout(0, 0, 1080, holder.itemView.measuredHeight)
        // A tap on a page shows the post's pictures full screen from that page.
        allowPickerTap()
        // The pager's first child is cast to RecyclerView so the test can reach the holder of page
        // 1.
        val pages = b.viewPage.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        pages.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val preview = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        assertEquals("com.luck.picture.lib.basic.PictureSelectorTransparentActivity", preview?.component?.className)
        // The intent carries the tapped page's index, 1, under the preview position extra.
        assertEquals(1, preview.getIntExtra("com.luck.picture.lib.current_preview_position", -1))

        // The row's call animation is shown (svga visible): detaching stops it.
        b.svga.visibility = View.VISIBLE
        // A 20 by 20 entity gives the player something to start, so isAnimating can change.
        b.svga.setVideoItem(com.opensource.svgaplayer.SVGAVideoEntity("test", 20, 20))
        b.svga.startAnimation()
        // The adapter's detach hook must stop the running animation.
        adapter.onViewDetachedFromWindow(holder)
        assertFalse(b.svga.isAnimating)

        // the row reused for a post without pictures shows no pages
        adapter.refreshData(mutableListOf(DynamicBean().apply {
            user = UserBean(); itemType = DynamicBean.PostType.image; this.post = DynamicBean.Post().apply { content = "text only" } }))
        // The same holder is bound again, so the pager and counter must be hidden rather than left
        // as they were after the first bind.
        adapter.onBindViewHolder(holder, 0)
        assertEquals(listOf(View.GONE, View.GONE), listOf(b.viewPage, b.tvPageNum).map { it.visibility })
        // This is called at the end because this class has no @After method.
        t.stop()
    }
}
