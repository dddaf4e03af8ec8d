/*
 * Draws a transparent center circle with up to ten small circular avatars spaced evenly on a
 * larger orbit around it, each with a glow, a border and a nickname to its right. setImages stores
 * the URLs and starts Glide loads, and each load callback fills the bitmaps and circlePaints
 * entries at its own index. The view redraws once every requested image has reported back.
 * onLayout fixes the center, then updatePositions derives each item's position and radius from its
 * angle, which onDraw and onTouchEvent both read. A generation counter makes callbacks from older
 * batches do nothing, and detaching from the window cancels any animator and drops the bitmaps.
 */
package app.cylatix.syveza.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import app.alsavik.tr.R

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

import com.bumptech.glide.request.target.SimpleTarget as ImageTarget

import com.bumptech.glide.request.transition.Transition

class RotatingCirclesView : View {

    companion object {
        private const val CIRCLE_COUNT = 8
        private val CENTER_RADIUS = SizeUtils.dp2px(100f).toFloat() // 中心圆半径
        private val ITEM_RADIUS = SizeUtils.dp2px(30f).toFloat() // 小圆半径
        /**
         * Item centers lie this far from (centerX, centerY).
         */
        private val ORBIT_RADIUS = SizeUtils.dp2px(250f).toFloat() // 轨道半径
    }

    private lateinit var centerCirclePaint: Paint // 用于绘制中心透明圆
    private lateinit var smallCirclePaint: Paint // 用于绘制小透明圆
    private lateinit var borderPaint: Paint // 用于绘制边框
    private lateinit var textPaint: Paint // 用于绘制文字
    private lateinit var shadowPaint: Paint // 用于绘制荧光效果

    /**
     * angles, positions and radii are index-aligned lists that resetLists sizes to ten.
     * updatePositions overwrites positions and radii in place.
     */
    private val angles = mutableListOf<Float>() // 每个圆的初始角度
    private val positions = mutableListOf<Pair<Float, Float>>() // 每个圆的当前位置
    private val radii = mutableListOf<Float>() // 每个圆的半径
    /**
     * Added to every angle in updatePositions, so changing it and recomputing turns the whole
     * ring.
     */
    private var angleOffset = 0f // 旋转的偏移角度
    /**
     * A null entry makes onDraw paint the transparent placeholder instead of an image.
     */
    private val bitmaps = mutableListOf<Bitmap?>() // 图片Bitmap列表
    private val circlePaints = mutableListOf<Paint>() // 每个圆的Paint（用于绘制圆形图片）
    /**
     * Counts both successful and failed callbacks in the current batch, and is compared with the
     * batch size to decide when to redraw.
     */
    private var loadedCount = 0 // 已加载的图片数量
    /**
     * Raised by every load batch and by recycleBitmaps. A callback that captured an older value
     * returns early, so a stale image never overwrites a newer slot.
     */
    private var loadGeneration = 0 // 当前加载批次
    private val imageUrls = arrayListOf<String>() // 图片URL列表
    private val nicknames = arrayListOf<String>()
    /**
     * Shared by all items and reset with setScale on each use, so no scale carries over from one
     * item to the next.
     */
    private val shaderMatrix = Matrix() // 用于缩放和平移图片着色器的Matrix

    private var onItemClickListener: ((position: Int) -> Unit)? = null

    private var centerX = 0f
    private var centerY = 0f
    private var animator: ValueAnimator? = null // 动画控制器

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    /**
     * Both steps must run before the first layout, because updatePositions indexes angles,
     * positions and radii up to nine.
     */
    private fun init() {
        initPaints() // 初始化画笔
        resetLists() // 初始化列表
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel() // 取消动画
        animator = null
        // Also raises loadGeneration, so loads still in flight are ignored when they finish.
        recycleBitmaps() // 释放Bitmap引用
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制中心透明圆（类似背景）
        canvas.drawCircle(centerX, centerY, CENTER_RADIUS, centerCirclePaint)

        // 绘制每个小圆
        val count = min(10, bitmaps.size)
        // After recycleBitmaps empties bitmaps, count is zero and only the center circle is drawn.
        for (index in 0 until count) {
            val (x, y) = positions[index]
            val radius = radii[index]
            // Each item is drawn around the origin after translating. restoreToCount in finally
            // undoes the translation even if a draw call throws.
            val saveCount = canvas.save()
            canvas.translate(x, y)

            try {
                // 绘制发光效果
                canvas.drawCircle(0f, 0f, radius, shadowPaint)

                // 绘制图片或占位圆
                val bitmap = bitmaps[index]
                val paint = circlePaints[index]

                if (bitmap != null && !bitmap.isRecycled) {
                    // Example: with a radius of 30 px and a bitmap 120 px wide, scale is 0.5, so
                    // the image covers 60 px. The translate by -30 moves its top-left corner to
                    // (-30, -30), which centers it on the item.
                    val scale = (radius * 2) / bitmap.width
                    shaderMatrix.setScale(scale, scale)
                    shaderMatrix.postTranslate(-radius, -radius)

                    // The shader is set only by onResourceReady; without it the item falls back to
                    // the transparent fill.
                    val shader = paint.shader as? BitmapShader

                    shader?.let {
                        try {
                            it.setLocalMatrix(shaderMatrix)
                            canvas.drawCircle(0f, 0f, radius, paint)
                        } catch (e: Exception) {
                            canvas.drawCircle(0f, 0f, radius, smallCirclePaint)
                        }
                    } ?: run {
                        canvas.drawCircle(0f, 0f, radius, smallCirclePaint)
                    }
                } else {
                    canvas.drawCircle(0f, 0f, radius, smallCirclePaint)
                }

                canvas.drawCircle(0f, 0f, radius, borderPaint)

                // 绘制文字
                val nickname = nicknames.getOrElse(index) { "" }
                // Places the baseline half the text size below the item center, so the text sits
                // roughly level with the circle's middle.
                val textY = textPaint.textSize / 2
                // Text starts 10 px past the circle's right edge.
                canvas.drawText(nickname, radius + 10f, textY, textPaint)
            } finally {
                canvas.restoreToCount(saveCount)
            }
        }
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // 将中心向上移动
        centerX = SizeUtils.dp2px(30f).toFloat()
        // Set here because height is only known after layout; positions are recomputed from these
        // values right away.
        centerY = height / 2f - SizeUtils.dp2px(20f)
        // Positions depend on the center just set, so they are recomputed here.
        updatePositions()
    }

    /**
     * Example: item 2 at 72° with offset 0 gets x = centerX + 0.309 × ORBIT_RADIUS and y = centerY
     * + 0.951 × ORBIT_RADIUS, which is below the center because y grows downward. Its radius is
     * ITEM_RADIUS × 0.6545. The radius peaks at 0° and 180° and halves at 90° and 270°.
     */
    private fun updatePositions() {
        for (i in 0 until 10) {
            val rad = Math.toRadians((angles[i] + angleOffset).toDouble())
            val x = centerX + cos(rad).toFloat() * ORBIT_RADIUS
            val y = centerY + ORBIT_RADIUS * sin(rad).toFloat()
            positions[i] = Pair(x, y)

            // 根据x方向的位置调整半径，使圆的大小随位置变化
            val cosRad = cos(rad)
            val adjustedRadius = ITEM_RADIUS * (0.5f + (abs(cosRad).toFloat() * 0.5f))
            radii[i] = adjustedRadius
        }
    }

    /**
     * 加载每个小圆的图片
     */
    private fun loadImages() {
        // circleCrop makes Glide return a round bitmap, so the square shader draws a circular
        // image.
        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .circleCrop()

        // Only the first ten URLs are loaded.
        val count = min(10, imageUrls.size)
        // Captured per batch; every callback below compares against it.
        val generation = ++loadGeneration
        for (index in 0 until count) {
            Glide.with(context)
                .asBitmap()
                .load(imageUrls[index])
                .apply(options)
                .error(R.mipmap.icon_logo_round)
                .into(object : ImageTarget<Bitmap?>() {
                    // Nothing is shown while loading; the slot keeps whatever it held.
                    override fun onLoadStarted(placeholder: Drawable?) {}

                    // The error drawable is not used here; a failure just leaves the placeholder
                    // and still counts toward the batch.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        if (generation != loadGeneration) return
                        bitmaps[index] = null
                        loadedCount++
                        if (loadedCount == count) {
                            invalidate()
                        }
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?,
                    ) {
                        if (generation != loadGeneration) return
                        if (!resource.isRecycled) {
                            try {
                                // The bitmap and its shader are stored at the same index, and
                                // onDraw sizes the shader through shaderMatrix.
                                bitmaps[index] = resource as Bitmap?
                                val shader = BitmapShader(
                                    resource,
                                    Shader.TileMode.CLAMP,
                                    Shader.TileMode.CLAMP
                                )
                                circlePaints[index].shader = shader
                            } catch (e: Exception) {
                                bitmaps[index] = null
                                circlePaints[index].shader = null
                            }
                        } else {
                            bitmaps[index] = null
                            circlePaints[index].shader = null
                        }

                        loadedCount++
                        if (loadedCount == count) {
                            invalidate()
                        }
                    }
                })
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val touchX = event.x
            val touchY = event.y
            val count = min(10, bitmaps.size)
            for (index in 0 until count) {
                val (itemX, itemY) = positions[index]
                val radius = radii[index]
                val nickname = nicknames.getOrElse(index) { "" }
                val textWidth = textPaint.measureText(nickname)
                // The hit box spans from the circle's left edge to the end of the nickname, and
                // vertically the circle's height. Example: an item at (200, 300) with radius 20
                // and text width 60 accepts x from 180 to 290 and y from 280 to 320.
                val totalWidth = radius + textWidth + 10f
                if (touchX >= itemX - radius &&
                    touchX <= itemX + totalWidth &&
                    touchY >= itemY - radius &&
                    touchY <= itemY + radius
                ) {
                    // The first matching index wins, and the event is consumed only on a hit
                    // during ACTION_DOWN.
                    onItemClickListener?.invoke(index)
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * 释放Bitmap引用
     */
    private fun recycleBitmaps() {
        try {
            // Any exception from Glide is swallowed so the rest of the cleanup still runs.
            Glide.with(context).clear(this)
        } catch (_: Exception) {
        }

        loadGeneration++
        bitmaps.forEachIndexed { index, bitmap ->
            if (bitmap != null && !bitmap.isRecycled) {
                bitmaps[index] = null
            }
        }
        // Leaves bitmaps empty, so drawing and hit testing see no items until setImages adds slots
        // again.
        bitmaps.clear()
    }

    private fun resetLists() {
        angles.clear()
        positions.clear()
        radii.clear()
        bitmaps.clear()
        circlePaints.clear()

        for (index in 0 until 10) {
            // Angles are 0°, 36°, up to 324°.
            angles.add((index * 360.0 / 10).toFloat()) // 均匀分布角度
            positions.add(Pair(0f, 0f)) // 初始位置
            radii.add(0f) // 初始半径
            bitmaps.add(null)

            // Each item gets its own Paint because each holds its own shader.
            val paint = Paint().apply {
                isAntiAlias = true
            }
            circlePaints.add(paint)
        }
    }

    /**
     * 初始化各种画笔
     */
    private fun initPaints() {
        val purple = Color.parseColor("#520082")
        val neonPurple = Color.parseColor("#8956FF")

        centerCirclePaint = Paint().apply {
            isAntiAlias = true
            color = Color.TRANSPARENT
            style = Paint.Style.FILL
        }

        smallCirclePaint = Paint().apply {
            isAntiAlias = true
            color = Color.TRANSPARENT
            style = Paint.Style.FILL
        }

        borderPaint = Paint().apply {
            isAntiAlias = true
            color = purple
            style = Paint.Style.STROKE
            strokeWidth = 3f
        }

        textPaint = Paint().apply {
            isAntiAlias = true
            color = Color.WHITE
            textSize = SizeUtils.sp2px(14f).toFloat()
            textAlign = Paint.Align.LEFT
        }

        shadowPaint = Paint().apply {
            isAntiAlias = true
            color = neonPurple
            style = Paint.Style.FILL
            // The shadow layer spreads a glow of blur radius 20 around the filled circle drawn
            // beneath each item.
            setShadowLayer(20f, 0f, 0f, color)
        }
    }

    /**
     * 设置图片URL列表并开始加载
     */
    fun setImages(images: ArrayList<String>) {
        imageUrls.clear()
        imageUrls.addAll(images)
        // Reset before the loads start, so the completion count matches this batch only.
        loadedCount = 0

        val count = min(10, images.size)
        // Regrows the lists after recycleBitmaps has emptied them, so the index writes in load
        // callbacks stay in range.
        while (bitmaps.size < count) {
            bitmaps.add(null)
        }
        while (circlePaints.size < count) {
            circlePaints.add(Paint().apply {
                isAntiAlias = true
            })
        }

        // Loads start first, then positions are computed and the view redraws at once with
        // placeholders.
        loadImages()
        updatePositions()
        invalidate()
    }

    /**
     * Nicknames match items by index; a missing entry is drawn as empty text.
     */
    fun setNickname(nicknames: ArrayList<String>) {
        this.nicknames.clear()
        this.nicknames.addAll(nicknames)
        invalidate()
    }

    /**
     * The listener receives the index of the tapped item; passing null turns clicks off.
     */
    fun setOnItemClickListener(listener: ((position: Int) -> Unit)?) {
        this.onItemClickListener = listener
    }
}
