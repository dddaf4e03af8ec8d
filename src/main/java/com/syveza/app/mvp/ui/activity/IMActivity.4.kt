package com.syveza.app.mvp.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationListener
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.eetrdfgf_2
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.cylatix.syveza.base.BaseActivity
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.MapsMessageEntity
import app.cylatix.syveza.mvvm.repository.ChatRepository
import app.cylatix.syveza.util.AppNavigator
import app.cylatix.syveza.util.DialogShower
import app.cylatix.syveza.util.ImagePreviewer
import app.alsavik.tr.R
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.aasdds_2
import com.blankj.utilcode.util.ttt_2
import com.blankj.utilcode.util.tttt_2
import com.syveza.app.databinding.ActivityImBinding
import com.syveza.app.databinding.AdapterItemChatAudioInBinding
import com.syveza.app.databinding.AdapterItemChatAudioOutBinding
import com.syveza.app.databinding.AdapterItemChatCallInBinding
import com.syveza.app.databinding.AdapterItemChatCallOutBinding
import com.syveza.app.databinding.AdapterItemChatImageInBinding
import com.syveza.app.databinding.AdapterItemChatImageOutBinding
import com.syveza.app.databinding.AdapterItemChatInviteCallBinding
import com.syveza.app.databinding.AdapterItemChatMapsBinding
import com.syveza.app.databinding.AdapterItemChatTextInBinding
import com.syveza.app.databinding.AdapterItemChatTextOutBinding
import com.syveza.app.im.widget.RecordButton
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.bean.showImRechargeGuide
import com.google.gson.Gson
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.base.common.util.toUserId
import c4.MessageAdapter
import ext.click
import keyboard.KeyboardPanelHelper
import contract.ChatView
import presenter.ChatPresenter
import player.LiveSession

class IMActivity : BaseActivity<ChatPresenter>(), ChatView,
    TextView.OnEditorActionListener,
    RecordButton.OnFinishedRecordListener,
    View.OnClickListener, eetrdfgf_2, LocationListener {


    companion object {

        /**
         * A null or empty username launches nothing. This is the only guarantee that the
         * "imUsername" extra read in initView is present.
         */
        fun start(context: Context, username: String?, source: String? = null) {
            if (username.isNullOrEmpty()) return
            val intent = Intent(context, IMActivity::class.java)
            intent.putExtra("imUsername", username)
            intent.putExtra("key_source", source)
            context.startActivity(intent)
        }
    }


    private var liveSession: LiveSession? = null
    private var sourceKey: String? = null
    private lateinit var mViewBinding: ActivityImBinding
    private lateinit var chatAdapter: MessageAdapter
    private var contactId: Long = 0
    private var bottomPanelController: KeyboardPanelHelper? = null
    private var statusFlag: Boolean = false
    private var lastAudioAttachment: AudioAttachment? = null
    /**
     * Created on first use and scoped to this activity through ViewModelProvider.
     */
    private val chatVM: ChatVM by lazy { ViewModelProvider(this)[ChatVM::class.java] }
    private lateinit var sessionId: String

    override fun initView(savedInstanceState: Bundle?) {

        // Keeps the back stack from filling with chat pages. With more than 3 activities open and
        // more than 2 of them IMActivity, every IMActivity except the first and last in stack
        // order is finished. For example, 4 chat pages means the 2nd and 3rd are closed. Any
        // failure here is swallowed so the page still opens.
        try {
        // 聊天页过多时关闭中间的聊天页
        val activitys = aasdds_2.kkkkkkk()
        if (activitys.size > 3) {
            val list = mutableListOf<Activity>()
            activitys.forEach {
                if (it is IMActivity) {
                    list.add(it)
                }
            }
            if (list.size > 2) {
                val last = list.size - 1
                for (i in 1 until last) {
                    list[i].finish()
                }

            }
        }
        } catch (e: Exception) {

        }

        // Throws if the extra is missing. start() never launches without a non-empty username, so
        // this only fails when the page is opened some other way.
        sessionId = intent.getStringExtra("imUsername")!!


        mViewBinding.btnIMGift.setOnClickListener(this)
        sourceKey = intent.getStringExtra("key_source")

        // The config may not have arrived yet. A null config, or one without hasPayment true,
        // keeps the recharge entry visible.
        LiveDataBus.with("user_config", UserConfigBean::class.java).value.let {
            mViewBinding.rechargeInput.visibility =
                if (it?.data?.hasPayment == true) View.GONE else View.VISIBLE


            mViewBinding.clSvipGuide.visibility =
                if (it.showImRechargeGuide()) View.VISIBLE else View.GONE

        }

        Edit_SVIP()

        mViewBinding.clSvipGuide.setOnClickListener(this)

        val screenWidth = tttt_2.aasdds()
        val dialogWidth = screenWidth - ttt_2.aasdds(50f)
        // Before the first layout pass the view width is 0, so the icon is measured unconstrained
        // to get its natural width for the animation.
        var iconWidth = mViewBinding.ivRechargeAnim.width
        if (iconWidth <= 0) {
            mViewBinding.ivRechargeAnim.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ), View.MeasureSpec.UNSPECIFIED
            )
            iconWidth = mViewBinding.ivRechargeAnim.measuredWidth
        }
        // The animation runs only while the recharge entry is shown, which means no payment has
        // been recorded.
        if (mViewBinding.rechargeInput.visibility == View.VISIBLE) startRechargeAnimation(
            iconWidth,
            dialogWidth
        )
        mViewBinding.rechargeInput.click({ showUserCard(it) })


        bottomPanelController = KeyboardPanelHelper.create(this)
        bottomPanelController!!
            .bindInputEditText(mViewBinding.editIMSend)
            .setContainerLayout(mViewBinding.rlIMBottomLayout)
            .setPanelLayout(mViewBinding.llIMSend)
            .bindToggleIcon(mViewBinding.btnImVoiceSwitch)
            .setEmojiPanel(mViewBinding.rbtnImVoice)
            .setPanel(mViewBinding.llGiftLayout.root, ttt_2.aasdds(321f))

        chatAdapter = MessageAdapter()

        val userInfo = ChatRepository.getInstance().getUserInfo(rawNumber)
        chatAdapter.setAvatarUrl(userInfo?.avatar)
        // Clicks are dispatched on the adapter's view type code. A binding or view that matches no
        // branch is ignored. The returns inside apply are reached only when getUserData() has a
        // user, so a missing user falls through with no action.
        chatAdapter.setListener { binding, view, position, message ->

            when (chatAdapter.getItemViewType(position)) {
                1 -> {
                    AppNavigator.openUserProfile(this, getSessionId4().toUserId())
                }
                52 -> {
                    if (binding is AdapterItemChatCallOutBinding && view == binding.content) {
                        getUserData()?.user?.apply {
                            AppNavigator.openUserCard(this@IMActivity, 0, null, id.toString(), "Chat_Btn")
                            return@setListener
                        }
                    }
                }
                51 -> {
                    if (binding is AdapterItemChatCallInBinding) {
                        if (view == binding.ivAvatar) {
                            AppNavigator.openUserProfile(this, getSessionId4().toUserId())
                            return@setListener
                        }
                        if (view == binding.content) {
                            getUserData()?.user?.apply {
                                AppNavigator.openUserCard(this@IMActivity,0,null,id.toString(),"Chat_Btn")
                                return@setListener
                            }
                        }
                    }
                }
                32 -> {
                    if (binding is AdapterItemChatImageOutBinding) {
                        if (view == binding.ivIMSend) {
                            // The failed row is removed while position still points at it, before
                            // the message is resent.
                            chatAdapter.removeItem(position)
                            resendMessage(message, true)
                            return@setListener
                        }
                        if (view == binding.image) {
                            val attachment = message.attachment
                            if (attachment is ImageAttachment) {
                                val path = attachment.path
                                val url = attachment.url
                                // Prefers the local file path and falls back to the remote url
                                // when the path is null or empty.
                                ImagePreviewer.show(this, if (path.isNullOrEmpty()) url else path, 2)
                                return@setListener
                            }
                        }
                    }
                }
                31 -> {
                    if (binding is AdapterItemChatImageInBinding) {
                        if (view == binding.ivAvatar) {
                            AppNavigator.openUserProfile(this, getSessionId4().toUserId())
                            return@setListener
                        }
                        if (view == binding.image) {
                            val attachment = message.attachment
                            if (attachment is ImageAttachment) {
                                val path = attachment.path
                                val url = attachment.url
                                ImagePreviewer.show(this, if (path.isNullOrEmpty()) url else path, 2)
                                return@setListener
                            }
                        }
                    }
                }
                42 -> {
                    if (binding is AdapterItemChatAudioOutBinding) {
                        if (view == binding.ivIMSend) {
                            chatAdapter.removeItem(position)
                            resendMessage(message, true)
                            return@setListener
                        }
                        if (view == binding.content) {
                            dispatchQ1(position, binding)
                            return@setListener
                        }
                    }
                }
                41 -> {
                    if (binding is AdapterItemChatAudioInBinding) {
                        if (view == binding.ivAvatar) {
                            AppNavigator.openUserProfile(this, getSessionId4().toUserId())
                            return@setListener
                        }
                        if (view == binding.content) {
                            dispatchQ1(position, binding)
                            return@setListener
                        }
                    }
                }
                22 -> {
                    if (binding is AdapterItemChatTextOutBinding) {
                        if (view == binding.ivIMSend) {
                            chatAdapter.removeItem(position)
                            resendMessage(message, true)
                            return@setListener
                        }
                    }
                }
                21 -> {
                    if (binding is AdapterItemChatTextInBinding) {
                        if (view == binding.ivAvatar) {
                            AppNavigator.openUserProfile(this, getSessionId4().toUserId())
                            return@setListener
                        }
                        if (view == binding.ivTranslate) {
                            // Disabled so repeated taps don't start more translations for the same
                            // row. The tag holds the current icon resource id, so the image is
                            // only set when it differs.
                            binding.ivTranslate.isEnabled = false
                            val tag = binding.ivTranslate.tag
                            if (tag !is Int || R.mipmap.hx != tag) {
                                binding.ivTranslate.setImageResource(R.mipmap.hx)
                                binding.ivTranslate.tag = R.mipmap.hx
                            }
                            getPresenter().translate(message.content, position)
                            return@setListener
                        }
                    }
                }

                10 -> {
                    // Only messages with subtype 99999 react. VIP users get no action here.
                    if (message.subtype == 99999) {
                        if (!MyApplication.getCurrentUser().isVip) {
                            DialogShower.showUserDialog(
                                this@IMActivity, supportFragmentManager,
                                userId = getUserCard()?.data?.user?.let { it.id.toString() }
                            )
                        }
                    }
                }

                7 -> {
                    if (binding is AdapterItemChatInviteCallBinding) {
                        if (view == binding.ivAvatar) {
                            AppNavigator.openUserProfile(this, getSessionId4().toUserId())
                            return@setListener
                        }
                        if (view == binding.svga) {
                            getUserData()?.user?.apply {
                                AppNavigator.openUserCard(this@IMActivity, 0, null, id.toString(),"Chat_Btn")
                                return@setListener
                            }
                        }
                    }
                }


                8 -> {
                    if (binding is AdapterItemChatMapsBinding) {
                        if (view == binding.ivAvatar) {
                            AppNavigator.openUserProfile(this, getSessionId4().toUserId())
                            return@setListener
                        }
                        if (view == binding.btnMapsAllow) {
                            // localExtension is round-tripped through Gson to read it as a
                            // MapsMessageEntity.
                            val most = Gson().toJson(message.localExtension)
                            val map = Gson().fromJson(most, MapsMessageEntity::class.java)
                            // Paying users handle the location request in place and always return.
                            // Everyone else, including when no config is loaded, falls through to
                            // the allow dialog below.
                            LiveDataBus.with("user_config", UserConfigBean::class.java).value.let {
                                if (it?.data?.hasPayment == true) {
                                        // Only a distance of -2 starts a location request. Any
                                        // other value, including null, shows a toast.
                                        if (map.distance?.toInt() == -2) {
                                            // Either fine or coarse permission is enough. Only
                                            // when both are missing are they requested, and the
                                            // location request is skipped for this click.
                                            if (checkSelfPermission(
                                                    Manifest.permission.ACCESS_FINE_LOCATION
                                                ) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(
                                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                                ) != PackageManager.PERMISSION_GRANTED
                                            ) {
                                                permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
                                                return@setListener
                                            }
                                            requestLocation()

                                        } else {
                                            ToastUtils.qvevwrfeqf(R.string.a2b)
                                        }
                                        return@setListener

                                }
                            }
                            DialogShower.showMapsAllowDialog(
                                activity = this@IMActivity,
                                supportFragmentManager = supportFragmentManager,
                                from = 1,
                                source = "from=MapsAllow",
                                content = getString(R.string.c2),
                                userId = getUserCard()?.data?.user?.let { it.id.toString() }
                            )
                            return@setListener
                        }
                    }
                }
            }
        }


        mViewBinding.rvIM.layoutManager = LinearLayoutManager(context)
        mViewBinding.rvIM.adapter = chatAdapter
        mViewBinding.srlIM.qewefdsf(false)
        (mViewBinding.rvIM.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false


        mViewBinding.srlIM.wqerewrqewr(this::onLoadMore)

        mViewBinding.tvQuickText1.click(::sendQuickPhrase1)
        mViewBinding.tvQuickText2.click(::sendQuickPhrase2)
        mViewBinding.tvQuickText3.click(::sendQuickPhrase3)
        mViewBinding.tvQuickText4.click(::sendQuickPhrase4)

        switchInputInfo(true)

        liveSession = LiveSession(context, mViewBinding.svgaIM)
        // The animation view is created idle and plays only when triggered.
        liveSession!!.setAutoPlay(false)

        registerObservers(true)
        mViewBinding.editIMSend.setHint(R.string.w4)

        registerViewModel(chatVM)

        giftVM.resultLiveData.observe(this) {
            this@IMActivity.onComboSendGiftResult(it)
        }


        LiveDataBus.with("user_config", UserConfigBean::class.java).observe(this) {
            onUserConfigChanged(it)
        }

        // 监听亲密度
        LiveDataBus.with("NIM/im/intimacy", String::class.java).observe(this) {
            onIntimacyUpdate(it)
        }


        LiveDataBus.with("NIM/diamond/income", String::class.java).observe(this) {
            onAmountReceived(it)
        }

        // Unlike the other observers, this one is not bound to the activity lifecycle, so it also
        // fires while the page is in the background. After a payment it hides the recharge entry,
        // shows the bottom buttons and reloads data.
        LiveDataBus.with("NIM/payment/success")
            .observeForever(object : Observer<Any?> {
                override fun onChanged(value: Any?) {
                    mViewBinding.rechargeInput.visibility = View.GONE
                    mViewBinding.llIMBottomButton.visibility = View.VISIBLE
                    refreshData()
                    updateReceiptState()
                }
            })

        // Sets the receipt state once at start, since the payment observer only updates it after a
        // payment event.
        updateReceiptState()

        chatVM.observePrompt(this) {
            onPromptChanged(it)
        }
        chatVM.observeGoldCost(this) {
            onGoldCostChanged(it)
        }
    }
}
