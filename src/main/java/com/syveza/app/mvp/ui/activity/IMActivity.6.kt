package com.syveza.app.mvp.ui.activity

import android.content.Intent
import android.location.LocationListener
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.cylatix.syveza.base.BaseActivity
import app.cylatix.syveza.entity.IMUserCardEntity
import app.alsavik.tr.R
import com.base.common.util.JsonUtils
import com.base.common.util.NumberUtils
import com.base.common.util.ToastUtil
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.ActivityImBinding
import com.syveza.app.im.custom.GiftAttachment
import com.syveza.app.im.widget.RecordButton
import com.syveza.app.mvp.bean.AlbumBean
import com.syveza.app.mvp.bean.GiftSendBackBean
import com.netease.nimlib.sdk.media.player.AudioPlayer
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import c4.MessageAdapter
import image.ImageLoader
import keyboard.KeyboardPanelHelper
import presenter.ChatPresenter
import view.ChatView
import java.io.File

class IMActivity : BaseActivity<ChatPresenter?>(), ChatView, TextView.OnEditorActionListener,
    RecordButton.OnFinishedRecordListener, View.OnClickListener, OnApplyWindowInsetsListener,
    LocationListener {

    lateinit var mViewBinding: ActivityImBinding

    lateinit var chatAdapter: MessageAdapter

    private var sessionId: String? = null

    private val sessionType = SessionTypeEnum.P2P

    private var audioPlayer: AudioPlayer? = null

    private var bottomPanelController: KeyboardPanelHelper? = null

    private val REQUEST_CODE = 1001
    private val REQUEST_CODE_VIDEO = 1002
    private val REQUEST_CODE_FILE = 1003

    private var userCard: IMUserCardEntity? = null

    private var userCardData: IMUserCardEntity.Data? = null

    override fun onUserCardLoaded(
        response: String,
        tip: String?,
        gift: Boolean
    ) {
        userCard = JsonUtils.parse(
            response,
            IMUserCardEntity::class.java
        )
        // An unparsable card keeps the previously loaded data
        userCard?.let { userCardData = it.data }
        val cover = userCardData?.user?.portrait
        ImageLoader.load(cover, mViewBinding.ivCover)
        val avatarUrl = userCardData?.user?.avatar
        chatAdapter.avatarUrl=avatarUrl

        if (!tip.isNullOrEmpty()) {
            var picBean = JsonUtils.parse(tip, AlbumBean::class.java)

            // 确保只显示前四个照片
            if (picBean?.data?.images != null && picBean.data?.images?.size!! > 4) {
                // With 7 images this keeps indices 0 to 3.
                picBean.data?.images = picBean.data?.images?.subList(0, 4)
            }

            userCardData?.albumBean = picBean
        }
        val active = userCardData?.user?.active
        // Timestamps show only when active is exactly 1. A null value counts as not active.
        chatAdapter.setShowTimestamps(active == 1)

        mViewBinding.tvTitle.text = userCardData?.user?.nickname
        // Only "F" shows the charm level. Any other gender, including null, shows the wealth
        // level, and a missing level shows as 0.
        if (userCardData?.user?.gender == "F") {
            mViewBinding.charmTagView.setData(userCardData?.charmLevel ?: 0)
            mViewBinding.charmTagView.visibility = View.VISIBLE
            mViewBinding.wealthTagView.visibility = View.GONE
        } else {
            mViewBinding.wealthTagView.setData(userCardData?.wealthLevel ?: 0)
            mViewBinding.wealthTagView.visibility = View.VISIBLE
            mViewBinding.charmTagView.visibility = View.GONE
        }
        if (gift) {
            var viewType = chatAdapter.getItemViewType(0)
            // The card is added only when position 0 is not of view type 1. It goes in at index 0,
            // ahead of the existing history.
            if (viewType != 1) {
                // Put the peer's profile card at the top of the chat as an incoming message
                val giftAttachment = GiftAttachment()
                val data = GiftAttachment.Data()
                data.user = userCardData?.user
                data.albumBean = userCardData?.albumBean
                giftAttachment.data = data
                giftAttachment.type = -2
                val attachmentMessage = MessageBuilder.createCustomMessage(
                    sessionId,
                    sessionType,
                    giftAttachment
                )
                attachmentMessage.setFromAccount(userCardData?.user?.imUsername)
                attachmentMessage.setDirect(MsgDirectionEnum.In)
                chatAdapter.messages.add(0, attachmentMessage)
            }
        }
        // One full refresh covers the new avatar, the timestamp setting and any card inserted at
        // index 0. The scroll then runs after the list has changed.
        chatAdapter.notifyDataSetChanged()
        scrollToBottom()

    }

    override fun onRecordSuccess2(audioFile: File, f: Float) {
        // This is read from userCard, not userCardData, so after an unparsable card it is null and
        // none of the branches run.
        var imStatus = userCard?.data?.imStatus
        // Status 1 sends the clip, 2 passes it to saveMessage instead of sending, and 3 shows
        // imPrompt. Any other value, including null, does nothing, but the record overlay below is
        // still hidden.
        if (imStatus == 1) {
            val audioMessage = MessageBuilder.createAudioMessage(
                sessionId,
                sessionType,
                audioFile,
                f.toLong()
            )
            sendMessage4(
                audioMessage,
                false
            )
        } else if (imStatus == 2) {
            val audioMessage = MessageBuilder.createAudioMessage(
                sessionId,
                sessionType,
                audioFile,
                f.toLong()
            )
            saveMessage(audioMessage)
        } else if (imStatus == 3) {
            ToastUtils.showShort(userCard?.data?.imPrompt)
        }
        mViewBinding.vImRecordBg.visibility = View.GONE
    }

    override fun onGiftSent(response: String, type: Int) {
        ToastUtil.show(context, R.string.zs)
        val giftSendBackBean = JsonUtils.parse(response, GiftSendBackBean::class.java)
        val data = giftSendBackBean.data
        mViewBinding.llGiftLayout.tvYueXiaBalance.setText(data?.gold.toString())
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for REQUEST_CODE are handled. The result code chooses between clearing the
        // chat and showing the formatted session id.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == REQUEST_CODE_VIDEO) {
                chatAdapter.messages.clear()
                chatAdapter.notifyDataSetChanged()
            } else if (resultCode == REQUEST_CODE_FILE) {
                ToastUtil.showMessage(
                    NumberUtils.format(sessionId),
                    false
                )
            }
        }
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        val layoutParamsStatusBar = mViewBinding.viewTitleBar.layoutParams
        (layoutParamsStatusBar as ViewGroup.MarginLayoutParams).topMargin = statusBarInsets.top
        // The params are assigned back so the view lays out again with the new margin.
        mViewBinding.viewTitleBar.layoutParams = layoutParamsStatusBar
        val buttonInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val layoutParamsBuBottomLayout = mViewBinding.llIMBottomButton.layoutParams
        (layoutParamsBuBottomLayout as ViewGroup.MarginLayoutParams).bottomMargin = buttonInsets.bottom
        mViewBinding.llIMBottomButton.layoutParams = layoutParamsBuBottomLayout
        // CONSUMED stops these insets from being passed on to child views, since the margins above
        // already account for both bars.
        return WindowInsetsCompat.CONSUMED
    }

    override fun onBackPressed() {
        // Back closes the open bottom panel first and leaves the screen only when no panel is
        // showing.
        if (mViewBinding.rlIMBottomLayout.isShown) {
            mViewBinding.rlIMBottomLayout.visibility = View.GONE
            bottomPanelController?.hideAll()
        } else {
            super.onBackPressed()
        }
    }

}
