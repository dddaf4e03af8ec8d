package app.cylatix.syveza.chatroom.animPlayer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.syveza.app.mvp.bean.GiftBean
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

/**
 * Full-screen player for gift and vehicle animations. Requests queue up and play one after the
 * other, each once; the view shows only while one plays. pause() holds the current one,
 * stopPlay() drops it and the queue.
 */
class AnimPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val svga = SVGAImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        setLoops(1)
    }
    private val queue = ArrayDeque<AnimSource>()
    private var current: AnimSource? = null

    init {
        addView(svga, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        visibility = GONE
        svga.callback = object : SVGACallback {
            override fun onPause() {}
            override fun onFinished() = playNext()
            override fun onRepeat() {}
            override fun onStep(frame: Int, percentage: Double) {}
        }
    }

    /** Queues [source]; it starts at once when nothing else is playing. Blank addresses are ignored. */
    fun play(source: AnimSource) {
        if (source.getAnimUrl().isNullOrBlank()) return
        queue.addLast(source)
        if (current == null) playNext()
    }

    /** Queues [gift]'s full-screen animation (its animateResource). */
    fun play(gift: GiftBean) = play(AnimSource.Remote(gift.animateResource))

    /** The screens call this as they leave the foreground: the playing and queued animations are dropped, not resumed later. */
    fun pause() = stopPlay()

    /** Stops the playing animation, forgets the queued ones and hides the view. */
    fun stopPlay() {
        queue.clear()
        current = null
        svga.stopAnimation(true)
        svga.clear()
        visibility = GONE
    }

    private fun playNext() {
        val next = queue.removeFirstOrNull()
        current = next
        if (next == null) {
            svga.clear()
            visibility = GONE
            return
        }
        val completion = object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (current !== next) return
                visibility = VISIBLE
                svga.setImageDrawable(SVGADrawable(videoItem))
                svga.startAnimation()
            }

            override fun onError() {
                if (current === next) playNext()
            }
        }
        val url = next.getAnimUrl()!!
        if (url.startsWith("http://") || url.startsWith("https://")) {
            SVGAParser(context).decodeFromURL(URL(url), completion)
        } else {
            SVGAParser(context).decodeFromAssets(url, completion)
        }
    }
}
