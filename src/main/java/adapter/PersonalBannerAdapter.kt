/*
 * Shows a row of album thumbnails, with a frame drawn around the entry at selectedPosition. Videos
 * load a snapshot image derived from their file path and show a play icon. Photos load their image
 * with a slightly smaller corner radius. setCurrentIndex only moves selectedPosition, so frames
 * change only when rows are bound again.
 */
package adapter

import android.view.View
import app.alsavik.tr.R
import w7.BaseBindingAdapter
import com.syveza.app.databinding.AdapterItemPersonalBannerIndicatorBinding
import com.syveza.app.mvp.bean.ImagesBean
import image.ImageLoader

class PersonalBannerAdapter : BaseBindingAdapter<AdapterItemPersonalBannerIndicatorBinding, ImagesBean>() {

    var selectedPosition: Int = 0

    override fun bindItem(
        binding: AdapterItemPersonalBannerIndicatorBinding,
        data: ImagesBean,
        position: Int
    ) {
        binding.ivFrame.visibility = if (selectedPosition == position) View.VISIBLE else View.GONE

        // A non-selected entry gets INVISIBLE rather than GONE, so it keeps its space and the
        // thumbnails do not shift when the selection moves.
        if (selectedPosition == position) {
            binding.ivFrame.visibility = View.VISIBLE
        } else {
            binding.ivFrame.visibility = View.INVISIBLE
        }
        if (data.isVideo) {
            // Videos show the snapshot image stored next to the .mp4 file
            ImageLoader.loadRoundImage(
                context,
                data.resourcePath!!.replace(".mp4", "_snapshot.webp"),
                binding.imageView,
                R.mipmap.i0,
                8
            )
            binding.ivVideoPlay.setImageResource(R.mipmap.lb)
            binding.ivVideoPlay.visibility = View.VISIBLE
        } else {
            // Photos use a corner radius of 6, while video snapshots use 8.
            ImageLoader.loadRoundImage(context, data.image, binding.imageView, R.mipmap.i0, 6)
            binding.ivVideoPlay.visibility = View.GONE
        }
    }

    override fun getItemPosition(): Int {
        return -2
    }

    /**
     * This does not notify the adapter, so the caller must refresh the affected rows for the frame
     * to move.
     */
    fun setCurrentIndex(index: Int) {
        selectedPosition = index
    }

    /** The chat's profile card passes its album's entries (ImagesBean subclasses). */
    override fun setData(list: List<ImagesBean>?) = setItems(list)
}
