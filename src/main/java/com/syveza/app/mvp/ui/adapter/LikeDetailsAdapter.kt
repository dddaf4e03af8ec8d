/*
 * Lists like and comment details, each row showing an avatar, the content, a formatted time, and
 * either a preview image or the post's text.
 */
package com.syveza.app.mvp.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import app.alsavik.tr.R
import com.base.common.util.StringUtil
import com.base.common.view.CircleImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syveza.app.mvp.bean.LikeDetailsListBean
import image.ImageLoader as ImageUtils
import notification.NotificationType
import notification.TimeFormatter
import java.util.ArrayList

// 点赞、评论-详情
class LikeDetailsAdapter
    : BaseMultiItemQuickAdapter<LikeDetailsListBean, BaseViewHolder>(ArrayList()) {

    init {
        addItemType(NotificationType.LIKE, R.layout.gv)             // 点赞
        addItemType(NotificationType.COMMENT, R.layout.gy)          // 评论
    }

    override fun convert(helper: BaseViewHolder, item: LikeDetailsListBean) {
        val image = helper.getView<CircleImageView>(R.id.gl)
        val content = helper.getView<TextView>(R.id.ac3)
        val time = helper.getView<TextView>(R.id.adp)
        val tvContent = helper.getView<TextView>(R.id.a_m)
        val imgContent = helper.getView<ImageView>(R.id.qv)

        // Only an empty, non-null users list skips the avatar. A null list also fails the size
        // check, so the else branch runs and loads a null avatar.
        if (item.users?.size == 0) {
        } else {
            ImageUtils.loadImage(
                mContext,
                image,
                item.users?.get(0)?.avatar
            )
            helper.addOnClickListener(R.id.gl)                                            // 头像
        }
        content.text = item.content
        // The time is parsed from updatedAt and then formatted, so the display follows
        // TimeFormatter rather than the raw field.
        time.text = TimeFormatter.format(TimeFormatter.parse(item.updatedAt))
        // A non-empty image takes priority over text: the preview loads into qv and tvContent is
        // not written. Otherwise postContent fills tvContent.
        if (StringUtil.isNotEmpty(item.image)) {
            ImageUtils.loadImage(this.mContext, imgContent, item.image)
        } else{
            tvContent.text = item.postContent
        }
    }
}
