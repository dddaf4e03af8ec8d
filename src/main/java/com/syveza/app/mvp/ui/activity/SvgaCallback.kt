/*
 * Receives the result of an SVGA parse and, on success, wraps the entity in a drawable and starts
 * it playing on the view, if one was given.
 */
package com.syveza.app.mvp.ui.activity

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/** Plays a decoded animation in [view] (the voice rows' wave). */
class SvgaCallback(private val view: SVGAImageView?) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        view?.setImageDrawable(SVGADrawable(videoItem))
        view?.startAnimation()
    }

    /**
     * A failed parse leaves the view as it was.
     */
    override fun onError() {}
}
