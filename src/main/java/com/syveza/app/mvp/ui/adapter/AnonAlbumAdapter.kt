/*
 * Binds picked LocalMedia items into the same cell layout as the album grid. Each cell loads the
 * item's path, or the g0 placeholder when the path is empty.
 */
package com.syveza.app.mvp.ui.adapter

import android.view.View
import android.widget.ImageView
import app.alsavik.tr.R
import com.base.common.util.StringUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import image.ImageLoader as ImageUtils

class AnonAlbumAdapter : BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.h_) {

    override fun convert(helper: BaseViewHolder, item: LocalMedia) {

        val button = helper.getView<View>(R.id.a34)
        val imageView = helper.getView<ImageView>(R.id.q0)

        if (StringUtil.isEmpty(item.path)) {
            button.visibility = View.GONE
            ImageUtils.loadRes(mContext, imageView, R.mipmap.g0)
        } else {
            button.visibility = View.VISIBLE
            ImageUtils.loadPath(mContext, imageView, item.path, 0)
            // The button click is only registered for items with a path, which matches when the
            // button is visible.
            helper.addOnClickListener(R.id.a34)
        }

        // The image is clickable for every item, so an empty placeholder cell still reports taps.
        helper.addOnClickListener(R.id.q0)
    }
}
