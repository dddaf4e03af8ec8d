/*
 * Binds recommended users into RecyclerView cards showing a portrait, a shortened nickname with
 * age, a region flag and text, a level tag, an online status icon, and either a call or a chat
 * button. bindItem sets all of these visibilities. The attach hook reads btnCall's visibility to
 * decide whether to decode call.svga through CallSvgaCallback. Detach stops that animation, and
 * recycling clears the portrait. Each card's root is clipped to a rounded outline, and taps on the
 * call and chat buttons go through the base adapter's setClickListener.
 */
package app.home.adapter

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.alsavik.tr.R
import w7.BaseBindingAdapter
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.databinding.AdapterItemHomeRecommendBinding
import com.syveza.app.mvp.bean.RecommendBean.DataBean.ListBean
import com.opensource.svgaplayer.SVGAParser
import image.ImageLoader

class RecommendAdapter : BaseBindingAdapter<AdapterItemHomeRecommendBinding, ListBean>() {

    /**
     * Computed once when the adapter is created. At a density of 3.0, 5dp gives 15px, which
     * getOutline uses as a float.
     */
    private val cornerRadius = SizeUtils.dp2px(5f)

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is BindingViewHolder<*>) {
            val binding = AdapterItemHomeRecommendBinding.bind(holder.itemView)
            binding.run {
                if (btnCall.visibility == View.VISIBLE) {
                    SVGAParser(context).decodeFromAssets("call.svga", CallSvgaCallback(binding))
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is BindingViewHolder<*>) {
            val binding = AdapterItemHomeRecommendBinding.bind(holder.itemView)
            binding.run {
                btnCall.stopAnimation(true)
            }
        }
    }

    /**
     * Clears the portrait through ImageLoader.clear before the holder is reused for another user's
     * card.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is BindingViewHolder<*>) {
            val binding = AdapterItemHomeRecommendBinding.bind(holder.itemView)
            binding.run {
                ImageLoader.clear(context, rivHomeVideoRecommendAvatar)
            }
        }
    }

    override fun bindListeners(data: ListBean, position: Int, binding: AdapterItemHomeRecommendBinding) {
        super.bindListeners(data, position, binding)
        binding.run {
            setClickListener(btnCall, data, position, binding)
            setClickListener(btnChat, data, position, binding)
        }
    }

    override fun bindItem(binding: AdapterItemHomeRecommendBinding, data: ListBean, position: Int) {
        binding.run {
            // Only the item at adapter position 1 gets the shorter 182:210 ratio, and every other
            // item uses 182:260. Both branches reassign layoutParams so the new ratio is applied.
            if (position == 1) {
                val layoutParams = content.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.dimensionRatio = "182:210"
                content.layoutParams = layoutParams
            } else {
                val layoutParams = content.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.dimensionRatio = "182:260"
                content.layoutParams = layoutParams
            }
            liveCover.visibility = View.GONE
            data.user!!.let {
                ImageLoader.loadImage(context, it.portrait, rivHomeVideoRecommendAvatar, R.mipmap.i0)
                // Names of up to 12 characters are kept whole. A 15-character name becomes its
                // first 12 characters followed by "...".
                val nickName = if ((it.nickname?.length ?: 0) <= 12) it.nickname else it.nickname?.subSequence(0, 12).toString() + "..."
                tvNickname.text = "$nickName ${it.age}"
                ImageLoader.loadRegion(context, it.getRegionIv(context), binding.ivRegion, 0, false)
                // Only gender "F" shows the charm tag. Any other value shows the wealth tag, and
                // the unused tag is hidden.
                if (it.gender == "F") {
                    charmTagView.setData(it.charmLevel)
                    charmTagView.visibility = View.VISIBLE
                    wealthTagView.visibility = View.GONE
                } else {
                    wealthTagView.setData(it.wealthLevel)
                    wealthTagView.visibility = View.VISIBLE
                    charmTagView.visibility = View.GONE
                }
                tvRegion.text = it.region
                // There are three states. Active and in a call shows chat with tn. Active and not
                // in a call shows the call button with ta, which the attach hook animates. Any
                // other active value shows chat with tj.
                if (it.active == 1) {
                    if (it.inCall == 1) {
                        btnCall.visibility = View.GONE
                        btnChat.visibility = View.VISIBLE
                        ivStatus.setBackgroundResource(R.drawable.tn)
                    } else {
                        btnCall.visibility = View.VISIBLE
                        btnChat.visibility = View.GONE
                        ivStatus.setBackgroundResource(R.drawable.ta)
                    }
                } else {
                    btnCall.visibility = View.GONE
                    btnChat.visibility = View.VISIBLE
                    ivStatus.setBackgroundResource(R.drawable.tj)
                }

                // 圆角处理
                binding.root.clipToOutline = true
                // The provider reads the view's width and height each time the outline is queried,
                // so the rounded rectangle follows the card size produced by the ratio set above.
                binding.root.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View?, outline: Outline?) {
                        if (view == null || outline == null) return
                        outline.setRoundRect(0, 0, view.width, view.height, cornerRadius * 1.0f)
                    }
                }
            }
        }
    }
}
