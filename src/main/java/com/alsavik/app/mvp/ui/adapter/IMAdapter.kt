/*
 * Binds a chat conversation of NIM IMMessage objects into a RecyclerView, choosing a row layout
 * per message and filling incoming messages and the current user's own messages in separate
 * branches. getItemViewType turns the message type into an int, using the GiftAttachment type or
 * the message subtype for custom messages, and onCreateViewHolder turns that int into a layout, so
 * the two must stay in step. convert then fills each row: a per-minute timestamp, the sender
 * avatar, content for text, image, audio, gift, call, user card, invite, transfer and location
 * messages, send status for outgoing rows, and a result line read from the callback extension.
 * Taps are forwarded with the row's layout position to the listener stored by
 * setOnItemChildClickListener. The callAnimating flag and a view tag drive looping blink
 * animations that are started while binding, restarted on attach and cleared on detach.
 */
package com.alsavik.app.mvp.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alsavik.tr.R
import com.base.common.view.CircleImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alsavik.app.entity.MapsMessageEntity
import com.alsavik.app.im.custom.GiftAttachment
import com.alsavik.app.mvp.application.MyApplication
import com.alsavik.app.mvp.bean.BaseBean
import com.alsavik.app.mvp.bean.ImagesBean
import com.alsavik.app.mvp.bean.NimUserInfoExtend
import com.alsavik.app.mvp.view.HeadRadiuImageView
import com.alsavik.app.mvp.view.bubble.BubbleLinearLayout
import com.alsavik.app.mvp.view.bubble.BubbleTextView
import com.alsavik.app.util.ActivityRouteUtils
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import d5.ExifUtils
import d5.TimeUtils
import h5.ListBindUtils
import i4.ItemBinding
import k5.ImageLoader
import n5.ImagePreviewUtils
import n5.SpacingDecoration
import click.setDebouncedClickListener
import x1.ContextUtils
import x1.JsonUtils
import x1.LogUtils
import x1.NumberUtils
import x1.StringUtils
import y3.ImageListAdapter

/**
 * Adapter over IMMessage items. The layout passed to the base constructor is also the one
 * onCreateViewHolder uses for text and fallback rows, and any view type it does not recognise goes
 * to the base implementation.
 */
class IMAdapter :
    BaseQuickAdapter<IMMessage, BaseViewHolder>(R.layout.a5z) {

    // 1：文本  2：图片  3：声音  4：自定义礼物  5：自定义通话  6：其他自定义消息  7：自定义用户  8：主播邀请  9：地理信息  10：系统提示消息
    // 104：转账
    private val textType = 1// 文本
    /**
     * Every value returned by getItemViewType needs a matching branch in onCreateViewHolder, or
     * the row falls through to the base class layout. The values must also stay distinct from each
     * other.
     */
    private val imageType = 2// 图片
    private val voiceType = 3// 声音

    private val tipType = 10// 系统提示

    private val customGiftType = 4// 礼物消息
    private val customCallType = 5// 通话消息
    /**
     * Used for custom messages whose attachment type is unknown, for custom messages whose data is
     * null, and for location-less custom messages. It shares its layout with textType, so convert
     * writes the fallback string into the left text view.
     */
    private val fallbackType = 6// 不识别的自定义消息

    private val customMapsType = 9// 地理消息
    /**
     * Holds the same number as the GiftAttachment type it is chosen for, so one constant serves
     * both getItemViewType and the branch checks in convert.
     */
    private val transferType = 104// 转账

    private val userInfoType = 7// 用户资料卡
    private val anchorInviteType = 8// 主播邀请

    /**
     * 控制邀请动画开关，true 表示正在播放
     */
    private var callAnimating: Boolean = true

    /**
     * Only updates the flag. Rows that are already bound keep their current animation and click
     * state until convert runs again for them or they are re-attached, so callers need to refresh
     * the affected rows for the change to show.
     */
    fun setCallAnimating(playing: Boolean) {
        callAnimating = playing
    }

    /**
     * Fades the view from 20% to full opacity over 1000 ms and then back, forever, so one full
     * pulse takes 2 seconds. Any running animation is cleared first, so calling this again on a
     * recycled or re-attached view restarts the pulse instead of leaving an old one running.
     */
    private fun blinkView(view: View) {
        val anim = AlphaAnimation(0.2f, 1.0f).apply {
            duration = 1000
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }
        view.clearAnimation()
        view.startAnimation(anim)
    }

    /**
     * Maps each message to one of the type constants. Positions outside the data range, such as
     * header rows, and message types not listed here go to the base implementation.
     */
    override fun getItemViewType(position: Int): Int {
        // Header rows sit before the data in the adapter, so they are subtracted to index into
        // data. With one header, adapter position 3 reads data[2].
        val actualPosition = position - headerLayoutCount
        val nimMessage = if (actualPosition >= 0 && actualPosition < data.size) data[actualPosition] else null
        if (nimMessage == null) {
            return super.getItemViewType(actualPosition)
        }
        return when (nimMessage.msgType) {
            MsgTypeEnum.text -> textType
            MsgTypeEnum.audio -> voiceType
            MsgTypeEnum.image -> imageType
            MsgTypeEnum.tip -> tipType//tip
            // A custom message with an attachment is treated as a GiftAttachment and routed on its
            // type field. If the attachment is present but its data is null, the when below is
            // skipped and the row becomes fallbackType.
            MsgTypeEnum.custom -> {
                if (nimMessage.attachment != null) {
                    // The cast assumes every attachment on a custom message is a GiftAttachment.
                    // The same assumption is made again in convert.
                    val attachment: GiftAttachment = nimMessage.attachment as GiftAttachment

                    if (attachment.data != null) {
                        return when (attachment.type) {
                            -2 -> userInfoType

                            1 ->//礼物消息
                                customGiftType
                            2 ->//视频通话或者语音通话
                                customCallType
                            3 -> anchorInviteType
                            104 -> transferType
                            else ->//不识别
                                fallbackType
                        }
                    }
                } else {
                    // A custom message without an attachment is a location row only when its
                    // subtype is 0. For any other subtype the code falls through to fallbackType.
                    when (nimMessage.subtype) {
                        0 ->//地理位置消息
                            return customMapsType
                    }
                }

                // Reached when a custom message matched neither a known attachment type nor the
                // location subtype.
                fallbackType
            }
            else -> super.getItemViewType(actualPosition)
        }
    }
    /**
     * Stops the infinite blink animations on the invite tip and the map tip when a row leaves the
     * screen. onViewAttachedToWindow starts them again if their conditions still hold. The safe
     * calls cover layouts that lack these views.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.getView<View>(R.id.agm)?.clearAnimation()
        holder.getView<View>(R.id.adu)?.clearAnimation()
    }
    /**
     * Fills one row from its message. The view type has already picked the layout, so many of the
     * lookups below return views that are absent or unused in that layout. The branch taken
     * depends first on whether the message is a tip, then on its direction, then on its type and
     * attachment type.
     */
    override fun convert(
        helper: BaseViewHolder,
        item: IMMessage
    ) {
        // All views are looked up up front from the holder's cached views. Left views are used for
        // incoming messages and right views for outgoing ones.
        val tvIMTime = helper.getView<TextView>(R.id.ad2)
        val headImg = helper.getView<HeadRadiuImageView>(R.id.hg)//left user head
        val llLeftContainer = helper.getView<LinearLayout>(R.id.xc)//text layout
        val tvLeftText = helper.getView<TextView>(R.id.acu)//text layout

        val ivLeftImage = helper.getView<ImageView>(R.id.sr)//img
        val llLeftVoice = helper.getView<LinearLayout>(R.id.xj)//voice layout
        val tvLeftVoiceLength = helper.getView<TextView>(R.id.acx)//voice length


        val tvLeftGiftName = helper.getView<TextView>(R.id.acw)//left gift Product name
        val tvLeftGiftPrice = helper.getView<TextView>(R.id.acv)//left gift price
        val ivLeftGiftImg = helper.getView<ImageView>(R.id.st)//left gift icon
        val ivLeftCallType = helper.getView<ImageView>(R.id.ss)//left call type
        val tvLeftCallTime = helper.getView<TextView>(R.id.aba)//left call state

        val llIMVideoLeft = helper.getView<BubbleLinearLayout>(R.id.xg)//left call layout

        val vRedDot = helper.getView<View>(R.id.b8j)//left red point
        val pbRightProgress = helper.getView<ProgressBar>(R.id.a1u)//right state
        val ivRightStaus = helper.getView<ImageView>(R.id.t2)//right state img

        val headImgRight =
            helper.getView<HeadRadiuImageView>(R.id.hm)//right user head
        val rlTransfer = helper.getView<RelativeLayout>(R.id.a47)
        val tvIMRight = helper.getView<BubbleTextView>(R.id.acy)//right text
        val ivIMRight = helper.getView<ImageView>(R.id.sx)//img

        val llRightVoice = helper.getView<LinearLayout>(R.id.xo)// right voice layout
        val tvRightVoiceLength = helper.getView<TextView>(R.id.ad1)// right voice length

        val tvRightGiftName = helper.getView<TextView>(R.id.ad0)// right gift Product name
        val tvRightGiftPrice = helper.getView<TextView>(R.id.acz)// right gift price
        val ivRightGiftImg = helper.getView<ImageView>(R.id.sz)//right gift icon
        val ivRightCallType = helper.getView<ImageView>(R.id.sy)//right call type
        val tvRightCallTime = helper.getView<TextView>(R.id.abc)//right call state

        val llIMVideoRight = helper.getView<BubbleLinearLayout>(R.id.xh)//right call layout

        val ivRightSendState =
            helper.getView<ImageView>(R.id.sw)//read state
        val llDiamond = helper.getView<LinearLayout>(R.id.xd)// diamonds income ll
        val tvDiamondIncome = helper.getView<TextView>(R.id.ad7)// diamonds income
        val ivCallType = helper.getView<ImageView>(R.id.sq)// call type icon
        val tvCallbackMsg = helper.getView<TextView>(R.id.act)//call back msg

        // 翻译控件
        val tvTranslate = helper.getView<TextView>(R.id.ad8)
        val vTranslateDivider = helper.getView<View>(R.id.b8h)
        val ivTranslate = helper.getView<ImageView>(R.id.t7)

        // 转账信息
        val tvTransferOut = helper.getView<TextView>(R.id.adg)
        val tvTransferOutName = helper.getView<TextView>(R.id.adh)
        val tvTransferIn = helper.getView<TextView>(R.id.afn)
        val tvTransferInName = helper.getView<TextView>(R.id.afo)
        val llTransfer = helper.getView<LinearLayout>(R.id.xn)

        /******************当消息间隔是以分钟为单位显示时间 */
        // 在该条消息之前是否已经显示了时间戳
        run {
            // The timestamp rule compares this message with the one before it in data. The first
            // row never shows a time.
            val position = helper.layoutPosition
            if (position == 0) {
                // 第一条消息不显示时间戳
                tvIMTime.visibility = View.GONE

            } else {
                // 找到前一条消息的时间戳
                val beforeMsg = data[position - 1]
                // When the previous message is a user card (custom GiftAttachment with type -2),
                // the time is always shown and the minute comparison is skipped through
                // return@run.
                if (beforeMsg.msgType == MsgTypeEnum.custom && beforeMsg.attachment is GiftAttachment && (beforeMsg.attachment as GiftAttachment).type == -2) {
                    //上一条是用户资料卡消息时显示时间
                    tvIMTime.text = TimeUtils.formatTime(item.time)
                    tvIMTime.visibility = View.VISIBLE
                    return@run
                }
                // Both times are floored to whole minutes since the epoch. For example, 119000 ms
                // and 125000 ms give minutes 1 and 2, so the time is shown, while 61000 and 119000
                // both give minute 1, so it is hidden. Two messages 1 ms apart at 59999 and 60000
                // still fall in different minutes.
                val is2SameMinute =
                    item.time / 1000 / 60 == beforeMsg.time / 1000 / 60
                if (is2SameMinute) {
                    // 两条消息实际是处于同一分钟之内的，隐藏当前消息的时间戳
                    tvIMTime.visibility = View.GONE
                } else {
                    tvIMTime.visibility = View.VISIBLE
                    tvIMTime.text = TimeUtils.formatTime(item.time)
                }

            }
        }
        // 每次绑定重置翻译控件状态，避免复用缓存造成的状态残留
        ivTranslate?.visibility = View.GONE

        /******************当消息间隔是以分钟为单位显示时间 */
        if (item.msgType == MsgTypeEnum.tip) {
            // Tip messages only set the centred text. They skip the avatar, status and
            // callback-extension handling, which all sit in the else branch.
            helper.getView<TextView>(R.id.ad3).text = item.content
        } else {// 用户的聊天信息
            // Incoming messages fill the left-side views, and every other direction falls to the
            // right-side branch below.
            if (item.direct == MsgDirectionEnum.In) {//当前用户的聊天对象的信息，在显示端左侧,左侧的文本框的处理

                // The avatar tap is forwarded with the current layout position, read when the tap
                // happens, so it stays correct after items move.
                headImg.setDebouncedClickListener({ view ->
                    itemChildClickListener?.onItemChildClick(this, view, helper.layoutPosition)
                })

                // The left container is shown and the transfer layout hidden. The outgoing branch
                // does the reverse, so a recycled holder always has both set.
                llLeftContainer?.visibility = View.VISIBLE

                rlTransfer?.visibility = View.GONE

                //auto show user's photo
                headImg.setAccount(item.fromAccount)
                //根据不同类型，展示不同样式或RedDot
                when (item.msgType) {
                    MsgTypeEnum.text -> {
                        tvLeftText.text = item.content
                        // Text becomes selectable only when the current user's cuteId equals
                        // 10000. No branch sets it back to false.
                        if (MyApplication.getCurrentUser().cuteId == 10000L) {
                            tvLeftText.setTextIsSelectable(true)
                        }
                        // 从 localExtension 中读取当前语言的翻译结果
                        val map = item.localExtension
                        // Translations are cached per language under a key built from the locale's
                        // language code. An English locale reads "TRANSLATEen", so switching
                        // language shows the icon again until that language is translated.
                        val translated = map?.get("TRANSLATE${MyApplication.getLocale().language}")
                        if (translated is String && translated.isNotEmpty()) {
                            // 已有翻译：使用控件
                            tvTranslate?.visibility = View.VISIBLE
                            vTranslateDivider?.visibility = View.VISIBLE
                            ivTranslate?.visibility = View.GONE
                            tvTranslate?.text = translated
                        } else {
                            // 未翻译：用图标占位
                            tvTranslate?.visibility = View.GONE
                            vTranslateDivider?.visibility = View.GONE
                            ivTranslate?.let {
                                it.visibility = View.VISIBLE
                                // The tag records which drawable was last set, so a rebind with
                                // the same icon skips setImageResource. A tag that is missing or
                                // not an Int forces the image to be set.
                                if (it.tag !is Int || R.mipmap.jj != it.tag) {
                                    it.setImageResource(R.mipmap.jj)
                                    it.tag = R.mipmap.jj
                                }
                                it.setDebouncedClickListener({ view ->
                                    itemChildClickListener!!.onItemChildClick(this, view, helper.layoutPosition)
                                })
                            }
                        }

                        // The left bubble is reset on each text bind, the same way the call branch
                        // does it before reusing the bubble.
                        llIMVideoLeft.resetBubble()


                        tvLeftText.setDebouncedClickListener({ view ->
                            itemChildClickListener!!.onItemChildClick(this, view, helper.layoutPosition)
                        })

                    }

                    MsgTypeEnum.image -> {

                        val attachment = item.attachment as ImageAttachment
                        // Images are limited to 3/5 of the screen width. On a 1080 px wide screen,
                        // maxImgW is 648.
                        val maxImgW: Int = ContextUtils.getScreenWidth(mContext) * 3 / 5

                        var w = attachment.width
                        var h = attachment.height
                        if (StringUtils.isNotEmpty(attachment.path)) {
                            // Rotation is checked only for a local path. For a 90 or 270 degree
                            // rotation, width and height are swapped so the box matches the
                            // upright picture. Images known only by URL use the attachment's
                            // stored size.
                            val rotation = ExifUtils.getRotationDegrees(attachment.path)
                            if (rotation == 90 || rotation == 270) {
                                // 如果图像旋转了90或270度，交换宽度和高度
                                w = attachment.height
                                h = attachment.width
                            } else {
                                w = attachment.width
                                h = attachment.height
                            }
                        }
                        // Images smaller than maxImgW in both directions keep their own size, so
                        // 400x300 stays 400x300. Otherwise the width is set to maxImgW and the
                        // height follows the ratio, capped at 1000. With maxImgW 648, an image of
                        // 1200x2400 gives 2400/1200*648 = 1296, which is capped to 1000.
                        if (w < maxImgW && h < maxImgW) {
                            ivLeftImage.layoutParams.width = w
                            ivLeftImage.layoutParams.height = h
                        } else {
                            ivLeftImage.layoutParams.width = maxImgW
                            val xhMax =
                                (h.toDouble() / w.toDouble() * maxImgW.toDouble()).toInt()
                            ivLeftImage.layoutParams.height = if (xhMax > 1000) 1000 else xhMax
                        }

                        // The local path wins over the remote URL, so a message sent from this
                        // device shows its local file. The radius is 8 and the placeholder is
                        // shown while loading. If neither is set, no load is started.
                        if (StringUtils.isNotEmpty(attachment.path)) {
                            ImageLoader.loadRounded(
                                mContext,
                                attachment.path,
                                ivLeftImage,
                                R.mipmap.jn,
                                8
                            )
                        } else if (StringUtils.isNotEmpty(attachment.url)) {
                            ImageLoader.loadRounded(
                                mContext,
                                attachment.url,
                                ivLeftImage,
                                R.mipmap.jn,
                                8
                            )
                        }
                        ivLeftImage.setDebouncedClickListener({ view ->
                            itemChildClickListener?.onItemChildClick(this, view, helper.layoutPosition)
                        })

                    }

                    MsgTypeEnum.audio -> {
                        val attachment = item.attachment as AudioAttachment
                        // The duration is divided by 1000 with integer division and followed by a
                        // double-quote mark, so 3500 is shown as 3" and anything under 1000 as 0".
                        tvLeftVoiceLength.text = (attachment.duration / 1000).toString() + "\""

                        llLeftVoice.setDebouncedClickListener({ view ->
                            itemChildClickListener?.onItemChildClick(this, view, helper.layoutPosition)
                        })

                        // The red dot stays visible for every status except read, so sending,
                        // failed and unread audio all show it.
                        if (item.status != MsgStatusEnum.read) {
                            LogUtils.logDebug("item.status=" + JsonUtils.toJson(item.status))
                            //语音未读
                            vRedDot.visibility = View.VISIBLE
                        } else {
                            //语音已读
                            vRedDot.visibility = View.GONE
                        }
                    }

                    MsgTypeEnum.custom -> {
                        // Custom messages without an attachment are location rows. Their data
                        // lives in localExtension, and any error while binding is caught and
                        // logged so one bad row does not break the list.
                        if (item.attachment == null) {
                            // 地理位置消息
                            try {
                                val tvMapsAddress = helper.getView<TextView>(R.id.adt)
                                val ivMapsImage = helper.getView<ImageView>(R.id.ti)
                                val tvMapsTips = helper.getView<TextView>(R.id.adu)
                                val btnMapsAllow = helper.getView<TextView>(R.id.et)
                                // The localExtension map is serialized to JSON and parsed back as
                                // MapsMessageEntity, which maps the loose key/value pairs onto
                                // typed fields. The static map image is loaded with radius 24 and
                                // no placeholder resource.
                                val json = Gson().toJson(item.localExtension)
                                val mapsEntity = Gson().fromJson(json, MapsMessageEntity::class.java)
                                ImageLoader.loadRounded(
                                    mContext,
                                    mapsEntity.staticMapsUri,
                                    ivMapsImage,
                                    0,
                                    24
                                )
                                // Without a pricesId the address is hidden and the tip and allow
                                // button are shown. The tag true marks the tip so
                                // onViewAttachedToWindow restarts its blink, and the button
                                // forwards taps to the item child listener.
                                if (mapsEntity.pricesId.isNullOrEmpty()) {
                                    // 没有 pricesId 时显示闪烁提示和按钮
                                    tvMapsTips.tag = true
                                    tvMapsAddress.visibility = View.GONE
                                    tvMapsTips.visibility = View.VISIBLE
                                    btnMapsAllow.visibility = View.VISIBLE
                                    blinkView(tvMapsTips)
                                    btnMapsAllow.setDebouncedClickListener({ view ->
                                        itemChildClickListener?.onItemChildClick(this, view, helper.layoutPosition)
                                    })
                                } else {
                                    // With a pricesId the tag is set to false so re-attaching does
                                    // not blink it again. The display name is shown instead of the
                                    // tip and button.
                                    tvMapsTips.tag = false
                                    tvMapsAddress.text = mapsEntity.displayName
                                    tvMapsAddress.visibility = View.VISIBLE
                                    tvMapsTips.visibility = View.GONE
                                    btnMapsAllow.visibility = View.GONE
                                }
                            } catch (e: Exception) {
                                // Errors are only logged. The views keep whatever state they had,
                                // which may come from an earlier message bound to this holder.
                                LogUtils.logError("onIMAdapterConvert", e.toString())
                            }
                        } else {
                            val attachment = item.attachment as GiftAttachment
                            // Gift rows format the count and gift name into one string and the
                            // value into another. The gift icon is loaded into the left image.
                            if (attachment.type == 1 && attachment.data != null) {
                                tvLeftGiftName.text = StringUtils.format(
                                    ContextUtils.getString(mContext, R.string.a7_),
                                    attachment.data.number,
                                    attachment.data.gift.name
                                )
                                tvLeftGiftPrice.text = StringUtils.format(
                                    ContextUtils.getString(mContext, R.string.a7a),
                                    attachment.data.gift.value
                                )
                                ImageLoader.loadImage(
                                    mContext,
                                    attachment.data.gift.icon,
                                    ivLeftGiftImg
                                )

                                // For received gifts the income is the per-gift diamondIncome
                                // times the number of gifts. An income of 3 with number 5 passes
                                // 15 to formatNumber.
                                llDiamond.visibility = View.VISIBLE
                                tvDiamondIncome.text = StringUtils.format(
                                    ContextUtils.getString(mContext, R.string.a7p),
                                    NumberUtils.formatNumber(
                                        attachment.data.diamondIncome * attachment.data.number,
                                        1
                                    )
                                )
                                val llIMCustomGiftLeft =
                                    helper.getView<LinearLayout>(R.id.x_)//left gift container
                                llIMCustomGiftLeft.setDebouncedClickListener({ view ->
                                    itemChildClickListener!!.onItemChildClick(this, view, helper.layoutPosition)
                                })
                            } else if (attachment.type == 2 && attachment.data != null) {
                                // Call rows reset the bubble and forward taps on it. The diamond
                                // line is shown only when someone other than the current user paid
                                // and the income is above zero. Otherwise it is hidden.
                                llIMVideoLeft?.resetBubble()

                                llIMVideoLeft.setDebouncedClickListener({ view ->
                                    itemChildClickListener?.onItemChildClick(this, view, helper.layoutPosition)
                                })
                                // When shown, the small call icon uses one image for call type 1
                                // and another for every other type.
                                if (attachment.data.call.payUserId != MyApplication.getCurrentUser().id && attachment.data.call.diamondIncome > 0) {
                                    llDiamond.visibility = View.VISIBLE
                                    tvDiamondIncome.text = StringUtils.format(
                                        ContextUtils.getString(mContext, R.string.a7p),
                                        NumberUtils.formatNumber(
                                            attachment.data.call.diamondIncome,
                                            1
                                        )
                                    )
                                    if (attachment.data.call.type == 1) {
                                        ivCallType.setImageResource(R.mipmap.j5)
                                    } else {
                                        ivCallType.setImageResource(R.mipmap.j6)
                                    }

                                } else {
                                    llDiamond.visibility = View.GONE
                                }
                                // The large left call icon uses one drawable for call type 1 and a
                                // second for any other value.
                                if (attachment.data.call.type == 1) {
                                    //视频通话
                                    ivLeftCallType.setImageResource(R.mipmap.l1)
                                } else {
                                    //语音通话
                                    ivLeftCallType.setImageResource(R.mipmap.l4)
                                }
                                // Status picks the label. Status -1 is further split by
                                // hangUpType, status 3 shows the formatted duration, and any
                                // status not listed leaves the previous text in place.
                                when (attachment.data.call.status) {
                                    -1 -> {//未接通-
                                        // Unknown hangUpType values use the same string as
                                        // hangUpType 1.
                                        when (attachment.data.call.hangUpType) {
                                            0 -> {
                                                tvLeftCallTime.setText(R.string.a76)
                                            }

                                            -1 -> {
                                                tvLeftCallTime.setText(R.string.a6r)
                                            }

                                            -2 -> {
                                                tvLeftCallTime.setText(R.string.a85)
                                            }

                                            1 -> {
                                                tvLeftCallTime.setText(R.string.a5n)
                                            }

                                            2 -> {
                                                tvLeftCallTime.setText(R.string.a_r)
                                            }

                                            3 -> {
                                                tvLeftCallTime.setText(R.string.a9s)
                                            }

                                            4 -> {
                                                tvLeftCallTime.setText(R.string.a4t)
                                            }

                                            -10 -> tvLeftCallTime.setText(R.string.a7c)

                                            else -> tvLeftCallTime.setText(R.string.a5n)

                                        }
                                    }

                                    0 -> tvLeftCallTime.setText(R.string.a65)//未接通
                                    1 -> tvLeftCallTime.setText(R.string.a5h)//拒绝
                                    2 -> tvLeftCallTime.setText(R.string.a5v)//取消
                                    3 -> {//已接通
                                        // The formatted duration is inserted into a format string,
                                        // so the label's wording comes from the resource and the
                                        // time from TimeUtils.
                                        tvLeftCallTime.text = mContext.getString(
                                            R.string.a75,
                                            TimeUtils.formatDuration(attachment.data.call.duration)
                                        )
                                    }
                                }

                            } else if (attachment.type == -2 && attachment.data != null) {
                                val ivIMHead = helper.getView<ImageView>(R.id.t3)
                                val tvNickName = helper.getView<TextView>(R.id.ad4)
                                val tvIntro = helper.getView<TextView>(R.id.ada)

                                val llGender = helper.getView<LinearLayout>(R.id.xf)
                                val ivGender = helper.getView<ImageView>(R.id.t8)

                                val rvIMPersonalPhoto =
                                    helper.getView<RecyclerView>(R.id.a4z)
                                val ivIMRegionIv = helper.getView<CircleImageView>(R.id.hl)
                                // The user card's region icon comes from the cached NIM user info.
                                // If the info is not cached or has no extension, it is fetched
                                // asynchronously for this one account.
                                val userInfo: NimUserInfo? =
                                    NIMClient.getService(UserService::class.java)
                                        .getUserInfo(item.fromAccount)

                                // The extension JSON is parsed into NimUserInfoExtend, which picks
                                // the region drawable using the context.
                                if (userInfo != null && StringUtils.isNotEmpty(userInfo.extension)) {
                                    val extendEntity =
                                        JsonUtils.fromJson(
                                            userInfo.extension,
                                            NimUserInfoExtend::class.java
                                        )
                                    ivIMRegionIv?.setImageResource(
                                        extendEntity.getRegionIv(
                                            mContext
                                        )
                                    )

                                } else {
                                    // The fetch result goes to UserInfoCallback, which receives
                                    // the region view and this adapter. Until it arrives, the
                                    // region view keeps its current image.
                                    val accountIds: MutableList<String> = ArrayList()
                                    accountIds.add(item.fromAccount)
                                    NIMClient.getService(UserService::class.java)
                                        .fetchUserInfo(accountIds)
                                        .setCallback(UserInfoCallback(ivIMRegionIv, this))
                                }

                                ImageLoader.loadAvatar(
                                    mContext,
                                    attachment.data.user.avatar,
                                    ivIMHead
                                )

                                tvIntro.text = attachment.data.user.intro
                                tvNickName.text = attachment.data.user.nickname
                                // Both gender views are selected only for the exact value "M". Any
                                // other value, including null, leaves them unselected.
                                llGender.isSelected = attachment.data.user.gender == "M"
                                ivGender.isSelected = attachment.data.user.gender == "M"

                                // The photo strip is shown only when the album has at least one
                                // image. Otherwise it is hidden, so recycled rows do not keep an
                                // old strip.
                                if (!attachment.data.albumBean?.data?.images.isNullOrEmpty()) {

                                    rvIMPersonalPhoto.layoutManager =
                                        LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)

                                    // A new horizontal layout manager and ImageListAdapter are
                                    // created on every bind. The bind callback runs when an item
                                    // in the strip is tapped and receives that item and its
                                    // position.
                                    val adapter = ImageListAdapter().apply {
                                        setItemBindCallback(object :
                                            ListBindUtils.ItemBindCallback<ItemBinding, ImagesBean> {
                                            override fun onBind(
                                                view: View,
                                                data: ImagesBean,
                                                position: Int,
                                                binding: ItemBinding
                                            ) {

                                                // Videos open their resourcePath directly. Pictures
                                                // open a preview built from only the non-video
                                                // entries.
                                                if (data.isVideo) {
                                                    ActivityRouteUtils.openVideo(
                                                        mContext,
                                                        data.resourcePath!!
                                                    )
                                                } else {
                                                    // The preview list holds only the non-video images.
                                                    // The tapped position is reduced by the number of
                                                    // videos that come before the tapped image. For
                                                    // example, with [video,
                                                    // img, img], tapping position 2 opens index 1.
                                                    val uploadPics =
                                                        java.util.ArrayList<LocalMedia>()
                                                    var findVideo = false
                                                    var previewIndex = 0
                                                    // Images are collected as LocalMedia with their
                                                    // image path, and previewIndex counts the non-video
                                                    // images before the tapped position.
                                                    attachment.data.albumBean?.data?.images!!.forEachIndexed { index, img ->
                                                        if (!img.isVideo) {
                                                            if (index < position) previewIndex++
                                                            uploadPics.add(
                                                                LocalMedia().apply {
                                                                    path = img.image
                                                                }
                                                            )
                                                        } else {
                                                            findVideo = true
                                                        }
                                                    }

                                                    // When the album holds no video, the list positions
                                                    // match the preview list, so the tapped position is
                                                    // used as is.
                                                    ImagePreviewUtils.showPreview(
                                                        mContext,
                                                        uploadPics,
                                                        2,
                                                        if (findVideo) previewIndex else position
                                                    )
                                                }

                                            }
                                        })
                                        setSelectedIndex(-1)
                                    }
                                    rvIMPersonalPhoto.adapter = adapter
                                    adapter.bindItems(attachment.data.albumBean?.data?.images)
                                    val spacingDecoration = SpacingDecoration()
                                    // The decoration is added only if the RecyclerView has none
                                    // yet, so repeated binds of the same holder do not stack
                                    // spacing.
                                    if (rvIMPersonalPhoto.itemDecorationCount == 0) {
                                        rvIMPersonalPhoto.addItemDecoration(spacingDecoration.build(6f))
                                    }
                                    rvIMPersonalPhoto.visibility = View.VISIBLE
                                } else {
                                    rvIMPersonalPhoto.visibility = View.GONE
                                }

                                // The like area forwards taps with the row position.
                                val likeLayout = helper.getView<View>(R.id.a4k)
                                likeLayout.setDebouncedClickListener({ view ->
                                    itemChildClickListener?.onItemChildClick(this, view, helper.layoutPosition)
                                })

                            } else if (attachment.type == 3 && attachment.data != null) {
                                // Invite rows load the portrait with radius 24, and the portrait's
                                // parent is clipped to the outline from AvatarOutlineProvider.
                                val user = attachment.data.user
                                val ivPortrait = helper.getView<ImageView>(R.id.pt)
                                ImageLoader.loadRounded(
                                    mContext,
                                    user.portrait,
                                    ivPortrait,
                                    R.mipmap.jn,
                                    24
                                )
                                (ivPortrait.parent as View).apply {
                                    clipToOutline = true
                                    outlineProvider = AvatarOutlineProvider()
                                }

                                val btnCall = helper.getView<ImageView>(R.id.btnCall)
                                val tvTip = helper.getView<View>(R.id.agm)

                                // While callAnimating is true, the call button gets one image, the
                                // tip blinks and taps are forwarded. Otherwise the blink is
                                // cleared, the button switches image and its click listener is
                                // removed, so taps do nothing.
                                if (callAnimating) {
                                    // 正在播放接听动画
                                    btnCall.setImageResource(R.mipmap.j2)
                                    blinkView(tvTip)

                                    btnCall.setDebouncedClickListener({ view ->
                                        itemChildClickListener?.onItemChildClick(this, view, helper.layoutPosition)
                                    })
                                } else {
                                    // 停止接听动画
                                    tvTip.clearAnimation()
                                    btnCall.setImageResource(R.mipmap.j1)
                                    btnCall.setOnClickListener(null)
                                }


                            } else if (attachment.type == 104) {
                                // Incoming transfers show the sender's spent amount and the
                                // sender's nickname. If transferEntity is null the texts are left
                                // unchanged.
                                llLeftContainer?.visibility = View.VISIBLE

                                // 渲染转账信息
                                if (attachment.data?.transferEntity != null) {

                                    tvTransferOut.text = mContext.getString(
                                        R.string.afp,
                                        attachment.data?.transferEntity!!.fromUserExpenses.toString()
                                    )
                                    tvTransferOutName.text = mContext.getString(
                                        R.string.afk,
                                        attachment.data?.fromUser?.nickname ?: ""
                                    )

                                }

                            } else {
                                //不兼容的显示兼容消息
                                tvLeftText.setText(R.string.a79)
                            }
                        }
                    }
                }

            } else {//当前登录用户的消息，显示在右侧
                // Outgoing rows: the right bubble is reset, and the send status is shown before
                // the content is filled.
                llIMVideoRight?.resetBubble()


                /****************右侧状态在status中****************/

                headImgRight.setDebouncedClickListener({ view ->
                    itemChildClickListener?.onItemChildClick(this, view, helper.layoutPosition)
                })

                // The reverse of the incoming branch: the left container is hidden and the
                // transfer layout shown.
                llLeftContainer.visibility = View.GONE

                rlTransfer.visibility = View.VISIBLE

                //根据发送状态显示进度、重发或已读
                when (item.status) {
                    // While sending, only the progress bar is visible.
                    MsgStatusEnum.sending -> {//IM在发送的过程中
                        pbRightProgress.visibility = View.VISIBLE
                        ivRightStaus.visibility = View.GONE
                        ivRightSendState.visibility = View.GONE
                    }

                    // On failure, only the status icon is visible, and its tap is forwarded so the
                    // listener can act on the failed message.
                    MsgStatusEnum.fail -> {//IM发送失败
                        pbRightProgress.visibility = View.GONE
                        ivRightStaus.visibility = View.VISIBLE
                        ivRightSendState.visibility = View.GONE

                        ivRightStaus.setDebouncedClickListener({ view ->
                            itemChildClickListener?.onItemChildClick(this, view, helper.layoutPosition)
                        })

                    }

                    // On success, the read icon is shown, with its image depending on whether the
                    // other side has read the message.
                    MsgStatusEnum.success -> {//IM收到回执,发送成功
                        pbRightProgress.visibility = View.GONE
                        ivRightStaus.visibility = View.GONE
                        ivRightSendState.visibility = View.VISIBLE
                        if (item.isRemoteRead) {
                            ivRightSendState.setImageResource(R.mipmap.jf)
                        } else {
                            ivRightSendState.setImageResource(R.mipmap.je)
                        }
                    }

                    else -> {
                        // Any other status hides all three indicators, so a recycled row does not
                        // show stale status.
                        pbRightProgress.visibility = View.GONE
                        ivRightStaus.visibility = View.GONE
                        ivRightSendState.visibility = View.GONE
                    }
                }

                headImgRight.setAccount(item.fromAccount)
                when (item.msgType) {

                    MsgTypeEnum.text -> {
                        // Text is selectable only for the same cuteId 10000 check used on the left
                        // side.
                        tvIMRight.text = item.content

                        if (MyApplication.getCurrentUser().cuteId == 10000L) {
                            tvIMRight.setTextIsSelectable(true)
                        }

                        // Looks up the same id as tvIMRight, so the click is set on the view that
                        // received the text.
                        val tvRightText = helper.getView<BubbleTextView>(R.id.acy)
                        tvRightText.setDebouncedClickListener({ view ->
                            itemChildClickListener!!.onItemChildClick(this, view, helper.layoutPosition)
                        })

                    }

                    // Sizing follows the same rules as incoming images. The image is loaded
                    // without rounding or a placeholder, unlike the left side.
                    MsgTypeEnum.image -> {
                        val attachment = item.attachment as ImageAttachment

                        val maxImgW: Int =
                            ContextUtils.getScreenWidth(mContext) * 3 / 5

                        var w = attachment.width
                        var h = attachment.height

                        if (StringUtils.isNotEmpty(attachment.path)) {
                            val rotation = ExifUtils.getRotationDegrees(attachment.path)
                            if (rotation == 90 || rotation == 270) {
                                // 如果图像旋转了90或270度，交换宽度和高度
                                w = attachment.height
                                h = attachment.width
                            } else {
                                w = attachment.width
                                h = attachment.height
                            }
                        }

                        if (w < maxImgW && h < maxImgW) {

                            ivIMRight.layoutParams.width = w
                            ivIMRight.layoutParams.height = h

                        } else {
                            ivIMRight.layoutParams.width = maxImgW

                            val xhMax =
                                (h.toDouble() / w.toDouble() * maxImgW.toDouble()).toInt()
                            ivIMRight.layoutParams.height = if (xhMax > 1000) 1000 else xhMax
                        }

                        // The local path is preferred over the URL, so a freshly sent image shows
                        // before upload completes.
                        if (StringUtils.isNotEmpty(attachment.path)) {
                            ImageLoader.loadImage(mContext, attachment.path, ivIMRight)
                        } else if (StringUtils.isNotEmpty(attachment.url)) {
                            ImageLoader.loadImage(mContext, attachment.url, ivIMRight)
                        }

                        ivIMRight.setDebouncedClickListener({ view ->
                            itemChildClickListener?.onItemChildClick(this, view, helper.layoutPosition)
                        })

                    }

                    // The duration uses the same integer division as on the left. There is no read
                    // dot for outgoing audio.
                    MsgTypeEnum.audio -> {
                        val attachment = item.attachment as AudioAttachment
                        tvRightVoiceLength.text = (attachment.duration / 1000).toString() + "\""

                        llRightVoice.setDebouncedClickListener({ view ->
                            itemChildClickListener?.onItemChildClick(this, view, helper.layoutPosition)
                        })

                    }

                    // Only custom messages with an attachment are handled on the right. An
                    // outgoing custom message with no attachment leaves the right content views
                    // unchanged.
                    MsgTypeEnum.custom -> {
                        if (item.attachment != null) {
                            val attachment = item.attachment as GiftAttachment
                            if (attachment.type == 1 && attachment.data != null) {
                                tvRightGiftName.text = StringUtils.format(
                                    ContextUtils.getString(mContext, R.string.a7_),
                                    attachment.data.number,
                                    attachment.data.gift.name
                                )
                                tvRightGiftPrice.text = StringUtils.format(
                                    ContextUtils.getString(mContext, R.string.a7a),
                                    attachment.data.gift.value
                                )
                                ImageLoader.loadImage(
                                    mContext,
                                    attachment.data.gift.icon,
                                    ivRightGiftImg
                                )

                                // The diamond income line is always hidden for gifts the current
                                // user sent.
                                llDiamond.visibility = View.GONE
                                val llIMCustomGiftRight =
                                    helper.getView<LinearLayout>(R.id.xa)//right gift container ll
                                llIMCustomGiftRight.setDebouncedClickListener({ view ->
                                    itemChildClickListener!!.onItemChildClick(this, view, helper.layoutPosition)
                                })

                            } else if (attachment.type == 2 && attachment.data != null) {

                                llIMVideoRight.setDebouncedClickListener({ view ->
                                    itemChildClickListener?.onItemChildClick(this, view, helper.layoutPosition)
                                })
                                // Uses the same payer and income check as incoming calls.
                                if (attachment.data.call.payUserId != MyApplication.getCurrentUser().id && attachment.data.call.diamondIncome > 0) {
                                    llDiamond.visibility = View.VISIBLE
                                    tvDiamondIncome.text = StringUtils.format(
                                        ContextUtils.getString(mContext, R.string.a7p),
                                        NumberUtils.formatNumber(
                                            attachment.data.call.diamondIncome,
                                            1
                                        )
                                    )

                                    if (attachment.data.call.type == 1) {
                                        ivCallType.setImageResource(R.mipmap.j5)
                                    } else {
                                        ivCallType.setImageResource(R.mipmap.j6)
                                    }

                                } else {
                                    llDiamond.visibility = View.GONE
                                }
                                if (attachment.data.call.type == 1) {
                                    //视频通话
                                    ivRightCallType.setImageResource(R.mipmap.l1)
                                } else {
                                    //语音通话
                                    ivRightCallType.setImageResource(R.mipmap.l5)

                                }
                                // The hangUpType labels are the same as on the left except for
                                // value 2. Statuses 0 and 1 share one string on this side.
                                when (attachment.data.call.status) {
                                    -1 -> {//未接通-
                                        when (attachment.data.call.hangUpType) {
                                            0 -> {
                                                tvRightCallTime.setText(R.string.a76)
                                            }

                                            -1 -> {
                                                tvRightCallTime.setText(R.string.a6r)
                                            }

                                            -2 -> {
                                                tvRightCallTime.setText(R.string.a85)
                                            }

                                            1 -> {
                                                tvRightCallTime.setText(R.string.a5n)
                                            }

                                            2 -> {
                                                tvRightCallTime.setText(R.string.a_3)
                                            }

                                            3 -> {
                                                tvRightCallTime.setText(R.string.a9s)
                                            }

                                            4 -> {
                                                tvRightCallTime.setText(R.string.a4t)
                                            }

                                            -10 -> tvRightCallTime.setText(R.string.a7c)
                                            else -> tvRightCallTime.setText(R.string.a5n)

                                        }
                                    }

                                    0 -> tvRightCallTime.setText(R.string.a65)
                                    1 -> tvRightCallTime.setText(R.string.a65)//拒绝
                                    2 -> tvRightCallTime.setText(R.string.a5v)//取消
                                    3 -> {//已接通
                                        tvRightCallTime.text = mContext.getString(
                                            R.string.a75,
                                            TimeUtils.formatDuration(attachment.data.call.duration)
                                        )
                                    }
                                }
                            } else if (attachment.type == 104) {
                                // Outgoing transfers set a fixed background and show the
                                // receiver's income with the receiver's nickname. If
                                // transferEntity is null the texts are left unchanged.
                                rlTransfer.visibility = View.VISIBLE

                                // 渲染转账信息
                                if (attachment.data?.transferEntity != null) {
                                    llTransfer.setBackgroundResource(R.drawable.u2);

                                    tvTransferIn.text = mContext.getString(
                                        R.string.afp,
                                        attachment.data?.transferEntity!!.toUserIncome.toString()
                                    )
                                    tvTransferInName.text = mContext.getString(
                                        R.string.afl,
                                        attachment.data?.toUser?.nickname ?: ""
                                    )

                                }
                            } else {
                                //不兼容的显示兼容消息
                                tvIMRight.setText(R.string.a79)
                            }
                        }
                    }
                }
            }

            //render maps group user operation call back msg

            if (StringUtils.isNotEmpty(item.callbackExtension)) {
                // The callback extension is parsed as BaseBean. Its message is shown only for code
                // 200 with a non-empty msg.
                try {
                    val baseBean: BaseBean =
                        JsonUtils.fromJson(item.callbackExtension, BaseBean::class.java)
                    if (baseBean.code == 200 && StringUtils.isNotEmpty(
                            baseBean.msg
                        )
                    ) {
                        tvCallbackMsg?.visibility = View.VISIBLE
                        tvCallbackMsg?.text = baseBean.msg
                    } else {
                        tvCallbackMsg?.visibility = View.GONE
                    }

                } catch (e: Exception) {
                    // Malformed JSON hides the line instead of failing the bind.
                    tvCallbackMsg?.visibility = View.GONE
                }
            } else {
                // No extension hides the line, so recycled rows do not keep an older message's
                // text.
                tvCallbackMsg?.visibility = View.GONE
            }

        }
    }


    /**
     * Stores the listener only in this adapter's own field, which every click lambda in convert
     * reads. The base implementation is not called.
     */
    override fun setOnItemChildClickListener(listener: BaseQuickAdapter.OnItemChildClickListener) {
        itemChildClickListener = listener
    }

    /**
     * Null until a listener is set. Some lambdas in convert use a safe call on it and others use
     * !!.
     */
    private var itemChildClickListener: BaseQuickAdapter.OnItemChildClickListener? = null
    /**
     * mContext and mLayoutInflater are set from the parent first, because convert reads mContext
     * for loading images and strings.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        mContext = parent.context
        mLayoutInflater = LayoutInflater.from(mContext)
        val viewHolder: BaseViewHolder
        // Each type constant maps to one layout. textType and fallbackType share a layout, so
        // unknown custom messages render in the text layout.
        viewHolder = if (viewType == textType) {
            createBaseViewHolder(parent, R.layout.a5z)
        } else if (viewType == imageType) {
            createBaseViewHolder(parent, R.layout.a5y)
        } else if (viewType == voiceType) {
            createBaseViewHolder(parent, R.layout.a62)
        } else if (viewType == tipType) {
            createBaseViewHolder(parent, R.layout.a60)
        } else if (viewType == customGiftType) {
            createBaseViewHolder(parent, R.layout.a5x)
        } else if (viewType == customCallType) {
            createBaseViewHolder(parent, R.layout.a5w)
        } else if (viewType == userInfoType) {
            createBaseViewHolder(parent, R.layout.ba)
        } else if (viewType == customMapsType) {
            createBaseViewHolder(parent, R.layout.b_)
        } else if (viewType == fallbackType) {
            createBaseViewHolder(parent, R.layout.a5z)
        } else if (viewType == anchorInviteType) {
            createBaseViewHolder(parent, R.layout.ci)
        } else if (viewType == transferType) {
            createBaseViewHolder(parent, R.layout.a61)
        } else {
            // Any view type without a branch here, such as header or footer types, is created by
            // the base adapter.
            super.onCreateViewHolder(parent, viewType)
        }
        return viewHolder
    }

    /**
     * Re-attached rows restart the blinks that onViewAttachedToWindow's counterpart cleared on
     * detach, because a recycled view comes back without its animation.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The invite tip exists only in layouts that contain agm. Any holder that has it starts
        // blinking on attach while callAnimating is true.
        val tvTip = holder.getView<View>(R.id.agm)
        // The invite tip blinks whenever the holder has it and callAnimating is true, whatever the
        // row's message.
        if (tvTip != null && callAnimating) blinkView(tvTip)
        holder.getView<View>(R.id.adu)?.let {
            // The map tip blinks again only if convert marked it with tag true, which happens only
            // when the location has no pricesId.
            if (it.tag == true)   // tag 为 true 表示地图提示正在显示
                blinkView(it)
        }
    }


}
