package im.zego.zegoexpress;

import android.os.Handler;
import android.os.Looper;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;

/**
 * Stand-in for Zego Express's media player (not served): keeps the loaded bytes and the play
 * state; plays no sound. Loading answers 0 on the main thread when there are bytes, 1 otherwise.
 */
public class ZegoMediaPlayer {
    private byte[] data;
    private boolean repeat;
    private boolean playing;

    public void loadResourceFromMediaData(byte[] mediaData, long startPosition, IZegoMediaPlayerLoadResourceCallback callback) {
        data = mediaData;
        int code = mediaData != null && mediaData.length > 0 ? 0 : 1;
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onLoadResourceCallback(code));
    }

    public void start() {
        if (data != null) playing = true;
    }

    public void stop() {
        playing = false;
    }

    public void pause() {
        playing = false;
    }

    public void enableRepeat(boolean enable) {
        repeat = enable;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isRepeat() {
        return repeat;
    }
}
