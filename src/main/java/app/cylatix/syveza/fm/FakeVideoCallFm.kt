/*
 * Shows an incoming video-call screen built from the activity-scoped view model's callDial data:
 * caller avatar, nickname, price, a free-call tip, and either a muted looping intro video or a
 * rotating album banner. initView creates the looping ringtone player and the banner adapter.
 * bindData fills the views, starts the animations and then asks the view model to load the dial
 * and start the call. initListener finishes the activity when a hang-up event for this call
 * arrives, and it feeds the caller's albums into the banner. onPause and onResume pause and
 * restart the ringtone, and onDestroyView releases both players and stops the animations.
 */
package app.cylatix.syveza.fm

import android.Manifest
import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.alsavik.tr.R
import app.dialog.BaseBindingFragment
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.ConfirmDialog
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.vm.FakeVideoCallVM
import click.ViewClickUtils
import com.base.common.util.JsonUtils
import com.syveza.app.databinding.FmFakeVideoCallBinding
import com.syveza.app.mvp.bean.CallHangUpBean
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import permission.PermissionCallback
import permission.PermissionRequest
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import image.ImageLoader

class FakeVideoCallFm : BaseBindingFragment<FmFakeVideoCallBinding>(), View.OnClickListener {

    /**
     * Scoped to the host activity, so the callDial read in bindData is the same instance the
     * activity's other screens see.
     */
    private val viewModel by activityViewModels<FakeVideoCallVM>()

    /**
     * Ringtone player: created in initView, paused and restarted with the lifecycle, and released
     * in onDestroyView.
     */
    private var player: MediaPlayer? = null

    /**
     * Built only when the caller has a non-empty videoIntro; otherwise it stays null and the safe
     * calls in onDestroyView skip it.
     */
    private var videoPlayer: ExoPlayer? = null
    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var coverAdapter: BannerAdapter<String, androidx.recyclerview.widget.RecyclerView.ViewHolder>

    override fun bindData(view: View) {
        super.bindData(view)
        binding.tvPriceFreeTip.text = "20s " + getString(R.string.u)
        val data = viewModel.callDial

        viewModel.setFromUserId(data?.data?.fromUser?.id.toString())


        ImageLoader.loadImage(requireContext(), data?.data?.fromUser?.avatar, binding.ivAvatar)
        binding.tvNickname.text = data?.data?.fromUser?.nickname
        // Only call type 1 sets a status text; every other type keeps whatever text the layout
        // defines.
        when (data?.data?.call?.type) {
            1 -> {
                binding.tvCallStatus.setText(R.string.ts)
            }

            else -> {

            }
        }

        // A null or empty intro both take the else branch, so the album banner shows instead of
        // the video.
        if (data?.data?.fromUser?.videoIntro != null && data.data?.fromUser?.videoIntro?.isNotEmpty()==true ){
            videoPlayer = ExoPlayer.Builder(requireContext()).build()
            // Zero volume keeps the intro silent, so only the ringtone player is heard.
            videoPlayer!!.volume = 0f
            videoPlayer!!.repeatMode = Player.REPEAT_MODE_ALL
            binding.playerView.setUseController(false)
            binding.playerView.player = videoPlayer
            binding.coverBanner.visibility=View.GONE
            binding.playerView.visibility = View.VISIBLE

            val videoUrl = data.data?.fromUser?.videoIntro?:""

            val mediaItem = MediaItem.fromUri(videoUrl)
            videoPlayer!!.setMediaItem(mediaItem)
            // With playWhenReady set before prepare, playback begins as soon as buffering
            // completes, and REPEAT_MODE_ALL loops the clip.
            videoPlayer!!.playWhenReady = true
            videoPlayer!!.prepare()
        }else{
            binding.coverBanner.visibility=View.VISIBLE
            binding.playerView.visibility = View.GONE
        }

        // From here on callDial, its data and its call must be non-null, or the non-null
        // assertions throw.
        binding.tvPrice.text = data!!.data!!.call!!.goldPrice.toString() + getString(R.string.tt)
        // 免费次数提示
        if (data.data!!.call!!.goldPrice <= 0) {
            binding.priceFreeTipView.visibility =
                if (data!!.data!!.call!!.goldPrice <= 0) View.VISIBLE else View.GONE

            val freeNum = data.data!!.call!!.freeCount
            binding.tvFreeNum.visibility = if (data.data!!.call!!.freeCount <= 0) View.GONE else View.VISIBLE
            binding.tvFreeNum.text = "x$freeNum"

        } else {
            binding.priceFreeTipView.visibility = View.GONE
        }

        // Neither animation is started blindly: each runs only if its view is visible at this
        // point, and this code never changes btnAccept's visibility.
        if (binding.btnAccept.visibility == View.VISIBLE) {
            startAcceptAnimation()
        }
        if (binding.priceFreeTipView.visibility == View.VISIBLE) {
            startPriceTipAnimation()
        }
        viewModel.loadCallDial()


        viewModel.startCall(requireContext())
    }


    override fun initListener(view: View) {
        super.initListener(view)
        // Hang-up events arrive as JSON strings; observing with this fragment as owner ties
        // delivery to its lifecycle.
        LiveDataBus.with("NIM/freeCall/hangUp", String::class.java)
            .observe(this, Observer {
                val data =

                    JsonUtils.fromJson(it, CallHangUpBean::class.java)
                // Events for other calls are ignored; if both call ids are null they compare equal
                // and the activity still finishes.
                if (data?.data?.call?.id != viewModel.callDial?.data?.call?.id) return@Observer
                requireActivity().finish()
            })
        viewModel.observeUserCard(this) {
            val resp = it.data
            // The banner is updated only on success with a non-empty album list; otherwise it
            // keeps its current data, which starts as null.
            if (it.isSuccess && resp != null&&resp.albums!=null) {
                if (!resp.albums.isNullOrEmpty()) {
                    coverAdapter.setDatas(resp.albums)
                }
            }
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        // Looping keeps the ringtone repeating until the player is paused or released.
        player = MediaPlayer().apply { isLooping = true }
        // 启动协程以加载资源并准备MediaPlayer
        viewModel.launchCallSound {
            // use closes the asset descriptor once setDataSource has read it.
            requireContext().assets.openFd("call.mp3").use { afd ->
                player?.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            }
            player?.prepareAsync()

            player?.setOnPreparedListener {
                try {
                    player?.start()
                } catch (e: Exception) {
                    NSLogUtils.e(e.message)
                }
            }
        }


        // Each banner page is a full-size ImageView that loads one album URL and shows a
        // placeholder until the image arrives.
        coverAdapter = object : BannerAdapter<String, androidx.recyclerview.widget.RecyclerView.ViewHolder>(null) {
            override fun onCreateHolder(parent: ViewGroup?, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
                val img = ImageView(requireContext()).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                }
                return object : androidx.recyclerview.widget.RecyclerView.ViewHolder(img) {}
            }

            override fun onBindView(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder?, data: String, position: Int, size: Int) {
                // Returns without binding if the holder is null or its view is not an ImageView.
                val img = holder?.itemView as? ImageView ?: return
                ImageLoader.loadImageWithPlaceholder(requireContext(), data, img, R.mipmap.i1)
            }
        }
        // Pages advance every 2000 ms, and the lifecycle observer ties the banner's looping to
        // this fragment.
        binding.coverBanner.apply {
            isAutoLoop(true)
            setLoopTime(2000L)
            setIndicator(CircleIndicator(requireContext()), true)
            setIndicatorGravity(IndicatorConfig.Direction.CENTER)
            addBannerLifecycleObserver(this@FakeVideoCallFm)
            setAdapter(coverAdapter)
        }
        // 初始化按钮
        ViewClickUtils.setOnClick(binding.btnRefuse, this)
        ViewClickUtils.setOnClick(binding.btnAccept, this)


        // Two ARGB colours are given as Long literals and converted with toInt() to fit the Int
        // parameters.
        binding.ivAvatarBorder.setColors(0xFFF3FF00.toInt(),0xFF71FFF3.toInt())
    }

    override fun onClick(v: View) {
        // Refusing needs confirmation: only the positive button calls refuseCall, and the negative
        // button just closes the dialog.
        if (v == binding.btnRefuse) {
            val dialog = ConfirmDialog.Builder()
                .setTitle(getString(R.string.to))
                .setNegativeButton(getString(R.string.u4))
                .setPositiveButton(getString(R.string.a0)) {
                    viewModel.refuseCall()
                }
                .build()
            dialog.showDialog(childFragmentManager)
        } else if (v == binding.btnAccept) {
            // Accepting requests both the microphone and the camera permission.
            val permissions = ArrayList<String>()
            permissions.add(Manifest.permission.RECORD_AUDIO)
            permissions.add(Manifest.permission.CAMERA)

            PermissionRequest.with(activity).permissions(permissions)
                .request(object : PermissionCallback {
                    // Some granted and some denied comes with onDenied too, which answers or not.
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        // Proceeds only when every requested permission was granted.
                        if (all) viewModel.onPermissionGranted()
                    }

                    override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                        // Proceeds to onPermissionGranted when never is true; when it is false,
                        // nothing happens.
                        if (never) {
                            viewModel.onPermissionGranted()
                        }
                    }
                })
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The view is detached from the player before the player is released.
        binding.playerView.player =null
        videoPlayer?.release()
        binding.btnAccept.clearAnimation()
        binding.priceFreeTipView.clearAnimation()
        // MainScope dispatches to the main thread, so the ringtone release runs in a later
        // main-thread pass instead of inside onDestroyView.
        MainScope().launch {
            player?.release()
            player = null
        }
    }


    //生命周期到达事件，暂停播放
    override fun onPause() {
        super.onPause()
        try {
            // MediaPlayer throws IllegalStateException in invalid states, such as before
            // preparation finishes; the catch here logs the error.
            player?.pause()
        } catch (e: Exception) {
            NSLogUtils.e(e.message)
        }

    }
    // 生命周期到达事件，继续播放
    override fun onResume() {
        super.onResume()
        try {
            // Errors from start are caught and logged, for example when onResume runs before
            // prepareAsync has finished.
            player?.start()
        } catch (e: Exception) {
            NSLogUtils.e(e.message)
        }
    }

    private fun startAcceptAnimation() {
        binding.btnAccept.clearAnimation() // Clear previous animation if any
        // Using RotateAnimation for a simple left-right swing effect
        val rotate = RotateAnimation(
            -30f, // fromDegrees: slightly to the left
            30f,  // toDegrees: slightly to the right
            Animation.RELATIVE_TO_SELF, 0.5f, // pivotXType, pivotXValue (center)
            Animation.RELATIVE_TO_SELF, 0.5f  // pivotYType, pivotYValue (center)
        )
        // With REVERSE and INFINITE, each full swing from -30° to 30° and back takes 1000 ms.
        rotate.duration = 500 // Animation duration for one side
        rotate.repeatCount = Animation.INFINITE // Repeat infinitely
        rotate.repeatMode =
            Animation.REVERSE // Reverse the animation for the swing effect
        binding.btnAccept.startAnimation(rotate)
    }

    /**
     * Bobs the price tip vertically; the tip is only shown when the call is free.
     */
    fun startPriceTipAnimation() {
        binding.priceFreeTipView.clearAnimation()
        // Moves the view from 20 px above its position down to it, and back again, giving a 20 px
        // bounce every 1000 ms.
        val translate = TranslateAnimation(0f, 0f, -20f, 0f)
        translate.duration = 500
        translate.repeatCount = Animation.INFINITE
        translate.repeatMode = Animation.REVERSE
        binding.priceFreeTipView.startAnimation(translate)
    }

}
