/*
 * Shows incoming room gifts as stacked banners, at most two on screen, and queues the rest.
 * showGift merges a gift into a visible banner or a queued entry with the same non-null combo id;
 * otherwise it hands the gift to addGift or to the queue. addGift builds the banner with
 * createGiftView and starts animateGiftView. Each banner carries three tags: a Pair of its gift
 * and a flag, its running count as an AtomicInteger, and its last animation time. When a banner's
 * fade ends, the banner is removed and showNextFromQueue pulls the next queued gift, so the queue
 * drains one banner per finished fade.
 */
package app.cylatix.syveza.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout

import com.base.common.view.DrawableImageSpan
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.syveza.app.databinding.ViewRoomGiftEffectsBinding

import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger

import app.alsavik.tr.R
import image.ImageLoader

/**
 * Its children are only the banners added by addGift; showGift, showNextFromQueue and the fade's
 * end handler all treat childCount as the number of banners on screen.
 */
class RoomGiftEffectsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Pixel sizes are converted once from dp; topMargin separates a second banner from the first
     * and is also used as the width of the space after the content text.
     */
    private val topMargin = SizeUtils.dp2px(10f)
    private val iconSize = SizeUtils.dp2px(16f)
    private val textSpacing = SizeUtils.dp2px(5f)
    private val minHeight = SizeUtils.dp2px(46f)

    /**
     * Length of the slide-in, and the minimum gap mergeGift keeps between a banner's animations,
     * in milliseconds.
     */
    private val duration = 500L
    /**
     * Half of a digit pulse: the scale runs forward and then back once, so a pulse lasts 400 ms.
     */
    private val scaleDuration = 200L

    // Digit -> image used to draw the gift count
    private val digitImages = mapOf(
        0 to R.mipmap.ic_gift_number_0,
        1 to R.mipmap.ic_gift_number_1,
        2 to R.mipmap.ic_gift_number_2,
        3 to R.mipmap.ic_gift_number_3,
        4 to R.mipmap.ic_gift_number_4,
        5 to R.mipmap.ic_gift_number_5,
        6 to R.mipmap.ic_gift_number_6,
        7 to R.mipmap.ic_gift_number_7,
        8 to R.mipmap.ic_gift_number_8,
        9 to R.mipmap.ic_gift_number_9,
    )

    /**
     * Digits drawn last by renderNumber, shared by all banners in this view, so a digit pulses
     * when it differs from the last digit drawn in that place by any banner. -1 matches no digit,
     * so the first render pulses every digit shown.
     */
    private var lastHundred = -1
    private var lastTen = -1
    private var lastUnit = -1

    private val inflater = LayoutInflater.from(getContext())
    /**
     * Gifts waiting for a free slot; iterating over this list must hold its lock, as showGift
     * does.
     */
    private val queue = Collections.synchronizedList(ArrayList<RoomGiftEffect>())

    init {
        orientation = VERTICAL
    }

    /**
     * Synchronized on the view. Visible banners are checked first, then the queue; a gift with a
     * null combo id never merges. On a queue match, the entry is replaced by one with the summed
     * count at the tail, so a merged combo waits behind entries queued after it. Example: queued
     * combo A with 3 plus a new A with 2 gives A with 5 at the end of the queue.
     */
    @Synchronized
    fun showGift(data: RoomGiftEffect) {
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            val tag = child.tag
            if (tag is Pair<*, *>) {
                val currentGift = tag.first as RoomGiftEffect
                if (currentGift.getComboId() == data.getComboId() && data.getComboId() != null) {
                    mergeGift(child, currentGift, data)
                    return
                }
            }
        }
        synchronized(queue) {
            val iterator = queue.iterator()
            while (iterator.hasNext()) {
                val queued = iterator.next()
                if (queued.getComboId() == data.getComboId() && data.getComboId() != null) {
                    val merged = queued.getNumber() + data.getNumber()
                    iterator.remove()
                    // The add happens while the lock is held and the method returns at once, so
                    // the iterator is never advanced after the list changes.
                    queue.add(
                        RoomGiftEffectEntity(
                            queued.getAvatar(), queued.getUrl(), merged, queued.getComboId()
                        )
                    )
                    return
                }
            }
        }
        // At most two banners are on screen; anything more waits in the queue.
        if (childCount >= 2) queue.add(data) else addGift(data)
    }

    /**
     * The count lives in an AtomicInteger tag, so repeated merges add up even when the redraw is
     * delayed. showGiftEntry reads the counter when it runs. If the view has no counter tag, a
     * counter is started from the current gift's number.
     */
    private fun mergeGift(existing: View, currentGift: RoomGiftEffect, newData: RoomGiftEffect) {
        val tag = existing.getTag(R.id.tag_gift_count)
        val atomic = if (tag is AtomicInteger) tag else AtomicInteger(currentGift.getNumber())
        val newNumber = atomic.addAndGet(newData.getNumber())
        val updated = RoomGiftEffectEntity(
            currentGift.getAvatar(), currentGift.getUrl(), newNumber, currentGift.getComboId()
        )
        existing.setTag(updated to false)
        val animateScale = { showGiftEntry(atomic, currentGift, existing, this) }

        // Updates arriving faster than the enter animation are delayed until it has run
        val now = System.currentTimeMillis()
        val lastTime: Long? = existing.getTag(R.id.tag_last_animation_time) as? Long
        // With no earlier time, diff is 0, which is below duration, so the redraw is posted after
        // the full 500 ms. Example: last animation at 1000 ms and now at 1200 ms gives a diff of
        // 200 and a delay of 300 ms.
        val diff = now - (lastTime ?: now)
        if (diff < duration) {
            existing.postDelayed(animateScale, duration - diff)
        } else {
            animateScale()
        }
        // The stamp records when the merge was requested, not when the delayed redraw runs.
        existing.setTag(R.id.tag_last_animation_time, System.currentTimeMillis())
    }

    private fun renderNumber(
        number: Int, ivHundred: ImageView, ivTen: ImageView, ivUnit: ImageView
    ) {
        // The number is split into decimal digits, so 257 gives 2, 5 and 7. A digit with no image
        // in the map is hidden. Only three digit images exist, so counts above 999 show as 999.
        val shown = number.coerceAtMost(999)
        val hundred = (shown / 100)
        val ten = (shown % 100) / 10
        val unit = shown % 10

        ivHundred.apply {
            // Hundreds and tens are hidden below 100 and 10, so 7 shows one digit and 42 shows
            // two; the unit image shows for any non-negative count.
            visibility = if (number >= 100 && digitImages.containsKey(hundred)) {
                setImageResource(digitImages[hundred]!!)
                if (hundred != lastHundred) playDigitPulse(this)
                View.VISIBLE
            } else View.GONE
        }

        ivTen.apply {
            visibility = if (number >= 10 && digitImages.containsKey(ten)) {
                setImageResource(digitImages[ten]!!)
                if (ten != lastTen) playDigitPulse(this)
                View.VISIBLE
            } else View.GONE
        }

        ivUnit.apply {
            visibility = if (digitImages.containsKey(unit)) {
                setImageResource(digitImages[unit]!!)
                if (unit != lastUnit) playDigitPulse(this)
                View.VISIBLE
            } else View.GONE
        }

        // Saved after drawing so the next call can tell which digits changed.
        lastHundred = hundred
        lastTen = ten
        lastUnit = unit
    }

    /**
     * Grows the image to 1.5 times its size about its centre, and through REVERSE with one repeat
     * shrinks it back.
     */
    fun playDigitPulse(view: ImageView) {
        ScaleAnimation(
            1f,
            1.5f,
            1f,
            1.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = scaleDuration
            repeatMode = Animation.REVERSE
        }.let {
            it.repeatCount = 1
            view.startAnimation(it)
        }
    }

    /**
     * addGift adds without checking the two-banner limit, which is left to its callers. Each
     * banner's background is picked at random from two images. Only a banner added below another
     * gets the top margin.
     */
    fun addGift(data: RoomGiftEffect) {
        val view = createGiftView(data)
        view.setBackgroundResource(
            if (kotlin.random.Random.nextBoolean()) R.mipmap.bg_gift_effect_1 else R.mipmap.bg_gift_effect_2
        )
        view.setPadding(0, 0, 0, 0)
        if (childCount >= 1) {
            (view.layoutParams as MarginLayoutParams).topMargin = topMargin
        }
        this.visibility = View.VISIBLE
        this.addView(view)
        this.animateGiftView(view = view, isEnter = true)
    }

    /**
     * Detaching drops the queue and all banners, so nothing queued remains after the view leaves
     * the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearAll()
    }

    /**
     * Also hides the container; addGift makes it visible again.
     */
    fun clearAll() {
        queue.clear()
        removeAllViews()
        this.visibility = GONE
    }

    /**
     * The view is measured with no size limit only to learn its width, which is where the slide-in
     * starts: a banner 300 px wide enters from x = -300. The slide is added only for new banners;
     * merges restart just the fade.
     */
    private fun animateGiftView(view: View, isEnter: Boolean) {
        view.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.UNSPECIFIED
        )
        val animationSet = AnimationSet(true)

        if (isEnter) {
            animationSet.addAnimation(
                TranslateAnimation(
                    -1.0f * view.measuredWidth,
                    0f,
                    0f,
                    0f
                ).apply {
                    setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {}

                        override fun onAnimationRepeat(animation: Animation?) {}

                        override fun onAnimationEnd(animation: Animation?) {}
                    })
                    duration = this@RoomGiftEffectsView.duration
                })
        }
        val fadeAnimation = AlphaAnimation(1f, 0f).apply {
            // The fade starts later for bigger combos, at most after 4 seconds
            this.startOffset = (view.tag as? Pair<*, *>)?.let {
                (it.first as RoomGiftEffect?)?.getNumber()?.times(2000L)?.coerceAtMost(4000L)
            } ?: 4000L
            // Example: a count of 1 waits 2000 ms, a count of 2 or more waits 4000 ms, and a view
            // without a Pair tag waits 4000 ms. The fade itself then lasts 4000 ms.
            duration = 4000L
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationRepeat(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    // Removal is posted rather than done inside the animation callback. It is
                    // followed by showNextFromQueue, which fills the freed slot.
                    this@RoomGiftEffectsView.post {
                        this@RoomGiftEffectsView.removeView(view)
                        showNext(this@RoomGiftEffectsView)
                    }
                }
            })
        }
        animationSet.addAnimation(fadeAnimation)
        view.startAnimation(animationSet)
        // This stamp lets mergeGift delay a redraw that would cut into the first 500 ms of this
        // animation.
        view.setTag(R.id.tag_last_animation_time, System.currentTimeMillis())
    }

    /**
     * The Pair tag holds the gift and true for a newly made banner; merges replace it with false.
     * The content text gets a placeholder image first, and Glide later puts the gift image in that
     * spot.
     */
    private fun createGiftView(data: RoomGiftEffect): View = ViewRoomGiftEffectsBinding.inflate(
        inflater
    ).apply {
        root.layoutParams = MarginLayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        root.minHeight = minHeight
        root.setTag(data to true)
        // The counter starts at the gift's own number; mergeGift adds to it.
        root.setTag(R.id.tag_gift_count, AtomicInteger(data.getNumber()))
        ImageLoader.load(context, data.getAvatar(), ivAvatar)

        val descSpan = SpanUtils.with(tvContent)
        descSpan.append(context.getString(R.string.gift_effect_content))
        descSpan.setSpans(ForegroundColorSpan(Color.WHITE))
        descSpan.appendSpace(topMargin)
        context.getDrawable(R.mipmap.ic_gift_placeholder)!!.apply { setBounds(0, 0, iconSize, iconSize) }.let {
            descSpan.appendImage(it, 2)
        }
        descSpan.appendSpace(textSpacing)
        descSpan.setSpans(ForegroundColorSpan(Color.parseColor("#02BBB8")))
        descSpan.create()

        renderNumber(
            data.getNumber(), ivHundred, ivTen, ivUnit
        )
        // Glide is asked for an icon-sized drawable. The callback may arrive after the text is
        // built, so it edits the current text rather than rebuilding it.
        Glide.with(context).asDrawable().load(data.getUrl())
            .into(object : CustomTarget<Drawable>(iconSize, iconSize) {
                override fun onResourceReady(
                    resource: Drawable, transition: Transition<in Drawable>?
                ) {
                    resource.setBounds(0, 0, iconSize, iconSize)
                    // Put the loaded gift image over the "<img>" placeholder of the text
                    val spannable = SpannableStringBuilder(tvContent.text)
                    // The image takes up the five characters of <img> in the text, so the new span
                    // covers imgStart to imgStart + 5.
                    val imgStart = spannable.indexOf("<img>")
                    LogUtils.d(imgStart)
                    // Every ImageSpan is removed first, so the placeholder no longer draws under
                    // the loaded image.
                    spannable.getSpans(0, spannable.length, ImageSpan::class.java).forEach { spannable.removeSpan(it) }
                    spannable.setSpan(DrawableImageSpan(resource), imgStart, imgStart + 5, 33)
                    tvContent.text = spannable
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }.root

    /**
     * Takes the oldest queued gift only when a slot is free; it runs after each banner is removed.
     */
    fun showNextFromQueue() {
        if (queue.isNotEmpty() && this.childCount < 2) {
            val queuedGift = queue.first()
            queue.removeAt(0)
            addGift(queuedGift)
        }
    }

    /**
     * Built when combos merge, to carry the summed count.
     */
    data class RoomGiftEffectEntity constructor(
        private val avatar: String?,
        private val url: String?,
        private val number: Int?,
        private val comboId: String?
    ) : RoomGiftEffect {
        override fun getAvatar(): String? = avatar

        override fun getUrl(): String? = url

        /**
         * A null count is treated as one gift.
         */
        override fun getNumber(): Int = number ?: 1

        override fun getComboId(): String? = comboId
    }

    /**
     * A gift with a null combo id is always shown as its own banner and never merged.
     */
    open interface RoomGiftEffect {
        fun getAvatar(): String?

        fun getUrl(): String?

        fun getNumber(): Int

        fun getComboId(): String?
    }

    companion object {
        /**
         * Redraws a banner in place for its new total. It rewrites the Pair tag, rebuilds the text
         * and digits on the existing layout, reloads the gift image and restarts the fade without
         * the slide. Because it reads updatedNumber when it runs, several merges posted close
         * together all show the latest total.
         */
        private fun showGiftEntry(
            updatedNumber: AtomicInteger,
            currentGift: RoomGiftEffect,
            existing: View,
            view: RoomGiftEffectsView,
        ) {
            val newNumber = updatedNumber.get()
            val updated = RoomGiftEffectEntity(
                currentGift.getAvatar(), currentGift.getUrl(), newNumber, currentGift.getComboId()
            )
            existing.setTag(updated to false)
            val binding = ViewRoomGiftEffectsBinding.bind(existing)
            val avatarSpan = SpanUtils.with(binding.tvContent)
            avatarSpan.append(view.context.getString(R.string.gift_effect_content))
            avatarSpan.setSpans(ForegroundColorSpan(Color.WHITE))
            avatarSpan.appendSpace(view.topMargin)
            view.context.getDrawable(R.mipmap.ic_gift_placeholder)!!.apply {
                setBounds(
                    0, 0, view.iconSize, view.iconSize
                )
            }.let { avatarSpan.appendImage(it, 2) }
            avatarSpan.appendSpace(view.textSpacing)
            avatarSpan.setSpans(ForegroundColorSpan(Color.parseColor("#02BBB8")))
            avatarSpan.create()
            view.renderNumber(
                newNumber, binding.ivHundred, binding.ivTen, binding.ivUnit
            )
            Glide.with(view.context).asDrawable().load(currentGift.getUrl()).into(
                object : CustomTarget<Drawable>(view.iconSize, view.iconSize) {
                    override fun onResourceReady(
                        resource: Drawable, transition: Transition<in Drawable>?
                    ) {
                        resource.setBounds(0, 0, view.iconSize, view.iconSize)
                        val spannable = SpannableStringBuilder(binding.tvContent.text)
                        val imgStart = spannable.indexOf("<img>")
                        LogUtils.d(imgStart)
                        spannable.getSpans(0, spannable.length, ImageSpan::class.java).forEach { spannable.removeSpan(it) }
                        spannable.setSpan(DrawableImageSpan(resource), imgStart, imgStart + 5, 33)
                        binding.tvContent.text = spannable
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                }
            )
            // Clearing first stops the running fade, so the new fade starts from full opacity with
            // a fresh offset.
            existing.clearAnimation()
            view.animateGiftView(view = existing, isEnter = false)
        }

        /**
         * Lets the fade listener reach showNextFromQueue through the view it was given.
         */
        private fun showNext(view: RoomGiftEffectsView) {
            view.showNextFromQueue()
        }
    }
}
