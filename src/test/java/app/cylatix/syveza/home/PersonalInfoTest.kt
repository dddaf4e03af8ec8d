/*
 * Drives the profile screen PersonalInfoUI under Robolectric, opening it with the viewed account's
 * id in the "key_id" extra and checking what it shows against the data held by t.home. The first
 * test sets another account's nickname, intro, avatar and intro video. It then checks the header,
 * the recorded visit and the banner's play mark on each page. It also follows and unfollows the
 * account across two instances of the screen and checks the More button's report page. The second
 * test adds posts and private pictures, then follows taps into the posts list, a chat, the
 * author's profile and the picture viewer.
 */
package app.cylatix.syveza.home

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.alsavik.tr.R
import app.cylatix.syveza.ui.MyDynamicUI
import app.cylatix.syveza.ui.PersonalInfoUI
import com.syveza.app.databinding.AdapterItemPersonalAlbumBinding
import com.syveza.app.databinding.LayoutPersonalInfoMomentsBinding
import com.syveza.app.databinding.LayoutPersonalInfoPrivatePictureBinding
import com.syveza.app.databinding.UiPersonalInfoBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PersonalInfoTest {
    /**
     * JUnit builds a new PersonalInfoTest for each test method, so each test gets its own
     * HomeTestSupport, and tearDown stops it.
     */
    private val t = HomeTestSupport()

    @After
    fun tearDown() = t.stop()

    @Test
    fun profileShowsTheUserAndPictures_countsTheVisitAndFollows() {
        // me is the signed-in account; its entries in t.home's profiles are where visits and
        // follows are checked.
        val me = t.login()
        val other = t.otherAccount("profile-device")
        other.nickname = "Mira"
        t.home.profile(other).intro = "hello there"
        // Both media URLs point at t.server, so the banner has exactly two real pages: the avatar,
        // then the video.
        t.home.profile(other).avatar = t.server.url() + "avatar.webp"
        t.home.profile(other).videoIntro = t.server.url() + "intro/1.mp4"
        // other.id goes in as it is; later assertions read it back as a string here, and convert
        // it with toLong() where an extra is read as a long.
        val intent = Intent(t.app, PersonalInfoUI::class.java).putExtra("key_id", other.id)
        val ui = Robolectric.buildActivity(PersonalInfoUI::class.java, intent).setup().get()
        // The first child of the content view is the inflated layout root, so binding it gives
        // typed access to the views the activity shows.
        val b = UiPersonalInfoBinding.bind(ui.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // The profile loads asynchronously; once the nickname is in, the other fields come from
        // the same answer and can be read directly.
        t.waitFor { b.tvNickName.text.toString() == "Mira" }
        assertEquals("hello there", b.tvUserDesc.text.toString())
        // One opening of the screen records exactly one visit by me on other's profile.
        assertEquals(1, t.home.profile(other).visitors[me.id])
        // the pictures: the avatar, then the intro video, which alone carries the play mark
        assertEquals(2, b.banner.realCount)
        // Forcing a 1080x1920 measure and layout after each page change makes ViewPager2's
        // RecyclerView bind that page's view holder; without it findViewHolderForAdapterPosition
        // returns null and the !! throws.
        fun playMarks() = (0 until 2).map { page ->
            b.banner.setCurrentItem(page + 1, false) // the looping banner's first real page is its second
            b.root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            b.root.layout(0, 0, 1080, 1920)
            // ViewPager2 keeps its RecyclerView as child 0.
            val pages = b.banner.viewPager2.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
            com.syveza.app.databinding.AdapterItemPersonalInfoBannerBinding.bind(pages.findViewHolderForAdapterPosition(page + 1)!!.itemView).ivVideoPlay.visibility
        }
        // Page 0, the avatar, hides the mark, and page 1, the video, shows it.
        assertEquals(listOf(View.GONE, View.VISIBLE), playMarks())

        // The follow is checked twice: first in me's following list, then in the button's selected
        // state, which is only set after the answer.
        b.clFollow.performClick()
        t.waitFor { t.home.profile(me).following.contains(other.id) }
        t.waitFor { b.ivFollow.isSelected }
        // opened again it shows followed, and a tap unfollows
        val again = UiPersonalInfoBinding.bind(Robolectric.buildActivity(PersonalInfoUI::class.java, intent).setup().get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        t.waitFor { again.tvNickName.text.toString() == "Mira" }
        assertTrue(again.ivFollow.isSelected)
        again.clFollow.performClick()
        // One unfollow tap must clear both the following list and the selected state.
        t.waitFor { !t.home.profile(me).following.contains(other.id) && !again.ivFollow.isSelected }

        // More -> the report page for this user.
        Thread.sleep(1100) // past the click debounce
        // This taps More on b, the first screen, so the started activity is read from ui's shadow.
        b.ivMore.performClick()
        val started = shadowOf(ui).nextStartedActivity
        assertEquals("com.syveza.app.mvp.ui.activity.AnonReportActivity", started.component!!.className)
        // The report page's userId extra is a long, so the string id is converted before
        // comparing.
        assertTrue(started.getLongExtra("userId", 0) == other.id.toLong())
    }

    @Test
    fun postsMediaShow_moreOpensTheUsersPosts_aPrivatePictureOpensThatPicture() {
        t.login()
        val other = t.otherAccount("poster-device")
        // Two text posts and one video post with a cover, then two private pictures; the order
        // sets the list positions used below.
        t.home.addPost(other, "first")
        t.home.addPost(other, "second")
        t.home.addVideoPost(other, "third", t.server.url() + "v/3.mp4", t.server.url() + "cover/3.jpg")
        t.home.addPrivatePicture(other, t.server.url() + "a.webp")
        t.home.addPrivatePicture(other, t.server.url() + "b.webp")
        val ui = Robolectric.buildActivity(PersonalInfoUI::class.java, Intent(t.app, PersonalInfoUI::class.java).putExtra("key_id", other.id)).setup().get()
        val content = ui.findViewById<ViewGroup>(android.R.id.content)
        // Both sections appear only after their data loads, so the test waits for their views
        // before binding anything.
        t.waitFor { content.findViewById<View>(R.id.abx) != null && content.findViewById<View>(R.id.cl_private_picture) != null }

        // The moments layout binding needs its root, which is the parent of the abx view.
        val moments = LayoutPersonalInfoMomentsBinding.bind(content.findViewById<View>(R.id.abx).parent as View)
        // the posts' media: the video post's cover, with the play mark
        assertEquals(listOf(View.VISIBLE), laidOutRows(moments.albumRecyclerView, AdapterItemPersonalAlbumBinding::bind).map { it.ivVideoPlay.visibility })
        moments.tvMomentsMore.performClick()
        val posts = shadowOf(ui).nextStartedActivity
        assertEquals(MyDynamicUI::class.java.name, posts.component!!.className)
        // The captured intent is fed straight into a new MyDynamicUI, so the list gets exactly the
        // extras the profile sent.
        val list = Robolectric.buildActivity(MyDynamicUI::class.java, posts).setup().get()
        val rows = list.binding.recyclerView
        // All three posts are listed, text posts included.
        t.waitFor { rows.adapter!!.itemCount == 3 }
        // another user's posts: the call button chats with the author, who is not online, and the menu opens their profile
        val row = laidOutRows(rows, com.syveza.app.databinding.AdapterItemHomeDynamicBinding::bind)[0]
        row.btnCall.performClick()
        // The chat starts asynchronously, so the test peeks without taking the intent until it
        // exists.
        t.waitFor { shadowOf(list).peekNextStartedActivity() != null }
        val chat = shadowOf(list).nextStartedActivity
        assertEquals("com.syveza.app.mvp.ui.activity.IMActivity" to other.imUsername, chat.component!!.className to chat.getStringExtra("imUsername"))
        row.ivMore.performClick()
        val menu = org.robolectric.shadows.ShadowDialog.getLatestDialog() as com.syveza.app.mvp.view.dialog.MoreDialog
        // Another user's post offers a single menu entry, the string vk.
        assertEquals(listOf(list.getString(R.string.vk)), menu.adapter.data)
        menu.recyclerView.tap(0)
        val author = shadowOf(list).nextStartedActivity
        assertEquals(PersonalInfoUI::class.java.name to other.id, author.component!!.className to author.getStringExtra("key_id"))

        val pictures = LayoutPersonalInfoPrivatePictureBinding.bind(content.findViewById(R.id.cl_private_picture)).rvPrivatePicture
        // Position 1 is picture b, so the viewer must open at index 1 with the owner's id as a
        // long.
        pictures.tap(1)
        val picture = shadowOf(ui).nextStartedActivity
        assertEquals("app.cylatix.syveza.ui.PrivatePictureUI", picture.component!!.className)
        assertEquals(1, picture.getIntExtra("currentPosition", -1))
        assertEquals(other.id.toLong(), picture.getLongExtra("userId", 0))
    }
}
