/*
 * Shows a call screen for one of three serializable arguments, checked in a fixed order: a video
 * stream, a call record, or a bare user, each bound to the avatar, nickname and status views.
 * initData picks the argument and binds it. It then starts a looping ringtone from an asset and
 * asks for the microphone, plus the camera for type-1 calls. An intro or stream video plays muted
 * through ExoPlayer, and playback begins only from the shared listener once the player is ready.
 * The pause, resume and destroy callbacks pause, restart and release the ringtone, and destroying
 * the view also frees the video player.
 */
package com.syveza.app.mvp.ui.fragment

import android.Manifest
import android.media.MediaPlayer
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.cylatix.syveza.dialog.ConfirmDialog
import app.cylatix.syveza.entity.VideoStreamBean
import app.cylatix.syveza.util.CameraManager
import app.alsavik.tr.R
import com.base.common.util.event.Event
import com.syveza.app.databinding.FmVideoCallBinding
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.CallDialBean
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.ui.activity.VideoCallActivity
import com.syveza.app.mvp.view.dialog.MessageDialog
import base.BaseFragment
import permission.PermissionCallback
import permission.PermissionRequest
import bus.EventBus
import presenter.LanguagePresenter
import image.ImageLoader

class VideoCallFragment : BaseFragment<LanguagePresenter>(), View.OnClickListener,
    MediaPlayer.OnCompletionListener {
    /**
     * Assigned in createView, so every binding access relies on createView having run first.
     */
    private lateinit var mViewBinding: FmVideoCallBinding
    /**
     * Only the call-record branch of initData sets this; requestCallPermissions reads its type to
     * decide whether to ask for the camera.
     */
    private var callDialBean: CallDialBean? = null
    private var userBean: UserBean? = null
    /**
     * Built in playVideoUrl and set back to null in onDestroyView, so it stays null when no video
     * URL was bound.
     */
    private var exoPlayer: ExoPlayer? = null

    /**
     * prepare in playVideoUrl only loads the media; this callback hides the loading view and calls
     * play once the state reaches STATE_READY.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            if (playbackState == Player.STATE_READY) {
                mViewBinding.loadview.visibility = View.GONE
                exoPlayer?.play()


            }
        }
    }
    /**
     * Assigned in initData; the lifecycle callbacks that touch it throw
     * UninitializedPropertyAccessException if they run before that.
     */
    lateinit var mediaPlayer: MediaPlayer
    override fun createView(): View {
        mViewBinding = FmVideoCallBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun initData() {
        val callDialBean = arguments?.getSerializable("CallDialBean")
        // The stream argument wins: when it is present, any CallDialBean or UserBean argument is
        // ignored.
        if (arguments?.getSerializable("videoStreamBean") != null) {
            bindVideoStream(arguments?.getSerializable("videoStreamBean") as VideoStreamBean)
        } else if (callDialBean != null && callDialBean is CallDialBean) {
            this.callDialBean = callDialBean
            bindCallInfo(callDialBean)
        } else {
            val userBean = arguments?.getSerializable("UserBean")
            if (userBean != null && userBean is UserBean) {
                this.userBean = userBean
                bindUser(userBean)
            }

        }

        // Looping keeps the ringtone going until onPause pauses it or onDestroyView releases it.
        mediaPlayer = MediaPlayer().apply {
            isLooping = true
        }
        // openFd works only for assets stored uncompressed inside the package.
        val afd = requireContext().assets.openFd("call.mp3")
        mediaPlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
        // The descriptor can be closed as soon as setDataSource has returned.
        afd.close()
        // Synchronous prepare, so start can follow at once without a prepared callback.
        mediaPlayer.prepare()
        mediaPlayer.start()
        // Runs after the binding above, so callDialBean is already set when the camera decision is
        // made.
        requestCallPermissions()
    }

    override fun createPresenter(): LanguagePresenter {
        return LanguagePresenter()
    }

    /**
     * Picks the peer to show by comparing the caller id with the current user. For example,
     * fromUserId 7 with current user 7 shows toUser as an outgoing call; any other id, or a
     * missing call, shows fromUser and the accept button.
     */
    fun bindCallInfo(callDialBean: CallDialBean) {
        // Returns early when the fragment is detached, because image loading and getString need a
        // context.
        if (context == null) {
            return
        }
        if (callDialBean.data?.call != null && callDialBean.data?.call?.fromUserId == MyApplication.getCurrentUser().id) {
            ImageLoader.load(
                context, callDialBean.data?.toUser?.avatar, mViewBinding.ivAvatar
            )
            mViewBinding.tvNickname.text = callDialBean.data?.toUser?.nickname
            if (callDialBean.data?.call?.type == 1) {
                mViewBinding.tvCallStatus.setText(R.string.tp)
            }
            // A null or empty intro URL hides the player, so no ExoPlayer is created.
            if (callDialBean.data?.toUser?.videoIntro.isNullOrEmpty()) {
                mViewBinding.playerView.visibility = View.GONE
            } else {
                mViewBinding.playerView.visibility = View.VISIBLE
                playVideoUrl(
                    callDialBean.data?.toUser?.videoIntro ?: ""
                )

            }
        } else {
            mViewBinding.btnAccept.visibility = View.VISIBLE
            ImageLoader.load(
                context, callDialBean.data?.fromUser?.avatar, mViewBinding.ivAvatar
            )
            mViewBinding.tvNickname.text = callDialBean.data?.fromUser?.nickname
            if (callDialBean.data?.call?.type == 1) {
                mViewBinding.tvCallStatus.setText(R.string.ts)
            }
            if (callDialBean.data?.fromUser?.videoIntro.isNullOrEmpty()) {
                mViewBinding.playerView.visibility = View.GONE
            } else {
                mViewBinding.playerView.visibility = View.VISIBLE
                playVideoUrl(
                    callDialBean.data?.fromUser?.videoIntro ?: ""
                )
            }

        }
        // The price appears only when the current user is the payer. With freeDuration 0 and
        // goldPrice 50, the text is "50" followed by the R.string.tt text; any other duration uses
        // R.string.v_ instead.
        if (callDialBean.data?.call?.payUserId == MyApplication.getCurrentUser().id) {
            //收费
            if (callDialBean.data?.call?.freeDuration == 0L) {
                mViewBinding.tvPrice.text = "${callDialBean.data?.call?.goldPrice}${
                    (getString(R.string.tt))
                }"
            } else {
                mViewBinding.tvPrice.setText(R.string.v_)
            }
        }

        // Only the incoming branch makes the accept button visible, so only incoming calls animate
        // it.
        if (mViewBinding.btnAccept.visibility == View.VISIBLE) {
            startAcceptAnimation()
        }


    }

    /**
     * Output is muted; playback is started by playerListener once preparation finishes.
     */
    private fun playVideoUrl(url: String) {
        exoPlayer = ExoPlayer.Builder(requireContext()).build()
        mViewBinding.playerView.player = exoPlayer


        exoPlayer?.addListener(playerListener)

        val mediaItem = MediaItem.fromUri(url)
        exoPlayer?.setMediaItem(mediaItem)
        exoPlayer?.setVolume(0f) // 静音播放，或使用 1f 播放声音

        // 准备，就绪后在监听中播放
        exoPlayer?.prepare()


    }

    override fun initListener(view: View) {
        mViewBinding.btnAccept.setOnClickListener(this)
        mViewBinding.btnRefuse.setOnClickListener(this)
    }

    /**
     * The microphone is always requested; the camera is added only when the bound call has type 1,
     * so the stream and user paths ask for audio alone.
     */
    private fun requestCallPermissions() {
        val permissions = ArrayList<String>()
        permissions.add(Manifest.permission.RECORD_AUDIO)
        if (callDialBean?.data?.call?.type == 1) {
            permissions.add(Manifest.permission.CAMERA)
        }
        PermissionRequest.with(activity).permissions(permissions).request(object : PermissionCallback{
            override fun onDenied(permissions: MutableList<String>, forever: Boolean) {
                // When both are denied, the camera dialog takes precedence over the microphone
                // dialog.
                if (permissions.contains(Manifest.permission.CAMERA)) {
                    val dialog = MessageDialog(context, 6)
                    dialog.setConfirmListener {
                        // A permanent denial sends the user to system settings; otherwise
                        // confirming asks again, which can repeat as long as the user keeps
                        // denying and confirming.
                        if (forever) {
                            PermissionRequest.openSettings(
                                context,
                                permissions
                            )
                        } else {
                            //重新申请权限
                            requestCallPermissions()
                        }

                    }
                    dialog.show()

                } else if (permissions.contains(Manifest.permission.RECORD_AUDIO)) {
                    val dialog = MessageDialog(context, 7)
                    dialog.setConfirmListener {
                        if (forever) {
                            PermissionRequest.openSettings(
                                context,
                                permissions
                            )
                        } else {
                            //重新申请权限
                            requestCallPermissions()
                        }
                    }
                    dialog.show()
                }
            }

            // Nothing happens on grant, so a granted permission changes no view.
            override fun onGranted(
                grantedList: MutableList<String>,
                forever: Boolean
            ) {
            }

        })
    }


    private fun bindUser(user: UserBean) {
        ImageLoader.loadWithPlaceholder(context, user.avatar, mViewBinding.ivAvatar, R.mipmap.ct)
        mViewBinding.tvNickname.text = user.nickname
        // The user path always shows the R.string.tp status, with no check of call type.
        mViewBinding.tvCallStatus.setText(R.string.tp)
    }


    /**
     * Hides the price icon and call status and shows the live label in their place.
     */
    private fun bindVideoStream(videoStreamBean: VideoStreamBean) {
        ImageLoader.loadWithPlaceholder(
            context, videoStreamBean.avatar, mViewBinding.ivAvatar, R.mipmap.ct
        )
        mViewBinding.ivPrice.visibility = View.GONE
        mViewBinding.tvLiveStatus.visibility = View.VISIBLE
        mViewBinding.tvNickname.text = videoStreamBean.nickname
        mViewBinding.tvCallStatus.visibility = View.GONE
        // A null or empty URL leaves the player's visibility unchanged. Otherwise the loading view
        // stays visible until playerListener sees STATE_READY.
        videoStreamBean.url?.let { url ->
            if (url.isNotEmpty()) {
                mViewBinding.playerView.visibility = View.VISIBLE
                mViewBinding.loadview.visibility=View.VISIBLE
                playVideoUrl(url)
            }
        }
        when (videoStreamBean.videoStreamType) {
            1 -> {
            }
            2 -> {

            }
        }
    }

    override fun onViewReady(view: View) {
    }

    /**
     * Dispatches on view id: the confirmation dialog, the host activity's requestLive, or a start
     * event on EventBus.
     */
    override fun onClick(p0: View) {
        when (p0.id) {
            R.id.fr -> {
                ConfirmDialog.Builder()
                    .setMessage(getString(R.string.to))
                    .setNegativeButton(getString(R.string.u4))
                    .setPositiveButton(getString(R.string.a0)) {
                        // Posted only from the positive button; the negative button just dismisses
                        // the dialog.
                        EventBus.post(
                            Event(
                                "conversation_type", "close", mapOf(
                                    "reason" to "btn_refuse",

                                    )
                            )
                        )
                    }.build().showDialog(childFragmentManager)
            }

            R.id.btnCall -> {
                val activity = requireActivity()
                // Does nothing when the host is not a VideoCallActivity.
                if (activity is VideoCallActivity) {
                    activity.requestLive()
                }
            }

            R.id.fe -> {

                EventBus.post(
                    Event(
                        "conversation_type", "start"
                    )
                )
            }
        }
    }

    override fun onCompletion(p0: MediaPlayer) {

    }

    /**
     * The player is detached from the view before it is released, and its listener is removed so a
     * late state change cannot touch the binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mViewBinding.playerView.player = null
        exoPlayer?.removeListener(playerListener)
        exoPlayer?.release()
        exoPlayer = null
        mViewBinding.btnAccept.clearAnimation()
        mediaPlayer.release()
        // Stops the preview only if CameraManager currently holds a camera.
        if (CameraManager.getInstance().getCamera() != null) {
            CameraManager.getInstance().getCamera()?.stopPreview()
        }
    }

    override fun onPause() {
        super.onPause()
        // Paused here and restarted in onResume, so the ringtone is silent while the fragment is
        // not in the foreground.
        mediaPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        mediaPlayer.start()
    }

    /**
     * Swings the accept button between -30 and 30 degrees about its centre. Each 500 ms pass
     * reverses direction and it repeats indefinitely, so one full left-right-left swing takes 1000
     * ms. Clearing any running animation first stops a second one from replacing it mid-swing.
     */
    private fun startAcceptAnimation() {
        // 1. 停止可能正在运行的动画
        mViewBinding.btnAccept.clearAnimation()
        // 2. 启动新动画
        val anim: Animation = RotateAnimation(
            -30f, 30f,  // 角度范围
            Animation.RELATIVE_TO_SELF, 0.5f,  // 锚点X（相对自身）
            Animation.RELATIVE_TO_SELF, 0.5f   // 锚点Y（相对自身）
        )
        anim.duration = 500
        anim.repeatCount = -1 // 无限循环
        anim.repeatMode = Animation.REVERSE // 交替方向（左→右→左）
        mViewBinding.btnAccept.startAnimation(anim)
    }
}
