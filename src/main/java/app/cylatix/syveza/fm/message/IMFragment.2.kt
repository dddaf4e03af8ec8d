package app.cylatix.syveza.fm.message

import android.location.LocationListener
import android.media.AudioManager
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.eetrdfgf_2
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.entity.IMUserCardEntity
import app.cylatix.syveza.log.NSLogUtils
import app.alsavik.tr.R
import c4.MessageAdapter
import com.base.common.util.JsonUtils
import com.base.common.util.StringUtil
import com.base.common.util.ToastUtil
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.ActivityImBinding
import com.syveza.app.databinding.AdapterItemChatAudioInBinding
import com.syveza.app.databinding.AdapterItemChatAudioOutBinding
import com.syveza.app.im.widget.RecordButton
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.BaseBean
import com.luck.picture.lib.entity.LocalMedia
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.media.player.AudioPlayer
import com.netease.nimlib.sdk.media.player.OnPlayListener
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MessageReceipt
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification
import com.netease.nimlib.session.IMMessageImpl
import com.opensource.svgaplayer.SVGAImageView
import e7.SendCallback
import java.io.File
import java.util.HashMap
import k5.BaseFragment
import k7.ChatView
import presenter.ChatPresenter
import r3.ViewBinding
import notification.NotificationHelper

class IMFragment : BaseFragment<ChatPresenter?>(), ChatView, TextView.OnEditorActionListener,
    RecordButton.OnFinishedRecordListener, LocationListener, View.OnClickListener, eetrdfgf_2 {


    private lateinit var mViewBinding: ActivityImBinding
    private lateinit var chatAdapter: MessageAdapter
    private lateinit var incomingMessageObserver: Observer<List<IMMessage>>
    private lateinit var messageObserver: Observer<IMMessage>
    private lateinit var revokeObserver: Observer<RevokeMsgNotification>
    private lateinit var receiptObserver: Observer<List<MessageReceipt>>
    private lateinit var sessionType: SessionTypeEnum
    private val chatMode = 0
    private var sessionId = ""
    private var userCard: IMUserCardEntity? = null
    private var userCardData: IMUserCardEntity.Data? = null
    private var lastActiveTime: Long = 0

    private var audioPlayer: AudioPlayer? = null

    //区分不同语音播放
    private var audioAttachment: AudioAttachment? = null


    private fun onAudioItemClick(position: Int, binding: ViewBinding) {
        val imMessage = chatAdapter.messages[position] as IMMessage
        // Non-audio rows only show a toast and never reach the player.
        if (imMessage.attachment !is AudioAttachment) {
            ToastUtil.show(context, R.string.we)
            return
        }

        val attachment = imMessage.attachment as AudioAttachment
        val path = attachment.path
        // With no local file the attachment is downloaded instead, and this tap plays nothing.
        if (path == null || path.isEmpty()) {
            downloadAttachment2(imMessage)
            return
        }
        // The read status is saved through the SDK as well as redrawn, so it stays read after a
        // reload.
        if (imMessage.status != MsgStatusEnum.read) {
            imMessage.status = MsgStatusEnum.read
            NIMClient.getService(MsgService::class.java).updateIMMessageStatus(imMessage)
            chatAdapter.notifyItemChanged(position)
        }

        var isOut = false
        // Any binding that is not the outgoing layout is cast to the incoming one, so only these
        // two audio binding types may be passed in.
        if (binding is AdapterItemChatAudioOutBinding) {
            isOut = true
        }

        val imageView: AppCompatImageView =
            if (isOut) (binding as AdapterItemChatAudioOutBinding).ivIMRightVoice else (binding as AdapterItemChatAudioInBinding).ivIMLeftVoice

        val svgaImageView: SVGAImageView =
            if (isOut) (binding as AdapterItemChatAudioOutBinding).ivIMRightSvga else (binding as AdapterItemChatAudioInBinding).ivIMLeftSvga

        var textView =
            if (isOut) (binding as AdapterItemChatAudioOutBinding).tvIMRightVoice else (binding as AdapterItemChatAudioInBinding).tvIMLeftVoice

        playAudio(attachment, position, imageView, svgaImageView, textView)

    }


    /**
     * true registers all four observers and false removes them; both calls must pass the same
     * observer instances.
     */
    private fun observeMessages(enable: Boolean) {
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeReceiveMessage(incomingMessageObserver, enable)

        NIMClient.getService(MsgServiceObserve::class.java)
            .observeMsgStatus(messageObserver, enable)

        NIMClient.getService(MsgServiceObserve::class.java)
            .observeRevokeMessage(revokeObserver, enable)

        NIMClient.getService(MsgServiceObserve::class.java)
            .observeMessageReceipt(receiptObserver, enable)
    }


    private fun saveMessageToLocal2(message: IMMessage) {
        // The true flag asks the SDK to notify observers about the locally saved message.
        NIMClient.getService(MsgService::class.java)
            .saveMessageToLocal(message, true)
    }


    private var rechargeAnimation: Animation? = null

    /**
     * Shows the recharge view and starts its animation
     */
    private fun startRechargeAnimation() {
        // Does nothing until rechargeAnimation has been set.
        rechargeAnimation?.let {
            mViewBinding.ivRechargeAnim.visibility = View.VISIBLE
            mViewBinding.ivRechargeAnim.startAnimation(it)
        }
    }

    @Synchronized
    private fun scrollToBottom() {
        // First jumps so that the last item's top is at the top of the list.
        val layoutManager = mViewBinding.rvIM.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(chatAdapter.itemCount - 1, 0)
        // After the 100 ms delay the last row has been laid out. With a 1000 px list and a 300 px
        // row, the offset is 700, which puts the row's bottom on the list's bottom. If the row is
        // still not laid out, the first jump stands.
        mViewBinding.rvIM.postDelayed({
            // align the bottom of the last item with the bottom of the list
            val lastPosition = chatAdapter.itemCount - 1
            val lastView = layoutManager.findViewByPosition(lastPosition)
            if (lastView != null) {
                layoutManager.scrollToPositionWithOffset(
                    lastPosition,
                    mViewBinding.rvIM.measuredHeight - lastView.measuredHeight
                )
            }
        }, 100)
    }

    private fun sendImageMessages(list: List<LocalMedia>) {
        for (media in list) {
            val file =
                if (media.isCompressed) File(media.compressPath) else File(media.realPath)
            // imStatus 1 sends the image, 2 only stores it locally without sending, and 3 shows
            // imPrompt. A null or any other value drops the image silently.
            if (userCard?.data?.imStatus != null && userCard?.data?.imStatus == 1) {
                val imMessage: IMMessage =
                    MessageBuilder.createImageMessage(sessionId, sessionType, file, file.name)
                sendMessage2(imMessage, false)
            } else if (userCard?.data?.imStatus != null && userCard?.data?.imStatus == 2) {
                val imMessage: IMMessage =
                    MessageBuilder.createImageMessage(sessionId, sessionType, file, file.name)
                saveMessageToLocal2(imMessage)
            } else {
                if (userCard?.data?.imStatus != null && userCard?.data?.imStatus == 3) {
                    ToastUtils.showShort(userCard?.data?.imPrompt)
                }
            }
        }
    }

    private fun sendMessage2(msg: IMMessage, resend: Boolean) {
        // Cleared before sending so the success callback can tell a server-filled extension from
        // an empty one.
        if (msg is IMMessageImpl) {
            msg.callbackExtension = ""
        }
        val offlinePush: MutableMap<String, Any> = HashMap(5)
        offlinePush["channel_id"] = "high_system"

        offlinePush["apsField"] = mapOf("sound" to "im_message.wav")

        NotificationHelper.addImageToFcmPayload(
            offlinePush,
            MyApplication.getCurrentUser().avatar
        )

        offlinePush["extra"] = mapOf("notify_effect" to 1)

        msg.pushPayload = offlinePush

        // The message goes into the list before the SDK call so it shows at once; the callbacks
        // later find it again by identity with indexOf.
        chatAdapter.addMessage(msg)
        scrollToBottom()
        msg.env = "duoyop2p"
        NIMClient.getService(MsgService::class.java).sendMessage(msg, resend).setCallback(object :
            SendCallback {
            override fun onSuccess(aVoid: Void?) {

                val index = chatAdapter.messages.indexOf(msg)
                NSLogUtils.logger.info("发送成功" + msg.content)
                setLoadingState(true)
                if (resend) {
                    // An empty extension counts as success; otherwise the extension must parse as
                    // a BaseBean with code 200, and any parse error marks the message failed.
                    if (msg.callbackExtension == null || msg.callbackExtension.isEmpty()) {
                        msg.status = MsgStatusEnum.success
                    } else {
                        try {
                            if (JsonUtils.parse(msg?.callbackExtension, BaseBean::class.java).code == 200) {
                                msg.status = MsgStatusEnum.success
                            } else {
                                msg.status = MsgStatusEnum.fail
                            }
                        } catch (e: Exception) {
                            msg.status = MsgStatusEnum.fail
                            NSLogUtils.logger.info(e.message)
                        }
                    }
                    // A resent message is removed from its old slot and added again, so it moves
                    // to the bottom of the list.
                    chatAdapter.removeItem(index)
                    chatAdapter.addMessage(msg)
                    scrollToBottom()

                } else {
                    if (StringUtil.isEmpty(msg.callbackExtension)) {
                        msg.status = MsgStatusEnum.success
                    } else {
                        try {
                            if (JsonUtils.parse(msg?.callbackExtension, BaseBean::class.java).code == 200) {
                                msg.status = MsgStatusEnum.success
                            } else {
                                msg.status = MsgStatusEnum.fail
                            }
                        } catch (e: Exception) {
                            msg.status = MsgStatusEnum.fail
                        }

                    }
                    chatAdapter.notifyItemChanged(index)
                }

            }

            override fun onFailed(i: Int) {
                NSLogUtils.logger.info("发送失败" + msg.content + i)
                val index = chatAdapter.messages.indexOf(msg)
                // Guards against the message having left the list before the callback arrived.
                if (index != -1) {
                    (chatAdapter.messages.get(index) as IMMessage).status = MsgStatusEnum.fail
                    chatAdapter.notifyItemChanged(index)
                }

            }

            override fun onException(throwable: Throwable) {
                NSLogUtils.logger.info(
                    "发送失败" + msg.content + JsonUtils.getErrorMessage(
                        throwable
                    )
                )
                val index = chatAdapter.messages.indexOf(msg)
                if (index != -1) {
                    (chatAdapter.messages.get(index) as IMMessage).status = MsgStatusEnum.fail
                    chatAdapter.notifyItemChanged(index)
                }
            }
        })
    }


    private fun playAudio(
        attachment: AudioAttachment,
        position: Int,
        imageView: ImageView,
        svgaImageView: SVGAImageView,
        textView: TextView
    ) {

        // Tapping the attachment that is already playing acts as a stop toggle rather than
        // restarting it.
        if (audioAttachment != null && audioAttachment == attachment && audioPlayer != null && audioPlayer!!.isPlaying) {
            audioPlayer!!.stop()
        } else {

            val onPlayListener: OnPlayListener = object : OnPlayListener {
                override fun onPrepared() {
                    showVoiceAnimFor(position, imageView, svgaImageView, textView)
                    // Replaying the same attachment resumes from the last reported position; a new
                    // attachment becomes the current one and starts from the beginning.
                    if (audioAttachment == attachment) {
                        audioPlayer!!.seekTo(lastActiveTime.toInt())
                    } else {
                        audioAttachment = attachment
                    }

                }

                override fun onCompletion() {
                    // Completion and error reset the saved position, so the next play starts at
                    // zero; an interrupt keeps it so playback can resume.
                    lastActiveTime = 0
                    showVoiceIdleFor(position, imageView, svgaImageView, textView)
                    // Refreshes the row after the one that just finished playing.
                    notifyItemAt(position + 1)
                }

                override fun onInterrupt() {
                    showVoiceIdleFor(position, imageView, svgaImageView, textView)
                }

                override fun onError(error: String) {
                    lastActiveTime = 0
                    showVoiceIdleFor(position, imageView, svgaImageView, textView)
                }

                override fun onPlaying(l: Long) {
                    // Saves the playback position reported by the player, used by the resume seek
                    // in onPrepared.
                    lastActiveTime = l
                }
            }
            audioPlayer = AudioPlayer(context, attachment.path, onPlayListener)
            audioPlayer!!.start(AudioManager.STREAM_MUSIC);
        }
    }

    companion object
}
