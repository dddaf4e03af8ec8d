/*
 * Binds the home screen's banner list to a banner pager. Each page is a full-size, cropped
 * ImageView built in code and filled through ImageLoader with its entry's image. A tap passes that
 * entry back to the owning HomeRecommendFm's openBannerLink.
 */
package app.cylatix.syveza.fm.home

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.syveza.entity.BannerEntity
import com.youth.banner.adapter.BannerAdapter
import image.ImageLoader

/** The home banners: each shows its picture and opens its link on a tap. */
class BannerPagerAdapter(private val fm: HomeRecommendFm, list: List<BannerEntity>?) :
    BannerAdapter<BannerEntity, BannerPagerAdapter.Holder>(list) {

    class Holder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder {
        val imageView = ImageView(parent.context)
        /**
         * MATCH_PARENT in both directions lets the picture fill the whole banner page, and
         * CENTER_CROP trims the image instead of letterboxing it.
         */
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return Holder(imageView)
    }

    override fun onBindView(holder: Holder, data: BannerEntity, position: Int, size: Int) {
        ImageLoader.load(holder.imageView.context, data.image, holder.imageView)
        holder.imageView.setOnClickListener { fm.openBannerLink(data) }
    }
}
