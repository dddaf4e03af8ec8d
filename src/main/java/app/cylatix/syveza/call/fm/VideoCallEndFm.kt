/*
 * Shows the end-of-call screen using data from the VideoCallVM it shares with the hosting
 * activity: the call duration, the anchor's avatar, cover and nickname, a coupon frame and a
 * follow button. It plays an end sound and can open a recharge dialog, depending on an argument.
 * The follow, report and feedback actions are sent to the view model. Follow results come back
 * through followResult, and feedback results come back through observeFeedbackResult. The feedback
 * result decides whether a feedback dialog opens before the activity finishes. A media player is
 * created inside the block passed to viewModel.wallet and is released in onDestroyView.
 */
package app.cylatix.syveza.call.fm

import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.media.MediaPlayer
import android.text.TextPaint
import android.view.View
import androidx.fragment.app.activityViewModels
import app.dialog.BaseBindingFragment
import app.cylatix.syveza.call.callEntity
import app.cylatix.syveza.call.callId
import app.cylatix.syveza.call.VideoCallVM
import app.cylatix.syveza.dialog.ConfirmDialog
import app.cylatix.syveza.dialog.VideoCallFeedbackDialog
import app.cylatix.syveza.entity.VideoCallFeedbackEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.util.RechargeDialogHelper
import app.cylatix.syveza.util.WindowStateUtils
import app.alsavik.tr.R
import click.ViewClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.FmVideoCallEndBinding
import image.ImageLoader
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.cylatix.syveza.call.CallDuration as TimeFormatter

/**
 * 视频通话-结束通话界面
 */
class VideoCallEndFm : BaseBindingFragment<FmVideoCallEndBinding>() {

    /**
     * Set once in initView from the "key_show_recharge" argument, and false when the fragment has
     * no arguments.
     */
    private var showRecharge: Boolean = false

    /**
     * Assigned only inside the wallet block. It is null before that and again after onDestroyView
     * releases it.
     */
    private var player: MediaPlayer? = null

    /**
     * activityViewModels scopes this to the activity, so call data set before this screen is
     * available here.
     */
    private val viewModel by activityViewModels<VideoCallVM>()

    override fun initView(view: View) {
        super.initView(view)

        NSLogUtils.log("initView--start")

        showRecharge = arguments?.getBoolean("key_show_recharge") ?: false

        //播放通话结束声音
        initVoice()
        viewModel.setSwitchState(false)
        ViewClickUtils.click(binding.btnConfirm, this::onConfirmClick)
        // Follow results arrive here after onFollowClick calls followUser.
        viewModel.followResult.observe(this, ::onFollowResult)
        binding.btnFollow.text = "${getString(R.string.hu)}+"
        ViewClickUtils.click(binding.btnFollow, this::onFollowClick)
        // Adds underline while keeping every other paint flag.
        binding.tvReport.paint.flags = binding.tvReport.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        ViewClickUtils.click(binding.tvReport, this::onReportClick)

        if (showRecharge) {
            showRechargeDialog()
        }

        NSLogUtils.log("initView--end")
    }

    override fun observeData(view: View) {
        super.observeData(view)
        viewModel.observeFeedbackResult(this, ::onFeedbackResult)
    }

    private fun onFeedbackResult(response: DataResponse<VideoCallFeedbackEntity>) {
        // A feedback dialog appears only when the request succeeded and the returned data has
        // showPrompt set. Any other outcome finishes the activity at once.
        if (response.isSuccess && response.data!!.showPrompt) {
            val videoCallFeedbackDialog = VideoCallFeedbackDialog()
            videoCallFeedbackDialog.orderId = viewModel.callId.toString()
            // Dismissing the feedback dialog also closes the activity, so the screen finishes on
            // both branches.
            videoCallFeedbackDialog.dismissCallback = {
                finishActivity()
            }
            videoCallFeedbackDialog.showDialog(childFragmentManager)
        } else {
            finishActivity()
        }
    }

    private fun finishActivity() {
        activity?.finish()
    }

    override fun initData(view: View) {
        super.initData(view)
        NSLogUtils.log("initData-start")
        // Safe calls mean that a missing entity or record passes null into the formatter.
        binding.tvDuration.text = TimeFormatter.format(viewModel.callEntity?.eveRecord?.duration)
        val anchorUser = viewModel.callEntity?.anchorUser
        ImageLoader.loadAvatar(requireContext(), anchorUser?.avatar, binding.ivAvatar)
        ImageLoader.loadCover(anchorUser?.portrait, binding.ivCover)
        // A missing amount counts as 0. For example, 5 shows the coupon frame, while null or 0
        // leaves its layout visibility unchanged.
        val eveDiscountAmount = viewModel.callEntity?.eveRecord?.eveDiscountAmount ?: 0
        if (eveDiscountAmount > 0) {
            binding.viewCallCoupon.visibility = View.VISIBLE//优惠券框
        }
        // Hidden only when liked equals 1. A null anchor or any other value shows the button.
        binding.btnFollow.visibility = if (anchorUser?.liked == 1) View.GONE else View.VISIBLE //关注按钮
        binding.tvNickname.text = anchorUser?.nickname
        val paint = binding.tvNickname.paint
        // Posting waits until the view is laid out and has a width. Before layout the width is 0,
        // and the gradient update would do nothing.
        binding.tvNickname.post {
            updateNicknameGradient(0xfff3ff00.toInt(), 0xff71fff3.toInt(), paint)
        }
        NSLogUtils.log("initData-end")
    }

    private fun initVoice() {
        viewModel.wallet {
            player = MediaPlayer.create(context, R.raw.voice_call_end)
            // Plays once, and the instance is kept so onDestroyView can release it.
            player!!.isLooping = false
            player!!.start()
        }
    }

    private fun onConfirmClick(view: View) {
        val orderId = viewModel.callId
        val type = viewModel.callEntity?.eveRecord?.type
        // Feedback is checked only for a "Video" record with a known callId. The answer returns
        // through observeFeedbackResult to onFeedbackResult, which ends the activity. Every other
        // case closes the activity immediately.
        if (orderId != null && type == "Video") {
            viewModel.checkVideoCallFeedback(orderId.toString())
        } else {
            finishActivity()
        }
    }

    private fun onFollowResult(response: BaseResponse) {
        if (response.isSuccess) {
            binding.btnFollow.visibility = View.GONE
        }
        ToastUtils.showShort(response.msg)
    }

    private fun onFollowClick(view: View) {
        NSLogUtils.log("点击关注")
        viewModel.followUser(viewModel.callEntity?.anchorUser?.id.toString())
    }

    private fun onReportClick(view: View) {
        NSLogUtils.log("点击举报")
        val confirmDialog = ConfirmDialog.Builder()
            .setMessage(getString(R.string.ij))
            .setTitle(getString(R.string.u4))
            .setPositiveButton(getString(R.string.uf), this::onReportConfirm)
            .build()
        confirmDialog.showDialog(childFragmentManager)
    }

    /**
     * The dialog is dismissed before the report is sent, and this fragment does not observe any
     * result for the report.
     */
    private fun onReportConfirm(confirmDialog: ConfirmDialog) {
        confirmDialog.dismiss()
        viewModel.reportCall(viewModel.callId.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The release runs in a new main-thread coroutine, so it happens after onDestroyView
        // returns rather than inline.
        MainScope().launch {
            player?.release()
            player = null
        }
    }

    private fun showRechargeDialog() {
        //如果处于全屏状态，不出现充值窗口
        if (!isFullScreen()) {
            RechargeDialogHelper.show(
                context = requireContext(),
                childFragmentManager = childFragmentManager,
                rechargeType = 1,
                eventParams = "VideoCallEndFm",
                title = getString(R.string.c2),
                orderId = viewModel.callId
            )
        }
    }

    /**
     * 判断是否是全屏
     */
    private fun isFullScreen(): Boolean {
        return WindowStateUtils.WindowStateManager.getInstance().isFullScreen
    }

    private fun updateNicknameGradient(colorStart: Int, colorEnd: Int, paint: TextPaint) {
        // The width is measured at call time. This is why the call is posted from initData.
        val textWidth = binding.tvNickname.width.toFloat()
        if (textWidth > 0) {
            // A horizontal gradient across the measured width, with CLAMP holding the end colors
            // outside that range. For example, a width of 300 px gives the start color at x 0 and
            // the end color at x 300.
            val textShader = LinearGradient(
                0f,
                0f,
                textWidth,
                0f,
                colorStart,
                colorEnd,
                Shader.TileMode.CLAMP
            )
            paint.shader = textShader
            // Redraws the text so the new shader takes effect.
            binding.tvNickname.invalidate()
        }
    }

}
