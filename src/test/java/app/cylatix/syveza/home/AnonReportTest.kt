/*
 * Checks AnonReportActivity, the report page opened with another user's id. openReport logs in
 * through HomeTestSupport, creates a second account and starts the page for it, and b() binds the
 * page's root view. One test picks pictures through the picture selector's stored config and
 * checks two things: every chosen picture is uploaded with scene complaint, and the sent complaint
 * lists their ids. The other test sends text only and expects no files and no file ids.
 */
package app.cylatix.syveza.home

import android.content.Intent
import android.view.View
import app.alsavik.tr.R
import com.luck.picture.lib.config.SelectorProviders
import com.syveza.app.databinding.ActivityAnonReportBinding
import com.luck.picture.lib.entity.LocalMedia
import com.syveza.app.mvp.ui.activity.AnonReportActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AnonReportTest {
    /**
     * A fresh HomeTestSupport for each test, stopped in tearDown.
     */
    private val t = HomeTestSupport()

    @After
    fun tearDown() = t.stop()

    /**
     * The page's layout root is the first child of android.R.id.content, which is what the binding
     * is bound to.
     */
    private fun b(ui: AnonReportActivity) =
        ActivityAnonReportBinding.bind(ui.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))

    private fun media(name: String): LocalMedia {
        // The file body is the name's bytes, so each picture has distinct content and a size equal
        // to its name's length, for example 5 for a.jpg.
        val file = File.createTempFile("report", ".jpg").apply { writeBytes(name.toByteArray()); deleteOnExit() }
        return LocalMedia().apply {
            path = file.path
            fileName = name
            size = file.length()
            width = 10
            height = 20
        }
    }

    /** The report page for another user, as their profile opens it. */
    private fun openReport(): Pair<StandInServer.Account, AnonReportActivity> {
        t.login()
        val other = t.otherAccount("reported-device")
        // userId is passed as a Long extra.
        val intent = Intent(t.app, AnonReportActivity::class.java).putExtra("userId", other.id.toLong())
        return other to Robolectric.buildActivity(AnonReportActivity::class.java, intent).setup().get()
    }

    @Test
    fun picturesChosenUpToThreeAreUploadedThenTheReportSent() {
        val (other, ui) = openReport()
        val grid = b(ui).rvAnonReport
        fun cells() = laidOutRows(grid) { it }
        // deletable() lists, in grid order, whether each cell's R.id.a34 view is visible.
        fun deletable() = cells().map { it.findViewById<View>(R.id.a34).visibility == View.VISIBLE }
        assertEquals(listOf(false), deletable()) // the add tile alone
        // the add tile opens the picker for three pictures at most
        allowPickerTap()
        cells()[0].findViewById<View>(R.id.q0).performClick()
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", shadowOf(ui).nextStartedActivity.component!!.className)
        // The picker is capped at three pictures.
        assertEquals(3, SelectorProviders.getInstance().selectorConfig.maxSelectNum)
        val first = media("a.jpg")
        val second = media("b.jpg")
        // Calling the listener stored in the config hands the two pictures back as the picker's
        // result.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(first, second))
        assertEquals(listOf(false, true, true), deletable()) // the add tile, then the two
        // a chosen picture opens full screen at its place among the pictures
        allowPickerTap()
        cells()[2].findViewById<View>(R.id.q0).performClick()
        val preview = shadowOf(ui).nextStartedActivity
        assertEquals("com.luck.picture.lib.basic.PictureSelectorTransparentActivity", preview.component!!.className)
        // Cell 2 is the second picture, and its preview position is 1 because the add tile at cell
        // 0 is not counted among the pictures.
        assertEquals(1, preview.getIntExtra("com.luck.picture.lib.current_preview_position", -1))
        // the tile again: the picker starts from the two chosen; a third fills the grid, the tile goes
        allowPickerTap()
        cells()[0].findViewById<View>(R.id.q0).performClick()
        // The picker reopens with the two pictures already chosen as its selectedResult.
        assertEquals(listOf(first.path, second.path), SelectorProviders.getInstance().selectorConfig.selectedResult.map { it.path })
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(first, second, media("c.jpg")))
        // With three chosen, the grid holds only the three pictures and no add tile.
        assertEquals(listOf(true, true, true), deletable())

        b(ui).editAnon.setText("spam & insults")
        b(ui).tvSubmit.performClick()
        t.waitFor { t.home.complaints.isNotEmpty() }
        val c = t.home.complaints[0]
        assertEquals(other.id, c["toUserId"])
        assertEquals("spam & insults", c["content"])
        // fileIds is a comma-joined list. It must hold three ids, each for a file that the home
        // routes saw uploaded with scene complaint.
        val ids = c["fileIds"]!!.split(",").map { it.toLong() }
        assertEquals(3, ids.size)
        ids.forEach { assertTrue(t.home.files[it]!!.uploaded); assertEquals("complaint", t.home.files[it]!!.scene) }
        // The page finishes once the report has been sent.
        t.waitFor { ui.isFinishing }
    }

    @Test
    fun textOnlyReportIsSentWithoutFiles() {
        val (other, ui) = openReport()
        b(ui).editAnon.setText("fake profile")
        b(ui).tvSubmit.performClick()
        t.waitFor { t.home.complaints.isNotEmpty() }
        val c = t.home.complaints[0]
        // An absent fileIds counts as empty here, the same as an empty string.
        assertEquals(listOf(other.id, "fake profile", ""), listOf(c["toUserId"], c["content"], c["fileIds"] ?: ""))
        assertTrue(t.home.files.isEmpty())
        t.waitFor { ui.isFinishing }
        assertEquals(ui.getString(app.alsavik.tr.R.string.submit_success), toast())
    }
}
