/*
 * Stand-in for com.opensource.svgaplayer.SVGAImageView from SVGAPlayer-Android, which the package
 * registry here does not serve. A plain ImageView that keeps the player's state (animating, loops,
 * fill mode, callback) and runs the video item's timeline on the main thread: with a loop count
 * it calls onRepeat between passes and onFinished at the end, as the real player does; with 0
 * loops (endless) it only stays animating until stopped. No frames are drawn.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    public enum FillMode { Backward, Forward, Clear }

    private final Handler main = new Handler(Looper.getMainLooper());
    private SVGACallback callback;
    private SVGAVideoEntity videoItem;
    private FillMode fillMode = FillMode.Forward;
    private int loops;
    private int passesLeft;
    private boolean animating;
    private final Runnable endOfPass = this::onPassEnded;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public FillMode getFillMode() {
        return fillMode;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        videoItem = drawable instanceof SVGADrawable ? ((SVGADrawable) drawable).getVideoItem() : null;
    }

    /** Plays the video item from its first frame; nothing happens before one is set. */
    public void startAnimation() {
        main.removeCallbacks(endOfPass);
        if (videoItem == null) {
            return;
        }
        animating = true;
        passesLeft = loops;
        if (loops > 0) {
            main.postDelayed(endOfPass, videoItem.durationMillis());
        }
    }

    private void onPassEnded() {
        if (!animating) {
            return;
        }
        if (--passesLeft > 0) {
            if (callback != null) {
                callback.onRepeat();
            }
            main.postDelayed(endOfPass, videoItem.durationMillis());
            return;
        }
        animating = false;
        if (callback != null) {
            callback.onStep(Math.max(0, videoItem.getFrames() - 1), 1.0);
        }
        if (callback != null) {
            callback.onFinished();
        }
    }

    public void pauseAnimation() {
        main.removeCallbacks(endOfPass);
        if (animating) {
            animating = false;
            if (callback != null) {
                callback.onPause();
            }
        }
    }

    public void stopAnimation() {
        stopAnimation(true);
    }

    /** Stops; the real player also clears its canvas when clear is true (nothing is drawn here). */
    public void stopAnimation(boolean clear) {
        main.removeCallbacks(endOfPass);
        animating = false;
    }

    /** Drops the drawable and its video item. */
    public void clear() {
        super.setImageDrawable(null);
        videoItem = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        main.removeCallbacks(endOfPass);
        animating = false;
        super.onDetachedFromWindow();
    }
}
