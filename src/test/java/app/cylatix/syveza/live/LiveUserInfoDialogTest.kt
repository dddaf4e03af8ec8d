/*
 * Shows the user-card dialog inside a bare AppCompatActivity for a peer created on the server,
 * then polls until the server's nickname reaches the binding before it checks the id, age,
 * clipboard, toast and report intent. A second dialog, opened for the current user after the first
 * is dismissed, checks that the report icon is gone.
 */
package app.cylatix.syveza.live

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.alsavik.tr.R
import app.cylatix.syveza.live.dialog.LiveUserInfoDialog
import app.cylatix.syveza.pay.PayTestSupport
import com.syveza.app.mvp.application.MyApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ChatRoutes

/** A user's card in the room: shown from the server, a tap on the id copies it, report opens AnonReportActivity for that user, none on one's own card. */
@RunWith(RobolectricTestRunner::class)
class LiveUserInfoDialogTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own logged-in support
     * object, and tearDown releases it.
     */
    private val t = PayTestSupport().login()

    @After
    fun tearDown() = t.stop()

    @Test
    fun userCard_reportOpensTheReportPage_notOnOwnCard() {
        val peer = ChatRoutes.newPeer(t.server, "Viewer")
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set after get() and before setup(), so the activity already has the app
        // theme when it is created and AppCompat views can inflate.
        val host = controller.get().apply { setTheme(R.style.AppTheme) }
        controller.setup()
        val dialog = LiveUserInfoDialog().withUserId(peer.id)
        dialog.showDialog(host.supportFragmentManager)
        // The && short-circuit means the binding is read only once the dialog is added. The wait
        // ends only when the nickname from the server has been bound.
        t.waitFor { dialog.isAdded && dialog.viewBinding.tvNickName.text == "Viewer" }
        assertEquals(peer.id, dialog.viewBinding.tvUserId.text.toString())
        // The expected age is the one the server profile of the new peer should carry.
        assertEquals("24", dialog.viewBinding.tvAge.text.toString())
        assertEquals(View.VISIBLE, dialog.viewBinding.ivReport.visibility)
        // a tap on the id copies it
        dialog.viewBinding.tvUserId.performClick()
        // The !! fails the test right here if the tap copied nothing.
        val clip = host.getSystemService(android.content.ClipboardManager::class.java).primaryClip!!
        assertEquals(peer.id, clip.getItemAt(0).text.toString())
        // The copy must also raise a toast whose text equals string n.
        assertEquals(host.getString(R.string.n), app.cylatix.syveza.home.toast())
        dialog.viewBinding.ivReport.performClick()
        val report = shadowOf(host).nextStartedActivity
        // The class is compared by name, so the test needs no compile-time reference to the report
        // activity.
        assertEquals("com.syveza.app.mvp.ui.activity.AnonReportActivity", report.component!!.className)
        // The peer id is a String but the extra is a long. With a default of 0, a missing extra
        // fails the assert.
        assertEquals(peer.id.toLong(), report.getLongExtra("userId", 0))
        // Dismissing frees the fragment manager for the second dialog and does not throw if state
        // was already saved.
        dialog.dismissAllowingStateLoss()

        val own = LiveUserInfoDialog().withUserId(MyApplication.getCurrentUser().id.toString())
        own.showDialog(host.supportFragmentManager)
        // Any non-empty nickname is enough, because the current user's name is not fixed by this
        // test.
        t.waitFor { own.isAdded && own.viewBinding.tvNickName.text.isNotEmpty() }
        assertEquals(View.GONE, own.viewBinding.ivReport.visibility)
    }
}
