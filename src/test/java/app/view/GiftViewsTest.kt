/*
 * Tests two gift widgets without a running app. GiftView takes a list of gifts, splits it into
 * pages in a ViewPager and keeps a single selected gift id across pages. AnimPlayerView queues the
 * animations passed to play, stays visible while the queue runs and hides when it is done. The
 * tests move time forward with the main looper's idle and idleFor, so layout and playback happen
 * only when they advance it.
 */
package app.view

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.alsavik.tr.R
import app.cylatix.syveza.chatroom.animPlayer.AnimPlayerView
import app.cylatix.syveza.chatroom.animPlayer.AnimSource
import com.syveza.app.mvp.bean.GiftBean
import com.syveza.app.mvp.view.GiftView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The gift picker's pages and selection, and the gift animation player's queue. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class GiftViewsTest {
    /**
     * Wraps the application context in the app theme, so the views inflate under that theme.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)

    @Test
    fun giftViewPagesEightGiftsAndKeepsOneSelection() {
        // Ten gifts with ids 1 to 10 and values 10 to 100.
        val gifts = (1..10).map { n -> GiftBean().apply { id = n; name = "g$n"; value = n * 10 } }
        val view = GiftView(context)
        view.bindGiftList(true, false, gifts)
        val pager = view.findViewById<ViewPager>(R.id.aw1)
        // Ten gifts at eight per page give two pages.
        assertEquals(2, pager.adapter!!.count)
        // -1 means no gift is selected yet.
        assertEquals(-1, view.selectGiftId)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setContentView(view)
        // Attaching the view and idling lets the pager create its page views, so child 0 exists.
        shadowOf(Looper.getMainLooper()).idle()
        val page = pager.getChildAt(0) as RecyclerView
        // Child 2 on the first page is the third gift, id 3.
        page.getChildAt(2).performClick()
        assertEquals(3, view.selectGiftId)
        // a gift on the next page takes the selection from the first page's
        pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The pager can hold several pages as children in any order, so the second page is found
        // by its adapter instead of its index.
        val second = (0 until pager.childCount).map { pager.getChildAt(it) as RecyclerView }.single { it.adapter === view.giftAdapters[1] }
        second.getChildAt(0).performClick()
        // The first cell on page two is the ninth gift, id 9. The selection now holds only that
        // id.
        assertEquals(9, view.selectGiftId)
    }

    @Test
    fun animPlayerPlaysQueuedAnimationsOneAfterTheOther() {
        val player = AnimPlayerView(context)
        // Three sources are queued at once. The assertions below expect them to play in turn, one
        // after the other.
        player.play(AnimSource.Remote("combo.svga"))
        player.play(AnimSource.Remote("https://example.invalid/gift.svga"))
        player.play(AnimSource.Remote(""))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, player.visibility)
        // One second in, the queue is still playing. After a second more, it is empty and the
        // player is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, player.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, player.visibility)

        // A later source that does not play leaves the player hidden.
        player.play(AnimSource.Remote("missing.svga"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, player.visibility)
    }
}
