package app.cylatix.syveza.home

import android.view.View
import android.view.ViewGroup
import app.alsavik.tr.R
import com.syveza.app.databinding.UiEditInfoBinding
import com.syveza.app.mvp.ui.activity.EditInfoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.HomeRoutes

@RunWith(RobolectricTestRunner::class)
class EditInfoTest {
    private val t = HomeTestSupport()

    @After
    fun tearDown() = t.stop()

    @Test
    fun shortNicknameIsRefusedAndOnlyTheChangedIntroIsSent() {
        val me = t.login()
        me.nickname = "Olga"
        t.home.profile(me).intro = "hi"
        val ui = Robolectric.buildActivity(EditInfoActivity::class.java).setup().get()
        val b = UiEditInfoBinding.bind(ui.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        t.waitFor { ui.myUser != null && ui.reviewStatus != null && b.etNickname.text.toString() == "Olga" }
        // The album is empty: only the add tile.
        t.waitFor { b.albumRecyclerView.adapter!!.itemCount == 1 }

        b.etNickname.setText("A")
        b.btnConfirm.performClick()
        assertEquals(ui.getString(R.string.up), toast())
        settle(1000) // nothing is on its way either
        assertEquals(null, t.home.profile(me).lastFillInfo)
        assertEquals(false, ui.isFinishing)

        b.etNickname.setText("Olga")
        b.etAbout.setText("new intro")
        b.btnConfirm.performClick()
        t.waitFor { t.home.profile(me).lastFillInfo != null }
        assertEquals(mapOf("intro" to "new intro"), t.home.profile(me).lastFillInfo)
        assertEquals("new intro", t.home.profile(me).intro)
        t.waitFor { ui.isFinishing }
    }

    @Test
    fun aFullAlbumOfEightHasNoAddTileAndItsLastPictureOpensFullScreen() {
        val me = t.login()
        repeat(HomeRoutes.ALBUM_MAX) { t.home.profile(me).album[it.toLong() + 1] = t.server.url() + "p$it.webp" }
        val ui = Robolectric.buildActivity(EditInfoActivity::class.java).setup().get()
        val b = UiEditInfoBinding.bind(ui.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        t.waitFor { b.albumRecyclerView.adapter!!.itemCount == 8 }
        // its last picture opens full screen, not the picker
        allowPickerTap()
        b.albumRecyclerView.tap(7)
        assertEquals("com.luck.picture.lib.basic.PictureSelectorTransparentActivity",
            org.robolectric.Shadows.shadowOf(ui).nextStartedActivity.component!!.className)
        t.home.profile(me).album.remove(8L)
        ui.onInfoSubmitted("") // as after a delete: the album is loaded again
        t.waitFor { b.albumRecyclerView.adapter!!.itemCount == 8 } // 7 pictures and the add tile
        assertEquals(View.VISIBLE, b.albumRecyclerView.visibility)
    }
}
