package app.cylatix.syveza.fm.message

import adapter.ChatAdapter
import android.content.Intent
import android.location.LocationListener
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import app.cylatix.syveza.entity.IMUserCardEntity
import app.alsavik.tr.R
import base.BaseMvpFragment
import com.base.common.util.JsonUtils
import com.base.common.util.NumberUtils
import com.base.common.util.ToastUtil
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.ActivityImBinding
import com.syveza.app.im.custom.GiftAttachment
import com.syveza.app.im.widget.RecordButton
import com.syveza.app.mvp.bean.AlbumBean
import com.syveza.app.mvp.bean.GiftSendBackBean
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import contract.ChatMessageView
import image.ImageLoader
import java.io.File
import java.util.ArrayList
import keyboard.KeyboardHelper
import notification.NotificationHelper
import presenter.ChatPresenter

class IMFragment : BaseMvpFragment<ChatPresenter>(), LocationListener, OnApplyWindowInsetsListener,
    ChatMessageView, TextView.OnEditorActionListener, RecordButton.OnRecordListener,
    View.OnClickListener {
    lateinit var mViewBinding: ActivityImBinding
    var notificationHelper: NotificationHelper? = null
    var userCard: IMUserCardEntity? = null
    lateinit var chatAdapter: ChatAdapter
    var keyboardHelper: KeyboardHelper? = null
    var userCardData: IMUserCardEntity.Data? = null
    var chatVM: ChatPresenter = createPresenter()
    var sessionId = ""
    val sessionType: SessionTypeEnum
    val requestCode: Int
    val requestCodeFile: Int
    val requestCodeImage: Int

    fun getSessionId2(): String {
         return sessionId
    }

    override fun onRecordSuccess2(audioFile: File, audioLength: Float) {
        // 1：直接发送，2：只保存到本地，3：提示原因
        when (userCard?.data?.imStatus) {
            1 -> {
                val message2 = MessageBuilder.createAudioMessage(
                    sessionId,
                    sessionType,
                    audioFile,
                    audioLength.toLong()
                )
                sendMessage2(message2, false)
            }
            2 -> {
                val message2 = MessageBuilder.createAudioMessage(
                    sessionId,
                    sessionType,
                    audioFile,
                    audioLength.toLong()
                )
                saveMessageToLocal2(message2)
            }
            3 -> {
                ToastUtils.showShort(userCard?.data?.imPrompt)
            }
            else -> {
            }
        }
        // Runs for every status, including the no-op branch, so the record background is always
        // hidden afterwards.
        mViewBinding.vImRecordBg.visibility = View.GONE
    }

    override fun updateUserCard(
        userJson: String,
        albumJson: String?,
        isTargetChat: Boolean
    ) {
        val entity = JsonUtils.fromJson(userJson, IMUserCardEntity::class.java)
        userCard = entity
        // If parsing yields null, userCardData keeps its previous value while userCard becomes
        // null.
        if (entity != null) {
            userCardData = entity.data
        }
        ImageLoader.load(userCardData?.user?.portrait, mViewBinding.ivCover)
        chatAdapter.setTargetAvatar(userCardData?.user?.avatar)
        if (!albumJson.isNullOrEmpty()) {
            val albumData: AlbumBean? = JsonUtils.fromJson(albumJson, AlbumBean::class.java)
            // 只保留前4张
            val images = albumData?.data?.images
            // Keeps at most the first 4 images, e.g. 7 images become indices 0 to 3; lists of 4 or
            // fewer are left as they are.
            if (images != null && images.size > 4) {
                albumData?.data?.images = images.subList(0, 4)
            }
            userCardData?.albumBean = albumData
        }
        // Active only when the value is exactly 1; null counts as inactive.
        val isActive = userCardData?.user?.active == 1
        chatAdapter.setTargetActive(isActive)
        mViewBinding.tvTitle.text = userCardData?.user?.nickname
        /** 魅力值和财富值 */
        if (userCardData?.user?.gender == "F") { // 女
            mViewBinding.charmTagView.setData(userCardData?.charmLevel ?: 0)
            mViewBinding.charmTagView.visibility = View.VISIBLE
            mViewBinding.wealthTagView.visibility = View.GONE
        } else { // 男
            mViewBinding.wealthTagView.setData(userCardData?.wealthLevel ?: 0)
            mViewBinding.wealthTagView.visibility = View.VISIBLE
            mViewBinding.charmTagView.visibility = View.GONE
        }
        // 是否是指定聊天的角色
        if (isTargetChat){
            // 首项的类型不为1时，在顶部插入用户卡片消息
            if (chatAdapter.getItemViewType(0) != 1) {
                val gData = GiftAttachment()
                gData.data=GiftAttachment.Data()
                gData.data.user = userCardData?.user
                gData.data.albumBean= userCardData?.albumBean
                gData.type = -2
                val cardMessage=MessageBuilder.createCustomMessage(sessionId,sessionType,gData)
                cardMessage.fromAccount=userCardData?.user?.imUsername
                cardMessage.direct= MsgDirectionEnum.In
                (chatAdapter.messages as ArrayList<IMMessage>).add(0,cardMessage)
            }
        }
        chatAdapter.notifyDataSetChanged()
        scrollToBottom()
    }

    fun onBackPressed(): Boolean {
        // Returns true to consume back while the bottom panel is open; otherwise the fragment
        // manager chain runs and false is returned.
        if (mViewBinding.rlIMBottomLayout.isShown) {
            mViewBinding.rlIMBottomLayout.visibility = View.GONE
            keyboardHelper?.reset()
            return true
        }
        parentFragmentManager.qfwvgwr().qvevwrfeqf(this).eeeeeee()
        return false
    }

    override fun onGiftSent(data: String, gold: Int) {
        ToastUtil.showToast(context, R.string.zs)
        val dataBean = JsonUtils.fromJson(data, GiftSendBackBean::class.java)
        // The balance shown comes from the parsed response, not from the gold argument.
        mViewBinding.llGiftLayout.tvYueXiaBalance.text = dataBean.data?.gold.toString()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            if (resultCode == requestCodeFile) {
                // Clears every loaded message, not just the ones for this session.
                chatAdapter.messages.clear()
                chatAdapter.notifyDataSetChanged()

            } else if (resultCode == requestCodeImage) {
                // Passes false for isTargetChat, so reloading the card never inserts the card
                // message.
                chatVM.getUserCard(NumberUtils.toNumber(sessionId), false)
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        mViewBinding.viewTitleBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = statusBarInsets.top
        }
        val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.qwdqwfeqcf())
        mViewBinding.llIMBottomButton.updateLayoutParams<ViewGroup.MarginLayoutParams>  {
            bottomMargin = navigationBarInsets.bottom
        }
        // Returning CONSUMED stops these insets from being passed further down the view tree.
        return WindowInsetsCompat.CONSUMED
    }

}
