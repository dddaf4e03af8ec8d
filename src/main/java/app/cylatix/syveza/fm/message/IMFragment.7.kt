package app.cylatix.syveza.fm.message

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationListener
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.eetrdfgf_2
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.IMUserCardEntity
import app.cylatix.syveza.entity.MapsMessageEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.repository.ChatRepository
import app.cylatix.syveza.util.AppNavigator
import app.cylatix.syveza.util.ImagePreviewer
import app.cylatix.syveza.util.RechargeDialogHelper
import app.alsavik.tr.R
import c4.MessageAdapter
import c8.setOnSingleClickListener
import com.base.common.util.toAccountId
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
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
import com.syveza.app.mvp.bean.IntimacyBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.bean.showImRechargeGuide
import com.syveza.app.mvp.ui.activity.IMActivity
import com.syveza.app.mvp.view.dialog.PromptDialog
import com.google.gson.Gson
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import keyboard.KeyboardPanelHelper
import k5.BaseFragment
import k7.ChatView
import m.zxcxcac_2
import presenter.ChatPresenter
import r3.aasdds_2
import notification.SvgaAnimHelper

class IMFragment : BaseFragment<ChatPresenter>(), LocationListener, eetrdfgf_2, ChatView,
    TextView.OnEditorActionListener, RecordButton.OnRecordListener, View.OnClickListener {

    lateinit var mViewBinding: ActivityImBinding
    private var source: String? = null
    private var sessionId: String = ""
    private var lastActiveTime: Long = 0
    private var liveHelper: SvgaAnimHelper? = null
    private var userCard: IMUserCardEntity? = null
    private var userCardData: IMUserCardEntity.Data? = null
    lateinit var queryDirection: QueryDirectionEnum
    private var isInitialLoad = false

    private var intimacy: IntimacyBean? = null
    private var audioAttachment: AudioAttachment? = null
    private var keyboardHelper: KeyboardPanelHelper? = null
    private var dialog: PromptDialog? = null

    private lateinit var chatAdapter: MessageAdapter

    override fun onViewCreated(view: View) {
        try {
            val activityList = ActivityUtils.getActivityList()
            // The IMActivity cleanup runs only when the task holds more than 3 activities in
            // total. Any exception it throws is swallowed, so view setup below always continues.
            if (activityList.size > 3) {
                val imActivities = ArrayList<Activity>()
                for (activity in activityList) {
                    if (activity is IMActivity) {
                        imActivities.add(activity)
                    }
                }

                // 如果存在两个以上同名Activity，则关闭中间的
                if (imActivities.size > 2) {
                    // Keeps the first and last IMActivity in list order and finishes every one
                    // between them. With 4 IMActivity instances, indices 1 and 2 are finished and
                    // 0 and 3 survive.
                    for (i in 1 until imActivities.size - 1) {
                        imActivities[i].finish()
                    }
                }
            }

        } catch (e : Exception){

        }

        val bundle = arguments
        // A missing "imUsername" argument leaves sessionId as an empty string, not null.
        sessionId = bundle?.getString("imUsername") ?: ""
        mViewBinding.btnIMGift.setOnClickListener(this)

        source = bundle?.getString("key_source")
        // 根据充值状态更新底部按钮组可见性
        val siteLive = LiveDataBus.with("user_config", UserConfigBean::class.java)
        // This value is read once here and reused by the user_config observer further down. A null
        // config counts as unpaid, so the recharge input is shown.
        val userConfigBean = siteLive.value as UserConfigBean?
        mViewBinding.rechargeInput.setVisibility(
            if (userConfigBean?.data?.hasPayment == true)
                View.GONE
            else
                View.VISIBLE)
        // INVISIBLE rather than GONE, so the bottom button row keeps its space while the recharge
        // input covers it.
        mViewBinding.llIMBottomButton.setVisibility(
            if (mViewBinding.rechargeInput.getVisibility() == View.VISIBLE)
                View.INVISIBLE
            else
                View.VISIBLE)

        // 首次判断：是否为会员升级引导
        mViewBinding.clSvipGuide.setVisibility(if (showImRechargeGuide(userConfigBean)) View.VISIBLE else View.GONE)
        updateBottomMargin()
        mViewBinding.clSvipGuide.setOnClickListener(this)

        bindClickListeners()
        //start recharge button breathing animation
        val parentScreenWidth = tttt_2.aasdds()
        // The breathing animation's end offset is the parent screen width minus ttt_2.aasdds(50f).
        val endOffset = parentScreenWidth - ttt_2.aasdds(50f)
        // ensure view width is measured
        var animWidth = mViewBinding.ivRechargeAnim.getWidth()
        // Before the first layout pass the view width is 0. Measuring with UNSPECIFIED gives the
        // view's own desired width instead.
        if (animWidth <= 0) {
            mViewBinding.ivRechargeAnim.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ), View.MeasureSpec.UNSPECIFIED
            )
            animWidth = mViewBinding.ivRechargeAnim.getMeasuredWidth()
        }
        // The animation starts only when the recharge input is visible, which means the user has
        // no payment on record.
        if (mViewBinding.rechargeInput.getVisibility() == View.VISIBLE) {
            startRechargeAnim(animWidth, endOffset)
        }
        mViewBinding.rechargeInput.setOnSingleClickListener(
            { showChatInputDialog(it)
            })

        // 初始化键盘助手
        keyboardHelper = KeyboardPanelHelper.create(requireActivity())
        // The input field, container and panel layout are bound before the panels are registered.
        // The gift panel is given a fixed height of ttt_2.aasdds(321f).
        keyboardHelper!!
            .bindInputEditText(mViewBinding.editIMSend)   // 输入框
            .setContainerLayout(mViewBinding.rlIMBottomLayout)   // 底部输入区根布局
            .setPanelLayout(mViewBinding.llIMSend)
            .bindToggleIcon(mViewBinding.btnImVoiceSwitch)      // 语音切换按钮
            .setEmojiPanel(mViewBinding.rbtnImVoice)
            .setPanel(    // 礼物面板
                mViewBinding.llGiftLayout.root,
                ttt_2.aasdds(321f)
            )

        // 设置 RecyclerView Adapter
        chatAdapter = MessageAdapter()
        val repo = ChatRepository.getInstance()
        val userInfo = repo.getUserInfo(getSessionId())
        chatAdapter.setAvatarUrl(userInfo?.avatar)
        chatAdapter.setListener(object : MessageAdapter.OnItemClickListener {
            override fun onItemClick(holder: aasdds_2, view: View, position: Int, message: IMMessage) {
                // Clicks are routed by adapter view type. Each branch also checks the binding
                // class before touching its views, so a type and binding mismatch is ignored.
                val item = chatAdapter.getItemViewType(position)
                when (item) {
                    1 -> {
                        AppNavigator.openUserProfile(requireActivity(), getSessionId().toAccountId())
                    }

                    21 -> {
                        if (holder is AdapterItemChatTextInBinding) {
                            if (view == holder.ivAvatar) {
                                AppNavigator.openUserProfile(requireActivity(), getSessionId().toAccountId())
                            } else if (view == holder.ivTranslate) {
                                // The translate button is disabled before the request is sent. The
                                // tag records which image is shown, so the loading image is only
                                // set when it is not already there.
                                holder.ivTranslate.isEnabled = false

                                val oldTranslateTag = holder.ivTranslate.tag
                                if (oldTranslateTag is Int && R.mipmap.hx == oldTranslateTag)
                                else {
                                    holder.ivTranslate.setImageResource(R.mipmap.hx)
                                    holder.ivTranslate.tag = R.mipmap.hx
                                }

                                presenter.translate(message.content, position)
                            }
                        }
                    }

                    22 -> {
                        if (holder is AdapterItemChatTextOutBinding) {
                            if (view == holder.ivIMSend) {
                                // Resend removes the old item at this position first, and the
                                // message is then sent again with the flag set to true.
                                chatAdapter.removeItem(position)
                                sendMessage(message, true)
                            }
                        }
                    }

                    31 -> {
                        if (holder is AdapterItemChatImageInBinding) {
                            if (view == holder.ivAvatar) {
                                AppNavigator.openUserProfile(requireActivity(), getSessionId().toAccountId())
                            } else if (view == holder.image) {
                                val attachment = message.attachment
                                if (attachment is ImageAttachment) {
                                    var imagePath = attachment.path
                                    // The local file path is preferred and the remote url is the
                                    // fallback. If both are null, the !! below throws.
                                    if (imagePath.isNullOrEmpty()) {
                                        imagePath = attachment.url
                                    }

                                    ImagePreviewer.previewImage(requireContext(), imagePath!!, 2)
                                }
                            }
                        }
                    }

                    32 -> {
                        if (holder is AdapterItemChatImageOutBinding) {
                            if (view == holder.ivIMSend) {
                                chatAdapter.removeItem(position)
                                sendMessage(message, true)
                            } else if (view == holder.image) {
                                val attachment = message.attachment
                                if (attachment is ImageAttachment) {
                                    var imagePath = attachment.path
                                    if (imagePath.isNullOrEmpty()) {
                                        imagePath = attachment.url
                                    }

                                    ImagePreviewer.previewImage(requireActivity(), imagePath!!, 2)
                                }
                            }
                        }
                    }

                    41 -> {
                        if (holder is AdapterItemChatAudioInBinding) {
                            if (view == holder.ivAvatar) {
                                AppNavigator.openUserProfile(requireActivity(), getSessionId().toAccountId())
                            } else if (view == holder.content) {
                                onMessageContentClick(position, holder)
                            }
                        }
                    }

                    42 -> {
                        if (holder is AdapterItemChatAudioOutBinding) {
                            if (view == holder.ivIMSend) {
                                chatAdapter.removeItem(position)
                                sendMessage(message, true)
                            } else if (view == holder.content) {
                                onMessageContentClick(position, holder)
                            }
                        }
                    }

                    51 -> {
                        if (holder is AdapterItemChatCallInBinding) {
                            if (view == holder.ivAvatar) {
                                AppNavigator.openUserProfile(requireContext(), getSessionId().toAccountId())
                            } else if (view == holder.content) {
                                // 打开聊天对象的信息
                                userCardData?.user?.let { user ->
                                    with(AppNavigator) {
                                        requireActivity().openUserCard(
                                            uid = user.id.toString(),
                                            fromPosition = "Chat_Btn")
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
                                            uid = user.id.toString(),
                                            fromPosition = "Chat_Btn")
                                    }
                                }
                            }
                        }
                    }

                    7 -> {
                        if (holder is AdapterItemChatInviteCallBinding) {
                            if (view == holder.ivAvatar) {
                                AppNavigator.openUserProfile(requireContext(), getSessionId().toAccountId())
                            } else if (view == holder.svga) {
                                // 打开聊天对象的信息
                                userCardData?.user?.let { user ->
                                    with(AppNavigator) {
                                        requireActivity().openUserCard(
                                            uid = user.id.toString(),
                                            fromPosition = "Chat_Btn")
                                    }
                                }
                            }
                        }
                    }

                    8 -> {
                        if (holder is AdapterItemChatMapsBinding) {
                            if (view == holder.ivAvatar) {
                                AppNavigator.openUserProfile(requireContext(), getSessionId().toAccountId())
                            } else if (view == holder.btnMapsAllow) {
                                // localExtension is turned into JSON and back through Gson to read
                                // it as a MapsMessageEntity.
                                val json = Gson().toJson(message.localExtension)
                                val entity = Gson().fromJson(json, MapsMessageEntity::class.java)

                                // 检查付费
                                val userConfig = LiveDataBus.with("user_config", UserConfigBean::class.java).value
                                // The payment check comes before any location logic. A null config
                                // or null hasPayment counts as unpaid and opens the recharge
                                // dialog.
                                if (userConfig?.data?.hasPayment != true) {
                                    RechargeDialogHelper.showRechargeDialog(
                                        context = requireContext(),
                                        fragmentManager = childFragmentManager,
                                        closeButtonPosition = 1,
                                        fromPosition = "from=MapsAllow",
                                        title = getString(R.string.c2),
                                        userId = userCard?.data?.user?.id?.toString())
                                    return
                                }

                                // 检查定位权限
                                if (entity.distance?.toInt() == -2) {
                                    // Permissions are requested only when neither fine nor coarse
                                    // location is granted, so either one is enough to go on to
                                    // requestLocation().
                                    if (zxcxcac_2.checkSelfPermission(
                                            requireContext(),
                                            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                                        zxcxcac_2.checkSelfPermission(
                                            requireContext(),
                                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                                        permissionLauncher.zxcxcac(arrayOf(
                                            Manifest.permission.ACCESS_FINE_LOCATION,
                                            Manifest.permission.ACCESS_COARSE_LOCATION))
                                        return
                                    }

                                    requestLocation()
                                    return
                                }

                                ToastUtils.qvevwrfeqf (R.string.a2b)
                            }
                        }
                    }

                    10 -> {
                        // 点击升级VIP
                        if (message.subtype == 99999 && !MyApplication.getCurrentUser().isVip) {
                            RechargeDialogHelper.showVipDialog(
                                context = requireContext(),
                                fragmentManager = childFragmentManager,
                                userId = userCard?.data?.user?.id?.toString())
                        }
                    }

                    else -> {}
                }
            }
        })
        mViewBinding.rvIM.setLayoutManager(LinearLayoutManager(context))
        mViewBinding.rvIM.setAdapter(chatAdapter)
        mViewBinding.srlIM.qewefdsf(false)
        run {
            // This cast throws if the RecyclerView's item animator is null or is not a
            // SimpleItemAnimator. The default DefaultItemAnimator is one.
            val animator = mViewBinding.rvIM.getItemAnimator() as SimpleItemAnimator
            // disable change animations
            animator.setSupportsChangeAnimations(false)
        }
        mViewBinding.srlIM.wqerewrqewr({ layout ->
            onRefreshMessages(
                layout
            )
        })

        mViewBinding.editIMSend.setHint(R.string.w4)

        // 快速回复按钮点击事件
        mViewBinding.tvQuickText1.setOnSingleClickListener({ v: View -> sendQuickReply1(v) })
        mViewBinding.tvQuickText2.setOnSingleClickListener({ v: View -> sendQuickReply2(v) })
        mViewBinding.tvQuickText3.setOnSingleClickListener({ v: View -> sendQuickReply3(v) })
        mViewBinding.tvQuickText4.setOnSingleClickListener({ v: View -> sendQuickReply4(v) })

        liveHelper = SvgaAnimHelper(context, mViewBinding.svgaIM)
        liveHelper!!.setLooping(false)
        // The message observer is attached before the first loadMessages() call, so the initial
        // load goes to a live subscriber.
        observeMessages(true)

        // 绑定ChatVM
        bindChatVM(chatVM)
        // 礼物赠送结果
        chatGiftVM.giftSentResult().observe(this) { data: DataResponse ->
            if (data.isSuccess) {
                // 关闭面板
                keyboardHelper?.closePanel()
                val svgaPlayer =
                    SVGAParser(requireContext())
                // The gift animation plays once and the view is hidden when it finishes. A parse
                // error skips the animation and is not reported.
                svgaPlayer.decodeFromAssets(
                    "mp_gift.svga",
                    object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            mViewBinding.svgaIM.scaleType = ImageView.ScaleType.CENTER_CROP
                            mViewBinding.svgaIM.setImageDrawable(SVGADrawable(videoItem))
                            mViewBinding.svgaIM.setLoops(1)
                            mViewBinding.svgaIM.setCallback(object : SVGACallback {
                                override fun onPause() {}
                                override fun onFinished() {
                                    mViewBinding.svgaIM.setVisibility(View.GONE)
                                }

                                override fun onRepeat() {}
                                override fun onStep(frame: Int, frac: Double) {}
                            })
                        }

                        override fun onError() {}
                    },
                )
            } else {
                ToastUtils.rrrrrrr(data.message)
            }
        }

        // 监听用户VIP变化，切换底部按钮组
        LiveDataBus.with("user_config", UserConfigBean::class.java).observe(this, Observer { bean: UserConfigBean? ->
            // 如果充值成功，先关闭键盘再刷新列表
            if (userConfigBean?.data?.hasPayment != true && bean?.data?.hasPayment == true) {
                // 关闭键盘
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is hidden and focus cleared before the reload, so the list is
                // refreshed with the input closed.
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

            // intimacy is cleared on every config emission, whatever the payment state.
            intimacy = null
        })

        // 监听亲密度变化
        LiveDataBus.with("NIM/im/intimacy", String::class.java).observe(this, Observer { value: String? ->
            intimacy = null
            // intimacy is cleared before the reload, the same as on a config change.
            loadMessages(false)
        })

        // 钻石收益监听
        LiveDataBus.with("NIM/diamond/income", String::class.java).observe(this, Observer { value: String? ->
            loadMessages(false)
        })

        // 支付成功
        LiveDataBus.with("NIM/payment/success").observeForever {
            // 更新房间按钮组
            mViewBinding.rechargeInput.setVisibility(View.GONE)
            // Payment success forces the paid layout directly instead of waiting for a user_config
            // emission.
            mViewBinding.llIMBottomButton.setVisibility(View.VISIBLE)
            // 暂停呼吸灯
            clearRechargeAnimFor()

            // Uses loadMessages() with its default arguments, while the config, intimacy and
            // income observers pass false.
            loadMessages()
        }

        // 加载初始消息
        loadMessages()

        // VM: prompt & gold cost subscriptions
        chatVM.setPromptListener(this) { cfg -> applyPromptHint(cfg) }
        // Both listeners are registered with this fragment as owner, after the initial load has
        // been requested.
        chatVM.setGoldCostListener(this) { cfg -> sendGoldCostTip(cfg) }
    }

}
