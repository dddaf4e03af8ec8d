/*
 * Runs a video-call screen: it loops a ringtone from assets, shows the callee's avatar, cover,
 * nickname and region, and plays a muted preview of their stream when it has a URL. The result of
 * the call request arrives through the activity-scoped VideoCallVM. Success stores the CallEntity,
 * hands its RTC config to CameraManager and then logs in and enters the room. Failure shows either
 * a recharge dialog or an error dialog that finishes the activity. Recharge outcomes come back
 * over LiveDataBus and either request the call again or close the activity, and the players
 * created in initView are released in onDestroyView.
 */
package app.cylatix.syveza.fm

import android.media.MediaPlayer
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.call.callEntity
import app.cylatix.syveza.call.callId
import app.cylatix.syveza.call.videoStream
import app.cylatix.syveza.call.rechargeExtra
import app.cylatix.syveza.call.VideoCallVM
import app.cylatix.syveza.dialog.CommonDialog
import app.cylatix.syveza.dialog.ConfirmDialog
import app.cylatix.syveza.entity.CallEntity
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.util.UserRouter as AppNavigator
import app.cylatix.syveza.util.CameraManager
import app.cylatix.syveza.util.RechargeDialogHelper
import app.alsavik.tr.R
import app.dialog.BaseBindingFragment
import click.setOnThrottledClick
import com.syveza.app.databinding.FmLiveCallBinding
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import image.ImageLoader
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class LiveCallFm : BaseBindingFragment<FmLiveCallBinding>() {

    /**
     * Scoped to the host activity, so callEntity written here is seen by anything else using the
     * same VideoCallVM.
     */
    private val viewModel: VideoCallVM by activityViewModels()

    /**
     * Created only by playVideoStream, so it stays null when the stream has no URL and cleanup
     * relies on safe calls.
     */
    private var exoPlayer: ExoPlayer? = null

    private var mediaPlayer: MediaPlayer? = null

    // 保存 Listener 引用用于注销
    private var playerListener: Player.Listener? = null

    /**
     * Posted with a 15000 ms delay for streams of type 1 and removed in onDestroyView, so it never
     * runs against a destroyed binding.
     */
    private val hideCoverRunnable = Runnable {
        showVideoCover()
    }

    /**
     * 挂断点击
     */
    fun onHangUpClick(view: View) {
        NSLogUtils.log("点击挂断")
        // The positive button only dismisses; the negative button cancels the pending request
        // through onCancelDialing.
        val dialog = ConfirmDialog.Builder()
            .setTitle(getString(R.string.to))
            .setPositiveButton(getString(R.string.u4)) { dialog ->
                onCancelHangUp(dialog)
            }
            .setNegativeButton(getString(R.string.a0)) { dialog ->
                onCancelDialing(dialog)
            }
            .build()
        dialog.showDialog(childFragmentManager)
    }

    private fun onCancelHangUp(dialog: ConfirmDialog) {
        NSLogUtils.log("取消挂断")
        dialog.dismiss()
    }

    private fun onCancelDialing(dialog: ConfirmDialog) {
        NSLogUtils.log("取消拨打电话")
        // The request is cancelled before the dialog closes; the screen itself is not finished
        // here.
        viewModel.cancelRequest()
        dialog.dismiss()
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Every request result, success or failure, is routed to onCallResponse with this fragment
        // as the observer's owner.
        viewModel.observeRequestResult(this) {
            onCallResponse(it)
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        NSLogUtils.log("initView--start")

        mediaPlayer = MediaPlayer().apply {
            // 设置循环播放
            isLooping = true
        }
        // Only loading happens in this task; playback begins in the prepared listener once
        // prepareAsync completes.
        viewModel.launchTask {
            // 设置音频源（从资产目录加载）
            val afd = requireContext().assets.openFd("call.mp3")
            // use closes the AssetFileDescriptor after setDataSource; the offset and length are
            // needed because the asset is read from inside the package file.
            afd.use { mediaPlayer?.setDataSource(it.fileDescriptor, it.startOffset, it.length) }
            // 异步准备（避免阻塞主线程）
            mediaPlayer?.prepareAsync()

            mediaPlayer!!.setOnPreparedListener {
                try {
                    mediaPlayer?.start()
                } catch (e: Exception) {
                    NSLogUtils.log(e.message)
                }
            }
        }
        binding.btnRefuse.setOnThrottledClick({
            onHangUpClick(it)
        })

        // Hex literals above Int.MAX_VALUE are Long in Kotlin, so toInt() keeps the same ARGB bits
        // as an Int.
        binding.ivAvatarBorder.setGradient(0xFFF3FF00.toInt(), 0xFF71FFF3.toInt())

        // 加载和显示通话信息
        bindCallInfo()

        NSLogUtils.log("initView--end")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.videoCover.removeCallbacks(hideCoverRunnable)
        // Detaching the view first keeps PlayerView from holding a player that is released two
        // steps later.
        binding.playerView.player = null
        // 移除 Listener
        playerListener?.let { listener ->
            exoPlayer?.removeListener(listener)
            playerListener = null
        }
        exoPlayer?.release()
        exoPlayer = null

        binding.btnCallSvga.stopAnimation(true)

        // 在协程中释放 MediaPlayer
        MainScope().launch {
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    override fun onPause() {
        super.onPause()
        // 页面不可见时暂停播放
        try {
            // pause() and start() throw if the player is not prepared yet, for example on the
            // first onResume before prepareAsync finishes, so the error is only logged.
            mediaPlayer?.pause()
        } catch (e: Exception) {
            NSLogUtils.log(e.message)
        }
    }

    override fun onResume() {
        super.onResume()
        // 页面可见时恢复播放
        try {
            mediaPlayer?.start()
        } catch (e: Exception) {
            NSLogUtils.log(e.message)
        }
    }

    /**
     * 加载和显示通话信息
     */
    private fun bindCallInfo() {
        // 从 ViewModel 获取视频流信息
        val videoStream = viewModel.videoStream

        // 加载头像
        ImageLoader.loadAvatar(
            requireContext(),
            videoStream?.avatar,
            binding.ivAvatar
        )
        ImageLoader.loadCover(
            requireContext(),
            videoStream?.avatar,
            binding.ivCover
        )

        // 设置地区图标
        if (videoStream != null) {
            val icon = videoStream.getRegionIv(context as FragmentActivity)
            binding.ivRegion.setImageResource(icon)
        }

        binding.tvNickname.text = videoStream?.nickname

        // The safe call makes a null stream count as empty, so the !! below is only reached with a
        // non-null stream and URL.
        if (!videoStream?.url.isNullOrEmpty()) {
            binding.playerView.visibility = View.VISIBLE
            binding.loadview.visibility = View.VISIBLE
            playVideoStream(videoStream!!.url)
        }

        if (videoStream?.videoStreamType == 1) {
            binding.videoCover.postDelayed(hideCoverRunnable, 15000L)
        }

        // The accept icon is hidden; accepting goes through btnCall instead.
        binding.ivAccept.visibility = View.INVISIBLE
        binding.btnCall.setOnThrottledClick({ onAcceptClick(it) })

        SVGAParser(requireContext())
            .decodeFromAssets(
                "pink_call.svga",
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        val drawable = SVGADrawable(videoItem)
                        binding.btnCallSvga.setImageDrawable(drawable)
                        binding.btnCallSvga.startAnimation()
                    }

                    // A parse failure leaves the call button without its animation.
                    override fun onError() {
                    }
                }
            )
    }

    private fun onAcceptClick(it: View) {
        with(AppNavigator) {
            // Opens the user card with the stream's id as sourceId and then finishes this
            // activity; the !! assumes videoStream is still set.
            requireActivity().openUserCard(
                sourceId = viewModel.videoStream!!.id.toString(),
                source = "LiveCallFm",
            )
        }
        requireActivity().finish()
    }

    private fun playVideoStream(url: String) {
        exoPlayer = run {
            val player = ExoPlayer.Builder(requireContext()).build()
            binding.playerView.player = player
            player
        }
        // 添加 Listener 监听状态变化
        playerListener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    // ExoPlayer does not start on its own after prepare(), so play() here is what
                    // begins playback, and the loading view is hidden at the same moment.
                    Player.STATE_READY -> {
                        binding.loadview.visibility = View.GONE
                        // 播放器准备就绪后尝试播放，确保播放状态正确
                        exoPlayer?.play()
                    }
                }
            }
        }
        exoPlayer?.addListener(playerListener!!)

        exoPlayer?.setMediaItem(MediaItem.fromUri(url))
        // Muted so that only the looping ringtone is heard.
        exoPlayer?.setVolume(0f)
        exoPlayer?.prepare()
        // 注意：初始播放状态由 STATE_READY 回调控制，确保资源就绪后再播放
    }

    private fun showVideoCover() {
        binding.videoCover.visibility = View.VISIBLE
    }

    private fun onCallResponse(response: DataResponse<*>) {
        if (response.isSuccess) {
            // The cast assumes a successful response always carries a CallEntity.
            viewModel.callEntity = response.data as CallEntity
            // 设置 RTC 配置到 CameraManager
            CameraManager.getInstance().setRtcConfig(viewModel.callEntity?.rtcConfig)
            viewModel.loginRoom()
            viewModel.enterRoom()
        } else {
            when (response.code) {
                402 -> {
                    NSLogUtils.log("余额不足")
                    // Code 402 opens the recharge dialog; the outcome comes back through
                    // LiveDataBus and is handled in handleRechargeResult.
                    RechargeDialogHelper.showRechargeDialog(
                        requireContext(), childFragmentManager,
                        1, "from=VideoCallFm-Request",
                        keyword = getString(R.string.c2),
                        extra = viewModel.rechargeExtra
                    )
                }

                else -> {
                    val dialog = CommonDialog.Builder()
                        .setTitle(getString(R.string.a09))
                        .setMessage(response.msg)
                        .setPositiveButton(getString(R.string.ag)) {
                            finishAfterDialog(it)
                        }
                        .build()
                    dialog.showDialog(childFragmentManager)
                }
            }
        }
        // The observer is added after every response, success or failure, each time owned by this
        // fragment.
        LiveDataBus.with("recharge_dialog_result", RechargeDialogResultEntity::class.java)
            .observe(this@LiveCallFm) { event ->
                handleRechargeResult(event)
            }
    }

    private fun finishAfterDialog(dialog: ConfirmDialog) {
        dialog.dismiss()
        activity?.finish()
    }

    private fun handleRechargeResult(result: RechargeDialogResultEntity) {
        // isConsume lives on the shared event object, so a result is acted on only once even when
        // several observers receive it.
        if (result.isConsume) return
        result.isConsume = true
        when (result.isPaySuccess) {
            true -> {
                // A successful payment requests the call again, and its result comes back through
                // onCallResponse.
                viewModel.requestCall()
            }

            false -> {
                requireActivity().finish()
            }
        }
    }

}
