package com.syveza.app.mvp.ui.activity

import c4.MessageAdapter
import android.location.LocationListener
import android.view.View
import android.widget.TextView
import androidx.core.view.eetrdfgf_2
import app.cylatix.syveza.base.BaseActivity
import app.cylatix.syveza.entity.IMUserCardEntity
import app.alsavik.tr.R
import com.base.common.util.JsonUtils
import com.base.common.util.LogUtil
import com.base.common.util.NumberUtils
import com.base.common.util.ToastUtil
import com.base.common.util.event.Event
import com.syveza.app.databinding.ActivityImBinding
import com.syveza.app.databinding.AdapterItemChatAudioInBinding
import com.syveza.app.databinding.AdapterItemChatAudioOutBinding
import com.syveza.app.im.custom.GiftAttachment
import com.syveza.app.im.push.ImWebsocketEventHandler
import com.syveza.app.im.widget.RecordButton
import com.syveza.app.mvp.bean.GiftListBean
import com.syveza.app.mvp.bean.MyWalletBean
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.media.player.AudioPlayer
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import contract.ChatView
import notification.AppHolder
import keyboard.KeyboardPanelHelper
import presenter.ChatPresenter
import r3.aasdds_2

class IMActivity : BaseActivity<ChatPresenter>(), ChatView, TextView.OnEditorActionListener,
    RecordButton.OnFinishedRecordListener,
    View.OnClickListener, eetrdfgf_2, LocationListener {
    val sessionType: SessionTypeEnum = SessionTypeEnum.P2P

    val pageSize = 20

    var sessionId: String? = null
    var audioAttachment: AudioAttachment? = null

    var locationActive = false

    var bottomPanelController: KeyboardPanelHelper? = null
    var audioPlayer: AudioPlayer? = null
    var userCardData: IMUserCardEntity.Data? = null

    lateinit var mViewBinding: ActivityImBinding
    lateinit var chatAdapter: MessageAdapter


    override fun onResume() {
        super.onResume()
        locationActive = false
        ImWebsocketEventHandler.setChattingAccount(sessionId, sessionType)

        // The receipt is sent for the newest message only, and the guard is needed because size -
        // 1 would be -1 on an empty list.
        if (chatAdapter.messages.isNotEmpty()) {
            //消息已读
            NIMClient.getService(MsgService::class.java)
                .sendMessageReceipt(sessionId, chatAdapter.messages[chatAdapter.messages.size - 1])
        }
    }

    override fun onStop() {
        super.onStop()
        locationActive = true
        // Clears the chatting account so this session no longer counts as open while the screen is
        // not visible. onResume sets it again.
        ImWebsocketEventHandler.setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, sessionType)

        //停止播放音频
        if (audioPlayer != null && audioPlayer!!.isPlaying) {
            audioPlayer!!.stop()
        }
    }

    override fun onPause() {
        super.onPause()
        mViewBinding.animPlayerView.q3r131gv()
    }

    override fun onRequestResult(success: Boolean, response: String, requestCode: Boolean) {
    }

    override fun onMessagesLoaded(messageList: List<IMMessage>) {
        if (messageList.isEmpty()) {
            mViewBinding.srlIM.qvevwrfeqf(false)
        } else {
            // An empty adapter means this is the first page, so the list scrolls to the bottom and
            // the newest message is acknowledged. Later pages hold older history and are put in
            // front at index 0.
            if (chatAdapter.messages.isEmpty()) {
                chatAdapter.messages.addAll(messageList)
                chatAdapter.notifyDataSetChanged()

                scrollToBottom()

                //消息已读 回执
                NIMClient.getService(MsgService::class.java)
                    .sendMessageReceipt(
                        sessionId,
                        chatAdapter.messages[chatAdapter.messages.size - 1]
                    )
            } else {
                chatAdapter.messages.addAll(0, messageList)
                chatAdapter.notifyDataSetChanged()
            }

            // A page shorter than pageSize (20) means no older history is left. For example, 12
            // results pass false here and 20 pass true.
            if (messageList.size < pageSize) {
                mViewBinding.srlIM.qvevwrfeqf(false)
            } else {
                mViewBinding.srlIM.qvevwrfeqf(true)
            }
        }

        // The user card is added only once the oldest page has arrived, so it sits above all
        // history. This also runs when the page is empty.
        if (messageList.size < pageSize) {
            //是否显示用户卡片
            if (userCardData != null) {
                // View type 1 at position 0 means the card is already there, so it is never added
                // twice.
                if (chatAdapter.getItemViewType(0) != 1) {

                    val attachment = GiftAttachment().apply {
                        data = GiftAttachment.Data().apply {
                            this.user = userCardData?.user
                            this.albumBean = userCardData?.albumBean
                        }
                        type = -2
                    }

                    val imMessage =
                        MessageBuilder.createCustomMessage(sessionId, sessionType, attachment)
                    // The sender and direction are set by hand so the local card renders as an
                    // incoming message from the other user.
                    imMessage.fromAccount = userCardData?.user?.imUsername //设置特定的对方 id
                    imMessage.direct = MsgDirectionEnum.In //设置为接收消息
                    chatAdapter.messages.add(0, imMessage)

                    //更新显示
                    chatAdapter.notifyDataSetChanged()
                }
            } else {
                // With no card data yet, the card info is requested from the presenter instead of
                // being built now.
                presenter.loadUserCardInfo(NumberUtils.toAccount(sessionId), true)
            }
        }
    }

    //初始送礼
    override fun onGiftListLoaded(response: String) {
        bottomPanelController?.walletMode = true
        LogUtil.debug(AppHolder.getInstance().logTag, response)
        val bean = JsonUtils.fromJson(response, GiftListBean::class.java)
        mViewBinding.llGiftLayout.gvIM.bindGiftList(false, false, bean.data?.list)
    }

    /**
     * 声音录制开始回调
     */
    override fun onRecordStart2() {
        mViewBinding.vImRecordBg.visibility = View.VISIBLE
    }

    /**
     * 语音中各种item状态监听
     */
    fun onAudioItemClick(position: Int, binding: aasdds_2) {

        val message = chatAdapter.messages[position]

        // Items that are not audio show a toast and stop here.
        if (message.attachment !is AudioAttachment) {
            ToastUtil.showToast(context, R.string.we)
            return
        }

        //封装数据
        val attachment = message.attachment as AudioAttachment

        //下载音频
        if (attachment.path.isNullOrEmpty()) {
            downloadAttachment3(message)
            return
        }

        //设置语音已读
        if (message.status != MsgStatusEnum.read) {
            message.status = MsgStatusEnum.read
            NIMClient.getService(MsgService::class.java).updateIMMessageStatus(message)
            chatAdapter.notifyItemChanged(position)
        }

        // Any binding that is not the outgoing type is cast to the incoming type, and that cast
        // throws for any other type.
        val ivVoice = if (binding is AdapterItemChatAudioOutBinding) {
            binding.ivIMRightVoice
        } else {
            (binding as AdapterItemChatAudioInBinding).ivIMLeftVoice
        }

        val ivSvga = if (binding is AdapterItemChatAudioOutBinding) {
            binding.ivIMRightSvga
        } else {
            (binding as AdapterItemChatAudioInBinding).ivIMLeftSvga
        }

        val tvVoice = if (binding is AdapterItemChatAudioOutBinding) {
            binding.tvIMRightVoice
        } else {
            (binding as AdapterItemChatAudioInBinding).tvIMLeftVoice
        }

        //播放音频
        playAudio(attachment, position, ivVoice, ivSvga, tvVoice)
    }

    override fun createContentView(): View {
        mViewBinding = ActivityImBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    /**
     * 通知需要主线程执行的方法
     */
    override fun receiverEvent(event: Event<*>) {
        when (event.name) {
            "get_im_wallet" -> {
                //im钱包详情
                presenter.refreshWallet()
            }
            "update_wallet" -> {
                //业务层钱包详情，需要额外获取gold
                val result = event.data as MyWalletBean
                mViewBinding.llGiftLayout.tvYueXiaBalance.text =
                    result.data?.wallet?.gold.toString()
            }
            "get_gift_list" -> {
                //获取礼物列表，与发送礼物有关
                loadGiftList()
                presenter.hideLoading()
                presenter.refreshWallet()
            }
        }
    }
}
