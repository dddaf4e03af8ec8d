/*
 * Tests the post composer RelDynActivity, which is opened with picked LocalMedia in the
 * "LocalMediaList" extra. media() writes a file's name into a temp file as its content, so "a.jpg"
 * or "b.jpg" gives a known size of 5 bytes that the upload records. The tests cover adding a
 * second picture through the picker's result callback and publishing both. They also cover a
 * refused upload that shows its toast, publishes nothing and hides its spinner, and removing the
 * last picture so Confirm turns off. The last test covers the 200-character cap, the full-screen
 * preview and Back.
 */
package app.cylatix.syveza.home

import android.content.Intent
import android.view.ViewGroup
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.syveza.app.databinding.ActivityReleDynBinding
import com.syveza.app.mvp.ui.activity.RelDynActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RelDynTest {
    private val t = HomeTestSupport()

    @After
    fun tearDown() = t.stop()

    /**
     * Builds a 4x3 JPEG entry whose file holds the name's bytes; deleteOnExit removes the file
     * when the JVM exits.
     */
    private fun media(name: String): LocalMedia {
        val file = File.createTempFile("post", ".jpg").apply { writeBytes(name.toByteArray()); deleteOnExit() }
        // id: the media store's, as the picker gives it
        return LocalMedia().apply { id = name.hashCode().toLong(); path = file.path; realPath = file.path; fileName = name; mimeType = "image/jpeg"; width = 4; height = 3 }
    }

    @Test
    fun aSecondPictureAddedThroughTheAddTile_bothAreUploadedAndThePostPublished() {
        val me = t.login()
        val first = media("a.jpg")
        val intent = Intent(t.app, RelDynActivity::class.java).putParcelableArrayListExtra("LocalMediaList", arrayListOf(first))
        val ui = Robolectric.buildActivity(RelDynActivity::class.java, intent).setup().get()
        val b = ActivityReleDynBinding.bind(ui.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // the add tile opens the picker on pictures only, with the one already chosen
        allowPickerTap()
        // With one picture chosen, position 1 is the add tile.
        b.rvReleDyn.tap(1)
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", shadowOf(ui).nextStartedActivity.component!!.className)
        // The picker's config is held by the SelectorProviders singleton, so the test reads what
        // the tap set and calls its result listener directly instead of running the picker.
        val picker = SelectorProviders.getInstance().selectorConfig
        assertEquals(SelectMimeType.ofImage(), picker.chooseMode)
        assertEquals(listOf(first.path), picker.selectedResult.map { it.path })
        // The result lists both pictures, the one already chosen first, just as the picker hands
        // back its full selection.
        picker.onResultCallListener.onResult(arrayListOf(first, media("b.jpg").apply {
            // from Android 10 the picker's path is the picture's content uri
            path = "content://media/external/images/media/7"
            // Registering a stream for the content URI lets the upload read b.jpg's 5 bytes
            // through the content resolver.
            shadowOf(t.app.contentResolver).registerInputStreamSupplier(android.net.Uri.parse(path)) { java.io.ByteArrayInputStream("b.jpg".toByteArray()) }
        }))
        assertEquals(3, b.rvReleDyn.adapter!!.itemCount) // two pictures and the add tile
        // Cleared before publishing, so the value checked at the end can only come from this post.
        clearBus("DYNAMIC_RELEASE_COMPLETE")
        b.editRelDyn.setText("sunny day")
        b.btnConfirm.performClick()
        t.waitFor { t.home.profile(me).posts.isNotEmpty() }
        val post = t.home.profile(me).posts[0]
        assertEquals("sunny day", post["content"])
        // uploadFileIds is a comma-separated list of ids, one for each picture.
        val ids = (post["uploadFileIds"] as String).split(",").map { it.toLong() }
        assertEquals(2, ids.size)
        // Each file must be uploaded with scene "post" and 5 bytes, the length of "a.jpg" and of
        // "b.jpg".
        ids.forEach { assertTrue(t.home.files[it]!!.uploaded); assertEquals("post", t.home.files[it]!!.scene); assertEquals(5L, t.home.files[it]!!.bytes) }
        t.waitFor { ui.isFinishing }
        // the posts tab is told
        assertEquals(true, app.cylatix.syveza.bus.LiveDataBus.with("DYNAMIC_RELEASE_COMPLETE").value)
        clearBus("DYNAMIC_RELEASE_COMPLETE")
    }

    @Test
    fun aRefusedUploadShowsItsToastPublishesNothingAndWithoutPicturesConfirmWaits() {
        val me = t.login()
        // Every file upload is refused from here on, so Confirm must stop at the upload.
        t.home.refuseFiles = true
        val intent = Intent(t.app, RelDynActivity::class.java).putParcelableArrayListExtra("LocalMediaList", arrayListOf(media("a.jpg")))
        val ui = Robolectric.buildActivity(RelDynActivity::class.java, intent).setup().get()
        ui.viewBinding.btnConfirm.performClick()
        t.waitFor { toast() == ui.getString(app.alsavik.tr.R.string.upload_failed) }
        // Nothing is posted and the page stays open for another try.
        assertTrue(t.home.profile(me).posts.isEmpty() && !ui.isFinishing)
        // the picture removed, only the add tile is left: Confirm can't be tapped
        laidOutRows(ui.viewBinding.rvReleDyn) { it }[0].findViewById<android.view.View>(app.alsavik.tr.R.id.a34).performClick()
        // Only the add tile is left.
        assertEquals(1, ui.viewBinding.rvReleDyn.adapter!!.itemCount)
        assertTrue(!ui.viewBinding.btnConfirm.isEnabled)
    }

    @Test
    fun aRefusedUploadClosesThePublishingSpinner() {
        t.login()
        t.home.refuseFiles = true
        val intent = Intent(t.app, RelDynActivity::class.java).putParcelableArrayListExtra("LocalMediaList", arrayListOf(media("a.jpg")))
        val ui = Robolectric.buildActivity(RelDynActivity::class.java, intent).setup().get()
        ui.viewBinding.btnConfirm.performClick()
        t.waitFor { toast() == ui.getString(app.alsavik.tr.R.string.upload_failed) }
        // the spinner can't be cancelled: left up, the page could not be used
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aPictureOpensFullScreenTheTextIsCappedAndBackCloses() {
        t.login()
        val intent = Intent(t.app, RelDynActivity::class.java).putParcelableArrayListExtra("LocalMediaList", arrayListOf(media("a.jpg")))
        val ui = Robolectric.buildActivity(RelDynActivity::class.java, intent).setup().get()
        assertTrue(!ui.isFinishing)
        // The text stops at 200 characters and the counter says so.
        ui.viewBinding.editRelDyn.setText("x".repeat(201))
        // 201 characters are set but only 200 are kept.
        assertEquals(200, ui.viewBinding.editRelDyn.text!!.length)
        assertEquals("200/200", ui.viewBinding.tvRelTips.text.toString())
        // a picked picture opens full screen (the picker ignores a tap soon after another)
        allowPickerTap()
        org.robolectric.Shadows.shadowOf(t.app).checkActivities(true) // a screen the manifest doesn't declare can't open
        // Row 0 is the chosen picture, not the add tile.
        laidOutRows(ui.viewBinding.rvReleDyn) { it }[0].performClick()
        assertEquals("com.luck.picture.lib.basic.PictureSelectorTransparentActivity",
            org.robolectric.Shadows.shadowOf(ui).nextStartedActivity.component!!.className)
        ui.viewBinding.flTitleBack.performClick()
        // Back finishes the page without publishing.
        assertTrue(ui.isFinishing)
    }
}
