/*
 * Shows a gift combo counter with a countdown ring. Each tap, and each 500 ms tick of a long
 * press, adds one to the count, draws it as up to three digit images and reports it through
 * onCountUpdate. A progress countdown runs alongside and hides the view when it completes.
 * Becoming visible starts the SVGA effect, shows 1 and starts the countdown. Any hide, including
 * reaching the maximum, runs reset, which stops both scheduled tasks and clears the count, digits
 * and combo state.
 */
package app.cylatix.syveza.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import app.cylatix.syveza.log.NSLogUtils
import app.alsavik.tr.R

import click.ViewClickUtils

import com.blankj.utilcode.util.VibrateUtils
import com.syveza.app.databinding.ViewChatRoomGiftComboBinding
import com.syveza.app.mvp.bean.GiftBean
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import java.util.concurrent.atomic.AtomicInteger

class ChatRoomGiftComboView @JvmOverloads constructor(
    context: Context,
    attrs: android.util.AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    
    private val binding: ViewChatRoomGiftComboBinding
    /**
     * True from a long press until ACTION_UP or ACTION_CANCEL; while true, countdown ticks stop
     * and the repeat task keeps running.
     */
    private var pressing = false
    private val animationDuration = 100L
    
    // 原子计数变量，用于存储和操作连击次数
    private val count = AtomicInteger(2)
    
    // 连击 ID，随计数回调一起传出
    private var comboId: String? = null
    
    // 上一次的总数，由外部设置
    @get:JvmName("lastTotalCountValue") var lastTotalCount = 0
        private set
    
    // 上一次显示的数字值（用于判断个/十/百是否变化）
    private var lastHundreds = -1
    private var lastTens = -1
    private var lastUnits = -1
    
    // 数字图片映射
    private val digitImages = mapOf(
        0 to R.mipmap.g8,
        1 to R.mipmap.g9,
        2 to R.mipmap.g_,
        3 to R.mipmap.ga,
        4 to R.mipmap.gb,
        5 to R.mipmap.gc,
        6 to R.mipmap.gd,
        7 to R.mipmap.ge,
        8 to R.mipmap.gf,
        9 to R.mipmap.gg
    )
    
    /**
     * Kept so the queued countdown can be removed before a new one starts or on reset; null until
     * the first countdown.
     */
    private var countdownTask: Runnable? = null
    
    private var pressRepeatTask: Runnable? = null
    
    init {
        val inflate = View.inflate(context, R.layout.m2, this)
        binding = ViewChatRoomGiftComboBinding.bind(inflate)
        
        // A tap clears the progress and removes the old countdown, adds one to the count, then
        // starts a fresh countdown from 0.
        ViewClickUtils.setDebouncedClick(this, {
            resetProgress()
            increaseCount()
            startCountdown()
            NSLogUtils.log("testWallet", "已连击次数: ${count.get()}")
        }, 180)

        // Returning true consumes the long press; the countdown is stopped here and restarted only
        // when the finger lifts in onTouchEvent.
        setOnLongClickListener {
            pressing = true
            resetProgress()
            
            startRepeating()
            true
        }
    }
    
    // 长按期间每 500ms 连击一次
    private fun startRepeating() {
        // Posted at once, so one increment happens as the long press fires, then one every 500 ms;
        // the task stops reposting when the view is hidden, the press ends or the maximum is hit.
        pressRepeatTask = object : Runnable {
            override fun run() {
                if (isVisible && pressing && !maxReached) {
                    increaseCount()
                    handler.postDelayed(this, 500)
                }
            }
        }
        handler.post(pressRepeatTask!!)
    }

    @get:JvmName("giftValue") @set:JvmName("giftSet") var gift: GiftBean? = null
    
    /**
     * Like the other setters below, the value is dropped while the view is hidden, so anything set
     * before the view appears is lost.
     */
    fun setGift(gift: GiftBean?) {
        if (isVisible) {
            this.gift = gift
        }
    }
    
    // 最大连击次数
    @get:JvmName("maxComboCountValue") @set:JvmName("maxComboCountSet") var maxComboCount: Int? = null
    
    fun setMaxComboCount(maxComboCount: Int?) {
        if (isVisible) {
            this.maxComboCount = maxComboCount
        }
    }
    
    private var maxReached = false
    // 当达到最大次数时的回调函数
    var onMatchMaxTotal: (() -> Unit)? = null
    // 每次连击成功时的回调函数（接收当前连击次数和连击 ID）
    var onCountUpdate: ((Int, String?) -> Unit)? = null
    
    // 设置连击 ID（仅在可见时生效）
    fun setComboId(id: String?) {
        if (isVisible) {
            comboId = id
        }
    }
    
    fun getLastTotalCount(): Int = lastTotalCount
    
    fun setLastTotalCount(count: Int) {
        if (isVisible) {
            lastTotalCount = count
        }
    }

    var onVisibilityListener: ((Boolean) -> Unit)? = null

    /**
     * Returns the view to its starting state: count back to 2, both tasks removed, digit images
     * and animations cleared, last digits set to -1 so the next display pulses every digit, and
     * the SVGA effect stopped and cleared.
     */
    private fun reset() {
        count.set(2)
        maxReached = false
        if (countdownTask != null) {
            handler.removeCallbacks(countdownTask!!)
        }
        if (pressRepeatTask != null) {
            handler.removeCallbacks(pressRepeatTask!!)
        }
        binding.ivHundred.setImageResource(0)
        binding.ivHundred.clearAnimation()
        binding.ivTen.setImageResource(0)
        binding.ivTen.clearAnimation()
        binding.ivUnit.setImageResource(0)
        binding.ivUnit.clearAnimation()
        comboId = null
        lastTotalCount = 0
        lastHundreds = -1
        lastTens = -1
        lastUnits = -1
        NSLogUtils.log("release", "lastTotalCount=${lastTotalCount}")
        binding.svga.stopAnimation(true)
        binding.svga.clear()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropped first so visibility changes after detaching no longer reach the listener.
        onVisibilityListener = null
        reset()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Ending a press stops the repeat task and restarts the countdown, whether or not a
            // long press happened; startCountdown removes any countdown already queued.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                pressing = false
                if (pressRepeatTask != null) {
                    handler.removeCallbacks(pressRepeatTask!!)
                }
                startCountdown()
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // The listener gets this view's own visibility, while the show or reset choice follows the
        // visibility reported for changedView, which can be an ancestor.
        onVisibilityListener?.invoke(isVisible)
        if (visibility == VISIBLE) {
            show()
        } else {
            reset()
        }
    }
    
    private fun show() {
        loadAnimation()
        showInitialCount()
        startCountdown()
    }
    
    // 显示初始数字 1
    private fun showInitialCount() {
        updateDigits(1)
    }
    
    fun getCount(): Int = count.get()
    
    // 启动倒计时进度，走完后隐藏
    private fun startCountdown() {
        if (countdownTask != null) {
            handler.removeCallbacks(countdownTask!!)
        }
        // 80 ticks posted 50 ms apart each add 1.25, so the ring reaches 100 after about 4000 ms
        // and the view hides; any earlier tap or release replaces this task and starts again from
        // 0.
        val steps = 80
        val increment = 100.0 / steps
        var countdown = 0.0
        var lastIntCount = 0
        
        countdownTask = object : Runnable {
            override fun run() {
                // A tick that finds the view hidden or pressed ends without reposting, so the
                // countdown stays stopped until startCountdown runs again.
                if (!isVisible || pressing) return
                countdown += increment
                val currentCount = countdown.toInt()
                binding.ivCountdown.progress = currentCount.coerceAtMost(100).toFloat()
                val intCount = (currentCount / 20).coerceAtMost(20)
                if (intCount > lastIntCount && getCount() < 999) {
                    lastIntCount = intCount
                }
                if (currentCount < 100) {
                    handler.postDelayed(this, 50L)
                    return
                }
                // Going GONE triggers onVisibilityChanged, which runs reset.
                visibility = GONE
            }
        }
        handler.post(countdownTask!!)
    }
    
    // 隐藏组合视图
    fun hide() {
        visibility = GONE
    }

    // 清空倒计时进度并停止倒计时
    private fun resetProgress() {
        binding.ivCountdown.progress = 0F
        if (countdownTask != null) {
            handler.removeCallbacks(countdownTask!!)
        }
    }
    
    private fun loadAnimation() {
        // Decoded again on every show; onError does nothing, so the digits still display without
        // the effect.
        SVGAParser(context).decodeFromAssets("combo.svga", object :
            SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                binding.svga.setImageDrawable(SVGADrawable(videoItem))
                binding.svga.startAnimation()
            }
            override fun onError() {}
        })
    }
    
    // 数字缩放动画
    private fun pulseDigit(view: ImageView) {
        // Grows to 1.5 times around the centre over 100 ms and plays once in reverse, so each
        // pulse lasts about 200 ms and ends at normal size.
        val scaleAnimation = ScaleAnimation(
            1f, 1.5f,  // fromX, toX
            1f, 1.5f,  // fromY, toY
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f,  // pivotX
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f   // pivotY
        ).apply {
            duration = animationDuration
            repeatMode = Animation.REVERSE
            repeatCount = 1
        }
        view.startAnimation(scaleAnimation)
    }
    
    // 连击更新（每次调用增加 1）
    private fun increaseCount() {
        if (maxReached) return
        // getAndIncrement returns the value before adding one, so after the initial 1 the taps
        // report 2, 3, 4 and so on. With maxComboCount 5, reports 2 to 5 go through and the next
        // call, with current 6, ends the combo.
        val current = count.getAndIncrement()
        // 检查是否达到最大值
        if (maxComboCount?.let { current > it } == true) {
            maxReached = true
            // The max callback fires before the view hides and resets, and no count update is sent
            // for this call.
            onMatchMaxTotal?.invoke()
            visibility = GONE
            reset()
            NSLogUtils.log("testCombo", "已达最大次数: count=$current, forecastMaxTotal=$maxComboCount")
            return
        }
        VibrateUtils.vibrate(100L)
        updateDigits(current)
        onCountUpdate?.invoke(current, comboId)
    }

    /*更新每个数字对应的图片，使用缩放动画*/
    private fun updateDigits(count: Int) {
        // 计算每个位数 (only three digit images exist, so counts above 999 show as 999)
        val shown = count.coerceAtMost(999)
        // For 123 this gives 1, 2 and 3; for 1050 the shown value is 999, so 9, 9 and 9.
        val hundreds = shown / 100
        val tens = (shown % 100) / 10
        val units = shown % 10
        
        // 更新百位（仅在 count >= 100 时显示）
        binding.ivHundred.run {
            // The hundreds image shows only from 100 up and the tens image only from 10 up, so a
            // count of 7 shows only the unit digit.
            val shouldShow = count >= 100 && digitImages.containsKey(hundreds)
            if (shouldShow) {
                val imageRes = digitImages.getValue(hundreds)
                setImageResource(imageRes)
                // A digit pulses only when it differs from the last display: going from 19 to 20
                // pulses tens and units but not hundreds.
                if (hundreds != lastHundreds) {
                    pulseDigit(this)
                }
            }
            visibility = if (shouldShow) View.VISIBLE else View.GONE
        }
        
        // 更新十位（仅在 count >= 10 时显示）
        binding.ivTen.run {
            val shouldShow = count >= 10 && digitImages.containsKey(tens)
            if (shouldShow) {
                val imageRes = digitImages.getValue(tens)
                setImageResource(imageRes)
                if (tens != lastTens) {
                    pulseDigit(this)
                }
            }
            visibility = if (shouldShow) View.VISIBLE else View.GONE
        }
        
        // 更新个位
        binding.ivUnit.run {
            val shouldShow = digitImages.containsKey(units)
            if (shouldShow) {
                val imageRes = digitImages.getValue(units)
                setImageResource(imageRes)
                if (units != lastUnits) {
                    pulseDigit(this)
                }
            }
            visibility = if (shouldShow) View.VISIBLE else View.GONE
        }
        
        // 更新上一次的数字
        lastHundreds = hundreds
        // Saved even for places that are hidden, so for counts under 100 the stored hundreds value
        // is 0.
        lastTens = tens
        lastUnits = units
        NSLogUtils.log("testCombo", "Number=${count}, hundreds=$hundreds, tens=$tens, units=$units, hundredVisible=${binding.ivHundred.visibility==View.VISIBLE}, tenVisible=${binding.ivTen.visibility==View.VISIBLE}, unitVisible=${binding.ivUnit.visibility==View.VISIBLE}")
    }
}

/** The chat's gift sheet sets the listeners through setters. */
fun ChatRoomGiftComboView.setOnVisibilityListener(listener: (Boolean) -> Unit) {
    onVisibilityListener = listener
}

fun ChatRoomGiftComboView.setOnCountUpdate(listener: (Int, String?) -> Unit) {
    onCountUpdate = listener
}

/**
 * The listener set here runs from increaseCount once the count passes maxComboCount, before the
 * view hides.
 */
fun ChatRoomGiftComboView.setOnMatchMaxTotal(listener: () -> Unit) {
    onMatchMaxTotal = listener
}
