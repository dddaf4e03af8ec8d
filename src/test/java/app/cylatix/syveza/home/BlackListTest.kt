/*
 * Checks the blacklist screen against users blocked directly in the logged-in account's blocked
 * set. TwoBlocked builds the shared starting state: two other accounts go into that set before
 * BlackListUI is built, and it waits until both rows are laid out. One test unblocks through a
 * row's delete icon. The other uses the row's menu, which can be cancelled, open the user's
 * profile or unblock the user. Both tests then read the account's blocked set.
 */
package app.cylatix.syveza.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.alsavik.tr.R
import app.cylatix.syveza.ui.BlackListUI
import com.syveza.app.databinding.AdapterItemBlackListBinding
import com.syveza.app.mvp.view.dialog.MoreDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BlackListTest {
    private val t = HomeTestSupport()

    @After
    fun tearDown() = t.stop()

    /**
     * Rows are read through laidOutRows with the item binding, so each entry exposes tvName,
     * ivDelete and root of a laid-out row.
     */
    private fun rows(list: RecyclerView) = laidOutRows(list, AdapterItemBlackListBinding::bind)

    /** Logged in with two users blocked, and the blacklist open on both. */
    private inner class TwoBlocked {
        val me = t.login()
        val first = t.otherAccount("blocked-1")
        val second = t.otherAccount("blocked-2")
        val ui: BlackListUI

        init {
            // The set holds Long ids, so the String ids from otherAccount are converted here and
            // in the assertions below.
            me.blocked.add(first.id.toLong())
            me.blocked.add(second.id.toLong())
            // The activity is built only after the set is filled, so its first load lists both
            // users.
            ui = Robolectric.buildActivity(BlackListUI::class.java).setup().get()
            t.waitFor { rows(ui.binding.recyclerView).size == 2 }
        }
    }

    @Test
    fun blockedUsersAreListedAndTheDeleteIconUnblocks() = with(TwoBlocked()) {
        val names = rows(ui.binding.recyclerView).map { it.tvName.text.toString() }.toSet()
        assertEquals(setOf(first.nickname, second.nickname), names)

        // Rows are found by name, not by position, because the order of the two users is never
        // asserted.
        val row = rows(ui.binding.recyclerView).first { it.tvName.text == first.nickname }
        row.ivDelete.performClick()
        t.waitFor { rows(ui.binding.recyclerView).size == 1 }
        assertEquals(second.nickname, rows(ui.binding.recyclerView)[0].tvName.text.toString())
        // Equality with a one-element set shows that exactly the clicked user was removed.
        assertTrue(me.blocked == setOf(second.id.toLong()))
    }

    @Test
    fun aRowsMenuOpensThatUsersProfileOrUnblocksThatUser_orCancelLeavesThem() = with(TwoBlocked()) {
        fun row(name: String) = rows(ui.binding.recyclerView).first { it.tvName.text == name }

        row(first.nickname).root.performClick()
        // The same MoreDialog instance is reused: a9s hides it, and the next row click shows it
        // again.
        val menu = ShadowDialog.getLatestDialog() as MoreDialog
        assertEquals(listOf(ui.getString(R.string.tk), ui.getString(R.string.tj)), menu.adapter.data)
        menu.findViewById<View>(R.id.a9s).performClick()
        assertFalse(menu.isShowing)
        row(first.nickname).root.performClick()
        assertTrue(menu.isShowing)
        // Entry 0 opens PersonalInfoUI with the user's id under key_id.
        menu.recyclerView.tap(0)
        val profile = shadowOf(ui).nextStartedActivity
        assertEquals("app.cylatix.syveza.ui.PersonalInfoUI" to first.id, profile.component!!.className to profile.getStringExtra("key_id"))
        // the other row's menu acts on that row
        row(second.nickname).root.performClick()
        // Entry 1 of the second row's menu unblocks the second user, not the first user whose menu
        // was open before.
        menu.recyclerView.tap(1)
        t.waitFor { rows(ui.binding.recyclerView).size == 1 }
        assertEquals(first.nickname, rows(ui.binding.recyclerView)[0].tvName.text.toString())
        assertEquals(setOf(first.id.toLong()), me.blocked)
    }
}
