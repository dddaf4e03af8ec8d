/*
 * Runs a one-to-one chat screen on the NetEase IM SDK: it loads and pages history, sends text,
 * image and audio messages, plays voice clips, shows gift animations and drives recharge and
 * upgrade prompts. Data enters from three places: four MsgServiceObserve observers (registered in
 * initView and removed in onDestroy), ChatPresenter callbacks through the ChatView interface, and
 * LiveData from ChatVM, ChatGiftVM and LiveDataBus keys. Every outgoing message goes through
 * sendMessage2 or saveMessageToLocal2, chosen by userCard.data.imStatus: 1 sends, 2 only stores
 * locally, 3 shows imPrompt. chatAdapter.messages is the single list that every callback reads and
 * edits by index, so initView must build the adapter before any observer or load can fire. The
 * companion functions expose private members to code that only holds an IMFragment reference.
 */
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
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.fragment.app.activityViewModels
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.IMUserCardEntity
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.vm.ChatGiftVM
import app.cylatix.syveza.mvvm.vm.ChatVM
import app.cylatix.syveza.util.RechargeDialogHelper
import app.cylatix.syveza.util.UserRouter as AppNavigator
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
import contract.ChatView
import keyboard.KeyboardPanelHelper
import notification.HandlerUtils
import com.blankj.utilcode.util.VibrateUtils
import notification.RewardToast
import notification.LiveSession as LiveHelper
import org.json.JSONObject
import presenter.ChatPresenter
import android.media.AudioManager
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.common.util.StringUtil
import com.base.common.util.ToastUtil
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.AdapterItemChatAudioInBinding
import com.syveza.app.databinding.AdapterItemChatAudioOutBinding
import com.syveza.app.mvp.application.MyApplication
import com.luck.picture.lib.entity.LocalMedia
import com.netease.nimlib.sdk.media.player.OnPlayListener
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.session.IMMessageImpl
import com.opensource.svgaplayer.SVGAImageView
import callback.SendCallback
import java.util.HashMap
import androidx.viewbinding.ViewBinding
import notification.NotificationHelper
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import androidx.fragment.app.viewModels
import app.cylatix.syveza.chatroom.animPlayer.AnimRequest
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import com.base.common.util.LogUtil
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.im.custom.GiftAttachment
import com.syveza.app.mvp.bean.GiftListBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.opensource.svgaplayer.SVGAParser
import base.BaseFragment
import notification.AppHolder
import com.syveza.app.mvp.ui.activity.SvgaCallback
import android.content.Context
import app.cylatix.syveza.entity.ChatConfigEntity
import app.cylatix.syveza.fm.home.HomeNearbyFm
import util.ActivityHolder
import click.ViewClickUtils
import com.base.common.util.event.Event
import com.syveza.app.mvp.bean.ComboSendGiftBean
import com.syveza.app.mvp.bean.MyWalletBean
import com.syveza.app.mvp.ui.activity.IMActivity
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAVideoEntity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import android.content.Intent
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.syveza.app.mvp.bean.AlbumBean
import com.syveza.app.mvp.bean.GiftSendBackBean
import image.ImageLoader
import java.util.ArrayList
import android.location.Location
import android.view.KeyEvent
import app.cylatix.syveza.dialog.AudioRecordDialog
import app.cylatix.syveza.dialog.IMGiftDialog
import app.cylatix.syveza.util.ImagePreviewer
import com.syveza.app.im.push.ImWebsocketEventHandler
import com.syveza.app.mvp.ui.activity.ImDetailsActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import android.app.Activity
import android.content.pm.PackageManager
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer as LifecycleObserver
import androidx.recyclerview.widget.SimpleItemAnimator
import app.cylatix.syveza.entity.MapsMessageEntity
import app.cylatix.syveza.mvvm.repository.ChatRepository
import click.setOnSingleClick as setOnSingleClickListener
import com.base.common.util.toUserId as toAccountId
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.syveza.app.databinding.AdapterItemChatCallInBinding
import com.syveza.app.databinding.AdapterItemChatCallOutBinding
import com.syveza.app.databinding.AdapterItemChatImageInBinding
import com.syveza.app.databinding.AdapterItemChatImageOutBinding
import com.syveza.app.databinding.AdapterItemChatInviteCallBinding
import com.syveza.app.databinding.AdapterItemChatMapsBinding
import com.syveza.app.databinding.AdapterItemChatTextInBinding
import com.syveza.app.databinding.AdapterItemChatTextOutBinding
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import androidx.core.content.ContextCompat
import notification.LiveSession as SvgaAnimHelper
import com.base.common.util.JsonUtils as JsonUtil
import com.syveza.app.mvp.bean.TranslateBean

class IMFragment : BaseFragment<ChatPresenter>(), LocationListener, OnApplyWindowInsetsListener, ChatView,
    TextView.OnEditorActionListener, RecordButton.OnFinishedRecordListener, View.OnClickListener {
    // ---- from IMFragment.kt

    private lateinit var chatAdapter: MessageAdapter
    /**
     * Assigned in createContentView and read through the viewBinding and mViewBinding names alike;
     * every view access assumes createContentView has already run.
     */
    private lateinit var mViewBinding: ActivityImBinding
    /**
     * Activity-scoped, so every fragment hosted by the same activity shares this model and
     * whatever LiveData values it last held.
     */
    private val chatVM: ChatVM by activityViewModels()
    /**
     * Also activity-scoped; initView resets its resultLiveData to null before observing so that a
     * result left over from another chat is not replayed.
     */
    private val chatGiftVM: ChatGiftVM by activityViewModels()
    /**
     * Built once when the fragment is constructed. loadUserCard, requestUserCard and sendGift
     * calls go through this field, while the history, translate, wallet and gift-list calls go
     * through the inherited presenter.
     */
    private var chatPresenter: ChatPresenter = createPresenter()
    /**
     * Created lazily on the first requestLocation call and released in onDestroy and after the
     * first fix in onLocationChanged.
     */
    private var locationManager: LocationManager? = null
    /**
     * Holds the most recent PromptDialog shown for a failed send, so the previous one can be
     * dismissed before a new one opens and the last one is dismissed in onDestroy.
     */
    private var dialog: PromptDialog? = null
    /**
     * Cached intimacy data; onIntimacyUpdated writes into it only while it is non-null, and the
     * user_config and intimacy observers reset it to null.
     */
    private var intimacy: IntimacyBean? = null
    /**
     * Shortcut to userCard.data, set in onUserCardLoaded only when parsing produced an entity; a
     * failed parse keeps the previous value here while userCard becomes null.
     */
    private var userCardData: IMUserCardEntity.Data? = null
    private var userCard: IMUserCardEntity? = null
    /**
     * Peer IM account taken from the "imUsername" argument; it filters every incoming message,
     * receipt and status change, so an empty value matches no real session.
     */
    private var sessionId = ""
    private var cachedText: String? = null
    /**
     * Playback position last reported by onPlaying; playAudio seeks back to it when the same
     * attachment is started again, and it is reset to 0 on completion or error.
     */
    private var lastActiveTime: Long = 0
    /**
     * Page size for history queries; onMessagesLoaded treats a page shorter than 50 as the end of
     * history and turns pull-to-refresh off.
     */
    private val pageSize = 50
    private val sessionType = SessionTypeEnum.P2P
    /**
     * Paging goes backwards in time from the anchor returned by getFirstMessage.
     */
    private val queryDirection: QueryDirectionEnum = QueryDirectionEnum.QUERY_OLD
    /**
     * Request code for the ImDetailsActivity launch; onActivityResult then reads the result code
     * against requestCodeFile and requestCodeImage.
     */
    private val requestCode: Int = 5001
    private var keyboardHelper: KeyboardPanelHelper? = null

    /**
     * Registered at construction, as the Activity Result API requires before the fragment is
     * created; it is launched from the map-message click when neither location permission is
     * granted.
     */
    @SuppressLint("MissingPermission")
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { onPermissionResult(it) }
    /**
     * Wraps svgaIM; onDestroy releases it when present and otherwise stops svgaIM directly.
     */
    private var liveHelper : LiveHelper? = null
    /**
     * The current voice-clip player; playAudio stops and replaces it on each new clip, and onStop
     * stops it if it is still playing.
     */
    private var audioPlayer: AudioPlayer? = null
    /**
     * The attachment last prepared for playback, compared in playAudio to choose between toggling
     * off and resuming, and in onPrepared to choose between seeking and switching clips.
     */
    private var audioAttachment: AudioAttachment? = null
    /**
     * Built by startRechargeAnim; a null value makes startRechargeAnimation do nothing, which is
     * how clearRechargeAnim halts the loop.
     */
    private var rechargeAnimation: Animation? = null
    /**
     * Set to true in onStop and to false in onResume; while true, messages that arrive do not
     * trigger read receipts.
     */
    private var isInitialLoad = false
    /**
     * Posted with a 3000 ms delay on rechargeInput; when it runs it shows ivRechargeAnim and
     * starts one slide of the recharge animation.
     */
    private val hideAnimRunnable = Runnable { startRechargeAnimation() }

    /**
     * The observers are kept as fields so that observeMessages can pass the same instances on
     * register and unregister; this one forwards message batches to the companion
     * onMessagesReceived.
     */
    private val incomingMessageObserver =
        Observer<List<IMMessage>> { onMessagesReceived(this, it) }

    /**
     * Receives status changes of single messages, including the server's callbackExtension reply
     * that decides whether a send is shown as failed.
     */
    private val messageObserver =
        Observer<IMMessage> { onMessageReceived(it) }

    /**
     * Removes a revoked message from the list, matched by uuid.
     */
    private val revokeObserver =
        Observer<RevokeMsgNotification> { onMessageRevoked(it) }

    /**
     * Triggers a redraw when the peer's read receipts arrive.
     */
    private val receiptObserver =
        Observer<List<MessageReceipt>> { onMessageReceipts(it) }


    /**
     * Result code from ImDetailsActivity that makes onActivityResult clear the whole message list.
     */
    private val requestCodeFile = 5002

    /**
     * Result code from ImDetailsActivity that makes onActivityResult reload the user card.
     */
    private val requestCodeImage = 5003


    // 根据用户配置显示或隐藏 SVIP 充值引导
    private fun updateSvipGuideVisibility(
        bean: UserConfigBean,
        it: UserConfigBean
    ) {
        // Visibility is set before updateBottomMargin runs because the margin is derived from
        // clSvipGuide's current visibility.
        mViewBinding.clSvipGuide.visibility = if (bean.showImRechargeGuide()) View.VISIBLE else View.GONE
        updateBottomMargin()

    }



    /**
     * Applies an intimacy push for this conversation. The peer id is the value
     * NumberUtils.getOnlyNumberToString returns for sessionId, parsed as an Int, and the update
     * counts if it matches either end. For example, with a cached value of 0.5 and an incoming
     * value of 1.2 the card is reloaded and the cache becomes 1.2; with a cached value of 1.0 only
     * the cache changes.
     */
    private fun onIntimacyUpdated(it: String) {
        val bean = JsonUtils.fromJson(it, IntimacyUpdateBean::class.java)
        val peerId = NumberUtils.getOnlyNumberToString(sessionId).toInt()
        // 只处理和当前 IM 对象相关的 intimacy 更新
        if (bean.data?.fromUserId != peerId && bean.data?.toUserId != peerId) {
            return
        }
        // Without a cached IntimacyBean there is nothing to compare against, so the update is
        // dropped until intimacy is loaded again.
        if (intimacy != null) {
            val oldIntimacy = intimacy?.data?.intimacy ?: 0.0
            if (oldIntimacy < 1.0 && bean.data.value >= 1.0) {
                // 亲密度首次达到 1，重新加载数据
                chatPresenter.loadUserCard(NumberUtils.getOnlyNumberToString(sessionId), false)
            }
            intimacy?.data?.intimacy = bean.data.value

        }
    }

    /**
     * Reads data.type from a recharge push and shows a reward toast with data.amount only when the
     * type is "im"; a payload without these keys makes JSONObject throw.
     */
    private fun onRechargeResult(it: String) {
        val jsonObject = JSONObject(it).getJSONObject("data")
        if ("im" == jsonObject.getString("type")) {
            val amount = jsonObject.getDouble("amount")
            RewardToast.showReward(context, amount)
        }
    }

    /**
     * Returns true only when sessionId contains the literal "eve"; the camera, album, gift,
     * editor-action and send-button paths check it before acting.
     */
    private fun checkLoggedIn(): Boolean {
        return sessionId.contains("eve")
    }

    /**
     * Location is requested when either permission was granted, since the NETWORK_PROVIDER request
     * in requestLocation works with coarse access alone.
     */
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

    /**
     * Only the first receipt in the batch is compared with this session; on a match the whole list
     * is rebound so every row's read state can refresh.
     */
    private fun onMessageReceipts(list: List<MessageReceipt>?) {
        if (list != null && !list.isEmpty()) {
            val receipt = list[0]
            if (receipt.sessionId == sessionId) {
                chatAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Handles status updates for messages that are already in the list. It acts only when the
     * update carries a callbackExtension, which is the server's JSON reply parsed as BaseBean.
     * Code 200 just scrolls; any other code shows a recharge route or a prompt, then marks the
     * message failed both in the list and in local storage, and vibrates.
     */
    private fun onMessageReceived(message: IMMessage) {
        if (message.sessionId != sessionId) {
            return
        }
        // An index of -1 means the message is not shown here, for example when it was removed for
        // a resend, so the update is ignored.
        val indexOf = chatAdapter.messages.indexOf(message)
        val callbackExtension = message.callbackExtension
        if (indexOf != -1 && callbackExtension != null && !callbackExtension.isEmpty()) {


            try {
                val bean = JsonUtils.fromJson(
                    callbackExtension,
                    BaseBean::class.java
                )
                if (bean.code != 200) {
                    // Insufficient-gold codes open the full recharge page when the user config
                    // allows the IM recharge guide, and the recharge dialog otherwise; other
                    // errors show the server's msg.
                    if (BaseBean.isNoGold(bean.code)) {
                        val config =
                            LiveDataBus.with("user_config", UserConfigBean::class.java)
                                .value

                        if (config.showImRechargeGuide()) {
                            with(AppNavigator) {
                                requireActivity().openRecharge(
                                userId = userCard?.data?.user?.id?.toString()
                            ) }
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
                        // The earlier prompt is dismissed first so that repeated failures never
                        // stack dialogs.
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
                    // A 100 ms vibration signals the rejected send.
                    VibrateUtils.vibrate(100L)

                    return
                }

                // Only a 200 reply reaches this line; every failure path returns before it.
                scrollToBottom()
            } catch (e: Exception) {
                // A callbackExtension that fails to parse is logged together with its raw text,
                // and the message keeps its current status.
                NSLogUtils.e(callbackExtension, e.message)
                return
            }
        }
    }

    /**
     * Finds the revoked message by uuid with a linear scan; when the notification or its message
     * is null the compared value is null, and only a list entry with a null uuid would match.
     */
    private fun onMessageRevoked(notification: RevokeMsgNotification?) {
        var index = -1
        try {
            for (i in chatAdapter.messages.indices) {
                val msg = notification?.message?.uuid
                val id = chatAdapter.messages[i].uuid
                if (msg == id) {
                    index = i
                    break
                }
            }
            // Only the first uuid match is removed; without a match nothing changes.
            if (index != -1) { // 如果找到了这条消息
                // 则把它从列表中删除 (the rows after it are rebound with their new positions)
                chatAdapter.removeItem(index)
            }
        } catch (e: Exception) {
            NSLogUtils.logError(e.message)
        }
    }

    /**
     * Bridges the record dialog's Long millisecond duration to onRecordSuccess2, which takes a
     * Float.
     */
    private fun onAudioRecorded(file: File, duration: Long) {
        onRecordSuccess2(file, duration.toFloat())
    }

    /**
     * Stops and clears the svgaIM animation; onDestroy calls it when no liveHelper exists.
     */
    private fun onLocationTimeout() {
        mViewBinding.svgaIM.stopAnimation()
        mViewBinding.svgaIM.clearAnimation()
    }


    // ---- from IMFragment.2.kt


    private val chatMode = 0


    //区分不同语音播放


    private fun onAudioItemClick(position: Int, binding: ViewBinding) {
        // Tapping an audio row: a non-audio attachment shows a toast; a clip with no local path
        // starts an attachment download and is not played on this tap.
        val imMessage = chatAdapter.messages[position] as IMMessage
        if (imMessage.attachment !is AudioAttachment) {
            ToastUtil.show(context, R.string.we)
            return
        }

        val attachment = imMessage.attachment as AudioAttachment
        val path = attachment.path
        if (path == null || path.isEmpty()) {
            downloadAttachment2(imMessage)
            return
        }
        // Incoming clips become read on first play, and the status is persisted so
        // checkUnreadAudio will pass over this row afterwards.
        if (imMessage.status != MsgStatusEnum.read) {
            imMessage.status = MsgStatusEnum.read
            NIMClient.getService(MsgService::class.java).updateIMMessageStatus(imMessage)
            chatAdapter.notifyItemChanged(position)
        }

        // Direction is inferred from the binding class; the icon, SVGA view and duration label are
        // then taken from the matching left or right layout.
        var isOut = false
        if (binding is AdapterItemChatAudioOutBinding) {
            isOut = true
        }

        val imageView: AppCompatImageView =
            if (isOut) (binding as AdapterItemChatAudioOutBinding).ivIMRightVoice else (binding as AdapterItemChatAudioInBinding).ivIMLeftVoice

        val svgaImageView: SVGAImageView =
            if (isOut) (binding as AdapterItemChatAudioOutBinding).ivIMRightSvga else (binding as AdapterItemChatAudioInBinding).ivIMLeftSvga

        var textView =
            if (isOut) (binding as AdapterItemChatAudioOutBinding).tvIMRightVoice else (binding as AdapterItemChatAudioInBinding).tvIMLeftVoice

        // playAudio receives the row's views so that its listener can toggle the playing and idle
        // looks on exactly this row.
        playAudio(attachment, position, imageView, svgaImageView, textView)

    }


    /**
     * Registers the four observers when enable is true and removes them when it is false; initView
     * passes true and onDestroy passes false.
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


    /**
     * Stores a message locally with notify set to true and never sends it; this is the imStatus 2
     * path for text, image and audio.
     */
    private fun saveMessageToLocal2(message: IMMessage) {
        NIMClient.getService(MsgService::class.java)
            .saveMessageToLocal(message, true)
    }



    /**
     * Shows the recharge view and starts its animation
     */
    private fun startRechargeAnimation() {
        // Does nothing after clearRechargeAnim has nulled the animation, which ends the repeating
        // slide.
        rechargeAnimation?.let {
            mViewBinding.ivRechargeAnim.visibility = View.VISIBLE
            mViewBinding.ivRechargeAnim.startAnimation(it)
        }
    }

    /**
     * Scrolls in two steps. It first puts the last item at the top of the list, then 100 ms later,
     * once the row has been laid out, offsets it by list height minus item height so that its
     * bottom meets the list's bottom. For example, a 1600 px list and a 200 px last row give an
     * offset of 1400.
     */
    @Synchronized
    private fun scrollToBottom() {
        val layoutManager = mViewBinding.rvIM.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(chatAdapter.itemCount - 1, 0)
        // The delay lets RecyclerView lay out the target row; if the row is still not attached,
        // findViewByPosition returns null and only the first jump applies.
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

    /**
     * Sends each picked image, using the compressed file when the selector compressed it and the
     * original path otherwise. imStatus 1 sends, 2 stores locally, 3 shows imPrompt once for each
     * image, and any other value, including a missing card, drops the image silently.
     */
    private fun sendImageMessages(list: List<LocalMedia>) {
        for (media in list) {
            val file =
                if (media.isCompressed) File(media.compressPath) else File(media.realPath)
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

    /**
     * Sends msg and keeps its row's status in step. The message is appended and scrolled into view
     * before the SDK call, so it appears at once; the callback later finds it again by indexOf.
     * Offline-push fields (channel, iOS sound, sender avatar, notify effect) travel in
     * pushPayload.
     */
    private fun sendMessage2(msg: IMMessage, resend: Boolean) {
        if (msg is IMMessageImpl) {
            // The callbackExtension is cleared because onSuccess decides the final status from it,
            // and a resent message would otherwise still carry the earlier server reply.
            msg.callbackExtension = ""
        }
        // Offline push settings: an Android channel id, an iOS sound under apsField, the current
        // user's avatar added by NotificationHelper, and an extra notify_effect flag.
        val offlinePush: MutableMap<String, Any> = HashMap(5)
        offlinePush["channel_id"] = "high_system"

        offlinePush["apsField"] = mapOf("sound" to "im_message.wav")

        NotificationHelper.addImageToFcmPayload(
            offlinePush,
            MyApplication.getCurrentUser().avatar
        )

        offlinePush["extra"] = mapOf("notify_effect" to 1)

        msg.pushPayload = offlinePush

        chatAdapter.addMessage(msg)
        scrollToBottom()
        msg.env = "duoyop2p"
        // The env value is passed to the SDK as given; the callback runs per send, so a resent
        // message gets its own callback.
        NIMClient.getService(MsgService::class.java).sendMessage(msg, resend).setCallback(object :
            SendCallback {
            override fun onSuccess(aVoid: Void?) {

                // The lookup happens in the callback because the row may have moved or been
                // removed since sending; statusFlag is set even when it is gone.
                val index = chatAdapter.messages.indexOf(msg)
                NSLogUtils.logger.log("发送成功" + msg.content)
                statusFlag = true
                if (index < 0) return
                // A send counts as success only if callbackExtension is empty or parses to code
                // 200; any other code or a parse error marks it failed. A resend is then removed
                // and appended again, so it moves to the bottom.
                if (resend) {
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
                            NSLogUtils.logger.log(e.message)
                        }
                    }
                    // Removing and re-adding puts the resent message after any messages that
                    // arrived meanwhile.
                    chatAdapter.removeItem(index)
                    chatAdapter.addMessage(msg)
                    scrollToBottom()

                } else {
                    // A first send is updated in place with notifyItemChanged, using the same
                    // success rule as a resend.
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

            // Both failure callbacks only flip the listed copy to fail and redraw it; nothing is
            // persisted here.
            override fun onFailed(i: Int) {
                NSLogUtils.logger.log("发送失败" + msg.content + i)
                val index = chatAdapter.messages.indexOf(msg)
                if (index != -1) {
                    (chatAdapter.messages.get(index) as IMMessage).status = MsgStatusEnum.fail
                    chatAdapter.notifyItemChanged(index)
                }

            }

            override fun onException(throwable: Throwable) {
                NSLogUtils.logger.log(
                    "发送失败" + msg.content + JsonUtils.describe(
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


    /**
     * Starts, resumes or stops voice playback. Tapping the clip that is currently playing stops
     * it; any other tap stops the previous player and starts a fresh one on the music stream.
     * onPlaying keeps lastActiveTime current, so a clip stopped at 4000 ms and tapped again seeks
     * to 4000 in onPrepared, because onInterrupt leaves the position untouched.
     */
    private fun playAudio(
        attachment: AudioAttachment,
        position: Int,
        imageView: ImageView,
        svgaImageView: SVGAImageView,
        textView: TextView
    ) {

        // The toggle-off branch needs the same attachment instance and a player that is still
        // playing; a finished clip starts over from lastActiveTime, which completion reset to 0.
        if (audioAttachment != null && audioAttachment == attachment && audioPlayer != null && audioPlayer!!.isPlaying) {
            audioPlayer!!.stop()
        } else {

            val onPlayListener: OnPlayListener = object : OnPlayListener {
                override fun onPrepared() {
                    showVoiceAnim(position, imageView, svgaImageView, textView)
                    // Seeking only when the attachment is unchanged keeps a new clip from starting
                    // at the previous clip's position.
                    if (audioAttachment == attachment) {
                        audioPlayer!!.seekTo(lastActiveTime.toInt())
                    } else {
                        audioAttachment = attachment
                    }

                }

                // On completion the position resets and the scan for the next unread incoming clip
                // begins at the following row, which plays voice messages back to back.
                override fun onCompletion() {
                    lastActiveTime = 0
                    showVoiceIdle(position, imageView, svgaImageView, textView)
                    checkUnreadAudio(position + 1)
                }

                override fun onInterrupt() {
                    showVoiceIdle(position, imageView, svgaImageView, textView)
                }

                override fun onError(error: String) {
                    lastActiveTime = 0
                    showVoiceIdle(position, imageView, svgaImageView, textView)
                }

                // lastActiveTime is the only resume point; it is kept in a field so that the
                // static setLastTime can set it as well.
                override fun onPlaying(l: Long) {
                    lastActiveTime = l
                }
            }
            // Stopping first ensures that only one AudioPlayer is ever sounding.
            audioPlayer?.stop()
            audioPlayer = AudioPlayer(context, attachment.path, onPlayListener)
            audioPlayer!!.start(AudioManager.STREAM_MUSIC);
        }
    }

    // ---- from IMFragment.3.kt





    @JvmField
    var extraText: String? = null

    /**
     * Recursively finds the next audio row to auto-play, starting at index. Non-audio rows and
     * outgoing clips are skipped; the first incoming clip ends the scan and is played only if it
     * is still unread and its view holder is on screen. For example, after row 5 completes: row 6
     * is text, row 7 is an unread incoming clip, so row 7 plays; if row 7 were already read,
     * nothing plays.
     */
    private fun checkUnreadAudio(index: Int) {
        // Out-of-range indices end the scan, which also covers the call after the last row
        // finishes.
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
            if (currentMsg.status != MsgStatusEnum.read) {
                // Only laid-out rows have a holder; an unread clip scrolled off screen stops the
                // chain without playing.
                val holder = mViewBinding.rvIM.findViewHolderForLayoutPosition(index)
                if (holder is MessageAdapter.AudioInViewHolder) {
                    onAudioItemClick(index, holder.binding)
                }
            }
        } else {
            checkUnreadAudio(index + 1)
        }
    }

    /**
     * The second argument false asks the SDK to download the full attachment rather than its
     * thumbnail.
     */
    private fun downloadAttachment2(message: IMMessage) {
        NIMClient.getService(MsgService::class.java).downloadAttachment(message, false)
    }


    /**
     * Asks ChatVM for messages for the value NumberUtils.getOnlyNumberToString returns for
     * sessionId; the payment, intimacy and diamond observers call it to refresh.
     */
    private fun loadMessages(isInitialLoad: Boolean = false) {
        chatVM.loadMessages(NumberUtils.getOnlyNumberToString(sessionId), isInitialLoad)
    }



    /**
     * Binds the gift grid from cached JSON so that gifts appear before the network reload in
     * onEvent finishes; an empty cache leaves the grid untouched.
     */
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

    /**
     * Static entry points that reach private members and state of a given fragment, so code that
     * only holds an IMFragment can drive audio, recharge animation and message callbacks.
     */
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
            // Appends each message of this session at the end of the list. Custom gift messages of
            // type 1 whose gift has animateType 1 and a non-empty resource play that resource on
            // animPlayerView. Every appended message scrolls to the bottom and, unless the
            // fragment is stopped, sends a read receipt for the list's last entry.
            for (message in messages) {
                if (message.sessionId == fragment.sessionId) {
                    with(fragment.chatAdapter) {
                        this.messages.add(message)
                        this.notifyItemInserted(this.messages.size - 1)
                    }

                    //判断礼物是否需要播放特效
                    if (message.getMsgType() == MsgTypeEnum.custom && message.getAttachment() != null) {
                        // Every custom message with an attachment is cast to GiftAttachment here.
                        val attachment = message.getAttachment() as GiftAttachment
                        if (attachment.getType() == 1) {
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
                    // isInitialLoad is true between onStop and onResume, so messages that arrive
                    // in the background stay unreceipted until onResume sends a receipt.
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

        /**
         * A successful status call refreshes the user card through ChatVM; a failure shows a fixed
         * toast.
         */
        @JvmStatic
        fun onStatusResponse(fragment: IMFragment, it: BaseResponse) {
            if (it.isSuccess) {
                fragment.chatVM.loadUserCard(NumberUtils.getOnlyNumberToString(fragment.sessionId))
            } else {
                ToastUtils.showShort(R.string.v2)
            }
        }

        /**
         * Inserts a locally built incoming custom message with no attachment. Its content is the
         * response data, converted to JSON and back into a Map stored in localExtension.
         * insertLocalMessage writes it to local history, and any exception is logged and
         * swallowed.
         */
        @JvmStatic
        fun onCustomMessageResponse(fragment: IMFragment, it: DataResponse<*>) {
            if (it.isSuccess) {
                try {
                    val consultMsg = MessageBuilder.createCustomMessage(
                        fragment.sessionId,
                        SessionTypeEnum.P2P,
                        null
                    ).apply {
                        // Direction In and fromAccount sessionId make the row render as if the
                        // peer had sent it, already in success state.
                        direct = MsgDirectionEnum.In
                        fromAccount = fragment.sessionId
                        setStatus(MsgStatusEnum.success)
                    }
                    val gson = Gson()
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

    /**
     * Switches a voice row to its playing look. Direction selects the static icon and the left or
     * right SVGA asset; the SVGA view is shown and the duration label is hidden until
     * showVoiceIdle reverses both.
     */
    private fun showVoiceAnim(
        position: Int,
        iv: ImageView?,
        svgaIv: SVGAImageView?,
        tvDuration: TextView?
    ) {
        val svgaName: String
        with(chatAdapter) {
            if (this.messages[position].getDirect() == MsgDirectionEnum.In) {
                iv?.setImageResource(R.mipmap.nz)
                svgaName = "im_voice_left.svga"
            } else {
                iv?.setImageResource(R.mipmap.o2)
                svgaName = "im_voice_right.svga"
            }
        }
        // The asset decodes asynchronously; SvgaCallback receives the nullable svgaIv and takes
        // over starting it.
        SVGAParser(requireContext()).decodeFromAssets(
            svgaName,
            SvgaCallback(svgaIv)
        )
        svgaIv?.setVisibility(View.VISIBLE)
        tvDuration?.setVisibility(View.GONE)
    }


    /**
     * Builds one 500 ms horizontal slide of ivRechargeAnim and schedules it 3000 ms ahead through
     * hideAnimRunnable. The slide runs from 0 to endX - startX - 40 px, so startX 60 and endX 930
     * give 830 px. When a slide ends, this method runs again and the view is hidden, so the cycle
     * is a 3 s wait, a 0.5 s slide and a hide, until clearRechargeAnim runs.
     */
    private fun startRechargeAnim(startX: Int, endX: Int) {
        mViewBinding.ivRechargeAnim.clearAnimation()
        rechargeAnimation = TranslateAnimation(
            0f, (endX - startX - 40).toFloat(),
            0f, 0f
        ).apply { duration = 500 }

        rechargeAnimation!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                LogUtils.d("onAnimationEnd")
                startRechargeAnimFor(this@IMFragment, startX, endX)
                with(mViewBinding) { ivRechargeAnim.visibility = View.GONE }
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        // Removing the pending runnable before posting keeps at most one scheduled slide.
        mViewBinding.rechargeInput.removeCallbacks(hideAnimRunnable)
        mViewBinding.rechargeInput.postDelayed(hideAnimRunnable, 3000)
    }

    /**
     * Restores a voice row's idle look: the direction icon, a stopped and hidden SVGA view, and
     * the visible duration label.
     */
    private fun showVoiceIdle(
        position: Int,
        iv: ImageView?,
        svgaIv: SVGAImageView?,
        tvDuration: TextView?
    ) {
        with(chatAdapter) {
            if (this.messages[position].getDirect() == MsgDirectionEnum.In) {
                iv?.setImageResource(R.mipmap.o6)
            } else {
                iv?.setImageResource(R.mipmap.o7)
            }
        }
        // stopAnimation(true) also clears the SVGA frame, so no stale frame stays behind the icon.
        svgaIv?.stopAnimation(true)
        svgaIv?.visibility = View.GONE
        tvDuration?.visibility = View.VISIBLE
    }

    /**
     * Ends the recharge loop: a null animation makes any runnable that already fired do nothing,
     * and the pending runnable is removed.
     */
    private fun clearRechargeAnim() {
        rechargeAnimation = null
        mViewBinding.ivRechargeAnim.clearAnimation()
        mViewBinding.rechargeInput.removeCallbacks(hideAnimRunnable)
    }

    /**
     * The list's bottom margin is 60 dp while clSvipGuide is visible and 0 otherwise, keeping the
     * last message clear of the guide bar.
     */
    private fun updateBottomMargin() {
        val layoutParams = mViewBinding.rvIM.layoutParams as ViewGroup.MarginLayoutParams
        val clSvipGuide = mViewBinding.clSvipGuide
        if (clSvipGuide.visibility == View.VISIBLE) {
            layoutParams.bottomMargin = SizeUtils.dp2px(60f)
        } else {
            layoutParams.bottomMargin = SizeUtils.dp2px(0f)
        }
    }

    /**
     * Picks the anchor for older-history queries. The user card row (a GiftAttachment of type -2)
     * is local only, so when it sits at index 0 with other rows after it, index 1 is used. For
     * example, [card, m1, m2] gives m1 and [card] alone gives card; an empty list gives an empty
     * message at time 0.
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

        return when {
            isGuideMessage && messages.size > 1 -> messages[1]
            else -> messages[0]
        }
    }
    // ---- from IMFragment.4.kt



    var sourcePageName: String? = null



    override fun createPresenter(): ChatPresenter {
        return ChatPresenter(this)
    }

    /**
     * Inflates and stores the binding before returning its root, since every later view access
     * goes through mViewBinding.
     */
    override fun createContentView(): View {
        mViewBinding = ActivityImBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    /**
     * Wires the header, input and gift-panel buttons to onClick and the editor action to
     * onEditorAction. The layout listener scrolls to the bottom when srlIM's bottom edge moves up
     * with messages present, for example from 1800 to 1100 px when the keyboard opens.
     */
    private fun bindClickListeners() {
        viewBinding.flTitleBack.setOnClickListener(this)
        viewBinding.editIMSend.setOnEditorActionListener(this)
        viewBinding.flMore.setOnClickListener(this)
        viewBinding.btnCall.setOnClickListener(this)
        viewBinding.btnPicture.setOnClickListener(this)
        viewBinding.btnAlbum.setOnClickListener(this)
        viewBinding.llGiftLayout.btnSendGift.setOnClickListener(this)
        viewBinding.llGiftLayout.llGiftRecharge.setOnClickListener(this)
        viewBinding.iBtnSendMessage.setOnClickListener(this)
        viewBinding.srlIM.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (bottom < oldBottom && chatAdapter.messages.isNotEmpty()) {
                scrollToBottom()
            }
        }
        ViewClickUtils.setClickListener(viewBinding.rbtnImVoice, this)
    }

    /**
     * Opened by the rechargeInput bar and traced as coming from the chat input, with the peer's id
     * when the card is loaded.
     */
    private fun onRechargeClick(view: View) {
        RechargeDialogHelper.showRechargeDialog(
            requireContext(),
            childFragmentManager,
            1,
            "from=ChatInput",
            content = getString(R.string.c2),
            targetUserId = userCard?.data?.user?.let { user -> user.id.toString() }
        )
    }

    /**
     * A pull-to-refresh asks the presenter for up to 50 messages older than the first real
     * message; onMessagesLoaded adds them at the top.
     */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.loadHistoryMessages(getFirstMessage(), queryDirection, pageSize, true)
    }

    /**
     * ChatVM's configured prompt replaces the input hint that initView sets.
     */
    private fun onChatConfigPrompt(it: ChatConfigEntity) {
        viewBinding.editIMSend.hint = it.prompt
    }

    // Stores a local tip message carrying the gold cost of chatting
    private fun onChatConfigCost(it: ChatConfigEntity) {
        // Saves a local tip message holding the gold cost as its content; subtype 99999 is the
        // value the view-type-10 click checks before offering the upgrade dialog.
        val message = MessageBuilder.createTipMessage(sessionId, SessionTypeEnum.P2P)
        message.setSubtype(99999)
        message.setContent(it.goldCost.toString())
        NIMClient.getService(MsgService::class.java).saveMessageToLocal(message, true)
    }

    /**
     * Each quick-reply button sends a fixed string resource right away through sendMessage2.
     */
    private fun onQuickReplyFirstClick(view: View) {
        val message = MessageBuilder.createTextMessage(sessionId, sessionType, getString(R.string.cl))
        sendMessage2(message, false)
    }

    private fun onQuickReplySecondClick(view: View) {
        val message = MessageBuilder.createTextMessage(sessionId, sessionType, getString(R.string.cm))
        sendMessage2(message, false)
    }

    private fun onQuickReplyThirdClick(view: View) {
        val message = MessageBuilder.createTextMessage(sessionId, sessionType, getString(R.string.cn))
        sendMessage2(message, false)
    }

    private fun onQuickReplyFourthClick(view: View) {
        val message = MessageBuilder.createTextMessage(sessionId, sessionType, getString(R.string.co))
        sendMessage2(message, false)
    }

    /**
     * Only a non-null successful combo-gift response is passed to ChatVM together with the current
     * card.
     */
    private fun onComboGiftResponse(response: DataResponse<ComboSendGiftBean>?) {
        if (response != null && response.isSuccess()) {
            chatVM.handleComboSent(response.data, userCard)
        }
    }

    // 录制语音
    override fun onRecordCancel2() {
        viewBinding.vImRecordBg.visibility = View.GONE
    }

    /**
     * Requests network-provider updates at most every 1000 ms or 10 m; onLocationChanged removes
     * them after the first fix, so in effect one location is taken each time.
     */
    fun requestLocation() {
        if (locationManager == null) {
            locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        }

        locationManager!!.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 10f, this)
    }

    /**
     * Loads the conversation and its side data. Opened from the nearby page, it first plays
     * hi.svga and loads history only when the animation finishes; otherwise history loads at once.
     * The card and user status are then requested, an IMActivity already open on the same session
     * is finished, and the status and custom-message observers are attached.
     */
    fun onFragmentShown() {
        if (sourcePageName == HomeNearbyFm::class.simpleName) {
            viewBinding.sayHiSvga.visibility = View.VISIBLE
            viewBinding.sayHiSvga.setCallback(object : SVGACallback {
                override fun onFinished() {
                    // History waits for the greeting to end; if hi.svga fails to decode,
                    // onFinished never runs and this load does not happen.
                    presenter.loadHistoryMessages(getFirstMessage(), queryDirection, pageSize, true)
                }

                override fun onPause() {
                }

                override fun onRepeat() {
                }

                override fun onStep(frame: Int, percentage: Double) {

                }
            })
            SVGAParser(requireContext()).decodeFromAssets("hi.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    viewBinding.sayHiSvga.setImageDrawable(SVGADrawable(videoItem))
                    viewBinding.sayHiSvga.startAnimation()
                }

                override fun onError() {

                }
            })
        } else {
            presenter.loadHistoryMessages(getFirstMessage(), queryDirection, pageSize, true)
        }
        // The card is requested with the second argument false, while onMessagesLoaded requests it
        // with true when it needs the card row.
        presenter.loadUserCard(NumberUtils.getOnlyNumberToString(sessionId), false)
        presenter.loadUserStatus(NumberUtils.toUid(sessionId), false)
        // If an IMActivity for this same session is already open, it is finished; the status and
        // custom-message observers below are registered either way.
        if (ActivityHolder.isActivityOpen(IMActivity::class.java)) {
            // Only the first IMActivity whose rawNumber equals sessionId is finished; the loop
            // stops there.
            val activities = ActivityHolder.getActivities()
            for ((clazz, activity) in activities.entries) {
                if (clazz == IMActivity::class.java && (activity as IMActivity).rawNumber == sessionId) {
                    ActivityHolder.finishActivity(activity)
                    break
                }
            }
        }

        // initView calls this method once, so these observers are attached once for the fragment's
        // lifecycle.
        chatVM.observeBaseResponse(this) { onStatusResponse(this, it) }
        chatVM.observeDataResponse(this) { onCustomMessageResponse(this, it) }
    }

    /**
     * Shows the wallet's gold balance; a missing wallet renders as the text "null".
     */
    override fun showWalletBalance(response: String) {
        val myWalletBean = JsonUtils.fromJson(response, MyWalletBean::class.java)
        viewBinding.llGiftLayout.tvYueXiaBalance.text = myWalletBean.data?.wallet?.gold.toString()
    }

    /**
     * Handles bus events by name: a wallet refresh, a gift-list refresh (cached list first, then
     * network and wallet), or a direct balance update from the event's MyWalletBean.
     */
    fun onEvent(event: Event<*>) {
        when (event.name) {
            "get_im_wallet" -> {
                presenter.refreshWallet()
            }
            "get_gift_list" -> {
                showGiftList()
                presenter.loadGiftList()
                presenter.refreshWallet()
            }
            "update_wallet" -> {
                val myWalletBean: MyWalletBean = event.data as MyWalletBean
                viewBinding.llGiftLayout.tvYueXiaBalance.text = myWalletBean.data?.wallet?.gold.toString()
            }
        }
    }
    // ---- from IMFragment.5.kt

    fun getSessionId2(): String {
         return sessionId
    }

    /**
     * Routes a finished recording by imStatus: 1 sends, 2 stores locally, 3 shows imPrompt. The
     * length is truncated to Long milliseconds, so 3500.7 becomes 3500. The recording overlay is
     * hidden in every case.
     */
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
        mViewBinding.vImRecordBg.visibility = View.GONE
    }

    /**
     * Applies a loaded card. It stores the entity, sets the cover and adapter avatar, trims the
     * album to four images (seven become four), shows row timestamps only when user.active is 1,
     * sets the title, and shows the charm tag for gender "F" and the wealth tag otherwise. For a
     * target chat the card row is added at the top unless row 0 already has view type 1.
     */
    override fun onUserCardLoaded(
        userJson: String,
        albumJson: String?,
        isTargetChat: Boolean
    ) {
        // userCard is replaced even by a null parse, while userCardData keeps its old value in
        // that case.
        val entity = JsonUtils.fromJson(userJson, IMUserCardEntity::class.java)
        userCard = entity
        if (entity != null) {
            userCardData = entity.data
        }
        ImageLoader.load(userCardData?.user?.portrait, mViewBinding.ivCover)
        chatAdapter.avatarUrl = userCardData?.user?.avatar
        if (!albumJson.isNullOrEmpty()) {
            val albumData: AlbumBean? = JsonUtils.fromJson(albumJson, AlbumBean::class.java)
            // 只保留前4张
            val images = albumData?.data?.images
            // Four or fewer images are kept as they are; subList returns a view of the first four
            // entries.
            if (images != null && images.size > 4) {
                albumData?.data?.images = images.subList(0, 4)
            }
            userCardData?.albumBean = albumData
        }
        val isActive = userCardData?.user?.active == 1
        chatAdapter.showTimestamps = isActive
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
                // The card row is a custom message with GiftAttachment type -2, direction In and
                // the peer's IM username; getFirstMessage relies on that type to skip it.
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
        // A full rebind covers the card insert and the timestamp flag, which changes every row.
        chatAdapter.notifyDataSetChanged()
        scrollToBottom()
    }

    /**
     * Back handling: an open bottom input panel is hidden together with the keyboard and the press
     * is consumed; otherwise this fragment removes itself and returns false.
     */
    fun onBackPressed(): Boolean {
        if (mViewBinding.rlIMBottomLayout.isShown) {
            mViewBinding.rlIMBottomLayout.visibility = View.GONE
            keyboardHelper?.hideAll()
            return true
        }
        parentFragmentManager.beginTransaction().remove(this).commit()
        return false
    }

    /**
     * Confirms the gift with a toast and shows the balance returned in the send response.
     */
    override fun onGiftSent(data: String, gold: Int) {
        ToastUtil.showToast(context, R.string.zs)
        val dataBean = JsonUtils.fromJson(data, GiftSendBackBean::class.java)
        mViewBinding.llGiftLayout.tvYueXiaBalance.text = dataBean.data?.gold.toString()
    }

    /**
     * Handles the return from ImDetailsActivity, launched with request code 5001. Result code 5002
     * empties the list and 5003 reloads the user card; other codes do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            if (resultCode == requestCodeFile) {
                chatAdapter.messages.clear()
                chatAdapter.notifyDataSetChanged()

            } else if (resultCode == requestCodeImage) {
                chatPresenter.loadUserCard(NumberUtils.getOnlyNumberToString(sessionId), false)
            }
        }
    }

    /**
     * Pads the title bar by the system bar top inset and the bottom button bar by the navigation
     * bar bottom inset. Returning CONSUMED stops the insets from reaching child views, which would
     * otherwise pad them a second time.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        mViewBinding.viewTitleBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = statusBarInsets.top
        }
        val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        mViewBinding.llIMBottomButton.updateLayoutParams<ViewGroup.MarginLayoutParams>  {
            bottomMargin = navigationBarInsets.bottom
        }
        return WindowInsetsCompat.CONSUMED
    }

    // ---- from IMFragment.6.kt




    private val viewBinding: ActivityImBinding get() = mViewBinding
    /**
     * Read-only alias of keyboardHelper used by onGiftListLoaded.
     */
    private val keyboardPanelHelper: KeyboardPanelHelper? get() = keyboardHelper

    /**
     * Removing updates first makes this a single fix; the longitude and latitude are passed to
     * ChatVM.
     */
    override fun onLocationChanged(location: Location) {
        locationManager?.removeUpdates(this)
        NSLogUtils.log(location.toString())
        chatVM.updateLocation(location.longitude, location.latitude)
    }

    /**
     * The IME action sends the typed text using the same imStatus rules as the send button. Empty
     * text returns false so the IME keeps its default handling; anything else returns true even
     * when nothing was sent because checkLoggedIn failed or the card is missing.
     */
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (StringUtil.isEmpty(v.text.toString())) {
            return false
        }
        // The input is cleared only when a message is actually built, so a status 3 prompt leaves
        // the typed text in place.
        if (checkLoggedIn()) {
            if (userCard?.data?.imStatus == 1) {
                val imMessage = MessageBuilder.createTextMessage(
                    sessionId, sessionType, v.text.toString()
                )
                viewBinding.editIMSend.setText("")
                sendMessage2(imMessage, false)
            } else if (userCard?.data?.imStatus == 2) {
                val imMessage = MessageBuilder.createTextMessage(
                    sessionId, sessionType, v.text.toString()
                )
                viewBinding.editIMSend.setText("")
                saveMessageToLocal2(imMessage)
            } else if (userCard?.data?.imStatus == 3) {
                ToastUtils.showShort(userCard?.data?.imPrompt)
            }
        }
        return true
    }


    /**
     * Dispatches clicks by view id, with each branch returning after handling. The voice button
     * opens the record dialog, whose callback ends in onRecordSuccess2; the other ids cover the
     * gift dialog, profile, back, details, call, camera, album, gift sending, recharge and the
     * send button.
     */
    override fun onClick(view: View) {
        val i = view.id

        // The record dialog reports the file and a millisecond duration; onAudioRecorded converts
        // it and routes it by imStatus.
        if (i == viewBinding.rbtnImVoice.id) {
            // 点击录音按钮
            val audioRecordDialog = AudioRecordDialog()
            audioRecordDialog.setCallback { filePath, durationMs ->
                onAudioRecorded(
                    filePath, duration = durationMs.toLong()
                )
            }
            audioRecordDialog.showDialog(childFragmentManager)
            return
        }

        // The gift dialog needs the peer's user from the card; without a loaded card only a toast
        // is shown.
        if (i == R.id.eh) {
            if (userCard?.data?.user != null) {
                val giftDialog = IMGiftDialog()
                giftDialog.withUser(userCard?.data?.user!!).showDialog(childFragmentManager)
            } else {
                ToastUtil.show(requireActivity(), R.string.a0u)
            }
            return
        }

        if (i == R.id.hh) {
            AppNavigator.openUserProfile(
                requireContext(),
                id = userCardData?.user?.id.toString()
            )
            return
        }

        if (i == R.id.mu) {
            onBackPressed()
            return
        }

        // With no card loaded, details are not opened; a card request is made instead and the user
        // has to tap again.
        if (i == R.id.ms) {
            if (sessionId.contains("eve")) {
                if (userCardData != null) {
                    val intent1 = Intent(getActivity(), ImDetailsActivity::class.java)
                    intent1.putExtra("otherUserBean", userCardData?.user)
                    startActivityForResult(intent1, this.requestCode)
                } else {
                    chatPresenter.requestUserCard(
                        NumberUtils.toUid(
                            sessionId
                        ), false
                    )
                }
            }
            return
        }

        // Calls need the loaded peer; without one the click is ignored.
        if (i == R.id.btnCall) {
            val user = userCardData?.user ?: return
            AppNavigator.startCall(
                requireActivity(),
                fromType = "Chat_Btn",
                userId = user.id.toString()
            )
            return

        }

        // The camera captures one image, compressed by ImagePreviewer's engine, and
        // sendImageMessages routes it by imStatus.
        if (i == R.id.f3) {
            if (checkLoggedIn()) {
                PictureSelector.create(this).openCamera(SelectMimeType.ofImage())
                    .setCompressEngine(ImagePreviewer.createCompressEngine())
                    .setLanguage(2).forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            result?.let { sendImageMessages(it) }
                        }

                        override fun onCancel() {
                        }
                    })
            }
            return
        }

        if (i == R.id.e3) {
            if (checkLoggedIn()) {
                // Album picking returns up to nine images through compressEngineOf(500); all of
                // them go through sendImageMessages.
                ImagePreviewer.livelive(requireActivity(), 9, false, 2)
                    .setCompressEngine(ImagePreviewer.compressEngineOf(500))
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onCancel() {
                        }

                        override fun onResult(result: ArrayList<LocalMedia>) {
                            sendImageMessages(result)
                        }
                    })
            }
            return
        }

        if (i == R.id.f9) {
            if (checkLoggedIn()) {
                // 选择礼物的个数的便携按钮
                if (viewBinding.llGiftLayout.gvIM.selectGiftId != -1) {
                    // The count comes from the checked quick-count radio button, 1, 11, 33 or 77,
                    // and defaults to 1 if none is checked. A selectGiftId of -1 means no gift is
                    // chosen and only shows a toast.
                    var count = 1
                    if (viewBinding.llGiftLayout.rbtnGift1.isChecked) count = 1
                    else if (viewBinding.llGiftLayout.rbtnGift11.isChecked) count = 11
                    else if (viewBinding.llGiftLayout.rbtnGift33.isChecked) count =
                        33
                    else if (viewBinding.llGiftLayout.rbtnGift77.isChecked) count = 77
                    chatPresenter.sendGift(
                        requireActivity(),
                        NumberUtils.toUid(sessionId),
                        viewBinding.llGiftLayout.gvIM.selectGiftId,
                        count
                    )
                } else {
                    ToastUtil.show(getContext(), R.string.zm)
                }
            }
            return
        }

        // Recharge from the gift panel needs userCardData and its user; the trace carries the peer
        // id and the panel position.
        if (i == R.id.va) {
            if (userCardData == null) {
                return
            }

            val user = userCardData!!.user!!
            RechargeDialogHelper.showRechargeDialog(
                context = requireContext(),
                fragmentManager = childFragmentManager,
                requestCode = 1,
                rechargeTrace = "from=im&toUserId=${user.id}&position=giftDialog",
                title = getString(R.string.c2),
                userId = userCard?.data?.user?.let { it.id.toString() }
            )

            return
        }

        // The send button: status 1 needs non-empty text and checkLoggedIn, status 2 stores
        // non-empty text locally without that check, and status 3 shows imPrompt.
        if (i == R.id.o7) {
            val editText = viewBinding.editIMSend.text.toString()
            if (userCard?.data?.imStatus == 1 && StringUtil.isNotEmpty(editText) && checkLoggedIn()) {
                val imMessage = MessageBuilder.createTextMessage(
                    sessionId, sessionType, editText
                )
                viewBinding.editIMSend.setText("")
                sendMessage2(imMessage, false)
            } else if (userCard?.data?.imStatus == 2 && StringUtil.isNotEmpty(editText)) {
                val imMessage = MessageBuilder.createTextMessage(
                    sessionId, sessionType, editText
                )
                viewBinding.editIMSend.setText("")
                saveMessageToLocal2(imMessage)
            } else if (userCard?.data?.imStatus == 3) {
                run { ToastUtils.showShort(userCard?.data?.imPrompt) }
            }
            return
        }
    }

    /**
     * Teardown: location updates stop, the greeting callback and any prompt dialog are released,
     * the SDK observers are removed, and either liveHelper is released or svgaIM is stopped. The
     * recharge loop is cleared after super.onDestroy.
     */
    override fun onDestroy() {
        locationManager?.removeUpdates(this)
        viewBinding.sayHiSvga.setCallback(null)
        dialog?.dismiss()
        observeMessages(false)
        if (liveHelper != null) {
            liveHelper?.release()
        } else {
            onLocationTimeout()
        }
        super.onDestroy()
        clearRechargeAnim()
    }

    /**
     * Stops any gift animation in animPlayerView while the screen is not in front.
     */
    override fun onPause() {
        super.onPause()
        viewBinding.animPlayerView.stopPlay()
    }

    /**
     * Back in front: incoming messages are receipted again, the chatting account is set for
     * ImWebsocketEventHandler, and a receipt goes out for the current last message if the list is
     * not empty.
     */
    override fun onResume() {
        super.onResume()
        isInitialLoad = false
        ImWebsocketEventHandler.setChattingAccount(sessionId, sessionType)
        if (!chatAdapter.messages.isEmpty()) {
            NIMClient.getService(MsgService::class.java).sendMessageReceipt(
                sessionId,
                chatAdapter.messages[chatAdapter.messages.size - 1]
            )
        }
    }

    /**
     * Leaving the screen sets isInitialLoad so that arrivals are not receipted, clears the
     * chatting account with MSG_CHATTING_ACCOUNT_NONE and stops a clip that is still playing.
     */
    override fun onStop() {
        super.onStop()
        // 设置finish标记
        isInitialLoad = true
        ImWebsocketEventHandler.setChattingAccount(
            MsgService.MSG_CHATTING_ACCOUNT_NONE,
            sessionType
        )
        // 停止播放声音
        if (audioPlayer != null) {
            if (audioPlayer?.isPlaying == true) {
                audioPlayer?.stop()
            }
        }
    }

    /**
     * Switches the keyboard helper to wallet mode when it exists, logs the response, and binds the
     * parsed list; when data is missing the grid gets null.
     */
    override fun onGiftListLoaded(response: String) {
        if (keyboardPanelHelper != null) {
            keyboardPanelHelper!!.walletMode = true
        }
        LogUtil.d(AppHolder.getInstance().tag, response)
        val giftListBean = JsonUtils.fromJson(response, GiftListBean::class.java)
        viewBinding.llGiftLayout.gvIM.bindGiftList(false, false, if (giftListBean.data == null) null else giftListBean.data!!.list)
    }

    /**
     * Shows the recording overlay; onRecordCancel2 and onRecordSuccess2 hide it again.
     */
    override fun onRecordStart2() {
        viewBinding.vImRecordBg.setVisibility(View.VISIBLE)
    }



    // ---- from IMFragment.7.kt




    override fun initView(view: View?) {
        // Trims the back stack when more than three activities are open and more than two of them
        // are IMActivity: every IMActivity except the first and last is finished. For example,
        // with four, indices 1 and 2 finish. Exceptions are swallowed, so a failure here never
        // blocks setup.
        try {
            val activityList = ActivityUtils.getActivityList()
            if (activityList.size > 3) {
                val imActivities = ArrayList<Activity>()
                for (activity in activityList) {
                    if (activity is IMActivity) {
                        imActivities.add(activity)
                    }
                }

                // 如果存在两个以上同名Activity，则关闭中间的
                if (imActivities.size > 2) {
                    for (i in 1 until imActivities.size - 1) {
                        imActivities[i].finish()
                    }
                }
            }

        } catch (e : Exception){

        }

        // sessionId must be set before anything that filters or queries by it; a missing
        // "imUsername" argument leaves it empty.
        val bundle = arguments
        sessionId = bundle?.getString("imUsername") ?: ""
        mViewBinding.btnIMGift.setOnClickListener(this)

        sourcePageName = bundle?.getString("key_source")
        // 根据充值状态更新底部按钮组可见性
        val siteLive = LiveDataBus.with("user_config", UserConfigBean::class.java)
        // This value is read here and kept current by the user_config observer further down. A null
        // config counts as unpaid, so the recharge input is shown.
        var userConfigBean = siteLive.value as UserConfigBean?
        mViewBinding.rechargeInput.setVisibility(
            if (userConfigBean?.data?.hasPayment == true)
                View.GONE
            else
                View.VISIBLE)
        // The button bar becomes INVISIBLE rather than GONE while the recharge input shows, so it
        // keeps its space in the layout.
        mViewBinding.llIMBottomButton.setVisibility(
            if (mViewBinding.rechargeInput.getVisibility() == View.VISIBLE)
                View.INVISIBLE
            else
                View.VISIBLE)

        // 首次判断：是否为会员升级引导
        mViewBinding.clSvipGuide.setVisibility(if (showImRechargeGuide(userConfigBean)) View.VISIBLE else View.GONE)
        // Called right after setting the guide's visibility, because the list margin is derived
        // from it.
        updateBottomMargin()
        mViewBinding.clSvipGuide.setOnClickListener(this)

        bindClickListeners()
        //start recharge button breathing animation
        val parentScreenWidth = ScreenUtils.getScreenWidth()
        // The breathing animation's end offset is the parent screen width minus SizeUtils.dp2px(50f).
        val endOffset = parentScreenWidth - SizeUtils.dp2px(50f)
        // ensure view width is measured
        var animWidth = mViewBinding.ivRechargeAnim.getWidth()
        // Before the first layout the width is 0, so the view is measured UNSPECIFIED to get a
        // usable start offset for the slide.
        if (animWidth <= 0) {
            mViewBinding.ivRechargeAnim.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ), View.MeasureSpec.UNSPECIFIED
            )
            animWidth = mViewBinding.ivRechargeAnim.getMeasuredWidth()
        }
        // The recharge loop starts only when the unpaid bar is showing; the payment success
        // observer stops it later.
        if (mViewBinding.rechargeInput.getVisibility() == View.VISIBLE) {
            startRechargeAnim(animWidth, endOffset)
        }
        mViewBinding.rechargeInput.setOnSingleClickListener(
            { onRechargeClick(it)
            })

        // 初始化键盘助手
        keyboardHelper = KeyboardPanelHelper.create(requireActivity())
        // The input field, container and panel layout are bound before the panels are registered.
        // The gift panel is given a fixed height of SizeUtils.dp2px(321f).
        keyboardHelper!!
            .bindInputEditText(mViewBinding.editIMSend)   // 输入框
            .setContainerLayout(mViewBinding.rlIMBottomLayout)   // 底部输入区根布局
            .setPanelLayout(mViewBinding.llIMSend)
            .bindToggleIcon(mViewBinding.btnImVoiceSwitch)      // 语音切换按钮
            .setEmojiPanel(mViewBinding.rbtnImVoice)
            .setPanel(    // 礼物面板
                mViewBinding.llGiftLayout.root,
                SizeUtils.dp2px(321f)
            )

        // 设置 RecyclerView Adapter
        chatAdapter = MessageAdapter()
        // The adapter gets a cached avatar from ChatRepository at once; onUserCardLoaded replaces
        // it once the card arrives.
        val repo = ChatRepository.getInstance()
        val userInfo = repo.getUserInfo(getSessionId2())
        chatAdapter.avatarUrl = userInfo?.avatar
        // Row clicks are routed by adapter view type. Each branch checks the binding class, then
        // the tapped child: avatar taps open the profile, outgoing resend icons remove the row and
        // resend it with resend=true, images open a preview, audio rows play, call and invite rows
        // open the user card, map rows handle location, and type 10 offers the upgrade.
        chatAdapter.listener = (object : MessageAdapter.OnItemClickListener {
            override fun onItemClick(holder: ViewBinding, view: View, position: Int, message: IMMessage) {
                val item = chatAdapter.getItemViewType(position)
                when (item) {
                    1 -> {
                        AppNavigator.openUserProfile(requireActivity(), getSessionId2().toAccountId())
                    }

                    21 -> {
                        if (holder is AdapterItemChatTextInBinding) {
                            if (view == holder.ivAvatar) {
                                AppNavigator.openUserProfile(requireActivity(), getSessionId2().toAccountId())
                            } else if (view == holder.ivTranslate) {
                                // The button is disabled and switched to the loading icon until
                                // onTranslateResult; the tag records the icon so it is not set
                                // again when already shown.
                                holder.ivTranslate.isEnabled = false

                                val oldTranslateTag = holder.ivTranslate.tag
                                if (oldTranslateTag is Int && R.mipmap.hx == oldTranslateTag)
                                else {
                                    holder.ivTranslate.setImageResource(R.mipmap.hx)
                                    holder.ivTranslate.tag = R.mipmap.hx
                                }

                                // The position is passed along so the result can be attached to
                                // this row's localExtension.
                                presenter.translate(message.content, position)
                            }
                        }
                    }

                    22 -> {
                        if (holder is AdapterItemChatTextOutBinding) {
                            if (view == holder.ivIMSend) {
                                // The row is removed before sendMessage2 appends it again; with
                                // resend=true the success path then removes and re-adds it at the
                                // bottom once more.
                                chatAdapter.removeItem(position)
                                sendMessage2(message, true)
                            }
                        }
                    }

                    31 -> {
                        if (holder is AdapterItemChatImageInBinding) {
                            if (view == holder.ivAvatar) {
                                AppNavigator.openUserProfile(requireActivity(), getSessionId2().toAccountId())
                            } else if (view == holder.image) {
                                val attachment = message.attachment
                                if (attachment is ImageAttachment) {
                                    var imagePath = attachment.path
                                    // The local file is preferred and the remote URL used when no
                                    // local path exists.
                                    if (imagePath.isNullOrEmpty()) {
                                        imagePath = attachment.url
                                    }

                                    ImagePreviewer.show(requireActivity(), imagePath!!, 2)
                                }
                            }
                        }
                    }

                    32 -> {
                        if (holder is AdapterItemChatImageOutBinding) {
                            if (view == holder.ivIMSend) {
                                chatAdapter.removeItem(position)
                                sendMessage2(message, true)
                            } else if (view == holder.image) {
                                val attachment = message.attachment
                                if (attachment is ImageAttachment) {
                                    var imagePath = attachment.path
                                    if (imagePath.isNullOrEmpty()) {
                                        imagePath = attachment.url
                                    }

                                    ImagePreviewer.show(requireActivity(), imagePath!!, 2)
                                }
                            }
                        }
                    }

                    41 -> {
                        if (holder is AdapterItemChatAudioInBinding) {
                            if (view == holder.ivAvatar) {
                                AppNavigator.openUserProfile(requireActivity(), getSessionId2().toAccountId())
                            } else if (view == holder.content) {
                                onAudioItemClick(position, holder)
                            }
                        }
                    }

                    42 -> {
                        if (holder is AdapterItemChatAudioOutBinding) {
                            if (view == holder.ivIMSend) {
                                chatAdapter.removeItem(position)
                                sendMessage2(message, true)
                            } else if (view == holder.content) {
                                onAudioItemClick(position, holder)
                            }
                        }
                    }

                    51 -> {
                        if (holder is AdapterItemChatCallInBinding) {
                            if (view == holder.ivAvatar) {
                                AppNavigator.openUserProfile(requireContext(), getSessionId2().toAccountId())
                            } else if (view == holder.content) {
                                // 打开聊天对象的信息
                                userCardData?.user?.let { user ->
                                    with(AppNavigator) {
                                        requireActivity().openUserCard(
                                            sourceId = user.id.toString(),
                                            source = "Chat_Btn")
                                    }
                                }
                            }
                        }
                    }

                    52 -> {
                        if (holder is AdapterItemChatCallOutBinding) {
                            if (view == holder.content) {
                                // 打开聊天对象的信息
                                userCardData?.user?.let { user ->
                                    with(AppNavigator) {
                                        requireActivity().openUserCard(
                                            sourceId = user.id.toString(),
                                            source = "Chat_Btn")
                                    }
                                }
                            }
                        }
                    }

                    7 -> {
                        if (holder is AdapterItemChatInviteCallBinding) {
                            if (view == holder.ivAvatar) {
                                AppNavigator.openUserProfile(requireContext(), getSessionId2().toAccountId())
                            } else if (view == holder.svga) {
                                // 打开聊天对象的信息
                                userCardData?.user?.let { user ->
                                    with(AppNavigator) {
                                        requireActivity().openUserCard(
                                            sourceId = user.id.toString(),
                                            source = "Chat_Btn")
                                    }
                                }
                            }
                        }
                    }

                    8 -> {
                        if (holder is AdapterItemChatMapsBinding) {
                            if (view == holder.ivAvatar) {
                                AppNavigator.openUserProfile(requireContext(), getSessionId2().toAccountId())
                            } else if (view == holder.btnMapsAllow) {
                                // The map entity is read from localExtension by converting it to
                                // JSON and back. Unpaid users get the recharge dialog; a distance
                                // of -2 asks for location permission, or requests a location if
                                // permission is already held; any other value only shows a toast.
                                val json = Gson().toJson(message.localExtension)
                                val entity = Gson().fromJson(json, MapsMessageEntity::class.java)

                                // 检查付费
                                val userConfig = LiveDataBus.with("user_config", UserConfigBean::class.java).value
                                if (userConfig?.data?.hasPayment != true) {
                                    RechargeDialogHelper.showRechargeDialog(
                                        context = requireContext(),
                                        fragmentManager = childFragmentManager,
                                        requestCode = 1,
                                        rechargeTrace = "from=MapsAllow",
                                        title = getString(R.string.c2),
                                        userId = userCard?.data?.user?.id?.toString())
                                    return
                                }

                                // 检查定位权限
                                if (entity.distance?.toInt() == -2) {
                                    // The launcher is used only when both fine and coarse
                                    // permissions are missing; holding either one goes straight to
                                    // requestLocation.
                                    if (ContextCompat.checkSelfPermission(
                                            requireContext(),
                                            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                                        ContextCompat.checkSelfPermission(
                                            requireContext(),
                                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                                        permissionLauncher.launch(arrayOf(
                                            Manifest.permission.ACCESS_FINE_LOCATION,
                                            Manifest.permission.ACCESS_COARSE_LOCATION))
                                        return
                                    }

                                    requestLocation()
                                    return
                                }

                                ToastUtils.showShort(R.string.a2b)
                            }
                        }
                    }

                    10 -> {
                        // 点击升级VIP
                        if (message.subtype == 99999 && !MyApplication.getCurrentUser().isVip) {
                            RechargeDialogHelper.showUserDialog(
                                activity = requireContext(),
                                fragmentManager = childFragmentManager,
                                userId = userCard?.data?.user?.id?.toString())
                        }
                    }

                    else -> {}
                }
            }
        })
        // Change animations are turned off so that the frequent notifyItemChanged calls on status
        // and audio updates redraw rows without a flash.
        mViewBinding.rvIM.setLayoutManager(LinearLayoutManager(context))
        mViewBinding.rvIM.setAdapter(chatAdapter)
        mViewBinding.srlIM.setEnableLoadMore(false)
        run {
            val animator = mViewBinding.rvIM.getItemAnimator() as SimpleItemAnimator
            // disable change animations
            animator.setSupportsChangeAnimations(false)
        }
        // Each pull runs onRefresh; onMessagesLoaded ends the refresh and enables or disables it
        // by page size.
        mViewBinding.srlIM.setOnRefreshListener({ layout ->
            onRefresh(
                layout
            )
        })

        mViewBinding.editIMSend.setHint(R.string.w4)

        // 快速回复按钮点击事件
        mViewBinding.tvQuickText1.setOnSingleClickListener({ v: View -> onQuickReplyFirstClick(v) })
        mViewBinding.tvQuickText2.setOnSingleClickListener({ v: View -> onQuickReplySecondClick(v) })
        mViewBinding.tvQuickText3.setOnSingleClickListener({ v: View -> onQuickReplyThirdClick(v) })
        mViewBinding.tvQuickText4.setOnSingleClickListener({ v: View -> onQuickReplyFourthClick(v) })

        // liveHelper wraps svgaIM with auto-play off, and observeMessages(true) makes the SDK
        // callbacks start arriving only now, after the adapter exists.
        liveHelper = SvgaAnimHelper(requireContext(), mViewBinding.svgaIM)
        liveHelper!!.setAutoPlay(false)
        observeMessages(true)

        // 绑定ChatVM
        (activity as? app.cylatix.syveza.base.BaseActivity<*>)?.bindViewModel(chatVM)
        // 礼物赠送结果. The model is the activity's, shared by the room's chats: a result left by an
        // earlier chat is cleared first, or it would replay here (the observer skips the null).
        chatGiftVM.resultLiveData.value = null
        // A successful combo gift is passed to ChatVM, closes the panel and plays mp_gift.svga
        // once, hiding svgaIM when it finishes; a non-null failure shows its msg.
        chatGiftVM.resultLiveData.observe(this) { data: DataResponse<ComboSendGiftBean>? ->
            if (data?.isSuccess == true) {
                // The sender's copy of the gift is kept in this chat, as the one-to-one chat does.
                onComboGiftResponse(data)
                // 关闭面板
                keyboardHelper?.hidePanel()
                val svgaPlayer =
                    SVGAParser(requireContext())
                svgaPlayer.decodeFromAssets(
                    "mp_gift.svga",
                    object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            mViewBinding.svgaIM.scaleType = ImageView.ScaleType.CENTER_CROP
                            mViewBinding.svgaIM.setImageDrawable(SVGADrawable(videoItem))
                            // One loop only, so onFinished fires after a single pass and hides the
                            // view.
                            mViewBinding.svgaIM.setLoops(1)
                            mViewBinding.svgaIM.setCallback(object : SVGACallback {
                                override fun onPause() {}
                                override fun onFinished() {
                                    mViewBinding.svgaIM.setVisibility(View.GONE)
                                }

                                override fun onRepeat() {}
                                override fun onStep(frame: Int, frac: Double) {}
                            })
                            mViewBinding.svgaIM.visibility = View.VISIBLE
                            mViewBinding.svgaIM.startAnimation()
                        }

                        override fun onError() {}
                    },
                )
            } else if (data != null) {
                // The gift sheet clears the result to null when it opens; only a real failure
                // shows its message.
                ToastUtils.showShort(data.msg)
            }
        }

        // 监听用户VIP变化，切换底部按钮组
        LiveDataBus.with("user_config", UserConfigBean::class.java).observe(this, LifecycleObserver { bean: UserConfigBean? ->
            // 如果充值成功，先关闭键盘再刷新列表
            if (userConfigBean?.data?.hasPayment != true && bean?.data?.hasPayment == true) {
                // 关闭键盘
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Triggered only on the change from unpaid to paid, compared against
                // userConfigBean, which this lambda captures and updates at its end. For example,
                // a stored false followed by a new true closes the keyboard and reloads the
                // messages; true followed by true does not.
                imm.hideSoftInputFromWindow(mViewBinding.editIMSend.windowToken, 0)
                mViewBinding.editIMSend.clearFocus()

                loadMessages(false)
            }

            // 更新是否显示首次收费按钮组
            mViewBinding.rechargeInput.setVisibility(
                if (bean?.data?.hasPayment == true)
                    View.GONE
                else
                    View.VISIBLE)

            // 更新底部按钮组可见性
            mViewBinding.llIMBottomButton.setVisibility(
                if (mViewBinding.rechargeInput.getVisibility() == View.VISIBLE)
                    View.INVISIBLE
                else
                    View.VISIBLE)

            // 更新SVIP引导可见性
            mViewBinding.clSvipGuide.setVisibility(if (showImRechargeGuide(bean)) View.VISIBLE else View.GONE)
            updateBottomMargin()

            // The cached intimacy is dropped on every config change, so intimacy pushes are
            // ignored until it is loaded again.
            intimacy = null
            userConfigBean = bean
        })

        // 监听亲密度变化
        LiveDataBus.with("NIM/im/intimacy", String::class.java).observe(this, LifecycleObserver { value: String? ->
            intimacy = null
            // An intimacy change clears the cache and reloads the messages.
            loadMessages(false)
        })

        // 钻石收益监听
        LiveDataBus.with("NIM/diamond/income", String::class.java).observe(this, LifecycleObserver { value: String? ->
            loadMessages(false)
        })

        // 支付成功
        LiveDataBus.with("NIM/payment/success").observe(this) {
            // 更新房间按钮组
            mViewBinding.rechargeInput.setVisibility(View.GONE)
            // A payment shows the normal button bar, hides the recharge bar and ends the slide
            // loop before reloading.
            mViewBinding.llIMBottomButton.setVisibility(View.VISIBLE)
            // 暂停呼吸灯
            clearRechargeAnimFor(this)

            loadMessages()
        }

        // 加载初始消息
        loadMessages()
        // onFragmentShown requests history and the card, and runs the duplicate-activity check
        // once, here during setup.
        onFragmentShown()

        // VM: prompt & gold cost subscriptions
        chatVM.observePrompt(this) { cfg -> onChatConfigPrompt(cfg) }
        // The cost subscription saves a local tip message each time ChatVM emits a cost.
        chatVM.observeGoldCost(this) { cfg -> onChatConfigCost(cfg) }
    }

    // ---- from IMFragment.8.kt

    override fun onMessagesLoaded(messageList: List<IMMessage>) {
        // A pull for older history ends with its page.
        mViewBinding.srlIM.finishRefresh()
        // An empty page disables further pulls. The first non-empty page fills the list, scrolls
        // and sends a receipt for the newest message; later pages are placed in front. Pulls stay
        // enabled only after a full page of 50, so 37 messages disable them.
        if (messageList.isEmpty()) {
            mViewBinding.srlIM.setEnableRefresh(false)
        } else {
            if (chatAdapter.messages.isEmpty()) {
                chatAdapter.messages.addAll(messageList)
                chatAdapter.notifyDataSetChanged()
                scrollToBottom()
                NIMClient.getService(MsgService::class.java)
                    .sendMessageReceipt(sessionId, chatAdapter.messages[chatAdapter.messages.size - 1])
            } else {
                chatAdapter.messages.addAll(0, messageList)
                chatAdapter.notifyDataSetChanged()
            }
            if (messageList.size < pageSize) {
                mViewBinding.srlIM.setEnableRefresh(false)
            } else {
                mViewBinding.srlIM.setEnableRefresh(true)
            }
        }
        // A short page means the start of history is reached, so the card row is inserted at the
        // top, or, when the card is not loaded yet, a card load is requested with true.
        if (messageList.size < pageSize) {
            if (userCardData != null) {
                // Insert the user card at the top unless it is already shown there
                if (chatAdapter.getItemViewType(0) != 1) {
                    // Same card row as in onUserCardLoaded: GiftAttachment type -2, direction In,
                    // and the peer's IM username as sender.
                    val attachment = GiftAttachment()
                    attachment.data = GiftAttachment.Data()
                    attachment.data.user = userCardData?.user
                    attachment.data.albumBean = userCardData?.albumBean
                    attachment.type = -2
                    val message =
                        MessageBuilder.createCustomMessage(sessionId, sessionType, attachment)
                    message.fromAccount = userCardData?.user?.imUsername
                    message.direct = MsgDirectionEnum.In
                    chatAdapter.messages.add(0, message)
                    chatAdapter.notifyDataSetChanged()
                }
            } else {
                presenter.loadUserCard(NumberUtils.toAccount(sessionId), true)
            }
        }
    }

    /**
     * Intentionally empty; nothing in this screen reacts to this presenter callback.
     */
    override fun onRequestResult(success: Boolean, response: String, tag: Boolean) {}

    /**
     * On success the translation is stored in the row's localExtension under "TRANSLATE" plus the
     * current locale language, for example "TRANSLATEen", then redrawn, scrolled and persisted
     * with updateIMMessage. On failure the visible holder's translate button is enabled again and
     * its icon restored.
     */
    override fun onTranslateResult(success: Boolean, response: String, position: Int) {
        if (success) {
            val result = JsonUtil.fromJson(response, TranslateBean::class.java)
            if (StringUtil.isNotEmpty(result?.data?.text)) {
                val message = chatAdapter.messages[position]
                // An existing localExtension is reused so that other keys, such as earlier
                // translations, are kept.
                val localExtension = message.localExtension ?: HashMap()
                localExtension["TRANSLATE${MyApplication.getLocale().language}"] = result?.data?.text
                message.localExtension = localExtension
                chatAdapter.notifyItemChanged(position)
                scrollToBottom()
                NIMClient.getService(MsgService::class.java).updateIMMessage(message)
            }
        } else {
            // Translation failed: re-enable the translate button and restore its icon
            (mViewBinding.rvIM.findViewHolderForLayoutPosition(position) as? MessageAdapter.TextInViewHolder)?.apply {
                // Only a laid-out TextInViewHolder can be restored; a row scrolled off screen is
                // rebound by the adapter instead.
                binding.ivTranslate.isEnabled = true
                if (binding.ivTranslate.tag !is Int || R.mipmap.hw != binding.ivTranslate.tag) {
                    binding.ivTranslate.setImageResource(R.mipmap.hw)
                    binding.ivTranslate.tag = R.mipmap.hw
                }
            }
        }
    }

    /** Back from the in-dialog chat (LiveConversationFm): closes the open panel first, else removes this fragment. */
    fun handleBackPress(): Boolean = onBackPressed()

    /** Set once a send succeeds (as IMActivity's statusFlag). */
    private var statusFlag = false
}
