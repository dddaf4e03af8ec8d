package notification

import android.content.Context
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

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

    /** False plays an animation once; true repeats it. */
    fun setLoop(loop: Boolean) {
        svgaView?.loops = if (loop) 0 else 1
    }

    /** Plays the animation at [resource]: a url, or else an asset name. */
    fun play(resource: String?) {
        val view = svgaView ?: return
        if (resource.isNullOrEmpty()) return
        val completion = object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                view.setVideoItem(videoItem)
                view.startAnimation()
            }

            override fun onError() {}
        }
        val parser = SVGAParser(context)
        if (resource.startsWith("http")) parser.decodeFromURL(java.net.URL(resource), completion)
        else parser.decodeFromAssets(resource, completion)
    }
}
