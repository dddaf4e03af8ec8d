/*
 * Draws a horizontally scrolling strip of circular images that loops forever and scales each image
 * up as it nears the horizontal center. Glide loads each URL and the placeholder as circle-cropped
 * bitmaps into bitmapCache, and each finished load triggers a redraw. The ValueAnimator sets
 * animationFraction about sixty times a second, and onDraw turns it into an offset and draws seven
 * copies of the strip. onSizeChanged must run before drawing gives sensible geometry. Attaching
 * restarts the animation and reloads missing bitmaps, and detaching stops the animation and
 * empties the cache.
 */
package app.cylatix.syveza.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import app.alsavik.tr.R

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions

import kotlin.math.abs

import com.bumptech.glide.request.target.CustomTarget

import com.bumptech.glide.request.transition.Transition

class CircleLoopImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 2dp stroke paint
    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        // The stroke is set from screen density once the view has a size, because the density is
        // read there together with the layout metrics.
        strokeWidth = 0f // will recompute in onSizeChanged
    }

    private var imageUrls: List<String> = emptyList()
    /**
     * Holds at least 5 slots, so short or empty lists still fill the loop with placeholder slots.
     */
    private var visibleCount: Int = 5
    /**
     * Keys are either image URLs or "__placeholder_" keys, and a lookup that misses falls back to
     * placeholderBitmap in drawItem.
     */
    private val bitmapCache = mutableMapOf<String, Bitmap>()
    private var itemSpacing: Float = 0f
    private var animationFraction: Float = 0f
    /**
     * Distance between neighbouring item centers; one full loop spans visibleCount * itemStep
     * pixels.
     */
    private var itemStep: Float = 0f

    private val sizeRatio: Float = 1f / 4f

    private var halfItemSpacing: Float = 0f
    private var centerY: Float = 0f
    private var ringStrokeWidth: Float = 0f

    // Loop animation
    private val loopAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        // One full pass of the strip takes 5 seconds, and the linear interpolator keeps the
        // scrolling speed constant.
        duration = 5000
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener { animator ->
            animationFraction = animator.animatedValue as Float
            invalidate()
        }
    }

    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // Placeholder bitmap
    private var placeholderBitmap: Bitmap? = null

    /**
     * The animator starts before the view has a size, and onDraw returns early while width is 0.
     */
    init {
        // Start animation
        loopAnimator.start()
        // Load placeholder image from resources
        loadPlaceholder()
    }

    private fun loadPlaceholder() {
        Glide.with(context)
            .asBitmap()
            .load(R.mipmap.ct) // Load placeholder from resources
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    placeholderBitmap = resource
                    // Force redraw if placeholder is loaded
                    invalidate()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // Do nothing
                }

                // Falls back to a direct resource decode, and this bitmap is not circle-cropped.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // If load fails, try to decode from resources
                    try {
                        val options = BitmapFactory.Options().apply {
                            inJustDecodeBounds = false
                            inSampleSize = 1
                        }
                        val bitmap =
                            BitmapFactory.decodeResource(context.resources, R.mipmap.ct, options)
                        if (bitmap != null && !bitmap.isRecycled) {
                            placeholderBitmap = bitmap
                            invalidate()
                        }
                    } catch (_: Exception) {
                        // If all fails, fall back to an empty 1x1 bitmap
                        placeholderBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                    }
                }
            })
    }

    /**
     * With w = 1000, itemSpacing = 1000 / 7.5 ≈ 133.3, halfItemSpacing ≈ 66.7 and itemStep = 133.3
     * * 1.5 = 200, so five items span exactly the view width.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Adjust spacing for reduced non-focused sizing
        itemSpacing = w / (10f * (1f - sizeRatio))
        halfItemSpacing = itemSpacing * 0.5f
        itemStep = itemSpacing * 2f * (1f - sizeRatio)
        centerY = h / 2f
        ringStrokeWidth = 2f * resources.displayMetrics.density
        ringPaint.strokeWidth = ringStrokeWidth
        updatePlaceholders()
    }

    private fun updatePlaceholders() {
        // visibleCount is recomputed here as well as in setImageUrls, so the loop length follows
        // the current list.
        visibleCount = maxOf(5, imageUrls.size)
        if (imageUrls.isEmpty()) {
            // Clear cache and refill with placeholders for seamless loop
            bitmapCache.clear()
            repeat(visibleCount) {
                placeholderBitmap?.let { placeholder ->
                    bitmapCache["__placeholder_$placeholder"] = placeholder
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width == 0) return
        // Worked example: 5 items with itemStep 200 give totalWidth 1000, and at fraction 0.25
        // every item has moved 250 px left.
        val totalWidth = visibleCount * itemStep
        val offset = animationFraction * totalWidth
        // Copies from -3 to 3 loops either side of the shifted strip keep the edges covered while
        // the offset moves through a whole loop, which hides the wrap-around.
        for (loop in -3..3) {
            for (i in 0 until visibleCount) {
                // Slots past the end of the list use the "__placeholder" key, so drawItem falls
                // back to placeholderBitmap for them.
                val urlKey = if (i < imageUrls.size) imageUrls[i] else "__placeholder"
                val baseX = i * itemStep + loop * totalWidth - offset
                drawItem(canvas, baseX, urlKey)
            }
        }
    }

    private fun drawItem(canvas: Canvas, baseCenterX: Float, key: String) {
        // focusFactor is 1 at the view center and falls to 0 once the item is half the width away.
        // scale then maps it to the range 0.5 to 1.
        val focusFactor =
            1f - (abs(baseCenterX - width / 2f) / (width / 2f)).coerceAtMost(1f)
        val scale = 0.5f + 0.5f * focusFactor
        // size is a half-extent. With halfItemSpacing 66.7 and itemSpacing 133.3 it runs from 100
        // at the edges to 133.3 at the center, so centered items with 200 px steps overlap their
        // neighbours.
        val size = lerp(halfItemSpacing, itemSpacing, scale)
        val left = baseCenterX - size
        val top = centerY - size
        val right = baseCenterX + size
        val bottom = centerY + size
        // An item is skipped only when it lies more than one size beyond either edge.
        if (right < -size || left > width + size) return
        val bmp = bitmapCache[key] ?: placeholderBitmap ?: return
        // Ring with 2dp width
        canvas.drawCircle(baseCenterX, centerY, ringStrokeWidth / 2f + size, ringPaint)
        // Image
        val src = Rect(0, 0, bmp.width, bmp.height)
        val dst = RectF(left, top, right, bottom)
        canvas.drawBitmap(bmp, src, dst, bitmapPaint)
    }

    private fun lerp(a: Float, b: Float, t: Float) = a + (b - a) * t

    fun setImageUrls(urls: List<String>) {
        imageUrls = urls
        // The cache is cleared first, so each new URL goes through loadImage instead of being
        // skipped by the containsKey check.
        bitmapCache.clear()
        // update counts of placeholders for short lists
        updatePlaceholders()
        urls.forEach { loadImage(it) }
        // Preload placeholders for remaining slots to maintain visual continuity
        if (urls.size < visibleCount) {
            placeholderBitmap?.let { placeholder ->
                for (i in urls.size until visibleCount) {
                    bitmapCache["__placeholder_$i"] = placeholder
                }
            }
        }
        invalidate()
    }

    private fun loadImage(url: String) {
        // Stops duplicate requests for a URL that already has a cached bitmap or placeholder.
        if (bitmapCache.containsKey(url)) return
        Glide.with(context)
            .asBitmap()
            .load(url)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    bitmapCache[url] = resource
                    invalidate()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // The delivered bitmap is released here, so replace it with the placeholder
                    bitmapCache.remove(url)
                    placeholderBitmap?.let {
                        bitmapCache[url] = it
                    }
                    invalidate()
                }

                // Storing the placeholder under the URL means onAttachedToWindow will see it by
                // identity and try the URL again.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    placeholderBitmap?.let {
                        bitmapCache[url] = it
                    }
                    invalidate()
                }
            })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!loopAnimator.isStarted) loopAnimator.start()
        // A URL counts as not loaded when it has no entry or its entry is the same object as
        // placeholderBitmap, and both cases are loaded again.
        imageUrls.forEach { if (bitmapCache[it] == null || bitmapCache[it] === placeholderBitmap) { bitmapCache.remove(it); loadImage(it) } }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loopAnimator.cancel()
        // Once the cache is emptied, drawing uses placeholderBitmap until onAttachedToWindow
        // reloads the images.
        bitmapCache.clear()
    }
}
