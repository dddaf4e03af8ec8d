/*
 * Shows the outcome of a lucky-gift combo as an overlay. showComboResult scans the bean's rebates
 * for each combo index, stores the picked entries in giftResults and hands the last pick to
 * showResult. For a hit, showResult plays the right SVGA and slides in the coin count; with no
 * pick it plays the left SVGA with the lose text. Each SVGA is decoded from assets once and then
 * only restarted while its loaded flag stays true. resetState restores the idle look, and runs
 * when an animation finishes, on detach and whenever this view or an ancestor stops being visible.
 */
package app.cylatix.syveza.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.cylatix.syveza.log.NSLogUtils
import app.alsavik.tr.R
import com.base.common.util.JsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.databinding.ViewChatRoomLuckyGiftResultAnimBinding
import com.syveza.app.mvp.bean.ComboSendGiftBean
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.util.concurrent.atomic.AtomicBoolean

class ChatRoomLuckyGiftResultAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set during the scan in showComboResult to the last non-null rebateCoin seen, and shown by
     * showResult as "+N" after conversion to Int.
     */
    private var rebateCoinTotal: Long = 0L

    private val cornerRadius = SizeUtils.dp2px(31.0f)

    /**
     * True once lucky_left.svga has been decoded and set on the view, so showLeftSvga only
     * restarts it; resetState clears it, which makes the next show decode again.
     */
    private val leftSvgaLoading = AtomicBoolean(false)
    private val rightSvgaLoading = AtomicBoolean(false)

    /**
     * Gets one entry per combo index, null where no rebate matched; resetState empties it.
     */
    private val giftResults = mutableListOf<ComboSendGiftBean.LuckGiftResultInfo?>()

    private val resultShowing = AtomicBoolean(false)

    private val binding: ViewChatRoomLuckyGiftResultAnimBinding =
        ViewChatRoomLuckyGiftResultAnimBinding.bind(inflate(context, R.layout.m4, this))

    var onClickAreaClickListener: (() -> Unit)? = null

    init {

        // Clips the background to a rounded rect with a 31dp radius, recomputed from the view's
        // current width and height.
        binding.luckyGiftBg1.clipToOutline = true
        binding.luckyGiftBg1.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                view?.let {
                    outline?.setRoundRect(
                        0,
                        0,
                        it.width,
                        it.height,
                        cornerRadius * 1.0f
                    )
                }
            }
        }


        // Shared by both SVGA views, so the end of either animation returns the view to idle but
        // leaves the count container as it was.
        val callback = object : SVGACallback {
            override fun onStep(frame: Int, percentage: Double) {
            }

            override fun onFinished() {
                resultShowing.set(false)
                resetState(resetCount = false)
            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }
        }
        binding.luckyGiftLeftSvga.callback = callback
        binding.luckyGiftRightSvga.callback = callback

        binding.viewClickArea.setOnClickListener {
            onClickAreaClickListener?.invoke()
        }

    }

    fun showLoseResult() {
        hideRightSvga()
        showLeftSvga()
        binding.tvCenter.isVisible = false
        binding.tvLose.isVisible = true
        binding.luckyGiftCountContainer.isInvisible = true
    }

    fun hideSvgas() {
        hideRightSvga()
        hideLeftSvga()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        resetState()
    }

    /**
     * Fires for changes to this view or any ancestor, so hiding a parent also clears the result
     * and stops both animations.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility != View.VISIBLE) resetState()
    }

    /**
     * Covers direct setVisibility calls as well, so every hide leaves the view in its idle state.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility != View.VISIBLE) resetState()
    }

    /**
     * With resetCount false, as from the animation callback, the coin count stays on screen after
     * the animation ends; stopAnimation(true) also clears the current frame.
     */
    fun resetState(resetCount: Boolean = true) {
        binding.tvLose.isVisible = false
        binding.tvWin.isVisible = false
        binding.tvCenter.isVisible = true
        if (resetCount) binding.luckyGiftCountContainer.isInvisible = true
        giftResults.clear()
        binding.luckyGiftLeftSvga.stopAnimation(true)
        binding.luckyGiftRightSvga.stopAnimation(true)

        leftSvgaLoading.set(false)
        rightSvgaLoading.set(false)
        resultShowing.set(false)

    }

    fun hideLeftSvga() {
        binding.tvLose.isVisible = false
        binding.luckyGiftLeftSvga.isVisible = false
        binding.luckyGiftLeftSvga.stopAnimation()
    }

    fun showLeftSvga() {
        binding.luckyGiftLeftSvga.isVisible = true
        if (leftSvgaLoading.get()) {
            binding.luckyGiftLeftSvga.startAnimation()
            return
        }
        // Decoding runs asynchronously; the loaded flag is set only in onComplete, so shows that
        // arrive before decoding finishes each start a new decode.
        SVGAParser(context).decodeFromAssets("lucky_left.svga", object : SVGAParser.ParseCompletion {
            override fun onError() {
                leftSvgaLoading.set(false)
            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                binding.luckyGiftLeftSvga.setImageDrawable(SVGADrawable(videoItem))
                binding.luckyGiftLeftSvga.startAnimation()
                leftSvgaLoading.set(true)
            }
        })
    }

    fun showWinResult() {
        hideLeftSvga()
        showRightSvga()

        binding.tvCenter.isVisible = false
        binding.tvWin.isVisible = true

        binding.luckyGiftCountContainer.run {
            isVisible = true
            // Starts the container shifted down by its own measured height and animates it back to
            // 0 over 100 ms, so the count slides up into place.
            translationY = measuredHeight.toFloat()
            animate().translationY(0F).setDuration(100L).start()
        }

    }

    fun showComboResult(comboSendGiftBean: ComboSendGiftBean?, comboCount: Int) {

        NSLogUtils.log(
            "testLuckyGiftAnim",
            "ComboSendGiftBean:${JsonUtils.toJson(comboSendGiftBean)}"
        )
        // A null bean, a null gift or any type other than 12 returns without touching the view, so
        // no earlier result is cleared.
        if (comboSendGiftBean?.gift?.type != 12) return

        var singleLuckGiftResult: ComboSendGiftBean.LuckGiftResultInfo? = null
        // For each combo index i, takes the rebate whose gobleIndex equals i. For example, with
        // comboCount 2 and one rebate at gobleIndex 1, pass 0 adds null and pass 1 adds that
        // rebate, so showResult gets it and plays the win branch.
        for (i in 0 until comboCount) {

            if (!comboSendGiftBean.luckGiftRebates.isNullOrEmpty()) {
                for (luckGiftResultInfo in comboSendGiftBean.luckGiftRebates) {
                    luckGiftResultInfo.rebateCoin?.run {
                        rebateCoinTotal = this
                    }
                    when (luckGiftResultInfo.gobleIndex == i) {
                        true -> {
                            singleLuckGiftResult = luckGiftResultInfo
                            break
                        }

                        else -> {}
                    }
                }
            }
            giftResults.add(singleLuckGiftResult)
        }
        // With comboCount 0 the loop never runs, so showResult receives null and shows the lose
        // state.
        showResult(singleLuckGiftResult)

    }

    fun hideRightSvga() {
        binding.tvWin.isVisible = false
        binding.luckyGiftRightSvga.isVisible = false
        binding.luckyGiftRightSvga.stopAnimation()
    }

    fun showRightSvga() {
        binding.luckyGiftRightSvga.isVisible = true
        // Same loaded-flag rule as the left side, using lucky_right.svga and rightSvgaLoading.
        if (rightSvgaLoading.get()) {
            binding.luckyGiftRightSvga.startAnimation()
            return
        }
        SVGAParser(context).decodeFromAssets("lucky_right.svga", object : SVGAParser.ParseCompletion {
            override fun onError() {
                rightSvgaLoading.set(false)
            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                binding.luckyGiftRightSvga.setImageDrawable(SVGADrawable(videoItem))
                binding.luckyGiftRightSvga.startAnimation()
                rightSvgaLoading.set(true)
            }
        })
    }

    fun showResult(luckGiftResult: ComboSendGiftBean.LuckGiftResultInfo?) {

        resultShowing.set(true)

        binding.tvCenter.isVisible = false

        // The count text is set before either branch, so it is already in place when showWinResult
        // slides the container in.
        binding.tvLuckyGiftCount.text = "+" + rebateCoinTotal.toInt()

        // Stops both animations first so that only the chosen side plays.
        hideSvgas()

        when (luckGiftResult) {
            null -> {
                showLoseResult()
            }

            else -> {
                showWinResult()
            }
        }

    }



    /** A lucky gift's result in the call's gift panel: the combo count, then what it won. */
    fun show(comboSendGiftBean: ComboSendGiftBean, comboCount: Int) = showComboResult(comboSendGiftBean, comboCount)

    /** A lucky gift's result in the chat's gift sheet. */
    fun playLuckyGift(comboSendGiftBean: ComboSendGiftBean, comboCount: Int) = showComboResult(comboSendGiftBean, comboCount)
}

/** The chat's gift sheet sets the listener through a setter. */
fun ChatRoomLuckyGiftResultAnimView.setOnClickAreaClickListener(listener: () -> Unit) {
    // Replaces any listener set before; the click area calls only the latest one.
    onClickAreaClickListener = listener
}
