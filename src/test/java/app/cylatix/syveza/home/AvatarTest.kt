package app.cylatix.syveza.home

import android.app.Activity
import com.syveza.app.mvp.bean.QiNiuTokenPushBean
import com.syveza.app.mvp.ui.activity.AvatarActivity
import com.base.common.util.JsonUtils
import notification.EncodeUtil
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
    private val t = HomeTestSupport()

    @After
    fun tearDown() = t.stop()

    @Test
    fun aPickedAvatarIsUploadedSetAndTheUserRefreshed() {
        val me = t.login()
        val ui = Robolectric.buildActivity(AvatarActivity::class.java).setup().get()
        val file = File.createTempFile("avatar", ".jpg").apply { writeBytes(byteArrayOf(9, 8, 7)) }
        val bean = QiNiuTokenPushBean().apply { name = file.name; size = file.length(); md5 = "x" }
        // What the confirm button sends after a pick (the gallery itself doesn't run here).
        ui.presenter.getUploadToken("scene=avatar&files=" + EncodeUtil.encode(JsonUtils.toJson(listOf(bean))), file.path, 1, "")
        t.waitFor { ui.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(ui).resultCode)
        val avatar = t.home.profile(me).avatar
        assertTrue(avatar!!.startsWith(t.server.url() + "avatar/"))
        assertTrue(t.home.files.values.single().uploaded)
        assertEquals(avatar, com.syveza.app.mvp.application.MyApplication.getCurrentUser().avatar)
    }

    @Test
    fun aFailedUploadsReselectButtonClearsThePick() {
        t.login()
        val ui = Robolectric.buildActivity(AvatarActivity::class.java).setup().get()
        val b = com.syveza.app.databinding.ActivityAvatarBinding.bind(ui.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        // before a pick: no error, and Confirm waits for a picture
        assertEquals(android.view.View.GONE, b.tvAvatarError.visibility)
        assertTrue(!b.btnConfirm.isEnabled)
        b.btnConfirm.isEnabled = true // as a pick leaves it
        ui.onTokenResult(false, 0, 0, null)
        assertEquals(android.view.View.VISIBLE, b.tvAvatarError.visibility)
        b.iBtnAvatarError.performClick()
        assertEquals(android.view.View.GONE, b.tvAvatarError.visibility)
        assertTrue(!b.btnConfirm.isEnabled)
    }
}
