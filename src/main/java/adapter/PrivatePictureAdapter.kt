/*
 * Displays private pictures in 87dp square cells. Unlocked pictures load through ImageLoader, and
 * locked ones are fetched by Glide as bitmaps into a PrivatePictureTarget built from the same
 * binding.
 */
package adapter

import android.view.View
import app.alsavik.tr.R
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.syveza.app.databinding.AdapterItemPrivatePictureBinding
import com.syveza.app.mvp.bean.PrivatePictureBean
import w7.BaseBindingAdapter
import image.ImageLoader

class PrivatePictureAdapter() :
    BaseBindingAdapter<AdapterItemPrivatePictureBinding, PrivatePictureBean.PrivatePicture>() {
    override fun getItemWidth(): Int = SizeUtils.dp2px(87f)

    override fun getItemHeight(): Int = SizeUtils.dp2px(87f)

    override fun bindItem(binding: AdapterItemPrivatePictureBinding, data: PrivatePictureBean.PrivatePicture, position: Int) {
        // The lock overlay is the inverse of getUnlock, so it is visible only while the picture is
        // still locked.
        binding.clLocked.visibility = if (!data.getUnlock()) View.VISIBLE else View.GONE
        if (data.getUnlock()) {
            ImageLoader.loadLockedImage(
                binding.root.context, data.getPath(),
                binding.imageView,
                R.mipmap.cs,
                8,
                false,
            )
        } else {
            // Locked pictures go through Glide's bitmap pipeline, and the resulting bitmap is
            // delivered to PrivatePictureTarget rather than straight into the ImageView.
            Glide.with(binding.root.context)
                .asBitmap()
                .load(data.getPath())
                .into(PrivatePictureTarget(binding))
        }
    }
}
