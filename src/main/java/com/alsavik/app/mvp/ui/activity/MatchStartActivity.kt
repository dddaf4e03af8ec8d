/*
 * Runs the match-waiting screen: the presenter sends start and cancel requests, and the results
 * come back through onStartMatch and onMatched. While the screen is open, a looping sound from an
 * asset plays through a Zego media player. While matching is active, an SVGA animation plays and a
 * delayed runnable on the root view asks for a new match once the waiting time has passed. The
 * start button's selected state records whether matching is active, and onClick and onPause both
 * read it. An unpaid recharge result arriving on the LiveDataBus closes the screen.
 */
package com.alsavik.app.mvp.ui.activity

import android.os.Bundle
import android.view.View
import app.alsavik.tr.R
import app.cylatix.syveza.base.BaseActivity
import com.blankj.utilcode.util.ConvertUtils
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import com.syveza.app.mvp.bean.BaseBean
import com.alsavik.app.mvp.bean.MatchWaitBean
import com.alsavik.app.mvp.presenter.MatchStartPresenter
import com.syveza.app.mvp.view.dialog.MessageDialog
import app.cylatix.syveza.util.RechargeDialogHelper as RechargeDialogUtils
import com.alsavik.app.zego.ZegoEffectsUtils
import com.gyf.immersionbar.ImmersionBar
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import contract.MatchStartView
import com.syveza.app.databinding.ActivityMatchStartBinding
import click.setOnSingleClickListener
import image.ImageLoader
import im.zego.zegoexpress.ZegoMediaPlayer
import java.util.Random
import com.base.common.util.JsonUtils

/**
 * Match waiting screen: starts or cancels matching, plays the waiting sound and animation.
 */
class MatchStartActivity : BaseActivity<MatchStartPresenter>(),
    MatchStartView, View.OnClickListener {

    private lateinit var viewBinding: ActivityMatchStartBinding
    private lateinit var mediaPlayer: ZegoMediaPlayer

    // Restarts matching once the server-given waiting time has passed
    private val timeoutRunnable = Runnable { mPresenter?.startMatch() }

    override fun createContentView(): View {
        viewBinding = ActivityMatchStartBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun createPresenter(): MatchStartPresenter {
        return MatchStartPresenter(this)
    }

    override fun initData(bundle: Bundle?) {
        // Matching starts at once only when the launching intent asks for it; otherwise it waits
        // for the button.
        if (intent.getBooleanExtra("isStartMatch", false)) {
            mPresenter.startMatch()
        }
        // The player is created here and released in onDestroy, and onStop also uses it, so it
        // must be created before the activity stops.
        mediaPlayer = ZegoEffectsUtils.getEngine().createMediaPlayer()
        // The whole asset is read into memory and loaded from offset 0; playback starts only when
        // the load callback reports error code 0, and enableRepeat makes it loop.
        val mediaData = ConvertUtils.inputStream2Bytes(this.resources.assets.open("match.mp3"))
        mediaPlayer.loadResourceFromMediaData(mediaData, 0L) { errorCode ->
            if (errorCode == 0) {
                mediaPlayer.start()
            }
        }
        mediaPlayer.enableRepeat(true)
        // The observer is tied to this activity's lifecycle, and isConsume marks an event as
        // handled so it acts only once. An unpaid result tries to show a recharge dialog that
        // finishes the screen when it closes; if no dialog is shown, the screen finishes right
        // away.
        LiveDataBus.with("recharge_dialog_result", RechargeDialogResultEntity::class.java).observe(this) {
            if (!it.isConsume && it.isPaySuccess.not()) {
                it.isConsume = true
                if (!RechargeDialogUtils.tryShowRechargeDialog(this@MatchStartActivity.supportFragmentManager) { finish() }) {
                    finish()
                }
            }
        }
    }

    override fun initView(bundle: Bundle?) {
        ImageLoader.loadImage(this, R.mipmap.match_cover, viewBinding.ivCover)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(activity)
            .transparentStatusBar()
            .init()
    }

    override fun initListener() {
        viewBinding.btnStart.setOnSingleClickListener(this)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btn_start) {
            // A selected button means matching is active, so a click cancels it and resets the UI.
            // An unselected button only sends the request, and the UI switches over in
            // onStartMatch once it succeeds.
            if (v.isSelected) {
                mPresenter.cancelMatch()
                viewBinding.svgaImageView.stopAnimation(true)
                viewBinding.root.removeCallbacks(timeoutRunnable)
                viewBinding.btnStart.isSelected = false
                viewBinding.btnStart.text = getText(R.string.match_start)
            } else {
                mPresenter.startMatch()
            }
        }
    }

    override fun onMatched(success: Boolean, response: String) {
        finish()
    }

    override fun onStartMatch(success: Boolean, response: String) {
        // If waitTimeMs is 5000, any pending timer is removed and the runnable is posted again for
        // 5000 ms, so only one is ever pending. A missing or zero value sets no timer. On failure,
        // a no-gold code opens the recharge dialog, and any other code shows the server message.
        val bean = JsonUtils.fromJson(response, MatchWaitBean::class.java)
        if (success) {
            val waitDuration = bean?.data?.waitTimeMs ?: 0L
            if (waitDuration > 0) {
                viewBinding.root.removeCallbacks(timeoutRunnable)
                viewBinding.root.postDelayed(timeoutRunnable, waitDuration)
            }
            playSvgaAnimation()
            viewBinding.btnStart.isSelected = true
            viewBinding.btnStart.text = getText(R.string.match_cancel)
        } else {
            viewBinding.svgaImageView.stopAnimation(true)
            viewBinding.root.removeCallbacks(timeoutRunnable)
            viewBinding.btnStart.isSelected = false
            viewBinding.btnStart.text = getText(R.string.match_start)
            if (BaseBean.isNoGold(bean.code)) {
                RechargeDialogUtils.showRechargeDialog(this, supportFragmentManager, 1, "from=match&position=start_dialog")
            } else {
                MessageDialog(context, -1, bean.msg).show()
            }
        }
    }

    private fun playSvgaAnimation() {
        // This guard keeps a repeated start, such as one from the timeout, from restarting an
        // animation that is already running. Each fresh start picks one of two assets at random,
        // and a parse error leaves no animation.
        if (viewBinding.svgaImageView.isAnimating) {
            return
        }
        val filePath = if (Random().nextBoolean()) "svga_match1.svga" else "svga_match2.svga"
        val svgaParser = SVGAParser(this)
        svgaParser.decodeFromAssets(filePath, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                viewBinding.svgaImageView.setImageDrawable(SVGADrawable(videoItem))
                viewBinding.svgaImageView.startAnimation()
            }

            override fun onError() {}
        })
    }

    override fun onStop() {
        super.onStop()
        // Stopping the sound, cancelling the match and clearing the timer here keep any retry from
        // firing while the screen is hidden.
        mediaPlayer.stop()
        mPresenter.cancelMatch()
        viewBinding.svgaImageView.stopAnimation(true)
        viewBinding.root.removeCallbacks(timeoutRunnable)
    }

    override fun onPause() {
        super.onPause()
        // The simulated click runs through onClick's cancel branch, so the button and animation
        // reset before the activity is paused.
        if (viewBinding.btnStart.isSelected) viewBinding.btnStart.performClick()
    }

    override fun onDestroy() {
        super.onDestroy()
        ZegoEffectsUtils.getEngine().destroyMediaPlayer(mediaPlayer)
    }

    companion object
}
