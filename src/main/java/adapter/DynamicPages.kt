package adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.alsavik.tr.R
import app.cylatix.syveza.util.ImagePreviewer
import com.luck.picture.lib.entity.LocalMedia
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.syveza.app.databinding.AdapterItemHomeDynamicBinding
import com.syveza.app.databinding.AdapterItemPersonalInfoBannerBinding
import com.syveza.app.mvp.bean.ImagesBean
import image.ImageLoader
import w7.BaseBindingAdapter

/** A post's pictures, one page each (HomeDynamicAdapter's pager). */
class BannerPagerAdapter : BaseBindingAdapter<AdapterItemPersonalInfoBannerBinding, ImagesBean>() {
    /** A tap on a page goes to [listener] (the row's own click, which the base adapter sets). */
    fun setItemListener(listener: PageSelectListener) =
        setOnItemClickListener { view, _, position, _ -> listener.onPageClick(view, position) }

    override fun getItemWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getItemHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun bindItem(binding: AdapterItemPersonalInfoBannerBinding, data: ImagesBean, position: Int) {
        ImageLoader.load(context, data.image, binding.defaultImageView, R.mipmap.i0)
        binding.ivVideoPlay.visibility = View.GONE
    }
}

/** A tap on a post's picture shows the post's pictures full screen from that one. */
class PageSelectListener(private val pages: BannerPagerAdapter, private val owner: HomeDynamicAdapter) {
    fun onPageClick(view: View, position: Int) {
        val list = ArrayList(pages.items.map { LocalMedia.generateHttpAsLocalMedia(it.image) })
        ImagePreviewer.preview(view.context, list, 2, position)
    }
}

/** Keeps the row's page counter ("2/3") on the page shown. */
class PageChangeCallback(private val binding: AdapterItemHomeDynamicBinding, private val size: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        binding.tvPageNum.text = "${position + 1}/$size"
    }
}

/** Plays the decoded call animation in the row. */
class SvgaCallback(private val binding: AdapterItemHomeDynamicBinding) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        binding.svga.setImageDrawable(SVGADrawable(videoItem))
        binding.svga.startAnimation()
    }

    override fun onError() {}
}
