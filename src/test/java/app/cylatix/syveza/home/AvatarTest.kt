/*
 * Drives the avatar page under Robolectric against a HomeTestSupport instance whose server and
 * profile store the assertions read back. Each test logs in first, builds AvatarActivity, binds
 * its layout from the content view's first child, and feeds a three-byte temp JPEG to the picker's
 * result listener as if it were chosen in the gallery. The first test follows a successful upload
 * through to the server profile, the file record and the application's current user. The second
 * makes the server refuse files and checks the error line, the toast and the reselect button.
 */
package app.cylatix.syveza.home

import android.app.Activity
import com.syveza.app.mvp.ui.activity.AvatarActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AvatarTest {
    /**
     * A new support object is made for each test instance, and tearDown calls its stop after every
     * test.
     */
    private val t = HomeTestSupport()

    @After
    fun tearDown() = t.stop()

    @Test
    fun aPickedAvatarIsUploadedSetAndTheUserRefreshed() {
        val me = t.login()
        val ui = Robolectric.buildActivity(AvatarActivity::class.java).setup().get()
        // The binding is bound onto the already inflated root rather than inflated afresh, so
        // clicks reach the activity's own views.
        val b = com.syveza.app.databinding.ActivityAvatarBinding.bind(ui.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        val file = File.createTempFile("avatar", ".jpg").apply { writeBytes(byteArrayOf(9, 8, 7)); deleteOnExit() }
        // the gallery opens and hands back the picture chosen
        allowPickerTap()
        b.rrlSelectAvatar.performClick()
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", shadowOf(ui).nextStartedActivity.component!!.className)
        // The picker result comes through the listener kept in the selector's global config, which
        // the tap has just set up; calling it directly delivers the pick without a gallery screen.
        com.luck.picture.lib.config.SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(com.luck.picture.lib.entity.LocalMedia().apply { path = file.path; realPath = file.path; mimeType = "image/jpeg" }))
        // Confirm turns on only after a picture is picked; the second test checks the state before
        // the pick.
        assertTrue(b.btnConfirm.isEnabled)
        b.btnConfirm.performClick()
        t.waitFor { ui.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(ui).resultCode)
        val avatar = t.home.profile(me).avatar
        // The saved avatar is a URL under avatar/ on the test server.
        assertTrue(avatar!!.startsWith(t.server.url() + "avatar/"))
        // single throws unless exactly one file record exists; that record must be uploaded, under
        // scene "avatar", with 3 bytes to match byteArrayOf(9, 8, 7).
        assertTrue(t.home.files.values.single().let { it.uploaded && it.scene == "avatar" && it.bytes == 3L })
        // The application's cached user carries the same URL as the server profile, which shows
        // the user was read again after the save.
        assertEquals(avatar, com.syveza.app.mvp.application.MyApplication.getCurrentUser().avatar)
    }

    @Test
    fun aFailedUploadsReselectButtonClearsThePick() {
        val me = t.login()
        val ui = Robolectric.buildActivity(AvatarActivity::class.java).setup().get()
        val b = com.syveza.app.databinding.ActivityAvatarBinding.bind(ui.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        // before a pick: no error, and Confirm waits for a picture
        assertEquals(android.view.View.GONE, b.tvAvatarError.visibility)
        assertTrue(!b.btnConfirm.isEnabled)
        // a picture picked, and the upload target refusing its bytes: the error shows
        t.home.refuseFiles = true
        val file = File.createTempFile("avatar", ".jpg").apply { writeBytes(byteArrayOf(9, 8, 7)); deleteOnExit() }
        allowPickerTap()
        b.rrlSelectAvatar.performClick()
        com.luck.picture.lib.config.SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(com.luck.picture.lib.entity.LocalMedia().apply { path = file.path; realPath = file.path; mimeType = "image/jpeg" }))
        b.btnConfirm.performClick()
        t.waitFor { b.tvAvatarError.visibility == android.view.View.VISIBLE }
        assertEquals(ui.getString(app.alsavik.tr.R.string.t0), toast())
        // Nothing is uploaded and no avatar is saved, so the failure leaves the server profile as
        // it was.
        assertTrue(t.home.files.values.none { it.uploaded } && t.home.profile(me).avatar == null)
        // The reselect button hides the error and disables Confirm again, which puts the page back
        // in its state before the pick.
        b.iBtnAvatarError.performClick()
        assertEquals(android.view.View.GONE, b.tvAvatarError.visibility)
        assertTrue(!b.btnConfirm.isEnabled)
    }
}
