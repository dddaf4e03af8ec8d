/*
 * Plays the single video whose URL arrives in the "key_url" extra, using an ExoPlayer shown in a
 * PlayerView whose skip, rewind and fast-forward controls are hidden. Playback starts by itself at
 * most once, as soon as the screen is resumed and the player is ready, whichever happens last.
 * Leaving the screen pauses the player, and destroying the screen detaches the player and releases
 * it.
 */
package app.cylatix.syveza.ui

import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import app.cylatix.syveza.base.SyveZaBaseUI
import app.alsavik.tr.R

import com.syveza.app.databinding.UiVideoPreviewBinding

import click.ViewClickUtils

class VideoPreviewUI : SyveZaBaseUI<UiVideoPreviewBinding>() {
    private lateinit var exoPlayer: ExoPlayer
    private var autoStarted = false
    private var screenResumed = false

    /**
     * Called from both onResume and the STATE_READY callback, so the later of the two starts
     * playback. After the first start, coming back from a pause does not start playback again.
     */
    private fun autoStartOnce() {
        if (!autoStarted && screenResumed && exoPlayer.playbackState == Player.STATE_READY) {
            autoStarted = true
            exoPlayer.play()
        }
    }

    fun closeOnClick(view: View) {
        finish()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.b4)
    }

    /**
     * The view is detached from the player before the player is released.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewBinding.playerView.player = null
        exoPlayer.release()
    }

    override fun onResume() {
        super.onResume()
        screenResumed = true
        autoStartOnce()
    }

    override fun onPause() {
        super.onPause()
        screenResumed = false
        if (exoPlayer.isPlaying()) {
            exoPlayer.pause()
        }
    }

    override fun initViews() {
        super.initViews()
        // A missing extra leaves url null, and the url!! below then throws.
        val url = intent.getStringExtra("key_url")
        viewBinding.playerView.setShowNextButton(false)
        viewBinding.playerView.setShowPreviousButton(false)
        viewBinding.playerView.setShowRewindButton(false)
        viewBinding.playerView.setShowFastForwardButton(false)
        viewBinding.playerView.findViewById<View>(R.id.lw)?.visibility = View.GONE
        // The controller stays hidden until the user taps the view.
        viewBinding.playerView.controllerAutoShow = false

        exoPlayer = ExoPlayer.Builder(this).build()
            .apply {
                addListener(object : Player.Listener {
                    override fun onEvents(player: Player, events: Player.Events) {
                        super.onEvents(player, events)
                    }

                    override fun onPlaybackStateChanged(playbackState: Int) {
                        super.onPlaybackStateChanged(playbackState)
                        // Start playback once, the first time the player is ready while on screen
                        if (playbackState == Player.STATE_READY) {
                            autoStartOnce()
                        }

                    }
                })
            }
        viewBinding.playerView.player = exoPlayer
        val mediaItem = MediaItem.fromUri(url!!)
        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.prepare()

        ViewClickUtils.clicks(viewBinding.ivClose, this::closeOnClick)

    }
}
