/*
 * Shows nearby users in a RecyclerView, each row with an avatar, "nickname,age", distance, and
 * either a greeting animation or a chat icon. bindItem chooses which of the two is visible from
 * clickedHi. The attach hook then reads that visibility to decide whether to decode hi.svga, and
 * the detach hook stops the animation. Taps on the avatar, chat icon and animation all go through
 * the base adapter's setClickListener.
 */
package app.home.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.syveza.entity.HomeNearbyEntity
import app.alsavik.tr.R
import w7.BaseBindingAdapter
import com.syveza.app.databinding.AdapterItemHomeNearbyBinding
import com.opensource.svgaplayer.SVGAParser
import image.ImageLoader

class HomeNearbyAdapter : BaseBindingAdapter<AdapterItemHomeNearbyBinding, HomeNearbyEntity>() {

    /**
     * RecyclerView binds a row before attaching it, so the svga visibility checked here already
     * reflects clickedHi. A new parse starts on every attach, and the result goes to
     * HiSvgaCallback.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is BindingViewHolder<*>) {
            val binding = AdapterItemHomeNearbyBinding.bind(holder.itemView)
            binding.run {
                if (svga.visibility == View.VISIBLE) {
                    SVGAParser(context).decodeFromAssets("hi.svga", HiSvgaCallback(binding))
                }
            }
        }
    }

    /**
     * Passing true also clears the shown frame, so the next attach decodes the file again from
     * scratch.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is BindingViewHolder<*>) {
            val binding = AdapterItemHomeNearbyBinding.bind(holder.itemView)
            binding.run {
                svga.stopAnimation(true)
            }
        }
    }

    override fun bindItem(binding: AdapterItemHomeNearbyBinding, data: HomeNearbyEntity, position: Int) {
        ImageLoader.loadAvatar(context, data.avatar, binding.ivAvatar, R.mipmap.ct)
        binding.tvNickName.text = "${data.nickname},${data.age}"
        binding.tvDistance.text = data.distance
        binding.run {
            // Any positive clickedHi, such as 1, hides the animation and shows the chat icon. Zero
            // or a negative value shows the animation instead.
            if (data.clickedHi > 0) {
                svga.visibility = View.GONE
                ivChat.visibility = View.VISIBLE
            } else {
                svga.visibility = View.VISIBLE
                ivChat.visibility = View.GONE
            }
        }
    }

    override fun bindListeners(data: HomeNearbyEntity, position: Int, binding: AdapterItemHomeNearbyBinding) {
        super.bindListeners(data, position, binding)
        binding.run {
            setClickListener(ivAvatar, data, position, binding)
            setClickListener(ivChat, data, position, binding)
            setClickListener(svga, data, position, binding)
        }
    }
}
