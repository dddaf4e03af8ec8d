package notification

import android.content.Context
import com.opensource.svgaplayer.SVGAImageView

/** The chat screen's gift animation view: idle until played, stopped and cleared on release. */
class LiveSession(private val context: Context, private val svgaView: SVGAImageView?) {
    private var autoPlay = true

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    fun release() {
        svgaView?.callback = null
        svgaView?.stopAnimation(true)
    }
}
