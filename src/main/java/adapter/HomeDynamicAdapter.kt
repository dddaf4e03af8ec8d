/*
 * Binds one post per row of a social feed: author avatar, trimmed nickname, age and gender badge,
 * a level tag, the post's media, its text with a translate toggle, the call button and online
 * status, and the like state. Image posts get a freshly built BannerPagerAdapter inside a
 * ViewPager2. A page-change callback is kept in the pager's tag so the next bind of a recycled row
 * can unregister it first. Other post types show a single cover image whose aspect ratio follows
 * the first image's orientation. The attach and detach hooks start and stop the call animation
 * only on rows whose svga view the bind left visible.
 */
package adapter

import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.alsavik.tr.R
import w7.BaseBindingAdapter
import com.syveza.app.databinding.AdapterItemHomeDynamicBinding
import com.syveza.app.mvp.bean.DynamicBean
import com.syveza.app.mvp.bean.ImagesBean
import com.opensource.svgaplayer.SVGAParser
import image.ImageLoader
import util.DrawableUtils

class HomeDynamicAdapter : BaseBindingAdapter<AdapterItemHomeDynamicBinding, DynamicBean>() {

    /**
     * When true, every row hides btnCall; the svga view's visibility is then left as the last bind
     * set it.
     */
    var hideCallButton = false

    override fun bindItem(binding: AdapterItemHomeDynamicBinding, data: DynamicBean, position: Int) {
        ImageLoader.loadAvatar(context, data.user?.avatar, binding.ivAvatar)
        // Nicknames longer than 12 characters are cut and end with "..."
        var name = if (data.user?.nickname?.length ?: 0 <= 12) {
            data.user?.nickname
        } else {
            // A 15-character nickname keeps its first 12 characters, so the result is 12 + 3 = 15
            // characters.
            data.user?.nickname?.subSequence(0, 12).toString() + "..."
        }
        binding.tvNickName.setText(name)
        binding.tvGenderAge.setText(data.user?.age.toString())
        if (data.user?.gender == "F") {
            binding.tvGenderAge.setBackgroundResource(R.drawable.wh)
            binding.tvGenderAge.setCompoundDrawablesRelativeWithIntrinsicBounds(
                DrawableUtils.getDrawable(
                    context,
                    R.mipmap.nh
                ), null, null, null
            )
        } else {
            binding.tvGenderAge.setBackgroundResource(R.drawable.ug)
            binding.tvGenderAge.setCompoundDrawablesRelativeWithIntrinsicBounds(
                DrawableUtils.getDrawable(
                    context,
                    R.mipmap.ng
                ), null, null, null
            )
        }
        if (data.user?.gender == "F") {
            // The "F" check above means user is non-null here, so the !! cannot throw.
            binding.charmTagView.setData(data.user!!.charmLevel)
            binding.charmTagView.visibility = (View.VISIBLE)
            binding.wealthTagView.visibility = (View.GONE)
        } else {
            binding.wealthTagView.setData(data.user?.wealthLevel ?: 0)
            binding.wealthTagView.visibility = (View.VISIBLE)
            binding.charmTagView.visibility = (View.GONE)
        }
        if (data.itemType == DynamicBean.PostType.image) {

            if (data.images.isNullOrEmpty()) {
                // Clearing the adapter keeps a recycled row from showing the previous post's
                // pages, and hiding the cover its video.
                binding.viewPage.setAdapter(null)
                binding.viewPageGroup.visibility = (View.GONE)
                binding.ivVideoCover.visibility = (View.GONE)
                binding.ivVideoPlay.visibility = (View.GONE)
            } else {
                // A new pager adapter is made on every bind rather than reused, so the pages
                // always match this post's images.
                val adapter = BannerPagerAdapter()
                adapter.setItemListener(PageSelectListener(adapter, this))
                val size = data.images!!.size
                adapter.setData(data.images!!.toMutableList())
                binding.viewPage.setAdapter(adapter)
                // The counter starts at the first page: with 3 images it reads "1/3".
                binding.tvPageNum.setText("1/${size}")
                (binding.viewPage.tag as? ViewPager2.OnPageChangeCallback)?.let {
                    binding.viewPage.unregisterOnPageChangeCallback(it)
                }
                val pageCallback = PageChangeCallback(
                    binding,
                    size
                )
                // The tag holds the callback so the next bind of this view can find and remove it.
                binding.viewPage.tag = pageCallback
                binding.viewPage.registerOnPageChangeCallback(pageCallback)
                binding.viewPageGroup.visibility = (View.VISIBLE)
                binding.ivVideoCover.visibility = (View.GONE)
                binding.ivVideoPlay.visibility = (View.GONE)
            }

        } else {
            // Every non-image post clears the pager, so a recycled image row drops its old pages.
            binding.viewPage.setAdapter(null)
            binding.viewPageGroup.visibility = (View.GONE)
            if (data.images.isNullOrEmpty()) {
                binding.ivVideoCover.visibility = (View.GONE)
                binding.ivVideoPlay.visibility = (View.GONE)
            } else {
                val image = data.images?.get(0) as ImagesBean
                // Only a strictly wider image gets 295:230: a 1920x1080 frame gets 295:230, while
                // a square or portrait one gets 1:1.5.
                if (image.width > image.height) {
                    val params =
                        binding.ivVideoCover.layoutParams as ConstraintLayout.LayoutParams
                    params.dimensionRatio = "295:230"
                    binding.ivVideoCover.layoutParams = params
                } else {
                    val params =
                        binding.ivVideoCover.layoutParams as ConstraintLayout.LayoutParams
                    params.dimensionRatio = "1:1.5"
                    binding.ivVideoCover.layoutParams = params
                }
                ImageLoader.loadRoundImage(
                    context,
                    image.image,
                    binding.ivVideoCover,
                    R.mipmap.i0,
                    10
                )
                binding.ivVideoCover.visibility = (View.VISIBLE)
                binding.ivVideoPlay.visibility = (View.VISIBLE)
            }
        }
        // The translate button appears only together with text, because there is nothing to
        // translate without content.
        if (data.post?.content.isNullOrEmpty()) {
            binding.tvContent.visibility = (View.GONE)
            binding.tvTranslate.visibility = (View.GONE)
        } else {
            if (data.isShowTranslate) {
                binding.tvContent.setText(data.post?.postTranslate)
            } else {
                binding.tvContent.setText(data.post?.content)
            }
            binding.tvContent.visibility = (View.VISIBLE)
            binding.tvTranslate.visibility = (View.VISIBLE)
        }
        // While translateStatus is true, the label is grey with string ho whatever isShowTranslate
        // is. Otherwise it is purple, and its text depends on whether the translation is on
        // screen.
        if (data.translateStatus) {
            binding.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                DrawableUtils.getDrawable(
                    context,
                    R.mipmap.gv
                ), null, null, null
            )
            binding.tvTranslate.setText(context.getString(R.string.ho))
            binding.tvTranslate.setTextColor(Color.parseColor("#999999"))
        } else {
            binding.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                DrawableUtils.getDrawable(
                    context,
                    R.mipmap.gu
                ), null, null, null
            )
            binding.tvTranslate.setTextColor(Color.parseColor("#8D77FC"))
            if (!data.isShowTranslate) {
                binding.tvTranslate.setText(context.getString(R.string.hm))
            } else {
                binding.tvTranslate.setText(context.getString(R.string.hn))
            }
        }
        // Reset on every bind so a tag value set on a recycled row's button does not carry over to
        // this post.
        binding.btnCall.setTag(false)
        if (hideCallButton) {
            binding.btnCall.visibility = (View.GONE)
        } else {
            if (data.user?.active == 1) {
                binding.svga.visibility = (View.VISIBLE)
                binding.tvCall.setText(context.getString(R.string.i))
            } else {
                binding.svga.visibility = (View.GONE)
                binding.tvCall.setText(context.getString(R.string.k))
            }
            binding.btnCall.visibility = (View.VISIBLE)
        }
        // Being in a call takes priority over being active, so such a user always gets xs.
        if (data.user?.inCall == 1) {
            binding.ivStatus.setBackgroundResource(R.drawable.xs)
        } else {
            if (data.user?.active == 1) {
                binding.ivStatus.setBackgroundResource(R.drawable.x8)
            } else {
                binding.ivStatus.setBackgroundResource(R.drawable.xf)
            }
        }
        if (data.liked == 1) {
            binding.ivLike.setImageResource(R.mipmap.gr)
        } else {
            binding.ivLike.setImageResource(R.mipmap.gq)
        }
        val likeCount = data.post?.likeCount ?: 0
        // A like count that is zero or null shows string a4 instead of "0".
        if (likeCount > 0) {
            binding.tvLike.setText(likeCount.toString())
        } else {
            binding.tvLike.setText(context.getText(R.string.a4))
        }
    }

    override fun bindClickViews(data: DynamicBean, position: Int, binding: AdapterItemHomeDynamicBinding) {
        // The super call keeps the base class's own click registrations; the seven views below are
        // added after them.
        super.bindClickViews(data, position, binding)

        addClickView(binding.ivAvatar, data, position, binding)
        addClickView(binding.ivMore, data, position, binding)
        addClickView(binding.btnCall, data, position, binding)
        addClickView(binding.btnLike, data, position, binding)
        addClickView(binding.ivVideoCover, data, position, binding)
        addClickView(binding.ivVideoPlay, data, position, binding)
        addClickView(binding.tvTranslate, data, position, binding)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is BindingViewHolder<*>) {
            // The holder is rebound from its item view only to reach svga and the other child
            // views.
            val binding = AdapterItemHomeDynamicBinding.bind(holder.itemView)
            // The animation runs only where the bind showed svga: the call button is not hidden
            // and the user is active.
            if (binding.svga.visibility != View.VISIBLE) return
            val parser = SVGAParser(context)
            // The asset is decoded again on every attach; nothing cached is reused between
            // attaches.
            parser.decodeFromAssets("dynamic_call.svga", SvgaCallback(binding), null)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is BindingViewHolder<*>) {
            val binding = AdapterItemHomeDynamicBinding.bind(holder.itemView)
            if (binding.svga.visibility != View.VISIBLE) return
            // Passing true to stopAnimation also clears the view, so a row scrolled back in does
            // not show a stale frame.
            binding.svga.stopAnimation(true)
        }
    }
}
