/*
 * Covers the account deletion page. Submitting without the confirmation box ticked only shows a
 * toast. With the box ticked, submit opens ConfirmDialog2, and its positive button deletes the
 * account on the server, clears the saved login token and starts LoginActivity exactly once. The
 * second test taps the support line and reads the system clipboard and then a toast.
 */
package app.cylatix.syveza.home

import androidx.appcompat.app.AlertDialog
import app.alsavik.tr.R
import app.cylatix.syveza.dialog.ConfirmDialog2
import app.cylatix.syveza.ui.DeleteAccountUI
import com.base.common.util.LogUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {
    private val t = HomeTestSupport()

    @After
    fun tearDown() = t.stop()

    @Test
    fun untickedBoxOnlyToastsThenConfirmDeletesAndOpensLoginOnce() {
        val me = t.login()
        val ui = Robolectric.buildActivity(DeleteAccountUI::class.java).setup().get()
        ui.binding.btnSubmit.performClick()
        t.waitFor { ShadowToast.shownToastCount() > 0 }
        // The toast library shows the text in its own view.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(android.R.id.message)
        assertEquals(ui.getString(R.string.a23), toast.text.toString())
        // No ConfirmDialog2 has been added yet, so an unticked submit stops before asking.
        assertFalse(ui.supportFragmentManager.fragments.any { it is ConfirmDialog2 })

        ui.binding.tvCheckBox.performClick()
        // A second submit inside the debounce window would be dropped, and no dialog would appear.
        Thread.sleep(1100) // past the click debounce
        ui.binding.btnSubmit.performClick()
        t.waitFor { ui.supportFragmentManager.fragments.any { it is ConfirmDialog2 } }
        val dialog = ui.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog2>().first().dialog as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Deletion is checked on the server (HomeRoutes.exists) and locally (token gone) before
        // the started activities are read.
        t.waitFor { !standin.HomeRoutes.exists(t.server, me.id) }
        t.waitFor { LogUtil.getString("login_user_token") == null }
        // The login screen opens once (from the top activity, or the application when there is none).
        val started = listOfNotNull(shadowOf(ui).nextStartedActivity, shadowOf(t.app).nextStartedActivity)
        assertEquals(listOf("app.compose.activity.LoginActivity"), started.map { it.component!!.className })
        // Both queues are empty on a second read, so the login screen was not started a second
        // time.
        assertNull(shadowOf(ui).nextStartedActivity ?: shadowOf(t.app).nextStartedActivity)
        assertNull(LogUtil.getString("login_user_token"))
    }

    @Test
    fun theSupportLineCopiesTheAddress() {
        t.login()
        val ui = Robolectric.buildActivity(DeleteAccountUI::class.java).setup().get()
        ui.binding.tvDesc5.performClick()
        // primaryClip is non-null only if the tap put something on the clipboard.
        val clip = t.app.getSystemService(android.content.ClipboardManager::class.java).primaryClip!!
        assertEquals("support@contact.example", clip.getItemAt(0).text.toString())
        t.waitFor { toast() == ui.getString(R.string.n) }
    }
}
