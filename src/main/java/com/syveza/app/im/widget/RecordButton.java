/*
 * A press-and-hold button that records an AAC voice clip through the NIM AudioRecorder, while a
 * dialog shows a wave animation and a cancel icon. ACTION_DOWN opens the dialog and starts
 * recording. Once the recorder reports it has started, a one-second RxJava timer writes the
 * elapsed count into the button text. While the finger is above the button and over the cancel
 * icon the views switch to a cancel state: releasing there discards the clip, and releasing
 * elsewhere completes it. The success, too-short and cancel paths all dismiss the dialog, whose
 * handler stops the timer, completes the recorder and restores the idle text; results reach the
 * caller through OnFinishedRecordListener.
 */
package com.syveza.app.im.widget;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.alsavik.tr.R;

import com.base.common.util.DimenUtil;
import com.base.common.util.ToastUtil;
import com.base.common.util.LogUtil2;
import com.base.common.util.StringUtil;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

//按下录音，触摸移动到取消图标处取消录音，松开发送语音。
//按下时出现dialog，然后开始计时，开始录音
//触摸偏移到取消图标， 取消录音
//松开时，发送录音（AAC格式）
//录音实现是直接新建一个AudioRecorder对象，实现IAudioRecordCallback这个接口，调用startRecord方法，然后其有状态的回调，最后调用completeRecord方法
public class RecordButton extends AppCompatButton {

    //录音效果
    public ImageView closeIcon, micIcon, secondIcon;
    /**
     * Wave animation view of the current dialog; hidden by resetWaveView and shown again when
     * playWaveAnimation finishes decoding.
     */
    public SVGAImageView waveView;
    public TextView hintText;
    //结果监听
    public OnFinishedRecordListener finishedListener;
    /**
     * Live tick subscription, or null when no timer runs; cancelTimer clears it.
     */
    public Disposable timerDisposable;
    /**
     * Recreated on every press and null until the first one, which finishRecording checks for.
     */
    public AudioRecorder recorder;

    /**
     * Recreated on every press; cancelRecording and the recorder callbacks expect it to be set.
     */
    public Dialog dialog;
    /**
     * Last tick value, kept so the count can be shown again when the finger leaves the cancel
     * icon; reset to 0 on dismiss.
     */
    public long recordedSeconds = 0;

    /**
     * Created once, so every new dialog gets the same dismiss handler.
     */
    public final DialogInterface.OnDismissListener dismissListener = this::onDialogDismiss;

    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Disposing stops further ticks, and setting the field to null makes repeat calls harmless;
     * several callbacks and the dismiss handler all call it.
     */
    private void cancelTimer(){
        if (null != timerDisposable) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    /**
     * interval(0, 1, SECONDS) emits 0 at once, then 1, 2 and so on each second. Ticks are produced
     * on the io scheduler but delivered on the main thread, because onTimerTick changes the button
     * text.
     */
    public final void startTimer(){
        timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTimerTick);
    }

    /**
     * Creates a fresh AAC recorder with these callbacks and starts it; the timer starts only from
     * onRecordStart, not here.
     */
    private void startRecording(){
        IAudioRecordCallback recordCallback = new IAudioRecordCallback() {

            @Override
            public void onRecordReachedMaxTime(int maxTime) {
                ToastUtil.show(getContext(), R.string.vz);
                recorder.handleEndRecord(true, maxTime);
            }
            @Override
            public void onRecordCancel() {
                cancelTimer();
                //取消录音的回调
            }

            @Override
            public void onRecordFail() {
                // Cancelling dismisses the dialog and reports onRecordCancel2. If the microphone
                // permission is missing it is then requested, but the permission callbacks are
                // empty, so no new recording starts after a grant.
                cancelRecording();
                if(!XXPermissions.isGranted(getContext(), Manifest.permission.RECORD_AUDIO)){
                    XXPermissions.with(getContext()).permission(Manifest.permission.RECORD_AUDIO).request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> grantedPermission, boolean isAllGranted) {

                        }

                        @Override
                        public void onDenied(List<String> deniedPermission, boolean never) {

                        }
                    });
                }
                cancelTimer();
                //录音失败的回调
            }

            @Override
            public void onRecordReady() {


            }

            @Override
            public void onRecordStart(File audioFile, RecordType recordType) {
                // The count begins only once the recorder reports that recording has begun.
                startTimer();

            }

            // A clip whose audioLength is 0 or 1 counts as too short: the dialog closes, the file
            // is deleted and a toast is shown, and onRecordSuccess2 is not called.
            @Override
            public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
                // 录音成功的回调
                if (audioLength > 1)
                    sendRecordResult(audioFile, audioLength);
                else {
                    dialog.dismiss();
                    audioFile.delete();
                    ToastUtil.show(getContext(),R.string.w0);
                }
                cancelTimer();
            }
        };
        recorder = new AudioRecorder(getContext(), RecordType.AAC, 0, recordCallback);
        recorder.startRecord();
    }


    /**
     * Each press builds a new dialog and new views, replacing the fields from the previous press.
     * Recording starts before the dialog is shown, and the dismiss listener is attached after
     * show.
     */
    public final void showRecordDialog(){
        dialog = new Dialog(getContext(), R.style.a9a);
        //录音动画
        View recordDialogView = View.inflate(getContext(), R.layout.eb, null);
        closeIcon = recordDialogView.findViewById(R.id.a1v);
        secondIcon = recordDialogView.findViewById(R.id.rz);
        micIcon = recordDialogView.findViewById(R.id.tf);
        waveView = recordDialogView.findViewById(R.id.a6l);
        //设置左右两边的图标
        micIcon.setImageResource(R.mipmap.ht);
        secondIcon.setImageResource(R.mipmap.hr);
        //加载音频图片
        playWaveAnimation(waveView);
        //提示文字
        hintText = recordDialogView.findViewById(R.id.a1w);
        closeIcon.setVisibility(VISIBLE);
        hintText.setVisibility(VISIBLE);
        hintText.setText(R.string.w1);
        dialog.setContentView(recordDialogView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);

        startRecording();
        dialog.show();
        dialog.setOnDismissListener(dismissListener);
        if (finishedListener != null) finishedListener.onRecordStart2();
    }


    /**
     * While the button is selected, meaning the finger is over the cancel icon, the text keeps the
     * cancel prompt. recordedSeconds still advances, so leaving the icon shows the current count.
     */
    public final void onTimerTick(Long l) throws Exception {
        recordedSeconds = l;
        if (!isSelected())
            setText(StringUtil.format(DimenUtil.getString(getContext(), R.string.w2), l));
    }

    /**
     * Dismissing the dialog also triggers onDialogDismiss, which resets the timer, wave and button
     * text; the listener receives the file and its length.
     */
    public final void sendRecordResult(File audioFile,long audioLength){
        dialog.dismiss();
        if (finishedListener != null)
            finishedListener.onRecordSuccess2(audioFile, audioLength);
    }

    /**
     * Runs for every dismissal, including one not started by this class. It completes the
     * recorder, keeping the clip, stops the timer and restores the idle wave and text.
     */
    public final void onDialogDismiss(DialogInterface dialog){
        recordedSeconds = 0;
        resetWaveView(waveView);
        finishRecording();
        cancelTimer();
        setText(R.string.vx);
    }

    /**
     * Both the point and the rectangle are in screen coordinates: rawX and rawY are checked
     * against closeIcon's getLocationOnScreen plus its measured size. For an icon at (100, 200)
     * measuring 60 by 60 the rect is (100, 200, 160, 260); (130, 230) is inside, while (160, 230)
     * is outside because Rect.contains excludes the right and bottom edges. closeIcon must be set,
     * so this only works after a dialog has been built.
     */
    public final boolean isPointInIcon(int x, int y) {
        int[] location = new int[2];
        closeIcon.getLocationOnScreen(location);
        int left = location[0], top = location[1];
        Rect viewRect = new Rect(left, top, left + closeIcon.getMeasuredWidth(), top + closeIcon.getMeasuredHeight());
        LogUtil2.log("isInCloseView", "x" + x + "y" + y + "rectTop" + viewRect.top + "rectLeft" + viewRect.left
                + "rectRight" + viewRect.right + "rectBottom" + viewRect.bottom);
        return viewRect.contains(x, y);
    }

    // 手指触摸控件时是否要取消录音的逻辑，松开时的动作，都是在这里处理
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        // getY is relative to this button, so y < 0 means the finger is above its top edge, and
        // only then is the icon hit-tested. This visual update runs on every event, including
        // DOWN, when the fields may still hold the previous dialog's views.
        if (hintText != null && closeIcon != null && y < 0
                && isPointInIcon((int) event.getRawX(), (int) event.getRawY())) {
            hintText.setText(R.string.w3);
            micIcon.setImageResource(R.mipmap.hq);
            secondIcon.setImageResource(R.mipmap.hs);
            resetWaveView(waveView);
            setText(R.string.vy);
            // Selected marks the cancel state; onTimerTick reads it so it does not overwrite the
            // cancel text.
            setSelected(true);
        } else if (hintText != null) {
            hintText.setText(R.string.w1);
            micIcon.setImageResource(R.mipmap.ht);
            secondIcon.setImageResource(R.mipmap.hr);
            playWaveAnimation(waveView);
            setText(StringUtil.format(DimenUtil.getString(getContext(), R.string.w2), recordedSeconds));
            setSelected(false);
        }
        switch (action) {

            // The normal hint and count are applied again after the dialog is built, because the
            // block above ran before these views existed on a first press.
            case MotionEvent.ACTION_DOWN:
                showRecordDialog();
                if (hintText != null) {
                    hintText.setText(R.string.w1);
                    setText(StringUtil.format(DimenUtil.getString(getContext(), R.string.w2), recordedSeconds));
                    setSelected(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL is handled like UP, so a gesture taken over by a parent still ends the
                // recording, either discarding it over the icon or completing it elsewhere.
                if (isPointInIcon((int) event.getRawX(), (int) event.getRawY())) {
                    cancelRecording();
                } else finishRecording();
                setText(R.string.vx);
                setSelected(false);
                break;
            default:
                break;
        }
        // Consuming every event is what lets the button receive the MOVE and UP events that follow
        // DOWN.
        return true;
    }

    public final void playWaveAnimation(SVGAImageView voiceVi) {
        // The early return matters because the touch handler calls this on every non-cancel event;
        // without it, each MOVE would decode the asset again.
        if (voiceVi == null || voiceVi.isAnimating()) {
            return;
        }
        SVGAParser parser = new SVGAParser(voiceVi.getContext());
        // Decoding is asynchronous: the view becomes visible and animates only in onComplete, and
        // a decode error leaves the view unchanged.
        parser.decodeFromAssets("im_voice_right.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onError() {
            }

            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                if (voiceVi != null) {
                    voiceVi.setVisibility(VISIBLE);
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    voiceVi.setImageDrawable(drawable);
                    voiceVi.startAnimation();
                }
            }
        }, null);
    }


    /**
     * Hides and stops the wave, so playWaveAnimation's isAnimating check lets a later call start
     * it again.
     */
    public final void resetWaveView(SVGAImageView voiceVi) {
        if (voiceVi != null) {
            voiceVi.setVisibility(GONE);
            voiceVi.stopAnimation();
            voiceVi.clearAnimation();
        }
    }

    /**
     * 结束录音并保留录音结果.
     */
    public final void finishRecording() {
        // recorder is null until the first press.
        if (recorder != null)
            recorder.completeRecord(false);
    }

    /**
     * 取消掉录音, 通知dialog消失之后回调一下, 通知.
     */
    public void cancelRecording() {
        // Unlike finishRecording, this expects recorder and dialog to exist, so showRecordDialog
        // must have run first; completeRecord(true) discards the clip.
        recorder.completeRecord(true);
        dialog.dismiss();
        if (finishedListener != null)
            finishedListener.onRecordCancel2();
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        finishedListener = listener;
    }

    /**
     * Callbacks for the caller; onRecordSuccess2 receives the recorder's long length widened to
     * float.
     */
    public interface OnFinishedRecordListener {
        void onRecordSuccess2(File audioFile, float audioLength);

        void onRecordCancel2();

        void onRecordStart2();
    }
}
