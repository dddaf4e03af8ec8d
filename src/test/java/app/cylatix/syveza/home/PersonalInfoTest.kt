package app.cylatix.syveza.home

import android.content.Intent
import android.view.ViewGroup
import app.cylatix.syveza.ui.PersonalInfoUI
import com.syveza.app.databinding.UiPersonalInfoBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PersonalInfoTest {
    private val t = HomeTestSupport()

    @After
    fun tearDown() = t.stop()

    @Test
    fun profileShowsTheUserCountsTheVisitAndFollows() {
        val me = t.login()
        val other = t.otherAccount("profile-device")
        other.nickname = "Mira"
        t.home.profile(other).intro = "hello there"
        val intent = Intent(t.app, PersonalInfoUI::class.java).putExtra("key_id", other.id)
        val ui = Robolectric.buildActivity(PersonalInfoUI::class.java, intent).setup().get()
        val b = UiPersonalInfoBinding.bind(ui.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        t.waitFor { b.tvNickName.text.toString() == "Mira" }
        assertEquals("hello there", b.tvUserDesc.text.toString())
        assertEquals(1, t.home.profile(other).visitors[me.id])

        b.clFollow.performClick()
        t.waitFor { t.home.profile(me).following.contains(other.id) }
        t.waitFor { b.ivFollow.isSelected }

        // More -> the report page for this user.
        Thread.sleep(1100) // past the click debounce
        b.ivMore.performClick()
        val started = shadowOf(ui).nextStartedActivity
        assertEquals("com.syveza.app.mvp.ui.activity.AnonReportActivity", started.component!!.className)
        assertTrue(started.getLongExtra("userId", 0) == other.id.toLong())
    }
}
