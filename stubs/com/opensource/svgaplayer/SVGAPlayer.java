/*
 * Stand-in for com.opensource.svgaplayer.SVGAPlayer from SVGAPlayer-Android (the library's
 * deprecated older name of SVGAImageView), which the package registry here does not serve.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;

public class SVGAPlayer extends SVGAImageView {
    public SVGAPlayer(Context context) {
        super(context);
    }

    public SVGAPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
