/*
 * Stand-in for the NIM SDK's voice recorder (see NIMClient), on Android's MediaRecorder: records
 * to a file in the app's cache, reports the length in ms, and says when the maximum length
 * (seconds; 0 means 120) is reached.
 */
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

/**
 * One recording at a time: startRecord does nothing while one runs, and onRecordReachedMaxTime
 * only reports the limit without stopping; completeRecord or handleEndRecord must stop it. The
 * reported length runs from start to stop on the elapsed-time clock.
 */
public class AudioRecorder {
    public static final int DEFAULT_MAX_AUDIO_RECORD_TIME_SECOND = 120;

    private final Context context;
    private final RecordType recordType;
    private final int maxDuration;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private File file;
    private long startedAt;
    private final Runnable maxReached = new Runnable() {
        @Override
        public void run() {
            if (recorder != null) callback.onRecordReachedMaxTime(maxDuration);
        }
    };

    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.recordType = recordType == null ? RecordType.AAC : recordType;
        // Negative lengths also fall back to 120 seconds.
        this.maxDuration = maxDuration <= 0 ? DEFAULT_MAX_AUDIO_RECORD_TIME_SECOND : maxDuration;
        this.callback = callback;
    }

    public void startRecord() {
        if (recorder != null) return;
        callback.onRecordReady();
        try {
            File dir = new File(context.getCacheDir(), "nim/audio");
            dir.mkdirs();
            file = new File(dir, System.currentTimeMillis() + recordType.getFileSuffix());
            file.createNewFile();
            MediaRecorder r = new MediaRecorder();
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            if (recordType == RecordType.AAC) {
                r.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
                r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            } else {
                r.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                r.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            }
            r.setOutputFile(file.getAbsolutePath());
            r.prepare();
            r.start();
            recorder = r;
        } catch (Exception e) {
            recorder = null;
            callback.onRecordFail();
            return;
        }
        startedAt = SystemClock.elapsedRealtime();
        callback.onRecordStart(file, recordType);
        handler.postDelayed(maxReached, maxDuration * 1000L);
    }

    public boolean isRecording() {
        return recorder != null;
    }

    /** Stops: cancel throws the clip away, otherwise it is handed to onRecordSuccess with its length. */
    public void completeRecord(boolean cancel) {
        MediaRecorder r = recorder;
        if (r == null) return;
        recorder = null;
        handler.removeCallbacks(maxReached);
        long length = SystemClock.elapsedRealtime() - startedAt;
        boolean ok = true;
        try {
            r.stop();
        } catch (Exception e) {
            ok = false;
        }
        r.release();
        if (cancel) {
            file.delete();
            callback.onRecordCancel();
        } else if (!ok) {
            callback.onRecordFail();
        } else {
            callback.onRecordSuccess(file, length, recordType);
        }
    }

    /** After onRecordReachedMaxTime: keeps (save) or drops the clip. */
    public void handleEndRecord(boolean save, int maxTime) {
        // A false save deletes the file and reports onRecordCancel.
        completeRecord(!save);
    }
}
