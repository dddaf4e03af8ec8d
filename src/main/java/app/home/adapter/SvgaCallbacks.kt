package app.home.adapter

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.syveza.app.databinding.AdapterItemHomeNearbyBinding
import com.syveza.app.databinding.AdapterItemHomeRecommendBinding

/** Plays the decoded say-hi animation on the nearby row. */
class HiSvgaCallback(private val binding: AdapterItemHomeNearbyBinding) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        binding.svga.setVideoItem(videoItem)
        binding.svga.startAnimation()
    }

    override fun onError() {
    }
}

/** Plays the decoded call animation on the recommend card's call button. */
class CallSvgaCallback(private val binding: AdapterItemHomeRecommendBinding) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        binding.btnCall.setVideoItem(videoItem)
        binding.btnCall.startAnimation()
    }

    override fun onError() {
    }
}
