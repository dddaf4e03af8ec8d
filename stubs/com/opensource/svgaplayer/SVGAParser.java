/*
 * Stand-in for com.opensource.svgaplayer.SVGAParser from SVGAPlayer-Android, which the package
 * registry here does not serve. It decodes nothing: an asset that exists yields an SVGAVideoEntity
 * with a fixed timeline, one that does not yields onError, each on the main thread as the real
 * parser answers, so code that waits for the parse goes on. A URL is not fetched (no network
 * here): it yields an entity named after it.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<? extends File> file);
    }

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        decodeFromAssets(name, callback, null);
    }

    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        boolean found = false;
        if (context != null && name != null) {
            try (InputStream in = context.getAssets().open(name)) {
                found = true;
            } catch (IOException e) {
                found = false;
            }
        }
        final boolean ok = found;
        main.post(() -> {
            if (callback == null) {
                return;
            }
            if (ok) {
                callback.onComplete(new SVGAVideoEntity(name));
            } else {
                callback.onError();
            }
        });
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        main.post(() -> {
            if (callback != null) {
                callback.onComplete(new SVGAVideoEntity(String.valueOf(url)));
            }
        });
    }
}
