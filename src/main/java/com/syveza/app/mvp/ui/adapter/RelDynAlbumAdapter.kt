/*
 * Binds selected media into cells that load the item's path, or a configurable placeholder when
 * realPath is empty. A play icon is overlaid for one media type.
 */
package com.syveza.app.mvp.ui.adapter

import android.view.View
import android.widget.ImageView
import app.alsavik.tr.R
import com.base.common.util.StringUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import image.ImageLoader

class RelDynAlbumAdapter : BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.h_) {

    /**
     * This placeholder is drawn for items whose realPath is empty, and callers may replace the
     * default g0.
     */
    var placeholderImage: Int = R.mipmap.g0

    override fun convert(helper: BaseViewHolder, item: LocalMedia) {
        val button = helper.getView<ImageView>(R.id.a34)
        val imageView = helper.getView<ImageView>(R.id.q0)
        val play = helper.getView<ImageView>(R.id.t_)

        // Emptiness is tested on realPath, while the image shown comes from path.
        if (StringUtil.isEmpty(item.realPath)) {

            ImageLoader.loadResImage(mContext, placeholderImage, imageView, 0, 2)

            button.visibility = View.GONE
        } else {
            ImageLoader.loadImage(mContext, item.path, imageView, 0, 2)

            helper.addOnClickListener(R.id.a34)
            button.visibility = View.VISIBLE

        }

        // 视频类型显示播放图标
        if (PictureMimeType.getMimeType(item.mimeType) == 2) {
            // Visibility is set in both branches, so a recycled cell never keeps the icon. The
            // icon shows when getMimeType returns 2.
            play.visibility = View.VISIBLE
        } else {
            play.visibility = View.GONE
        }
    }
}
