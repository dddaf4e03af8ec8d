package com.syveza.app.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.location.LocationListener
import android.location.LocationManager
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.eetrdfgf_2
import app.cylatix.syveza.base.BaseActivity
import app.cylatix.syveza.fm.home.HomeNearbyFm
import app.alsavik.tr.R
import com.base.common.util.JsonUtils
import com.base.common.util.NumberUtils
import com.base.common.util.StringUtil
import com.syveza.app.databinding.ActivityImBinding
import com.syveza.app.im.widget.RecordButton
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.TranslateBean
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.media.player.AudioPlayer
import com.netease.nimlib.sdk.media.player.OnPlayListener
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import c4.MessageAdapter
import keyboard.KeyboardPanelController
import util.ActivityHolder
import presenter.ChatPresenter
import util.setOnSingleClick
import view.ChatView

class IMActivity : BaseActivity<ChatPresenter>(), ChatView, TextView.OnEditorActionListener,
    RecordButton.OnFinishedRecordListener, View.OnClickListener, eetrdfgf_2, LocationListener {

    /**
     * Number of messages fetched per history query.
     */
    val PAGE_SIZE: Int = 20

    @JvmField
    var source: String? = null //来源

    var sessionId: String? = null
    private lateinit var mViewBinding: ActivityImBinding
    private var keyboardPanelController: KeyboardPanelController? = null //键盘控制
    private var locationManager: LocationManager? = null
    private var audioPlayer: AudioPlayer? = null
    private lateinit var chatAdapter: MessageAdapter
    private var audioAttachment: AudioAttachment? = null //语音附件
    /**
     * Each history page loads messages older than the anchor.
     */
    private val queryDirection: QueryDirectionEnum = QueryDirectionEnum.QUERY_OLD

    override fun initData(savedInstanceState: Bundle?) {
        // When opened from the nearby list, the say-hi animation plays first and history is only
        // queried from its callback. Every other source queries history right away.
        if (source == HomeNearbyFm::class.simpleName) {
            mViewBinding.sayHiSvga.visibility = View.VISIBLE
            mViewBinding.sayHiSvga.callback = object : SVGACallback {
                override fun  asfqer() {
                    mPresenter.queryMessageHistory(
                        anchorMessage,
                        queryDirection,
                        PAGE_SIZE, true
                    )
                }

                override fun onPause() {

                }

                override fun onStep(frame: Int, percentage: Double) {

                }

                override fun zxcxcac() {

                }
            }
            //加载
            val parser = SVGAParser(this)
            parser.decodeFromAssets(
                "hi.svga",
                object : SVGAParser.ParseCompletion {
                    override fun onError() {

                    }

                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        val drawable = SVGADrawable(videoItem)
                        mViewBinding.sayHiSvga.setImageDrawable(drawable)
                        mViewBinding.sayHiSvga.xxxxxxxx()

                    }
                }
            )
        } else {
            mPresenter.queryMessageHistory(
                anchorMessage,
                queryDirection, PAGE_SIZE, true
            )
        }
        mPresenter.loadUserInfo(NumberUtils.toLong(sessionId), false)
        mPresenter.loadUserStatus(NumberUtils.toLong(sessionId), false)
        //关闭之前的IM
        if (ActivityHolder.contains(IMActivity::class.java)) {
            val activities = ActivityHolder.getActivities()
            for (mutableEntry in activities) {
                if (mutableEntry.key == IMActivity::class.java) {
                    // Only the first IMActivity whose rawNumber equals this sessionId is finished.
                    // The return also skips registering the chatVM observers below.
                    if ((mutableEntry.value as IMActivity).rawNumber == sessionId) {
                        ActivityHolder.finishActivity(mutableEntry.value)
                        return
                    }
                }
            }
        }
        chatVM.observeBaseResponse(this) {
            onBaseResponse(
                it
            )
        }
        chatVM.observeDataResponse(this) {
            onDataResponse(
                it
            )
        }
    }

    /**
     * 请求位置更新
     */
    fun requestLocation() {
        // The manager is fetched once and reused for later requests.
        if (locationManager == null) {
            locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        }
        // Uses the network provider, with updates at least 1000 ms and 10 m apart, delivered to
        // this activity. Without location permission the platform throws SecurityException here.
        locationManager!!.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000L, 10.0f, this)
    }

    override fun bindListeners() {
        mViewBinding.flTitleBack.setOnClickListener(this)
        mViewBinding.editIMSend.setOnEditorActionListener(this)
        mViewBinding.flMore.setOnClickListener(this)
        mViewBinding.btnCall.setOnClickListener(this)
        mViewBinding.btnPicture.setOnClickListener(this)
        mViewBinding.btnAlbum.setOnClickListener(this)
        mViewBinding.llGiftLayout.btnSendGift.setOnClickListener(this)
        mViewBinding.llGiftLayout.llGiftRecharge.setOnClickListener(this)
        mViewBinding.iBtnSendMessage.setOnClickListener(this)
        mViewBinding.srlIM.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            onScrollChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }
        mViewBinding.rbtnImVoice.setOnSingleClick(this)
    }

    private fun playAudio(
        audio: AudioAttachment,
        position: Int,
        icon: ImageView?,
        animation: SVGAImageView?,
        tvGiftName: TextView?
    ) {
        //再次点击正在播放的同一条语音时停止播放
        val attachment = audioAttachment
        // Tapping the attachment that is currently playing stops it. If the same attachment is not
        // playing, a new player is created below.
        if (attachment != null && attachment == audio) {
            val audioPlayer = audioPlayer
            if (audioPlayer?.isPlaying == true) {
                audioPlayer.stop()
                return
            }
        }
        audioPlayer = AudioPlayer(context, audio.path, object : OnPlayListener {
            override fun onPrepared() {
                updateGiftAnimation(position, icon, animation, tvGiftName)
                //同一条语音从上次的进度继续播放
                if (audioAttachment == audio) {
                    // Resume only applies when the prepared attachment equals the stored one. A
                    // different attachment is recorded instead and starts from zero.
                    audioPlayer!!.seekTo(contactId.toInt())
                } else {
                    audioAttachment = audio
                }
            }

            override fun onCompletion() {
                // Resetting the stored position means the next play of this item starts from the
                // beginning.
                setTimestamp(0)
                updateGiftView(position, icon, animation, tvGiftName)
                // Playback then continues at the next adapter position.
                dispatchInt(position + 1)
            }

            // Unlike completion and error, an interruption keeps the stored position, so the next
            // play can resume.
            override fun onInterrupt() {
                updateGiftView(position, icon, animation, tvGiftName)
            }

            override fun onError(error: String) {
                setTimestamp(0)
                updateGiftView(position, icon, animation, tvGiftName)
            }

            override fun onPlaying(curPosition: Long) {
                setTimestamp(curPosition)
            }

        })
        audioPlayer!!.start(AudioManager.STREAM_MUSIC)
    }

    override fun onTranslateResult(success: Boolean, response: String, position: Int) {
        if (success) {
            val translateBean = JsonUtils.fromJson(response, TranslateBean::class.java)
            val translateText = translateBean?.data?.text
            // A successful response with empty text leaves the message and the button unchanged.
            if (StringUtil.isNotEmpty(translateText)) {
                val item = chatAdapter.messages[position]
                val localExt = item.localExtension ?: HashMap<String, Any?>()
                // The translation is keyed per UI language, for example "TRANSLATEen" for English,
                // so each language keeps its own cached text.
                val keyTranslate = "TRANSLATE" + MyApplication.getLocale().language
                localExt[keyTranslate] = translateBean?.data?.text
                item.localExtension = localExt
                chatAdapter.notifyItemChanged(position)
                scrollToBottom()
                // The local extension is written back to the message store so the translation is
                // still there after the history is reloaded.
                NIMClient.getService(MsgService::class.java).updateIMMessage(item)
                return
            }
        } else {
            // Only a holder currently laid out at this position can be reached. If the row is off
            // screen this is null and nothing is reset.
            val holder = mViewBinding.rvIM.findViewHolderForLayoutPosition(position)
            if (holder is MessageAdapter.TextInViewHolder) {
                val msgTranslate = holder.binding.ivTranslate
                msgTranslate.isEnabled = true
                val tag = msgTranslate.tag
                // The tag records the image resource last set, so the image is only replaced when
                // it differs.
                if (tag !is Int || R.mipmap.hw != tag) {
                    msgTranslate.setImageResource(R.mipmap.hw)
                    msgTranslate.tag = R.mipmap.hw
                }
            }
        }
    }

    companion object {
        fun start(context: Context, imUsername: String?, keySource: String? = null) {
            // A null or empty username starts nothing.
            if (imUsername == null || imUsername.isEmpty()) {
                return
            }
            val intent = Intent(context, IMActivity::class.java)
            intent.putExtra("imUsername", imUsername)
            intent.putExtra("key_source", keySource)
            context.startActivity(intent)
        }
    }
}
