package app.cylatix.syveza.live

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.cylatix.syveza.entity.LiveConfigEntity
import app.cylatix.syveza.fm.LiveRoomFm
import app.cylatix.syveza.pay.PayTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import p4.ImManager
import standin.LiveRoutes

/** The live screen: a pager of rooms; each plays the stream address the server gives; swiping enters the next; a room whose anchor left shows it. */
@RunWith(RobolectricTestRunner::class)
class LiveUITest {
    private val t = PayTestSupport().login()
    private val first = LiveRoutes.open(t.server, "First")
    private val second = LiveRoutes.open(t.server, "Second").apply { liveStatus = 0 }

    @After
    fun tearDown() {
        ImManager.instance.cancelScope()
        t.stop()
    }

    private fun config(room: LiveRoutes.Room) = LiveConfigEntity().apply { id = room.anchor.id.toLong(); nickname = room.anchor.nickname }

    private fun LiveUI.page(position: Int) =
        supportFragmentManager.findFragmentByTag("f$position") as LiveRoomFm?

    private fun LiveRoomFm.streamUri() =
        viewBinding.playerView.player?.currentMediaItem?.localConfiguration?.uri?.toString()

    @Test
    fun playsTheServersStream_swipesToTheNextRoom_anchorLeft() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), LiveUI::class.java)
            .putExtra("key_data", arrayListOf(config(first), config(second)))
            .putExtra("key_position", 0)
        val ui = Robolectric.buildActivity(LiveUI::class.java, intent).setup().get()

        t.waitFor { ui.page(0)?.streamUri() != null }
        assertEquals(t.server.url() + "live/${first.streamId}.flv", ui.page(0)!!.streamUri())
        assertEquals(View.GONE, ui.page(0)!!.viewBinding.anchorLeaveGroup.visibility)

        ui.viewBinding.vp.currentItem = 1
        t.waitFor { ui.page(1)?.streamUri() != null }
        assertEquals(t.server.url() + "live/${second.streamId}.flv", ui.page(1)!!.streamUri())
        assertEquals(View.VISIBLE, ui.page(1)!!.viewBinding.anchorLeaveGroup.visibility)
    }
}
