/*
 * Exercises the profile editing page against the server's profile store: nickname checking, a save
 * while the server is out of reach, sending only changed fields, the album grid and its add tile,
 * picture upload and delete, the region label, and reading the user again after the avatar page
 * returns. Each test logs in and seeds the profile through t.home before building
 * EditInfoActivity. It then waits on the loaded user, the review status or the album count before
 * acting. Album picks go through the picker's global result listener, using LocalMedia built by
 * media.
 */
package app.cylatix.syveza.home

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.alsavik.tr.R
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.syveza.app.databinding.UiEditInfoBinding
import com.syveza.app.mvp.ui.activity.AvatarActivity
import com.syveza.app.mvp.ui.activity.EditInfoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.HomeRoutes
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EditInfoTest {
    private val t = HomeTestSupport()

    @After
    fun tearDown() = t.stop()

    /**
     * Each call writes the name's bytes into a fresh temp file, so "a.jpg" gives a 5-byte file,
     * the size the upload test expects on the server; width 4 and height 3 are fixed.
     */
    private fun media(name: String): LocalMedia {
        val file = File.createTempFile("album", ".jpg").apply { writeBytes(name.toByteArray()); deleteOnExit() }
        return LocalMedia().apply { path = file.path; fileName = name; size = file.length(); width = 4; height = 3 }
    }

    @Test
    fun shortNicknameIsRefused_anUnreachableServerKeepsThePage_andOnlyTheChangedIntroIsSent() {
        val me = t.login()
        me.nickname = "Olga"
        t.home.profile(me).intro = "hi"
        val ui = Robolectric.buildActivity(EditInfoActivity::class.java).setup().get()
        val b = UiEditInfoBinding.bind(ui.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // The wait covers both loads and the nickname reaching its field, so the setText calls
        // below come after the page has filled its fields.
        t.waitFor { ui.myUser != null && ui.reviewStatus != null && b.etNickname.text.toString() == "Olga" }
        // The album is empty: only the add tile.
        t.waitFor { b.albumRecyclerView.adapter!!.itemCount == 1 }

        // The one-character "A" is refused on the page: the toast is read straight after the
        // click, with no waiting.
        b.etNickname.setText("A")
        b.btnConfirm.performClick()
        assertEquals(ui.getString(R.string.up), toast())
        // settle gives any stray request time to arrive before the test asserts that none did.
        settle(1000) // nothing is on its way either
        assertEquals(null, t.home.profile(me).lastFillInfo)
        assertEquals(false, ui.isFinishing)

        // with the server out of reach the save's spinner closes and the page stays
        config.ApiUrlBuilder.saveHostname("http://127.0.0.1:1/")
        b.etNickname.setText("Olga")
        b.etAbout.setText("new intro")
        b.btnConfirm.performClick()
        // The latest dialog right after the click is the save's spinner; it must close on failure
        // while the activity stays open.
        val spinner = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertEquals(true, spinner.isShowing)
        t.waitFor { !spinner.isShowing }
        assertEquals(false, ui.isFinishing)
        config.ApiUrlBuilder.saveHostname(t.server.url())

        b.btnConfirm.performClick()
        t.waitFor { t.home.profile(me).lastFillInfo != null }
        // Only intro differs from what was loaded ("hi" became "new intro"), so the sent map holds
        // that one key and leaves out the unchanged "Olga".
        assertEquals(mapOf("intro" to "new intro"), t.home.profile(me).lastFillInfo)
        assertEquals("new intro", t.home.profile(me).intro)
        t.waitFor { ui.isFinishing }

        // opened again, a new nickname alone is sent
        val again = Robolectric.buildActivity(EditInfoActivity::class.java).setup().get()
        val b2 = UiEditInfoBinding.bind(again.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // etAbout showing "new intro" shows that the reopened page loaded the saved value, so the
        // nickname is now the only change.
        t.waitFor { again.myUser != null && again.reviewStatus != null && b2.etAbout.text.toString() == "new intro" }
        b2.etNickname.setText("Olga M")
        b2.btnConfirm.performClick()
        t.waitFor { t.home.profile(me).lastFillInfo == mapOf("nickname" to "Olga M") }
        assertEquals("Olga M", me.nickname)
    }

    @Test
    fun aFullAlbumOfEightHasNoAddTileItsLastPictureOpensFullScreenAndItsDeleteIconTakesItOff() {
        val me = t.login()
        // This fills ids 1 to ALBUM_MAX; the grid then shows 8 items and no add tile, so this test
        // relies on ALBUM_MAX being 8.
        repeat(HomeRoutes.ALBUM_MAX) { t.home.profile(me).album[it.toLong() + 1] = t.server.url() + "p$it.webp" }
        val ui = Robolectric.buildActivity(EditInfoActivity::class.java).setup().get()
        val b = UiEditInfoBinding.bind(ui.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        t.waitFor { b.albumRecyclerView.adapter!!.itemCount == 8 }
        // its last picture opens full screen, not the picker
        allowPickerTap()
        // Position 7 holds a picture, so the tap starts the transparent preview activity rather
        // than the selector.
        b.albumRecyclerView.tap(7)
        assertEquals("com.luck.picture.lib.basic.PictureSelectorTransparentActivity",
            org.robolectric.Shadows.shadowOf(ui).nextStartedActivity.component!!.className)
        // its delete icon takes it off the server's album, and the album is loaded again: 7 pictures and the add tile
        laidOutRows(b.albumRecyclerView) { it }[7].findViewById<View>(R.id.a34).performClick()
        val album = b.albumRecyclerView.adapter as com.syveza.app.mvp.ui.adapter.AlbumAdapter
        // An id of -1 marks the add tile; when it comes back at the end, the album has been loaded
        // again after the delete.
        t.waitFor { album.data.last().id == -1L }
        // Removing the picture at position 7 leaves keys 1 to 7 on the server, and the grid data 1
        // to 7 followed by -1.
        assertEquals((1L..7L).toList(), t.home.profile(me).album.keys.toList())
        assertEquals((1L..7L).toList() + -1L, album.data.map { it.id })
        assertEquals(View.VISIBLE, b.albumRecyclerView.visibility)
    }

    @Test
    fun twoPicturesPickedThroughTheAddTileAreUploadedToTheAlbumAndShown() {
        val me = t.login()
        // Six pictures leave two free places: the grid shows 6 pictures plus the add tile at
        // position 6.
        repeat(6) { t.home.profile(me).album[it.toLong() + 1] = t.server.url() + "p$it.webp" }
        val ui = Robolectric.buildActivity(EditInfoActivity::class.java).setup().get()
        val b = UiEditInfoBinding.bind(ui.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        val album = b.albumRecyclerView.adapter as com.syveza.app.mvp.ui.adapter.AlbumAdapter
        t.waitFor { album.itemCount == 7 }
        // the add tile opens the picker for the two free places
        allowPickerTap()
        b.albumRecyclerView.tap(6)
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", shadowOf(ui).nextStartedActivity.component!!.className)
        // 2 is 8 places minus the 6 already taken.
        assertEquals(2, SelectorProviders.getInstance().selectorConfig.maxSelectNum)
        val picked = listOf(media("a.jpg"), media("b.jpg"))
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(ArrayList(picked))
        // the album is full: the two shown before the upload ends, and the add tile gone
        assertEquals(listOf(picked[0].path, picked[1].path), album.data.drop(6).map { it.image })
        assertEquals(8, album.itemCount)
        t.waitFor { t.home.profile(me).album.size == 8 }
        val added = t.home.profile(me).album.keys.drop(6)
        // Each new server key maps to a file record under scene "album" with 5 bytes, the length
        // of "a.jpg" and "b.jpg".
        added.forEach { assertEquals("album", t.home.files[it]!!.scene); assertEquals(5L, t.home.files[it]!!.bytes) }
        t.waitFor { toast() == ui.getString(R.string.t1) }
        assertEquals(Activity.RESULT_OK, shadowOf(ui).resultCode)
        // the album is loaded again: the server's pictures, the new ones by their ids
        t.waitFor { album.data.map { it.id } == t.home.profile(me).album.keys.toList() }
        assertEquals(t.home.profile(me).album.values.toList(), album.data.map { it.image })
    }

    @Test
    fun theRegionShowsAndTheUserIsReadAgainOnlyWhenTheAvatarPageSaves() {
        val me = t.login()
        t.home.profile(me).region = "BRA"
        val ui = Robolectric.buildActivity(EditInfoActivity::class.java).setup().get()
        val b = UiEditInfoBinding.bind(ui.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // The page shows the region code set on the server as this label, and the flag image is
        // compared by its resource id.
        t.waitFor { b.tvRegion.text.toString() == "BAXI" }
        assertEquals(R.drawable.icon_counties_rectangle_bra, b.ivRegion.drawable?.let { shadowOf(it).createdFromResId })
        // the avatar opens its page; the user is read again only when that page saved
        b.ivAvatar.performClick()
        val avatarPage = shadowOf(ui).nextStartedActivityForResult
        assertEquals(AvatarActivity::class.java.name, avatarPage.intent.component!!.className)
        val avatar = t.server.url() + "avatar/9"
        // The server avatar changes before either result, so the page shows it only if it reads
        // the user again.
        t.home.profile(me).avatar = avatar
        // RESULT_CANCELED must not start a reload: after settle the page's user still has no
        // avatar.
        shadowOf(ui).receiveResult(avatarPage.intent, Activity.RESULT_CANCELED, null)
        settle(500)
        assertEquals(null, ui.myUser!!.data!!.user!!.avatar)
        // RESULT_OK does start one, and the new URL shows up.
        shadowOf(ui).receiveResult(avatarPage.intent, Activity.RESULT_OK, null)
        t.waitFor { ui.myUser!!.data!!.user!!.avatar == avatar }
    }

    @Test
    fun aPictureTheUploadTargetRefusesShowsTheFailureToastAndIsNotAddedToTheAlbum() {
        val me = t.login()
        // The refusal is set before the pick, so the single upload fails.
        t.home.refuseFiles = true
        val ui = Robolectric.buildActivity(EditInfoActivity::class.java).setup().get()
        val b = UiEditInfoBinding.bind(ui.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        t.waitFor { b.albumRecyclerView.adapter!!.itemCount == 1 }
        allowPickerTap()
        // With an empty album, position 0 is the add tile.
        b.albumRecyclerView.tap(0)
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media("a.jpg")))
        t.waitFor { toast() == ui.getString(R.string.t0) }
        settle(500)
        // After settle the server album is still empty.
        assertEquals(emptyMap<Long, String>(), t.home.profile(me).album)
        // the picture left on the page is not on the server: its delete icon only says so
        laidOutRows(b.albumRecyclerView) { it }[0].findViewById<View>(R.id.a34).performClick()
        assertEquals(ui.getString(R.string.sz), toast())
    }
}
