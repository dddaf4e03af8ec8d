/* Stand-in for the NIM SDK's voice player (see NIMClient), on Android's MediaPlayer. */
package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays one clip at a time on MediaPlayer, prepared asynchronously; start releases any earlier
 * player, and once playing the listener hears the position every 500 ms. Completion, error or stop
 * release the player; only stop reports onInterrupt.
 */
public class AudioPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String path;
    private OnPlayListener listener;
    private MediaPlayer player;
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player == null) return;
            if (listener != null) listener.onPlaying(player.getCurrentPosition());
            handler.postDelayed(this, 500);
        }
    };

    public AudioPlayer(Context context) {
        this(context, null, null);
    }

    public AudioPlayer(Context context, String path, OnPlayListener listener) {
        this.path = path;
        this.listener = listener;
    }

    public void setDataSource(String path) {
        this.path = path;
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    public OnPlayListener getOnPlayListener() {
        return listener;
    }

    /** Plays the clip on the given stream (AudioManager.STREAM_*). */
    public void start(int audioStreamType) {
        release(false);
        MediaPlayer p = new MediaPlayer();
        player = p;
        try {
            p.setAudioAttributes(new AudioAttributes.Builder()
                    .setLegacyStreamType(audioStreamType).build());
            p.setDataSource(path);
            p.setOnCompletionListener(mp -> {
                release(false);
                if (listener != null) listener.onCompletion();
            });
            p.setOnErrorListener((mp, what, extra) -> {
                release(false);
                if (listener != null) listener.onError("MediaPlayer error " + what);
                return true;
            });
            p.setOnPreparedListener(mp -> {
                // A player already replaced by a later start is not started.
                if (player != mp) return;
                mp.start();
                if (listener != null) listener.onPrepared();
                handler.post(progress);
            });
            p.prepareAsync();
        } catch (Exception e) {
            release(false);
            if (listener != null) listener.onError(String.valueOf(e.getMessage()));
        }
    }

    public void start() {
        start(AudioManager.STREAM_MUSIC);
    }

    public void stop() {
        if (player != null) {
            release(true);
            if (listener != null) listener.onInterrupt();
        }
    }

    public boolean isPlaying() {
        return player != null;
    }

    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public void seekTo(int msec) {
        if (player != null) player.seekTo(msec);
    }

    private void release(boolean stop) {
        handler.removeCallbacks(progress);
        MediaPlayer p = player;
        player = null;
        if (p != null) {
            try {
                if (stop) p.stop();
            } catch (Exception ignored) {
            }
            p.release();
        }
    }
}
