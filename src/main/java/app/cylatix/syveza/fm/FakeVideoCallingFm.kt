/*
 * Runs a video-call screen: a video file named in the call data plays full screen as the remote
 * picture, while the user's own camera previews in a draggable, rounded window. Incoming IM
 * messages fill a reversed list, and each text message can be translated on demand. A 20-second
 * countdown ends the call. Call data, the preloaded player, translation results and the message
 * stream all come from an activity-scoped FakeVideoCallVM, which onDestroyView resets. Countdown
 * expiry, a matching remote hang-up, a gift tap and the chat button all converge on showEndDialog.
 */
package app.cylatix.syveza.fm

import adapter.GiftAdapter
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.CountDownTimer
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.call.entity.CallMessageEntity
import app.cylatix.syveza.dialog.ConfirmDialog
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.vm.FakeVideoCallVM
import app.cylatix.syveza.util.CameraManager
import app.cylatix.syveza.util.RechargeDialogHelper
import app.cylatix.syveza.util.WindowStateUtils
import app.alsavik.tr.R
import app.dialog.BaseBindingFragment
import androidx.viewbinding.ViewBinding
import app.callroom.adapter.CallMessageAdapter
import com.base.common.util.JsonUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.syveza.app.databinding.AdapterItemCallRoomMsgTextBinding
import com.syveza.app.databinding.AdapterItemVideoGiftBinding
import com.syveza.app.databinding.FmFakeVideoCallingBinding
import com.syveza.app.im.custom.GiftAttachment
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.CallHangUpBean
import com.syveza.app.mvp.bean.GiftBean
import com.syveza.app.mvp.bean.UserBean
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas
import image.ImageLoader
import w7.BaseBindingAdapter
import widget.ItemDecorationBuilder
import click.ViewClickUtils
import app.cylatix.syveza.view.PopupGestureListener
import app.cylatix.syveza.view.RoundOutlineProvider

class FakeVideoCallingFm : BaseBindingFragment<FmFakeVideoCallingBinding>() {

    /**
     * Scoped to the activity, so its state outlives this fragment's view; onDestroyView calls
     * reset() on it.
     */
    private val viewModel: FakeVideoCallVM by activityViewModels()
    /**
     * Either the view model's preloaded player, taken over in initData, or one built here; in both
     * cases this fragment releases it in onDestroyView.
     */
    private var player: ExoPlayer? = null
    /**
     * Kept so that the same listener instance can be removed before the player is released.
     */
    private var playerListener: Player.Listener? = null
    private var countDownTimer: CountDownTimer? = null
    private var vipAnimation: Animation? = null
    /**
     * Tracks the camera toggle. It starts true, so the first onResume starts the preview, and
     * onResume restarts the preview only while it is true.
     */
    private var cameraOn = true
    /**
     * Holds messages newest-first: addMessage inserts at index 0, which the reversed layout draws
     * at the bottom.
     */
    private val msgAdapter = CallMessageAdapter()
    /**
     * A single instance, so removeCallbacks can cancel exactly the pending delayed restart it
     * posted.
     */
    private val vipAnimRunnable = Runnable { restartVipAnimation() }

    override fun initData(view: View) {
        super.initData(view)
        // State 1 is set on entry; countdown expiry and a matching remote hang-up later set state
        // 2.
        viewModel.setCallState(1)

        // Picks the other party: if the current user is fromUser, the shown user is toUser,
        // otherwise fromUser. A missing fromUser leaves caller null, and the header views then get
        // nulls.
        val caller = viewModel.callDial?.data?.fromUser?.let {
            if (it.id == MyApplication.getCurrentUser().id) {
                viewModel.callDial?.data?.toUser
            } else {
                viewModel.callDial?.data?.fromUser
            }
        }

        caller?.let { user ->
            binding.ivRegion.setImageResource(user.getRegionIv(context as FragmentActivity))
        }

        binding.tvNickName.text = caller?.nickname
        ImageLoader.load(requireContext(), caller?.avatar, binding.ivAvatar, R.mipmap.ct)

        // 视频预加载：获取预加载播放器并绑定 PlayerView
        val preloadedPlayer = viewModel.getPreloadedPlayer()
        NSLogUtils.log("策略视频预加载，获取预加载播放器，$preloadedPlayer")
        // A preloaded player may already be buffering or ready, so it only gets its volume and
        // playWhenReady set here, with no new media item.
        if (preloadedPlayer != null) {
            player = preloadedPlayer
            // Only an explicit mute == false turns sound on; true or a missing value plays
            // silently.
            if (viewModel.callDial?.data?.call?.mute == false) {
                player?.setVolume(1f)
            } else {
                player?.setVolume(0f)
            }
            // 恢复播放
            player?.setPlayWhenReady(true)
            NSLogUtils.log("策略视频预加载，播放器状态：${player?.playbackState}")
            // 如果已经准备好，直接显示画面
            if (player?.playbackState == Player.STATE_READY) {
                binding.loading.visibility = View.GONE
                player?.play()
            }
            // 播放器就绪后隐藏加载并开始播放
            playerListener = object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    if (playbackState == Player.STATE_READY) {
                        binding.loading.visibility = View.GONE
                        player?.play()
                    }
                }
            }
            player?.addListener(playerListener!!)
            binding.playerView.player = player
            viewModel.markUsed(false)
        } else {
            // With no preloaded player, one is built, attached and loaded from videoPath; the
            // listener hides the loading view once buffering reaches READY.
            player = ExoPlayer.Builder(requireContext()).build()
            playerListener = object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    if (playbackState == Player.STATE_READY) {
                        binding.loading.visibility = View.GONE
                        player?.play()
                    }
                }
            }
            player?.addListener(playerListener!!)
            binding.playerView.player = player
            // Same rule as above: anything but mute == false sets volume 0, while false keeps the
            // player's default volume.
            if (viewModel.callDial?.data?.call?.mute != false) {
                player?.setVolume(0f)
            }
            player?.setMediaItem(
                MediaItem.fromUri(viewModel.callDial?.data?.call?.videoPath ?: "")
            )
            player?.prepare()
        }

        // 渐变色需要视图宽度，布局完成后再应用
        binding.tvLabel.post { applyLabelGradient() }
        binding.tvTime.post { applyTimeGradient() }

        // 20秒倒计时
        startCountdown()
    }

    override fun observeData(view: View) {
        super.observeData(view)
        // Hang-ups for other calls arrive on the same bus. Only a matching call id ends the call,
        // stops the countdown, pauses the video and opens the end dialog.
        LiveDataBus.with("NIM/freeCall/hangUp", String::class.java)
            .observe(this, Observer<String> { s ->
                val bean = JsonUtils.fromJson(s, CallHangUpBean::class.java)
                val callId = bean?.data?.call?.id
                if (callId != viewModel.callDial?.data?.call?.id) return@Observer
                viewModel.setCallState(2)
                cancelCountdown()
                player?.pause()
                binding.clTime.visibility = View.GONE
                handleCallEnd()
            })

        // 观察消息翻译结果
        viewModel.observeTranslate(this, { response ->
            val success = response.isSuccess
            // The pair holds the message's index counted from the oldest message, captured when the
            // request was made, plus the translated text.
            val (stableIndex, _) = response.data!!
            // Converts the stable index back to an adapter position. Example: with 5 messages, a
            // tap at position 1 sends 5-1-1 = 3. If two messages arrive meanwhile, size is 7 and
            // 7-1-3 = 3, the same message after it shifted down by two.
            val position = msgAdapter.messages.size - 1 - stableIndex
            // The holder is null when the row is off screen. The entity is still updated before
            // the early return below, so a cached translation is there for the next tap.
            val vh = binding.msgRecyclerView.findViewHolderForLayoutPosition(position)
            val message = msgAdapter.messages[position]
            // Clears the in-flight flag that the click handler set, so a later tap can act again.
            message.translateStatus = false
            message.translateContent = response.data!!.second
            val h = vh as? CallMessageAdapter.TranslatableViewHolder
            val binding = h?.binding ?: return@observeTranslate
            binding.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                requireContext().getDrawable(R.mipmap.ij),
                null,
                null,
                null,
            )
            binding.tvTranslate.setTextColor(Color.parseColor("#D29BFC"))
            // On failure only the label changes; isShowTranslate stays false and the original text
            // remains.
            if (success) {
                message.isShowTranslate = true
                binding.tvTranslate.text = getString(R.string.hn)
                binding.tvContent.text = message.translateContent
            } else {
                binding.tvTranslate.text = getString(R.string.hm)
            }
        })

        viewModel.observeMessages(this, { msgList ->
            if (!msgList.isNullOrEmpty()) {
                // 解析消息
                for (message in msgList) {
                    // Maps each IM message to a type code: text 1, image 3, audio 4; a gift
                    // attachment of type 1 gives 5, types 2 or 3 give 2; a custom message with no
                    // attachment gives 6; anything else gives -1. Tip messages are dropped.
                    val msgEntity = CallMessageEntity()
                    if (message.getMsgType() == MsgTypeEnum.text) {
                        msgEntity.setType(1)
                    } else if (message.getMsgType() == MsgTypeEnum.image) {
                        msgEntity.setType(3)
                    } else if (message.getMsgType() == MsgTypeEnum.audio) {
                        msgEntity.setType(4)
                    } else if (message.getMsgType() == MsgTypeEnum.tip) {
                        continue
                    } else if (message.getMsgType() == MsgTypeEnum.custom) {
                        var attachment = message.attachment
                        if (attachment is GiftAttachment) {
                            if (attachment.type == 1) {
                                msgEntity.setType(5)
                            } else if (attachment.type == 2 || attachment.type == 3) {
                                msgEntity.setType(2)
                            } else {
                                msgEntity.setType(-1)
                            }
                        } else if (attachment == null) {
                            msgEntity.setType(6)
                        } else {
                            msgEntity.setType(-1)
                        }
                    } else {
                        msgEntity.setType(-1)
                    }
                    msgEntity.setMsg(message)
                    var user: UserBean? = null
                    // The sender (fromAccount) equal to the current user's IM username marks the message as
                    // the current user's own. Any other message is attributed to fromUser.
                    if (message.getFromAccount() == MyApplication.getCurrentUser().imUsername) {
                        user = MyApplication.getCurrentUser()
                    } else {
                        user = viewModel.callDial?.data?.fromUser
                    }
                    msgEntity.setUser(
                        user
                    )
                    msgEntity.setObj(message.getContent())
                    // Each message is inserted at the top in turn, so for a batch [a, b, c], c
                    // ends at index 0 and is drawn at the bottom.
                    addMessage(msgEntity)
                }
            }
        })
    }

    override fun initView(view: View) {
        super.initView(view)
        // 画中画拖动 + 点击
        val popup = binding.videoPopup
        // Bounds handed to PopupGestureListener: full screen width, height minus the navigation
        // bar, and the status bar height passed separately.
        val screenW = ScreenUtils.getScreenWidth()
        val screenH = ScreenUtils.getScreenHeight() - BarUtils.getNavBarHeight()
        val statusBarH = BarUtils.getStatusBarHeight()
        val gestureDetector = GestureDetector(
            requireContext(),
            PopupGestureListener(popup, screenW, statusBarH, screenH)
        )
        binding.videoPopup.setOnTouchListener { v, event ->
            dispatchTouch(gestureDetector, v, event)
        }

        // 消息列表 + 翻译点击
        msgAdapter.listener = (object : CallMessageAdapter.OnItemClickListener {
            // Only the translate button of text messages (type 1) reacts; other types and views
            // fall through the when blocks.
            override fun onItemClick(binding: ViewBinding, view: View, position: Int, data: CallMessageEntity) {
                when (data.type) {
                    1 -> {
                        val b = binding as AdapterItemCallRoomMsgTextBinding
                        val msgContent = data.obj.toString()
                        when (view) {
                            b.tvTranslate -> {
                                // Three states. A shown translation switches back to the original
                                // text. A cached translation is shown without a new request.
                                // Otherwise one request is sent, unless one is already pending.
                                if (!data.isShowTranslate) {
                                    if (data.translateContent.isNullOrEmpty()) {
                                        // translateStatus marks a request in flight, so repeated
                                        // taps before the result arrives send no duplicate
                                        // requests.
                                        if (!data.translateStatus) {
                                            b.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                                requireContext().getDrawable(R.mipmap.gv),
                                                null, null, null,
                                            )
                                            b.tvTranslate.text = getString(R.string.ho)
                                            b.tvTranslate.setTextColor(Color.parseColor("#999999"))
                                            data.translateStatus = true
                                            // Sends the index counted from the oldest message
                                            // rather than the adapter position, because new
                                            // messages insert at 0 and shift positions before the
                                            // reply arrives.
                                            viewModel.requestTranslate(Pair(msgAdapter.messages.size - 1 - position, msgContent))
                                        }
                                    } else {
                                        b.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                            requireContext().getDrawable(R.mipmap.ij),
                                            null,
                                            null,
                                            null,
                                        )
                                        b.tvTranslate.setTextColor(Color.parseColor("#D29BFC"))
                                        b.tvTranslate.text = getString(R.string.hn)
                                        data.isShowTranslate = true
                                        b.tvContent.text = data.translateContent
                                    }
                                } else {
                                    b.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                        requireContext().getDrawable(R.mipmap.ij),
                                        null,
                                        null,
                                        null,
                                    )
                                    b.tvTranslate.setTextColor(Color.parseColor("#D29BFC"))
                                    b.tvTranslate.text = getString(R.string.hm)
                                    data.isShowTranslate = false
                                    // Restores the original text held in obj, which
                                    // observeMessages set from the message content.
                                    b.tvContent.text = msgContent
                                }
                            }
                        }
                    }
                }
            }
        })

        val layoutManager = LinearLayoutManager(context)
        // Index 0 is drawn at the bottom, matching the newest-first list that addMessage keeps.
        layoutManager.reverseLayout = true
        binding.msgRecyclerView.layoutManager = layoutManager
        binding.msgRecyclerView.adapter = msgAdapter
        binding.msgRecyclerView.addItemDecoration(ItemDecorationBuilder().build(8f))

        // 底部按钮
        ViewClickUtils.singleClick(binding.btnStop, {
            val dialog = ConfirmDialog.Builder().setTitle(getString(R.string.to))
                .withMessage(getString(R.string.u4))
                .setPositiveButton(getString(R.string.a0)) {
                    // Only the positive button hangs up; dismissing the dialog keeps the call
                    // running.
                    viewModel.hangUp()
                }
                .build()
            dialog.showDialog(childFragmentManager)
        })

        ViewClickUtils.singleClick(binding.btnCamera, {
            // cameraOn flips after acting: turning the camera off stops the Zego preview and hides
            // the view, turning it on shows the view and starts a new preview.
            if (cameraOn) {
                binding.ivCamera.setBackgroundResource(R.mipmap.nq)
                binding.tvPlayView.visibility = View.INVISIBLE
                CameraManager.getInstance().engine.stopPreview()
            } else {
                binding.ivCamera.setBackgroundResource(R.mipmap.nr)
                binding.tvPlayView.visibility = View.VISIBLE
                startPreview3()
            }
            cameraOn = !cameraOn
        })

        ViewClickUtils.singleClick(binding.btnChat, {
            // 弹出通话结束弹窗
            showEndDialog()
        })

        // 头像渐变边框色
        binding.ivAvatarBorder.setGradientColors(0xFFF3FF00.toInt(), 0xFF71FFF3.toInt())

        // 视频圆角裁剪
        val radius = SizeUtils.dp2px(8f).toFloat()
        // Clipping to RoundOutlineProvider's outline gives the preview its 8dp rounded corners.
        binding.tvPlayView.setClipToOutline(true)
        binding.tvPlayView.outlineProvider = RoundOutlineProvider(radius)


        // Any gift tap only opens the end dialog through handleCallEnd.
        giftAdapter.setItemClickListener(object :
            BaseBindingAdapter.BindingClickListener<AdapterItemVideoGiftBinding, GiftBean> {
            override fun onItemClick(
                view: View,
                gift: GiftBean,
                position: Int,
                binding: AdapterItemVideoGiftBinding
            ) {
                handleCallEnd()
            }
        })

        postMeasureVipAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling first keeps a pending onFinish from touching the view or the player after
        // they are gone.
        cancelCountdown()
        // Detaches the view, removes the listener and releases the player, whether it was
        // preloaded or built here.
        binding.playerView.player = null
        playerListener?.let { player?.removeListener(it) }
        playerListener = null
        player?.release()
        player = null
        stopVipAnimation()
        // Resets the activity-scoped view model, which would otherwise keep this call's state
        // beyond this view.
        viewModel.reset()
    }

    override fun onPause() {
        super.onPause()
        // 关闭预览
        CameraManager.getInstance().engine.stopPreview()
    }

    override fun onResume() {
        super.onResume()
        // Also runs on first display, since cameraOn starts true; a camera the user switched off
        // stays off after returning, matching the stop in onPause.
        if (cameraOn) {
            binding.tvPlayView.visibility = View.VISIBLE
            startPreview3()
        }
    }

    private fun addMessage(message: CallMessageEntity) {
        // Scrolling to 0 keeps the newest message visible at the bottom of the reversed list.
        msgAdapter.messages.add(0, message)
        msgAdapter.notifyItemInserted(0)
        binding.msgRecyclerView.scrollToPosition(0)
    }

    // region 文字渐变色
    private fun applyLabelGradient() {
        val paint = binding.tvLabel.paint
        val viewW = binding.tvLabel.width.toFloat()
        // Before layout the width is 0 and the gradient is skipped, which is why initData posts
        // these calls.
        if (viewW > 0) {
            // The shader spans the view's full width from left to right, using the same two colors
            // as the avatar border, and clamps beyond its ends.
            paint.shader = LinearGradient(
                0f, 0f, viewW, 0f,
                0xFFF3FF00.toInt(),
                0xFF71FFF3.toInt(),
                Shader.TileMode.CLAMP,
            )
            binding.tvLabel.invalidate()
        }
    }

    private fun applyTimeGradient() {
        val paint = binding.tvTime.paint
        val viewW = binding.tvTime.width.toFloat()
        if (viewW > 0) {
            paint.shader = LinearGradient(
                0f, 0f, viewW, 0f,
                0xFFF3FF00.toInt(),
                0xFF71FFF3.toInt(),
                Shader.TileMode.CLAMP,
            )
            binding.tvTime.invalidate()
        }
    }
    // endregion

    // region 20s 倒计时
    private fun startCountdown() {
        // Replaces any running timer, so only one countdown ticks.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(20_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                val requireActivity = requireActivity()
                requireActivity.runOnUiThread {
                    val i = viewModel.callDial?.data?.call?.durationLimit
                    // Seconds cut from the 20-second window: 20 minus durationLimit, clamped to 0,
                    // with a missing limit giving 0. Example: durationLimit 15 gives 5, so the
                    // display counts down to 5 s and the call ends when the remaining seconds drop
                    // to 4.
                    var totalSeconds = 20 - (i ?: 20L)
                    if (totalSeconds < 0L) totalSeconds = 0L
                    val remainSeconds = millisUntilFinished / 1000
                    if (remainSeconds < totalSeconds) {
                        // Calls onFinish by hand, then cancels and clears the timer so its own
                        // onFinish does not run a second time.
                        countDownTimer?.onFinish()
                        endCountdown()
                    } else {
                        binding.tvTime.text = "$remainSeconds s"
                        binding.clTime.visibility = View.VISIBLE
                    }
                }
            }

            // Reached on normal expiry after 20 seconds or through the early end above: marks
            // state 2, pauses the video, hides the timer and opens the end dialog.
            override fun onFinish() {
                viewModel.setCallState(2)
                player?.pause()
                binding.clTime.visibility = View.GONE
                handleCallEnd()
            }
        }.apply { start() }
    }

    private fun cancelCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }
    // endregion

    // region VIP 动效
    private fun startVipAnimation(ivWidth: Int, flPayWidth: Int) {
        binding.ivVipAnim.clearAnimation()
        // Travel distance from the left edge to 50 px short of flPay's right edge. Example: flPay
        // 300 px and an image 60 px wide give 190 px.
        val distance = flPayWidth - ivWidth - 50f

        vipAnimation = TranslateAnimation(0f, distance, 0f, 0f)
        vipAnimation!!.duration = 800
        vipAnimation!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                binding.ivVipAnim.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                LogUtils.d("onAnimationEnd")
                binding.ivVipAnim.visibility = View.GONE
                // Removing before posting keeps at most one pending restart, so the hint replays 3
                // seconds after each 800 ms run.
                binding.ivVipAnim.removeCallbacks(vipAnimRunnable)
                binding.ivVipAnim.postDelayed(vipAnimRunnable, 3_000)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        binding.ivVipAnim.startAnimation(vipAnimation)
    }

    private fun postMeasureVipAnimation() {
        // Posted so that widths come from a finished layout; a width still 0 falls back to
        // measuring with UNSPECIFIED, which gives the view's unconstrained size.
        binding.flPay.post {
            var flPayWidth = binding.flPay.width
            var ivWidth = binding.ivVipAnim.width
            val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

            if (flPayWidth <= 0) {
                binding.flPay.measure(measureSpec, measureSpec)
                flPayWidth = binding.flPay.measuredWidth
            }

            if (ivWidth <= 0) {
                binding.ivVipAnim.measure(measureSpec, measureSpec)
                ivWidth = binding.ivVipAnim.measuredWidth
            }

            startVipAnimation(ivWidth, flPayWidth)
        }
    }

    private fun stopVipAnimation() {
        // With the animation nulled, restartVipAnimation does nothing if a callback still fires.
        vipAnimation = null
        binding.ivVipAnim.clearAnimation()
        binding.ivVipAnim.removeCallbacks(vipAnimRunnable)
    }

    private fun restartVipAnimation() {
        // Reuses the same TranslateAnimation, whose end listener schedules the next run.
        vipAnimation?.let { binding.ivVipAnim.startAnimation(it) }
    }
    // endregion

    private fun dispatchTouch(
        gestureDetector: GestureDetector,
        v: View,
        event: MotionEvent
    ): Boolean {
        // The view argument goes unused; whether the touch is consumed depends on the gesture
        // detector and PopupGestureListener.
        return gestureDetector.onTouchEvent(event)
    }

    private fun handleCallEnd() {
        showEndDialog()
    }

    private fun showEndDialog() {
        // Skipped while WindowStateUtils reports a dialog showing, so a second end trigger does
        // not stack another dialog.
        if (!WindowStateUtils.getInstance().isShowingDialog()) {
            // The target avatar comes from fromUser directly, not from the other party chosen in
            // initData, and callId is read from the view model.
            RechargeDialogHelper.show(
                context = requireContext(),
                activity = childFragmentManager,
                type = 1,
                from = "from=FakeVideoUI-End",
                giftId = 0,
                targetUserAvatar = viewModel.callDial?.data?.fromUser?.avatar,
                targetUserName = getString(R.string.c6),
                callId = viewModel.callId,
            )
        }
    }

    private fun startPreview3() {
        // Renders the local camera preview into tvPlayView, scaled to fill it with cropping, over
        // a semi-transparent background.
        val canvas = ZegoCanvas(binding.tvPlayView).apply {
            viewMode = ZegoViewMode.ASPECT_FILL
            backgroundColor = Color.parseColor("#80FF9BAC")
        }
        CameraManager.getInstance().engine.startPreview(canvas)
    }

    /**
     * Declared last, but still initialized with the other properties before initView uses it.
     */
    private val giftAdapter = GiftAdapter()

    /**
     * Used by the tick handler; it cancels the timer and clears the reference.
     */
    private fun endCountdown() = cancelCountdown()
}
