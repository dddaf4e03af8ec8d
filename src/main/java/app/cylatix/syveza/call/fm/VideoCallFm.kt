/*
 * Runs one call screen for both outgoing and incoming calls, reading and driving a VideoCallVM
 * shared with the host activity. initView picks a path by callType: type 1 asks the view model to
 * request a call, and type 2 shows a rocking accept button and binds the call info at once. Both
 * paths loop the call.mp3 asset as a ringtone. onViewBound observes request, accept, album and
 * recharge results, and a successful request stores the entity and then binds it. bindCallInfo
 * shows either a muted, looping intro video or an album banner. onDestroyView releases the player
 * and the ringtone.
 */
package app.cylatix.syveza.call.fm

import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.call.callEntity
import app.cylatix.syveza.call.callId
import app.cylatix.syveza.call.VideoCallVM
import app.cylatix.syveza.dialog.CommonDialog
import app.cylatix.syveza.dialog.ConfirmDialog
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.util.CameraManager
import app.cylatix.syveza.util.RechargeDialogHelper
import app.alsavik.tr.R
import app.dialog.BaseBindingFragment
import com.blankj.utilcode.util.KeyboardUtils
import com.syveza.app.databinding.FmVideoCallBinding
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import click.click
import image.ImageLoader
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class VideoCallFm : BaseBindingFragment<FmVideoCallBinding>() {

    /**
     * activityViewModels returns the instance held by the host activity, so callType, callEntity
     * and callId set there are the values read here.
     */
    private val viewModel: VideoCallVM by activityViewModels()

    /**
     * Only playVideoIntro creates it, so it stays null when the anchor has no video intro.
     */
    private var exoPlayer: ExoPlayer? = null
    /**
     * Kept so the exact listener instance can be removed before the player is released.
     */
    private var playerListener: Player.Listener? = null
    /**
     * Created in initView for every call type, paused and restarted with the fragment, and
     * released in onDestroyView.
     */
    private var callRingtone: MediaPlayer? = null
    
    // 封面适配器
    private lateinit var coverAdapter: BannerAdapter<String, RecyclerView.ViewHolder>

    override fun initView(view: View) {
        super.initView(view)

        NSLogUtils.log("initView--start")

        // Any other callType skips both branches but still gets the ringtone, banner and buttons.
        when (viewModel.callType) {

            1 -> {

                NSLogUtils.log("拨打电话")

                viewModel.requestCall()
                // Call info is not bound here; bindCallInfo runs only once observeRequestResult
                // reports success.
                binding.tvCallStatus.setText(R.string.tp)
            }

            2 -> {

                NSLogUtils.log("收到来电")

                binding.tvCallStatus.setText(R.string.ts)
                binding.btnAccept.isVisible = true
                startAcceptAnimation()
                // The incoming path binds immediately, reading whatever callEntity the view model
                // already holds.
                bindCallInfo()
            }
        }

        // 播放拨打/呼入声音
        callRingtone = MediaPlayer()
        // Looping keeps the tone repeating until it is paused or released.
        callRingtone!!.isLooping = true
        viewModel.launch {
            val descriptor = requireContext().assets.openFd("call.mp3")
            callRingtone!!.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
            // The descriptor is closed right after setDataSource, before preparation starts.
            descriptor.close()
            callRingtone!!.prepareAsync()
            // The listener is registered after prepareAsync, and playback starts only from this
            // prepared callback.
            callRingtone!!.setOnPreparedListener {
                callRingtone!!.start()
            }
        }

        // 初始化封面轮播图适配器
        coverAdapter = object : BannerAdapter<String, RecyclerView.ViewHolder>(null) {
            override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
                val imageView = ImageView(requireContext()).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    scaleType = ImageView.ScaleType.FIT_CENTER
                }
                // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
                return object : RecyclerView.ViewHolder(imageView) {}
            }

            override fun onBindView(holder: RecyclerView.ViewHolder?, data: String?, position: Int, size: Int) {
                // Binding is skipped when the holder is null or its view is not an ImageView.
                val imageView = holder?.itemView as? ImageView
                if (imageView != null) {
                    ImageLoader.loadCover(requireContext(), data, imageView, R.mipmap.i1)
                }
            }
        }

        // 配置轮播图
        binding.coverBanner.apply {
            isAutoLoop(true) // 开启自动轮播
            // Pages advance every 2000 ms.
            setLoopTime(2_000L)
            setIndicator(CircleIndicator(requireContext()), true) // 设置圆形指示器
            setIndicatorGravity(IndicatorConfig.Direction.CENTER) // 指示器居中
            addBannerLifecycleObserver(this@VideoCallFm) // 轮播图生命周期同步
            setAdapter(coverAdapter)
        }
        
        binding.btnRefuse.click {
            NSLogUtils.log("点击挂断")

            ConfirmDialog.Builder()
                .setTitle(getString(R.string.to))
                .setNegativeButton(getString(R.string.u4)) {
                    NSLogUtils.log("取消挂断")
                    it.dismiss()
                }
                .setPositiveButton(getString(R.string.a0)) {

                    // The confirm action depends on call type: type 1 cancels the pending request,
                    // and any other type rejects the call.
                    if (viewModel.callType == 1) {

                        NSLogUtils.log("取消拨打电话")
                        viewModel.cancelRequest()
                    } else {
                        NSLogUtils.log("拒接电话")
                        viewModel.rejectCall()
                    }
                    it.dismiss()
                }
                .build()
                .show(childFragmentManager)
        }

        binding.btnAccept.click {
            NSLogUtils.log("点击接受")
            viewModel.acceptCall()
        }

        // The ARGB literals with an FF alpha exceed Int range and are Long in Kotlin, so toInt()
        // is needed to pass them as colors.
        binding.ivAvatarBorder.setBorderColors(0xFFF3FF00.toInt(), 0xFF71FFF3.toInt())

        NSLogUtils.log("initView--end")
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        viewModel.observeRequestResult(this) {
            if (it.isSuccess) {

                // The entity is stored first because bindCallInfo reads viewModel.callEntity.
                viewModel.setCallEntity(it.data)
                bindCallInfo()
            } else {
                // Code 402 opens the recharge dialog with callId, and its outcome comes back
                // through the recharge_dialog_result bus below. Any other failure shows a dialog
                // whose button finishes the activity.
                if (it.code == 402) {
                    NSLogUtils.log("余额不足")
                    RechargeDialogHelper.show(
                        requireContext(),
                        childFragmentManager,
                        1,
                        "from=VideoCallFm-Request",
                        message = getString(R.string.c2),
                        callId = viewModel.callId
                    )
                } else {
                    CommonDialog.Builder()
                        .setTitle(getString(R.string.a09))
                        .setMessage(it.msg)
                        .setPositiveButton(getString(R.string.ag)) {
                            it.dismiss()
                            activity?.finish()
                        }
                        .build()
                        .show(childFragmentManager)
                }
            }
        }

        viewModel.observeAcceptResult(this) {

            // Only code 402 gets a response here; other accept results produce no UI from this
            // observer.
            if (it.code == 402) {
                NSLogUtils.log("余额不足")
                RechargeDialogHelper.show(
                    requireContext(),
                    childFragmentManager,
                    1,
                    "VideoCallFm-Accept",
                    0,
                    viewModel.callEntity?.anchorUser?.avatar,
                    getString(R.string.c4),
                    callId = viewModel.callId
                )
            }
        }


        viewModel.observeUserCardInfo(this) {

            val userCard = it.data

            // The banner data is replaced only by a success with a non-empty album list, so a
            // failed or empty result keeps the current pages.
            if (it.isSuccess && !userCard?.albums.isNullOrEmpty()) {
                // 数据请求成功，更新封面轮播图
                coverAdapter.setDatas(userCard?.albums)
            }
        }

        LiveDataBus.with("recharge_dialog_result", RechargeDialogResultEntity::class.java)
            .observe(this) {

                if (!it.isConsume) {

                    // The flag is set on the delivered entity itself, so a redelivery of the same
                    // event to this observer is ignored.
                    it.isConsume = true

                    // After a successful payment the interrupted action is retried: requestCall
                    // for type 1 and acceptCall otherwise. Any other outcome closes the activity.
                    if (it.isPaySuccess) {

                        if (viewModel.callType == 1) {

                            viewModel.requestCall()
                        } else {
                            viewModel.acceptCall()
                        }
                    } else {
                        requireActivity().finish()
                    }
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        KeyboardUtils.hideSoftInput(requireActivity())

        // The player is detached from the view before it is released.
        binding.playerView.player = null
        if (playerListener != null) {
            exoPlayer?.removeListener(playerListener!!)
            playerListener = null
        }
        exoPlayer?.release()
        exoPlayer = null
        binding.btnAccept.clearAnimation()

        // The release is posted through MainScope, so it runs on the main thread after
        // onDestroyView returns.
        MainScope().launch {
            callRingtone?.let {
                it.release()
                callRingtone = null
            }
        }
    }

    override fun onPause() {
        super.onPause()

        try {
            // Calling pause in a state MediaPlayer does not allow can throw. Such an exception is
            // logged and otherwise ignored.
            callRingtone?.pause()
        } catch (e: Exception) {
            NSLogUtils.log(e.message)
        }
    }

    override fun onResume() {
        super.onResume()

        try {
            // onResume can run before preparation finishes. Any exception from start is logged and
            // ignored, and the prepared callback still starts playback.
            callRingtone?.start()
        } catch (e: Exception) {
            NSLogUtils.log(e.message)
        }
    }

    private fun startAcceptAnimation() {

        // The old animation is cleared first, so repeated calls do not stack animations.
        binding.btnAccept.clearAnimation()
        // The button rotates about its centre from -30 to +30 degrees. With REVERSE mode and a
        // repeat count of -1 it rocks back and forth, taking 500 ms per swing.
        val rotateAnimation = RotateAnimation(
            -30f, 30f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation.duration = 500
        rotateAnimation.repeatCount = -1
        rotateAnimation.repeatMode = RotateAnimation.REVERSE
        binding.btnAccept.startAnimation(rotateAnimation)
    }

    private fun bindCallInfo() {

        // The RTC config is passed to CameraManager before loginRoom, the timer and the history
        // query run.
        CameraManager.getInstance().setRtcConfig(viewModel.callEntity?.rtcConfig)
        viewModel.loginRoom()
        viewModel.startTimer()
        viewModel.queryHistoryMessages()

        val anchorUser = viewModel.callEntity?.anchorUser

        // 获取主播个人信息（用于获取相册）
        viewModel.fetchUserCardInfo(anchorUser?.id.toString())

        ImageLoader.loadAvatar(requireContext(), anchorUser?.avatar, binding.ivAvatar)
        binding.tvNickname.text = anchorUser?.nickname


        // A null or empty videoIntro selects the banner, and anything else selects the player.
        if (anchorUser?.videoIntro.isNullOrEmpty()) {

            // 没有视频介绍，显示封面轮播图，隐藏视频介绍
            binding.coverBanner.isVisible = true
            binding.playerView.isGone = true

            // 数据已通过ViewModel观察者自动更新到coverAdapter
        } else {
            // 有视频介绍，显示视频介绍，隐藏封面轮播图
            binding.coverBanner.isGone = true
            binding.playerView.isVisible = true
            // orEmpty only satisfies the type, since this branch already has a non-empty intro.
            playVideoIntro(anchorUser?.videoIntro.orEmpty())
        }

        // 没有免费时长时显示价格
        if (viewModel.callEntity?.eveRecord?.freeDuration == 0L) {

            binding.tvPrice.text =
                "${viewModel.callEntity?.eveRecord?.eveActualPrice}${getString(R.string.tt)}"
        } else {
            binding.tvPrice.setText(R.string.v_)
        }
    }

    private fun playVideoIntro(videoIntro: String) {

        exoPlayer = ExoPlayer.Builder(requireContext()).build()
        // REPEAT_MODE_ALL loops the single intro clip.
        exoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
        binding.playerView.player = exoPlayer
        playerListener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)

                // A new ExoPlayer does not play on its own after prepare, so play is called once
                // the player reaches STATE_READY, and the loading view is hidden at the same time.
                if (playbackState == Player.STATE_READY) {
                    binding.loadview.isGone = true

                    // 自动播放
                    exoPlayer?.play()
                }
            }
        }
        exoPlayer?.addListener(playerListener!!)
        exoPlayer?.setMediaItem(MediaItem.fromUri(videoIntro))
        // Volume 0 keeps the intro silent while the ringtone plays.
        exoPlayer?.volume = 0f
        exoPlayer?.prepare()
    }
}
