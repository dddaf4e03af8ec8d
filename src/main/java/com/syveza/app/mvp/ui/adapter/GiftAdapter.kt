/*
 * Shows gifts as cells with an icon, a name and a value, and highlights the one whose id equals
 * selectedId.
 */
package com.syveza.app.mvp.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.alsavik.tr.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syveza.app.mvp.bean.GiftBean
import image.ImageLoader as ImageUtils

class GiftAdapter(var showAll:Boolean, var clickable:Boolean) : BaseQuickAdapter<GiftBean, BaseViewHolder>(R.layout.gj) {

    /**
     * This is the id of the highlighted gift, and -1 matches no item as long as no gift uses that
     * id. Setting it rebinds every row, so the old highlight is cleared and the new one is drawn.
     */
    var selectedId = -1
        set(value) {
            field = value
            this.notifyDataSetChanged()
        }

    override fun convert(helper: BaseViewHolder, item: GiftBean) {
        val gift = helper.getView<ConstraintLayout>(R.id.h7)
        val giftImg = helper.getView<ImageView>(R.id.r3)
        val giftName = helper.getView<TextView>(R.id.tvGiftName)                 // 礼物名称
        val giftPrice = helper.getView<TextView>(R.id.aa7)

        if (selectedId == item.id) {
            gift.setBackgroundResource(R.drawable.sl)
        } else {
            // Resource 0 removes the background, which a recycled cell may still carry from a
            // selected gift.
            gift.setBackgroundResource(0)
        }
        ImageUtils.loadImage(mContext, giftImg, item.icon)
        giftName.text = item.name
        giftPrice.text = item.value.toString()
    }
}
