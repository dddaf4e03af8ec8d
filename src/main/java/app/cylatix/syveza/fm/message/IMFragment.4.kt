package app.cylatix.syveza.fm.message

import c4.MessageAdapter
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.core.view.eetrdfgf_2
import app.cylatix.syveza.entity.ChatConfigEntity
import app.cylatix.syveza.entity.IMUserCardEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.fm.home.HomeNearbyFm
import app.cylatix.syveza.util.RechargeDialogHelper
import app.alsavik.tr.R
import util.ActivityHolder
import base.BaseFragment
import chat.ChatView
import click.ViewClickUtils
import com.base.common.util.JsonUtils
import com.base.common.util.NumberUtils
import com.base.common.util.event.Event
import com.syveza.app.databinding.ActivityImBinding
import com.syveza.app.im.widget.RecordButton
import com.syveza.app.mvp.bean.ComboSendGiftBean
import com.syveza.app.mvp.bean.MyWalletBean
import com.syveza.app.mvp.ui.activity.IMActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.media.player.AudioPlayer
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import helper.ChatHelper
import notification.NotificationHelper
import presenter.ChatPresenter
import refresh.RefreshLayout

class IMFragment : BaseFragment<ChatPresenter>(), ChatView, eetrdfgf_2,
    View.OnClickListener, TextView.OnEditorActionListener, RecordButton.OnFinishedRecordListener, LocationListener {
    companion object {
    }

    private lateinit var viewBinding: ActivityImBinding
    private var locationManager: LocationManager? = null
    private lateinit var liveHelper: NotificationHelper

    var userCard: IMUserCardEntity? = null

    var sourcePageName: String? = null

    private lateinit var chatAdapter: MessageAdapter
    private var audioPlayer: AudioPlayer? = null
    private var audioAttachment: AudioAttachment? = null
    private var chatHelper: ChatHelper? = null

    private var presenter: ChatPresenter = createPresenter()
    /**
     * This must be set before the fragment is shown, since it addresses every built message and is
     * parsed as a number for the user lookups.
     */
    var sessionId: String = ""

    override fun createPresenter(): ChatPresenter {
        return ChatPresenter(this)
    }

    override fun createView(): View {
        viewBinding = ActivityImBinding.inflate(layoutInflater)
        return viewBinding.root
    }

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
        // Scrolls to the newest message when the list's bottom edge moves up, such as when the
        // keyboard opens. It is skipped while there are no messages to scroll to.
        viewBinding.srlIM.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (bottom < oldBottom && chatAdapter.messages.isNotEmpty()) {
                scrollToBottom()
            }
        }
        ViewClickUtils.setClickListener(viewBinding.rbtnImVoice, this)
    }

    private fun onRechargeClick(view: View) {
        RechargeDialogHelper.showRechargeDialog(
            requireContext(),
            childFragmentManager,
            1,
            "from=ChatInput",
            title = getString(R.string.c2),
            targetUserId = userCard?.data?.user?.let { user -> user.id.toString() }
        )
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-to-refresh reuses the same query arguments as the first load.
        presenter.loadMessages(firstMessage, queryDirection, pageSize, true)
    }

    private fun onChatConfigPrompt(it: ChatConfigEntity) {
        viewBinding.editIMSend.hint = it.prompt
    }

    // Stores a local tip message carrying the gold cost of chatting
    private fun onChatConfigCost(it: ChatConfigEntity) {
        // The tip is stored only in the local history and is not sent to the peer. Its content is
        // goldCost written as a decimal string.
        val message = MessageBuilder.createTipMessage(sessionId, SessionTypeEnum.P2P)
        message.setSubtype(99999)
        message.setContent(it.goldCost.toString())
        NIMClient.getService(MsgService::class.java).saveMessageToLocal(message, true)
    }

    /**
     * Each quick reply sends a fixed string resource as a text message to this session.
     */
    private fun onQuickReplyFirstClick(view: View) {
        val message = MessageBuilder.createTextMessage(sessionId, sessionType, getString(R.string.cl))
        sendMessage(message, false)
    }

    private fun onQuickReplySecondClick(view: View) {
        val message = MessageBuilder.createTextMessage(sessionId, sessionType, getString(R.string.cm))
        sendMessage(message, false)
    }

    private fun onQuickReplyThirdClick(view: View) {
        val message = MessageBuilder.createTextMessage(sessionId, sessionType, getString(R.string.cn))
        sendMessage(message, false)
    }

    private fun onQuickReplyFourthClick(view: View) {
        val message = MessageBuilder.createTextMessage(sessionId, sessionType, getString(R.string.co))
        sendMessage(message, false)
    }

    private fun onComboGiftResponse(response: DataResponse<ComboSendGiftBean>?) {
        // Null or failed responses are ignored and the view is left unchanged.
        if (response != null && response.isSuccess()) {
            chatVM.handleComboGift(response.data, userCard)
        }
    }

    // 录制语音
    override fun onRecordCancel2() {
        viewBinding.vImRecordBg.visibility = View.GONE
    }

    fun requestLocation() {
        if (locationManager == null) {
            locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        }

        // Network provider updates arrive at most every 1000 ms and only after 10 m of movement.
        // This fragment receives them as the LocationListener. The manager is created once and
        // reused on later calls.
        locationManager!!.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 10f, this)
    }

    override fun onFragmentShown() {
        // When opened from the nearby page, the greeting animation is played first, and messages
        // load from its callback rather than right away.
        if (sourcePageName == HomeNearbyFm::class.simpleName) {
            viewBinding.sayHiSvga.visibility = View.VISIBLE
            viewBinding.sayHiSvga.setCallback(object : SVGACallback {
                override fun asfqer() {
                    presenter.loadMessages(firstMessage, queryDirection, pageSize, true)
                }

                override fun onPause() {
                }

                override fun zxcxcac() {
                }

                override fun onStep(frame: Int, percentage: Double) {

                }
            })
            SVGAParser(requireContext()).decodeFromAssets("hi.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    viewBinding.sayHiSvga.setImageDrawable(SVGADrawable(videoItem))
                    viewBinding.sayHiSvga.xxxxxxxx()
                }

                override fun onError() {

                }
            })
        } else {
            presenter.loadMessages(firstMessage, queryDirection, pageSize, true)
        }
        presenter.fetchUserCard(NumberUtils.parseLong(sessionId), false)
        presenter.fetchUserStatus(NumberUtils.parseLong(sessionId), false)
        // If an IMActivity for this same session is already open, it is finished and the method
        // returns early, so the status and custom-message observers below are not registered on
        // that path.
        if (ActivityHolder.isActivityOpen(IMActivity::class.java)) {
            val activities = ActivityHolder.getActivities()
            for ((clazz, activity) in activities.entries) {
                // Sessions are matched by comparing the open activity's rawNumber with sessionId
                // as strings.
                if (clazz == IMActivity::class.java && (activity as IMActivity).rawNumber == sessionId) {
                    ActivityHolder.finishActivity(activity)
                    return
                }
            }
        }

        chatVM.observeStatus(this) { onStatusResponse(this, it) }
        chatVM.observeCustomMessage(this) { onCustomMessageResponse(this, it) }
    }

    override fun onBalanceResponse(response: String) {
        val myWalletBean = JsonUtils.fromJson(response, MyWalletBean::class.java)
        viewBinding.llGiftLayout.tvYueXiaBalance.text = myWalletBean.data?.wallet?.gold.toString()
    }

    override fun onEvent(event: Event<*>) {
        when (event.name) {
            "get_im_wallet" -> {
                presenter.loadWallet()
            }
            "get_gift_list" -> {
                // The gift panel is shown first. The gift list and the wallet are then fetched to
                // fill it and its balance.
                showGiftList()
                presenter.loadGiftList()
                presenter.loadWallet()
            }
            "update_wallet" -> {
                // An "update_wallet" event must carry a MyWalletBean, or this cast throws.
                val myWalletBean: MyWalletBean = event.data as MyWalletBean
                viewBinding.llGiftLayout.tvYueXiaBalance.text = myWalletBean.data?.wallet?.gold.toString()
            }
        }
    }
}
