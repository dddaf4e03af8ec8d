/*
 * Stand-in for com.opensource.svgaplayer.SVGAVideoEntity from SVGAPlayer-Android
 * (com.github.yyued:SVGAPlayer-Android), which the package registry here does not serve. It holds
 * no decoded frames: only the asset it came from and a fixed timeline (FPS x frames) that the
 * stand-in SVGAImageView plays through.
 */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final String source;
    private final int fps;
    private final int frames;

    public SVGAVideoEntity(String source) {
        this(source, 20, 20);
    }

    public SVGAVideoEntity(String source, int fps, int frames) {
        this.source = source;
        this.fps = fps;
        this.frames = frames;
    }

    public String getSource() {
        return source;
    }

    public int getFrames() {
        return frames;
    }

    /** One pass over the timeline, in milliseconds. */
    long durationMillis() {
        return fps <= 0 ? 0 : frames * 1000L / fps;
    }
}
