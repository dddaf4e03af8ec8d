/*
 * Walks the settings screen for a logged-in user. It starts with the cache size read from a file
 * written into the IM cache directory, then checks which screens and web pages each row opens.
 * Next, a second SettingUI built after the customer-service URL is set shows and opens the contact
 * row. The test then clears the cache on the first screen and confirms logout through its
 * ConfirmDialog. Last, it drains every started intent from both the activity and the application
 * to prove that each one is a task-clearing login screen.
 */
package app.cylatix.syveza.ui

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.cylatix.syveza.dialog.ConfirmDialog
import app.cylatix.syveza.home.HomeTestSupport
import com.base.common.util.LogUtil
import com.syveza.app.mvp.application.MyApplication
import notification.FileSizeUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingUITest {
    private val t = HomeTestSupport()

    @After
    fun tearDown() = t.stop()

    @Test
    fun clearCacheEmptiesItAndLogoutEndsTheSessionOnTheLoginScreen() {
        // The returned account is used later to set its customer-service page and to check that
        // logout replaced the current user.
        val me = t.login()
        // A downloaded attachment in the IM cache.
        File(t.app.cacheDir, "nim").apply { mkdirs() }.resolve("a.jpg").writeBytes(ByteArray(2048))
        val ui = Robolectric.buildActivity(SettingUI::class.java).setup().get()
        // The expected text is the 2048-byte file above, formatted by the same FileSizeUtil call,
        // so no fixed size string is assumed.
        assertEquals(FileSizeUtil.formatSize(2048), ui.binding.tvCacheSize.text.toString())
        // The stand-in's customer service has no web page to show.
        t.waitFor { ui.binding.itemContactUs.visibility == View.GONE }
        // the rows of account safety and language open their screens
        ui.binding.itemAccount.performClick()
        assertEquals("com.syveza.app.mvp.ui.activity.AccountSafeActivity", shadowOf(ui).nextStartedActivity.component!!.className)
        ui.binding.itemLanguage.performClick()
        assertEquals("com.syveza.app.mvp.ui.activity.LanguageActivity", shadowOf(ui).nextStartedActivity.component!!.className)
        // the terms and privacy rows open their web pages
        ui.binding.itemAgreement.performClick()
        val terms = shadowOf(ui).nextStartedActivity
        assertEquals("com.syveza.app.mvp.ui.activity.WebActivity", terms.component!!.className)
        // URL and title are compared as one pair, so a mismatch shows both.
        assertEquals("https://example-app.example/terms_of_use.html" to t.app.getString(app.alsavik.tr.R.string.a0s), terms.getStringExtra("url") to terms.getStringExtra("title"))
        ui.binding.itemPrivacyPolicy.performClick()
        val privacy = shadowOf(ui).nextStartedActivity
        assertEquals("com.syveza.app.mvp.ui.activity.WebActivity", privacy.component!!.className)
        assertEquals("https://example-app.example/privacy_policy.html" to t.app.getString(app.alsavik.tr.R.string.z8), privacy.getStringExtra("url") to privacy.getStringExtra("title"))

        // a customer service with a web page: the contact row opens it
        standin.ConversationRoutes.state(me).waiterUrl = t.server.url() + "help"
        // A new SettingUI, so the customer-service lookup runs again and sees the page URL just
        // set.
        val again = Robolectric.buildActivity(SettingUI::class.java).setup().get()
        // (the row shows before the answer too: its page is the answer's)
        t.waitFor { androidx.lifecycle.ViewModelProvider(again)[app.cylatix.syveza.mvvm.vm.SettingVM::class.java].getCustomerService() != null }
        // The row is checked only after the view model holds the customer service, so its page is
        // the one set above.
        assertEquals(View.VISIBLE, again.binding.itemContactUs.visibility)
        again.binding.itemContactUs.performClick()
        val contact = shadowOf(again).nextStartedActivity
        assertEquals("com.syveza.app.mvp.ui.activity.WebActivity", contact.component!!.className)
        assertEquals(t.server.url() + "help" to t.app.getString(app.alsavik.tr.R.string.uj), contact.getStringExtra("url") to contact.getStringExtra("title"))

        // Goes back to the first screen, which is still alive. Clearing empties the cache, so the
        // size text falls to formatSize(0).
        ui.binding.itemCache.performClick()
        t.waitFor { ui.binding.tvCacheSize.text.toString() == FileSizeUtil.formatSize(0) }

        ui.binding.btnLogout.performClick()
        t.waitFor { ui.supportFragmentManager.fragments.any { it is ConfirmDialog } }
        // The ConfirmDialog fragment's dialog is cast to AlertDialog to reach its positive button,
        // which confirms the logout.
        val dialog = ui.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().first().dialog as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        t.waitFor { LogUtil.getString("login_user_token") == null }
        // Logout replaces the current user. The test only requires the id to differ from the
        // logged-in one.
        assertTrue(MyApplication.currentUser.id != me.id.toLong())
        // Every screen started from here is the login screen (from the activity or the application).
        val started = generateSequence { shadowOf(ui).nextStartedActivity ?: shadowOf(t.app).nextStartedActivity }.toList()
        assertTrue(started.isNotEmpty())
        assertEquals(setOf("app.compose.activity.LoginActivity"), started.map { it.component!!.className }.toSet())
        // alone: the logged-out screens go
        assertTrue(started.all { it.flags and android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 })
        assertNull(shadowOf(ui).nextStartedActivity)
    }
}
