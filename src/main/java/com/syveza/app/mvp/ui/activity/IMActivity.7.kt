package com.syveza.app.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.eetrdfgf_2
import app.cylatix.syveza.base.BaseActivity
import app.cylatix.syveza.dialog.AudioRecordDialog
import app.cylatix.syveza.dialog.IMGiftDialog
import app.cylatix.syveza.entity.IMUserCardEntity
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.util.ImagePreviewer
import app.cylatix.syveza.util.RechargeDialogHelper
import app.cylatix.syveza.util.UserRouter
import app.alsavik.tr.R
import app.alsavik.tr.R.ViewIds
import com.base.common.util.NumberUtils
import com.base.common.util.StringUtil
import com.base.common.util.ToastUtil
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.ActivityImBinding
import com.syveza.app.im.widget.RecordButton
import com.syveza.app.mvp.view.dialog.PromptDialog
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import java.util.ArrayList
import contract.ChatView
import notification.LiveSession
import presenter.ChatPresenter

/**
 * Chat screen for one session. It handles text, voice, image and gift sending, recharge prompts,
 * calls, and a single location update.
 */
class IMActivity : BaseActivity<ChatPresenter>(), ChatView, TextView.OnEditorActionListener, RecordButton.OnFinishedRecordListener, View.OnClickListener, eetrdfgf_2,
    LocationListener {

    companion object {
        fun start(context: Context,imUsername:String?,keySource:String?=null){
            // A null or empty name returns without starting anything. keySource is optional and is
            // passed on as given.
            if(imUsername.isNullOrEmpty()){
                return
            }
            val intent = Intent(context, IMActivity::class.java)
            intent.putExtra("imUsername",imUsername)
            intent.putExtra("key_source",keySource)
            context.startActivity(intent)
        }
    }

    var sessionId: String = ""
    private val sessionType: SessionTypeEnum

    private var locationActive = false
    private var locationManager: LocationManager? = null

    lateinit var mViewBinding: ActivityImBinding

    private var promptDialog : PromptDialog? =null

    var userCard: IMUserCardEntity? = null
    var userCardData: IMUserCardEntity.Data? = null
    var liveSession: LiveSession? = null

    private val requestCode: Int
    private val chatVMLazy: Lazy<ChatVM>

    override fun onClick(v: View) {
        when (v.id) {
            //语音消息
            mViewBinding.rbtnImVoice.id -> {
                val audioRecordDialog = AudioRecordDialog()
                audioRecordDialog.setCallback {file, length ->
                    onAudioDownloaded(this,file,length.toLong())
                }
                audioRecordDialog.show(supportFragmentManager)
            }
            ViewIds.hh -> {
                val id=  userCardData?.user?.id
                // If the card or user is missing, id is null and toString() passes the text
                // "null".
                UserRouter.showRechargeDialog(this, 0, false, null, 0,id.toString())
            }
            ViewIds.eh -> run {
                // This guard keeps the !! on the next call from throwing when the card or its user
                // is not loaded.
                if (userCard?.data?.user == null) {
                    ToastUtil.showResource(this, R.string.a0u)
                    return@run
                }
                val fragment = IMGiftDialog()
                fragment.withUser(userCard?.data?.user!!).showDialog(supportFragmentManager)
            }
            ViewIds.va -> {
                if (userCardData != null) {
                    RechargeDialogHelper.showGiftPrompt(
                        this,
                        supportFragmentManager,
                        1,
                        "from=im&toUserId=${userCardData!!.user!!.id}&position=giftDialog",
                        0,
                        null,
                        getString(R.string.c2),
                        0,
                        userCard?.data?.user?.id?.toString()
                    )
                }
            }
            ViewIds.ms -> {
                // The details screen opens only for eve sessions. If the card is not loaded yet,
                // it is requested instead, and nothing opens on this tap.
                if (sessionId.contains("eve")){
                    if (userCardData!=null){
                        val intent = Intent(activity,ImDetailsActivity::class.java)
                        intent.putExtra("otherUserBean", userCardData?.user)
                        startActivityForResult(intent,requestCode)
                    }else {
                        presenter.requestUserCard(NumberUtils.toUid(sessionId), false)
                    }
                }
            }
            ViewIds.btnCall -> {
                // This does nothing until the user card has been loaded.
                userCardData?.user?.let {
                    UserRouter.startCall(this, 0, null, it.id.toString(),"Chat_Btn" ,null)
                }
            }
            ViewIds.mu -> onBackPressed()
            ViewIds.f9 -> {
                if (isEveSession()) {
                    // The count stays 1 when rbtnGift1 is checked or no option is checked.
                    // Otherwise the first checked option among 11, 33 and 77 sets it.
                    var giftNum=1
                    // A selectGiftId of -1 means no gift is chosen, so a toast is shown and
                    // nothing is sent.
                    if (mViewBinding.llGiftLayout.gvIM.selectGiftId==-1){
                        ToastUtil.showResource(getContext(),R.string.zm)
                        return
                    }
                    if (!mViewBinding.llGiftLayout.rbtnGift1.isChecked()){
                        if (mViewBinding.llGiftLayout.rbtnGift11.isChecked()){
                            giftNum=11
                        }else if (mViewBinding.llGiftLayout.rbtnGift33.isChecked()){
                            giftNum=33
                        }else if (mViewBinding.llGiftLayout.rbtnGift77.isChecked()){
                            giftNum=77
                        }
                    }
                    presenter.sendGift(activity,NumberUtils.toUid(sessionId),mViewBinding.llGiftLayout.gvIM.selectGiftId, giftNum)
                }
            }
            ViewIds.f3 -> {
                if (isEveSession()){
                    PictureSelector.create(this).openCamera(SelectMimeType.ofImage()).setCompressEngine(
                        ImagePreviewer.createCompressEngine()
                    ).setLanguage(2)
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onCancel() {
                            }

                            override fun onResult(result: ArrayList<LocalMedia>?) {
                                // The camera callback may give null, so media is sent only when a
                                // list is returned.
                                result?.let {
                                    sendMediaOf(this@IMActivity, result)
                                }
                            }
                        })
                }
            }
            ViewIds.e3 -> {
                if (isEveSession()) {
                    ImagePreviewer.openGallery(
                        this,
                        9, false, 2
                    )
                        .setCompressEngine(ImagePreviewer.compressEngineOf(500))
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onCancel() {
                            }

                            override fun onResult(result: ArrayList<LocalMedia>) {
                                sendMediaOf(this@IMActivity, result)
                            }

                        })

                }
            }
            ViewIds.o7 -> {
                val text = mViewBinding.editIMSend.text.toString()
                // Sending needs imStatus 1, non-empty text and an eve session. The status 2 and 3
                // branches below run only when this whole condition fails.
                if (userCard?.data?.imStatus==1&&StringUtil.isNotEmptyText(text) && isEveSession()) {
                    val textMsg = MessageBuilder.createTextMessage(sessionId, sessionType, text)
                    // The text was already read into textMsg, so clearing the field here does not
                    // change what is sent.
                    mViewBinding.editIMSend.setText("")
                    sendMessage4(textMsg, false)
                }else if(userCard?.data?.imStatus==2){
                    val textMsg = MessageBuilder.createTextMessage(sessionId, sessionType, text)
                    mViewBinding.editIMSend.setText("")
                    saveMessage(textMsg)
                }else if(userCard?.data?.imStatus==3){
                    ToastUtils.showShort(userCard?.data?.imPrompt)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setLightStatusBar(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Unregistering stops the manager from calling back into, and holding on to, a destroyed
        // activity.
        locationManager?.removeUpdates(this)
        mViewBinding.sayHiSvga.callback = null
        promptDialog?.dismiss()
        registerObservers(false)
        liveSession?.run(LiveSession::release) ?: { clearSvgaAnimation(this) }
        super.onDestroy()
        stopRechargeAnimation()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Empty input returns false so the editor action is not consumed. Any non-empty input
        // returns true, even when nothing is sent.
        if (StringUtil.isEmptyText(v!!.text.toString())) return false
        if (isEveSession()){
            // imStatus 1 sends the message, 2 passes it to saveMessage instead, and 3 shows
            // imPrompt. Any other status does nothing, and the input is cleared only in the first
            // two cases.
            if (userCard?.data?.imStatus==1){
                val textMsg = MessageBuilder.createTextMessage(sessionId, sessionType, v.text.toString())
                mViewBinding.editIMSend.setText("")
                sendMessage4(textMsg, false)
            }else if (userCard?.data?.imStatus==2){
                val textMsg = MessageBuilder.createTextMessage(sessionId, sessionType, v.text.toString())
                mViewBinding.editIMSend.setText("")
                saveMessage(textMsg)
            }else if (userCard?.data?.imStatus==3){
                ToastUtils.showShort(userCard?.data?.imPrompt)
            }
        }

        return true
    }

    override fun onLocationChanged(location: Location) {

         // Updates are removed before handling the fix, so only the first location is used and
         // later fixes are ignored.
         locationManager?.removeUpdates(this)
        NSLogUtils.log(location.toString())
        val longitude = location.longitude // 经度
        val latitude = location.latitude // 纬度
         getChatVM().updateLocation(longitude,latitude)

    }

}
