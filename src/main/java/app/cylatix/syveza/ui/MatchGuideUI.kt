/*
 * Shows a matched partner's profile with a looping preview video beside the local camera preview,
 * and runs a 20-second countdown that ends in a partner-match request. initView reads the
 * LiveConfigEntity, starts the ExoPlayer, the camera preview and the call-icon wobble. onResume
 * starts the countdown and playback, and onPause stops them. When the timer finishes or btnNext is
 * tapped, skipToNext releases the player and calls MatchVM.activityMatchPartner, whose result
 * either closes the screen, offers recharge, or shows a toast. elapsedTime lets the countdown
 * resume across pauses, and matchRequested stops it from restarting once a match was requested.
 */
package app.cylatix.syveza.ui

import android.graphics.Color
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.GestureDetector
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.cylatix.syveza.base.SyveZaBaseUI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.ConfirmDialog
import app.cylatix.syveza.entity.LiveConfigEntity
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.vm.MatchVM
import app.cylatix.syveza.util.CameraManager
import app.cylatix.syveza.util.RechargeDialogHelper
import app.cylatix.syveza.util.WindowStateUtils
import app.alsavik.tr.R
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.UiMatchGuideBinding
import com.syveza.app.mvp.bean.UserBean
import click.clickWithDebounce as clickWithTrigger
import app.cylatix.syveza.view.PopupGestureListener as VideoPopupGestureListener
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas
import image.ImageLoader

/**
 * Registers itself with WindowStateUtils from onStart, reporting window type Match with the
 * floating window disabled.
 */
class MatchGuideUI : SyveZaBaseUI<UiMatchGuideBinding>(), WindowStateUtils.WindowProvider {

    private val viewModel: MatchVM by viewModels()

    /**
     * Created only by loadPlayer, and only when the config has a url, so every use goes through a
     * safe call.
     */
    private var player: ExoPlayer? = null

    /**
     * Kept so releasePlayer can remove the same listener instance that loadPlayer added.
     */
    private var playerListener: Player.Listener?= null

    /**
     * Starts true because initView starts the preview; onDestroy reads it to decide whether the
     * preview still needs stopping.
     */
    private var isCameraOn: Boolean = true

    /**
     * Milliseconds of the 20 s countdown already used, rewritten on each tick.
     */
    private var elapsedTime: Long = 0L

    private var countDownTimer: CountDownTimer? = null

    /**
     * Set once by skipToNext; after that neither onResume nor a failed recharge restarts the
     * countdown or playback.
     */
    private var matchRequested: Boolean = false

    private var liveConfig: LiveConfigEntity? = null

    override fun observeData() {
        super.observeData()
        bindViewModel(viewModel)

        // Success closes the screen, code 4010 offers a recharge dialog, and any other failure
        // shows the message as a toast.
        viewModel.matchPartnerResult.observe(this) { dataResponse ->
            if (dataResponse.isSuccess) {
                finish()
            } else if (dataResponse.code == 4010) {
                // The positive button closes the screen; the negative button opens the recharge
                // dialog for this partner and then dismisses the confirm dialog.
                ConfirmDialog.Builder().setTitle(getString(R.string.a09)).setMessage(dataResponse.msg)
                    .setPositiveButton(getString(R.string.u4), { confirmDialog->
                        finish()
                    })
                    .setNegativeButton(getString(R.string.ao), {
                        // liveConfig is assigned straight to a UserBean, so its avatar and id fill
                        // the recharge dialog.
                        val userBean: UserBean? = liveConfig
                        RechargeDialogHelper.showRechargeDialog(
                            this,
                            supportFragmentManager,
                            1,
                            "from=MatchGuideFm",
                            0,
                            avatar = userBean?.avatar,
                            signature = getString(R.string.c5),
                            targetUserId = userBean?.id?.toString()
                            )
                        it.dismiss()
                    }).build()
                    .showDialog(supportFragmentManager)
            }else {
                ToastUtils.showShort(dataResponse.msg)
            }
        }

        // A payment success event closes the screen, whatever the countdown or match state.
        LiveDataBus.with("NIM/payment/success").observe(this) {
            finish()
        }
        // The isConsume flag makes each result act only once; a result already marked consumed is
        // ignored.
        LiveDataBus.with("recharge_dialog_result", RechargeDialogResultEntity::class.java)
            .observe(this) { result ->
                if (result.isConsume) return@observe
                result.isConsume = true
                // Resumes the countdown and video that btnCall paused, but only when payment did
                // not succeed and no match was requested.
                if (!result.isPaySuccess && !matchRequested) {
                    startCountDown()
                    player?.play()
                }
            }
    }

    override fun initView() {
        super.initView()
        // The intent must carry a LiveConfigEntity under "key_data", or this cast throws;
        // showLiveConfig then relies on it being non-null.
        liveConfig = intent.getSerializableExtra("key_data") as LiveConfigEntity

        // 显示聊天信息
        showLiveConfig(liveConfig!!)

        binding.btnQuit.clickWithTrigger{
            finish()
        }

        // 初始化PIP事件监听
        val detector = GestureDetector(
            this,
            VideoPopupGestureListener(
                binding.videoPopup,
                screenWidth = ScreenUtils.getScreenWidth(),
                topBarHeight = BarUtils.getStatusBarHeight(),
                screenHeight = ScreenUtils.getScreenHeight() - BarUtils.getNavBarHeight()
            )
        )
        // Returning the detector's result tells the view whether the gesture listener consumed the
        // touch.
        binding.videoPopup.setOnTouchListener { _, event -> detector.onTouchEvent(event) }

        // 开关摄像头
        binding.btnCamera.clickWithTrigger {
            // Turning off hides the preview view and stops the engine preview; turning on rebuilds
            // the canvas through startPreview.
            if (isCameraOn) {
                binding.tvPlayView.visibility = View.INVISIBLE
                binding.ivCamera.setBackgroundResource(R.mipmap.nq)
                CameraManager.instance().engine().stopPreview()
            } else {
                binding.tvPlayView.visibility = View.VISIBLE
                binding.ivCamera.setBackgroundResource(R.mipmap.nr)
                startPreview()
            }
            // Flipped after the branch, so the branch acts on the state before the tap.
            isCameraOn = !isCameraOn

        }

        // 打开充值弹窗
        binding.btnCall.clickWithTrigger {
            // Stops the countdown and video while the recharge dialog is up; the
            // recharge_dialog_result observer restarts them if payment fails.
            cancelCountDown()
            player?.pause()
            val userBean: UserBean? = liveConfig
            RechargeDialogHelper.showRechargeDialog(
                this,
                supportFragmentManager,
                1,
                "from=MatchGuideFm",
                0,
                avatar = userBean?.avatar,
                signature = getString(R.string.c5),
                targetUserId = userBean?.id?.toString()
            )
        }

        // 跳转下一步
        binding.btnNext.clickWithTrigger {
            skipToNext()
        }

        startPreview()
        startVideoCallAnimation()
    }

    /**
     * With no url, no player is built, and the cover and loading views stay as the layout sets
     * them.
     */
    private fun showLiveConfig(config: LiveConfigEntity) {
        ImageLoader.loadAvatar(this, config.avatar, binding.ivAvatar)
        val rectRegionIv = config.getRectRegionIv(this)
        binding.ivRegion.setImageResource(rectRegionIv)
        ImageLoader.loadCover(this, config.portrait, binding.ivCover)
        binding.tvNickName.text = config.nickname
        config.url?.let {
            loadPlayer(it)
        }
    }

    private fun loadPlayer(url: String) {
        // Cover and spinner stay up until the listener sees STATE_READY.
        binding.ivCover.visibility = View.VISIBLE
        binding.loading.visibility = View.VISIBLE
        player = ExoPlayer.Builder(this).build()
        // 定义一个 Player.Listener 并赋值给成员变量
        playerListener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                if (playbackState == Player.STATE_READY) {
                    binding.loading.visibility = View.GONE
                    binding.ivCover.visibility = View.GONE
                }
            }
        }

        // 将 Listener 添加到播放器
        player?.addListener(playerListener!!)
        val mediaItem = MediaItem.fromUri(url)
        player?.setMediaItem(mediaItem)
        player?.volume = 0.6f
        binding.playerView.player = player
        // With playWhenReady set, playback starts as soon as prepare finishes.
        player?.playWhenReady = true
        player?.prepare()
    }

    /**
     * Renders the local camera into tvPlayView, filling it while keeping the aspect ratio.
     */
    private fun startPreview() {
        val videoCanvas = ZegoCanvas(binding.tvPlayView)
        videoCanvas.viewMode = ZegoViewMode.ASPECT_FILL
        videoCanvas.backgroundColor = Color.parseColor("#80FF9BAC")
        CameraManager.instance().engine().startPreview(videoCanvas)
    }

    private fun startVideoCallAnimation() {
        // 清除之前的动画，防止重复运行
        binding.ivVideoCall.clearAnimation()
        val animation = RotateAnimation(
            -30f, 30f,  // 旋转角度：-30 度到 30 度
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f  // 以自身中心点旋转
        ).apply {
            duration = 500  // 动画持续时间
            repeatCount = Animation.INFINITE  // 无限循环
            repeatMode = Animation.REVERSE  // 反向播放
        }
        binding.ivVideoCall.startAnimation(animation)
    }

    /**
     * Called by btnNext and by the timer's onFinish. It stops video, timer and countdown views
     * before setting matchRequested, so neither onResume nor a recharge result can restart them.
     */
    private fun skipToNext() {
        releasePlayer()
        cancelCountDown()
        binding.bgCountDownTime.clearAnimation()
        binding.countDownTimeView.isVisible = false
        binding.tvTime.isVisible = false
        matchRequested = true
        // The outcome arrives through the matchPartnerResult observer set up in observeData.
        viewModel.activityMatchPartner()
    }

    private fun startCountDown() {
        // Cancels any running timer first, so two timers never update the same views.
        countDownTimer?.cancel()

        // 计算剩余的时间（总时长 - 已经倒计时的时长）
        val totalDuration = 20_000L // 总时长 20 秒
        // elapsedTime carries the progress across pauses, so a restart resumes rather than
        // starting over. For example, 7 s into the countdown elapsedTime is 7000, so the new timer runs
        // 13000 ms. elapsedTime is never reset here.
        val remainingTime = totalDuration - elapsedTime

        // 创建新的 CountDownTimer，传入剩余时间
        countDownTimer = object : CountDownTimer(remainingTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                runOnUiThread {
                    // Derived from millisUntilFinished and kept in a field, so the value
                    // survives cancelCountDown.
                    elapsedTime = totalDuration - millisUntilFinished
                    // Integer division drops the fraction: 12400 ms gives 12.
                    val seconds = millisUntilFinished / 1000
                    // Above 5 s the text shows the seconds minus 5; for example, 12400 ms gives
                    // seconds 12 and the string "7 s". From 5 s down, the raw seconds show in the
                    // spinning badge instead.
                    if (seconds > 5) {
                        val highlighted = (seconds - 5).toString() + " s"
                        val text = getString(R.string.ia,highlighted)
                        // The color and size spans cover exactly the highlighted part of the
                        // formatted string.
                        val start = text.indexOf(highlighted)
                        val spannable = SpannableStringBuilder(text).apply {
                            setSpan(
                                ForegroundColorSpan(Color.parseColor("#EC3B3B")),
                                start,
                                start + highlighted.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            setSpan(
                                RelativeSizeSpan(1.4f),
                                start,
                                start + highlighted.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        binding.tvTime.text = spannable
                        binding.tvTime.isVisible = true
                        binding.countDownTimeView.isVisible = false
                    } else {
                        // Mutes the video for the last seconds and restarts the spin on every
                        // tick.
                        player?.volume = 0f
                        binding.tvCountDownTimer.text = seconds.toString()
                        startCountDownAnimation()
                        binding.countDownTimeView.isVisible = true
                        binding.tvTime.isVisible = false
                    }
                }
            }

            // Reaching zero triggers the match request. releasePlayer runs twice here, and the
            // second call finds player null and does nothing.
            override fun onFinish() {
                runOnUiThread {
                    releasePlayer()
                    skipToNext()
                }
            }
        }

        // 启动倒计时
        countDownTimer?.start()
    }

    /**
     * Clears the timer but keeps elapsedTime, so the next startCountDown resumes from where it
     * stopped.
     */
    private fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Each call clears the old spin and starts a one-second turn, so with one tick per second the
     * rotation looks continuous.
     */
    private fun startCountDownAnimation() {
        // 清除之前的动画，防止重复运行
        binding.bgCountDownTime.clearAnimation()
        // 创建顺时针旋转的动画
        val animation = RotateAnimation(
            0f, 360f,  // 旋转角度：顺时针 360 度
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f  // 以自身中心点旋转
        )
        animation.duration = 1000  // 动画持续时间：1秒
        // 启动旋转动画
        binding.bgCountDownTime.startAnimation(animation)
    }

    /**
     * Pauses the countdown and video whenever the screen leaves the foreground; onResume restarts
     * them.
     */
    override fun onPause() {
        super.onPause()
        cancelCountDown()
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Restarts only when WindowStateUtils reports not visible and no match has been requested.
        if (!WindowStateUtils.instance().isVisible && !matchRequested) {
            startCountDown()
            player?.play()
        }
    }

    override fun onStart() {
        super.onStart()
        // Pairs with the removal in onStop and onDestroy.
        WindowStateUtils.instance().addListener(this)
    }

    override fun onStop() {
        super.onStop()
        // The listener is removed here only when finishing; otherwise it stays registered across
        // stops until onDestroy.
        if (isFinishing) {
            WindowStateUtils.instance().removeListener(this)
        }
    }

    override fun getWindowType(): WindowStateUtils.WindowType {
        return WindowStateUtils.WindowType.Match
    }

    override fun isFloatingWindowEnabled(): Boolean {
        return false
    }

    /**
     * Safe to call more than once: after the first call player is null and each step is skipped.
     * Any exception is logged, not thrown.
     */
    private fun releasePlayer() {
        try {
            binding.playerView.player = null
            // 正确地移除 Listener
            playerListener?.let { player?.removeListener(it) }
            player?.stop()
            player?.release()
            player = null
        } catch (e: Exception) {
            NSLogUtils.logError(e.message)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
        stopVideoCallAnimation()
        WindowStateUtils.instance().removeListener(this)
        // Skipped when the camera was toggled off, because that toggle already stopped the
        // preview.
        if (isCameraOn) {
            CameraManager.instance().engine().stopPreview()
        }
    }

    private fun stopVideoCallAnimation() {
        binding.ivVideoCall.clearAnimation()
    }
}
