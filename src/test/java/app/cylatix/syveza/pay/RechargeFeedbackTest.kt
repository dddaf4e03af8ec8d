/*
 * Robolectric test of the recharge complaint form against the server logged in by PayTestSupport.
 * A first submit with no text shows one refusal toast. A second, with text but no picture, shows
 * another. A third, after a picture is placed into the screen's private media list, must upload
 * the file and send the complaint. The result is checked on the server's complaints and HomeRoutes
 * files before the success view's OK closes the page.
 */
package app.cylatix.syveza.pay

import app.cylatix.syveza.home.toast
import android.view.ViewGroup
import app.alsavik.tr.R
import app.cylatix.syveza.ui.RechargeFeedbackUI
import com.luck.picture.lib.entity.LocalMedia
import com.syveza.app.databinding.UiRechargeFeedbackBinding
import com.syveza.app.mvp.ui.adapter.RelDynAlbumAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.HomeRoutes
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RechargeFeedbackTest {
    private val t = PayTestSupport()

    @After
    fun tearDown() = t.stop()

    @Test
    fun emptyTextAndNoMediaAreRefusedThenTheComplaintIsUploadedAndSubmitted() {
        t.login()
        val ui = Robolectric.buildActivity(RechargeFeedbackUI::class.java).setup().get()
        val b = UiRechargeFeedbackBinding.bind(ui.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        assertEquals(android.view.View.GONE, b.successView.visibility) // the form first
        b.btnSubmit.performClick()
        t.waitFor { toast() != null }
        // Empty content is refused with the a3m toast before anything reaches the server.
        assertEquals(ui.getString(R.string.a3m), toast())

        b.etContent.setText("paid but no coins")
        Thread.sleep(1100) // past the click debounce
        b.btnSubmit.performClick()
        t.waitFor { toast() == ui.getString(R.string.a3l) }

        // What the picker hands back: one picture, then the "add" cell
        val file = File.createTempFile("complaint", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)); deleteOnExit() }
        // A small temp file stands in for the picker's result; path and realPath both point at it.
        val picked = LocalMedia().apply { path = file.path; realPath = file.path; fileName = "c.jpg" }
        @Suppress("UNCHECKED_CAST")
        (RechargeFeedbackUI::class.java.getDeclaredField("selectedMedia").apply { isAccessible = true }.get(ui) as ArrayList<LocalMedia>).add(picked)
        (b.recyclerView.adapter as RelDynAlbumAdapter).setNewData(mutableListOf(picked, LocalMedia()))
        // The same wait is needed again, or this third tap falls inside the debounce and is
        // dropped.
        Thread.sleep(1100)
        b.btnSubmit.performClick()
        t.waitFor { t.pay.complaints.isNotEmpty() }
        val c = t.pay.complaints[0]
        assertEquals("paid but no coins", c["content"])
        // fileIds is parsed as one number, which holds here because exactly one picture was
        // picked.
        val uploaded: HomeRoutes.UploadedFile = HomeRoutes.of(t.server).files[c["fileIds"]!!.toLong()]!!
        // The upload must be tagged with the feedback scene and marked complete on the server.
        assertEquals("feedback", uploaded.scene)
        assertTrue(uploaded.uploaded)
        t.waitFor { b.successView.visibility == android.view.View.VISIBLE }
        b.btnOk.performClick() // its OK closes the page
        assertTrue(ui.isFinishing)
    }
}
