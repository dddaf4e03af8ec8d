package app.cylatix.syveza.ui

import w7.BaseBindingAdapter.BindingViewHolder
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.alsavik.tr.R
import com.syveza.app.databinding.AdapterItemPersonalInfoBannerBinding
import com.syveza.app.mvp.bean.ImagesBean
import com.youth.banner.adapter.BannerAdapter
import image.ImageLoader

// 个人资料页的图片/视频轮播适配器
class ImageBannerAdapter(list: MutableList<ImagesBean>?, val ui: PersonalInfoUI) : BannerAdapter<ImagesBean, BindingViewHolder>(list) {
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BindingViewHolder {
        // Inflating without a parent leaves the root with no layout params, so each page is given
        // full width and height here.
        val binding: AdapterItemPersonalInfoBannerBinding = AdapterItemPersonalInfoBannerBinding.inflate(ui.layoutInflater)
        binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return BindingViewHolder(binding)
    }

    override fun onBindView(holder: BindingViewHolder, data: ImagesBean, position: Int, size: Int) {
        // The cast holds because every holder comes from onCreateHolder above.
        val binding: AdapterItemPersonalInfoBannerBinding = holder.binding as AdapterItemPersonalInfoBannerBinding
        val context: Context = binding.root.context
        // 视频显示其截图作为封面
        val iconUrl: String? = if (data.isVideo) data.resourcePath!!.replace(".mp4", "_snapshot.webp", false) else data.image
        // For a video, "a/b.mp4" is loaded as "a/b_snapshot.webp"; a path without ".mp4" is used
        // unchanged, and a null resourcePath throws.
        ImageLoader.load(context, iconUrl, binding.defaultImageView, R.mipmap.i1)
        binding.ivVideoPlay.setImageResource(R.mipmap.lc)
        // Set on every bind because holders are reused between image and video items.
        binding.ivVideoPlay.setVisibility(if (data.isVideo) View.VISIBLE else View.GONE)
    }
}
