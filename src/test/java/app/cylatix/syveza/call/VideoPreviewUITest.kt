/*
 * Launches VideoPreviewUI with a key_url extra and checks that its player view holds a player
 * whose current media item has that URI and is past the idle state, then that tapping the close
 * button finishes the activity.
 */
package app.cylatix.syveza.call

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.cylatix.syveza.ui.VideoPreviewUI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A post's video (UserRouter.openVideoPreview's key_url): the player is on the view, the close button closes. */
@RunWith(RobolectricTestRunner::class)
class VideoPreviewUITest {
    @Test
    fun playsTheUrl_andCloses() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), VideoPreviewUI::class.java)
            .putExtra("key_url", "asset:///call.mp3")
        val ui = Robolectric.buildActivity(VideoPreviewUI::class.java, intent).setup().get()
        val player = ui.viewBinding.playerView.player
        assertNotNull(player)
        // the post's video, being prepared
        assertEquals("asset:///call.mp3", player!!.currentMediaItem?.localConfiguration?.uri.toString())
        // Any state other than STATE_IDLE means the media was handed to the player and preparation
        // began.
        assertTrue(player.playbackState != androidx.media3.common.Player.STATE_IDLE)
        ui.viewBinding.ivClose.performClick()
        // isFinishing becomes true once finish() runs, so a synchronous click is enough to check
        // it.
        assertTrue(ui.isFinishing)
    }
}
