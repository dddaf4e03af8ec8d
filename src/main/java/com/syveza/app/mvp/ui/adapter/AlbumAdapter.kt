/*
 * Binds ImagesBean entries into album grid cells that share one layout, each cell holding an image
 * and an overlay button. An entry with an image loads it and shows the button unless realPerson is
 * set. An entry without an image shows the g0 placeholder with the button hidden.
 */
package com.syveza.app.mvp.ui.adapter

import android.view.View
import android.widget.ImageView
import app.alsavik.tr.R
import com.base.common.util.StringUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syveza.app.mvp.bean.ImagesBean
import image.ImageLoader as ImageUtils

// 相册 适配器
class AlbumAdapter : BaseQuickAdapter<ImagesBean, BaseViewHolder> {

    constructor() : super(R.layout.h_)

    override fun convert(helper: BaseViewHolder, item: ImagesBean) {
        val imageView = helper.getView<ImageView>(R.id.q0)
        val button = helper.getView<ImageView>(R.id.a34)
        if (StringUtil.isNotEmpty(item.image)) {
            ImageUtils.load(mContext, imageView, item.image)
            if (item.realPerson) {
                button.visibility = View.GONE
            } else {
                button.visibility = View.VISIBLE
            }
        } else {
            button.visibility = View.GONE
            imageView.setImageResource(R.mipmap.g0)
        }
        // This is registered on every bind, but a GONE button cannot be tapped, so only visible
        // buttons report clicks.
        helper.addOnClickListener(R.id.a34)
    }
}
