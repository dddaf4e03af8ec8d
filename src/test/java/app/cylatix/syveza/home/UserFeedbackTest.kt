/*
 * Runs UserFeedbackActivity through three submits with the same text and one picture. The first
 * has no email, shows toast a45 and sends nothing. The second has an email while file uploads are
 * refused, and ends on toast z6 with no dialog showing. The third has uploads allowed, sends the
 * content, the email and the uploaded file's id, and closes the page. Submit stays disabled until
 * the picker's result adds a picture to the grid.
 */
package app.cylatix.syveza.home

import android.view.ViewGroup
import app.alsavik.tr.R
import com.luck.picture.lib.entity.LocalMedia
import com.syveza.app.databinding.ActivityUserFeedbackBinding
import com.syveza.app.mvp.ui.activity.UserFeedbackActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UserFeedbackTest {
    private val t = HomeTestSupport()

    @After
    fun tearDown() = t.stop()

    @Test
    fun emptyEmailIsRefusedThenFeedbackWithAPictureIsSent() {
        t.login()
        val ui = Robolectric.buildActivity(UserFeedbackActivity::class.java).setup().get()
        val b = ActivityUserFeedbackBinding.bind(ui.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        b.etContent.setText("the call dropped")
        // the add tile opens the picker; what it hands back fills the grid and allows Submit
        assertTrue(!b.btnSubmit.isEnabled)
        allowPickerTap()
        // In an empty grid, position 0 is the add tile.
        b.recyclerView.tap(0)
        val file = File.createTempFile("feedback", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)); deleteOnExit() }
        // The picker's result listener is called directly with one 3-byte file.
        com.luck.picture.lib.config.SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia().apply { path = file.path; realPath = file.path; fileName = "f.jpg" }))
        assertEquals(2, b.recyclerView.adapter!!.itemCount) // the picture and the add tile
        assertTrue(b.btnSubmit.isEnabled)
        b.btnSubmit.performClick()
        // Wait for any toast, then check that it is the email one.
        t.waitFor { toast() != null }
        assertEquals(ui.getString(R.string.a45), toast())
        assertTrue(t.home.feedbacks.isEmpty())

        b.etEmail.setText("me@example.org")
        // a picture the upload target refuses ends the submit: its toast, no loading left, nothing sent
        t.home.refuseFiles = true
        Thread.sleep(1100) // past the click debounce
        b.btnSubmit.performClick()
        t.waitFor { toast() == ui.getString(R.string.z6) }
        // getLatestDialog is null if no dialog was ever shown; null or hidden both pass.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing != true)
        assertTrue(t.home.feedbacks.isEmpty())

        t.home.refuseFiles = false
        Thread.sleep(1100) // past the click debounce
        b.btnSubmit.performClick()
        t.waitFor { t.home.feedbacks.isNotEmpty() }
        val f = t.home.feedbacks[0]
        assertEquals("the call dropped", f["content"])
        assertEquals("me@example.org", f["email"])
        // One picture, so fileIds holds a single id.
        val id = f["fileIds"]!!.toLong()
        assertEquals("feedback", t.home.files[id]!!.scene)
        assertTrue(t.home.files[id]!!.uploaded)
        // The page closes only after the feedback is sent.
        t.waitFor { ui.isFinishing }
    }
}
