/*
 * Runs the screen shown while a video call is connected: it puts the local camera preview and the
 * remote stream in two video views, runs the call timers, and shows the chat, gift, game and
 * recharge panels. Setup runs in three steps. initData starts the fetches, observeViewModels wires
 * VideoCallVM, CallGiftVM and LiveDataBus results to views, and initEvents starts the media,
 * adapters, countdown and touch handlers. Chat messages from every source go through addMessage,
 * which puts the newest at index 0 of a reverse-laid-out list. Handlers share state through fields
 * such as askForGift, remoteFullScreen, cameraEnabled and duration, and onDestroyView releases the
 * timers, the forever observer and the global current call.
 */
package app.cylatix.syveza.call.fm

import adapter.GiftAdapter
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.PopupWindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.call.callEntity
import app.cylatix.syveza.call.callId
import app.cylatix.syveza.call.game
import app.cylatix.syveza.call.roomId
import app.cylatix.syveza.call.VideoCallVM
import app.cylatix.syveza.call.entity.CallMessageEntity
import app.cylatix.syveza.dialog.CallGiftDialog
import app.cylatix.syveza.dialog.ConfirmDialog
import app.cylatix.syveza.entity.CallEntity
import app.cylatix.syveza.entity.SendComboGiftReqBean
import app.cylatix.syveza.entity.VideoGiftEntity
import app.cylatix.syveza.live.entity.LiveUserCardEntity
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.vm.CallGiftVM
import app.cylatix.syveza.util.UserRouter as AppNavigator
import app.cylatix.syveza.util.CameraManager
import app.cylatix.syveza.util.RechargeDialogHelper
import app.cylatix.syveza.view.RoomEnterEffectsView
import app.cylatix.syveza.view.RoomGiftEffectsView
import app.alsavik.tr.R
import app.dialog.BaseBindingFragment
import app.callroom.adapter.CallMessageAdapter
import com.base.common.util.DimenUtil
import com.base.common.util.JsonUtils
import com.base.common.util.StringUtil
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.syveza.app.databinding.AdapterItemCallRoomMsgTextBinding
import com.syveza.app.databinding.AdapterItemVideoGiftBinding
import com.syveza.app.databinding.FmVideoCallingBinding
import com.syveza.app.databinding.PopupWindowGameBinding
import com.syveza.app.im.custom.GiftAttachment
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.ComboSendGiftBean
import com.syveza.app.mvp.bean.GiftBean
import com.syveza.app.mvp.bean.GiftSendBackBean
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.bean.WsGiftBean
import com.google.gson.Gson
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import chatroom.gameweb.ChatroomGameWebDialog
import image.ImageLoader
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import w7.BaseBindingAdapter
import notification.RxSchedulers as ScheduleTransformer
import app.cylatix.syveza.call.CallDuration as TimeFormatter
import widget.ItemDecorationBuilder
import click.setOnSafeClickListener
import app.cylatix.syveza.view.RoundOutlineProvider
import app.cylatix.syveza.chatroom.animPlayer.AnimSource.Remote as VehicleEffectSource
import app.cylatix.syveza.chatroom.animPlayer.AnimRequest.Resource as GiftAnimationSource

/**
 * 描述：视频通话中 fm
 */

class VideoCallingFm : BaseBindingFragment<FmVideoCallingBinding>(), View.OnClickListener {
    var giftDialog: CallGiftDialog? = null//高级礼物弹窗
    /**
     * Layout position in rvGift that the gift guide is aligned to. Tapping the item at this
     * position moves it to the next item, wrapping back to 0.
     */
    var selectedGiftPosition: Int = 0
    var askForGift: GiftBean? = null//要求赠送的礼物
    //免费通话倒计时
    var giftCountdownDisposable: Disposable? = null
    //通话计时器，单位 秒
    var duration: Long = 0
    /**
     * Subscription for the per-second duration ticker. startDurationTimer replaces it, and
     * cancelDurationTimer disposes it and sets it to null.
     */
    var durationDisposable: Disposable? = null
    var tipsDisposable: Disposable? = null
    //游戏弹窗
    var gamePopup: PopupWindow? = null
    /**
     * When true, the local preview is drawn in fullVideo and the remote stream in tvPlayView; when
     * false it is the other way round. A single tap on videoPopup flips it and calls
     * updateVideoViews.
     */
    var remoteFullScreen: Boolean = false
    /**
     * Scoped to the host activity, so other fragments of the same activity share this call, game
     * and message state.
     */
    private val videoCallVmDelegate: VideoCallVM by activityViewModels()
    private val videoCallVm: VideoCallVM get() = videoCallVmDelegate

    private val callGiftVmDelegate: CallGiftVM by activityViewModels()
    val callGiftVm: CallGiftVM get() = callGiftVmDelegate
    /**
     * Holds the value last passed to enableCamera. updateVideoViews reads it to keep whichever
     * view holds the local preview hidden while the camera is off.
     */
    var cameraEnabled = true
    /**
     * Holds the value last passed to useFrontCamera. It starts true, so the first switch passes
     * false to the engine.
     */
    var frontCamera = true
    /**
     * Starts the game and gift-list requests, whose results arrive through the observers set in
     * observeViewModels. The enter effect is fetched only when the call record's type is "Video"
     * and the last user config posted under "user_config" has vehicleEffectSwitchCall set. If no
     * config has been posted, the fetch is skipped.
     */
    override fun initData(view: View) {
        super.initData(view)
        //获取礼物清单、游戏清单
        videoCallVm.fetchGame()
        videoCallVm.fetchLiveGiftList()

        //Fetch enter effect
        val userConfig: UserConfigBean? = LiveDataBus.with(
            "user_config",
            UserConfigBean::class.java
        ).value as UserConfigBean?
        if (videoCallVm.callEntity?.eveRecord?.type == "Video" && userConfig != null) {
            val data = userConfig.data
            if (data != null && data.vehicleEffectSwitchCall) {
                videoCallVm.fetchEnterEffect(MyApplication.currentUser.id.toString())
            }
        }

        val currentUser = MyApplication.currentUser
        // Queues the current user's own entry banner, using an empty nickname when it is null.
        binding.roomEnterEffects.enqueue(
            RoomEnterEffectsView.SimpleEnterData(
                currentUser.wealthLevel,
                currentUser.nickname ?: ""
            )
        )
    }


    /**
     * Feeds the horizontal quick-gift strip in rvGift; its data is the recommendList of the
     * gift-list result.
     */
    val giftAdapter: GiftAdapter = GiftAdapter()
    /**
     * Its messages list holds the newest message at index 0. The index arithmetic used for
     * translations depends on that order.
     */
    val messageAdapter: CallMessageAdapter =
        CallMessageAdapter()


    /**
     * Observers registered with this fragment as owner stop with its lifecycle. messageObserver is
     * the exception: it is registered forever and must be removed in onDestroyView.
     */
    override fun observeViewModels(view: View) {
        super.observeViewModels(view)
        LiveDataBus
            .with("NIM/payment/success")
            .observe(this) {
                // A successful payment hides the recharge countdown that showRechargeCountdown
                // made visible.
                binding.clCountdownRecharge.visibility = View.GONE
            }

        // A status of 1 shows the loading indicator, and any other value hides it.
        callGiftVm.callStatus.observe(this) {
            if (it != 1) {
                hideLoading()
            } else {
                showLoading()
            }
        }
        // A successful combo result reopens the gift dialog preset with the returned combo; a
        // failure only toasts its message.
        callGiftVm.comboGiftResult.observe(this) {
            if (it != null) {
                if (it.isSuccess) {
                    showGiftDialog(it.data as ComboSendGiftBean?)
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }
        }
        videoCallVm.observeGame(this) {
            if (it == null) return@observeGame
            if (!TextUtils.isEmpty(it.icon)) {
                ImageLoader.load(
                    requireContext(),
                    it.icon,
                    binding.ivGame
                )
            }
            // The floating game button shows only when the game has at least one entry; a null
            // list counts as empty.
            binding.ivGame.setVisibility(if ((it.list?.size ?: 0) == 0) View.GONE else View.VISIBLE)
        }
        // After a combo send, the gift is stored as a chat message and its effect plays with the
        // combo id. A missing number counts as 1.
        callGiftVm.comboSendResult.observe(this) {
            if (it != null && it.isSuccess) {
                videoCallVm.saveMessage(
                    it.data as ComboSendGiftBean?
                )
                showGiftEffect(
                    (it.data as ComboSendGiftBean?)?.gift,
                    (it.data as ComboSendGiftBean?)?.number ?: 1,
                    (it.data as ComboSendGiftBean?)?.comboResponse?.comboId
                )
            }
        }
        // The follow button is hidden only on success, but the server message is toasted either
        // way.
        videoCallVm.followResult.observe(this) {
            if (it.isSuccess) {
                binding.btnFollow.visibility = View.GONE
            }
            ToastUtils.showShort(it.msg)
        }
        videoCallVm.observeLiveGiftList(this) {
            if (it.isSuccess) {
                giftAdapter.setData((it.data as VideoGiftEntity?)?.recommendList)

                // The guide is loaded while INVISIBLE, so it keeps its size, and is shown one
                // second later. By then rvGift has normally laid out its items, so alignGiftGuide
                // can find the view holder at selectedGiftPosition. Earlier,
                // findViewHolderForLayoutPosition could return null, and the guide would not move.
                ImageLoader.loadResource(
                    requireContext(),
                    R.mipmap.pj,
                    binding.giftGuideSvga
                )
                binding.giftGuideSvga.visibility = View.INVISIBLE
                binding.root.postDelayed({
                    binding.giftGuideSvga.visibility = View.VISIBLE
                    alignGiftGuide()
                }, 1000L)
            }
        }
        videoCallVm.observeTranslateResult(this) {
            val success = it.isSuccess
            // The result is keyed by the message's index counted from the oldest message, which
            // stays stable while new messages are inserted at index 0. The first element of the
            // pair is that index, and the second is the translated text.
            val position: Int = messageAdapter.messages.size - 1 -
                ((it.data as Pair<*, *>).first as Number).toInt()
            // The row may be off screen, so this holder can be null.
            val adapter = binding.msgRecyclerView.findViewHolderForLayoutPosition(position)
            // Example: with 5 messages, a tap at position 1 sent index 3. If 2 messages arrive
            // before the reply, the size is 7 and the row is found at 7 - 1 - 3 = 3, two rows
            // below where it was tapped.
            val msgEntity: CallMessageEntity = messageAdapter.messages[position]
            msgEntity.translateStatus = false
            msgEntity.translateContent = (it.data as Pair<*, *>).second as String
            // translateStatus is cleared and translateContent is stored before this check, so an
            // off-screen row still keeps the result. A later tap on it uses the stored text
            // through the click handler in initEvents.
            if (adapter !is CallMessageAdapter.TranslatableViewHolder) {
                return@observeTranslateResult
            }
            adapter.binding.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                requireContext().getDrawable(R.mipmap.ij),
                null,
                null,
                null
            )
            adapter.binding.tvTranslate.setTextColor(Color.parseColor("#D29BFC"))
            // On failure only the label text changes; tvContent keeps the original message and
            // isShowTranslate stays false.
            if (success) {
                msgEntity.isShowTranslate = true
                adapter.binding.tvTranslate.text = getString(R.string.hn)
                adapter.binding.tvContent.text = msgEntity.translateContent
            } else {
                adapter.binding.tvTranslate.text = getString(R.string.hm)
            }
        }

        // History arrives as raw IM messages and is converted one by one in loadHistoryMessages.
        videoCallVm.observeHistoryMessages(this) {
            loadHistoryMessages(it)
        }
        // The vehicle effect plays only when the card has a non-empty vehicle value.
        videoCallVm.observeEnterEffect(this) {
            if (it.isSuccess) {
                val vehicle = (it.data as LiveUserCardEntity?)?.activateCard?.vehicle
                if (!TextUtils.isEmpty(vehicle)) {
                    binding.animPlayerView.play(VehicleEffectSource(vehicle!!))
                }
            }
        }
        // A 10 dp margin used by onKeyboardHeightChanged. The message list sits this far above the
        // input bar while the keyboard is open, and three times as far above the gift button
        // otherwise.
        val inputMargin = SizeUtils.dp2px(10f)
        // The observed value is treated as a keyboard height in pixels; 0 or less hides the input
        // bar.
        videoCallVm.observeCallStatus(this) {
            onKeyboardHeightChanged(inputMargin, it as Int)
        }
        // The duration ticker starts only on a true first-frame signal and continues from the
        // duration taken from the call record. The loading overlay is hidden at the same time.
        videoCallVm.observeFirstFrame(this) {
            if (it) {
                startDurationTimer(duration)
                binding.loading.visibility = View.GONE
            }
        }
        // Handles sends from the gift strip and the ask-for panel. Success re-aligns the guide,
        // plays the effect when data is present and shows a toast. Code 402 opens the recharge
        // dialog with this call's id, and other failures toast the message.
        videoCallVm.observeSendGiftResult(this) {
            if (it.isSuccess) {
                alignGiftGuide()
                if (it.data != null) {
                    showGiftEffect(
                        (it.data as GiftSendBackBean.DataBean).gift,
                        (it.data as GiftSendBackBean.DataBean).number,
                        null
                    )
                }
                ToastUtils.showShort(R.string.zs)
            } else if (it.code == 402) {
                //用户余额不足时，弹出窗口充值
                RechargeDialogHelper.showRechargeDialog(
                    requireContext(),
                    childFragmentManager,
                    1,
                    "VideoCallingFm-SendGift",
                    content = getString(R.string.c2),
                    video_call_id = videoCallVm.callId
                )
            } else {
                ToastUtils.showShort(it.msg)
            }
        }

        // Registered forever rather than with the lifecycle, so it keeps receiving while the
        // fragment is stopped. onDestroyView removes it; the two calls must stay paired, or
        // addMessage would keep running after the view is gone.
        videoCallVm.observeMessagesForever(messageObserver)
        /*警告，金币不足*/
        LiveDataBus
            .with("NIM/call_eve/cost", String::class.java)
            .observe(this) {
                NSLogUtils.log("收到金币不足通知：" + it)
                // The payload is JSON for CallEntity. A nextStepStatus of 2 shows the recharge
                // countdown, and a non-empty message replaces the tip text. Neither branch hides
                // the countdown; only the payment-success event does.
                val callEntity = Gson().fromJson(it, CallEntity::class.java)
                if (callEntity != null) {
                    if (callEntity.properties.nextStepStatus == 2) {
                        showRechargeCountdown(callEntity.properties.displaySeconds)
                    }
                    if (!TextUtils.isEmpty(callEntity.properties.message)) {
                        binding.tvRechargeTips.text = callEntity.properties.message
                    }
                }
            }
        /*请求赠送礼物通知*/
        LiveDataBus
            .with("NIM/gift/askFor", String::class.java)
            .observe(this) {
                val giftBean =
                    JsonUtils.fromJson<WsGiftBean?>(
                        it,
                        WsGiftBean::class.java
                    )
                // A payload without data clears any earlier request and shows nothing. Type 12
                // uses the lucky-gift panel, which shows the value. Other types use the regular
                // panel, where a value of 99 reads "99 coins". Either panel sends askForGift, so
                // only the one for the latest request shows.
                askForGift = giftBean?.data
                binding.clAskForGift.visibility = View.GONE
                binding.askForLuckyGift.visibility = View.GONE
                if (askForGift == null) return@observe
                if (askForGift?.type == 12) {
                    binding.askForLuckyGift.visibility = View.VISIBLE
                    binding.tvAskForLuckyGiftName.text = askForGift!!.value.toString()
                    ImageLoader.load(
                        requireContext(),
                        askForGift!!.icon,
                        binding.ivAskForLuckyGift
                    )
                } else {
                    binding.clAskForGift.visibility = View.VISIBLE
                    binding.tvGiftName.text = askForGift!!.name
                    binding.tvGiftPrice.text = askForGift!!.value.toString() + " coins"
                    ImageLoader.load(
                        requireContext(),
                        askForGift!!.icon,
                        binding.ivGift
                    )
                }
            }
    }


    /**
     * Kept in a field so the same instance can be passed to observeMessagesForever and later to
     * removeMessageObserver.
     */
    val messageObserver =
        Observer<CallMessageEntity> { it: CallMessageEntity -> onNewMessage(it) }

    //历史记录
    private fun loadHistoryMessages(it: List<IMMessage>?) {
        // Maps IM message types to the entity's numeric type: text 1, image 3 and audio 4. A gift
        // attachment of type 1 maps to 5, and one of type 2 or 3 maps to 2. A custom message
        // without an attachment maps to 6, and everything else maps to -1. Tip messages are
        // dropped. Each message goes through addMessage, which inserts at index 0, so the last
        // message of the input ends up at index 0.
        if (it.isNullOrEmpty()) return
        for (message in it) {
            val messageEntity = CallMessageEntity()
            if (message.getMsgType() == MsgTypeEnum.text) {
                messageEntity.type = 1
            } else if (message.getMsgType() === MsgTypeEnum.image) {
                messageEntity.type = 3
            } else if (message.getMsgType() === MsgTypeEnum.audio) {
                messageEntity.type = 4
            } else if (message.getMsgType() === MsgTypeEnum.tip) {
                continue
            } else if (message.getMsgType() === MsgTypeEnum.custom) {
                val attachment = message.getAttachment()
                if (attachment is GiftAttachment) {
                    if (attachment.getType() == 1) {
                        messageEntity.type = 5
                    } else if (attachment.getType() != 2 && attachment.getType() != 3) {
                        messageEntity.type = -1
                    } else {
                        messageEntity.type = 2
                    }
                } else if (attachment == null) {
                    messageEntity.type = 6
                } else {
                    messageEntity.type = -1
                }
            } else {
                messageEntity.type = -1
            }
            messageEntity.msg = message
            // Messages from the current user's IM account are attributed to the current user. All
            // others go to the call's anchor, or to null if the call has none.
            messageEntity.user =
                if (message.getFromAccount() == MyApplication.currentUser.imUsername
                ) MyApplication.currentUser
                else videoCallVm.callEntity?.anchorUser
            messageEntity.obj = message.getContent()
            addMessage(messageEntity)
        }
    }

    private fun onNewMessage(it: CallMessageEntity) {
        addMessage(it)
    }


    /**
     * Only reachable while free time remains, because initEvents wires btnNext only in that case.
     * Confirming leaves the call by opening a new match and finishing the activity; no hangUp call
     * is made here.
     */
    private fun onNextClick(view: View) {
        val exitConfirm =
            ConfirmDialog.Builder()
                .setTitle(getString(R.string.a09))
                .setContent(getString(R.string.ch))
                .withButtons(getString(R.string.u4))
                .setPositiveButton(getString(R.string.y6)) {
                    it.dismiss()
                    val context = requireContext()
                    AppNavigator.openNewMatchingDefault(context)
                    requireActivity().finish()
                }
                .build()
        exitConfirm.showDialog(childFragmentManager)
    }

    /**
     * Hang-up reaches the view model only from the positive button of the confirm dialog.
     */
    private fun onHangUpClick(view: View) {
        NSLogUtils.log("点击挂断")
        ConfirmDialog.Builder()
            .setContent(getString(R.string.to))
            .withButtons(getString(R.string.u4))
            .setPositiveButton(getString(R.string.a0)) {
                it.dismiss()
                videoCallVm.hangUp()
            }
            .build()
            .showDialog(childFragmentManager)
    }

    /**
     * Hides whichever view currently holds the local preview: fullVideo when remoteFullScreen is
     * true, tvPlayView otherwise. This matches the placement set by updateVideoViews. It then
     * swaps the button image and tells the engine.
     */
    private fun onCameraToggleClick(view: View) {
        NSLogUtils.log("点击禁用摄像头")
        cameraEnabled = !cameraEnabled
        if (cameraEnabled) {
            if (remoteFullScreen) {
                binding.fullVideo.visibility = View.VISIBLE
            } else {
                binding.tvPlayView.visibility = View.VISIBLE
            }
            binding.ivCamera.setBackgroundResource(R.mipmap.nr)
        } else {
            if (remoteFullScreen) {
                binding.fullVideo.visibility = View.GONE
            } else {
                binding.tvPlayView.visibility = View.GONE
            }
            binding.ivCamera.setBackgroundResource(R.mipmap.nq)
        }
        CameraManager.instance.engine.enableCamera(cameraEnabled)
    }

    private fun onSwitchCameraClick(view: View) {
        NSLogUtils.log("切换前后摄像头")
        frontCamera = !frontCamera
        CameraManager.instance.engine.useFrontCamera(frontCamera)
    }

    private fun onFollowClick(it: UserBean?, view: View) {
        NSLogUtils.log("点击关注")
        videoCallVm.followUser(it?.id.toString())
    }


    private fun onGiftButtonClick(it: View) {
        showGiftDialog(null)
    }

    /**
     * Called from the engine's custom-command callback. Error code 0 means the text was sent, so
     * it is echoed locally as a type 1 message, the input is cleared and setSwitchState(false) is
     * passed on. Any other code toasts and leaves the typed text in place.
     */
    private fun onSendMessageResult(s: String, view: VideoCallingFm, errorCode: Int) {
        if (errorCode == 0) {
            val msg = CallMessageEntity(1)
            msg.obj = s
            msg.user = MyApplication.currentUser
            addMessage(msg)
            binding.editVideoCallMsg.setText("")
            videoCallVm.setSwitchState(false)
        } else {
            ToastUtils.showShort(R.string.v2)
        }
    }


    //展示高级礼物对话框
    fun showGiftDialog(defaultGift: ComboSendGiftBean?) {
        // Reuses a dialog already attached under the class name, so a second copy is not added.
        // withGiftBean sets the preselected combo, or null for the plain gift button, even when
        // the dialog is already showing.
        giftDialog = childFragmentManager
            .findFragmentByTag(CallGiftDialog::class.simpleName) as? CallGiftDialog
        if (giftDialog == null) {
            giftDialog = CallGiftDialog()
        }
        giftDialog?.withGiftBean(defaultGift)
        if (giftDialog?.isAdded != true) {
            giftDialog?.show(childFragmentManager, CallGiftDialog::class.simpleName)
        }
    }

    /**
     * Builds a new popup on every call, showing up to the first two game entries, and places it
     * next to the floating game button.
     */
    fun showGamePopup() {
        val bind = PopupWindowGameBinding.inflate(
            layoutInflater
        )

        // Nothing is shown if no game data has arrived yet.
        val game = videoCallVm.game
        if (game == null) {
            return
        }

        if (!TextUtils.isEmpty(game.icon)) {
            ImageLoader.load(requireContext(), game.icon, binding.ivGame)
        }
        val size = game.list?.size ?: 0
        if (size == 0) {
            binding.ivGame.visibility = View.GONE
        } else {
            binding.ivGame.visibility = View.VISIBLE
            val gameEntity = game.list!!.first()
            bind.ivGame1.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(gameEntity.icon)) {
                ImageLoader.load(requireContext(), gameEntity.icon, bind.ivGame1)
            }
            if (size >= 2) {
                val secondGame = game.list!![1]
                bind.ivGame2.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(secondGame.icon)) {
                    ImageLoader.load(requireContext(), secondGame.icon, bind.ivGame2)
                }
            } else {
                bind.ivGame2.visibility = View.GONE
            }
        }

        bind.ivGame2.setOnClickListener { view: View? ->
            onSecondGameClick()
        }
        bind.ivGame1.setOnClickListener { view: View? ->
            onFirstGameClick()
        }
        // The popup is focusable and touchable outside, so a tap outside it dismisses it.
        this.gamePopup = PopupWindow(bind.root, -2, -2, true)
        gamePopup!!.setOutsideTouchable(true)
        gamePopup!!.setFocusable(true)

        val root = bind.getRoot()
        val anchorView = binding.ivGame
        // Measured with unspecified specs before showing, because the placement below needs the
        // popup's natural height before it has been laid out.
        root.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )

        val popHeight = root.measuredHeight
        val anchorHeight = anchorView.height


        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val anchorTop = location[1]
        val windowManager = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val screenHeight = windowManager.defaultDisplay.height


        // 优先向上弹，上方不够且下方放得下时向下
        var yOffset = -(anchorHeight + popHeight)
        var gravity = Gravity.TOP

        // Example: anchor top 100, anchor height 60 and popup height 200 give yOffset -260 and
        // topSpace -160. If 100 + 60 + 200 = 360 fits the screen height, the popup opens below
        // with offset 0; otherwise it stays above.
        val topSpace = anchorTop + yOffset
        if (topSpace < 0 && anchorTop + anchorHeight + popHeight <= screenHeight) {
            yOffset = 0
            gravity = Gravity.BOTTOM
        }
        // The extra shift of SizeUtils.dp2px(10f) is subtracted from whichever offset was chosen, in
        // both the upward and downward cases.
        PopupWindowCompat.showAsDropDown(
            gamePopup!!,
            anchorView,
            SizeUtils.dp2px(26f),
            yOffset - SizeUtils.dp2px(10f),
            gravity
        )
    }

    /**
     * Both game handlers read the view model's game at tap time, not the list used to build the
     * popup, and do nothing when that entry is missing. A null url, name or token becomes an empty
     * string.
     */
    private fun onSecondGameClick() {
        val game = videoCallVm.game
        if ((game?.list?.size ?: 0) > 1) {
            val gameEntity = game!!.list!![1]
            val url = gameEntity.url ?: ""
            val name = gameEntity.name ?: ""
            openGame(url, name, game.token ?: "")
        }
    }

    private fun onFirstGameClick() {
        val game = videoCallVm.game
        if ((game?.list?.size ?: 0) > 0) {
            val gameEntity = game!!.list!!.first()
            val url = gameEntity.url ?: ""
            val name = gameEntity.name ?: ""
            openGame(url, name, game.token ?: "")
        }
    }

    /**
     * An empty url opens nothing.
     */
    fun openGame(url: String, name: String, token: String) {
        if (url.isEmpty()) {
            return
        }
        if (url.isEmpty()) {
            return
        }
        ChatroomGameWebDialog()
            .withUrl(url)
            .withToken(token)
            .showDialog(childFragmentManager)
    }

    /**
     * The media order matters. The local preview starts in tvPlayView and the remote stream in
     * fullVideo, matching remoteFullScreen = false, before publishing begins and the microphone is
     * unmuted. The call is also stored on the application instance until onDestroyView clears it.
     */
    override fun initEvents(view: View) {
        super.initEvents(view)
        NSLogUtils.log("initView--start")
        MyApplication.instance.currentCall = videoCallVm.callEntity
        // Rounds the small video view's corners with an 8 dp outline.
        val radius = SizeUtils.dp2px(8f).toFloat()
        binding.tvPlayView.clipToOutline = true
        binding.tvPlayView.outlineProvider = RoundOutlineProvider(radius)
        startPreview2(binding.tvPlayView)
        videoCallVm.startPlayingStream2(binding.fullVideo)
        videoCallVm.startPublishing()
        CameraManager.instance.engine.muteMicrophone(false)
        // Translate taps on text messages move between three states. A shown translation reverts
        // to the original text. A stored translation is shown without a request. Otherwise a
        // request is sent, unless one is already pending, in which case the tap does nothing.
        messageAdapter.listener = (object : CallMessageAdapter.OnItemClickListener {
            override fun onItemClick(
                binding: ViewBinding,
                view: View,
                position: Int,
                data: CallMessageEntity
            ) {
                if (data.type == 1) {
                    val itemBinding = binding as AdapterItemCallRoomMsgTextBinding
                    val content = data.obj.toString()
                    if (view == itemBinding.tvTranslate) {
                        if (!data.isShowTranslate) {
                            if (!data.translateContent.isNullOrEmpty()) {
                                itemBinding.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    requireContext().getDrawable(R.mipmap.ij),
                                    null,
                                    null,
                                    null
                                )
                                itemBinding.tvTranslate.setTextColor(Color.parseColor("#D29BFC"))
                                itemBinding.tvTranslate.text = getString(R.string.hn)
                                data.isShowTranslate = true
                                itemBinding.tvContent.text = data.translateContent
                                return
                            }
                            if (!data.translateStatus) {
                                itemBinding.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    requireContext().getDrawable(R.mipmap.gv),
                                    null,
                                    null,
                                    null
                                )
                                itemBinding.tvTranslate.text = getString(R.string.ho)
                                itemBinding.tvTranslate.setTextColor(Color.parseColor("#999999"))
                                data.translateStatus = true
                                // The index is counted from the oldest message, so the reply can
                                // still be matched after new messages are inserted at index 0.
                                // Example: with 5 messages, a tap at position 1 sends 5 - 1 - 1 =
                                // 3.
                                videoCallVm.translate(Pair(messageAdapter.messages.size - 1 - position, content))
                                return
                            }
                        } else {
                            itemBinding.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                requireContext().getDrawable(R.mipmap.ij),
                                null,
                                null,
                                null
                            )
                            itemBinding.tvTranslate.setTextColor(Color.parseColor("#D29BFC"))
                            itemBinding.tvTranslate.text = getString(R.string.hm)
                            data.isShowTranslate = false
                            itemBinding.tvContent.text = content
                        }
                    }
                }
            }
        })
        // reverseLayout places index 0, the newest message, at the bottom next to the input bar.
        val manager = LinearLayoutManager(context)
        manager.reverseLayout = true
        binding.msgRecyclerView.layoutManager = manager
        binding.msgRecyclerView.adapter = messageAdapter
        binding.msgRecyclerView.addItemDecoration(ItemDecorationBuilder().build(4f))
        val anchorUser = videoCallVm.callEntity?.anchorUser
        ImageLoader.loadWithPlaceholder(
            requireContext(),
            anchorUser?.avatar,
            binding.ivAvatar,
            R.mipmap.ct
        )
        binding.ivAvatarBorder.setGradientColors(-786688, -9306125)
        binding.tvNickname.text = anchorUser?.nickname
        if (anchorUser != null) {
            val regionIv = anchorUser.getRegionIv(context as FragmentActivity)
            binding.ivRegion.setImageResource(regionIv)
        }
        // Starts from the duration already recorded for the call, or 0 if there is none; the
        // ticker adds to this field.
        duration = videoCallVm.callEntity?.eveRecord?.duration ?: 0L
        // The follow button shows unless the anchor is known and liked equals 1.
        binding.btnFollow.visibility =
            if (anchorUser == null || anchorUser.liked != 1) View.VISIBLE else View.GONE
        binding.tvDuration.text = TimeFormatter.format(duration)
        //免费通话剩余秒数
        var freeSeconds = videoCallVm.callEntity?.eveRecord?.freeDuration ?: 0L
        if (freeSeconds > 0L) {
            binding.btnNext.setOnSafeClickListener({ onNextClick(it) })
            binding.btnNext.visibility = View.VISIBLE
            binding.CallClarityTips.visibility = View.VISIBLE
            // Ticks once a second for freeSeconds ticks, decrementing the local copy before
            // updating the tip. With 3 free seconds the tip shows 2, 1 and 0, and completion then
            // hides the next button and the tip. Errors are ignored, and onDestroyView disposes
            // the subscription.
            giftCountdownDisposable = Observable.interval(1L, TimeUnit.SECONDS)
                .take(freeSeconds)
                .compose(ScheduleTransformer.ioToMain())
                .subscribe({
                    freeSeconds--
                    showVideoClarityTips(freeSeconds)
                }, {
                }, {
                    onFreeCallEnded()
                })
        }
        // Non-recursive, so only fragments added directly to this fragment's child manager, such
        // as CallGiftDialog, trigger the margin changes.
        childFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallback, false)
        binding.rvGift.adapter = giftAdapter
        binding.rvGift.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvGift.addItemDecoration(ItemDecorationBuilder().build(20f))
        giftAdapter.setOnItemClickListener(object :
            BaseBindingAdapter.OnItemClickListener<AdapterItemVideoGiftBinding, GiftBean> {
            override fun onItemClick(
                view: View,
                data: GiftBean,
                position: Int,
                binding: AdapterItemVideoGiftBinding
            ) {
                // Tapping the guided item moves the guide index forward with wrap-around: with 4
                // items, position 3 becomes 0. Taps on other items leave it unchanged. Every tap
                // sends one of the tapped gift, and the guide is realigned when the send succeeds.
                if (position == selectedGiftPosition) {
                    selectedGiftPosition =
                        if (selectedGiftPosition + 1 >= giftAdapter.itemCount) 0 else selectedGiftPosition + 1
                }
                val id = data.id
                videoCallVm.sendGift(id.toString(), 1)
            }
        })

        val videoPopup = binding.videoPopup
        // Drag bounds: x stays within the screen width, and y stays between the status bar and the
        // screen height minus the navigation bar.
        val displayWidth = ScreenUtils.getScreenWidth()
        val displayHeight = ScreenUtils.getScreenHeight() - BarUtils.getNavBarHeight()
        val statusBarHeight = BarUtils.getStatusBarHeight()
        val videoGestureDetector = GestureDetector(requireContext(),
            object : GestureDetector.SimpleOnGestureListener() {
                // Returning true from onDown lets the touch listener consume ACTION_DOWN, which
                // keeps the later events of the gesture coming to this view. The false returned
                // from onScroll does not stop them.
                override fun onDown(e: MotionEvent): Boolean {
                    return true
                }

                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    // 边界检测
                    val deltaX: Float
                    val deltaY: Float
                    // Coordinates are relative to videoPopup, which moves with the drag, so e2.x -
                    // e1.x is how far the finger is from its grab point inside the view. Example:
                    // screen width 1080, view width 300, x 800 and shift 50 would reach 1150, so x
                    // is clamped to 780.
                    if (e2.x > 0) {
                        deltaX = (e2.x - e1!!.x)
                        if (videoPopup.getX() + deltaX < 0) {
                            videoPopup.setX(0f)
                        } else if (videoPopup.getX() + deltaX + videoPopup.width > displayWidth) {
                            videoPopup.setX((displayWidth - videoPopup.width).toFloat())
                        } else {
                            videoPopup.setX(videoPopup.getX() + deltaX)
                        }
                    } else {
                        // When the pointer is at or past the view's left edge, its relative x (0
                        // or negative) is added as the shift instead, with the same clamping. The
                        // vertical branch below works the same way against the status bar.
                        if (videoPopup.getX() + e2.x < 0) {
                            videoPopup.setX(0f)
                        } else if (videoPopup.getX() + e2.x + videoPopup.width > displayWidth) {
                            videoPopup.setX((displayWidth - videoPopup.width).toFloat())
                        } else {
                            videoPopup.setX(videoPopup.getX() + e2.x)
                        }
                    }

                    if (e2.y > 0) {
                        deltaY = (e2.y - e1!!.y)
                        if (videoPopup.getY() + deltaY < statusBarHeight) {
                            videoPopup.setY(statusBarHeight * 1.0f)
                        } else if (videoPopup.getY() + deltaY + videoPopup.height > displayHeight) {
                            videoPopup.setY((displayHeight - videoPopup.height).toFloat())
                        } else {
                            videoPopup.setY(videoPopup.getY() + deltaY)
                        }
                    } else {
                        if (videoPopup.getY() + e2.y < statusBarHeight) {
                            videoPopup.setY(statusBarHeight * 1.0f)
                        } else if (videoPopup.getY() + e2.y + videoPopup.height > displayHeight) {
                            videoPopup.setY((displayHeight - videoPopup.height).toFloat())
                        } else {
                            videoPopup.setY(videoPopup.getY() + e2.y)
                        }
                    }
                    return false
                }

                // A single tap swaps which view holds the local preview and which holds the remote
                // stream.
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    //点击切换大小画面
                    remoteFullScreen = !remoteFullScreen
                    updateVideoViews()
                    return false
                }
            })
        val videoTouchListener = View.OnTouchListener { v, event ->
            onVideoTouch(videoGestureDetector, v, event)
        }
        // The floating game button gets the same drag-and-tap handling, where a tap opens the game
        // popup.
        setupGameDrag()
        binding.videoPopup.setOnTouchListener(videoTouchListener)
        binding.btnStop.setOnSafeClickListener({ onHangUpClick(it) })
        binding.btnCamera.setOnSafeClickListener({ onCameraToggleClick(it) })
        binding.btnCameraSwitch.setOnSafeClickListener({ onSwitchCameraClick(it) })
        binding.btnFollow.setOnSafeClickListener({
            onFollowClick(
                anchorUser,
                it
            )
        })
        binding.btnGift.setOnSafeClickListener({ onGiftButtonClick(it) })
        // These four views share onClick, which tells them apart by identity.
        binding.btnChat.setOnSafeClickListener(this)
        binding.askForLuckyGift.setOnSafeClickListener(this)
        binding.iBtnVideoCallMsgSend.setOnSafeClickListener(this)
        binding.tvSend.setOnSafeClickListener(this)
        NSLogUtils.log("initView--end")
    }

    /**
     * Raises the gift effects above the gift dialog while it is started and lowers them again when
     * it stops. It is registered in initEvents and unregistered in onDestroyView.
     */
    val fragmentCallback: FragmentManager.FragmentLifecycleCallbacks =
        object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                super.onFragmentStarted(fm, f)
                if (f is CallGiftDialog) {
                    updateGiftEffectsMargin(true)
                }
            }

            override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
                super.onFragmentStopped(fm, f)
                if (f is CallGiftDialog) {
                    updateGiftEffectsMargin(false)
                }
            }
        }

    /**
     * Pausing stops the animation player and clears both the gift effect view and the entry effect
     * view.
     */
    override fun onPause() {
        super.onPause()
        binding.animPlayerView.pause()
        binding.chatRoomGiftEffects.clearAll()
        binding.roomEnterEffects.clearAll()
    }

    /**
     * The ask-for send goes out once as a regular gift. The panel is then hidden and askForGift
     * cleared, so the next request starts fresh.
     */
    override fun onClick(v: View) {
        if (v == binding.tvSend) {
            videoCallVm.sendGift(
                askForGift?.id.toString(),
                1
            )
            binding.clAskForGift.visibility = View.GONE
            askForGift = null
        } else if (v == binding.btnChat) {
            binding.llVideoCallInput.visibility = View.VISIBLE
            binding.editVideoCallMsg.requestFocus()
            videoCallVm.setSwitchState(true)
        } else if (v == binding.iBtnVideoCallMsgSend) {
            val msg: String = binding.editVideoCallMsg.getText().toString()
            // Empty input sends nothing.
            if (msg.isEmpty()) return
            sendChatMessage(msg)
        } else if (v == binding.askForLuckyGift) {
            sendLuckyGift()
        }
    }

    /**
     * Chat text goes to the call's room as a custom command through the media engine, not as an IM
     * message. The callback passes the error code to onSendMessageResult.
     */
    private fun sendChatMessage(s: String) {
        CameraManager.instance.engine.sendCustomCommand(
            videoCallVm.roomId,
            s,
            null
        ) { errorCode: Int ->
            onSendMessageResult(
                s,
                this,
                errorCode
            )
        }
    }

    /**
     * Only type 12 requests are sent from here, as a combo gift of one item from the current user
     * to the anchor in this call, with 2 as the last argument. The panel is hidden first, and
     * askForGift stays set.
     */
    fun sendLuckyGift() {
        if (askForGift != null) {
            if (askForGift!!.type == 12) {
                binding.askForLuckyGift.visibility = View.GONE
                callGiftVm.sendComboGift(
                    SendComboGiftReqBean(
                        askForGift!!.id.toLong(),
                        MyApplication.currentUser.id,
                        videoCallVm.callEntity?.anchorUser!!.id,
                        videoCallVm.callId!!.toLong(),
                        1,
                        1,
                        SendComboGiftReqBean.Combo(null, 1)
                    ), 2
                )
            }
        }
    }

    /**
     * Applies the same clamped drag logic as the video window to the floating game button.
     */
    fun setupGameDrag() {
        val gameViews = binding.ivGame
        val displayWidth = ScreenUtils.getScreenWidth()
        val displayHeight =
            ScreenUtils.getScreenHeight() - BarUtils.getNavBarHeight()
        val statusBarHeight = BarUtils.getStatusBarHeight()
        val gestureDetector = GestureDetector(requireContext(),
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent): Boolean {
                    return true
                }

                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    // 边界检测
                    val deltaX: Float
                    val deltaY: Float
                    if (e2.x > 0) {
                        deltaX = (e2.x - e1!!.x)
                        if (gameViews.getX() + deltaX < 0) {
                            gameViews.setX(0f)
                        } else if (gameViews.getX() + deltaX + gameViews.width > displayWidth) {
                            gameViews.setX((displayWidth - gameViews.width).toFloat())
                        } else {
                            gameViews.setX(gameViews.getX() + deltaX)
                        }
                    } else {
                        if (gameViews.getX() + e2.x < 0) {
                            gameViews.setX(0f)
                        } else if (gameViews.getX() + e2.x + gameViews.width > displayWidth) {
                            gameViews.setX((displayWidth - gameViews.width).toFloat())
                        } else {
                            gameViews.setX(gameViews.getX() + e2.x)
                        }
                    }

                    if (e2.y > 0) {
                        deltaY = (e2.y - e1!!.y)
                        if (gameViews.getY() + deltaY < statusBarHeight) {
                            gameViews.setY(statusBarHeight * 1.0f)
                        } else if (gameViews.getY() + deltaY + gameViews.height > displayHeight) {
                            gameViews.setY((displayHeight - gameViews.height).toFloat())
                        } else {
                            gameViews.setY(gameViews.getY() + deltaY)
                        }
                    } else {
                        if (gameViews.getY() + e2.y < statusBarHeight) {
                            gameViews.setY(statusBarHeight * 1.0f)
                        } else if (gameViews.getY() + e2.y + gameViews.height > displayHeight) {
                            gameViews.setY((displayHeight - gameViews.height).toFloat())
                        } else {
                            gameViews.setY(gameViews.getY() + e2.y)
                        }
                    }
                    return false
                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    //点击弹出游戏窗口
                    showGamePopup()
                    return false
                }
            })
        gameViews.setOnTouchListener { view, motionEvent ->
            return@setOnTouchListener onGameTouch(gestureDetector, view, motionEvent)
        }
    }

    private fun onGameTouch(gestureDetector: GestureDetector, view: View, motionEvent: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(motionEvent)
    }

    /**
     * Releases everything set up outside the view lifecycle: the free-time countdown, both timers,
     * the fragment callback, the forever message observer and the global current call.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        giftCountdownDisposable?.dispose()
        MyApplication.instance.currentCall = null
        cancelDurationTimer()
        cancelTipsTimer()
        childFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallback)
        videoCallVm.removeMessageObserver(messageObserver)
    }

    //显示充值倒计时提示
    fun showRechargeCountdown(displaySeconds: Long) {
        binding.clCountdownRecharge.visibility = View.VISIBLE
    }


    //展示礼物效果
    fun showGiftEffect(gift: GiftBean?, number: Int, comboId: String?) {
        // Both callers pass gifts this user sent, so the avatar is always the current user's.
        binding.chatRoomGiftEffects.showGift(
            RoomGiftEffectsView.RoomGiftEffectEntity(
                MyApplication.currentUser.avatar,
                gift?.icon,
                number,
                comboId
            )
        )
        // The margin is computed after the effect is added, so the raised height counts the new
        // effect row.
        updateGiftEffectsMargin(giftDialog != null && giftDialog!!.isVisible)
        // An animateType of 1 also plays the gift's resource animation.
        if (gift != null && gift.animateType == 1) {
            binding.animPlayerView.play(
                GiftAnimationSource(gift.animateResource)
            )
        }
    }

    /**
     * Renders the local camera into the given view in ASPECT_FILL mode, which fills the view and
     * crops to keep the aspect ratio, over a fixed background color.
     */
    fun startPreview2(textureView: TextureView) {
        val canvas = ZegoCanvas(textureView)
        canvas.viewMode = ZegoViewMode.ASPECT_FILL
        canvas.backgroundColor = Color.parseColor("#80FF9BAC")
        CameraManager.instance.engine.startPreview(canvas)
    }

    /**
     * Restarts the preview and playback in swapped views. The view receiving the remote stream is
     * forced visible, and when the camera is off the view now holding the preview is hidden.
     */
    fun updateVideoViews() {
        if (remoteFullScreen) {
            startPreview2(binding.fullVideo)
            videoCallVm.startPlayingStream2(binding.tvPlayView)
            binding.tvPlayView.visibility = View.VISIBLE
            if (!cameraEnabled) {
                binding.fullVideo.visibility = View.GONE
                return
            }
        } else {
            startPreview2(binding.tvPlayView)
            videoCallVm.startPlayingStream2(binding.fullVideo)
            binding.fullVideo.visibility = View.VISIBLE
            if (!cameraEnabled) binding.tvPlayView.visibility = View.GONE
        }
    }

    //Align gift guide with the selected gift view
    fun alignGiftGuide() {
        // Centers the guide over the item. Example: a guide 120 px wide and an item 80 px wide at
        // x 300 give a padding of 20 and a translationX of 280. Nothing moves if the item has no
        // view holder yet.
        val viewHolder =
            binding.rvGift.findViewHolderForLayoutPosition(selectedGiftPosition)
        if (viewHolder != null) {
            val itemView = viewHolder.itemView
            val guidePadding = (binding.giftGuideSvga.width - itemView.width) / 2
            binding.giftGuideSvga.translationX = itemView.x - guidePadding
        }
    }


    fun addMessage(msg: CallMessageEntity) {
        // Inserts at index 0 and scrolls there, so the newest message is always the visible bottom
        // row. Each message resets the container delay to chatHiddenSeconds in milliseconds, or
        // 5000 when the call gives none.
        messageAdapter.messages.add(0, msg)
        messageAdapter.notifyItemInserted(0)
        binding.msgContainer.delay =
            1000L * (videoCallVm.callEntity?.properties?.chatHiddenSeconds
                ?: 5)
        binding.msgRecyclerView.scrollToPosition(0)
    }

    //画质提示文字
    private fun showVideoClarityTips(left: Long) {
        // Fills the tip with the seconds left and the call's actual price.
        binding.tvVideoCallClarityTips.text =
            StringUtil.format(
                DimenUtil.getString(
                    requireContext(),
                    R.string.a0w
                ), left, videoCallVm.callEntity?.eveRecord?.eveActualPrice
            )
    }

    /**
     * Cancels any running ticker first, so repeated first-frame signals do not start two tickers
     * that each add a second. Example: a recorded duration of 65 shows 66 after the first tick.
     */
    private fun startDurationTimer(start: Long) {
        cancelDurationTimer()
        durationDisposable = Observable.interval(1L, 1L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                duration += 1L
                binding.tvDuration.text = TimeFormatter.format(duration)
            }
    }

    private fun cancelDurationTimer() {
        durationDisposable?.dispose()
        durationDisposable = null
    }

    private fun cancelTipsTimer() {
        tipsDisposable?.dispose()
        tipsDisposable = null
    }

    private fun onFreeCallEnded() {
        //免费通话结束，隐藏下一个和画质提示
        binding.btnNext.visibility = View.GONE
        binding.CallClarityTips.visibility = View.GONE
    }

    fun updateGiftEffectsMargin(visible: Boolean) {
        var margin = 0f
        if (visible) {
            // With the gift dialog open, effects are raised above it: 240 when two or more effect
            // rows are showing, 180 otherwise. The margin is 0 when the dialog is closed. The
            // value is passed through SizeUtils.dp2px.
            val marginRes = if (binding.chatRoomGiftEffects.childCount >= 2) 240f else 180f
            margin = marginRes
        }
        val params =
            binding.chatRoomGiftEffects.layoutParams as ViewGroup.MarginLayoutParams
        // dp2px converts the chosen dp value to pixels, and reassigning layoutParams requests a
        // new layout.
        params.bottomMargin = SizeUtils.dp2px(margin)
        binding.chatRoomGiftEffects.layoutParams = params
    }

    private fun onVideoTouch(gestureDetector: GestureDetector, view: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    /**
     * With the keyboard open, the input bar shows with a bottom margin equal to the keyboard
     * height, and the message list is anchored above it by margin. With it closed, the bar is
     * hidden and the list is anchored above the gift button by margin * 3, which is 30 dp for the
     * 10 dp value passed in.
     */
    private fun onKeyboardHeightChanged(margin: Int, height: Int) {
        binding.llVideoCallInput.visibility =
            if (height > 0) View.VISIBLE else View.GONE
        val vg = binding.llVideoCallInput.layoutParams as ViewGroup.MarginLayoutParams
        vg.bottomMargin = height
        binding.llVideoCallInput.layoutParams = vg

        if (height > 0) {
            val msgParams = binding.msgContainer.layoutParams as ConstraintLayout.LayoutParams
            msgParams.bottomToTop = binding.llVideoCallInput.id
            msgParams.bottomMargin = margin
            binding.msgContainer.layoutParams = msgParams
            binding.msgRecyclerView.scrollToPosition(0)
        } else {
            val msgParams = binding.msgContainer.layoutParams as ConstraintLayout.LayoutParams
            msgParams.bottomToTop = binding.btnGift.id
            msgParams.bottomMargin = margin * 3
            binding.msgContainer.layoutParams = msgParams
        }
        binding.msgContainer.keyboardHeight = height
    }
}
