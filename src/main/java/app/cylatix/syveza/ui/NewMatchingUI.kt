/*
 * Runs a random-match waiting screen: it either sends a match request at once or waits for a delay
 * passed in the intent, shows an animated matching tip, coupon and price info, and plays a looping
 * sound. MatchVM's LiveData streams feed the coupon, config, avatar and result views. A global
 * event-bus observer closes the screen when a match is accepted. A successful match result reposts
 * autoMatchRunnable, which calls randomMatch with false. A failed one pauses the sound, reports
 * the error and switches back to the before-match layout. The WindowStateUtils registration, the
 * bus observer and the media player follow the activity lifecycle and are torn down in onDestroy.
 */
package app.cylatix.syveza.ui

import android.media.MediaPlayer
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.Observer

import app.cylatix.syveza.base.SyveZaBaseUI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.MatchConfigEntity
import app.cylatix.syveza.entity.MatchEntity
import app.cylatix.syveza.entity.RandomMatchConfigEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.vm.MatchVM
import app.cylatix.syveza.util.WindowStateUtils
import app.cylatix.syveza.util.DialogShower
import app.alsavik.tr.R

import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.UiNewMatchingBinding
import com.syveza.app.mvp.bean.BaseBean
import com.syveza.app.mvp.bean.UserBean
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import click.ViewClickUtils

import java.util.ArrayList

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.text.Regex

class NewMatchingUI : SyveZaBaseUI<UiNewMatchingBinding>(), WindowStateUtils.WindowProvider {

    private val matchVM: MatchVM by viewModels()
    private var countDownTimer: CountDownTimer? = null
    /**
     * Posted on the root view from initViews and handleMatchResult, and removed in onPause.
     */
    private val autoMatchRunnable = Runnable { stopMatching() }

    private var matchPlayer: MediaPlayer? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the current self-reposting dots loop, so stopDotsAnimation can remove exactly that
     * callback from mainHandler.
     */
    private var dotsRunnable: Runnable? = null
    private var dotStep = 0
    private var timeoutRunnable: Runnable? = null

    /**
     * Registered with observeForever, so it is not bound to the lifecycle and stays live until
     * onDestroy removes it. It finishes the screen whenever the accept event fires, even while the
     * activity is in the background.
     */
    private val acceptObserver =
        Observer<String> {
            NSLogUtils.log("匹配到用户，关闭NewMatchingUI")
            finish()
        }

    override fun initViews() {
        super.initViews()
        getStatusBar().setLightStatusBar(true)

        // A missing extra yields -1, so any value of zero or below means start matching now. A
        // positive value is a delay in milliseconds before autoMatchRunnable runs.
        val timeMs = intent.getLongExtra("key_param", -1L)

        // Strips one to three trailing dots so the dots loop can add its own; for example
        // "Matching..." becomes "Matching", which then cycles through "Matching.", "Matching.."
        // and "Matching...".
        tipsText = getMatchingTitle().replace(Regex("\\.{1,3}$"), "")
        requireBinding().tvRandomTips.text = tipsText
        ViewClickUtils.setOnSingleClickListener(requireBinding().ivBack, action = ::onBackClick)
        ViewClickUtils.setOnSingleClickListener(requireBinding().priceGroup, action = ::onPriceClick)

        if (timeMs <= 0) {
            startMatching()
        } else {
            // On the delayed path no request is sent yet: the matching state shows at once, and
            // randomMatch with false is issued once the delay passes.
            requireBinding().root.postDelayed(autoMatchRunnable, timeMs)
            showMatchingState()
        }

        prepareMatchMusic()
    }

    fun startMatching() {
        matchVM.randomMatch(2, true)
        showMatchingState()
    }

    fun getMatchingTitle(): String = getString(R.string.a39)

    private var tipsText = ""

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Tapping the price area sends a new match request and plays the sound from the start,
     * creating the player first if none exists.
     */
    private fun onPriceClick(view: View) {
        startMatching()
        if (matchPlayer == null) {
            prepareMatchMusic()
        } else {
            matchPlayer?.seekTo(0)
            matchPlayer?.start()
        }
    }

    override fun bindViewModel() {
        super.bindViewModel()

        // The same key and observer object are passed to removeObserver in onDestroy, and both
        // must match for the removal to take effect.
        LiveDataBus
            .with("NIM/match_eve/accept", String::class.java)
            .observeForever(acceptObserver)

        matchVM.observeRandomMatchConfig(this) { response ->
            showRandomCoupon(response)
        }

        matchVM.matchConfig().observe(this) { result ->
            bindMatchConfig(result)
        }

        matchVM.matchUsers().observe(this) { users ->
            showAvatars(users)
        }

        matchVM.matchResult().observe(this) { result ->
            handleMatchResult(result)
        }
    }

    private fun showRandomCoupon(response: DataResponse<RandomMatchConfigEntity>) {
        // A failed response leaves the coupon views as they were; a successful one with null data
        // counts as zero and hides the group.
        if (response.isSuccess) {
            val result = response.data
            val remainingTimes = result?.remainingTimes ?: 0
            if (remainingTimes > 0) {
                requireBinding().tvCouponNum.text = "X$remainingTimes"
                requireBinding().couponGroup.visibility = View.VISIBLE
            } else {
                requireBinding().couponGroup.visibility = View.GONE
            }
        }
    }

    /**
     * Writes the same couponGroup and tvCouponNum as showRandomCoupon, so whichever LiveData emits
     * last decides what is shown.
     */
    private fun bindMatchConfig(entity: MatchConfigEntity) {
        val freeCouponCount = entity.freeCouponCount
        if (freeCouponCount > 0) {
            requireBinding().tvCouponNum.text = "X$freeCouponCount"
            requireBinding().couponGroup.visibility = View.VISIBLE
        } else {
            requireBinding().couponGroup.visibility = View.GONE
        }

        requireBinding().tvMatchPrice.text = "${entity.randomMatchPrice}"

        requireBinding().tvMatch.text = "/${getString(R.string.lv)}"
    }

    private fun showAvatars(users: ArrayList<UserBean>?) {
        val avatars = ArrayList<String>()
        users?.forEach {
            // A user without an avatar still adds an empty string, keeping one entry per user. A
            // null list yields an empty list.
            avatars.add(it.avatar ?: "")
        }
        requireBinding().cicvBeforeMatch.setImageUrls(avatars)
    }

    private fun handleMatchResult(result: DataResponse<MatchEntity>) {
        if (result.isSuccess) {
            // Removing first keeps a single pending callback. The new delay comes from the
            // response and falls back to 3 when the data is null.
            requireBinding().root.removeCallbacks(autoMatchRunnable)
            val response = result.data
            requireBinding().root.postDelayed(
                autoMatchRunnable,
                response?.waitTimeMs ?: 3L,
            )
        } else {
            matchPlayer?.pause()
            // Error codes that BaseBean.isNoGold recognises open a recharge dialog instead of a
            // toast. Every failure then returns to the before-match layout.
            if (BaseBean.isNoGold(result.code)) {
                DialogShower.showRechargeDialog(
                    this,
                    supportFragmentManager,
                    dialogType = 1,
                    positionInfo = "from=match&position=start_dialog",
                    title = getString(R.string.c2),
                )
            } else {
                ToastUtils.showShort(result.msg)
            }
            showBeforeMatch()
        }
    }

    fun prepareMatchMusic() {
        // This guard makes repeated calls from initViews and price clicks reuse one player rather
        // than create another.
        if (matchPlayer != null) return

        matchPlayer = MediaPlayer()
        matchPlayer?.isLooping = true
        // The asset is opened off the main thread. If releaseMediaPlayer has already nulled the
        // field, the elvis return skips setup. The prepared listener reads the field again, so
        // start is skipped once it is null.
        matchVM.launchIo {
            try {
                assets.openFd("match.mp3").use { afd ->
                    val player = matchPlayer ?: return@use
                    player.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                    // prepareAsync returns before preparation finishes, and playback begins only
                    // in the prepared callback.
                    player.prepareAsync()
                    player.setOnPreparedListener {
                        try {
                            matchPlayer?.start()
                        } catch (e: Exception) {
                            NSLogUtils.log(e.message)
                        }
                    }
                }
            } catch (e: Exception) {
                NSLogUtils.log(e.message)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        countDownTimer?.cancel()
        // MatchVM is told to pause here and to resume in onResume; the pending auto-match callback
        // is dropped as well.
        matchVM.pauseMatch()
        requireBinding().root.removeCallbacks(autoMatchRunnable)
    }

    override fun onResume() {
        super.onResume()
        matchVM.resumeMatch()
    }

    private fun stopMatching() {
        matchVM.randomMatch(2, false)
    }

    override fun unbindViewModel() {
        super.unbindViewModel()
        // Reloads the match configuration each time the view model is unbound.
        matchVM.loadMatchConfig()
    }

    override fun onStart() {
        super.onStart()
        WindowStateUtils.getInstance().addWindow(this)
    }

    override fun onStop() {
        super.onStop()
        // Only a finishing activity is removed from WindowStateUtils. A backgrounded one stays
        // registered, and onStart calls addWindow again when it returns.
        if (isFinishing) {
            WindowStateUtils.getInstance().removeWindow(this)
        }
    }

    override fun getWindowType(): WindowStateUtils.WindowType = WindowStateUtils.WindowType.Match

    fun showBeforeMatch() {
        // Shows the pre-match layout with its camera animation and hides the matching and
        // user-info groups.
        requireBinding().clBeforeMatch.visibility = View.VISIBLE
        hideMatching()
        requireBinding().clUserInfo.visibility = View.GONE

        playCameraAnimation()
    }

    fun showMatchingState() {
        // Counterpart of showBeforeMatch: it stops the camera animation, starts the dots loop and
        // shows the matching group.
        hideBeforeMatch()
        startDotsAnimation()
        requireBinding().clMatching.visibility = View.VISIBLE
        requireBinding().clUserInfo.visibility = View.GONE
    }

    fun hideBeforeMatch() {
        requireBinding().clBeforeMatch.visibility = View.GONE
        stopCameraAnimation()
    }

    fun hideMatching() {
        requireBinding().clMatching.visibility = View.GONE
    }

    fun playCameraAnimation() {
        val svgImageView = requireBinding().svgCamera
        // Decoding is skipped while the view is already animating, so repeated calls do not
        // restart it. A decode error leaves the view without content.
        if (!svgImageView.isAnimating) {
            SVGAParser(svgImageView.context).decodeFromAssets(
                "call_no_bg.svga",
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        svgImageView.setVideoItem(videoItem)
                        svgImageView.startAnimation()
                    }

                    override fun onError() {
                    }
                },
                null,
            )
        }
    }

    fun stopCameraAnimation() {
        val view = requireBinding().svgCamera
        view.stopAnimation()
        view.clearAnimation()
    }

    // Cycles one to three trailing dots after the tips text every 500 ms
    fun startDotsAnimation() {
        // Clearing any previous loop first keeps two loops from running at once and updating the
        // text twice as often.
        stopDotsAnimation()
        dotStep = 1
        dotsRunnable = object : Runnable {
            override fun run() {
                val dots = when (dotStep) {
                    1 -> "."
                    2 -> ".."
                    3 -> "..."
                    else -> "."
                }
                requireBinding().tvRandomTips.text = "$tipsText$dots"
                // dotStep cycles 1, 2, 3, 1. The first frame runs at once from startDotsAnimation,
                // and each later frame runs 500 ms after the one before.
                dotStep = if (dotStep == 3) 1 else dotStep + 1
                mainHandler.postDelayed(this, 500)
            }
        }
        dotsRunnable?.run()
    }

    fun stopDotsAnimation() {
        dotsRunnable?.let {
            mainHandler.removeCallbacks(it)
            dotsRunnable = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Finished while stopped (a match accepted in the background), onStop has not removed it.
        WindowStateUtils.getInstance().removeWindow(this)
        stopCameraAnimation()
        stopDotsAnimation()
        timeoutRunnable?.let {
            requireBinding().root.removeCallbacks(it)
            timeoutRunnable = null
        }

        LiveDataBus
            .with("NIM/match_eve/accept", String::class.java)
            .removeObserver(acceptObserver)
        releaseMediaPlayer()
    }

    fun releaseMediaPlayer() {
        // Release goes to the main dispatcher instead of running inline, so it happens after
        // onDestroy returns. Nulling the field also makes the callbacks in prepareMatchMusic skip
        // the player.
        MainScope().launch {
            matchPlayer?.release()
            matchPlayer = null
        }
    }

    override fun getPageName(): String {
        // Uses the WindowProvider implementation, chosen with a qualified super call; getPageId
        // does the same.
        return super<WindowStateUtils.WindowProvider>.getPageName()
    }

    override fun getPageId(): String {
        return super<WindowStateUtils.WindowProvider>.getPageId()
    }

    override fun isStatusBarHidden(): Boolean = false
}
