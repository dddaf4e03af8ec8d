/*
 * Drives the post feed. HomeDynamicTabFm is hosted in a bare FragmentActivity, where type 1 lists
 * everyone's posts and type 2 the logged-in user's own; MyDynamicUI shows one author's posts from
 * its Long key_id extra. Posts are seeded through t.home and read back through its like counts and
 * profile posts, so each tap is checked both on the server and in the laid-out rows. Across the
 * tests, rows come newest first: the post added last is always row 0. The tests cover likes,
 * translation, calling versus chatting by the author's online state, the row menu, video cover and
 * play, loading on a pull-up, and delete.
 */
package app.cylatix.syveza.home

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.syveza.fm.HomeDynamicTabFm
import app.cylatix.syveza.ui.MyDynamicUI
import app.cylatix.syveza.ui.VideoPreviewUI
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
import standin.HomeRoutes

@RunWith(RobolectricTestRunner::class)
class HomeDynamicTabTest {
    private val t = HomeTestSupport()

    @After
    fun tearDown() = t.stop()

    /**
     * commitNow attaches the fragment at once, so its binding and list exist when the caller reads
     * them.
     */
    private fun host(fragment: HomeDynamicTabFm): HomeDynamicTabFm {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun rows(list: RecyclerView) = laidOutRows(list, AdapterItemHomeDynamicBinding::bind)

    /** The first row, showing the translation of [original]: tapped again it shows the original; once more, the kept translation at once. */
    private fun translationTogglesBack(list: RecyclerView, original: String) {
        // The pair is the content text and the translate button's label.
        fun shown() = rows(list)[0].let { it.tvContent.text.toString() to it.tvTranslate.text.toString() }
        rows(list)[0].tvTranslate.performClick()
        assertEquals(original to list.context.getString(R.string.hm), shown())
        rows(list)[0].tvTranslate.performClick()
        assertEquals("[translated] $original" to list.context.getString(R.string.hn), shown())
    }

    @Test
    fun allPostsListAndLikeThenUnlikeCountsOnTheServer() {
        t.login()
        val other = t.otherAccount("poster-device")
        // addPost returns the post id, which is then used to read the server's like count.
        val postId = t.home.addPost(other, "hello from another")

        val fm = host(HomeDynamicTabFm().withType(1))
        val list = fm.binding().recyclerView
        t.waitFor { rows(list).isNotEmpty() }
        val row = rows(list)[0]
        assertEquals("hello from another", row.tvContent.text.toString())

        row.btnLike.performClick()
        // The wait covers both the server count and the row label, because the like reaches the
        // server asynchronously.
        t.waitFor { t.home.likeCount(postId) == 1 && rows(list)[0].tvLike.text.toString() == "1" }
        // gr is compared as the liked drawable and gq as the unliked one, by resource id.
        assertEquals(R.mipmap.gr, shadowOf(rows(list)[0].ivLike.drawable).createdFromResId) // the filled heart

        rows(list)[0].btnLike.performClick()
        // After unliking, this feed only checks that the label is no longer "1"; the own-posts
        // page test checks the exact a4 label.
        t.waitFor { t.home.likeCount(postId) == 0 && rows(list)[0].tvLike.text.toString() != "1" }
        assertEquals(R.mipmap.gq, shadowOf(rows(list)[0].ivLike.drawable).createdFromResId)
    }

    @Test
    fun anotherUsersPostTranslatesCallsOrChatsItsAuthorAndItsMenuOpensTheProfile() {
        t.login()
        val online = t.otherAccount("online-device")
        val offline = t.otherAccount("offline-device")
        // Only this author is marked active; offline stays inactive, and this decides between call
        // and chat below.
        t.home.profile(online).active = true
        t.home.addPost(offline, "good night")
        t.home.addPost(online, "good morning")
        // Camera and audio are granted before the call button is tapped.
        shadowOf(t.app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)

        val fm = host(HomeDynamicTabFm().withType(1))
        val list = fm.binding().recyclerView
        t.waitFor { rows(list).size == 2 }
        // the text shows the server's translation
        rows(list)[0].tvTranslate.performClick()
        t.waitFor { rows(list)[0].tvContent.text.toString() == "[translated] good morning" }
        assertEquals(fm.getString(R.string.hn), rows(list)[0].tvTranslate.text.toString())
        translationTogglesBack(list, "good morning")

        // an online author is called, another chatted with
        rows(list)[0].btnCall.performClick()
        val call = shadowOf(fm.requireActivity()).nextStartedActivity
        assertEquals("app.cylatix.syveza.call.VideoCallUI", call.component!!.className)
        // The call intent carries the author's id and the trace "Dynamic_Detail".
        assertEquals(online.id to "Dynamic_Detail", call.getStringExtra("key_id") to call.getStringExtra("key_trace"))
        rows(list)[1].btnCall.performClick()
        var chat: android.content.Intent? = null
        // The chat intent may come after an asynchronous step, so the queue is polled until an
        // intent appears, and the first one found is kept.
        t.waitFor { chat = chat ?: shadowOf(fm.requireActivity()).nextStartedActivity; chat != null }
        assertEquals("com.syveza.app.mvp.ui.activity.IMActivity" to offline.imUsername, chat!!.component!!.className to chat!!.getStringExtra("imUsername"))

        // the menu's one entry opens the author's profile
        rows(list)[1].ivMore.performClick()
        val dialog = ShadowDialog.getLatestDialog() as MoreDialog
        // For another user's post the menu holds the single entry vk.
        assertEquals(listOf(fm.getString(R.string.vk)), dialog.adapter.data)
        dialog.recyclerView.tap(0)
        val profile = shadowOf(fm.requireActivity()).nextStartedActivity
        assertEquals("app.cylatix.syveza.ui.PersonalInfoUI" to offline.id, profile.component!!.className to profile.getStringExtra("key_id"))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aVideoPostsCoverAndPlayButtonOpenThePreviewWithItsVideo() {
        t.login()
        val other = t.otherAccount("video-device")
        val video = t.server.url() + "video/1.mp4"
        t.home.addPost(other, "just words")
        // The video post is added last, so it is row 0 and the text-only post is row 1.
        t.home.addVideoPost(other, "watch this", video, t.server.url() + "cover/1.jpg")

        // all posts: the cover opens the preview of the post's video
        val fm = host(HomeDynamicTabFm().withType(1))
        val list = fm.binding().recyclerView
        t.waitFor { rows(list).size == 2 }
        assertEquals(View.VISIBLE, rows(list)[0].ivVideoPlay.visibility)
        rows(list)[0].ivVideoCover.performClick()
        val preview = shadowOf(fm.requireActivity()).nextStartedActivity
        assertEquals(VideoPreviewUI::class.java.name to video, preview.component!!.className to preview.getStringExtra("key_url"))
        // the video's row, reused for the post without pictures, shows no cover or play button
        val holder = list.getChildViewHolder(rows(list)[0].root)
        @Suppress("UNCHECKED_CAST")
        (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, 1)
        val reused = AdapterItemHomeDynamicBinding.bind(holder.itemView)
        assertEquals("just words" to (View.GONE to View.GONE), reused.tvContent.text.toString() to (reused.ivVideoCover.visibility to reused.ivVideoPlay.visibility))

        // the author's posts page: the play button opens it too
        val intent = android.content.Intent(t.app, app.cylatix.syveza.ui.MyDynamicUI::class.java).putExtra("key_id", other.id.toLong())
        val page = Robolectric.buildActivity(app.cylatix.syveza.ui.MyDynamicUI::class.java, intent).setup()
        t.waitFor { rows(page.get().binding.recyclerView).isNotEmpty() }
        rows(page.get().binding.recyclerView)[0].ivVideoPlay.performClick()
        val again = shadowOf(page.get()).nextStartedActivity
        assertEquals(VideoPreviewUI::class.java.name to video, again.component!!.className to again.getStringExtra("key_url"))
        page.destroy()
    }

    @Test
    fun allPostsLoadTheNextPageUnderAPullUp() {
        t.login()
        val other = t.otherAccount("poster-device")
        // PAGE + 2 posts make the first load fill one page and leave two for the next.
        repeat(HomeRoutes.PAGE + 2) { t.home.addPost(other, "post $it") }

        val fm = host(HomeDynamicTabFm().withType(1))
        val list = fm.binding().recyclerView
        t.waitFor { list.adapter!!.itemCount == HomeRoutes.PAGE }
        // the finger pulls up at the end of the list: the oldest two come
        list.scrollToPosition(HomeRoutes.PAGE - 1)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // A drag from y 450 up to 50 pulls up at the end of the list, which brings the next page.
        drag(fm.binding().smartRefreshLayout, 450f, 50f)
        t.waitFor { list.adapter!!.itemCount == HomeRoutes.PAGE + 2 }
        // The oldest post, "post 0", is the last row once the second page has come.
        assertEquals("post 0", rows(list).last().tvContent.text.toString())
    }

    @Test
    fun ownPostsDeleteThroughTheMoreDialog() {
        val me = t.login()
        t.home.addPost(me, "first")
        t.home.addPost(me, "mine")

        val fm = host(HomeDynamicTabFm().withType(2))
        val list = fm.binding().recyclerView
        t.waitFor { rows(list).size == 2 }
        // "mine" was added last, so it is row 0, and row 1's menu acts on "first".
        assertEquals("mine", rows(list)[0].tvContent.text.toString())

        // the second row's own menu deletes that row
        rows(list)[1].ivMore.performClick()
        val dialog = ShadowDialog.getLatestDialog() as MoreDialog
        assertTrue(dialog.isShowing)
        // Entry 0 of an own post's menu deletes that post.
        dialog.recyclerView.tap(0)
        t.waitFor { t.home.profile(me).posts.size == 1 && rows(list).size == 1 }
        assertEquals("mine", rows(list)[0].tvContent.text.toString())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun ownPostsPageLikesUnlikesTranslatesAndDeletesThroughItsMenu() {
        val me = t.login()
        t.home.addPost(me, "first")
        val postId = t.home.addPost(me, "mine")
        val intent = android.content.Intent(t.app, MyDynamicUI::class.java).putExtra("key_id", me.id.toLong())
        val page = Robolectric.buildActivity(MyDynamicUI::class.java, intent).setup()
        val ui = page.get()
        val list = ui.binding.recyclerView
        t.waitFor { rows(list).size == 2 }

        rows(list)[0].btnLike.performClick()
        t.waitFor { t.home.likeCount(postId) == 1 && rows(list)[0].tvLike.text.toString() == "1" }
        assertEquals(R.mipmap.gr, shadowOf(rows(list)[0].ivLike.drawable).createdFromResId)
        rows(list)[0].btnLike.performClick()
        // After unliking, the label reads the a4 string, not "1".
        t.waitFor { t.home.likeCount(postId) == 0 && rows(list)[0].tvLike.text.toString() == ui.getString(R.string.a4) }
        assertEquals(R.mipmap.gq, shadowOf(rows(list)[0].ivLike.drawable).createdFromResId)

        rows(list)[0].tvTranslate.performClick()
        t.waitFor { rows(list)[0].tvContent.text.toString() == "[translated] mine" }
        assertEquals(ui.getString(R.string.hn), rows(list)[0].tvTranslate.text.toString())
        translationTogglesBack(list, "mine")

        // the menu of one's own post deletes it
        rows(list)[1].ivMore.performClick()
        val dialog = ShadowDialog.getLatestDialog() as MoreDialog
        assertEquals(listOf(ui.getString(R.string.q)), dialog.adapter.data)
        dialog.recyclerView.tap(0)
        t.waitFor { t.home.profile(me).posts.size == 1 && rows(list).size == 1 }
        // The post left on the server is "mine", and its row keeps the translated text after the
        // list changes.
        assertEquals("mine", t.home.profile(me).posts[0]["content"])
        assertEquals("[translated] mine", rows(list)[0].tvContent.text.toString())
        assertEquals(ui.getString(R.string.um), toast())
        // The activity is taken through pause, stop and destroy, in that order.
        page.pause().stop().destroy()
    }
}
