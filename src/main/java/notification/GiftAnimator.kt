package notification

import android.content.Context
import com.opensource.svgaplayer.SVGAImageView

/** The old in-call page's gift effect player on its SVGA view; isLoop repeats the effect. */
class GiftAnimator(private val context: Context?, private val view: SVGAImageView) {
    var isLoop: Boolean = true
}
