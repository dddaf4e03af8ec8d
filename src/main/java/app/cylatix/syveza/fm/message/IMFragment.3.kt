package app.cylatix.syveza.fm.message

import android.location.LocationListener
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.eetrdfgf_2
import androidx.fragment.app.viewModels
import app.cylatix.syveza.chatroom.animPlayer.AnimRequest
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.vm.ChatGiftVM
import app.cylatix.syveza.mvvm.vm.ChatVM
import app.alsavik.tr.R
import c4.MessageAdapter
import com.base.common.util.JsonUtils
import com.base.common.util.LogUtil
import com.base.common.util.NumberUtils
import com.base.common.util.StringUtil
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.qvevwrfeqf_2
import com.blankj.utilcode.util.ttt_2
import com.syveza.app.databinding.ActivityImBinding
import com.syveza.app.im.custom.GiftAttachment
import com.syveza.app.im.widget.RecordButton
import com.syveza.app.mvp.bean.GiftListBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import base.BaseFragment
import view.ChatView
import notification.AppHolder
import presenter.ChatPresenter

class IMFragment : BaseFragment<ChatPresenter?>(), ChatView, eetrdfgf_2,
    TextView.OnEditorActionListener, LocationListener, RecordButton.OnFinishedRecordListener, View.OnClickListener {

    private lateinit var mViewBinding: ActivityImBinding
    /**
     * When true, onMessagesReceived sends no read receipts.
     */
    private var isInitialLoad = false

    var sessionId: String = ""
    val sessionType: SessionTypeEnum = SessionTypeEnum.P2P
    private var audioAttachment: AudioAttachment? = null

    var lastActiveTime = 0L
    var rechargeAnimation: Animation? = null

    private lateinit var chatAdapter: MessageAdapter

    @JvmField
    var extraText: String? = null

    /**
     * Walks forward from index to the first incoming audio message, skipping outgoing audio and
     * non-audio messages by recursing to index + 1. Any index outside the message list ends the
     * walk, and the recursion depth grows with each skipped message.
     */
    private fun checkUnreadAudio(index: Int) {
        if (index < 0) {
            return
        }
        if (index >= chatAdapter.messages.size) {
            return
        }
        val currentMsg = chatAdapter.messages[index]
        val audioAttachment = currentMsg.attachment
        if (audioAttachment is AudioAttachment) {
            if (currentMsg.getDirect() == MsgDirectionEnum.Out) {
                checkUnreadAudio(index + 1)
                return
            }
            // Only the first incoming audio message is examined. If it is already read, the walk
            // stops here rather than moving on to later messages.
            if (currentMsg.status != MsgStatusEnum.read) {
                // findViewHolderForLayoutPosition returns null for rows that are not laid out, so
                // an unread audio message that is off screen is not played.
                val holder = mViewBinding.rvIM.findViewHolderForLayoutPosition(index)
                if (holder is MessageAdapter.AudioInViewHolder) {
                    onAudioItemClick(index, holder.binding)
                }
            }
        } else {
            checkUnreadAudio(index + 1)
        }
    }

    private fun downloadAttachment2(message: IMMessage) {
        NIMClient.getService(MsgService::class.java).downloadAttachment(message, false)
    }

    val hideAnimRunnable: Runnable = Runnable {
        mViewBinding.ivRechargeAnim.clearAnimation()
        mViewBinding.ivRechargeAnim.visibility = View.GONE
    }

    private fun loadMessages(isInitialLoad: Boolean = false) {
        chatVM.loadMessages(NumberUtils.getOnlyNumberToString(sessionId), isInitialLoad)
    }

    private val chatVM by viewModels<ChatVM>()

    private val chatGiftVM by viewModels<ChatGiftVM>()

    private fun showGiftList() {
        val giftListJson = LogUtil.read(AppHolder.getInstance().giftListKey)
        if (StringUtil.isNotEmpty(giftListJson)) {
            val giftBean = JsonUtils.fromJson(giftListJson, GiftListBean::class.java)
            mViewBinding.llGiftLayout.gvIM.bindGiftList(
                false,
                false,
                giftBean.data?.list
            )
        }
    }

    companion object {
        @JvmStatic
        fun setAudioAttachment(obj: IMFragment, attachment: AudioAttachment?) {
            obj.audioAttachment = attachment
        }

        @JvmStatic
        fun setLastTime(fragment: IMFragment, lastTime: Long) {
            fragment.lastActiveTime = lastTime
        }

        @JvmStatic
        fun showVoiceAnimFor(
            fragment: IMFragment,
            position: Int,
            iv: ImageView?,
            svgaIv: SVGAImageView?,
            tvDuration: TextView?
        ) {
            fragment.showVoiceAnim(position, iv, svgaIv, tvDuration)
        }

        @JvmStatic
        fun startRechargeAnimFor(fragment: IMFragment, startX: Int, endX: Int) {
            fragment.startRechargeAnim(startX, endX)
        }

        @JvmStatic
        fun showVoiceIdleFor(
            fragment: IMFragment,
            position: Int,
            iv: ImageView?,
            svgaIv: SVGAImageView?,
            tvDuration: TextView?
        ) {
            fragment.showVoiceIdle(position, iv, svgaIv, tvDuration)
        }

        @JvmStatic
        fun clearRechargeAnimFor(fragment: IMFragment) {
            fragment.clearRechargeAnim()
        }

        @JvmStatic
        fun onMessagesReceived(fragment: IMFragment, messages: List<IMMessage>) {
            for (message in messages) {
                if (message.getSessionId() == fragment.sessionId) {
                    with(fragment.chatAdapter) {
                        // Messages for other sessions are dropped. Appending and then notifying at
                        // size - 1 keeps the insert position in step with the list.
                        this.getMessages().add(message)
                        this.notifyItemInserted(this.getMessages().size - 1)
                    }

                    //判断礼物是否需要播放特效
                    if (message.getMsgType() == MsgTypeEnum.custom && message.getAttachment() != null) {
                        val attachment = message.getAttachment() as GiftAttachment
                        if (attachment.getType() == 1) {
                            // Only gift type 1 with animateType 1 and a non-empty animateResource
                            // plays in animPlayerView. Every other custom message is only added to
                            // the list.
                            if (attachment.getData().getGift() != null && attachment.getData()
                                    .getGift().getAnimateType() == 1
                                && StringUtil.isNotEmpty(
                                    attachment.getData().getGift()
                                        .getAnimateResource()
                                )
                            ) {
                                fragment.mViewBinding.animPlayerView.play(
                                    AnimRequest.Resource(attachment.getData().getGift().getAnimateResource())
                                )
                            }
                        }
                    }

                    fragment.scrollToBottom()
                    // The message was just appended, so last() is this message. A receipt is sent
                    // for it only when isInitialLoad is false.
                    if (!fragment.isInitialLoad) {
                        NIMClient.getService(MsgService::class.java)
                            .sendMessageReceipt(
                                fragment.sessionId,
                                fragment.chatAdapter.messages.last()
                            )
                    }
                }
            }
        }

        @JvmStatic
        fun onStatusResponse(fragment: IMFragment, it: BaseResponse) {
            // On success the message list is reloaded. On failure a toast is shown and the list is
            // left unchanged.
            if (it.isSuccess) {
                fragment.chatVM.reload(NumberUtils.getOnlyNumberToString(fragment.sessionId))
            } else {
                ToastUtils.qvevwrfeqf(R.string.v2)
            }
        }

        @JvmStatic
        fun onCustomMessageResponse(fragment: IMFragment, it: DataResponse) {
            if (it.isSuccess) {
                try {
                    // The response is stored locally as an incoming custom message from sessionId
                    // with status success and a null attachment. Its content lives only in the
                    // local extension.
                    val consultMsg = MessageBuilder.createCustomMessage(
                        fragment.sessionId,
                        SessionTypeEnum.P2P,
                        null
                    ).apply {
                        direct = MsgDirectionEnum.In
                        fromAccount = fragment.sessionId
                        setStatus(MsgStatusEnum.success)
                    }
                    val gson = Gson()
                    // The data is serialised to JSON and parsed back as Map<String, Any>. With
                    // Gson defaults, numbers come back as Double.
                    consultMsg.setLocalExtension(
                        gson.fromJson<Map<String, Any>>(
                            gson.toJson(it.data),
                            object : TypeToken<Map<String, Any>?>() {}.type
                        )
                    )
                    NIMClient.getService(MsgService::class.java)
                        .insertLocalMessage(consultMsg, fragment.sessionId)
                } catch (e: Exception) {
                    NSLogUtils.e(e.message)
                }
            }
        }
    }

    private fun showVoiceAnim(
        position: Int,
        iv: ImageView?,
        svgaIv: SVGAImageView?,
        tvDuration: TextView?
    ) {
        val svgaName: String
        with(chatAdapter) {
            // position must be a valid index into the adapter messages. Message direction picks
            // the icon and the left or right SVGA asset.
            if (this.getMessages()[position].getDirect() == MsgDirectionEnum.In) {
                iv?.setImageResource(R.mipmap.nz)
                svgaName = "im_voice_left.svga"
            } else {
                iv?.setImageResource(R.mipmap.o2)
                svgaName = "im_voice_right.svga"
            }
        }
        SVGAParser(requireContext()).decodeFromAssets(
            svgaName,
            VoiceSvgaCallback(svgaIv)
        )
        // The SVGA view is shown at once, while the asset decodes through VoiceSvgaCallback.
        svgaIv?.setVisibility(View.VISIBLE)
        tvDuration?.setVisibility(View.GONE)
    }


    private fun startRechargeAnim(startX: Int, endX: Int) {
        mViewBinding.ivRechargeAnim.clearAnimation()
        // Moves ivRechargeAnim horizontally by endX - startX - 40 px over 500 ms. For example,
        // startX 100 and endX 400 give a 260 px slide.
        rechargeAnimation = TranslateAnimation(
            0f, (endX - startX - 40).toFloat(),
            0f, 0f
        ).apply { duration = 500 }

        rechargeAnimation!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            // When the slide ends, the animation is rebuilt with the same bounds and the view is
            // hidden.
            override fun onAnimationEnd(animation: Animation?) {
                qvevwrfeqf_2.kkkkkkk("onAnimationEnd")
                startRechargeAnimFor(this@IMFragment, startX, endX)
                with(mViewBinding) { ivRechargeAnim.visibility = View.GONE }
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        // Removing the callback before posting keeps a single pending hide, so the hide runs 3 s
        // after the latest call.
        mViewBinding.rechargeInput.removeCallbacks(hideAnimRunnable)
        mViewBinding.rechargeInput.postDelayed(hideAnimRunnable, 3000)
    }

    private fun showVoiceIdle(
        position: Int,
        iv: ImageView?,
        svgaIv: SVGAImageView?,
        tvDuration: TextView?
    ) {
        with(chatAdapter) {
            // Idle icons mirror the direction split used in showVoiceAnim.
            if (this.getMessages()[position].getDirect() == MsgDirectionEnum.In) {
                iv?.setImageResource(R.mipmap.o6)
            } else {
                iv?.setImageResource(R.mipmap.o7)
            }
        }
        svgaIv?.wewedas(true)
        svgaIv?.visibility = View.GONE
        tvDuration?.visibility = View.VISIBLE
    }

    /**
     * Cancels the pending hideAnimRunnable along with the current animation, so the view's
     * visibility is left as it is.
     */
    private fun clearRechargeAnim() {
        rechargeAnimation = null
        mViewBinding.ivRechargeAnim.clearAnimation()
        mViewBinding.rechargeInput.removeCallbacks(hideAnimRunnable)
    }

    private fun updateBottomMargin() {
        val layoutParams = mViewBinding.rvIM.layoutParams as ViewGroup.MarginLayoutParams
        val clSvipGuide = mViewBinding.clSvipGuide
        // Any visibility other than VISIBLE, including INVISIBLE, gives the list a zero bottom
        // margin.
        if (clSvipGuide.visibility == View.VISIBLE) {
            layoutParams.bottomMargin = ttt_2.aasdds(60f)
        } else {
            layoutParams.bottomMargin = ttt_2.aasdds(0f)
        }
    }

    /**
     * An empty list yields a new empty message for this session with time 0. A leading
     * GiftAttachment of type -2 is skipped only when another message follows it.
     */
    private fun getFirstMessage(): IMMessage {
        val messages = chatAdapter.messages

        if (messages.isEmpty()) {
            return MessageBuilder.createEmptyMessage(sessionId, sessionType, 0)
        }

        val firstMessage = messages.first()
        val attachment = firstMessage.attachment

        // 检查是否有引导消息
        val isGuideMessage = attachment is GiftAttachment &&
                attachment.type == -2

        // If the guide message is the only message, it is returned itself.
        return when {
            isGuideMessage && messages.size > 1 -> messages[1]
            else -> messages[0]
        }
    }
}
