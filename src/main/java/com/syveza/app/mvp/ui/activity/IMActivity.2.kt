package com.syveza.app.mvp.ui.activity

import c4.MessageAdapter
import android.annotation.SuppressLint
import android.location.LocationListener
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.eetrdfgf_2
import androidx.core.view.isVisible
import app.cylatix.syveza.base.BaseActivity
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.IMUserCardEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.util.AppNavigator
import app.cylatix.syveza.util.DialogShower
import app.alsavik.tr.R
import com.base.common.util.JsonUtils
import com.base.common.util.NumberUtils
import com.syveza.app.databinding.ActivityImBinding
import com.syveza.app.im.widget.RecordButton
import com.syveza.app.mvp.bean.BaseBean
import com.syveza.app.mvp.bean.ComboSendGiftBean
import com.syveza.app.mvp.bean.IntimacyBean
import com.syveza.app.mvp.bean.IntimacyUpdateBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.bean.showImRechargeGuide
import com.syveza.app.mvp.view.dialog.PromptDialog
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.media.player.AudioPlayer
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MessageReceipt
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification
import contract.ChatView
import notification.HandlerUtils
import notification.RewardToast
import presenter.ChatPresenter
import java.io.File
import org.json.JSONObject

class IMActivity : BaseActivity<ChatPresenter>(), ChatView, TextView.OnEditorActionListener, RecordButton.OnFinishedRecordListener,
    View.OnClickListener, eetrdfgf_2, LocationListener {

    private lateinit var mViewBinding: ActivityImBinding

    private var userCard: IMUserCardEntity? = null

    private lateinit var chatAdapter: MessageAdapter

    private var userCardData: IMUserCardEntity.Data? = null

    private var rechargeAnimation: Animation? = null

    private var audioPlayer: AudioPlayer? = null

    private var promptDialog: PromptDialog? = null

    private var intimacy: IntimacyBean? = null

    private var currentAudio: AudioAttachment? = null

    private var sessionId: String = ""

    private val pageSize: Int = 20

    /**
     * Every message built here is sent as a one-to-one (P2P) session.
     */
    private val sessionType: SessionTypeEnum = SessionTypeEnum.P2P

    private val queryDirection: QueryDirectionEnum = QueryDirectionEnum.QUERY_OLD

    @SuppressLint("MissingPermission")
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            // Either location permission is enough to ask for the location
            if (permissions.getOrDefault("android.permission.ACCESS_COARSE_LOCATION", false) ||
                permissions.getOrDefault("android.permission.ACCESS_FINE_LOCATION", false)
            ) {
                requestLocation()
            }
        }

    private fun onQuickPhrase1Click(view: View) {
        val message = MessageBuilder.createTextMessage(sessionId, sessionType, getString(R.string.cl))
        sendMessage4(message!!, false)
    }

    private fun onQuickPhrase2Click(view: View) {
        val message = MessageBuilder.createTextMessage(sessionId, sessionType, getString(R.string.cm))
        sendMessage4(message!!, false)
    }

    private fun onQuickPhrase3Click(view: View) {
        val message = MessageBuilder.createTextMessage(sessionId, sessionType, getString(R.string.cn))
        sendMessage4(message!!, false)
    }

    private fun onQuickPhrase4Click(view: View) {
        val message = MessageBuilder.createTextMessage(sessionId, sessionType, getString(R.string.co))
        sendMessage4(message!!, false)
    }

    private fun onComboSent(response: DataResponse<ComboSendGiftBean>?) {
        // A null or unsuccessful response is ignored.
        if (response != null && response.isSuccess()) {
            getChatVM().handleComboSent(response.data, userCard)
        }
    }

    private fun onUserConfigChanged(config: UserConfigBean) {
        // The list margin is adjusted after the guide's visibility changes.
        mViewBinding.clSvipGuide.isVisible = config.showImRechargeGuide()
        adjustListBottomMargin()
    }

    private fun onIntimacyUpdated(json: String) {
        val bean = JsonUtils.fromJson(json, IntimacyUpdateBean::class.java)
        // toInt throws NumberFormatException if the string is empty, not numeric or beyond Int
        // range.
        val userId = NumberUtils.getOnlyNumberToString(sessionId).toInt()
        // Only updates that concern this conversation's user
        if (bean.data?.fromUserId != userId && bean.data?.toUserId != userId) {
            return
        }
        if (intimacy != null) {
            // Reload the card only when intimacy crosses from below 1.0 to 1.0 or more, e.g. 0.5
            // to 1.2 reloads but 1.2 to 1.5 does not. Updates that arrive before intimacy is
            // loaded are dropped.
            if ((intimacy?.data?.intimacy ?: 0.0) < 1.0 && bean.data.value >= 1.0) {
                presenter.loadUserCard(NumberUtils.getOnlyNumberToString(sessionId), false)
            }
            // The cached value is overwritten only after the comparison, so the check above sees
            // the old value.
            intimacy?.data?.intimacy = bean.data.value
        }
    }

    private fun onAmountNotice(json: String) {
        // Missing "data", "type" or "amount" keys throw JSONException, which is not caught here.
        // Only notices of type "im" show a toast.
        val data = JSONObject(json).getJSONObject("data")
        if (data.getString("type") == "im") {
            val amount = data.getDouble("amount")
            RewardToast.show(getContext(), amount)
        }
    }

    private fun isEveSession(): Boolean {
        // This is a substring test, so "eve" anywhere in the id counts, not just at the start.
        return sessionId.contains("eve")
    }

    private fun isOutsideView(view: View, event: MotionEvent): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        // Points exactly on an edge count as inside. For example, with left=100 and width=50, x
        // from 100 to 150 is inside.
        return event.x < left || event.x > left + view.width || event.y < top || event.y > top + view.height
    }

    private fun onReceiptsChanged(receipts: List<MessageReceipt>?) {
        // Only the first receipt's session is checked. A match redraws every row, not single
        // items.
        if (!receipts.isNullOrEmpty() && receipts.first().sessionId == sessionId) {
            chatAdapter.notifyDataSetChanged()
        }
    }

    // A server code other than 200 in the callback extension marks the sent message as failed
    private fun onMessageStatusChanged(message: IMMessage) {
        if (message.sessionId == sessionId) {
            val index = chatAdapter.messages.indexOf(message)
            val callbackExtension = message.callbackExtension
            // A message not found in the adapter list, or one with no callback extension, is left
            // untouched.
            if (index != -1 && !callbackExtension.isNullOrEmpty()) {
                try {
                    val bean = JsonUtils.fromJson(callbackExtension, BaseBean::class.java)
                    if (bean.code != 200) {
                        if (BaseBean.isNoGold(bean.code)) {
                            if (LiveDataBus.with("user_config", UserConfigBean::class.java).value.showImRechargeGuide()) {
                                with(AppNavigator) {
                                    this@IMActivity.openRecharge(userId = userCard?.data?.user?.id?.toString())
                                }
                            } else {
                                DialogShower.showRechargeDialog(
                                    this,
                                    supportFragmentManager,
                                    1,
                                    "from=IMActivity-sendMessage",
                                    0,
                                    userCardData?.user?.avatar,
                                    getString(R.string.c3),
                                    userId = userCard?.data?.user?.id?.toString()
                                )
                            }
                        } else {
                            // Close any earlier prompt so only one is on screen at a time.
                            promptDialog?.dismiss()
                            val dialog = PromptDialog(getContext(), -1, bean.msg)
                            promptDialog = dialog
                            dialog.show()
                        }
                        // Mark the row failed, redraw just that row, then store the fail status
                        // through MsgService so it is kept outside this list.
                        val failedMessage: IMMessage = chatAdapter.messages[index]
                        failedMessage.status = MsgStatusEnum.fail
                        chatAdapter.notifyItemChanged(index)
                        NIMClient.getService(MsgService::class.java).updateIMMessageStatus(failedMessage)
                        HandlerUtils.postDelayed(refreshRunnable, 100L)
                        // Returning here skips scrollToBottom, so only messages with code 200
                        // scroll the list.
                        return
                    }
                    scrollToBottom()
                } catch (e: Exception) {
                    NSLogUtils.e(callbackExtension, e.message)
                }
            }
        }
    }

    private fun onMessageRevoked(notification: RevokeMsgNotification?) {
        try {
            var index = -1
            for (i in 0 until chatAdapter.messages.size) {
                // Messages are matched by uuid. A null notification or message matches nothing.
                if (notification?.message?.uuid == chatAdapter.messages[i].uuid) {
                    index = i
                    break
                }
            }
            if (index != -1) {
                val count = chatAdapter.messages.size - index
                chatAdapter.messages.removeAt(index)
                chatAdapter.notifyItemRangeRemoved(index, count)
            }
        } catch (e: Exception) {
            NSLogUtils.e(e.message)
        }
    }

    private fun onRecordFinished(file: File, duration: Long) {
        // Long to Float keeps exact values only up to 2^24 (16,777,216).
        onRecordSuccess2(file, duration.toFloat())
    }

    private fun onSvgaFinished() {
        mViewBinding.svgaIM.adasdsadasd()
        mViewBinding.svgaIM.clearAnimation()
    }

    private fun startRechargeAnimation() {
        // Does nothing until rechargeAnimation has been assigned.
        if (rechargeAnimation != null) {
            mViewBinding.ivRechargeAnim.isVisible = true
            mViewBinding.ivRechargeAnim.startAnimation(rechargeAnimation)
        }
    }
}
