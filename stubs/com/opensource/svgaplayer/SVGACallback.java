/*
 * Stand-in for com.opensource.svgaplayer.SVGACallback from SVGAPlayer-Android, which the package
 * registry here does not serve. The stand-in SVGAImageView calls it as the real player does.
 */
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
