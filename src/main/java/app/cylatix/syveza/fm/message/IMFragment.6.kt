package app.cylatix.syveza.fm.message

import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.eetrdfgf_2
import app.cylatix.syveza.dialog.AudioRecordDialog
import app.cylatix.syveza.dialog.IMGiftDialog
import app.cylatix.syveza.entity.IMUserCardEntity
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.util.AppNavigator
import app.cylatix.syveza.util.ImagePreviewer
import app.cylatix.syveza.util.RechargeDialogHelper
import app.alsavik.tr.R
import c4.MessageAdapter
import com.base.common.util.LogUtil
import com.base.common.util.JsonUtils
import com.base.common.util.NumberUtils
import com.base.common.util.StringUtil
import com.base.common.util.ToastUtil
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.ActivityImBinding
import com.syveza.app.im.push.ImWebsocketEventHandler
import com.syveza.app.im.widget.RecordButton
import com.syveza.app.mvp.bean.GiftListBean
import com.syveza.app.mvp.bean.IntimacyBean
import com.syveza.app.mvp.ui.activity.ImDetailsActivity
import com.syveza.app.mvp.view.dialog.PromptDialog
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.media.player.AudioPlayer
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import keyboard.KeyboardPanelHelper
import k5.BaseFragment
import k7.ChatView
import presenter.ChatPresenter
import notification.AppHolder
import notification.LiveHelper

/**
 * 图文聊天
 */
class IMFragment : BaseFragment<ChatPresenter?>(), RecordButton.OnFinishedRecordListener, View.OnClickListener,
    LocationListener, eetrdfgf_2,
    ChatView, TextView.OnEditorActionListener {
    lateinit var chatAdapter: MessageAdapter
    private var locationManager: LocationManager? = null
    private var audioPlayer: AudioPlayer? = null
    private var audioAttachment: AudioAttachment? = null
    private var isInitialLoad = false

    private var liveHelper: LiveHelper? = null
    private var dialog: PromptDialog? = null

    companion object

    private var userCard: IMUserCardEntity? = null

    lateinit var viewBinding: ActivityImBinding
    var intimacy: IntimacyBean? = null
    var keyboardPanelHelper: KeyboardPanelHelper? = null

    /**
     * Updates are removed before reporting, so only the first fix is reported and the listener
     * stops receiving further locations.
     */
    override fun onLocationChanged(location: Location) {
        locationManager?.removeUpdates(this)
        NSLogUtils.log(location.toString())
        chatVM.reportLocation(location.longitude, location.latitude)
    }

    /**
     * Empty text returns false so the action is not consumed; otherwise the action is always
     * consumed, even when imStatus matches none of 1, 2 or 3.
     */
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (StringUtil.isEmpty(v.text.toString())) {
            return false
        }
        if (checkLoggedIn()) {
            if (userCard?.data?.imStatus == 1) {
                // The message is built from the field's text before the field is cleared below;
                // clearing first would send an empty message.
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
    protected var chatPresenter: ChatPresenter = createPresenter()

    var sessionId: String = ""
    val sessionType: SessionTypeEnum

    /**
     * Each branch handles one view id and returns, so at most one action runs per click.
     */
    override fun onClick(view: View) {
        val i = view.id

        if (i == viewBinding.rbtnImVoice.id) {
            // 点击录音按钮
            val audioRecordDialog = AudioRecordDialog()
            // The dialog reports the duration as a non-Long value; it is widened to Long for
            // onAudioRecorded.
            audioRecordDialog.setCallback { filePath, durationMs ->
                onAudioRecorded(
                    filePath, durationMs_ = durationMs.toLong()
                )
            }
            audioRecordDialog.showDialog(childFragmentManager)
            return
        }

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
                userId = userCardData?.user?.id.toString()
            )
            return
        }

        if (i == R.id.mu) {
            onBackPressed()
            return
        }

        if (i == R.id.ms) {
            // The details screen opens only for sessions whose id contains "eve"; if the user card
            // is not loaded yet, it is requested instead.
            if (sessionId.contains("eve")) {
                if (userCardData != null) {
                    val intent1 = Intent(getActivity(), ImDetailsActivity::class.java)
                    intent1.putExtra("otherUserBean", userCardData?.user)
                    startActivityForResult(intent1, this.requestCode)
                } else {
                    chatPresenter.requestUserCard(
                        NumberUtils.parseNumber(
                            sessionId
                        ), false
                    )
                }
            }
            return
        }

        if (i == R.id.btnCall) {
            // Does nothing until the user card with its user is loaded.
            val user = userCardData?.user ?: return
            AppNavigator.startCall(
                requireActivity(),
                fromType = "Chat_Btn",
                userId = user.id.toString()
            )
            return

        }

        if (i == R.id.f3) {
            if (checkLoggedIn()) {
                PictureSelector.create(this).openCamera(SelectMimeType.ofImage())
                    .setCompressEngine(ImagePreviewer.compressEngine())
                    .setLanguage(2).forResult(object : OnResultCallbackListener<LocalMedia> {
                        // The camera may return a null list, which sends nothing.
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            result?.let { sendSelectedImages(it) }
                        }

                        override fun onCancel() {
                        }
                    })
            }
            return
        }

        if (i == R.id.e3) {
            if (checkLoggedIn()) {
                // Allows up to 9 images from the gallery.
                ImagePreviewer.openGallery(requireContext(), 9, false, 2)
                    .setCompressEngine(ImagePreviewer.sizedCompressEngine(500))
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onCancel() {
                        }

                        override fun onResult(result: ArrayList<LocalMedia>) {
                            sendSelectedImages(result)
                        }
                    })
            }
            return
        }

        if (i == R.id.f9) {
            if (checkLoggedIn()) {
                // 选择礼物的个数的便携按钮
                if (viewBinding.llGiftLayout.gvIM.selectGiftId != -1) {
                    // Defaults to 1 when none of the quick count buttons is checked.
                    var count = 1
                    if (viewBinding.llGiftLayout.rbtnGift1.isChecked) count = 1
                    else if (viewBinding.llGiftLayout.rbtnGift11.isChecked) count = 11
                    else if (viewBinding.llGiftLayout.rbtnGift33.isChecked) count =
                        33
                    else if (viewBinding.llGiftLayout.rbtnGift77.isChecked) count = 77
                    chatPresenter.sendGift(
                        getActivity(),
                        NumberUtils.parseNumber(sessionId),
                        viewBinding.llGiftLayout.gvIM.selectGiftId,
                        count
                    )
                } else {
                    ToastUtil.show(getContext(), R.string.zm)
                }
            }
            return
        }

        if (i == R.id.va) {
            // Without a loaded user card there is no target user for the recharge prompt.
            if (userCardData == null) {
                return
            }

            val user = userCardData!!.user!!
            RechargeDialogHelper.showRechargeDialog(
                context = requireContext(),
                fragmentManager = childFragmentManager,
                fromType = 1,
                fromTypeDesc = "from=im&toUserId=${user.id}&position=giftDialog",
                tipDesc = getString(R.string.c2),
                tipTargetDesc = userCard?.data?.user?.let { it.id.toString() }
            )

            return
        }

        if (i == R.id.o7) {
            val editText = viewBinding.editIMSend.text.toString()
            // Only status 1 sends over the network, and only with non-empty text and a logged-in
            // user.
            if (userCard?.data?.imStatus == 1 && StringUtil.isNotEmpty(editText) && checkLoggedIn()) {
                val imMessage = MessageBuilder.createTextMessage(
                    sessionId, sessionType, editText
                )
                viewBinding.editIMSend.setText("")
                sendMessage2(imMessage, false)
            } else if (userCard?.data?.imStatus == 2) {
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

    override fun onDestroy() {
        // Stops location updates so the manager no longer calls back into a destroyed fragment.
        locationManager?.removeUpdates(this)
        // Drops the animation callback so it no longer points at this fragment.
        viewBinding.sayHiSvga.setCallback(null)
        dialog?.dismiss()
        observeMessages(false)
        if (liveHelper != null) {
            liveHelper?.release()
        } else {
            val timeoutCallback: () -> Unit = { onLocationTimeout() }
        }
        super.onDestroy()
        clearRechargeAnim()
    }

    override fun onPause() {
        super.onPause()
        viewBinding.animPlayerView.stopPlay()
    }

    override fun onResume() {
        super.onResume()
        // Set to false while visible; onStop sets it back to true.
        isInitialLoad = false
        // Marks this session as the one being viewed while the fragment is in the foreground;
        // onStop clears it.
        ImWebsocketEventHandler.setChattingAccount(sessionId, sessionType)
        // The list must be non-empty, since the receipt is sent for the last message at index size
        // - 1.
        if (!chatAdapter.messages.isEmpty()) {
            NIMClient.getService(MsgService::class.java).sendMessageReceipt(
                sessionId,
                chatAdapter.messages[chatAdapter.messages.size - 1]
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // 设置finish标记
        isInitialLoad = true
        // Resets the chatting account to none, so this session is no longer treated as the one
        // being viewed.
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

    override fun showGiftList(response: String) {
        if (keyboardPanelHelper != null) {
            // Switches the keyboard panel into wallet mode before the gift list is shown.
            keyboardPanelHelper!!.walletMode = true
        }
        LogUtil.d(AppHolder.getInstance().tag, response)
        val giftListBean = JsonUtils.fromJson(response, GiftListBean::class.java)
        // When the response has no data, a null list is passed instead of failing on data!!.
        viewBinding.llGiftLayout.gvIM.bindGiftList(false, false, if (giftListBean.data == null) null else giftListBean.data!!.list)
    }

    override fun onRecordStart2() {
        viewBinding.vImRecordBg.setVisibility(View.VISIBLE)
    }

    protected var userCardData: IMUserCardEntity.Data? = null

    private val requestCode: Int

}
