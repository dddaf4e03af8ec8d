/*
 * Renders a notification list in which each row picks its layout by itemType, as registered in
 * init. A single convert fills whatever views the inflated layout holds. It loads avatars from the
 * users list, builds the text by type-specific rules, sets a translate toggle for post comments
 * and replies, and writes the time. Click listeners are registered per view id, so the adapter's
 * child click handler can tell avatar, row and translate taps apart.
 */
package com.syveza.app.mvp.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.alsavik.tr.R
import com.base.common.util.DimenUtil
import com.base.common.util.SpanUtil
import com.base.common.util.StringUtil
import com.base.common.view.CircleImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syveza.app.mvp.bean.NotificationListBean
import image.ImageLoader as ImageUtils
import notification.NotificationType
import util.DrawableUtils
import image.ImageLoader
import java.util.ArrayList

class IteractionIteraAdapter
    : BaseMultiItemQuickAdapter<NotificationListBean, BaseViewHolder>(ArrayList()) {

    // Maps each itemType value to the layout inflated for it. An itemType outside these eight has
    // no layout registered here.
    init {
        addItemType(NotificationType.FOLLOW, R.layout.al)                   // 关注
        addItemType(NotificationType.LIKE, R.layout.ah)                     // 点赞
        addItemType(NotificationType.COMMENT, R.layout.ak)                  // 评论
        addItemType(NotificationType.REPLY, R.layout.ai)                    // 回复
        addItemType(NotificationType.MENTION, R.layout.aj)                  // 提及
        addItemType(NotificationType.GIFT, R.layout.gz)                     // 礼物
        addItemType(NotificationType.POST_COMMENT, R.layout.h1)             // 动态评论
        addItemType(NotificationType.POST_REPLY, R.layout.h2)               // 动态回复
    }

    override fun convert(helper: BaseViewHolder, item: NotificationListBean) {

        var imageNCI                           = helper.getView<ImageView>(R.id.gl)
        var giftNCI_left                       = helper.getView<CircleImageView>(R.id.gr)
        val giftNCI_right                      = helper.getView<CircleImageView>(R.id.gw)
        val positionTV                         = helper.getView<TextView>(R.id.ac3)                // 提及、评论、回复内容
        val timeTV                             = helper.getView<TextView>(R.id.adp)
        val giftTV                             = helper.getView<TextView>(R.id.a_m)
        // The divider is typed as nullable, so it is only touched when the inflated layout yields
        // one. It is hidden on the last position, for example row 9 of 10.
        val line             : View?           = helper.getView(R.id.aua)
        val translate                          = helper.getView<TextView>(R.id.ae2)
        line?.let {
            line.visibility  = if (helper.layoutPosition == itemCount - 1) View.GONE else View.VISIBLE
        }
        // 根据用户数量来加载头像
        item.users?.let {
            // Two or more users fill the paired gr and gw avatars from the first two entries.
            // Exactly one user fills gl and makes it clickable. A null or empty list loads no
            // avatar.
            if (it.size > 1) {
                ImageUtils.loadAvatar(mContext, giftNCI_left, it[0].avatar)
                ImageUtils.loadAvatar(mContext, giftNCI_right, it[1].avatar)
            } else if (it.size == 1) {
                ImageLoader.loadImage(mContext, it[0].avatar, imageNCI, 0, 20)
                helper.addOnClickListener(R.id.gl)
            }
        }

        // 根据不同类型作参数的赋值
        when (item.type) {
            // For types 4 and 5, the text is only written when exactly one user is present. The
            // nickname, a type-specific string and the content are joined into one spanned line.
            // With zero or several users, positionTV is left as it was.
            4 -> {                       // 昵称 + 提示文字 + 内容
                val name_temp: String? = item.users?.let {
                    if (it.size == 1)
                        it[0].nickname + DimenUtil.getString(mContext, R.string.wo)
                    else
                        null
                }
                if (name_temp != null) {
                    SpanUtil.Builder()
                            .append(name_temp)
                            .append(item.content)
                            .into(positionTV)
                }
                // The null check covers layouts that yield no a_m view. postContent is only copied
                // when it is non-empty; otherwise the view keeps its previous text.
                if (giftTV != null && StringUtil.isNotEmpty(item.postContent)) {
                    giftTV.text = item.postContent
                }
            }
            5 -> {                       // 昵称 + 提示文字 + 内容
                val name_temp: String? = item.users?.let {
                    if (it.size == 1)
                        it[0].nickname + DimenUtil.getString(mContext, R.string.wp)
                    else
                        null
                }
                if (name_temp != null) {
                    SpanUtil.Builder()
                            .append(name_temp)
                            .append(item.content)
                            .into(positionTV)
                }
                if (giftTV != null && StringUtil.isNotEmpty(item.postContent)) {
                    giftTV.text = item.postContent
                }
            }
            else -> {
                // POST_COMMENT and POST_REPLY rows get the translate toggle, and only POST_REPLY
                // also registers a click on ac1.
                if (item.itemType == NotificationType.POST_COMMENT || item.itemType == NotificationType.POST_REPLY) {
                    if (item.itemType == NotificationType.POST_REPLY) {
                        helper.addOnClickListener(R.id.ac1)
                    }
                    // 动态评论
                    if (item.content.isNullOrEmpty()) {
                        positionTV.text = item.content
                    } else {
                        // While isShowTranslate is true, the row shows postContent in place of
                        // content. An empty content is written as is.
                        if (item.isShowTranslate) {
                            positionTV.text = item.postContent
                        } else {
                            positionTV.text = item.content
                        }
                    }

                    // 评论动态列表显示翻译(动态评论、动态回复)
                    if (item.translateStatus) {
                        // When translateStatus is true, the toggle shows the gv icon, the ho
                        // string and the #C7C4CC colour. Otherwise it uses the gu icon and the
                        // #8D77FC colour, with hm while the original content is shown and hn while
                        // postContent is shown.
                        translate.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableUtils.getDrawable(mContext, R.mipmap.gv), null, null, null)
                        translate.text = mContext.getString(R.string.ho)
                        translate.setTextColor(Color.parseColor("#C7C4CC"))
                    } else {
                        translate.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableUtils.getDrawable(mContext, R.mipmap.gu), null, null, null)
                        translate.setTextColor(Color.parseColor("#8D77FC"))

                        if (!item.isShowTranslate) {
                            translate.text = mContext.getString(R.string.hm)
                        } else {
                            translate.text = mContext.getString(R.string.hn)
                        }
                    }
                    // This is registered for both post row types in every translate state, so a
                    // tap is reported whatever the toggle shows.
                    helper.addOnClickListener(R.id.ae2)
                } else {
                    // 评论、回复
                    positionTV.text = item.content
                }
                // Every row that reaches this branch reports taps on a2s, while rows of types 4
                // and 5 do not.
                helper.addOnClickListener(R.id.a2s)
            }

        }
        // updatedTime is shown as given, without the TimeFormatter step that the like details list
        // applies.
        timeTV.text = item.updatedTime

    }
}
