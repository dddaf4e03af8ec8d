package com.syveza.app.mvp.ui.activity

import android.location.LocationListener
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.eetrdfgf_2
import androidx.lifecycle.ViewModelProvider
import app.cylatix.syveza.base.BaseActivity
import app.cylatix.syveza.mvvm.vm.ChatGiftVM
import app.alsavik.tr.R
import c4.MessageAdapter
import com.base.common.util.JsonUtils
import com.base.common.util.NumberUtils
import com.base.common.util.ViewUtils
import com.blankj.utilcode.util.qvevwrfeqf_2
import com.blankj.utilcode.util.ttt_2
import com.syveza.app.databinding.ActivityImBinding
import com.syveza.app.im.widget.RecordButton
import com.syveza.app.mvp.bean.MyWalletBean
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import contract.ChatView
import keyboard.KeyboardPanelHelper
import presenter.ChatPresenter

class IMActivity : BaseActivity<ChatPresenter>(),
    ChatView,
    TextView.OnEditorActionListener,
    RecordButton.OnFinishedRecordListener,
    View.OnClickListener, eetrdfgf_2, LocationListener {
    private lateinit var mViewBinding: ActivityImBinding
    private var rechargeAnimation: Animation? = null
    private var bottomPanelController: KeyboardPanelHelper? = null
    private lateinit var chatAdapter: MessageAdapter
    val chatGiftVM: ChatGiftVM by lazy { ViewModelProvider(this)[ChatGiftVM::class.java] }
    var rawNumber: String? = null

    fun showVoiceAnimation(position: Int, ivIndicator: ImageView?, svgaImageView: SVGAImageView?, tvTime: TextView?) {
        // position must be a valid index into messages, and that entry must be an IMMessage, or
        // this throws.
        val message = chatAdapter.messages[position] as IMMessage
        val isIncoming = message.direct == MsgDirectionEnum.In
        val assetName: String
        if (isIncoming) {
            ivIndicator?.setImageResource(R.mipmap.nz)
            assetName = "im_voice_left.svga"
        } else {
            ivIndicator?.setImageResource(R.mipmap.o2)
            assetName = "im_voice_right.svga"
        }
        // Incoming messages use the left asset and outgoing ones the right, matching the bubble
        // side.
        SVGAParser(this).decodeFromAssets(assetName, SvgaCallback(svgaImageView))
        svgaImageView?.visibility = View.VISIBLE
        tvTime?.visibility = View.GONE
    }

    fun startRechargeAnimation(amount: Int, currentBalance: Int) {
        mViewBinding.ivRechargeAnim.clearAnimation()
        // Moves the image horizontally by currentBalance - amount - 40 pixels. With a balance of
        // 100 and an amount of 30, the shift is 30.
        rechargeAnimation = TranslateAnimation(0f, (currentBalance - amount - 40).toFloat(), 0f, 0f)
        rechargeAnimation?.duration = 500L
        rechargeAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            // The count is updated only when the animation finishes. A clearAnimation from
            // stopRechargeAnimation may skip this.
            override fun onAnimationEnd(animation: Animation?) {
                qvevwrfeqf_2.kkkkkkk("onAnimationEnd")
                updateCount(amount, currentBalance)
                mViewBinding.ivRechargeAnim.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        // Any earlier pending hide is removed first, so only one 3000 ms timer is ever queued.
        mViewBinding.rechargeInput.removeCallbacks(hideRechargeRunnable)
        mViewBinding.rechargeInput.postDelayed(hideRechargeRunnable, 3000)
    }

    /**
     * 设置静态声纹
     */
    fun showVoiceStatic(position: Int, ivIndicator: ImageView?, svgaImageView: SVGAImageView?, tvTime: TextView?) {
        val message = chatAdapter.messages[position] as IMMessage
        val isIncoming = message.direct == MsgDirectionEnum.In
        if (isIncoming) {
            // 接收消息
            ivIndicator?.setImageResource(R.mipmap.o6)
        } else {
            // 发送消息
            ivIndicator?.setImageResource(R.mipmap.o7)
        }
        // Clears the playing animation before hiding it, so the timer is shown again.
        svgaImageView?.wewedas(true)
        svgaImageView?.visibility = View.GONE
        tvTime?.visibility = View.VISIBLE
    }


    private val hideRechargeRunnable = Runnable {
        stopRechargeAnimation()
    }

    fun stopRechargeAnimation() {
        // The reference is dropped before clearing, so the animation is not reused after a stop.
        rechargeAnimation = null
        mViewBinding.ivRechargeAnim.clearAnimation()
        mViewBinding.rechargeInput.removeCallbacks(hideRechargeRunnable)
    }

    /**
     * 根据 SVIP 引导条显隐同步消息列表 bottomMargin（仅改 MarginLayoutParams，不调用 requestLayout）。
     */
    fun adjustListBottomMargin() {
        val rvParams = mViewBinding.rvIM.layoutParams as ViewGroup.MarginLayoutParams
        val isSvipGuideVisible = mViewBinding.clSvipGuide.visibility == View.VISIBLE
        if (isSvipGuideVisible) {
           rvParams.bottomMargin = ttt_2.aasdds(60f)
        } else {
            rvParams.bottomMargin = ttt_2.aasdds(0f)
        }
    }

    fun playNextUnreadAudio(startPosition: Int) {
        if (startPosition < 0) return
        // Scans forward from startPosition. Non-audio and outgoing messages are skipped, and the
        // scan stops at the first incoming audio already marked read. At most one message is
        // played.
        for (i in startPosition until chatAdapter.messages.size) {
            val msg = chatAdapter.messages[i] as IMMessage
            if (msg.attachment !is AudioAttachment) continue
            if (msg.direct == MsgDirectionEnum.Out) continue         // 只自动播对方消息
            if (msg.status == MsgStatusEnum.read) break

            // Playback needs a bound AudioInViewHolder. If that row is not laid out, nothing plays
            // and the scan still ends.
            val holder = mViewBinding.rvIM.findViewHolderForLayoutPosition(i)
            if (holder is MessageAdapter.AudioInViewHolder) {
                onAudioItemClick(i, holder.binding)
            }
            break // 只处理第一条未播
        }
    }

    override fun createPresenter() = ChatPresenter(this)

    // 下载消息附件
    fun downloadAttachment2(message: IMMessage) {
        NIMClient.getService(MsgService::class.java).downloadAttachment(message, false)
    }

    fun sendNumberRequest(flag: Boolean) {
        chatVM.requestNumber(NumberUtils.getOnlyNumberToString(rawNumber), flag)
    }

    override fun onRecordCancel2() {
        mViewBinding.vImRecordBg.visibility = View.GONE
    }

    override fun showWalletBalance(response: String) {
        val parse = JsonUtils.fromJson(response, MyWalletBean::class.java)
        // If data or wallet is missing, the null-safe chain gives null, and toString() prints
        // "null" instead of throwing.
        mViewBinding.llGiftLayout.tvYueXiaBalance.text=parse.data?.wallet?.gold.toString()
    }

    // 处理触摸事件：判断是否点击空白区域，若是则隐藏键盘
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // 触摸点在输入框内则不处理
            if (!ViewUtils.isTouchOutsideView(mViewBinding.editIMSend, ev)){
                return super.dispatchTouchEvent(ev)
            }
            // 触摸点落在发送按钮、礼物按钮或底部面板内则不处理
            if (!isTouchOutside(mViewBinding.iBtnSendMessage, ev)){
                return super.dispatchTouchEvent(ev)
            }
            if (!isTouchOutside(mViewBinding.btnIMGift, ev)){
                return super.dispatchTouchEvent(ev)
            }
            if (!isTouchOutside(mViewBinding.rlIMBottomLayout, ev)){
                return super.dispatchTouchEvent(ev)
            }
            // 获取当前有焦点的 View（键盘的输入目标）
            val currentFocus: View? = currentFocus
            if (mViewBinding.rlIMBottomLayout.visibility == View.VISIBLE) {
                mViewBinding.rlIMBottomLayout.visibility = View.GONE
                bottomPanelController?.hidePanel()
            }
            // currentFocus is read before the panel is hidden, so the keyboard is dismissed only
            // if the touch is also outside the focused view.
            if (currentFocus != null && ViewUtils.isTouchOutsideView(currentFocus, ev)) {  // 判断触摸点是否在输入框外
                // 隐藏软键盘
                this.hideKeyboard()
            }
            return super.dispatchTouchEvent(ev)
        }
        // Only ACTION_DOWN checks for taps outside the input. Every other event goes straight to
        // the window and then to onTouchEvent, so a gesture that began on a blank area still
        // reaches its views.
        val win: Window? = window
        return if (win != null && win.superDispatchTouchEvent(ev)) true else onTouchEvent(ev)
    }

}
