/*
 * Builds a RoomGiftEffectsView in a plain Activity and feeds it four gift entities that share one
 * local PNG icon. It checks the banner count and the merged count tag right away. It then advances
 * the main looper past the merge delay to check the digit images. Last, it polls in real time
 * until the icon load has put a DrawableImageSpan into the banner text.
 */
package app.cylatix.syveza.live

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.text.Spanned
import android.text.style.ImageSpan
import app.alsavik.tr.R
import app.cylatix.syveza.view.RoomGiftEffectsView
import app.cylatix.syveza.view.RoomGiftEffectsView.RoomGiftEffectEntity
import com.syveza.app.databinding.ViewRoomGiftEffectsBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The room's gift banners: two at most (the third waits), the same combo merged into its banner's count, the gift icon loaded into the text. */
@RunWith(RobolectricTestRunner::class)
class RoomGiftEffectsTest {
    @Test
    fun twoBannersAtMost_comboMerged_iconReplacesPlaceholder() {
        // The theme is applied after setup, which is still before the effects view is created, so
        // that view inflates with the app theme.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        // A real 8×8 PNG is written to the cache, so loading the file URI has a decodable image
        // and needs no network.
        val icon = File(activity.cacheDir, "gift.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val view = RoomGiftEffectsView(activity)
        activity.setContentView(view)
        // Keys "a" and "b" fill the two banner slots with a count of 1 each.
        view.showGift(RoomGiftEffectEntity(null, icon.toURI().toString(), 1, "a"))
        view.showGift(RoomGiftEffectEntity(null, icon.toURI().toString(), 1, "b"))
        // Key "c" finds both slots taken, so it is queued and adds no child.
        view.showGift(RoomGiftEffectEntity(null, icon.toURI().toString(), 1, "c"))
        // Same key "a" with count 2 merges into the first banner, so its count goes 1 + 2 = 3.
        view.showGift(RoomGiftEffectEntity(null, icon.toURI().toString(), 2, "a"))
        assertEquals(2, view.childCount)
        // Child 0 is the "a" banner because it was added first. Its tag_gift_count tag holds an
        // AtomicInteger that the merge updated at once, even though the display lags.
        assertEquals(3, (view.getChildAt(0).getTag(R.id.tag_gift_count) as java.util.concurrent.atomic.AtomicInteger).get())

        // the merged banner shows ×3 (a merge waits for the entry animation's half second)
        val banner = ViewRoomGiftEffectsBinding.bind(view.getChildAt(0))
        // Advancing the paused main looper by 600 ms passes the 500 ms entry animation, so the
        // deferred count display runs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        // 3 has one digit: the units image is ic_gift_number_3 and the tens image is hidden.
        // Pairing the two values checks both in one assert.
        assertEquals(R.mipmap.ic_gift_number_3 to View.GONE, shadowOf(banner.ivUnit.drawable).createdFromResId to banner.ivTen.visibility)
        val text = banner.tvContent
        // The icon loads off the main thread, so the wait uses a real-time 10 s deadline instead
        // of looper time alone.
        val end = System.currentTimeMillis() + 10_000
        // While the text is not yet Spanned, the safe cast gives null and orEmpty turns it into an
        // empty array, so the count is 0.
        fun spans() = (text.text as? Spanned)?.let { it.getSpans(0, it.length, ImageSpan::class.java) }.orEmpty()
        while (spans().count { it is com.base.common.view.DrawableImageSpan } < 1 && System.currentTimeMillis() < end) {
            // idle() runs callbacks posted back to the main thread, and the sleep gives the loader
            // thread time to progress.
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
        // About 500 ms more of idling after the first span appears gives a duplicate replacement
        // the chance to show up before the final check.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // the loaded gift icon on the "<img>" placeholder, once
        assertEquals(listOf(com.base.common.view.DrawableImageSpan::class.java), spans().map { it.javaClass })
    }
}
