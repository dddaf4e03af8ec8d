/*
 * Shows the screen that follows a finished video call: it stops the call engine, plays a one-time
 * end sound, and fills in the duration, the other party's avatar and nickname, and the follow and
 * report actions. Both call beans come from the fragment arguments in initView and are later read
 * by initData, bindHangUpInfo and the click handlers, so they must be set first. The confirm
 * button either asks CommonVM whether to prompt for feedback or finishes the activity, and the
 * feedback observer finishes it once that choice is made.
 */
package com.syveza.app.mvp.ui.fragment

import android.graphics.Paint
import android.media.MediaPlayer
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.cylatix.syveza.call.VideoCallVM
import app.cylatix.syveza.dialog.ConfirmDialog
import app.cylatix.syveza.dialog.VideoCallFeedbackDialog
import app.cylatix.syveza.mvvm.vm.CommonVM
import app.cylatix.syveza.util.CameraManager
import app.alsavik.tr.R
import click.onClick
import com.base.common.util.DimenUtil
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.syveza.app.databinding.FmVideoCallEndBinding
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.CallHangUpBean
import com.syveza.app.mvp.bean.CallPickUpBean
import com.syveza.app.mvp.view.dialog.PromptDialog
import base.BaseFragment
import k7.VideoCallEndView
import presenter.VideoCallEndPresenter
import app.cylatix.syveza.call.CallDuration as TimeFormatter
import sc.FragmentRegistry
import image.ImageLoader
import java.lang.ref.WeakReference

class VideoCallEndFragment : BaseFragment<VideoCallEndPresenter>(), VideoCallEndView {
    private val commonVM by viewModels<CommonVM>()
    val videoCallVM by activityViewModels<VideoCallVM>()
    private lateinit var mViewBinding: FmVideoCallEndBinding
    private var mediaPlayer: MediaPlayer? = null
    /**
     * If the argument is missing or of another type, this stays uninitialized and the first read
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var callPickUpBean: CallPickUpBean
    private lateinit var callHangUpBean: CallHangUpBean

    override fun getViewBinding(): View {
        mViewBinding = FmVideoCallEndBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun onViewReady(view: View) {
        playEndVoice()
    }

    override fun initView(view: View?) {
        stopCallStreams()
        FragmentRegistry.getInstance().register(this)
        (arguments?.getSerializable("CallHangUpBean") as? CallHangUpBean)?.let { callHangUpBean = it }
        (arguments?.getSerializable("CallPickUpBean") as? CallPickUpBean)?.let { callPickUpBean = it }

        // Observed with the fragment as lifecycle owner; the toast shows the server message on
        // both success and failure, while only success hides the button.
        videoCallVM.followResult.observe(this) { response ->
            if (response.isSuccess) {
                mViewBinding.btnFollow.visibility = View.GONE
            }
            ToastUtils.showShort(response.msg)
        }
        mViewBinding.btnFollow.onClick({
            // Picks whichever side of the call is not the current user, e.g. if user 7 called user
            // 9 and 7 is logged in, fromUser matches and toUser 9 is followed.
            val subject =
                if (callPickUpBean.data?.fromUser?.id == MyApplication.getCurrentUser().id) {
                    callPickUpBean.data?.toUser
                } else {
                    callPickUpBean.data?.fromUser
                }
            subject?.let { videoCallVM.followUser(it.id.toString()) }
        })
        // OR-ing keeps the paint's existing flags and only adds the underline.
        mViewBinding.tvReport.paint.flags = mViewBinding.tvReport.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        mViewBinding.tvReport.onClick({
            ConfirmDialog.Builder()
                .setTitle(getString(R.string.ij))
                .setMessage(getString(R.string.u4))
                .setConfirmButton(getString(R.string.uf)) {
                    videoCallVM.reportCall(callHangUpBean.data?.call?.id.toString())
                    it.dismiss()
                }
                .build().showDialog(childFragmentManager)
        })
    }

    override fun initData(view: View) {
        bindHangUpInfo(callHangUpBean)
        mViewBinding.btnConfirm.setOnClickListener {
            val orderId = callHangUpBean.data?.call?.id
            // Feedback is only requested for a known positive call id that did not come from a
            // match (fromMatch 1); an id of 0 or a match call closes the activity at once.
            if (orderId != null && callHangUpBean.data?.call?.fromMatch != 1 && orderId > 0) {
                commonVM.requestCallFeedback(orderId.toString())
            } else {
                activity?.finish()
            }
        }
        // The dialog appears only when the request succeeds and the server asks for a prompt, and
        // the activity then closes when the dialog is dismissed; any other result closes it
        // immediately.
        commonVM.callFeedbackResult.observe(this) { response ->
            if (response.isSuccess && response.data!!.showPrompt) {
                VideoCallFeedbackDialog().apply {
                    orderId = callHangUpBean.data?.call?.id.toString()
                    dismissCallback = {
                        this@VideoCallEndFragment.activity?.finish()
                    }
                }.showDialog(childFragmentManager)
            } else {
                activity?.finish()
            }
        }
    }

    override fun createPresenter(): VideoCallEndPresenter {
        return VideoCallEndPresenter(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Setting the field to null afterwards makes the safe calls in onHiddenChanged skip the
        // released player.
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Pauses only an active clip; showing the fragment again calls start on the same player.
        if (isHidden) {
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.pause()
            }
        } else {
            mediaPlayer?.start()
        }
    }

    fun playEndVoice() {
        // create returns an already prepared player, so start can follow directly; looping is off
        // so the sound plays once.
        mediaPlayer = MediaPlayer.create(context, R.raw.voice_call_end)
        mediaPlayer!!.isLooping = false
        mediaPlayer!!.start()
    }

    fun bindHangUpInfo(bean: CallHangUpBean) {
        mViewBinding.tvDuration.text = TimeFormatter.format(bean.data?.call?.duration)
        // A hang-up type of -1 additionally opens a PromptDialog over this screen.
        if (bean.data?.call?.hangUpType == -1) {
            PromptDialog(context, -1, DimenUtil.getString(context, R.string.tz)).show()
        }
        val subject = if (callPickUpBean.data?.fromUser?.id == MyApplication.getCurrentUser().id) {
            callPickUpBean.data?.toUser
        } else {
            callPickUpBean.data?.fromUser
        }
        // The avatar is loaded twice: once into the image view, and once as a bitmap for
        // AvatarTarget, which holds the activity only through a WeakReference so the pending load
        // does not keep it reachable.
        ImageLoader.loadImage(requireContext(), subject?.avatar, mViewBinding.ivAvatar)
        Glide.with(requireContext())
            .asBitmap()
            .load(subject?.avatar)
            .into(AvatarTarget(WeakReference(activity), this))
        // The coupon view is only ever shown here, never hidden, so it otherwise keeps its layout
        // visibility.
        if (!bean.data?.call?.couponDesc.isNullOrEmpty()) {
            mViewBinding.viewCallCoupon.visibility = View.VISIBLE
        }
        // The follow button is hidden when liked is 1; a null subject leaves it visible.
        mViewBinding.btnFollow.visibility = if (subject?.liked == 1) View.GONE else View.VISIBLE
        mViewBinding.tvNickname.text = subject?.nickname
    }

    //关闭通话相关资源
    private fun stopCallStreams() {
        // Preview and publishing are stopped before leaving the room.
        CameraManager.getInstance().getEngine().stopPreview()
        CameraManager.getInstance().getEngine().stopPublishingStream()
        CameraManager.getInstance().getEngine().logoutRoom()
    }
}
