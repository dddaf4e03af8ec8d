/*
 * Shows album thumbnails with rounded corners and overlays a play icon on items that are videos.
 */
package adapter

import android.view.View
import android.view.ViewGroup
import app.alsavik.tr.R
import com.syveza.app.databinding.AdapterItemPersonalAlbumBinding
import com.syveza.app.mvp.bean.ImagesBean
import w7.BaseBindingAdapter
import image.ImageLoader

class PersonalAlbumAdapter() :
    BaseBindingAdapter<AdapterItemPersonalAlbumBinding, ImagesBean>() {

    /**
     * Returns WRAP_CONTENT as this adapter's item width.
     */
    override fun getItemWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun bindItem(binding: AdapterItemPersonalAlbumBinding, data: ImagesBean, position: Int) {
        ImageLoader.loadRounded(
            context,
            data.getImage(),
            binding.imageView,
            R.mipmap.i0,
            10,
        )
        // The play icon is explicitly hidden for non-video items, so a recycled row that showed a
        // video does not keep the icon.
        if (data.isVideo()) {
            binding.ivVideoPlay.setImageResource(R.mipmap.lb)
            binding.ivVideoPlay.visibility = View.VISIBLE
        } else {
            binding.ivVideoPlay.visibility = View.GONE
        }
    }
}
