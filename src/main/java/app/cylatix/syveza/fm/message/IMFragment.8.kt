package app.cylatix.syveza.fm.message

import android.location.LocationListener
import android.view.View
import android.widget.TextView
import androidx.core.view.eetrdfgf_2
import app.cylatix.syveza.entity.IMUserCardEntity
import app.alsavik.tr.R
import c4.MessageAdapter
import com.base.common.util.IdUtil
import com.base.common.util.JsonUtil
import com.base.common.util.StringUtil
import com.syveza.app.databinding.ActivityImBinding
import com.syveza.app.im.custom.GiftAttachment
import com.syveza.app.im.widget.RecordButton
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.TranslateBean
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import k5.BaseFragment
import k7.ChatView
import presenter.ChatPresenter

class IMFragment : BaseFragment<ChatPresenter>(), LocationListener, eetrdfgf_2, ChatView,
    TextView.OnEditorActionListener, RecordButton.OnRecordListener, View.OnClickListener {
    lateinit var mViewBinding: ActivityImBinding
    lateinit var chatAdapter: MessageAdapter
    var userCardData: IMUserCardEntity.Data? = null
    var presenter: ChatPresenter = createPresenter()
    var sessionId: String = ""
    val pageSize = 20
    val sessionType = SessionTypeEnum.P2P
    val queryDirection = QueryDirectionEnum.QUERY_OLD

    override fun onMessagesFetched(messageList: List<IMMessage>) {
        if (messageList.isEmpty()) {
            mViewBinding.srlIM.qvevwrfeqf(false)
        } else {
            // An empty adapter means this is the first page, so jump to the newest message and
            // send a read receipt for the last item.
            if (chatAdapter.messages.isEmpty()) {
                chatAdapter.messages.addAll(messageList)
                chatAdapter.notifyDataSetChanged()
                scrollToBottom()
                NIMClient.getService(MsgService::class.java)
                    .sendMessageReceipt(sessionId, chatAdapter.messages[chatAdapter.messages.size - 1])
            } else {
                // Older pages are prepended so the list stays oldest-first, as each fetch queries
                // toward older messages.
                chatAdapter.messages.addAll(0, messageList)
                chatAdapter.notifyDataSetChanged()
            }
            // A page shorter than pageSize means no older history remains, e.g. 12 results with a
            // page size of 20.
            if (messageList.size < pageSize) {
                mViewBinding.srlIM.qvevwrfeqf(false)
            } else {
                mViewBinding.srlIM.qvevwrfeqf(true)
            }
        }
        // This also runs when nothing was fetched, so the card is placed once history is
        // exhausted; without card data it is requested first.
        if (messageList.size < pageSize) {
            if (userCardData != null) {
                // Insert the user card at the top unless it is already shown there
                if (chatAdapter.getItemViewType(0) != 1) {
                    val attachment = GiftAttachment()
                    attachment.data = GiftAttachment.Data()
                    attachment.data.user = userCardData?.user
                    attachment.data.albumBean = userCardData?.albumBean
                    attachment.type = -2
                    val message =
                        MessageBuilder.createCustomMessage(sessionId, sessionType, attachment)
                    message.fromAccount = userCardData?.user?.imUsername
                    // Marked incoming from the card's user so it renders on the other party's
                    // side.
                    message.direct = MsgDirectionEnum.In
                    // Index 0 puts the card above the oldest message.
                    chatAdapter.messages.add(0, message)
                    chatAdapter.notifyDataSetChanged()
                }
            } else {
                presenter.loadUserCard(IdUtil.parseId(sessionId), true)
            }
        }
    }

    override fun onSendResult(success: Boolean, response: String, tag: Boolean) {}

    override fun onTranslateResult(success: Boolean, response: String, position: Int) {
        if (success) {
            val result = JsonUtil.fromJson(response, TranslateBean::class.java)
            if (StringUtil.isNotEmpty(result?.data?.text)) {
                val message = chatAdapter.messages[position]
                // Reuse the existing map so other local extension entries are kept.
                val localExtension = message.localExtension ?: HashMap()
                // The key includes the app language, so a translation stored for one language is
                // not shown under another.
                localExtension["TRANSLATE${MyApplication.getLocale().language}"] = result?.data?.text
                message.localExtension = localExtension
                chatAdapter.notifyItemChanged(position)
                scrollToBottom()
                // Stores the translation with the message so it is still there when history is
                // loaded again.
                NIMClient.getService(MsgService::class.java).updateIMMessage(message)
            }
        } else {
            // Translation failed: re-enable the translate button and restore its icon
            (mViewBinding.rvIM.findViewHolderForLayoutPosition(position) as? MessageAdapter.TextInViewHolder)?.apply {
                binding.ivTranslate.isEnabled = true
                // The tag records which icon is set, so the image is only reset when needed.
                if (binding.ivTranslate.tag !is Int || R.mipmap.hw != binding.ivTranslate.tag) {
                    binding.ivTranslate.setImageResource(R.mipmap.hw)
                    binding.ivTranslate.tag = R.mipmap.hw
                }
            }
        }
    }

    companion object {
    }
}
