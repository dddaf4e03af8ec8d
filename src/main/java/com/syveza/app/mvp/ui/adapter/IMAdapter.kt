/*
 * Binds a list of IMMessage chat records to RecyclerView rows, with a separate layout for each
 * message kind and both incoming and outgoing bubbles filled in one convert pass. getItemViewType
 * turns each message into a view-type number, using the message type and, for custom messages, the
 * GiftAttachment type or the subtype. onCreateViewHolder maps that number to a layout, and convert
 * branches again on direction, message type and attachment type to fill whichever views that
 * layout holds. Every tap inside a row goes to the single child-click listener stored by
 * setOnItemChildClickListener, together with the holder's layout position. The animationEnabled
 * flag is shared by convert and the attach and detach callbacks, which start and clear an endless
 * alpha pulse on invite rows; because holders are recycled, most branches reset the visibility,
 * listeners and images they leave unused.
 */
package com.syveza.app.mvp.ui.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.cylatix.syveza.entity.CustomMessageType
import app.cylatix.syveza.entity.MapsMessageEntity
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.util.UserRouter as AppNavigator
import app.cylatix.syveza.util.ImagePreviewer
import app.alsavik.tr.R

import widget.ItemDecorationBuilder
import click.setOnSingleClickListener

import com.base.common.util.DimenUtil
import com.base.common.util.JsonUtils
import com.base.common.util.LogUtil2
import com.base.common.util.NumberUtils
import com.base.common.util.StringUtil
import com.base.common.view.CircleImageView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syveza.app.databinding.AdapterItemPersonalBannerIndicatorBinding
import com.syveza.app.im.custom.GiftAttachment
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.BaseBean
import com.syveza.app.mvp.bean.ImagesBean
import com.syveza.app.mvp.view.HeadRadiuImageView
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser

import image.ImageLoader as ImageLoadUtils

import notification.MediaMetaUtil
import notification.formatChatTime
import notification.formatDuration

import adapter.PersonalBannerAdapter

import w7.BaseBindingAdapter

import image.ImageLoader
import com.syveza.app.mvp.ui.activity.SvgaCallback

import java.util.ArrayList

/**
 * Adapter for the chat message list; R.layout.gr is the default layout handed to the base class,
 * and onCreateViewHolder picks a specific layout for each known view type.
 */
class IMAdapter : BaseQuickAdapter<IMMessage, BaseViewHolder>(R.layout.gr) {
    /**
     * View-type numbers returned by getItemViewType and matched in onCreateViewHolder. Custom
     * attachment types without a mapping are returned unchanged, so these numbers share one space
     * with GiftAttachment type values such as 104.
     */
    private val viewTypeText = 1
    private val viewTypeImage = 2
    private val viewTypeAudio = 3
    private val viewTypeLive = 10
    private val viewTypeGift = 4
    private val viewTypeCall = 5
    private val viewTypeCustomDefault = 6
    private val viewTypeCustomText = 9
    private val viewTypeUserProfile = 7

    // 邀请通话
    private val viewTypeInvite = 8

    // 转账
    private val viewTypeTransfer = 104
    /**
     * Holds the listener given to setOnItemChildClickListener. The override keeps it here instead
     * of passing it to the base adapter, and every dispatch method below reads it.
     */
    private var itemClickListener: BaseQuickAdapter.OnItemChildClickListener? = null
    /**
     * Read when invite rows are bound and in onViewAttachedToWindow; it starts as true, so pulses
     * run until setAnimationEnabled(false) is called.
     */
    private var animationEnabled = true

    /**
     * Stops the endless pulse that startBlinkAnimation puts on the adq and abj views when a row
     * leaves the window, so off-screen rows stop animating. The null checks cover row layouts that
     * lack these ids.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val invitePulse = holder.getView<View>(R.id.adq)
        if (invitePulse != null) {
            invitePulse.clearAnimation()
        }
        val invitePulseincoming = holder.getView<View>(R.id.abj)
        if (invitePulseincoming != null) {
            invitePulseincoming.clearAnimation()
        }
    }

    /**
     * i is the index into data after header rows are skipped; with one header, adapter position 3
     * reads data[2]. Positions outside data, such as headers and footers, fall back to the base
     * adapter's type for i.
     */
    override fun getItemViewType(position: Int): Int {
        val i = position - headerLayoutCount
        val msg = data.getOrNull(i)

        if (data.size > i && i >= 0 && msg != null) {
            return when (msg.msgType) {
                MsgTypeEnum.text -> viewTypeText
                MsgTypeEnum.image -> viewTypeImage
                MsgTypeEnum.audio -> viewTypeAudio
                // A custom message with an attachment is cast to GiftAttachment and classified by
                // its type. When data is present, -2 maps to the profile card, 104 to transfer, 1
                // to gift, 2 to call and 3 to invite. Any other type is returned as it stands.
                MsgTypeEnum.custom -> if (data[position - headerLayoutCount].attachment != null) {
                    val att = data[position - headerLayoutCount].attachment as GiftAttachment
                    if (att.data != null) {
                        return when (att.type) {
                            -2 -> viewTypeUserProfile
                            104 -> viewTypeTransfer
                            1 -> viewTypeGift
                            2 -> viewTypeCall
                            3 -> viewTypeInvite
                            else -> att.type
                        }
                    }

                    // An attachment with null data skips the mapping, so even types 1, 2 or 3 come
                    // back raw here; type 1, for example, yields view type 1, which is the text
                    // layout.
                    return att.type
                } else {
                    // Custom messages without an attachment choose by subtype: 0 gets the
                    // custom-text layout af, and any other subtype gets the default layout.
                    if (msg.subtype == 0) {
                        viewTypeCustomText
                    } else {
                        viewTypeCustomDefault
                    }
                }

                // Tip messages all use the viewTypeLive layout and are drawn by the tip branch at
                // the top of convert.
                MsgTypeEnum.tip -> viewTypeLive
                else -> super.getItemViewType(i)
            }
        }
        return super.getItemViewType(i)
    }

    /**
     * Only stores the flag without notifying the adapter. Rows already bound keep their current
     * pulse until they are bound again or reattached.
     */
    fun setAnimationEnabled(enabled: Boolean) {
        animationEnabled = enabled
    }

    /**
     * Overrides the base-class setter so the listener is stored locally. It is then reached only
     * through the dispatch methods, which pass the tapped view and the holder's layout position.
     */
    override fun setOnItemChildClickListener(listener: BaseQuickAdapter.OnItemChildClickListener) {
        this.itemClickListener = listener
    }

    // 子项点击转发给已注册的监听
    private fun dispatchTipClick(holder: BaseViewHolder, v: View) {
        itemClickListener?.onItemChildClick(this@IMAdapter, v, holder.layoutPosition)
    }

    private fun dispatchAudioClick(holder: BaseViewHolder, v: View) {
        itemClickListener?.onItemChildClick(this@IMAdapter, v, holder.layoutPosition)
    }

    private fun dispatchProfileActionClick(holder: BaseViewHolder, v: View) {
        itemClickListener?.onItemChildClick(this@IMAdapter, v, holder.layoutPosition)
    }

    private fun dispatchGiftCallClick(holder: BaseViewHolder, v: View) {
        itemClickListener?.onItemChildClick(this@IMAdapter, v, holder.layoutPosition)
    }

    private fun dispatchImageClick(holder: BaseViewHolder, v: View) {
        itemClickListener?.onItemChildClick(this@IMAdapter, v, holder.layoutPosition)
    }

    private fun dispatchGiftCallClick2(holder: BaseViewHolder, v: View) {
        itemClickListener?.onItemChildClick(this@IMAdapter, v, holder.layoutPosition)
    }

    /**
     * Uses a non-null assertion, so a tap here throws NullPointerException when no listener has
     * been registered. The same holds for every other dispatch method written with !!.
     */
    private fun dispatchTextClick(holder: BaseViewHolder, v: View) {
        itemClickListener!!.onItemChildClick(this@IMAdapter, v, holder.layoutPosition)
    }

    private fun dispatchAudioClick2(holder: BaseViewHolder, v: View) {
        itemClickListener?.onItemChildClick(this@IMAdapter, v, holder.layoutPosition)
    }

    private fun dispatchResendClick(holder: BaseViewHolder, v: View) {
        itemClickListener?.onItemChildClick(this@IMAdapter, v, holder.layoutPosition)
    }

    private fun dispatchInviteClick(holder: BaseViewHolder, v: View) {
        itemClickListener?.onItemChildClick(this@IMAdapter, v, holder.layoutPosition)
    }

    private fun dispatchGiftDetailClick(holder: BaseViewHolder, v: View) {
        itemClickListener!!.onItemChildClick(this@IMAdapter, v, holder.layoutPosition)
    }

    private fun dispatchGiftDetailClick2(holder: BaseViewHolder, v: View) {
        itemClickListener!!.onItemChildClick(this@IMAdapter, v, holder.layoutPosition)
    }

    private fun dispatchImageClick2(holder: BaseViewHolder, v: View) {
        itemClickListener?.onItemChildClick(this@IMAdapter, v, holder.layoutPosition)
    }

    private fun dispatchTextClick2(holder: BaseViewHolder, v: View) {
        itemClickListener!!.onItemChildClick(this@IMAdapter, v, holder.layoutPosition)
    }

    private fun dispatchTranslateClick(holder: BaseViewHolder, v: View) {
        itemClickListener!!.onItemChildClick(this@IMAdapter, v, holder.layoutPosition)
    }

    private fun dispatchProfileClick(holder: BaseViewHolder, v: View) {
        itemClickListener?.onItemChildClick(this@IMAdapter, v, holder.layoutPosition)
    }

    private fun dispatchMapActionClick(holder: BaseViewHolder, v: View) {
        itemClickListener?.onItemChildClick(this@IMAdapter, v, holder.layoutPosition)
    }

    private fun dispatchRetryClick(holder: BaseViewHolder, v: View) {
        itemClickListener?.onItemChildClick(this@IMAdapter, v, holder.layoutPosition)
    }

    private fun dispatchAvatarClick2(holder: BaseViewHolder, v: View) {
        itemClickListener?.onItemChildClick(this@IMAdapter, v, holder.layoutPosition)
    }

    private fun dispatchAvatarClick(holder: BaseViewHolder, v: View) {
        itemClickListener?.onItemChildClick(this@IMAdapter, v, holder.layoutPosition)
    }

    /**
     * Fills one row in a fixed order. It looks up every view any row layout might contain, sets
     * the timestamp, then takes either the tip branch or the incoming or outgoing branch, and
     * finishes with the hint from callbackExtension. Views missing from the inflated layout come
     * back null, so each branch touches mainly the views of the layout its message type was given.
     */
    override fun convert(helper: BaseViewHolder, item: IMMessage) {
        val time = helper.getView<TextView>(R.id.aap)
        val imgAvator = helper.getView<HeadRadiuImageView>(R.id.gr)
        val txtLayout = helper.getView<LinearLayout>(R.id.vg)
        val txtContent = helper.getView<TextView>(R.id.aah)
        val payload = helper.getView<ImageView>(R.id.r9)
        val audioLayout = helper.getView<LinearLayout>(R.id.vp)
        val audioDuration = helper.getView<TextView>(R.id.aak)
        val locationIcon = helper.getView<TextView>(R.id.aaj)
        val locationDistance = helper.getView<TextView>(R.id.aai)
        val btnDecline = helper.getView<ImageView>(R.id.ra)
        val btnAccept = helper.getView<ImageView>(R.id.r_)
        val txtStatus = helper.getView<TextView>(R.id.a_9)
        val callLayout = helper.getView<LinearLayout>(R.id.vk)
        val uploadingProgressBar = helper.getView<ProgressBar>(R.id.a0g)
        val imageFail = helper.getView<ImageView>(R.id.rj)
        val sendImgAvator = helper.getView<HeadRadiuImageView>(R.id.gw)
        val txtSenderContent = helper.getView<TextView>(R.id.aal)
        val imgSedercontent = helper.getView<ImageView>(R.id.re)

        val invitePulse = helper.getView<View>(R.id.adq)
        val regionIv = helper.getView<CircleImageView>(R.id.gv)
        val avatarUrlIv = helper.getView<ImageView>(R.id.rk)
        val nicknameTv = helper.getView<TextView>(R.id.aas)
        val introductionTv = helper.getView<TextView>(R.id.aax)
        val genderLayout = helper.getView<LinearLayout>(R.id.vj)
        val genderImageView = helper.getView<ImageView>(R.id.rm)
        val albumBeanListRv = helper.getView<RecyclerView>(R.id.a3b)
        val conferenceAudioLayout = helper.getView<LinearLayout>(R.id.vs)
        val conferenceAudioDuration = helper.getView<TextView>(R.id.aao)
        val conferenceTxtContent = helper.getView<TextView>(R.id.aan)
        val confrencelocationDistance = helper.getView<TextView>(R.id.aam)
        val conferencepayload = helper.getView<ImageView>(R.id.rg)
        val conferencepayloadRight = helper.getView<ImageView>(R.id.rf)
        val conferenceTxtTurn = helper.getView<TextView>(R.id.a_a)
        val commonLayout = helper.getView<LinearLayout>(R.id.vl)
        val imageIsChecked = helper.getView<ImageView>(R.id.rd)
        val commonLayout2 = helper.getView<LinearLayout>(R.id.vh)
        val commonText2 = helper.getView<TextView>(R.id.aav)
        val commonImage2 = helper.getView<ImageView>(R.id.r7)

        val txtSenderHint = helper.getView<TextView?>(R.id.aag)

        //翻译
        val right_translate_text = helper.getView<TextView>(R.id.aaw)
        val right_translate_text_div = helper.getView<View>(R.id.au_)
        val right_translate_bg = helper.getView<ImageView?>(R.id.rl)

        //转账
        val getContent = helper.getView<TextView>(R.id.ab5)
        val getName = helper.getView<TextView>(R.id.ab6)
        val sendContent = helper.getView<TextView>(R.id.ad6)
        val sendName = helper.getView<TextView>(R.id.ad7)
        val ghLayout = helper.getView<LinearLayout>(R.id.vr)

        // The timestamp compares this message with the entry in data at layoutPosition - 1; row 0
        // never shows a time.
        val position = helper.layoutPosition
        if (position == 0) {
            time.visibility = View.GONE
        } else {
            val formerMsg = data[position - 1]
            // The message right after a profile card (custom type -2) always shows its time,
            // however small the gap.
            if (formerMsg.msgType == MsgTypeEnum.custom && formerMsg.attachment is GiftAttachment
                && (formerMsg.attachment as GiftAttachment).type == -2
            ) {
                time.text = item.time.formatChatTime()
                time.visibility = View.VISIBLE
            } else if (item.time / 1000 / 60 == formerMsg.time / 1000 / 60) {
                time.visibility = View.GONE
            } else {
                time.visibility = View.VISIBLE
                time.text = item.time.formatChatTime()
            }
        }

        // Hides the translate button before any branch runs, so a recycled holder does not keep
        // it; only the incoming text branch shows it again.
        if (right_translate_bg != null) {
            right_translate_bg.visibility = View.GONE
        }

        if (item.msgType == MsgTypeEnum.tip) {
            val tipText = helper.getView<TextView>(R.id.aaq)

            // Ordinary tips reset the background, text colour and click listener. This undoes the
            // styling that a recycled holder may still carry from a subtype 99999 tip.
            if (item.subtype != 99999) {
                tipText.setBackgroundResource(R.drawable.xq)
                tipText.setTextColor(mContext.getColor(R.color.bt))
                tipText.text = item.content

                tipText.setOnClickListener(null)

            } else {
                // subtype 99999: tip with highlighted parts and a clickable span
                try {
                    // The text is R.string.cr filled with the tip content, then a newline, then
                    // R.string.cs. The content and the literal "70%" and "20%" are coloured, and
                    // the R.string.cs part carries ClickSpan. If any of these substrings is
                    // absent, indexOf returns -1, setSpan throws, and the catch only logs, so the
                    // view keeps its earlier text.
                    val text = mContext.getString(R.string.cr, item.content)
                    val subText = mContext.getString(R.string.cs)
                    val resultText = text + "\n" + subText
                    val index = resultText.indexOf(item.content)
                    val subIndex = resultText.indexOf(subText)
                    val subIndex2 = resultText.indexOf("70%")
                    val subIndex3 = resultText.indexOf("20%")
                    val builder = SpannableStringBuilder(resultText)
                    builder.setSpan(ForegroundColorSpan(Color.parseColor("#EB6300")), index, index + item.content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Each percentage literal is exactly three characters long, hence the fixed +
                    // 3 end offsets.
                    builder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#EB6300")),
                        subIndex2,
                        subIndex2 + 3,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    builder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#EB6300")),
                        subIndex3,
                        subIndex3 + 3,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // ClickSpan covers only the second line, from its first index to the end of
                    // subText.
                    builder.setSpan(ClickSpan(), subIndex, subIndex + subText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tipText.setBackgroundResource(R.drawable.wp)
                    tipText.setTextColor(Color.parseColor("#29191A"))
                    tipText.text = builder
                    // The whole tip view also forwards taps to the child-click listener,
                    // separately from the span inside the text.
                    tipText.setOnSingleClickListener({ v -> dispatchTipClick(helper, v) })
                } catch (e: Exception) {
                    LogUtils.e(e)
                }
            }
        } else {
            // Incoming rows show txtLayout and hide the a2p RelativeLayout; the outgoing branch
            // does the reverse, since one layout can hold both.
            if (item.direct == MsgDirectionEnum.In) {
                imgAvator.setOnSingleClickListener({ view -> dispatchAvatarClick(helper, view) })
                txtLayout?.visibility = View.VISIBLE
                val messageLayout = helper.getView<RelativeLayout>(R.id.a2p)
                messageLayout?.visibility = View.GONE
                imgAvator.loadUserAvatar(item.fromAccount)


                when (item.msgType) {
                    MsgTypeEnum.text -> {
                        txtContent.text = item.content

                        // Text becomes selectable only when the current user's getCuteId() returns
                        // 10000.
                        if (MyApplication.getCurrentUser().getCuteId() == 10000L) {
                            txtContent.setTextIsSelectable(true)
                        }


                        var translate_text_obj: Any? = null
                        if (item.localExtension != null) {
                            // Translations are kept in the message's local extension under
                            // "TRANSLATE" plus the locale's language code, for example
                            // "TRANSLATEen" for English. A null localExtension leaves no
                            // translation.
                            translate_text_obj = item.localExtension["TRANSLATE" + MyApplication.getLocale().getLanguage()]
                        }
                        // A non-empty stored translation is shown with its divider, and the
                        // translate button is hidden. Otherwise the text and divider are hidden
                        // and the button is shown, enabled and wired to dispatchTranslateClick.
                        if (translate_text_obj is String && translate_text_obj.isNotEmpty()) {
                            right_translate_text?.visibility = View.VISIBLE
                            right_translate_text_div?.visibility = View.VISIBLE
                            if (right_translate_bg != null) {
                                right_translate_bg.visibility = View.GONE
                            }
                            right_translate_text?.text = translate_text_obj as String?
                        } else {
                            if (right_translate_text != null) {
                                right_translate_text.visibility = View.GONE
                            }
                            right_translate_text_div?.visibility = View.GONE
                            if (right_translate_bg != null) {
                                right_translate_bg.visibility = View.VISIBLE
                                right_translate_bg.isEnabled = true

                                // The tag records which drawable id was last set, so
                                // setImageResource runs only when the view is not already showing
                                // R.mipmap.hw, such as on a first bind.
                                if (right_translate_bg.tag == null || (right_translate_bg.tag !is Int || R.mipmap.hw != right_translate_bg.tag as Int)) {
                                    right_translate_bg.setImageResource(R.mipmap.hw)
                                    right_translate_bg.tag = R.mipmap.hw
                                }
                            }

                            right_translate_bg?.setOnSingleClickListener({ view -> dispatchTranslateClick(helper, view) })
                        }


                        // Same view as txtContent (id aah); tapping the message text forwards
                        // through dispatchTextClick.
                        val contentLayout = helper.getView<TextView>(R.id.aah)
                        contentLayout.setOnSingleClickListener({ view -> dispatchTextClick(helper, view) })
                    }

                    MsgTypeEnum.image -> {
                        val attach = item.attachment as ImageAttachment
                        var maxSize: Int
                        var targetWidth: Int
                        var targetHeight: Int
                        // The bubble size limit is three fifths of the screen width, so a 1080 px
                        // screen gives 648.
                        maxSize = DimenUtil.getScreenWidth(mContext) * 3 / 5
                        targetWidth = attach.width
                        targetHeight = attach.height
                        if (StringUtil.isNotEmpty(attach.path)) {
                            // A local file whose rotation reads 90 or 270 has its width and height
                            // swapped, so the bubble follows the displayed orientation.
                            // Remote-only images, with an empty path, keep the attachment's own
                            // sizes.
                            val degree = MediaMetaUtil.readRotation(attach.path)
                            if (degree == 90 || degree == 270) {
                                targetWidth = attach.height
                                targetHeight = attach.width
                            } else {
                                targetWidth = attach.width
                                targetHeight = attach.height
                            }
                        }
                        // Images smaller than the limit on both sides keep their size. Otherwise
                        // the width becomes the limit and the height follows the aspect ratio,
                        // capped at 1000. For example, 3000x4000 on a 1080 px screen gives width
                        // 648 and height 4000/3000*648 = 864.
                        if (targetWidth < maxSize && targetHeight < maxSize) {
                            payload.layoutParams.width = targetWidth
                            payload.layoutParams.height = targetHeight
                        } else {
                            payload.layoutParams.width = maxSize
                            val imgheight = (((targetHeight * 1.0 / targetWidth) * maxSize).toInt())
                            payload.layoutParams.height = if (imgheight > 1000) 1000 else imgheight
                        }


                        // The local path wins over the remote url, and both load rounded with
                        // radius 8 and placeholder i0. If both are empty nothing is loaded.
                        if (StringUtil.isNotEmpty(attach.path)) {
                            ImageLoader.loadRounded(
                                mContext, attach.path, payload,
                                R.mipmap.i0, 8
                            )
                        } else if (StringUtil.isNotEmpty(attach.url)) {
                            ImageLoader.loadRounded(
                                mContext, attach.url, payload,
                                R.mipmap.i0, 8
                            )
                        }
                        payload.setOnSingleClickListener({ view -> dispatchImageClick(helper, view) })
                    }


                    MsgTypeEnum.audio -> {
                        val attach2 = item.attachment as AudioAttachment
                        // duration is in milliseconds and is cut to whole seconds, so 4500 shows 4
                        // followed by a double-quote mark.
                        audioDuration.text = "${attach2.duration / 1000}\""
                        audioLayout.setOnSingleClickListener({ view -> dispatchAudioClick(helper, view) })

                        val audiodot = helper.getView<View>(R.id.aub)
                        // The unread dot shows for every status other than read, and the status is
                        // logged as JSON each time.
                        if (item.status != MsgStatusEnum.read) {
                            LogUtil2.d("item.status=" + JsonUtils.toJson(item.status))
                            audiodot.visibility = View.VISIBLE
                        } else {
                            audiodot.visibility = View.GONE
                        }


                    }

                    // Custom messages with an attachment are split by GiftAttachment type. The
                    // gift, call, profile and invite branches need attach.data to be non-null.
                    // Type 104 is checked on its own terms, and anything else falls to the final
                    // else.
                    MsgTypeEnum.custom -> run {
                        if (item.attachment != null) {
                            val attach = item.attachment as GiftAttachment
                            if (attach.type == 1 && attach.data != null) {
                                // For gifts, the first line formats R.string.vs with the count and
                                // gift name, and the second formats R.string.vt with the gift's
                                // value. The earnings line receives diamondIncome times number;
                                // income 2.5 for 3 gifts passes 7.5 to NumberUtils.format.
                                locationIcon.text = StringUtil.format(
                                    DimenUtil.getString(mContext, R.string.vs),
                                    attach.data.number,
                                    attach.data.gift.name
                                )
                                locationDistance.text = StringUtil.format(
                                    DimenUtil.getString(mContext, R.string.vt),
                                    attach.data.gift.value
                                )
                                // The gift icon goes into btnDecline, the ra image of the gift
                                // layout.
                                ImageLoadUtils.load(mContext, btnDecline, attach.data.gift.icon)

                                commonLayout2.visibility = View.VISIBLE
                                commonText2.text = StringUtil.format(
                                    DimenUtil.getString(mContext, R.string.w8),
                                    NumberUtils.format(attach.data.diamondIncome * attach.data.number, 1)
                                )

                                val view = helper.getView<View>(R.id.vd)
                                // The vd container forwards the gift-detail tap.
                                view.setOnSingleClickListener({ v -> dispatchGiftDetailClick(helper, v) })
                            } else if (attach.type == 2 && attach.data != null) {
                                callLayout.setOnSingleClickListener({ view -> dispatchGiftCallClick(helper, view) })


                                // The earnings line appears only for the user who did not pay, and
                                // only when diamondIncome is above zero. In every other case it is
                                // hidden, so a recycled holder cannot keep old earnings.
                                if (attach.data.call.payUserId != MyApplication.getCurrentUser().id) {
                                    if (!(attach.data.call.diamondIncome <= 0.0)) {
                                        commonLayout2.visibility = View.VISIBLE
                                        commonText2.text = StringUtil.format(
                                            DimenUtil.getString(mContext, R.string.w8),
                                            NumberUtils.format(attach.data.call.diamondIncome, 1)
                                        )
                                        // call.type 1 selects he for the earnings icon and jm for
                                        // the call button; any other type selects hf and jp.
                                        if (attach.data.call.type == 1) {
                                            commonImage2.setImageResource(R.mipmap.he)
                                        } else {
                                            commonImage2.setImageResource(R.mipmap.hf)
                                        }


                                    } else {
                                        commonLayout2.visibility = View.GONE
                                    }
                                } else {
                                    commonLayout2.visibility = View.GONE
                                }




                                if (attach.data.call.type == 1) {
                                    btnAccept.setImageResource(R.mipmap.jm)
                                } else {
                                    btnAccept.setImageResource(R.mipmap.jp)
                                }

                                // Status -1 is an ended call whose text depends on hangUpType, and
                                // unknown hang-up codes fall back to R.string.u6. Statuses 0 to 2
                                // have fixed texts, and 3 shows the formatted call duration. Any
                                // other status leaves the text unchanged.
                                when (attach.data.call.status) {
                                    -1 -> when (attach.data.call.hangUpType) {
                                        -2 -> txtStatus.setText(R.string.wn)
                                        -10 -> txtStatus.setText(R.string.vv)
                                        -1 -> txtStatus.setText(R.string.v9)
                                        0 -> txtStatus.setText(R.string.vo)
                                        1 -> txtStatus.setText(R.string.u6)
                                        2 -> txtStatus.setText(R.string.zb)
                                        3 -> txtStatus.setText(R.string.yc)
                                        4 -> txtStatus.setText(R.string.t_)
                                        else -> txtStatus.setText(R.string.u6)
                                    }
                                    0 -> txtStatus.setText(R.string.un)
                                    1 -> txtStatus.setText(R.string.u0)
                                    2 -> txtStatus.setText(R.string.ud)
                                    3 -> txtStatus.text = mContext.getString(
                                        R.string.vn,
                                        attach.data.call.duration.formatDuration()
                                    )

                                    else -> {}
                                }
                            } else if (attach.type == -2 && attach.data != null) {
                                // For the profile card (type -2), the region image, avatar, intro
                                // and nickname come from attach.data.user. Both gender views are
                                // selected exactly when gender is "M".
                                if (regionIv != null) {
                                    regionIv.setImageResource(attach.data.user.getRegionIv(mContext))
                                }
                                ImageLoadUtils.loadAvatar(mContext, avatarUrlIv, attach.data.user.avatar)
                                introductionTv.text = attach.data.user.intro
                                nicknameTv.text = attach.data.user.nickname
                                genderLayout.isSelected = attach.data.user.gender == "M"
                                genderImageView.isSelected = attach.data.user.gender == "M"
                                val images = attach.data.albumBean?.data?.images
                                // A new PersonalBannerAdapter is built on every bind, so its click
                                // listener captures the attachment of this message rather than
                                // that of an earlier one.
                                if (!images.isNullOrEmpty()) {
                                    albumBeanListRv.layoutManager =
                                        LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                                    val bannerAdapter = PersonalBannerAdapter()
                                    bannerAdapter.setOnItemClickListener(object :
                                        BaseBindingAdapter.OnItemClickListener<AdapterItemPersonalBannerIndicatorBinding, ImagesBean> {
                                        override fun onItemClick(
                                            view: View,
                                            data: ImagesBean,
                                            position: Int,
                                            binding: AdapterItemPersonalBannerIndicatorBinding
                                        ) {
                                            // A tapped video opens the video preview with its
                                            // resourcePath and skips the image preview.
                                            if (data.isVideo) {
                                                AppNavigator.openVideoPreview(mContext, data.resourcePath!!)
                                                return
                                            }
                                            val list = ArrayList<LocalMedia>()
                                            // videos are left out of the preview, so the index skips them
                                            var hasVideo = false
                                            // The preview list leaves out videos, but position
                                            // counts every banner item. The images before the
                                            // tapped one are counted to get the preview index.
                                            // Example: [video, image, image], tapping position 2
                                            // opens preview index 1.
                                            for (bean in attach.data.albumBean?.data?.images!!) {
                                                if (bean.isVideo) {
                                                    hasVideo = true
                                                    continue
                                                }
                                                val media = LocalMedia()
                                                media.path = bean.image
                                                list.add(media)
                                            }
                                            ImagePreviewer.preview(
                                                mContext,
                                                list,
                                                2,
                                                attach.data.albumBean?.data?.images!!.take(position).count { !it.isVideo }
                                            )
                                        }
                                    })
                                    bannerAdapter.setCurrentIndex(-1)
                                    albumBeanListRv.adapter = bannerAdapter
                                    bannerAdapter.setData(attach.data.albumBean?.data?.images)
                                    // Holders are reused, so the spacing decoration is added only
                                    // when the list has none; adding it on every bind would stack
                                    // another decoration each time.
                                    if (albumBeanListRv.itemDecorationCount == 0) {
                                        albumBeanListRv.addItemDecoration(ItemDecorationBuilder().build(6f))
                                    }
                                    albumBeanListRv.visibility = View.VISIBLE
                                } else {
                                    albumBeanListRv.visibility = View.GONE
                                }
                                // The whole card (a33) and its action view (ae9) forward taps
                                // through separate dispatch methods.
                                val profileView = helper.getView<View>(R.id.a33)
                                profileView.setOnSingleClickListener({ view -> dispatchProfileClick(helper, view) })
                                val profileActionView = helper.getView<View>(R.id.ae9)
                                profileActionView.setOnSingleClickListener({ view -> dispatchProfileActionClick(helper, view) })
                            } else if (attach.type == 3 && attach.data != null) {
                                // For an invite (type 3), the portrait loads rounded with radius
                                // 24, and its parent view is clipped to the outline from
                                // PortraitOutlineProvider.
                                val user = attach.data.user
                                val portraitIv = helper.getView<ImageView>(R.id.oo)
                                ImageLoader.loadRounded(mContext, user.portrait, portraitIv, R.mipmap.i0, 24)
                                val portraitParent = portraitIv.parent as View
                                portraitParent.clipToOutline = true
                                portraitParent.outlineProvider = PortraitOutlineProvider()
                                val btnInviteAccept = helper.getView<ImageView>(R.id.btnCall)
                                val inviteAvatar = helper.getView<HeadRadiuImageView>(R.id.gl)
                                val inviteNickname = helper.getView<TextView>(R.id.ac6)
                                inviteAvatar.loadUserAvatar(item.fromAccount)
                                inviteNickname.text = user.nickname
                                // With animations enabled, the pulse starts and the accept button
                                // forwards taps. When they are disabled, the pulse is cleared and
                                // the button's listener is removed, so this row gives no accept
                                // action.
                                if (animationEnabled) {
                                    startBlinkAnimation(invitePulse)
                                    btnInviteAccept.setOnSingleClickListener({ view -> dispatchInviteClick(helper, view) })
                                } else {
                                    invitePulse.clearAnimation()
                                    btnInviteAccept.setOnClickListener(null)
                                }

                            } else if (attach.type == 104) {
                                txtLayout?.visibility = View.VISIBLE
                                if (attach.data?.transferEntity != null) {
                                    getContent.text = mContext.getString(
                                        R.string.a2p,
                                        attach.data?.transferEntity!!.fromUserExpenses.toString()
                                    )
                                    getName.text = mContext.getString(
                                        R.string.a2m,
                                        attach.data?.fromUser?.nickname ?: ""
                                    )
                                }

                            } else {
                                // Any other custom attachment falls back to the R.string.vr text.
                                txtContent.setText(R.string.vr)
                            }
                        } else {
                            // With no attachment, the row is a map card driven by localExtension.
                            // Any exception during lookup, parsing or binding is logged, and the
                            // row stays bound only up to that point.
                            try {
                                val go_info_title = helper.getView<TextView>(R.id.abi)
                                val go_info_img = helper.getView<ImageView>(R.id.ru)
                                val go_info_get = helper.getView<TextView>(R.id.abj)
                                val go_info_btn = helper.getView<TextView>(R.id.eo)


                                // Gson writes the extension map out as JSON and reads it back as
                                // MapsMessageEntity, which turns the untyped map into the typed
                                // entity.
                                val json = Gson().toJson(item.localExtension)
                                NSLogUtils.d(item.localExtension)

                                val mapext = Gson().fromJson(json, MapsMessageEntity::class.java)


                                ImageLoader.loadRounded(
                                    mContext,
                                    mapext.staticMapsUri,
                                    go_info_img,
                                    0,
                                    24
                                )

                                // There are three states. An empty pricesId with distance -1 shows
                                // the a2c text and an action button. Distance -2 shows a2d with a
                                // retry button. Anything else, including -1 with a pricesId or a
                                // null distance, shows displayName and hides both.
                                if (mapext.pricesId.isNullOrEmpty() && mapext.distance?.toInt() == -1) {
                                    go_info_title.visibility = View.GONE
                                    go_info_get.visibility = View.VISIBLE
                                    go_info_btn.visibility = View.VISIBLE
                                    go_info_get.setText(R.string.a2c)
                                    go_info_btn.setText(R.string.ao)

                                    go_info_btn.setOnSingleClickListener({ view -> dispatchMapActionClick(helper, view) })
                                } else if (mapext.distance?.toInt() == -2) {
                                    go_info_title.visibility = View.GONE
                                    go_info_get.visibility = View.VISIBLE
                                    go_info_btn.visibility = View.VISIBLE
                                    go_info_get.setText(R.string.a2d)
                                    go_info_btn.setText(R.string.d)

                                    go_info_btn.setOnSingleClickListener({ view -> dispatchRetryClick(helper, view) })
                                } else {
                                    go_info_get.tag = false
                                    go_info_title.text = mapext.displayName
                                    go_info_title.visibility = View.VISIBLE
                                    go_info_get.visibility = View.GONE
                                    go_info_btn.visibility = View.GONE

                                }
                            } catch (e: Exception) {
                                LogUtil2.e("onIMAdapterConvert", e.toString())
                            }
                        }
                    }

                    else -> {}
                }
            } else {
                // On outgoing rows, avatar taps go through dispatchAvatarClick2; the null check
                // covers layouts without the gw view.
                if (sendImgAvator != null) {
                    sendImgAvator.setOnSingleClickListener({ view -> dispatchAvatarClick2(helper, view) })
                }

                txtLayout?.visibility = View.GONE
                val messageLayout = helper.getView<RelativeLayout>(R.id.a2p)
                messageLayout?.visibility = View.VISIBLE



                // The send status drives three indicators. Sending shows the progress bar. Fail
                // shows the failure icon, which resends on tap. Success shows the read mark: hp
                // once the peer has read the message, ho before. Any other status hides all three.
                when (item.status) {
                    MsgStatusEnum.sending -> {
                        uploadingProgressBar?.visibility = View.VISIBLE
                        imageFail?.visibility = View.GONE
                        imageIsChecked?.visibility = View.GONE
                    }

                    MsgStatusEnum.fail -> {
                        imageFail?.visibility = View.VISIBLE
                        uploadingProgressBar?.visibility = View.GONE
                        imageIsChecked?.visibility = View.GONE
                        imageFail?.setOnSingleClickListener({ view -> dispatchResendClick(helper, view) })
                    }

                    MsgStatusEnum.success -> {
                        imageIsChecked?.visibility = View.VISIBLE
                        uploadingProgressBar?.visibility = View.GONE
                        imageFail?.visibility = View.GONE
                        if (item.isRemoteRead) {
                            imageIsChecked?.setImageResource(R.mipmap.hp)
                        } else {
                            imageIsChecked?.setImageResource(R.mipmap.ho)
                        }
                    }
                    else -> {
                        uploadingProgressBar?.visibility = View.GONE
                        imageFail?.visibility = View.GONE
                        imageIsChecked?.visibility = View.GONE
                    }
                }

                if (sendImgAvator != null) {
                    sendImgAvator.loadUserAvatar(item.fromAccount)
                }


                when (item.msgType) {
                    MsgTypeEnum.text -> {
                        txtSenderContent.text = item.content
                        // Same selectability rule as incoming text.
                        if (MyApplication.getCurrentUser().getCuteId() == 10000L) {
                            txtSenderContent.setTextIsSelectable(true)
                        }

                        val tosendcontentLayout = helper.getView<TextView>(R.id.aal)
                        tosendcontentLayout.setOnSingleClickListener({ view -> dispatchTextClick2(helper, view) })
                    }

                    MsgTypeEnum.image -> {
                        val attach = item.attachment as ImageAttachment
                        var maxSize: Int
                        var targetWidth: Int
                        var targetHeight: Int
                        // Same sizing rule as incoming images, applied to imgSedercontent.
                        // Outgoing images load without rounded corners or a placeholder.
                        run {
                            maxSize = DimenUtil.getScreenWidth(mContext) * 3 / 5
                            targetWidth = attach.width
                            targetHeight = attach.height
                            if (StringUtil.isNotEmpty(attach.path)) {
                                val degree = MediaMetaUtil.readRotation(attach.path)
                                if (degree == 90 || degree == 270) {
                                    targetWidth = attach.height
                                    targetHeight = attach.width
                                } else {
                                    targetWidth = attach.width
                                    targetHeight = attach.height
                                }
                            }
                            if (targetWidth < maxSize && targetHeight < maxSize) {
                                imgSedercontent.layoutParams.width = targetWidth
                                imgSedercontent.layoutParams.height = targetHeight
                            } else {
                                imgSedercontent.layoutParams.width = maxSize
                                val imgheight = (((targetHeight * 1.0 / targetWidth) * maxSize).toInt())
                                imgSedercontent.layoutParams.height = if (imgheight > 1000) 1000 else imgheight
                            }
                        }

                        if (StringUtil.isNotEmpty(attach.path)) {
                            ImageLoadUtils.load(mContext, imgSedercontent, attach.path)
                        } else if (StringUtil.isNotEmpty(attach.url)) {
                            ImageLoadUtils.load(mContext, imgSedercontent, attach.url)
                        }
                        imgSedercontent.setOnSingleClickListener({ view -> dispatchImageClick2(helper, view) })
                    }

                    MsgTypeEnum.audio -> {
                        val attach2 = item.attachment as AudioAttachment
                        // Same whole-second cut as incoming audio; outgoing rows have no unread
                        // dot.
                        conferenceAudioDuration.text = "${attach2.duration / 1000}\""
                        conferenceAudioLayout.setOnSingleClickListener({ view -> dispatchAudioClick2(helper, view) })
                    }

                    MsgTypeEnum.custom -> run {
                        if (item.attachment != null) {
                            val attach = item.attachment as GiftAttachment
                            // Outgoing gifts use the same two text lines as incoming ones, but the
                            // earnings line is always hidden.
                            if (attach.type == 1 && attach.data != null) {
                                conferenceTxtContent.text = StringUtil.format(
                                    DimenUtil.getString(mContext, R.string.vs),
                                    attach.data.number,
                                    attach.data.gift.name
                                )
                                confrencelocationDistance.text = StringUtil.format(
                                    DimenUtil.getString(mContext, R.string.vt),
                                    attach.data.gift.value
                                )
                                ImageLoadUtils.load(mContext, conferencepayload, attach.data.gift.icon)
                                commonLayout2.visibility = View.GONE

                                val view = helper.getView<View>(R.id.ve)
                                view.setOnSingleClickListener({ v -> dispatchGiftDetailClick2(helper, v) })
                            } else if (attach.type == 2 && attach.data != null) {
                                commonLayout.setOnSingleClickListener({ view -> dispatchGiftCallClick2(helper, view) })

                                // Same earnings rule as incoming calls: it shows only for the
                                // non-payer and only for income above zero.
                                if (attach.data.call.payUserId != MyApplication.getCurrentUser().id) {
                                    if (!(attach.data.call.diamondIncome <= 0.0)) {
                                        commonLayout2.visibility = View.VISIBLE
                                        commonText2.text = StringUtil.format(
                                            DimenUtil.getString(mContext, R.string.w8),
                                            NumberUtils.format(attach.data.call.diamondIncome, 1)
                                        )
                                        if (attach.data.call.type == 1) {
                                            commonImage2.setImageResource(R.mipmap.he)
                                        } else {
                                            commonImage2.setImageResource(R.mipmap.hf)
                                        }
                                    } else {
                                        commonLayout2.visibility = View.GONE
                                    }
                                } else {
                                    commonLayout2.visibility = View.GONE
                                }


                                // For calls that are not type 1, the outgoing icon is jq, where
                                // incoming rows use jp.
                                if (attach.data.call.type == 1) {
                                    conferencepayloadRight.setImageResource(R.mipmap.jm)
                                } else {
                                    conferencepayloadRight.setImageResource(R.mipmap.jq)
                                }
                                // Unlike incoming calls, statuses 0 and 1 both show R.string.un,
                                // and hang-up type 2 maps to R.string.yn instead of R.string.zb.
                                when (attach.data.call.status) {
                                    0 -> {
                                        conferenceTxtTurn.setText(R.string.un)
                                    }

                                    1 -> {
                                        conferenceTxtTurn.setText(R.string.un)
                                    }

                                    2 -> {
                                        conferenceTxtTurn.setText(R.string.ud)
                                    }

                                    3 -> {
                                        conferenceTxtTurn.text = mContext.getString(
                                            R.string.vn,
                                            attach.data.call.duration.formatDuration()
                                        )
                                    }

                                    -1 -> when (attach.data.call.hangUpType) {
                                        -2 -> conferenceTxtTurn.setText(R.string.wn)
                                        -10 -> conferenceTxtTurn.setText(R.string.vv)
                                        -1 -> conferenceTxtTurn.setText(R.string.v9)
                                        0 -> conferenceTxtTurn.setText(R.string.vo)
                                        1 -> conferenceTxtTurn.setText(R.string.u6)
                                        2 -> conferenceTxtTurn.setText(R.string.yn)
                                        3 -> conferenceTxtTurn.setText(R.string.yc)
                                        4 -> conferenceTxtTurn.setText(R.string.t_)
                                        else -> conferenceTxtTurn.setText(R.string.u6)
                                    }

                                    else -> {}
                                }

                            } else if (attach.type == 104) {
                                // For a transfer, a2p is shown again, the gh container gets
                                // background s9, and the text uses transferEntity.toUserIncome
                                // with the recipient's nickname, or "" when it is null.
                                messageLayout.visibility = View.VISIBLE

                                if (attach.data?.transferEntity != null) {
                                    ghLayout.setBackgroundResource(R.drawable.s9)
                                    sendContent.text = mContext.getString(
                                        R.string.a2p,
                                        attach.data?.transferEntity!!.toUserIncome.toString()
                                    )
                                    sendName.text = mContext.getString(
                                        R.string.a2n,
                                        attach.data?.toUser?.nickname ?: ""
                                    )
                                }
                            } else if (attach.type == CustomMessageType.SayHi.type) {
                                // For SayHi, a new SVGAParser decodes hi.svga from assets on every
                                // bind and hands SvgaCallback the a6m view.
                                val hiImage = helper.getView<SVGAImageView>(R.id.a6m)
                                val svgaParser = SVGAParser(mContext)
                                svgaParser.decodeFromAssets("hi.svga", SvgaCallback(hiImage))


                            } else {
                                txtSenderContent.setText(R.string.vr)
                            }
                        }
                    }

                    else -> {}
                }
            }


            // Applies to both directions of non-tip messages. callbackExtension is parsed as
            // BaseBean, and the hint shows msg only when code is 200 and msg is non-empty. Every
            // other case, including a parse exception, hides the hint.
            if (StringUtil.isNotEmpty(item.callbackExtension)) {
                try {
                    val baseBean=JsonUtils.fromJson(item.callbackExtension, BaseBean::class.java)

                    if (baseBean.code==200&&StringUtil.isNotEmpty(baseBean.msg)) {
                        txtSenderHint?.visibility=View.VISIBLE
                        txtSenderHint?.text=baseBean.msg
                    }else{
                        txtSenderHint?.visibility=View.GONE
                    }
                }catch (e:Exception){
                    txtSenderHint?.visibility=View.GONE
                }
            }else{
                txtSenderHint?.visibility=View.GONE
            }
        }
    }

    /**
     * mContext and mLayoutInflater are set from the parent first, because convert and the base
     * adapter read them. Each known view type gets its layout, and unmatched numbers go to the
     * base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        mContext = parent.context
        mLayoutInflater = LayoutInflater.from(mContext)

        if (viewType == viewTypeText) {
            return createBaseViewHolder(parent, R.layout.gr)
        } else if (viewType == viewTypeImage) {
            return createBaseViewHolder(parent, R.layout.gq)
        } else if (viewType == viewTypeAudio) {
            return createBaseViewHolder(parent, R.layout.gu)
        } else if (viewType == viewTypeLive) {
            return createBaseViewHolder(parent, R.layout.gs)
        } else if (viewType == viewTypeGift) {
            return createBaseViewHolder(parent, R.layout.gn)
        } else if (viewType == viewTypeCall) {
            return createBaseViewHolder(parent, R.layout.gm)
        } else if (viewType == viewTypeUserProfile) {
            // The profile card layout is clipped once, when the holder is created, with
            // ChatCardOutlineProvider, so convert does not repeat it on each bind.
            val viewHolder = createBaseViewHolder(parent, R.layout.ag)
            val userCardClipLayout = viewHolder.itemView.findViewById<View>(R.id.auu)
            userCardClipLayout.clipToOutline = true
            userCardClipLayout.outlineProvider = ChatCardOutlineProvider()
            return viewHolder
        } else if (viewType == viewTypeCustomText) {
            return createBaseViewHolder(parent, R.layout.af)
        } else if (viewType == viewTypeCustomDefault) {
            // Custom messages without an attachment and with a non-zero subtype reuse the text
            // layout gr.
            return createBaseViewHolder(parent, R.layout.gr)
        } else if (viewType == viewTypeInvite) {
            return createBaseViewHolder(parent, R.layout.bs)
        } else if (viewType == viewTypeTransfer) {
            return createBaseViewHolder(parent, R.layout.gt)
        }else if (viewType == CustomMessageType.SayHi.type) {
            return createBaseViewHolder(parent, R.layout.bt)

        }
        return super.onCreateViewHolder(parent, viewType)
    }

    /**
     * The pulse starts on every attach of a holder that has these ids while animationEnabled
     * is set. Detaching clears it again.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val invitePulse = holder.getView<View>(R.id.adq)
        if (animationEnabled) invitePulse?.let { startBlinkAnimation(it) }


        val invitePulseincoming = holder.getView<View>(R.id.abj)
        if (animationEnabled) invitePulseincoming?.let { startBlinkAnimation(it) }

    }

    /**
     * Alpha goes from 0.2 to 1.0 over 1000 ms, then reverses, with no end, so one full fade in and
     * out takes 2 seconds. Clearing first drops any pulse already running on the view.
     */
    private fun startBlinkAnimation(view: View) {
        val blink = android.view.animation.AlphaAnimation(0.2f, 1.0f).apply {
            duration = 1000
            repeatCount = android.view.animation.Animation.INFINITE
            repeatMode = android.view.animation.Animation.REVERSE
        }
        view.clearAnimation()
        view.startAnimation(blink)
    }

    /** Whether the peer is active now (from the user card); kept for the rows, none of which shows it yet. */
    private var peerActive = false

    /**
     * Only stores the flag; the adapter is not notified, so rows already bound are not redrawn.
     */
    fun setUserActive(active: Boolean) {
        peerActive = active
    }
}
