package app.cylatix.syveza.message

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import app.alsavik.tr.R
import app.cylatix.syveza.home.HomeTestSupport
import com.syveza.app.mvp.bean.NotificationListBean
import com.syveza.app.mvp.ui.activity.InteractiveMessageActivity
import com.syveza.app.mvp.ui.adapter.IteractionIteraAdapter
import com.syveza.app.mvp.ui.fragment.InteractionMessageFragment
import notification.NotificationType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ChatRoutes
import standin.ConversationRoutes

@RunWith(RobolectricTestRunner::class)
class InteractionNoticesTest {
    private val t = HomeTestSupport()

    @After
    fun tearDown() = t.stop()

    private fun open(page: Int): Pair<InteractiveMessageActivity, RecyclerView> {
        val ui = Robolectric.buildActivity(
            InteractiveMessageActivity::class.java,
            Intent(t.app, InteractiveMessageActivity::class.java).putExtra("selectPage", page)
        ).setup().get()
        val fm = (ui.mViewBinding.vpItMe.adapter as FragmentPagerAdapter).getItem(page) as InteractionMessageFragment
        return ui to fm.mViewBinding.rvCommRecom
    }

    /** Lays the screen out again (the pager adds its pages after the first pass). */
    private fun laidOut(rv: RecyclerView): RecyclerView {
        val root = rv.rootView
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 800)
        return rv
    }

    @Test
    fun noticesPageByCursorAndTranslate() {
        val me = t.login()
        val peer = ChatRoutes.newPeer(t.server, "Ann")
        for (i in 1..12) ConversationRoutes.addNotice(me, 1, NotificationType.POST_COMMENT, peer, "hello $i", 1000L + i)
        val (_, rv) = open(0)
        val adapter = rv.adapter as IteractionIteraAdapter
        // The first page (the second may follow at once once its last row shows).
        t.waitFor { adapter.data.size >= ConversationRoutes.PAGE }
        assertEquals("hello 12", (adapter.data[0] as NotificationListBean).content)
        // The last row shown asks for the page after its updatedAt.
        rv.scrollToPosition(adapter.data.size - 1)
        t.waitFor { laidOut(rv); adapter.data.size == 12 }
        assertEquals("hello 1", (adapter.data[11] as NotificationListBean).content)
        // Translate the first row, then back to the original.
        rv.scrollToPosition(0)
        t.waitFor { laidOut(rv).findViewHolderForLayoutPosition(0) != null }
        val row = rv.findViewHolderForLayoutPosition(0)!!.itemView
        row.findViewById<TextView>(R.id.ae2).performClick()
        t.waitFor { row.findViewById<TextView>(R.id.ac3).text.toString() == "[translated] hello 12" }
        row.findViewById<TextView>(R.id.ae2).performClick()
        assertEquals("hello 12", row.findViewById<TextView>(R.id.ac3).text.toString())
        // the commenter's avatar opens their profile, the reply button the chat with them
        val activity = rv.context as android.app.Activity
        row.findViewById<View>(R.id.gl).performClick()
        val profile = shadowOf(activity).nextStartedActivity
        assertEquals("app.cylatix.syveza.ui.PersonalInfoUI" to peer.id, profile.component!!.className to profile.getStringExtra("key_id"))
        row.findViewById<View>(R.id.a2s).performClick()
        t.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(com.syveza.app.mvp.ui.activity.IMActivity::class.java.name to peer.imUsername, chat.component!!.className to chat.getStringExtra("imUsername"))
    }

    @Test
    fun emptyStates() {
        val me = t.login()
        // No notices: the empty page of a successful load.
        val (_, rv) = open(1)
        t.waitFor { laidOut(rv).findViewHolderForLayoutPosition(0)?.itemView?.findViewById<TextView>(R.id.a7j) != null }
        // a notice come since: a pull down shows it in place of the empty page
        ConversationRoutes.addNotice(me, 3, NotificationType.LIKE, ChatRoutes.newPeer(t.server, "Bo"), "likes you", 2000L)
        app.cylatix.syveza.home.drag(rv.parent as View, 50f, 600f)
        t.waitFor { (rv.adapter as IteractionIteraAdapter).data.size == 1 }
        assertEquals("likes you", ((rv.adapter as IteractionIteraAdapter).data[0] as NotificationListBean).content)
        // A failed load with notifications off shows the one that asks to turn them on.
        shadowOf(t.app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        ConversationRoutes.state(me).noticesDown = true
        val (_, rv2) = open(0)
        t.waitFor { rv2.adapter!!.itemCount == 1 && laidOut(rv2).findViewHolderForLayoutPosition(0) != null }
        // ev (a FrameLayout) in place of ew (the RelativeLayout shown before the answer).
        t.waitFor { (laidOut(rv2).findViewHolderForLayoutPosition(0)!!.itemView as ViewGroup).getChildAt(0)?.javaClass == FrameLayout::class.java }
        assertEquals(0, (rv2.adapter as IteractionIteraAdapter).data.size)
    }
}
