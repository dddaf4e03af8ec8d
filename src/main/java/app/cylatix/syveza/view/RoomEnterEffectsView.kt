/*
 * Shows room-entry banners one at a time inside a frame layout. A call to enqueue either shows an
 * entry at once, when there is no banner child, or adds it to a synchronized list. showEffect
 * builds a banner styled by level, adds it and starts its animation. When the exit animation ends,
 * a posted callback removes the view, and playNext takes the head of the queue. Detaching from the
 * window empties the queue, removes any banner and hides the view.
 */
package app.cylatix.syveza.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout

import app.alsavik.tr.R

import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.databinding.ViewRoomEnterEffectsBinding

import java.util.Collections

class RoomEnterEffectsView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val inflater = LayoutInflater.from(context)
    /**
     * The synchronized wrapper guards each single list call. playNext's isEmpty, first and
     * removeAt still run as three separate calls.
     */
    private val queue: MutableList<EnterData> = Collections.synchronizedList(mutableListOf())
    private val horizontalOffset = SizeUtils.dp2px(10f)
    private val itemHeight = SizeUtils.dp2px(25f)
    private val itemWidth = SizeUtils.dp2px(105f)


    /**
     * Lets the banner draw outside this layout's bounds, since it starts off to the left at minus
     * its own width.
     */
    init {
        clipChildren = false
    }

    private class ShowEffectAnimationListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {}
        override fun onAnimationRepeat(animation: Animation?) {}
    }

    private fun showEffect(data: EnterData) {
        val view = createEffectView(data)
        visibility = VISIBLE
        addView(view)
        animateEffect(view)
    }

    // Slides the view in from the left, then after a pause slides it up and out;
    // once it is removed the next queued entry is shown.
    private fun animateEffect(view: View) {
        // Measures before layout so that measuredWidth and measuredHeight are set for the
        // translation distances below.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.UNSPECIFIED
        )
        val animationSet = AnimationSet(true)
        // Slides horizontally over 500 ms. For a banner 300 px wide it moves from -300 px to
        // horizontalOffset. Both animations are in one set, so their translations combine.
        val translateAnimation1 = TranslateAnimation(
            -view.measuredWidth * 1f,
            horizontalOffset * 1f,
            0f,
            0f,
        )
        translateAnimation1.duration = 500
        translateAnimation1.setAnimationListener(ShowEffectAnimationListener())
        animationSet.addAnimation(translateAnimation1)
        // The cast holds because FrameLayout turns the MarginLayoutParams from createEffectView
        // into its own margin subclass when adding the view. Lifting by height plus top margin
        // moves the banner fully above its slot.
        val marginTop = (view.layoutParams as MarginLayoutParams).topMargin
        val translateAnimation2 = TranslateAnimation(
            0f,
            0f,
            0f,
            -view.measuredHeight - marginTop * 1f,
        )
        translateAnimation2.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                // Removal is posted so it happens after the pass that delivered this end callback,
                // not during it.
                post {
                    removeView(view)
                    playNext()
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        translateAnimation2.duration = 500
        // The timeline is slide-in from 0 to 500 ms, a hold from 500 to 1000 ms, then exit from
        // 1000 to 1500 ms.
        translateAnimation2.startOffset = 1000
        animationSet.addAnimation(translateAnimation2)
        view.startAnimation(animationSet)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearAll()
    }

    private fun playNext() {
        // Does nothing while a banner is still a child, which keeps entries in arrival order.
        if (queue.isEmpty() || childCount != 0) {
            return
        }
        val data = queue.first()
        queue.removeAt(0)
        showEffect(data)
    }

    @Synchronized
    fun enqueue(data: EnterData) {
        // Any child means a banner is still playing. That banner's end callback will start this
        // entry later through playNext.
        if (childCount >= 1) {
            queue.add(data)
        } else {
            showEffect(data)
        }
    }

    /**
     * Also called on detach. Afterwards, the next showEffect makes the view visible again.
     */
    fun clearAll() {
        queue.clear()
        removeAllViews()
        visibility = GONE
    }

    private fun createEffectView(data: EnterData): View {
        val viewBinding = ViewRoomEnterEffectsBinding.inflate(inflater)
        viewBinding.root.layoutParams =
            MarginLayoutParams(itemWidth * 2, itemHeight * 2)
        val level: Int = data.level
        val resId: Int
        // Levels map to tiers of ten. For example, level 25 gets the third colour and background.
        // Levels of 40 and above share the last tier, and negative levels fall in the first.
        if (level < 10) {
            viewBinding.tvLevel.setTextColor(Color.parseColor("#F2F2F2"))
            resId = R.mipmap.bm
        } else if (level < 20) {
            viewBinding.tvLevel.setTextColor(Color.parseColor("#F6D2CB"))
            resId = R.mipmap.bn
        } else if (level < 30) {
            viewBinding.tvLevel.setTextColor(Color.parseColor("#F6CA7D"))
            resId = R.mipmap.bo
        } else if (level < 40) {
            viewBinding.tvLevel.setTextColor(Color.parseColor("#F6CA7D"))
            resId = R.mipmap.bp
        } else {
            viewBinding.tvLevel.setTextColor(Color.parseColor("#F6CA7D"))
            resId = R.mipmap.bq
        }
        viewBinding.root.setBackgroundResource(resId)
        viewBinding.tvLevel.text = level.toString()
        viewBinding.tvName.text = data.name
        return viewBinding.root
    }

    class SimpleEnterData(override val level: Int, override val name: String) : EnterData

    interface EnterData {
        val name: String
        val level: Int
    }
}
