/*
 * Renders a chat conversation in a RecyclerView, one row per IM message, choosing a row layout
 * from the message type, its direction and any custom attachment. getItemViewType turns each entry
 * of messages into an integer view type, onCreateViewHolder turns that integer into one of the
 * inner holders, and onBindViewHolder hands the message and its position to that holder's bind.
 * Holders read state shared by every row: avatarUrl for the peer on incoming rows, maxBubbleWidth,
 * and listener, which receives each click with the row's binding, the clicked view, the position
 * and the message. Animated rows start their SVGA or blink animation when attached to the window
 * and stop it when detached.
 */
package c4

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.syveza.entity.MapsMessageEntity
import app.cylatix.syveza.log.NSLogUtils
import app.alsavik.tr.R
import com.base.common.util.DimenUtil
import com.base.common.util.StringUtil
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.syveza.app.databinding.AdapterItemChatAudioInBinding
import com.syveza.app.databinding.AdapterItemChatAudioOutBinding
import com.syveza.app.databinding.AdapterItemChatCallInBinding
import com.syveza.app.databinding.AdapterItemChatCallOutBinding
import com.syveza.app.databinding.AdapterItemChatGiftOutBinding
import com.syveza.app.databinding.AdapterItemChatImageInBinding
import com.syveza.app.databinding.AdapterItemChatImageOutBinding
import com.syveza.app.databinding.AdapterItemChatInviteCallBinding
import com.syveza.app.databinding.AdapterItemChatMapsBinding
import com.syveza.app.databinding.AdapterItemChatSayHiBinding
import com.syveza.app.databinding.AdapterItemChatTextInBinding
import com.syveza.app.databinding.AdapterItemChatTextOutBinding
import com.syveza.app.databinding.AdapterItemChatTipsBinding
import com.syveza.app.databinding.AdapterItemChatUserCardBinding
import com.syveza.app.databinding.AdapterItemChatUserCardMomentBinding
import com.syveza.app.im.custom.GiftAttachment
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.ImagesBean
import com.google.gson.Gson
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import androidx.viewbinding.ViewBinding
import notification.MediaMetaUtil
import notification.TimeFormatter
import w7.BaseBindingAdapter
import image.ImageLoader
import widget.ItemDecorationBuilder
import click.ViewClickUtils

/**
 * addMessage and removeItem change messages and send the matching notification to the
 * RecyclerView; changing messages directly sends none, so the list and the rows on screen can
 * disagree until the caller notifies.
 */
class MessageAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    /**
     * List order is display order. showTimeLabel compares each message's time with the entry just
     * before it, so the order of this list decides where time labels appear.
     */
    val messages = ArrayList<IMMessage>()
    /**
     * Avatar of the other side, loaded on incoming text, audio, call, image, invite and map rows;
     * outgoing rows load the current user's avatar instead. A new value reaches only rows bound
     * after the change.
     */
    var avatarUrl: String? = null
    var showTimestamps = true
    /**
     * Computed once, when the adapter is built: the screen width in pixels minus 150 dp. For
     * example, 1080 px at a density of 3 gives 1080 - 450 = 630. Text bubbles are capped to this
     * width on every bind.
     */
    val maxBubbleWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(150f)
    /**
     * Each click handler reads this property when the click happens, not when the row is bound, so
     * setting or replacing it later also reaches rows already on screen.
     */
    var listener: OnItemClickListener? = null
    /**
     * Created from the first parent's context in onCreateViewHolder and reused for every later
     * row.
     */
    private var inflater: LayoutInflater? = null

    /**
     * Receives every row click. The binding's type tells which layout the click came from, and
     * view tells which child was clicked, such as the avatar versus the translate button on the
     * same incoming text row.
     */
    interface OnItemClickListener {
        fun onItemClick(binding: ViewBinding, view: View, position: Int, data: IMMessage)
    }

    /**
     * Common parent of every holder that onCreateViewHolder builds, so onBindViewHolder can call
     * bind without knowing the row type.
     */
    abstract class BaseViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(position: Int, data: IMMessage)
    }

    /**
     * Feeds the horizontal photo strip on a user card, one thumbnail per ImagesBean.
     */
    class MomentAdapter : BaseBindingAdapter<AdapterItemChatUserCardMomentBinding, ImagesBean>() {
        override fun getLayoutType(): Int {
            return -2
        }

        override fun bindItem(
            binding: AdapterItemChatUserCardMomentBinding,
            data: ImagesBean,
            position: Int
        ) {
            val context = binding.root.context
            // Videos show a still image: every '.mp4' in the resource path is replaced,
            // case-sensitively, by '_snapshot.webp', so 'a/b.mp4' loads 'a/b_snapshot.webp'.
            // resourcePath must be non-null for video items, or the !! throws.
            if (data.isVideo) {
                ImageLoader.loadImage(
                    context,
                    data.resourcePath!!.replace(".mp4", "_snapshot.webp", false),
                    binding.image,
                    R.mipmap.i0,
                    5
                )
            } else {
                ImageLoader.loadImage(context, data.image, binding.image, R.mipmap.i0, 5)
            }
        }
    }

    /**
     * Shows a time label only where a new clock minute starts. Both times, in milliseconds, are
     * cut to whole minutes by integer division, so 10:05:10 and 10:05:59 share a minute and the
     * second label is hidden. 10:05:59 and 10:06:00, one second apart, fall in different minutes,
     * so the label shows. The first row never shows a label.
     */
    private fun showTimeLabel(position: Int, message: IMMessage, tvTime: TextView) {
        if (position == 0) {
            tvTime.visibility = View.GONE
        } else {
            val prevMsg = messages[position - 1]
            val minuteInterval: Long = 1000 * 60
            val currentMinute = message.time / minuteInterval
            val prevMinute = prevMsg.time / minuteInterval
            if (currentMinute == prevMinute) {
                tvTime.visibility = View.GONE
            } else {
                tvTime.text = TimeFormatter.formatTime(message.time)
                tvTime.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sets the delivery indicators of an outgoing row from the message status. Callers pass their
     * ivIMSend view as ivIMSendFail and their ivRead view as ivIMSend, so the parameter names, not
     * the view ids, tell each view's role. For fail, sending and success exactly one of the three
     * views is visible; any other status hides all three.
     */
    private fun updateStatus(
        binding: ViewBinding,
        position: Int,
        message: IMMessage,
        pbSending: View,
        ivIMSendFail: View,
        ivIMSend: ImageView
    ) {
        when (message.status) {
            MsgStatusEnum.fail -> {
                pbSending.visibility = View.GONE
                ivIMSendFail.visibility = View.VISIBLE
                ivIMSend.visibility = View.GONE
                // Only the failed state installs this handler. It reports the click with the row's
                // binding, position and message, so the listener knows which message failed.
                ViewClickUtils.setClickListener(ivIMSendFail) { view ->
                    listener?.onItemClick(binding, view, position, message)
                }
            }

            MsgStatusEnum.sending -> {
                pbSending.visibility = View.VISIBLE
                ivIMSendFail.visibility = View.GONE
                ivIMSend.visibility = View.GONE
            }

            MsgStatusEnum.success -> {
                pbSending.visibility = View.GONE
                ivIMSendFail.visibility = View.GONE
                ivIMSend.visibility = View.VISIBLE
                // A delivered message shows one of two icons, chosen by whether the other side has
                // read it.
                if (message.isRemoteRead) {
                    ivIMSend.setImageResource(R.mipmap.hp)
                } else {
                    ivIMSend.setImageResource(R.mipmap.ho)
                }
            }

            else -> {
                pbSending.visibility = View.GONE
                ivIMSendFail.visibility = View.GONE
                ivIMSend.visibility = View.GONE
            }
        }
    }

    /**
     * Writes the outcome of a call into tvDesc from the attachment's call status. Status -1 picks
     * a string by hangUpType, and hangUpType values not listed get the same string as 1. Status 3
     * formats the call duration into its string. Any other status leaves the text unchanged.
     */
    private fun setCallStatusText(attach: GiftAttachment, context: Context, tvDesc: TextView) {
        when (attach.data.call.status) {
            -1 -> {
                when (attach.data.call.hangUpType) {
                    -10 -> tvDesc.setText(R.string.vv)
                    -2 -> tvDesc.setText(R.string.wn)
                    -1 -> tvDesc.setText(R.string.v9)
                    0 -> tvDesc.setText(R.string.vo)
                    1 -> tvDesc.setText(R.string.u6)
                    2 -> tvDesc.setText(R.string.zb)
                    3 -> tvDesc.setText(R.string.yc)
                    4 -> tvDesc.setText(R.string.t_)
                    else -> tvDesc.setText(R.string.u6)
                }
            }

            0 -> tvDesc.setText(R.string.un)
            1 -> tvDesc.setText(R.string.u0)
            2 -> tvDesc.setText(R.string.ud)
            // This is the only status that shows a number: TimeFormatter.formatDuration formats
            // the duration, and the result fills the placeholder of the string.
            3 -> tvDesc.text =
                context.getString(R.string.vn, TimeFormatter.formatDuration(attach.data.call.duration))
        }
    }

    fun removeItem(position: Int) {
        if (messages.isEmpty() || position >= messages.size) return // 检查位置是否有效
        // Counted before removeAt, while itemCount still includes the row, as the number of rows
        // from position to the end; with 10 rows and position 3 it is 7. The rows after the removed
        // one are rebound, so their click handlers carry their new positions.
        val stopPosition: Int = itemCount - position
        messages.removeAt(position) // 从集合中删除数据项
        notifyItemRemoved(position) // 通知适配器数据项已被删除
        // After the removal there are stopPosition - 1 rows from position onward, which is 6 in
        // the 10-row example, and that is the count passed here.
        notifyItemRangeChanged(position, stopPosition - 1)
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * Maps a message to a view type. The value returned here is the viewType that
     * onCreateViewHolder receives, and any value not listed there, -1 included, becomes a
     * TipsViewHolder. A position past the end also gives -1.
     */
    override fun getItemViewType(position: Int): Int {
        if (position >= messages.size) return -1
        val message = messages[position]
        when (message.msgType) {
            // Text, image and audio split on direction: In gives the _IN type, and every other
            // direction gives the _OUT type.
            MsgTypeEnum.text -> return if (message.direct == MsgDirectionEnum.In) TEXT_IN else TEXT_OUT
            MsgTypeEnum.image -> return if (message.direct == MsgDirectionEnum.In) IMAGE_IN else IMAGE_OUT
            MsgTypeEnum.audio -> return if (message.direct == MsgDirectionEnum.In) AUDIO_IN else AUDIO_OUT
            MsgTypeEnum.custom -> {
                val attachment = message.attachment
                return if (attachment is GiftAttachment) {
                    // With no data, the attachment's own type is used as the view type and matched
                    // against the constants in onCreateViewHolder, except for the holders that read
                    // the attachment data, which give -1; a value that matches none gets
                    // TipsViewHolder.
                    if (attachment.data == null) return when (attachment.type) {
                        USER_CARD, GIFT_OUT, CALL_IN, CALL_OUT, INVITE_CALL -> -1
                        else -> attachment.type
                    }
                    // Attachment types are translated into view types. Type 2 becomes CALL_IN or
                    // CALL_OUT by direction, and types 3, -2 and 1 become INVITE_CALL, USER_CARD
                    // and GIFT_OUT. Any other attachment type passes through unchanged and is
                    // matched directly against the view type constants: 100000 reaches
                    // SayHiViewHolder, and a value such as 21 would get TextInViewHolder.
                    when (attachment.type) {
                        2 -> {
                            if (message.direct == MsgDirectionEnum.In) {
                                CALL_IN
                            } else {
                                CALL_OUT
                            }
                        }

                        3 -> {
                            INVITE_CALL
                        }

                        -2 -> {
                            USER_CARD
                        }

                        1 -> {
                            GIFT_OUT
                        }

                        else -> attachment.type
                    }
                } else {
                    // A custom message without a GiftAttachment shows a map card only for subtype
                    // 0; every other subtype falls back to the tips layout through -1.
                    if (message.subtype == 0) MAPS_CARD else -1
                }
            }

            // TIPS_MODE has no case of its own in onCreateViewHolder; like -1, it reaches
            // TipsViewHolder through the else branch.
            MsgTypeEnum.tip -> return TIPS_MODE
            else -> return -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = messages[position]
        // Every holder that onCreateViewHolder builds is a BaseViewHolder, so this check passes
        // for all of them.
        if (holder is BaseViewHolder) {
            holder.bind(position, message)
        }
    }

    /**
     * Each branch inflates its row's binding without attaching it to parent, because the
     * RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (null == inflater) {
            inflater = LayoutInflater.from(parent.context)
        }
        val layoutInflater = inflater!!
        return when (viewType) {
            USER_CARD -> UserCardViewHolder(AdapterItemChatUserCardBinding.inflate(layoutInflater, parent, false))
            GIFT_OUT -> GiftOutViewHolder(AdapterItemChatGiftOutBinding.inflate(layoutInflater, parent, false))
            INVITE_CALL -> InviteCallViewHolder(AdapterItemChatInviteCallBinding.inflate(layoutInflater, parent, false))
            MAPS_CARD -> MapsViewHolder(AdapterItemChatMapsBinding.inflate(layoutInflater, parent, false))
            IMAGE_IN -> ImageInViewHolder(AdapterItemChatImageInBinding.inflate(layoutInflater, parent, false))
            IMAGE_OUT -> ImageOutViewHolder(AdapterItemChatImageOutBinding.inflate(layoutInflater, parent, false))
            CALL_IN -> CallInViewHolder(AdapterItemChatCallInBinding.inflate(layoutInflater, parent, false))
            CALL_OUT -> CallOutViewHolder(AdapterItemChatCallOutBinding.inflate(layoutInflater, parent, false))
            AUDIO_IN -> AudioInViewHolder(AdapterItemChatAudioInBinding.inflate(layoutInflater, parent, false))
            AUDIO_OUT -> AudioOutViewHolder(AdapterItemChatAudioOutBinding.inflate(layoutInflater, parent, false))
            TEXT_IN -> TextInViewHolder(AdapterItemChatTextInBinding.inflate(layoutInflater, parent, false))
            TEXT_OUT -> TextOutViewHolder(AdapterItemChatTextOutBinding.inflate(layoutInflater, parent, false))
            // Say-hi rows have no named constant. This literal matches the attachment type that
            // getItemViewType passes through unchanged.
            100000 -> SayHiViewHolder(AdapterItemChatSayHiBinding.inflate(layoutInflater, parent, false))
            else -> TipsViewHolder(AdapterItemChatTipsBinding.inflate(layoutInflater, parent, false))
        }
    }

    /**
     * Animations follow attachment to the window. Each attach parses the SVGA asset again and
     * starts the animation in the callback once decoding completes. Map rows start the blink on
     * their tips text even when that text is hidden.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is InviteCallViewHolder) {
            val parser = SVGAParser(holder.binding.root.context)
            parser.decodeFromAssets("invite_call.svga", InviteCallSvgaCallback(holder))
        } else if (holder is SayHiViewHolder) {
            val parser = SVGAParser(holder.binding.root.context)
            parser.decodeFromAssets("hi.svga", HiSvgaCallback(holder))
        } else if (holder is MapsViewHolder) {
            startBlinkAnimation(holder.binding.tvMapsTips)
        }
    }

    /**
     * Undoes onViewAttachedToWindow for the same three holders. The SVGA views are stopped with
     * their clear flag set, and clearAnimation ends the endless blink.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is InviteCallViewHolder) {
            holder.binding.svga.stopAnimation(true)
        } else if (holder is SayHiViewHolder) {
            holder.binding.svga.stopAnimation(true)
        } else if (holder is MapsViewHolder) {
            holder.binding.tvMapsTips.clearAnimation()
        }
    }

    /**
     * Appends one message and announces a single insertion. The index is taken before the add, so
     * with 4 messages the new one goes in and is announced at 4. Earlier rows are not rebound;
     * only the new row works out its time label against the message before it.
     */
    fun addMessage(data: IMMessage) {
        val position: Int = messages.size
        messages!!.add(data)
        notifyItemInserted(position)
    }

    /**
     * Fades the view between 20% and full opacity. Each pass lasts 1000 ms and REVERSE plays every
     * other pass backwards, so one dim-bright-dim cycle takes 2 seconds and repeats until cleared.
     * clearAnimation first replaces any blink already running on the view.
     */
    private fun startBlinkAnimation(view: View) {
        val blinkAnimation = AlphaAnimation(0.2f, 1.0f)
        blinkAnimation.duration = 1000 //设置动画持续时间，单位为毫秒
        blinkAnimation.repeatCount = Animation.INFINITE
        blinkAnimation.repeatMode = Animation.REVERSE
        view.clearAnimation()
        view.startAnimation(blinkAnimation)
    }

    /**
     * Marks the second line of a tips message. updateDrawState does not call super, so the default
     * link colour is not applied: the text keeps its own colour and only gains an underline.
     */
    private class TipsClickableSpan : ClickableSpan() {
        override fun onClick(widget: View) {
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = true // 设置下划线
        }
    }

    /**
     * Shows a tip row. Subtype 99999 builds a styled two-line text and reports clicks on the whole
     * text view; every other message shows its content as plain text.
     */
    inner class TipsViewHolder(private val binding: AdapterItemChatTipsBinding) :
        BaseViewHolder(binding) {
        override fun bind(position: Int, data: IMMessage) {
            val context = binding.root.context

            showTimeLabel(position, data, binding.tvTime)

            // The top line is string cr with the message content filled in, and the bottom line is
            // string cs. The content and the first '70%' and '20%' in the joined text are
            // coloured, and the whole bottom line gets the underline span. If any of these is not
            // found, indexOf gives -1 and setSpan throws for the negative start; the catch only
            // logs, and the text view is left as it was.
            if (data.subtype == 99999) {
                try {
                    val topLine = context.getString(R.string.cr, data.content)
                    val bottomLine = context.getString(R.string.cs)

                    val s = topLine + "\n" + bottomLine

                    val indexDiamond = s.indexOf(data.content, 0, ignoreCase = false)
                    val indexGive = s.indexOf(bottomLine, 0, ignoreCase = false)
                    val indexDiamond70 = s.indexOf("70%", 0, ignoreCase = false)
                    val indexDiamond20 = s.indexOf("20%", 0, ignoreCase = false)

                    // 创建一个 SpannableStringBuilder
                    val builder = SpannableStringBuilder(s)

                    builder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#EB6300")),
                        indexDiamond,
                        indexDiamond + data.content.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    builder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#EB6300")),
                        indexDiamond70,
                        indexDiamond70 + 3,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    builder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#EB6300")),
                        indexDiamond20,
                        indexDiamond20 + 3,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // 为第二行添加 ClickableSpan
                    val clickableSpan = TipsClickableSpan()
                    builder.setSpan(
                        clickableSpan,
                        indexGive,
                        indexGive + bottomLine.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )


                    binding.tvContent.setBackgroundResource(R.drawable.wp)
                    binding.tvContent.setTextColor(Color.parseColor("#29191A"))
                    binding.tvContent.text = builder

                    // The click is set on the whole text view, not on the span, and reports this
                    // row's position and message.
                    ViewClickUtils.setClickListener(binding.tvContent) { view ->
                        listener?.onItemClick(binding, view, position, data)
                    }
                } catch (e: Exception) {
                    NSLogUtils.e(e.message)
                }
            } else {
                // Plain tips reset the background, colour and click handler, because a recycled
                // view may still carry the styled 99999 look and its listener.
                binding.tvContent.setBackgroundResource(R.drawable.xq)
                binding.tvContent.setTextColor(context.getColor(R.color.bt))
                binding.tvContent.text = data.content
                binding.tvContent.setOnClickListener(null)
            }
        }
    }

    /**
     * Shows a profile card from the attachment's user data, plus a horizontal strip of album
     * images when there are any.
     */
    inner class UserCardViewHolder(private val binding: AdapterItemChatUserCardBinding) :
        BaseViewHolder(binding) {
        override fun bind(position: Int, data: IMMessage) {
            val context = binding.root.context
            val customAttachment = data.attachment
            if (customAttachment is GiftAttachment) {
                val userLocalBean = customAttachment.data.user
                val albumBeans = customAttachment.data?.albumBean?.data?.images

                ImageLoader.loadUserAvatar(context, userLocalBean?.avatar, binding.ivAvatar)
                // The status drawable gives the call state priority: inCall == 1 wins over active,
                // and only when the user is not in a call does active == 1 choose the second
                // drawable over the third.
                if (userLocalBean.inCall == 1) {
                    binding.ivStatus.setBackgroundResource(R.drawable.xs)
                } else {
                    if (userLocalBean.active == 1) {
                        binding.ivStatus.setBackgroundResource(R.drawable.x8)
                    } else {
                        binding.ivStatus.setBackgroundResource(R.drawable.xf)
                    }
                }
                binding.ivRegion.setImageResource(userLocalBean.getRectRegionIv(context))
                binding.tvNickName.setText("${userLocalBean.nickname}")
                binding.tvAge.setText("${userLocalBean.age}")
                binding.tvIntro.setText(userLocalBean.intro)
                // The clipboard receives the text as displayed, so the 'ID ' prefix is copied
                // along with the id, and a short toast follows.
                binding.tvUserId.setText("ID " + userLocalBean.cuteId)
                ViewClickUtils.setClickListener(binding.tvUserId) { view ->
                    ClipboardUtils.copyText(
                        context.getString(R.string.bs),
                        binding.tvUserId.text.toString()
                    )
                    ToastUtils.showShort(context.getString(R.string.n))
                }

                if (!albumBeans.isNullOrEmpty()) {
                    val gridLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    binding.rvPersonMoment.layoutManager = gridLayoutManager
                    // A new MomentAdapter is built on every bind, with a click listener that holds
                    // this card's album list.
                    val momentAdapter = MomentAdapter()
                    momentAdapter.setItemClickListener(
                        MomentItemClickListener(
                            context,
                            albumBeans
                        )
                    )
                    binding.rvPersonMoment.adapter = momentAdapter
                    momentAdapter.setItems(albumBeans)
                    // The gap is added once: a redrawn card keeps its list and its decoration.
                    if (binding.rvPersonMoment.itemDecorationCount == 0) {
                        binding.rvPersonMoment.addItemDecoration(ItemDecorationBuilder().build(10f))
                    }
                    binding.rvPersonMoment.visibility = View.VISIBLE
                } else {
                    // Without images the list's adapter is removed as well as the list hidden, so
                    // a recycled card does not keep the previous user's thumbnails.
                    binding.rvPersonMoment.adapter = null
                    binding.rvPersonMoment.visibility = View.GONE
                }

                // The whole card reports clicks. Child views with their own handlers, such as the
                // id text, keep handling their own clicks.
                ViewClickUtils.setClickListener(binding.root) { view ->
                    listener?.onItemClick(binding, view, position, data)
                }
            }
        }
    }

    /**
     * Incoming text bubble, with a translation below it when one is cached.
     */
    inner class TextInViewHolder(val binding: AdapterItemChatTextInBinding) :
        BaseViewHolder(binding) {
        override fun bind(position: Int, data: IMMessage) {
            binding.tvContent.maxWidth = maxBubbleWidth
            binding.tvTranslate.maxWidth = maxBubbleWidth
            showTimeLabel(position, data, binding.tvTime)
            val context = binding.root.context
            ImageLoader.loadAvatar(context, avatarUrl, binding.ivAvatar, R.mipmap.ct)
            binding.tvContent.text = data.content

            ViewClickUtils.setClickListener(binding.ivAvatar) { view ->
                listener?.onItemClick(binding, view, position, data)
            }

            // Translations are cached in the message's local extension under 'TRANSLATE' plus the
            // current locale's language code, for example 'TRANSLATEen' for English. Only a
            // non-empty String counts; anything else shows the translate button instead.
            val data1 = data.localExtension?.get("TRANSLATE" + MyApplication.getLocale().language)
            if (data1 is String && data1.isNotEmpty()) {
                binding.translateLine.visibility = View.VISIBLE
                binding.ivTranslate.visibility = View.GONE
                binding.tvTranslate.visibility = View.VISIBLE
                binding.tvTranslate.setText(data1)

            } else {
                binding.tvTranslate.visibility = View.GONE
                binding.translateLine.visibility = View.GONE
                binding.ivTranslate.visibility = View.VISIBLE
                binding.ivTranslate.isEnabled = true
                // The tag records which drawable the button shows. The image is set only when the
                // tag is missing, is not an Int, or holds a different resource id. isEnabled is
                // reset just above on every bind.
                if (binding.ivTranslate.getTag() is Int == false || R.mipmap.hw != (binding.ivTranslate.getTag() as Int)) {
                    binding.ivTranslate.setImageResource(R.mipmap.hw)
                    binding.ivTranslate.setTag(R.mipmap.hw)
                }
                ViewClickUtils.setClickListener(binding.ivTranslate) { view ->
                    listener?.onItemClick(binding, view, position, data)
                }

            }
        }
    }

    /**
     * Outgoing text bubble, with the current user's avatar and the delivery indicators from
     * updateStatus.
     */
    inner class TextOutViewHolder(private val binding: AdapterItemChatTextOutBinding) :
        BaseViewHolder(binding) {
        override fun bind(position: Int, data: IMMessage) {
            binding.tvContent.maxWidth = maxBubbleWidth
            showTimeLabel(position, data, binding.tvTime)
            val context = binding.root.context
            ImageLoader.loadAvatar(context, MyApplication.getCurrentUser().avatar, binding.ivAvatar, R.mipmap.ct)
            binding.tvContent.text = data.content
            updateStatus(binding, position, data, binding.pbIM, binding.ivIMSend, binding.ivRead)
        }
    }

    /**
     * Binds only the time label and the avatar; the animation is loaded in onViewAttachedToWindow,
     * not here.
     */
    inner class SayHiViewHolder(val binding: AdapterItemChatSayHiBinding) :
        BaseViewHolder(binding) {
        override fun bind(position: Int, data: IMMessage) {
            showTimeLabel(position, data, binding.tvTime)
            val context = binding.root.context
            ImageLoader.loadAvatar(context, MyApplication.getCurrentUser().avatar, binding.ivAvatar, R.mipmap.ct)
        }
    }

    /**
     * Keeps the holder it was created for. When parsing completes, it plays the decoded animation
     * on that holder's SVGA view.
     */
    private class InviteCallSvgaCallback(private val holder: InviteCallViewHolder) :
        SVGAParser.ParseCompletion {
        override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
            holder.binding.svga.setVideoItem(svgaVideoEntity)
            holder.binding.svga.startAnimation()
        }

        override fun onError() {
        }
    }

    /**
     * Does the same as InviteCallSvgaCallback, for the say-hi animation.
     */
    private class HiSvgaCallback(private val holder: SayHiViewHolder) :
        SVGAParser.ParseCompletion {
        override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
            holder.binding.svga.setVideoItem(svgaVideoEntity)
            holder.binding.svga.startAnimation()
        }

        override fun onError() {
        }
    }

    inner class AudioOutViewHolder(private val binding: AdapterItemChatAudioOutBinding) :
        BaseViewHolder(binding) {
        override fun bind(position: Int, data: IMMessage) {
            val context = binding.root.context

            showTimeLabel(position, data, binding.tvTime)
            ImageLoader.loadAvatar(context, MyApplication.getCurrentUser().avatar, binding.ivAvatar, R.mipmap.ct)
            val `object` = data.attachment
            if (`object` is AudioAttachment) {
                // The duration is divided by 1000 as an integer, so 2500 shows 2" and anything
                // under 1000 shows 0".
                binding.tvIMRightVoice.text = "${(`object`.duration) / 1000}\""
            }
            updateStatus(binding, position, data, binding.pbIM, binding.ivIMSend, binding.ivRead)
            ViewClickUtils.setClickListener(binding.content) { view ->
                listener?.onItemClick(binding, view, position, data)
            }
        }
    }

    inner class AudioInViewHolder(val binding: AdapterItemChatAudioInBinding) :
        BaseViewHolder(binding) {
        /**
         * Incoming voice message. Clicks on both the avatar and the voice bubble are reported, and
         * the unplayed marker stays visible until the message status becomes read.
         */
        override fun bind(position: Int, data: IMMessage) {
            val context =
                binding.root.context
            // 显示时间
            showTimeLabel(position, data, binding.tvTime)

            // 头像加载
            ImageLoader.loadAvatar(context, avatarUrl, binding.ivAvatar, R.mipmap.ct)
            ViewClickUtils.setClickListener(binding.ivAvatar) { view ->
                listener?.onItemClick(binding, view, position, data)
            }

            // 语音时长显示
            val `object` = data.attachment
            if (`object` is AudioAttachment) {
                binding.tvIMLeftVoice.text = "${(`object`.duration) / 1000}\""
            }

            // 未读状态
            binding.vVoiceRecord.visibility =
                if (data.status == MsgStatusEnum.read) View.GONE else View.VISIBLE

            // 点击语音内容
            ViewClickUtils.setClickListener(binding.content) { view ->
                listener?.onItemClick(binding, view, position, data)
            }
        }
    }

    /**
     * Incoming call record. The text comes from setCallStatusText, and avatar and bubble clicks
     * both go to the listener.
     */
    inner class CallInViewHolder(private val binding: AdapterItemChatCallInBinding) :
        BaseViewHolder(binding) {
        override fun bind(position: Int, data: IMMessage) {
            showTimeLabel(position, data, binding.tvTime)
            val context =
                binding.root.context
            ImageLoader.loadAvatar(context, avatarUrl, binding.ivAvatar, R.mipmap.ct)

            ViewClickUtils.setClickListener(binding.ivAvatar) { view ->
                listener?.onItemClick(binding, view, position, data)
            }
            val `object` = data.attachment
            if (`object` is GiftAttachment) {
                setCallStatusText(`object`, context, binding.tvDesc)
            }

            ViewClickUtils.setClickListener(binding.content) { view ->
                listener?.onItemClick(binding, view, position, data)
            }
        }
    }

    /**
     * Outgoing call record. It works like CallInViewHolder, but shows the current user's avatar
     * and the delivery indicators, and reports no avatar click.
     */
    inner class CallOutViewHolder(private val binding: AdapterItemChatCallOutBinding) :
        BaseViewHolder(binding) {
        override fun bind(position: Int, data: IMMessage) {
            showTimeLabel(position, data, binding.tvTime)
            val context =
                binding.root.context
            ImageLoader.loadAvatar(context, MyApplication.getCurrentUser().avatar, binding.ivAvatar, R.mipmap.ct)
            val `object` = data.attachment
            if (`object` is GiftAttachment) {
                setCallStatusText(`object`, context, binding.tvDesc)
            }
            updateStatus(binding, position, data, binding.pbIM, binding.ivIMSend, binding.ivRead)
            ViewClickUtils.setClickListener(binding.content) { view ->
                listener?.onItemClick(binding, view, position, data)
            }
        }
    }

    inner class GiftOutViewHolder(private val binding: AdapterItemChatGiftOutBinding) :
        BaseViewHolder(binding) {
        override fun bind(position: Int, data: IMMessage) {
            val context =
                binding.root.context
            showTimeLabel(position, data, binding.tvTime)
            ImageLoader.loadAvatar(context, MyApplication.getCurrentUser().avatar, binding.ivAvatar, R.mipmap.ct)
            val `object` = data.attachment
            // getItemViewType routes a GiftAttachment to this holder only when its data is
            // non-null, so data is read here without a null check. String vs is filled with the
            // gift count and name, and string vt with the gift value.
            if (`object` is GiftAttachment) {
                binding.tvName.setText(
                    StringUtil.format(
                        DimenUtil.getString(context, R.string.vs),
                        `object`.data.number,
                        `object`.data.gift.name
                    )
                )
                binding.tvDesc.setText(
                    StringUtil.format(
                        DimenUtil.getString(context, R.string.vt),
                        `object`.data.gift.value
                    )
                )
                ImageLoader.loadGiftIcon(context, `object`.data.gift.icon, binding.ivGift, 0, 0, false)
            }
            updateStatus(binding, position, data, binding.pbIM, binding.ivIMSend, binding.ivRead)
        }
    }

    /**
     * Incoming image, sized from the attachment's dimensions before the image loads, with avatar
     * and image clicks going to the listener.
     */
    inner class ImageInViewHolder(private val binding: AdapterItemChatImageInBinding) :
        BaseViewHolder(binding) {
        override fun bind(position: Int, data: IMMessage) {
            val context =
                binding.root.context
            showTimeLabel(position, data, binding.tvTime)
            ImageLoader.loadAvatar(context, avatarUrl, binding.ivAvatar, R.mipmap.ct)

            ViewClickUtils.setClickListener(binding.ivAvatar) { view ->
                listener?.onItemClick(binding, view, position, data)
            }
            val `object` = data.attachment
            if (`object` is ImageAttachment) {
                // Three fifths of the screen width; with 1080 this gives 648.
                val maxLen = ScreenUtils.getScreenWidth() * 3 / 5 // 最大显示宽度
                var w = `object`.width
                var h = `object`.height
                val imageUrl = `object`.path

                if (!imageUrl.isNullOrEmpty()) {
                    val degress: Int = MediaMetaUtil.readRotation(imageUrl)
                    // A local file whose rotation reads as 90 or 270 degrees is displayed turned,
                    // so its width and height are swapped before sizing. Images with no local path
                    // keep the attachment's dimensions.
                    if (degress == 90 || degress == 270) {
                        // 宽高互换
                        w = `object`.height
                        h = `object`.width
                    } else {
                        w = `object`.width
                        h = `object`.height
                    }
                }

                // An image smaller than maxLen on both sides keeps its pixel size. Otherwise the
                // width becomes maxLen and the height keeps the aspect ratio, capped at 1000. With
                // maxLen 648, 1200x900 gives 648x486, and 800x2000 gives 648x1620, cut to
                // 648x1000. The test is strict, so a width of exactly 648 takes the scaling
                // branch.
                if (w < maxLen && h < maxLen) {
                    binding.image.layoutParams.width = w
                    binding.image.layoutParams.height = h
                } else {
                    // 统一宽度为 maxLen，按比例计算高度
                    binding.image.layoutParams.width = maxLen
                    // A zero width with a large height divides to Infinity as a Double, which
                    // toInt turns into Int.MAX_VALUE, so the cap below yields 1000.
                    var resHeight = (h.toDouble() / w * maxLen).toInt()
                    // 限制最大高度
                    val maxHeight = 1000
                    if (resHeight > maxHeight) {
                        resHeight = maxHeight
                    }
                    binding.image.layoutParams.height = resHeight
                }

                // The local path wins over the remote url. With neither set, no load starts.
                if (!imageUrl.isNullOrEmpty()) {
                    ImageLoader.loadImage(context, imageUrl, binding.image, R.mipmap.i0, 8)
                } else if (!`object`.url.isNullOrEmpty()) {
                    ImageLoader.loadImage(context, `object`.url, binding.image, R.mipmap.i0, 8)
                }

                ViewClickUtils.setClickListener(binding.image) { view ->
                    listener?.onItemClick(binding, view, position, data)
                }
            }
        }
    }

    /**
     * Outgoing image. It uses the same rotation, sizing and source choice as ImageInViewHolder,
     * plus delivery indicators, which are updated even when the attachment is not an
     * ImageAttachment.
     */
    inner class ImageOutViewHolder(private val binding: AdapterItemChatImageOutBinding) :
        BaseViewHolder(binding) {
        override fun bind(position: Int, data: IMMessage) {
            val context =
                binding.root.context
            showTimeLabel(position, data, binding.tvTime)
            ImageLoader.loadAvatar(context, MyApplication.getCurrentUser().avatar, binding.ivAvatar, R.mipmap.ct)

            val `object` = data.attachment
            if (`object` is ImageAttachment) {
                val maxLen = ScreenUtils.getScreenWidth() * 3 / 5 // 最大显示宽度
                var w = `object`.width
                var h = `object`.height
                val imageUrl = `object`.path

                if (!imageUrl.isNullOrEmpty()) {
                    val degress: Int = MediaMetaUtil.readRotation(imageUrl)
                    if (degress == 90 || degress == 270) {
                        // 宽高互换
                        w = `object`.height
                        h = `object`.width
                    } else {
                        w = `object`.width
                        h = `object`.height
                    }
                }

                if (w < maxLen && h < maxLen) {
                    binding.image.layoutParams.width = w
                    binding.image.layoutParams.height = h
                } else {
                    // 统一宽度为 maxLen，按比例计算高度
                    binding.image.layoutParams.width = maxLen
                    var resHeight = (h.toDouble() / w * maxLen).toInt()
                    // 限制最大高度
                    val maxHeight = 1000
                    if (resHeight > maxHeight) {
                        resHeight = maxHeight
                    }
                    binding.image.layoutParams.height = resHeight
                }

                if (!imageUrl.isNullOrEmpty()) {
                    ImageLoader.loadImage(context, imageUrl, binding.image, R.mipmap.i0, 8)
                } else if (!`object`.url.isNullOrEmpty()) {
                    ImageLoader.loadImage(context, `object`.url, binding.image, R.mipmap.i0, 8)
                }

                ViewClickUtils.setClickListener(binding.image) { view ->
                    listener?.onItemClick(binding, view, position, data)
                }
            }
            updateStatus(binding, position, data, binding.pbIM, binding.ivIMSend, binding.ivRead)
        }
    }

    inner class InviteCallViewHolder(val binding: AdapterItemChatInviteCallBinding) :
        BaseViewHolder(binding) {
        override fun bind(position: Int, data: IMMessage) {
            showTimeLabel(position, data, binding.tvTime)
            val context =
                binding.root.context
            ImageLoader.loadAvatar(context, avatarUrl, binding.ivAvatar, R.mipmap.ct)

            ViewClickUtils.setClickListener(binding.ivAvatar) { view ->
                listener?.onItemClick(binding, view, position, data)
            }

            val `object` = data.attachment
            // Loads the attachment user's portrait into the card. Clicks on the SVGA area go to
            // the listener with this row's position and message.
            if (`object` is GiftAttachment) {
                ImageLoader.loadImage(
                    context, `object`.data.user.portrait, binding.imageView,
                    R.mipmap.i0, 24
                )

                ViewClickUtils.setClickListener(binding.svga) { view ->
                    listener?.onItemClick(binding, view, position, data)
                }
            }
        }
    }

    inner class MapsViewHolder(val binding: AdapterItemChatMapsBinding) :
        BaseViewHolder(binding) {
        override fun bind(position: Int, data: IMMessage) {
            showTimeLabel(position, data, binding.tvTime)
            val context =
                binding.root.context
            ImageLoader.loadAvatar(context, avatarUrl, binding.ivAvatar, R.mipmap.ct)

            // The local extension map is turned into JSON and back into a MapsMessageEntity, a
            // Gson round trip that copies matching keys onto the entity's fields. A null extension
            // serializes to "null", which reads back as null, so the next line throws. That error,
            // like any other here, is caught and only logged.
            try {
                val gson = Gson()
                val json = gson.toJson(data.localExtension)
                val mapsMessage = gson.fromJson(json, MapsMessageEntity::class.java)
                ImageLoader.loadImage(
                    context, mapsMessage.staticMapsUri,
                    binding.ivMaps, 0, 24
                )

                val pricesId = mapsMessage.pricesId
                val distance = mapsMessage.distance
                // There are three states. Distance -1 with no pricesId shows the first prompt and
                // button, distance -2 shows the second, and anything else shows the address. A
                // distance of -1 with a pricesId set matches neither prompt and shows the address.
                if (pricesId.isNullOrEmpty() && distance != null && distance.toInt() == -1) {
                    binding.tvMapsAddress.visibility = View.GONE
                    binding.tvMapsTips.visibility = View.VISIBLE
                    binding.btnMapsAllow.visibility = View.VISIBLE
                    binding.tvMapsTips.setText(R.string.a2c)
                    binding.btnMapsAllow.setText(R.string.ao)

                    ViewClickUtils.setClickListener(binding.btnMapsAllow) { view ->
                        listener?.onItemClick(binding, view, position, data)
                    }
                } else if (mapsMessage.distance != null && mapsMessage.distance.toInt() == -2) {
                    binding.tvMapsAddress.visibility = View.GONE
                    binding.tvMapsTips.visibility = View.VISIBLE
                    binding.btnMapsAllow.visibility = View.VISIBLE
                    binding.tvMapsTips.setText(R.string.a2d)
                    binding.btnMapsAllow.setText(R.string.d)

                    ViewClickUtils.setClickListener(binding.btnMapsAllow) { view ->
                        listener?.onItemClick(binding, view, position, data)
                    }
                } else {
                    binding.tvMapsTips.setTag(false)
                    binding.tvMapsAddress.text = mapsMessage.displayName
                    binding.tvMapsAddress.visibility = View.VISIBLE
                    binding.tvMapsTips.visibility = View.GONE
                    binding.btnMapsAllow.visibility = View.GONE
                }
            } catch (e: Exception) {
                NSLogUtils.e(e.message)
            }

            // This is set after the try block, so the avatar reports clicks even when the map data
            // failed to parse.
            ViewClickUtils.setClickListener(binding.ivAvatar) { view ->
                listener?.onItemClick(binding, view, position, data)
            }
        }
    }

    /**
     * View type values. They share one number space with the raw attachment types that
     * getItemViewType passes through, and onCreateViewHolder matches every constant here except
     * TIPS_MODE.
     */
    companion object {
        private const val TIPS_MODE = 10
        private const val USER_CARD = 1

        private const val GIFT_OUT = 62

        private const val TEXT_IN = 21
        private const val TEXT_OUT = 22

        private const val IMAGE_IN = 31
        private const val IMAGE_OUT = 32

        private const val AUDIO_IN = 41
        private const val AUDIO_OUT = 42

        private const val CALL_IN = 51
        private const val CALL_OUT = 52

        private const val INVITE_CALL = 7
        private const val MAPS_CARD = 8
    }

    /** Sets [listener] from a function of (binding, view, position, message). */
    fun setListener(block: (ViewBinding, View, Int, IMMessage) -> Unit) {
        // Each call replaces the previous listener. The wrapper only forwards its four arguments
        // to block.
        listener = object : OnItemClickListener {
            override fun onItemClick(binding: ViewBinding, view: View, position: Int, data: IMMessage) =
                block(binding, view, position, data)
        }
    }
}
