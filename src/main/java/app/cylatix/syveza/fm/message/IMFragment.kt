package app.cylatix.syveza.fm.message

import android.Manifest
import android.annotation.SuppressLint
import android.location.LocationListener
import android.location.LocationManager
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.eetrdfgf_2
import androidx.fragment.app.activityViewModels

import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.IMUserCardEntity
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.vm.ChatGiftVM
import app.cylatix.syveza.mvvm.vm.ChatVM
import app.cylatix.syveza.util.RechargeDialogHelper
import app.cylatix.syveza.util.AppNavigator
import app.alsavik.tr.R

import c4.MessageAdapter
import com.syveza.app.databinding.ActivityImBinding
import com.syveza.app.im.widget.RecordButton
import com.syveza.app.mvp.bean.BaseBean
import com.syveza.app.mvp.bean.IntimacyBean
import com.syveza.app.mvp.bean.IntimacyUpdateBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.bean.showImRechargeGuide
import com.syveza.app.mvp.view.dialog.PromptDialog
import com.base.common.util.JsonUtils
import com.base.common.util.NumberUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.media.player.AudioPlayer
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MessageReceipt
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification

import java.io.File

import k5.BaseFragment

import k7.ChatView

import keyboard.KeyboardPanelHelper

import notification.HandlerUtils
import notification.RewardToast
import notification.LiveHelper

import org.json.JSONObject

import presenter.ChatPresenter

class IMFragment : BaseFragment<ChatPresenter>(), LocationListener, eetrdfgf_2, ChatView,
    TextView.OnEditorActionListener, RecordButton.OnFinishedRecordListener, View.OnClickListener {

    private lateinit var chatAdapter: MessageAdapter
    private lateinit var mViewBinding: ActivityImBinding
    /**
     * Both view models are scoped to the host activity, so they are shared with it and with other
     * fragments in that activity.
     */
    private val chatVM: ChatVM by activityViewModels()
    private val chatGiftVM: ChatGiftVM by activityViewModels()
    private var chatPresenter: ChatPresenter = createPresenter()
    private var locationManager: LocationManager? = null
    private var dialog: PromptDialog? = null
    private var intimacy: IntimacyBean? = null
    private var userCardData: IMUserCardEntity.Data? = null
    private var userCard: IMUserCardEntity? = null
    private var sessionId = ""
    private var cachedText: String? = null
    private var lastActiveTime: Long = 0
    private val pageSize = 50
    private val sessionType = SessionTypeEnum.P2P
    private val queryDirection: QueryDirectionEnum = QueryDirectionEnum.QUERY_OLD
    private val requestCode: Int = 5001
    private var keyboardHelper: KeyboardPanelHelper? = null

    /**
     * The launcher is registered in a field initializer because registerForActivityResult must be
     * called before the fragment is started.
     */
    @SuppressLint("MissingPermission")
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { onPermissionResult(it) }
    private var liveHelper : LiveHelper? = null
    private var audioPlayer: AudioPlayer? = null
    private var audioAttachment: AudioAttachment? = null
    private var rechargeAnimation: Animation? = null
    private var isInitialLoad = false
    private val hideAnimRunnable = Runnable { startRechargeAnimation() }

    private val incomingMessageObserver =
        Observer<List<IMMessage>> { onMessagesReceived(it) }

    private val messageObserver =
        Observer<IMMessage> { onMessageReceived(it) }

    private val revokeObserver =
        Observer<RevokeMsgNotification> { onMessageRevoked(it) }

    private val receiptObserver =
        Observer<List<MessageReceipt>> { onMessageReceipts(it) }


    /**
     * The request codes 5001, 5002 and 5003 must stay distinct so that each result can be told
     * apart.
     */
    private val requestCodeFile = 5002

    private val requestCodeImage = 5003


    // 根据用户配置显示或隐藏 SVIP 充值引导
    private fun updateSvipGuideVisibility(
        bean: UserConfigBean,
        it: UserConfigBean
    ) {
        mViewBinding.clSvipGuide.visibility = if (bean.showImRechargeGuide()) View.VISIBLE else View.GONE
        // The margin is recomputed after the guide's visibility changes.
        updateBottomMargin()

    }



    private fun onIntimacyUpdated(it: String) {
        val bean = JsonUtils.fromJson(it, IntimacyUpdateBean::class.java)
        val peerId = NumberUtils.getOnlyNumberToString(sessionId).toInt()
        // 只处理和当前 IM 对象相关的 intimacy 更新
        if (bean.data?.fromUserId != peerId && bean.data?.toUserId != peerId) {
            return
        }
        // Updates that arrive before intimacy has loaded are ignored; only the current value is
        // updated here.
        if (intimacy != null) {
            // A missing old value counts as 0.0, so a first update of 1.0 or more also triggers
            // the reload.
            val oldIntimacy = intimacy?.data?.intimacy ?: 0.0
            // The profile is reloaded only when intimacy crosses up to 1.0. For example, 0.8 to
            // 1.2 triggers a reload, but 1.2 to 1.5 does not.
            if (oldIntimacy < 1.0 && bean.data.value >= 1.0) {
                // 亲密度首次达到 1，重新加载数据
                chatPresenter.refreshUserData(NumberUtils.getOnlyNumberToString(sessionId), false)
            }
            intimacy?.data?.setIntimacy(bean.data.value)

        }
    }

    private fun onRechargeResult(it: String) {
        // JSONObject throws if "data", "type" or "amount" is missing, and nothing here catches it.
        val jsonObject = JSONObject(it).getJSONObject("data")
        // Only recharges of type "im" show the reward toast.
        if ("im" == jsonObject.getString("type")) {
            val amount = jsonObject.getDouble("amount")
            RewardToast.showReward(context, amount)
        }
    }

    private fun checkLoggedIn(): Boolean {
        return sessionId.contains("eve")
    }

    private fun onPermissionResult(permissions: Map<String, Boolean>) {
        // 判断权限是否已经授予
        if (permissions.getOrDefault(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                false
            ) || permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)
        ) {
            // 权限已授予，请求位置更新
            requestLocation()
        }
    }

    private fun onMessageReceipts(list: List<MessageReceipt>?) {
        if (list != null && !list.isEmpty()) {
            // The first receipt's session alone decides whether the whole list is redrawn.
            val receipt = list[0]
            if (receipt.sessionId == sessionId) {
                chatAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun onMessageReceived(message: IMMessage) {
        // Messages from other sessions are ignored.
        if (message.sessionId != sessionId) {
            return
        }
        val indexOf = chatAdapter.messages.indexOf(message)
        val callbackExtension = message.callbackExtension
        // Only messages already in the list that carry a non-empty callbackExtension are checked.
        // Any other message leaves the list unchanged.
        if (indexOf != -1 && callbackExtension != null && !callbackExtension.isEmpty()) {


            try {
                val bean = JsonUtils.fromJson(
                    callbackExtension,
                    BaseBean::class.java
                )
                // Code 200 means the message was accepted, and the list then scrolls to the
                // bottom.
                if (bean.code != 200) {
                    if (BaseBean.isNoGold(bean.code)) {
                        val config =
                            LiveDataBus.with("user_config", UserConfigBean::class.java)
                                .value

                        // The user_config value chooses which recharge dialog opens when coins run
                        // out.
                        if (config.showImRechargeGuide()) {
                            AppNavigator.showRechargeDialog(
                                requireActivity(),
                                userId = userCard?.data?.user?.id?.toString()
                            )
                        } else {
                            RechargeDialogHelper.showRechargeDialog(
                                requireContext(),
                                childFragmentManager,
                                1,
                                "from=IMActivity-sendMessage",
                                0,
                                userCardData?.user?.avatar,
                                getString(R.string.c3),
                                userId = userCard?.data?.user?.id?.toString()
                            )
                        }
                    } else {
                        // Any earlier prompt is dismissed first, so only one is ever showing.
                        dialog?.dismiss()
                        dialog = PromptDialog(context, -1, bean.msg).apply {
                            show()
                        }
                    }
                    // 更新消息状态为失败状态
                    val failedMessage = chatAdapter.messages[indexOf]
                    failedMessage.setStatus(MsgStatusEnum.fail)
                    chatAdapter.notifyItemChanged(indexOf)
                    // 持久化消息状态
                    NIMClient.getService(MsgService::class.java)
                        .updateIMMessageStatus(failedMessage)
                    HandlerUtils.vibrate(activity, 100L)

                    // Returning here skips the scroll to the bottom for a failed send.
                    return
                }

                scrollToBottom()
            } catch (e: Exception) {
                // If the extension cannot be parsed, it is logged and the message keeps its
                // status.
                NSLogUtils.logError(callbackExtension, e.message)
                return
            }
        }
    }

    private fun onMessageRevoked(notification: RevokeMsgNotification?) {
        var index = -1
        try {
            // Messages are matched by uuid, and the first match wins.
            for (i in chatAdapter.messages.indices) {
                val msg = notification?.message?.uuid
                val id = chatAdapter.messages[i].uuid
                if (msg == id) {
                    index = i
                    break
                }
            }
            if (index != -1) { // 如果找到了这条消息
                // The count runs from the removed row to the end of the list, measured before
                // removal. For example, with 10 rows and index 3, the count is 7.
                val removeCount = chatAdapter.messages.size - index
                chatAdapter.messages.removeAt(index) // 则把它从列表中删除
                chatAdapter.notifyItemRangeRemoved(index, removeCount) // 刷新列表
            }
        } catch (e: Exception) {
            NSLogUtils.logError(e.message)
        }
    }

    private fun onAudioRecorded(file: File, duration: Long) {
        onRecordSuccess2(file, duration.toFloat())
    }

    private fun onLocationTimeout() {
        mViewBinding.svgaIM.adasdsadasd()
        mViewBinding.svgaIM.clearAnimation()
    }


    companion object
}
