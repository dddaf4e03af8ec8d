/*
 * Shows a bottom sheet that starts AAC recording as soon as its view is set up and counts the
 * elapsed time once a second. Send completes the recording, and onRecordSuccess passes the file
 * and its length to callback and then closes the sheet. Close completes the recording as cancelled
 * and closes the sheet. The recorder, the timer and callback live in fields and are torn down
 * together in release when the view is destroyed.
 */
package app.cylatix.syveza.dialog

import app.dialog.PermissionDialogFragment
import android.Manifest
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import app.cylatix.syveza.log.NSLogUtils
import app.alsavik.tr.R
import click.onSingleClick
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.DialogAudioRecordBinding
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import java.io.File
import com.hjq.permissions.OnPermissionCallback as PermissionCallback
import com.hjq.permissions.XXPermissions as PermissionRequest

class AudioRecordDialog : PermissionDialogFragment<DialogAudioRecordBinding>() {
    private var recorder: AudioRecorder? = null
    private var timer: CountDownTimer? = null
    /**
     * The setter gets another JVM name because this property's setter and setCallback below would
     * both compile to setCallback taking a function, which clashes.
     */
    @set:JvmName("assignCallback")
    var callback: ((File, Long) -> Unit)? = null
    /**
     * Grows by 1000 on each tick and is divided by 1000 before display, so it counts milliseconds.
     */
    private var elapsedSeconds: Long = 0
    override fun getGravity(): Int =
        Gravity.BOTTOM
    override fun getWindowHeight(): Int =
        WindowManager.LayoutParams.WRAP_CONTENT

    /**
     * Pausing closes the sheet, and that ends in onDestroyView and release, so leaving the screen
     * ends the recording as well.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        release()
    }

    override fun initView() {
        viewBinding.ivClose.onSingleClick({ view -> onCloseClick(view) })
        viewBinding.ivSend.onSingleClick({ view -> onSendClick(view) })
        startRecording()
    }

    private fun onCloseClick(view: View?) {
        finishRecord(true)
        dismiss()
    }

    /**
     * Send does not dismiss here; the sheet closes from onRecordSuccess only when the length check
     * passes, so a too-short clip leaves it open.
     */
    private fun onSendClick(view: View?) {
        finishRecord(false)
    }

    private fun release() {
        // A sheet closed without Close or Send (back, a tap outside, leaving the screen) drops
        // the recording too.
        recorder?.completeRecord(true)
        timer?.cancel()
        timer = null
        viewBinding.svga.stopAnimation(true)
        // With callback cleared, a later onRecordSuccess invokes nothing, since it calls callback
        // through a safe call.
        callback = null
    }

    private fun startTimer() {
        // Cancels any earlier timer so a repeated onRecordStart does not run two timers that each
        // add to the count.
        if (timer != null) {
            timer!!.cancel()
        }
        // Int.MAX_VALUE milliseconds is about 24.8 days, so in practice this ticks once a second
        // until cancelled, and onFinish does nothing.
        timer = object : CountDownTimer(Int.MAX_VALUE.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                viewBinding.root.post {
                    elapsedSeconds += 1000
                    try {
                        // 将毫秒转换为小时、分钟和秒
                        val totalSeconds = elapsedSeconds / 1000
                        val hours = totalSeconds / 3600
                        val minutes = (totalSeconds % 3600) / 60
                        val seconds = totalSeconds % 60

                        val hour = hours.toString()
                        val minute = if (minutes < 10) "0$minutes" else minutes.toString()
                        val second = if (seconds < 10) "0$seconds" else seconds.toString()
                        // Example: after 65 ticks elapsedSeconds is 65000, which is 65 s, so
                        // minutes is 1 and seconds is 5, shown as "01 : 05".
                        val allTime = "$minute : $second"


                        viewBinding.tvTime.text = allTime
                    } catch (e: Exception) {
                        NSLogUtils.log(e.message)
                    }
                }
            }

            override fun onFinish() {
            }

        }
        timer!!.start()
    }

    private fun startRecording() {
        val recordCallback: IAudioRecordCallback = object : IAudioRecordCallback {
            override fun onRecordReady() {}
            override fun onRecordStart(audioFile: File?, recordType: RecordType?) {
                startTimer()
            }

            override fun onRecordSuccess(audioFile: File, audioLength: Long, recordType: RecordType?) {
                // Recordings that are too short are discarded
                if (audioLength > 1) {
                    callback?.invoke(audioFile, audioLength)
                    dismiss()
                } else {
                    // The file is removed and dismiss is skipped, so the sheet stays open.
                    audioFile.delete()
                }
            }

            override fun onRecordFail() {
                // A failed recording without microphone permission asks for it
                if (!PermissionRequest.isGranted(requireContext(), Manifest.permission.RECORD_AUDIO)) {
                    PermissionRequest.with(requireContext())
                        .permission(Manifest.permission.RECORD_AUDIO)
                        .request(object : PermissionCallback {
                            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                            }
                        })
                }

            }

            override fun onRecordCancel() {}
            override fun onRecordReachedMaxTime(maxTime: Int) {
                ToastUtils.showShort(R.string.vz)
                // Ends the recording with the reported maxTime after the toast.
                recorder?.handleEndRecord(true, maxTime)
            }
        }
        recorder = AudioRecorder(requireContext(), RecordType.AAC, 0, recordCallback)
        recorder!!.startRecord()
    }

    private fun finishRecord(cancel: Boolean) {
        // Close passes true and Send passes false; if no recorder was created this does nothing.
        recorder?.completeRecord(cancel)
    }

    /** Sets [callback], for callers that pass it as a function. */
    fun setCallback(callback: (File, Long) -> Unit) {
        this.callback = callback
    }
}
